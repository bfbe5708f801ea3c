/*
 * Wires the preview activity's views: the constructor looks up eight views by id in the source
 * view and assigns each to a field of the activity, typed as MyTitle, TextView, WebView or
 * ImageView. unbind may run once; it drops this binder's reference first, then nulls every one of
 * those fields so the activity no longer holds them.
 */
package com.DalleRex.dallerex.ui.Find.Activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.MyTitle;

public class ToPreViewActivity_ViewBinding implements Unbinder {
  private ToPreViewActivity target;

  public ToPreViewActivity_ViewBinding(ToPreViewActivity target, View source) {
    this.target = target;

    // Each lookup must succeed: a missing id or a view of the wrong class makes
    // findRequiredViewAsType throw, so the layout has to contain all eight ids.
    target.myTitle = Utils.findRequiredViewAsType(source, R.id.myTitle, "field 'myTitle'", MyTitle.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_preview_name, "field 'mTvName'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_preview_title, "field 'mTvTitle'", TextView.class);
    target.mTvSource = Utils.findRequiredViewAsType(source, R.id.tv_preview_source, "field 'mTvSource'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_preview_time, "field 'mTvTime'", TextView.class);
    target.mTvRead = Utils.findRequiredViewAsType(source, R.id.tv_preview_read, "field 'mTvRead'", TextView.class);
    target.mWvContent = Utils.findRequiredViewAsType(source, R.id.wv_preview_content, "field 'mWvContent'", WebView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mIvAvatar'", ImageView.class);
  }

  @Override
  public void unbind() {
    ToPreViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTitle = null;
    target.mTvName = null;
    target.mTvTitle = null;
    target.mTvSource = null;
    target.mTvTime = null;
    target.mTvRead = null;
    target.mWvContent = null;
    target.mIvAvatar = null;
  }
}
