// Stand-in for Android-PickerView (com.bigkoo.pickerview): the time picker builder under its obfuscated name.
package com.bigkoo.pickerview.b;

import android.content.Context;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.d.g;
import com.bigkoo.pickerview.f.c_2;

public class b_2 extends TimePickerBuilder {
    private final g obfListener;

    public b_2(Context context, g listener) {
        super(context, null);
        obfListener = listener;
    }

    @Override
    public c_2 a() {
        return new c_2(context, obfListener, date, type, cyclic);
    }
}
