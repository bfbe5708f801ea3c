// Stand-in for the lcw ImagePicker (com.lcw.library.imagepicker): the picker under its real name; its settings and
// start are those of a_2, the obfuscated name.
package com.lcw.library.imagepicker;

public class ImagePicker extends a_2 {
    ImagePicker() {
    }
}
