/*
 * Connects an answer-publishing activity to its layout: the constructor finds each required view
 * by id, casts it into the activity's field, and gives eight views a click listener. Every
 * listener calls the single target.onViewClicked(v). Two of those clickable views, tv_complete and
 * wkt_voice_restart, get no activity field and are held only by this binding. unbind nulls the
 * activity's fields, then detaches all eight listeners; it may run only once.
 */
package com.DalleRex.dallerex.ui.main.activity;

import android.support.v4.R;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.ui.Find.span.FontStylePanel;
import com.DalleRex.dallerex.ui.Find.span.RichEditText;
import com.DalleRex.dallerex.ui.widget.MyTitle;

public class AnswerPublishActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees the null and throws.
   */
  private AnswerPublishActivity target;

  /**
   * This field and the seven after it keep the clicked views so unbind can clear their listeners.
   * As the constructor shows, imageLayoutView ends up holding the tv_complete view and
   * recordingLayoutView holds the wkt_voice_restart view.
   */
  private View recordingVoiceView;

  private View tryVoiceView;

  private View backGroundView;

  private View voiceLayoutView;

  private View videoLayoutView;

  private View voiceRecordView;

  private View imageLayoutView;

  private View recordingLayoutView;

  /**
   * Any id missing from source, or a view of the wrong type, makes the ButterKnife lookup throw
   * IllegalStateException whose message includes the quoted field text, so binding fails at once
   * rather than leaving null fields.
   */
  public AnswerPublishActivity_ViewBinding(final AnswerPublishActivity target, View source) {
    this.target = target;

    View view;
    target.myTitle = Utils.findRequiredViewAsType(source, com.DalleRex.dallerex.R.id.my_title, "field 'myTitle'", MyTitle.class);
    // The title id is taken from the imported v4 support R class, while the neighbouring ids come
    // from the app's R. The lookup succeeds only if the layout uses that same id value.
    target.mQuestionTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mQuestionTitle'", TextView.class);
    target.mQuestionContent = Utils.findRequiredViewAsType(source, com.DalleRex.dallerex.R.id.title_content, "field 'mQuestionContent'", TextView.class);
    target.mAnswerContent = Utils.findRequiredViewAsType(source, com.DalleRex.dallerex.R.id.rich_edit, "field 'mAnswerContent'", RichEditText.class);
    view = Utils.findRequiredView(source, com.DalleRex.dallerex.R.id.wkt_voice_start, "field 'recordingVoice' and method 'onViewClicked'");
    target.recordingVoice = Utils.castView(view, com.DalleRex.dallerex.R.id.wkt_voice_start, "field 'recordingVoice'", TextView.class);
    recordingVoiceView = view;
    // DebouncingOnClickListener drops clicks until its posted re-enable task runs, so rapid taps
    // reach onViewClicked once; the activity tells the views apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.voiceTimer = Utils.findRequiredViewAsType(source, com.DalleRex.dallerex.R.id.wkt_voice_timer, "field 'voiceTimer'", Chronometer.class);
    view = Utils.findRequiredView(source, com.DalleRex.dallerex.R.id.tv_try_voice, "field 'tvTryVoice' and method 'onViewClicked'");
    target.tvTryVoice = Utils.castView(view, com.DalleRex.dallerex.R.id.tv_try_voice, "field 'tvTryVoice'", TextView.class);
    tryVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.DalleRex.dallerex.R.id.wkt_background, "field 'backGround' and method 'onViewClicked'");
    // Stored as a plain View with no cast, so any view type with this id binds.
    target.backGround = view;
    backGroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.DalleRex.dallerex.R.id.wkt_voice_layout, "field 'voiceLayout' and method 'onViewClicked'");
    target.voiceLayout = Utils.castView(view, com.DalleRex.dallerex.R.id.wkt_voice_layout, "field 'voiceLayout'", RelativeLayout.class);
    voiceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Font panel, radio tabs and group are lookup-only; the activity receives no click callback
    // from this binding for them.
    target.fontStylePanel = Utils.findRequiredViewAsType(source, com.DalleRex.dallerex.R.id.font_style_panel, "field 'fontStylePanel'", FontStylePanel.class);
    target.mTab1 = Utils.findRequiredViewAsType(source, com.DalleRex.dallerex.R.id.radio_tab1, "field 'mTab1'", RadioButton.class);
    target.mTab2 = Utils.findRequiredViewAsType(source, com.DalleRex.dallerex.R.id.radio_tab2, "field 'mTab2'", RadioButton.class);
    target.mTab3 = Utils.findRequiredViewAsType(source, com.DalleRex.dallerex.R.id.radio_tab3, "field 'mTab3'", RadioButton.class);
    target.headGroup = Utils.findRequiredViewAsType(source, com.DalleRex.dallerex.R.id.head_layout, "field 'headGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, com.DalleRex.dallerex.R.id.video_layout, "field 'videoLayout' and method 'onViewClicked'");
    target.videoLayout = Utils.castView(view, com.DalleRex.dallerex.R.id.video_layout, "field 'videoLayout'", RelativeLayout.class);
    videoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.DalleRex.dallerex.R.id.iv_voice_record, "field 'ivVoiceRecord' and method 'onViewClicked'");
    target.ivVoiceRecord = Utils.castView(view, com.DalleRex.dallerex.R.id.iv_voice_record, "field 'ivVoiceRecord'", ImageView.class);
    voiceRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mAddVideo = Utils.findRequiredViewAsType(source, com.DalleRex.dallerex.R.id.iv_add_video, "field 'mAddVideo'", ImageView.class);
    target.mAddTextVideo = Utils.findRequiredViewAsType(source, com.DalleRex.dallerex.R.id.tv_add_video, "field 'mAddTextVideo'", TextView.class);
    target.ivVideoCover = Utils.findRequiredViewAsType(source, com.DalleRex.dallerex.R.id.iv_video_cover, "field 'ivVideoCover'", ImageView.class);
    target.ivStartVideo = Utils.findRequiredViewAsType(source, com.DalleRex.dallerex.R.id.iv_start_video, "field 'ivStartVideo'", ImageView.class);
    target.videoPlaceholder = Utils.findRequiredViewAsType(source, com.DalleRex.dallerex.R.id.video_placeholder, "field 'videoPlaceholder'", RelativeLayout.class);
    target.voiceContentLayout = Utils.findRequiredViewAsType(source, com.DalleRex.dallerex.R.id.voice_layout, "field 'voiceContentLayout'", RelativeLayout.class);
    target.tvVoiceLength = Utils.findRequiredViewAsType(source, com.DalleRex.dallerex.R.id.tv_voice_length, "field 'tvVoiceLength'", TextView.class);
    target.lookAll = Utils.findRequiredViewAsType(source, com.DalleRex.dallerex.R.id.look_all, "field 'lookAll'", TextView.class);
    // Only the listener is bound here; the activity has no field for this view, so this binding's
    // imageLayoutView is the sole reference kept for unbind.
    view = Utils.findRequiredView(source, com.DalleRex.dallerex.R.id.tv_complete, "method 'onViewClicked'");
    imageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same pattern: wkt_voice_restart gets a click callback but no activity field, and is tracked
    // through recordingLayoutView.
    view = Utils.findRequiredView(source, com.DalleRex.dallerex.R.id.wkt_voice_restart, "method 'onViewClicked'");
    recordingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AnswerPublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTitle = null;
    target.mQuestionTitle = null;
    target.mQuestionContent = null;
    target.mAnswerContent = null;
    target.recordingVoice = null;
    target.voiceTimer = null;
    target.tvTryVoice = null;
    // After this the activity must not read any of these fields; each reads as null.
    target.backGround = null;
    target.voiceLayout = null;
    target.fontStylePanel = null;
    target.mTab1 = null;
    target.mTab2 = null;
    target.mTab3 = null;
    target.headGroup = null;
    target.videoLayout = null;
    target.ivVoiceRecord = null;
    target.mAddVideo = null;
    target.mAddTextVideo = null;
    target.ivVideoCover = null;
    target.ivStartVideo = null;
    target.videoPlaceholder = null;
    target.voiceContentLayout = null;
    target.tvVoiceLength = null;
    target.lookAll = null;

    // The anonymous listeners capture the activity, so leaving them on the views would keep it
    // reachable. None of these fields can be null here, since a finished constructor set all
    // eight.
    recordingVoiceView.setOnClickListener(null);
    recordingVoiceView = null;
    tryVoiceView.setOnClickListener(null);
    tryVoiceView = null;
    backGroundView.setOnClickListener(null);
    backGroundView = null;
    voiceLayoutView.setOnClickListener(null);
    voiceLayoutView = null;
    videoLayoutView.setOnClickListener(null);
    videoLayoutView = null;
    voiceRecordView.setOnClickListener(null);
    voiceRecordView = null;
    imageLayoutView.setOnClickListener(null);
    imageLayoutView = null;
    recordingLayoutView.setOnClickListener(null);
    recordingLayoutView = null;
  }
}
