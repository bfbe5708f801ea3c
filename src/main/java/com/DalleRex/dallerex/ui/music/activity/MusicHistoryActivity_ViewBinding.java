/*
 * Connects a MusicHistoryActivity to its inflated layout with Butter Knife. The constructor looks
 * up each required view under source, casts it and stores it in the activity's fields. Ten
 * clickable views get debounced click listeners, and every listener forwards to
 * target.onViewClicked(v). Those ten views are also kept in this object's private fields so that
 * unbind can detach their listeners later. unbind clears the activity's view fields and listeners,
 * and a second call throws IllegalStateException.
 */
package com.DalleRex.dallerex.ui.music.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.ObservableScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MusicHistoryActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private MusicHistoryActivity target;

  /**
   * Each of the ten View fields holds one clickable view found in the constructor. They exist only
   * so unbind can call setOnClickListener(null) on the same instances.
   */
  private View view2131231930;

  private View view2131231980;

  private View view2131231931;

  private View view2131231981;

  private View view2131231959;

  private View view2131231984;

  private View view2131231982;

  private View view2131231960;

  private View view2131231985;

  private View view2131231983;

  /**
   * source is the root view that is searched. Every lookup is "required": a missing id or a wrong
   * widget type fails with an exception whose message includes the quoted field or method
   * description.
   */
  public MusicHistoryActivity_ViewBinding(final MusicHistoryActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable lookup before it is copied into its own View
    // field.
    View view;
    target.mMusicRefresh = Utils.findRequiredViewAsType(source, R.id.music_refresh, "field 'mMusicRefresh'", SmartRefreshLayout.class);
    target.mMusicHisCover = Utils.findRequiredViewAsType(source, R.id.music_his_cover, "field 'mMusicHisCover'", ImageView.class);
    target.mMusicHisTitle = Utils.findRequiredViewAsType(source, R.id.music_his_title, "field 'mMusicHisTitle'", TextView.class);
    target.mMusicHisDesc = Utils.findRequiredViewAsType(source, R.id.music_his_desc, "field 'mMusicHisDesc'", TextView.class);
    // The lookup and the cast are done separately here because this view is both an activity field
    // and a click target. The description names both so a failure message points at either use.
    view = Utils.findRequiredView(source, R.id.music_category, "field 'mMusicCategory' and method 'onViewClicked'");
    target.mMusicCategory = Utils.castView(view, R.id.music_category, "field 'mMusicCategory'", TextView.class);
    view2131231930 = view;
    // All clickable views share one handler, so onViewClicked has to tell them apart by v's id.
    // The debouncing base class drops rapid repeated clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMusicHisCount = Utils.findRequiredViewAsType(source, R.id.music_his_count, "field 'mMusicHisCount'", TextView.class);
    target.mMusicHisCateRv = Utils.findRequiredViewAsType(source, R.id.music_his_cate_rv, "field 'mMusicHisCateRv'", RecyclerView.class);
    target.mMusicHisCateName = Utils.findRequiredViewAsType(source, R.id.music_his_cate_name, "field 'mMusicHisCateName'", TextView.class);
    target.mMusicHisList = Utils.findRequiredViewAsType(source, R.id.music_his_list, "field 'mMusicHisList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.music_his_mylist, "field 'mMusicHisMyList' and method 'onViewClicked'");
    target.mMusicHisMyList = Utils.castView(view, R.id.music_his_mylist, "field 'mMusicHisMyList'", TextView.class);
    view2131231980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain field bindings with no listener. They only need the typed lookup.
    target.mMusicHisCate = Utils.findRequiredViewAsType(source, R.id.music_his_cate, "field 'mMusicHisCate'", RelativeLayout.class);
    target.mMusicControllerContainer = Utils.findRequiredViewAsType(source, R.id.music_controller_container, "field 'mMusicControllerContainer'", FrameLayout.class);
    target.mScrollMusic = Utils.findRequiredViewAsType(source, R.id.scroll_music, "field 'mScrollMusic'", ObservableScrollView.class);
    target.mMusicHead1 = Utils.findRequiredViewAsType(source, R.id.music_head1, "field 'mMusicHead1'", RelativeLayout.class);
    target.mMusicHisCate1 = Utils.findRequiredViewAsType(source, R.id.music_his_cate1, "field 'mMusicHisCate1'", RelativeLayout.class);
    target.mMusicHisDescName = Utils.findRequiredViewAsType(source, R.id.music_his_desc_name, "field 'mMusicHisDescName'", TextView.class);
    target.mMusicHisCateNameLayout1 = Utils.findRequiredViewAsType(source, R.id.music_his_Cate_name_layout1, "field 'mMusicHisCateNameLayout1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.music_category1, "field 'mMusicCategory1' and method 'onViewClicked'");
    target.mMusicCategory1 = Utils.castView(view, R.id.music_category1, "field 'mMusicCategory1'", TextView.class);
    view2131231931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMusicHisCount1 = Utils.findRequiredViewAsType(source, R.id.music_his_count1, "field 'mMusicHisCount1'", TextView.class);
    target.mMusicHisDescName1 = Utils.findRequiredViewAsType(source, R.id.music_his_desc_name1, "field 'mMusicHisDescName1'", TextView.class);
    target.mMusicHisCateRv1 = Utils.findRequiredViewAsType(source, R.id.music_his_cate_rv1, "field 'mMusicHisCateRv1'", RecyclerView.class);
    target.mMusicHisCateName1 = Utils.findRequiredViewAsType(source, R.id.music_his_cate_name1, "field 'mMusicHisCateName1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.music_his_mylist1, "field 'mMusicHisMyList1' and method 'onViewClicked'");
    target.mMusicHisMyList1 = Utils.castView(view, R.id.music_his_mylist1, "field 'mMusicHisMyList1'", TextView.class);
    view2131231981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining six click targets are not stored in any activity field. They are found with
    // the untyped lookup and referenced only by this object's View fields.
    view = Utils.findRequiredView(source, R.id.music_his_back, "method 'onViewClicked'");
    view2131231959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.music_his_share, "method 'onViewClicked'");
    view2131231984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.music_his_search, "method 'onViewClicked'");
    view2131231982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.music_his_back1, "method 'onViewClicked'");
    view2131231960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.music_his_share1, "method 'onViewClicked'");
    view2131231985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.music_his_search1, "method 'onViewClicked'");
    view2131231983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reverses the constructor. It first clears the activity's view fields, then removes the
   * listeners from the ten stored views and drops those references.
   */
  @Override
  public void unbind() {
    MusicHistoryActivity target = this.target;
    // The target is read into a local before the check so the rest of the method can keep using it
    // after the field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, so even if a later step throws, a second unbind still reports
    // "already cleared".
    this.target = null;

    // Nulling the activity's fields means the activity no longer holds on to views after teardown.
    // Code that touches these fields after unbind will see null.
    target.mMusicRefresh = null;
    target.mMusicHisCover = null;
    target.mMusicHisTitle = null;
    target.mMusicHisDesc = null;
    target.mMusicCategory = null;
    target.mMusicHisCount = null;
    target.mMusicHisCateRv = null;
    target.mMusicHisCateName = null;
    target.mMusicHisList = null;
    target.mMusicHisMyList = null;
    target.mMusicHisCate = null;
    target.mMusicControllerContainer = null;
    target.mScrollMusic = null;
    target.mMusicHead1 = null;
    target.mMusicHisCate1 = null;
    target.mMusicHisDescName = null;
    target.mMusicHisCateNameLayout1 = null;
    target.mMusicCategory1 = null;
    target.mMusicHisCount1 = null;
    target.mMusicHisDescName1 = null;
    target.mMusicHisCateRv1 = null;
    target.mMusicHisCateName1 = null;
    target.mMusicHisMyList1 = null;

    // Each anonymous listener captures target, so removing it breaks the path from the view back
    // to the activity.
    view2131231930.setOnClickListener(null);
    view2131231930 = null;
    view2131231980.setOnClickListener(null);
    view2131231980 = null;
    view2131231931.setOnClickListener(null);
    view2131231931 = null;
    view2131231981.setOnClickListener(null);
    view2131231981 = null;
    view2131231959.setOnClickListener(null);
    view2131231959 = null;
    view2131231984.setOnClickListener(null);
    view2131231984 = null;
    view2131231982.setOnClickListener(null);
    view2131231982 = null;
    view2131231960.setOnClickListener(null);
    view2131231960 = null;
    view2131231985.setOnClickListener(null);
    view2131231985 = null;
    view2131231983.setOnClickListener(null);
    view2131231983 = null;
  }
}
