/*
 * Binds ShareImgActivity's image view and two labels, and hooks four clickable views to its single
 * onViewClicked handler, which receives the clicked view so it can tell them apart. The clickable
 * views are kept in fields so unbind can detach their listeners later.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class ShareImgActivity_ViewBinding implements Unbinder {
  private ShareImgActivity target;

  private View bindingBtnView;

  private View inviteShare1View;

  private View inviteShareView;

  private View backView;

  public ShareImgActivity_ViewBinding(final ShareImgActivity target, View source) {
    this.target = target;

    // Reused for each of the four click targets in turn, while the fields keep lasting references.
    View view;
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", ImageView.class);
    target.mInviteTv1 = Utils.findRequiredViewAsType(source, R.id.invite_title1, "field 'mInviteTv1'", TextView.class);
    target.mInviteTv2 = Utils.findRequiredViewAsType(source, R.id.invite_title2, "field 'mInviteTv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.binding_btn, "method 'onViewClicked'");
    bindingBtnView = view;
    // A debouncing listener drops a second click that arrives before the first click's reset has
    // run, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_iv_share1, "method 'onViewClicked'");
    inviteShare1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_iv_share, "method 'onViewClicked'");
    inviteShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShareImgActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mInviteTv1 = null;
    target.mInviteTv2 = null;

    // Removing the listeners, and not only the references, leaves the views without the anonymous
    // listeners and, through them, without any hold on the cleared activity.
    bindingBtnView.setOnClickListener(null);
    bindingBtnView = null;
    inviteShare1View.setOnClickListener(null);
    inviteShare1View = null;
    inviteShareView.setOnClickListener(null);
    inviteShareView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
