/*
 * Binds FontStylePanel's views. The two section buttons and the close image each get a field
 * assignment and a debounced click listener that calls the panel's handler. The three selector
 * sub-views are looked up and cast without listeners, because the panel wires them itself in init.
 * unbind nulls all six fields, detaches the three click listeners through saved view references,
 * and throws if it is called a second time.
 */
package com.DalleRex.dallerex.ui.Find.span;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class FontStylePanel_ViewBinding implements Unbinder {
  private FontStylePanel target;

  private View viewBtnTextStyle;

  private View viewBtnTextSize;

  private View viewBtnImg;

  public FontStylePanel_ViewBinding(final FontStylePanel target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, quoting the description, if the inflated layout lacks the id, so every
    // button here must exist in the panel layout.
    view = Utils.findRequiredView(source, R.id.btn_text_style, "field 'btn_text_style' and method 'btn_text_style_onClick'");
    target.btn_text_style = Utils.castView(view, R.id.btn_text_style, "field 'btn_text_style'", TextView.class);
    viewBtnTextStyle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_text_style_onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_text_size, "field 'btn_text_size' and method 'btn_text_size_onClick'");
    target.btn_text_size = Utils.castView(view, R.id.btn_text_size, "field 'btn_text_size'", TextView.class);
    viewBtnTextSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_text_size_onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_img, "field 'btn_img' and method 'btn_img_onClick'");
    target.btn_img = Utils.castView(view, R.id.btn_img, "field 'btn_img'", ImageView.class);
    viewBtnImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_img_onClick();
      }
    });
    // findRequiredViewAsType combines the lookup and the cast, and throws when the view is missing
    // or is not the given class.
    target.cusView_fontStyle = Utils.findRequiredViewAsType(source, R.id.cusView_fontStyle, "field 'cusView_fontStyle'", FontStyleSelectView.class);
    target.cusView_fontColor = Utils.findRequiredViewAsType(source, R.id.cusView_fontColor, "field 'cusView_fontColor'", FontsColorSelectView.class);
    target.cusView_fontSize = Utils.findRequiredViewAsType(source, R.id.cusView_fontSize, "field 'cusView_fontSize'", FontSizeSelectView.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes unbind one-shot; a second call hits the null check and throws.
    FontStylePanel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_text_style = null;
    target.btn_text_size = null;
    target.btn_img = null;
    target.cusView_fontStyle = null;
    target.cusView_fontColor = null;
    target.cusView_fontSize = null;

    // Only the three buttons had listeners attached, so only they are detached here; the selector
    // views keep whatever listeners the panel gave them.
    viewBtnTextStyle.setOnClickListener(null);
    viewBtnTextStyle = null;
    viewBtnTextSize.setOnClickListener(null);
    viewBtnTextSize = null;
    viewBtnImg.setOnClickListener(null);
    viewBtnImg = null;
  }
}
