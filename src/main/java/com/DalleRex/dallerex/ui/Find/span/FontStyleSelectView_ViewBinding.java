/*
 * Binds FontStyleSelectView's four style toggle buttons. Each button is found, cast to Button,
 * stored on the target and given a debounced click listener. Unlike the size buttons, these
 * handlers receive the clicked view as an argument. unbind clears the target's fields first, then
 * uses the saved references to detach the listeners, and refuses to run twice.
 */
package com.DalleRex.dallerex.ui.Find.span;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class FontStyleSelectView_ViewBinding implements Unbinder {
  private FontStyleSelectView target;

  private View viewBtnBold;

  private View viewBtnItalic;

  private View viewBtnUnderline;

  private View viewBtnStreak;

  public FontStyleSelectView_ViewBinding(final FontStyleSelectView target, View source) {
    this.target = target;

    View view;
    // Throws when the layout has no bold button id; the message names both the field and the
    // handler it was meant for.
    view = Utils.findRequiredView(source, R.id.btn_bold, "field 'btn_bold' and method 'btn_bold_click'");
    target.btn_bold = Utils.castView(view, R.id.btn_bold, "field 'btn_bold'", Button.class);
    viewBtnBold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view v, so the handler can act on that button.
        target.btn_bold_click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_italic, "field 'btn_italic' and method 'btn_italic_click'");
    target.btn_italic = Utils.castView(view, R.id.btn_italic, "field 'btn_italic'", Button.class);
    viewBtnItalic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_italic_click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_underline, "field 'btn_underline' and method 'btn_underline_click'");
    target.btn_underline = Utils.castView(view, R.id.btn_underline, "field 'btn_underline'", Button.class);
    viewBtnUnderline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_underline_click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_streak, "field 'btn_streak' and method 'btn_streak_click'");
    target.btn_streak = Utils.castView(view, R.id.btn_streak, "field 'btn_streak'", Button.class);
    viewBtnStreak = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_streak_click(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target before cleanup is what makes a second unbind throw IllegalStateException.
    FontStyleSelectView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_bold = null;
    target.btn_italic = null;
    target.btn_underline = null;
    target.btn_streak = null;

    // The saved references are needed here because btn_bold and the other fields were already
    // nulled above.
    viewBtnBold.setOnClickListener(null);
    viewBtnBold = null;
    viewBtnItalic.setOnClickListener(null);
    viewBtnItalic = null;
    viewBtnUnderline.setOnClickListener(null);
    viewBtnUnderline = null;
    viewBtnStreak.setOnClickListener(null);
    viewBtnStreak = null;
  }
}
