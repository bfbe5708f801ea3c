// Stand-in for Android-PickerView (com.bigkoo.pickerview): the time-select listener under its obfuscated name.
package com.bigkoo.pickerview.d;

import android.view.View;

import java.util.Date;

public interface g {
    void a(Date date, View v);
}
