/*
 * Fills the view fields of a video detail content fragment from its inflated layout and clears
 * them again on unbind. The constructor looks up each id in the source view and casts it to the
 * field's type. A missing id or a wrong type raises an error that includes the quoted description.
 * Only the like view gets a click listener, which forwards to the fragment's onViewClicked. That
 * view is also kept in a field so unbind can detach the listener. After unbind the binding is
 * spent, and a second call throws.
 */
package com.DalleRex.dallerex.ui.Classroom.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.widget.CountdownTextView;

public class VideoDetailContentFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. Null here means the bindings were already
   * cleared, so unbind uses it as a guard against a second call.
   */
  private VideoDetailContentFragment target;

  /**
   * Holds the same view as the fragment's mWktLike field, but separately, because unbind nulls the
   * fragment field before it removes the listener.
   */
  private View viewWktLike;

  /**
   * source must be the root that contains every id below. Each lookup is required, so a layout
   * without one of these ids fails here rather than leaving a null field behind.
   */
  public VideoDetailContentFragment_ViewBinding(final VideoDetailContentFragment target,
      View source) {
    this.target = target;

    View view;
    target.mWktTitle = Utils.findRequiredViewAsType(source, R.id.wkt_title, "field 'mWktTitle'", TextView.class);
    target.mWktSpecialNums = Utils.findRequiredViewAsType(source, R.id.wkt_special_nums, "field 'mWktSpecialNums'", TextView.class);
    target.mWktTimeType = Utils.findRequiredViewAsType(source, R.id.wkt_time_type, "field 'mWktTimeType'", TextView.class);
    target.mWktTime = Utils.findRequiredViewAsType(source, R.id.wkt_time, "field 'mWktTime'", TextView.class);
    target.mWktViewNum = Utils.findRequiredViewAsType(source, R.id.wkt_view_num, "field 'mWktViewNum'", TextView.class);
    target.mWktMoney = Utils.findRequiredViewAsType(source, R.id.wkt_money, "field 'mWktMoney'", TextView.class);
    target.mWktActivityMoney = Utils.findRequiredViewAsType(source, R.id.wkt_activity_money, "field 'mWktActivityMoney'", TextView.class);
    target.mWktYouhuima = Utils.findRequiredViewAsType(source, R.id.wkt_youhuima, "field 'mWktYouhuima'", LinearLayout.class);
    target.mDownTime = Utils.findRequiredViewAsType(source, R.id.down_time, "field 'mDownTime'", CountdownTextView.class);
    target.mTimeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'mTimeLayout'", LinearLayout.class);
    target.mWktSpecialName = Utils.findRequiredViewAsType(source, R.id.wkt_special_name, "field 'mWktSpecialName'", TextView.class);
    target.mWktSpecialProduct = Utils.findRequiredViewAsType(source, R.id.wkt_special_product, "field 'mWktSpecialProduct'", TextView.class);
    target.mWktBuySpecial = Utils.findRequiredViewAsType(source, R.id.wkt_buy_special, "field 'mWktBuySpecial'", LinearLayout.class);
    target.mWktSpecial = Utils.findRequiredViewAsType(source, R.id.wkt_special, "field 'mWktSpecial'", LinearLayout.class);
    target.mWktAvatar = Utils.findRequiredViewAsType(source, R.id.wkt_avatar, "field 'mWktAvatar'", ImageView.class);
    target.mWktZhujiangren = Utils.findRequiredViewAsType(source, R.id.wkt_zhujiangren, "field 'mWktZhujiangren'", TextView.class);
    target.mWktName = Utils.findRequiredViewAsType(source, R.id.wkt_name, "field 'mWktName'", TextView.class);
    // This view is fetched untyped first because the same View is used three times: cast into the
    // field, stored in viewWktLike, and given the listener. Its description names both the field
    // and the click method.
    view = Utils.findRequiredView(source, R.id.wkt_like, "field 'mWktLike' and method 'onViewClicked'");
    target.mWktLike = Utils.castView(view, R.id.wkt_like, "field 'mWktLike'", TextView.class);
    viewWktLike = view;
    // Butter Knife's debouncing listener filters clicks that arrive in quick succession before it
    // calls doClick. A fast double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This uses the captured constructor argument, not this.target, so the call still works
        // after unbind clears the field. Unbind removes the listener for that reason.
        target.onViewClicked(v);
      }
    });
    target.mWktJob = Utils.findRequiredViewAsType(source, R.id.wkt_job, "field 'mWktJob'", TextView.class);
    target.mVideoCreateInfo = Utils.findRequiredViewAsType(source, R.id.video_create_info, "field 'mVideoCreateInfo'", RelativeLayout.class);
    target.mWktYibaoming = Utils.findRequiredViewAsType(source, R.id.wkt_yibaoming, "field 'mWktYibaoming'", TextView.class);
    target.mWktBaomingNum = Utils.findRequiredViewAsType(source, R.id.wkt_baoming_num, "field 'mWktBaomingNum'", TextView.class);
    target.mWktBaomingRv = Utils.findRequiredViewAsType(source, R.id.wkt_baoming_rv, "field 'mWktBaomingRv'", RecyclerView.class);
    target.mWktAuthorProduct = Utils.findRequiredViewAsType(source, R.id.wkt_author_product, "field 'mWktAuthorProduct'", TextView.class);
    target.mWktClassProduct = Utils.findRequiredViewAsType(source, R.id.wkt_class_product, "field 'mWktClassProduct'", WebView.class);
    target.mWktLikeClass = Utils.findRequiredViewAsType(source, R.id.wkt_like_class, "field 'mWktLikeClass'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local first so it can be set to null straight away. The local is
    // then used to clear the fragment's views.
    VideoDetailContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWktTitle = null;
    target.mWktSpecialNums = null;
    target.mWktTimeType = null;
    target.mWktTime = null;
    target.mWktViewNum = null;
    target.mWktMoney = null;
    target.mWktActivityMoney = null;
    target.mWktYouhuima = null;
    target.mDownTime = null;
    target.mTimeLayout = null;
    target.mWktSpecialName = null;
    target.mWktSpecialProduct = null;
    target.mWktBuySpecial = null;
    target.mWktSpecial = null;
    target.mWktAvatar = null;
    target.mWktZhujiangren = null;
    target.mWktName = null;
    target.mWktLike = null;
    target.mWktJob = null;
    target.mVideoCreateInfo = null;
    target.mWktYibaoming = null;
    target.mWktBaomingNum = null;
    target.mWktBaomingRv = null;
    target.mWktAuthorProduct = null;
    target.mWktClassProduct = null;
    target.mWktLikeClass = null;

    // The listener is detached from the kept view. Once it is gone, a later click cannot call into
    // the fragment through this binding.
    viewWktLike.setOnClickListener(null);
    viewWktLike = null;
  }
}
