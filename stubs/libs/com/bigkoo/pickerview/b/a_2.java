// Stand-in for Android-PickerView (com.bigkoo.pickerview): the options picker builder under its obfuscated name
// (b = setTitleText, a = build).
package com.bigkoo.pickerview.b;

import android.content.Context;

import com.bigkoo.pickerview.d.e;
import com.bigkoo.pickerview.f.b_2;

public class a_2 {
    private final Context context;
    private final e listener;
    private String title = "";

    public a_2(Context context, e listener) {
        this.context = context;
        this.listener = listener;
    }

    public a_2 b(String title) {
        this.title = title;
        return this;
    }

    public b_2 a() {
        return new b_2(context, title, listener);
    }
}
