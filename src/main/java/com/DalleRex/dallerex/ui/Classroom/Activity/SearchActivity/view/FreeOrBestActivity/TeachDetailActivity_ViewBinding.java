/*
 * Binds TeachDetailActivity's view fields and clicks. The constructor looks up each view by id in
 * source and casts it to the field's type. For the seven clickable ids, it routes clicks to
 * onViewClicked through debouncing listeners. References to those clickable views are kept so that
 * unbind can detach their listeners and null every field. After unbind, the binding cannot be used
 * again.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.CustomViewPager;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.ui.widget.ObservableScrollView;

public class TeachDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; that null is how a second unbind call is detected.
   */
  private TeachDetailActivity target;

  /**
   * Each of these keeps a clickable view so its listener can be cleared in unbind, including the
   * views that have no field on the activity.
   */
  private View viewTeacherQuest;

  private View viewTeacherInviteCode;

  private View viewTeacherFreeBtn;

  private View viewTeacherJoin;

  private View viewCloseShare;

  private View viewWechatFriend;

  private View viewMoments;

  /**
   * If any id is missing from source, the required lookup throws, and the quoted text names the
   * field or method in the error. For views used both ways, the text names both the field and
   * onViewClicked.
   */
  public TeachDetailActivity_ViewBinding(final TeachDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTeacherTitle = Utils.findRequiredViewAsType(source, R.id.TeacherTitle, "field 'mTeacherTitle'", MyTitle.class);
    target.mTeacherImg = Utils.findRequiredViewAsType(source, R.id.teacherImg, "field 'mTeacherImg'", ImageView.class);
    // The view is looked up once and then cast for the field, so the same instance backs both the
    // field and the click listener.
    view = Utils.findRequiredView(source, R.id.teacherQuest, "field 'mTeacherQuest' and method 'onViewClicked'");
    target.mTeacherQuest = Utils.castView(view, R.id.teacherQuest, "field 'mTeacherQuest'", LinearLayout.class);
    viewTeacherQuest = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before passing the view to
    // onViewClicked, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.teacherInviteCode, "field 'mTeacherInviteCode' and method 'onViewClicked'");
    target.mTeacherInviteCode = Utils.castView(view, R.id.teacherInviteCode, "field 'mTeacherInviteCode'", LinearLayout.class);
    viewTeacherInviteCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.teacherFreeBtn, "field 'mTeacherFreeBtn' and method 'onViewClicked'");
    target.mTeacherFreeBtn = Utils.castView(view, R.id.teacherFreeBtn, "field 'mTeacherFreeBtn'", Button.class);
    viewTeacherFreeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.teacherJoin, "field 'mTeacherJoin' and method 'onViewClicked'");
    target.mTeacherJoin = Utils.castView(view, R.id.teacherJoin, "field 'mTeacherJoin'", Button.class);
    viewTeacherJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSpecialOsv = Utils.findRequiredViewAsType(source, R.id.specialOsv, "field 'mSpecialOsv'", ObservableScrollView.class);
    target.mProductAndClassTl1 = Utils.findRequiredViewAsType(source, R.id.productAndClassTl1, "field 'mProductAndClassTl1'", TabLayout.class);
    target.mProductAndClassTl = Utils.findRequiredViewAsType(source, R.id.productAndClassTl, "field 'mProductAndClassTl'", TabLayout.class);
    target.mProductAndClassVp = Utils.findRequiredViewAsType(source, R.id.productAndClassVp, "field 'mProductAndClassVp'", CustomViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", LinearLayout.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'mBottomLayout'", LinearLayout.class);
    target.mShareLayout = Utils.findRequiredViewAsType(source, R.id.shareLayout, "field 'mShareLayout'", LinearLayout.class);
    // The share-panel buttons are bound for clicks only; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.closeShare, "method 'onViewClicked'");
    viewCloseShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechatFriend, "method 'onViewClicked'");
    viewWechatFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.moments, "method 'onViewClicked'");
    viewMoments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TeachDetailActivity target = this.target;
    // target is read and nulled first, so a second call throws instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTeacherTitle = null;
    target.mTeacherImg = null;
    target.mTeacherQuest = null;
    target.mTeacherInviteCode = null;
    target.mTeacherFreeBtn = null;
    target.mTeacherJoin = null;
    target.mSpecialOsv = null;
    target.mProductAndClassTl1 = null;
    target.mProductAndClassTl = null;
    target.mProductAndClassVp = null;
    target.mTabLayout = null;
    target.mBottomLayout = null;
    target.mShareLayout = null;

    // Each anonymous listener holds the activity, so clearing it drops that reference from the
    // view.
    viewTeacherQuest.setOnClickListener(null);
    viewTeacherQuest = null;
    viewTeacherInviteCode.setOnClickListener(null);
    viewTeacherInviteCode = null;
    viewTeacherFreeBtn.setOnClickListener(null);
    viewTeacherFreeBtn = null;
    viewTeacherJoin.setOnClickListener(null);
    viewTeacherJoin = null;
    viewCloseShare.setOnClickListener(null);
    viewCloseShare = null;
    viewWechatFriend.setOnClickListener(null);
    viewWechatFriend = null;
    viewMoments.setOnClickListener(null);
    viewMoments = null;
  }
}
