/*
 * Binds the views of an answer-detail screen to the fields of an AnswerDetailActivity and routes
 * clicks back to it. The constructor looks up every view by resource id inside an already inflated
 * source view, casts it to the field's type and assigns it to the activity. Nine of those views
 * also get a click listener, and those views are kept here as well. unbind() later nulls all the
 * activity's view fields and detaches those listeners, and it may be called only once per binding.
 */
package com.DalleRex.dallerex.ui.main.activity;

import com.DalleRex.dallerex.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.ui.widget.MyTitle1;
import com.DalleRex.dallerex.ui.widget.NiceVideoPlayer;
import com.DalleRex.dallerex.ui.widget.ReboundScrollView;

/**
 * One instance exists per bound activity, and its lifetime runs from the constructor to the single
 * call of unbind().
 */
public class AnswerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind(), which uses a null value here to detect a second
   * call.
   */
  private AnswerDetailActivity target;

  /**
   * Each of these nine fields holds a view that got a click listener, kept only so unbind() can
   * remove that listener; the activity's own field for the same view is nulled separately.
   */
  private View dianzanLayoutView;

  private View collectLayoutView;

  private View commentLayoutView;

  private View answerSendView;

  private View answerMoreView;

  private View focusUserView;

  private View lastPositionView;

  private View nextPositionView;

  private View voiceLayoutView;

  /**
   * The layout must already be inflated into source, because every lookup below is required: a
   * missing id or a view of the wrong class throws instead of leaving a field null. The quoted
   * text in each call only names the field or method in that error message.
   */
  public AnswerDetailActivity_ViewBinding(final AnswerDetailActivity target, View source) {
    this.target = target;

    // Reused as scratch for each view that needs both a field assignment and a click listener.
    View view;
    // findRequiredViewAsType finds the view and casts it in one call; it is used where the view
    // gets no listener.
    target.commentRecycler = Utils.findRequiredViewAsType(source, com.DalleRex.dallerex.R.id.comment_recycler, "field 'commentRecycler'", RecyclerView.class);
    target.myTitle = Utils.findRequiredViewAsType(source, com.DalleRex.dallerex.R.id.my_title, "field 'myTitle'", MyTitle1.class);
    target.tvWriteAnswer = Utils.findRequiredViewAsType(source, com.DalleRex.dallerex.R.id.tv_write_answer, "field 'tvWriteAnswer'", TextView.class);
    // Clickable views take two steps instead of one: the raw view is kept for the listener and for
    // unbind(), then castView checks and narrows it for the typed field.
    view = Utils.findRequiredView(source, com.DalleRex.dallerex.R.id.dianzan_layout, "field 'dianzanLayout' and method 'onViewClicked'");
    target.dianzanLayout = Utils.castView(view, com.DalleRex.dallerex.R.id.dianzan_layout, "field 'dianzanLayout'", LinearLayout.class);
    dianzanLayoutView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap on like does
    // not reach the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound click goes to the same onViewClicked, so the activity has to tell the source
        // apart, for example by v's id. The listener holds target through the constructor's final
        // parameter.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.DalleRex.dallerex.R.id.collect_layout, "field 'collectLayout' and method 'onViewClicked'");
    target.collectLayout = Utils.castView(view, com.DalleRex.dallerex.R.id.collect_layout, "field 'collectLayout'", LinearLayout.class);
    collectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.DalleRex.dallerex.R.id.comment_layout, "field 'commentLayout' and method 'onViewClicked'");
    target.commentLayout = Utils.castView(view, com.DalleRex.dallerex.R.id.comment_layout, "field 'commentLayout'", LinearLayout.class);
    commentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.DalleRex.dallerex.R.id.answer_send, "field 'answerSend' and method 'onViewClicked'");
    target.answerSend = Utils.castView(view, com.DalleRex.dallerex.R.id.answer_send, "field 'answerSend'", TextView.class);
    answerSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The video player is only assigned; nothing here listens to it.
    target.videoPlayer = Utils.findRequiredViewAsType(source, com.DalleRex.dallerex.R.id.video_player, "field 'videoPlayer'", NiceVideoPlayer.class);
    view = Utils.findRequiredView(source, com.DalleRex.dallerex.R.id.answer_more, "field 'mAnswerMore' and method 'onViewClicked'");
    target.mAnswerMore = Utils.castView(view, com.DalleRex.dallerex.R.id.answer_more, "field 'mAnswerMore'", TextView.class);
    answerMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.questionTitle = Utils.findRequiredViewAsType(source, com.DalleRex.dallerex.R.id.question_title, "field 'questionTitle'", TextView.class);
    target.questionDesc = Utils.findRequiredViewAsType(source, com.DalleRex.dallerex.R.id.question_desc, "field 'questionDesc'", TextView.class);
    target.userAvatar = Utils.findRequiredViewAsType(source, com.DalleRex.dallerex.R.id.user_avatar, "field 'userAvatar'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, com.DalleRex.dallerex.R.id.user_name, "field 'userName'", TextView.class);
    target.userJob = Utils.findRequiredViewAsType(source, com.DalleRex.dallerex.R.id.user_job, "field 'userJob'", TextView.class);
    view = Utils.findRequiredView(source, com.DalleRex.dallerex.R.id.focus_user, "field 'focusUser' and method 'onViewClicked'");
    target.focusUser = Utils.castView(view, com.DalleRex.dallerex.R.id.focus_user, "field 'focusUser'", TextView.class);
    focusUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.answerContent = Utils.findRequiredViewAsType(source, com.DalleRex.dallerex.R.id.answer_content, "field 'answerContent'", TextView.class);
    // The last and next position images below are wired the same way, so both reach the single
    // shared click handler.
    view = Utils.findRequiredView(source, com.DalleRex.dallerex.R.id.last_position, "field 'lastPosition' and method 'onViewClicked'");
    target.lastPosition = Utils.castView(view, com.DalleRex.dallerex.R.id.last_position, "field 'lastPosition'", ImageView.class);
    lastPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.DalleRex.dallerex.R.id.next_position, "field 'nextPosition' and method 'onViewClicked'");
    target.nextPosition = Utils.castView(view, com.DalleRex.dallerex.R.id.next_position, "field 'nextPosition'", ImageView.class);
    nextPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etComment = Utils.findRequiredViewAsType(source, com.DalleRex.dallerex.R.id.et_comment, "field 'etComment'", EditText.class);
    target.webView = Utils.findRequiredViewAsType(source, com.DalleRex.dallerex.R.id.web_view, "field 'webView'", WebView.class);
    target.relaBody = Utils.findRequiredViewAsType(source, com.DalleRex.dallerex.R.id.rela_body, "field 'relaBody'", RelativeLayout.class);
    target.emptyImg = Utils.findRequiredViewAsType(source, com.DalleRex.dallerex.R.id.empty_img, "field 'emptyImg'", ImageView.class);
    target.linearComment = Utils.findRequiredViewAsType(source, com.DalleRex.dallerex.R.id.linear_comment, "field 'linearComment'", LinearLayout.class);
    target.likeNum = Utils.findRequiredViewAsType(source, com.DalleRex.dallerex.R.id.tv_like_num, "field 'likeNum'", TextView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, com.DalleRex.dallerex.R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.tvCollectNum = Utils.findRequiredViewAsType(source, com.DalleRex.dallerex.R.id.tv_collect_num, "field 'tvCollectNum'", TextView.class);
    target.commentEmpty = Utils.findRequiredViewAsType(source, com.DalleRex.dallerex.R.id.comment_empty, "field 'commentEmpty'", LinearLayout.class);
    target.answerZan = Utils.findRequiredViewAsType(source, com.DalleRex.dallerex.R.id.iv_zan, "field 'answerZan'", ImageView.class);
    // The short R.id name resolves through the imported R, the same class the other lines spell
    // out in full.
    view = Utils.findRequiredView(source, R.id.voiceLayout, "field 'voiceLayout' and method 'onViewClicked'");
    target.voiceLayout = Utils.castView(view, R.id.voiceLayout, "field 'voiceLayout'", LinearLayout.class);
    voiceLayoutView = view;
    // The voice layout is the ninth and final clickable view; its listener is removed at the end
    // of unbind().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvVoice = Utils.findRequiredViewAsType(source, com.DalleRex.dallerex.R.id.tv_voice, "field 'tvVoice'", TextView.class);
    target.voicePlay = Utils.findRequiredViewAsType(source, com.DalleRex.dallerex.R.id.voice_play, "field 'voicePlay'", ImageView.class);
    target.voiceSB = Utils.findRequiredViewAsType(source, com.DalleRex.dallerex.R.id.voice_sb, "field 'voiceSB'", ProgressBar.class);
    target.imgList = Utils.findRequiredViewAsType(source, com.DalleRex.dallerex.R.id.upload_iv_recycler, "field 'imgList'", RecyclerView.class);
    // The cast throws if the layout declares this id with a class that is not a ReboundScrollView.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ReboundScrollView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, com.DalleRex.dallerex.R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, com.DalleRex.dallerex.R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.answerData = Utils.findRequiredViewAsType(source, com.DalleRex.dallerex.R.id.tv_answer_data, "field 'answerData'", TextView.class);
    // After this line every field listed in unbind() has been assigned, unless an earlier lookup
    // threw and the binding object was never returned.
    target.commentView = Utils.findRequiredViewAsType(source, com.DalleRex.dallerex.R.id.comment_view, "field 'commentView'", LinearLayout.class);
  }

  /**
   * Meant for the end of the activity's view lifetime; the activity must not read its bound view
   * fields after this, since they all become null.
   */
  @Override
  public void unbind() {
    AnswerDetailActivity target = this.target;
    // A second call fails loudly instead of dereferencing already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the real work, so the guard above also stops a second call if
    // something below throws partway.
    this.target = null;

    // Nulling these fields stops the activity from keeping the old view hierarchy reachable after
    // this point. The field list matches the constructor's assignments one for one, so a new
    // binding needs a line in both places.
    target.commentRecycler = null;
    target.myTitle = null;
    target.tvWriteAnswer = null;
    target.dianzanLayout = null;
    target.collectLayout = null;
    target.commentLayout = null;
    target.answerSend = null;
    target.videoPlayer = null;
    target.mAnswerMore = null;
    target.questionTitle = null;
    target.questionDesc = null;
    target.userAvatar = null;
    target.userName = null;
    target.userJob = null;
    target.focusUser = null;
    target.answerContent = null;
    target.lastPosition = null;
    target.nextPosition = null;
    target.etComment = null;
    target.webView = null;
    target.relaBody = null;
    target.emptyImg = null;
    target.linearComment = null;
    target.likeNum = null;
    target.ivCollect = null;
    target.tvCollectNum = null;
    target.commentEmpty = null;
    target.answerZan = null;
    target.voiceLayout = null;
    target.tvVoice = null;
    target.voicePlay = null;
    target.voiceSB = null;
    target.imgList = null;
    target.scrollView = null;
    target.emptyLayout = null;
    target.tvCommentNum = null;
    target.answerData = null;
    target.commentView = null;

    // Each listener was created inside the constructor and captures target, so a view left
    // attached would keep the activity reachable. These fields cannot be null here: the
    // constructor either set all nine or threw.
    dianzanLayoutView.setOnClickListener(null);
    dianzanLayoutView = null;
    collectLayoutView.setOnClickListener(null);
    collectLayoutView = null;
    commentLayoutView.setOnClickListener(null);
    commentLayoutView = null;
    answerSendView.setOnClickListener(null);
    answerSendView = null;
    answerMoreView.setOnClickListener(null);
    answerMoreView = null;
    focusUserView.setOnClickListener(null);
    focusUserView = null;
    lastPositionView.setOnClickListener(null);
    lastPositionView = null;
    nextPositionView.setOnClickListener(null);
    nextPositionView = null;
    voiceLayoutView.setOnClickListener(null);
    // Dropping this last reference leaves the binding holding neither the activity nor any of its
    // views.
    voiceLayoutView = null;
  }
}
