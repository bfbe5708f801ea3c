// Stand-in for Android-PickerView (com.bigkoo.pickerview): the options-select listener under its obfuscated name
// (the picked index of each column).
package com.bigkoo.pickerview.d;

import android.view.View;

public interface e {
    void a(int options1, int options2, int options3, View v);
}
