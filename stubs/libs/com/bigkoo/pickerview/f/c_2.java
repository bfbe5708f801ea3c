// Stand-in for Android-PickerView (com.bigkoo.pickerview): the time picker under its obfuscated name.
package com.bigkoo.pickerview.f;

import android.content.Context;

import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class c_2 extends TimePickerView {
    public c_2(Context context, com.bigkoo.pickerview.d.g listener, Calendar date, boolean[] type, boolean cyclic) {
        super(context, (d, v) -> listener.a(d, v), date, type, cyclic);
    }
}
