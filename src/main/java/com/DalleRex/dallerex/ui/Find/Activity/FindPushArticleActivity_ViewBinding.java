/*
 * Wires FindPushArticleActivity to its layout. The constructor finds seven views and stores them
 * in the activity's fields. It also attaches debouncing click listeners to the cover image, the
 * source row and the link row, and each listener routes to the activity's OnClickViewed. The three
 * clicked views are kept in fields so that unbind, which must run once after construction, can
 * remove their listeners as well as null the fields.
 */
package com.DalleRex.dallerex.ui.Find.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Find.span.FontStylePanel;
import com.DalleRex.dallerex.ui.Find.span.RichEditText;
import com.DalleRex.dallerex.ui.widget.MyTitle1;

public class FindPushArticleActivity_ViewBinding implements Unbinder {
  private FindPushArticleActivity target;

  private View imgCoverView;

  private View sourceView;

  private View linkView;

  /**
   * target is final because the anonymous listeners capture it and call OnClickViewed on it.
   */
  public FindPushArticleActivity_ViewBinding(final FindPushArticleActivity target, View source) {
    this.target = target;

    View view;
    target.myTitle = Utils.findRequiredViewAsType(source, R.id.my_title, "field 'myTitle'", MyTitle1.class);
    target.mFontStylePanel = Utils.findRequiredViewAsType(source, R.id.font_panel, "field 'mFontStylePanel'", FontStylePanel.class);
    target.mEditTextInput = Utils.findRequiredViewAsType(source, R.id.edit_text_input, "field 'mEditTextInput'", RichEditText.class);
    // The cover image is both a field and a click target, so it is fetched as a plain View for the
    // listener and then cast for the field.
    view = Utils.findRequiredView(source, R.id.img_cover, "field 'mImgCover' and method 'OnClickViewed'");
    target.mImgCover = Utils.castView(view, R.id.img_cover, "field 'mImgCover'", ImageView.class);
    imgCoverView = view;
    // DebouncingOnClickListener swallows rapid repeated taps, so a quick double tap opens the
    // picker or dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickViewed(clicked);
      }
    });
    target.mTopTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'mTopTitle'", EditText.class);
    target.mTvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'mTvSource'", TextView.class);
    target.mTvLink = Utils.findRequiredViewAsType(source, R.id.tv_link, "field 'mTvLink'", TextView.class);
    // The source and link rows have no activity field; only their listeners and the kept view
    // references exist.
    view = Utils.findRequiredView(source, R.id.rly_source, "method 'OnClickViewed'");
    sourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickViewed(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_link, "method 'OnClickViewed'");
    linkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickViewed(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FindPushArticleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTitle = null;
    target.mFontStylePanel = null;
    target.mEditTextInput = null;
    target.mImgCover = null;
    target.mTopTitle = null;
    target.mTvSource = null;
    target.mTvLink = null;

    // Removing the listeners releases the anonymous listeners, which hold the activity through
    // target.
    imgCoverView.setOnClickListener(null);
    imgCoverView = null;
    sourceView.setOnClickListener(null);
    sourceView = null;
    linkView.setOnClickListener(null);
    linkView = null;
  }
}
