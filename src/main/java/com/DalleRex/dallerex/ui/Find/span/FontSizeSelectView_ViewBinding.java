/*
 * Binds a FontSizeSelectView's three size buttons. For each button, the constructor finds it in
 * the source view, stores it in the target's field and attaches a debounced click listener that
 * calls the matching target handler. The binding also keeps its own reference to each button, so
 * unbind can remove the listeners after it has already nulled the target's fields. unbind works
 * only once; a second call finds target null and throws IllegalStateException.
 */
package com.DalleRex.dallerex.ui.Find.span;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class FontSizeSelectView_ViewBinding implements Unbinder {
  private FontSizeSelectView target;

  private View viewBtnFontSizeSmall;

  private View viewBtnFontSizeNormal;

  private View viewBtnFontSizeBig;

  public FontSizeSelectView_ViewBinding(final FontSizeSelectView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting this description, when the layout lacks the id, so a layout
    // missing any size button fails here at bind time.
    view = Utils.findRequiredView(source, R.id.btn_font_size_small, "field 'btn_font_size_small' and method 'btn_font_size_small_onClick'");
    target.btn_font_size_small = Utils.castView(view, R.id.btn_font_size_small, "field 'btn_font_size_small'", Button.class);
    viewBtnFontSizeSmall = view;
    // Butterknife's debouncing listener drops a click that comes in while an earlier click is
    // still pending, so a fast double tap fires the size handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_font_size_small_onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_font_size_normal, "field 'btn_font_size_normal' and method 'btn_font_size_normal_onClick'");
    target.btn_font_size_normal = Utils.castView(view, R.id.btn_font_size_normal, "field 'btn_font_size_normal'", Button.class);
    viewBtnFontSizeNormal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_font_size_normal_onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_font_size_big, "field 'btn_font_size_big' and method 'btn_font_size_big_onClick'");
    target.btn_font_size_big = Utils.castView(view, R.id.btn_font_size_big, "field 'btn_font_size_big'", Button.class);
    viewBtnFontSizeBig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_font_size_big_onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field nulled before cleanup, so a repeated unbind
    // throws instead of touching cleared views.
    FontSizeSelectView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_font_size_small = null;
    target.btn_font_size_normal = null;
    target.btn_font_size_big = null;

    // The saved view references are used because the target's button fields were already set to
    // null above.
    viewBtnFontSizeSmall.setOnClickListener(null);
    viewBtnFontSizeSmall = null;
    viewBtnFontSizeNormal.setOnClickListener(null);
    viewBtnFontSizeNormal = null;
    viewBtnFontSizeBig.setOnClickListener(null);
    viewBtnFontSizeBig = null;
  }
}
