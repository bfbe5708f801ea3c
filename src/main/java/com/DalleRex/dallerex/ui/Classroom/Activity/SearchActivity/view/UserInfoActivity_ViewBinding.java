/*
 * Connects UserInfoActivity's view fields to the views in its layout and routes nine clickable
 * views to its onViewClicked. The constructor looks each id up under the source view, casts it to
 * the field's type and stores it on the target. Clickable views also get a debouncing listener and
 * are kept in this object's own fields. unbind reverses all of this: it nulls every target field,
 * detaches every listener, and throws if called a second time.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.systembartint.StatusBarHeightView;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.ui.widget.ObservableScrollView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; a null value is how a repeated unbind is detected.
   */
  private UserInfoActivity target;

  /**
   * Clickable views are held here as well because most of them (back and every tab button) have no
   * field on the activity, yet unbind must still remove their listeners.
   */
  private View viewUserLike;

  private View viewUserSendMessage;

  private View viewUserBack;

  private View viewUserAllWkt;

  private View viewUserAllClass;

  private View viewUserNote;

  private View viewUserAllWkt1;

  private View viewUserAllClass1;

  private View viewUserNote1;

  /**
   * source is the root searched for ids; a required id that is missing or has the wrong type makes
   * the lookup throw, so the layout and the fields must stay in step.
   */
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mUserAvatar'", ImageView.class);
    target.mUserNick = Utils.findRequiredViewAsType(source, R.id.user_nick, "field 'mUserNick'", TextView.class);
    target.mUserJobAndLike = Utils.findRequiredViewAsType(source, R.id.user_job__and_like, "field 'mUserJobAndLike'", TextView.class);
    // Views that are both a field and a click target are looked up once, cast for the field, then
    // given the listener, so one view object serves both roles.
    view = Utils.findRequiredView(source, R.id.user_like, "field 'mUserLike' and method 'onViewClicked'");
    target.mUserLike = Utils.castView(view, R.id.user_like, "field 'mUserLike'", TextView.class);
    viewUserLike = view;
    // The debouncing listener drops a click that arrives before the previous one has been released
    // on the next main-loop pass, which keeps a fast double tap on follow from toggling twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_send_message, "field 'mUserSendMessage' and method 'onViewClicked'");
    target.mUserSendMessage = Utils.castView(view, R.id.user_send_message, "field 'mUserSendMessage'", TextView.class);
    viewUserSendMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mUserLine is a plain View, so it is looked up without a type cast.
    target.mUserLine = Utils.findRequiredView(source, R.id.user_line, "field 'mUserLine'");
    target.mUserClassTv1 = Utils.findRequiredViewAsType(source, R.id.user_class_tv1, "field 'mUserClassTv1'", TextView.class);
    target.mUserClassLineWkt1 = Utils.findRequiredView(source, R.id.user_class_line_wkt1, "field 'mUserClassLineWkt1'");
    target.mUserClassWkt1 = Utils.findRequiredViewAsType(source, R.id.user_class_wkt1, "field 'mUserClassWkt1'", TextView.class);
    target.mUserClassLine1 = Utils.findRequiredView(source, R.id.user_class_line1, "field 'mUserClassLine1'");
    target.mUserNoteTv1 = Utils.findRequiredViewAsType(source, R.id.user_note_tv1, "field 'mUserNoteTv1'", TextView.class);
    target.mUserNoteLine1 = Utils.findRequiredView(source, R.id.user_note_line1, "field 'mUserNoteLine1'");
    target.mUserClassTv = Utils.findRequiredViewAsType(source, R.id.user_class_tv, "field 'mUserClassTv'", TextView.class);
    target.mUserClassLineWkt = Utils.findRequiredView(source, R.id.user_class_line_wkt, "field 'mUserClassLineWkt'");
    target.mUserClassWkt = Utils.findRequiredViewAsType(source, R.id.user_class_wkt, "field 'mUserClassWkt'", TextView.class);
    target.mUserClassLine = Utils.findRequiredView(source, R.id.user_class_line, "field 'mUserClassLine'");
    target.mUserNoteTv = Utils.findRequiredViewAsType(source, R.id.user_note_tv, "field 'mUserNoteTv'", TextView.class);
    target.mUserNoteLine = Utils.findRequiredView(source, R.id.user_note_line, "field 'mUserNoteLine'");
    target.mUserClassRv = Utils.findRequiredViewAsType(source, R.id.user_class_rv, "field 'mUserClassRv'", RecyclerView.class);
    target.mUserNoteDetail = Utils.findRequiredViewAsType(source, R.id.user_note_detail, "field 'mUserNoteDetail'", TextView.class);
    target.mUserInfoTitle = Utils.findRequiredViewAsType(source, R.id.user_info_title, "field 'mUserInfoTitle'", MyTitle.class);
    target.mUserInfoStatusBar = Utils.findRequiredViewAsType(source, R.id.user_info_status_bar, "field 'mUserInfoStatusBar'", StatusBarHeightView.class);
    target.mUserInfoScrollView = Utils.findRequiredViewAsType(source, R.id.user_info_scrollView, "field 'mUserInfoScrollView'", ObservableScrollView.class);
    target.mUserBg = Utils.findRequiredViewAsType(source, R.id.user_bg, "field 'mUserBg'", ImageView.class);
    target.mTitleLayout1 = Utils.findRequiredViewAsType(source, R.id.title_layout_1, "field 'mTitleLayout1'", LinearLayout.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", LinearLayout.class);
    // The back button and all tab buttons are bound only for clicks; the activity stores no
    // reference to them.
    view = Utils.findRequiredView(source, R.id.user_back, "method 'onViewClicked'");
    viewUserBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_all_wkt, "method 'onViewClicked'");
    viewUserAllWkt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_all_class, "method 'onViewClicked'");
    viewUserAllClass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_note, "method 'onViewClicked'");
    viewUserNote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_all_wkt1, "method 'onViewClicked'");
    viewUserAllWkt1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_all_class1, "method 'onViewClicked'");
    viewUserAllClass1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_note1, "method 'onViewClicked'");
    viewUserNote1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied locally and this.target is cleared first, so a second unbind sees null
    // and throws instead of touching released views.
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With its fields nulled, the activity's null check on mUserClassRv makes late handler
    // messages skip all view updates.
    target.mUserAvatar = null;
    target.mUserNick = null;
    target.mUserJobAndLike = null;
    target.mUserLike = null;
    target.mUserSendMessage = null;
    target.mUserLine = null;
    target.mUserClassTv1 = null;
    target.mUserClassLineWkt1 = null;
    target.mUserClassWkt1 = null;
    target.mUserClassLine1 = null;
    target.mUserNoteTv1 = null;
    target.mUserNoteLine1 = null;
    target.mUserClassTv = null;
    target.mUserClassLineWkt = null;
    target.mUserClassWkt = null;
    target.mUserClassLine = null;
    target.mUserNoteTv = null;
    target.mUserNoteLine = null;
    target.mUserClassRv = null;
    target.mUserNoteDetail = null;
    target.mUserInfoTitle = null;
    target.mUserInfoStatusBar = null;
    target.mUserInfoScrollView = null;
    target.mUserBg = null;
    target.mTitleLayout1 = null;
    target.mTitleLayout = null;

    // Each listener is removed before its reference is dropped, so the view can no longer call
    // onViewClicked on a cleared target.
    viewUserLike.setOnClickListener(null);
    viewUserLike = null;
    viewUserSendMessage.setOnClickListener(null);
    viewUserSendMessage = null;
    viewUserBack.setOnClickListener(null);
    viewUserBack = null;
    viewUserAllWkt.setOnClickListener(null);
    viewUserAllWkt = null;
    viewUserAllClass.setOnClickListener(null);
    viewUserAllClass = null;
    viewUserNote.setOnClickListener(null);
    viewUserNote = null;
    viewUserAllWkt1.setOnClickListener(null);
    viewUserAllWkt1 = null;
    viewUserAllClass1.setOnClickListener(null);
    viewUserAllClass1 = null;
    viewUserNote1.setOnClickListener(null);
    viewUserNote1 = null;
  }
}
