/*
 * Lists questions with their answers. Each answer is shown by its type as text with an optional
 * first image, as a voice clip with a length label, or as a video cover; questions without an
 * answering person show a write prompt instead. One AudioPlayer is created with the adapter and
 * shared by every row, plays a voice answer when its layout is tapped, and is freed by
 * releasePlayer. setItems and addItems change the constructor's list in place and refresh all
 * rows. A row's bind fills its views from one question and sets click listeners that open the
 * answer detail screen with the question id.
 */
package com.DalleRex.dallerex.ui.main.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.main.activity.AnswerDetailActivity;
import com.DalleRex.dallerex.ui.main.bean.QuestionListBean;
import com.DalleRex.dallerex.ui.widget.AudioPlayer;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.VoiceUtils;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class WendaAdapter extends RecyclerView.Adapter<WendaAdapter.Viewholder>  implements AudioPlayer.PlaybackListener{

    private Activity activity;
    private List<QuestionListBean.DataBean> questions;
    /**
     * Shared by all rows and cleared at the start of each bind, so during a bind it holds only
     * that row's image sources.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    private LevelListDrawable levelDrawable = new LevelListDrawable();
    /**
     * A single player serves every row, so every voice tap in the list goes through this one
     * instance.
     */
    private final AudioPlayer voicePlayer;

    public WendaAdapter(Activity activity, List<QuestionListBean.DataBean> questions) {
        this.activity = activity;
        this.questions = questions;
         voicePlayer = new AudioPlayer(this, activity,"");

    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    @Override
    public void onPlayCompleted(int position) {

    }

    /** Frees the rows' shared voice player; called when the list's page is destroyed. */
    public void releasePlayer() {
        voicePlayer.release();
    }

    public void addItems(List<QuestionListBean.DataBean> dataBeans){
        // Appends to the list the constructor received, which callers also see, and redraws every
        // row rather than only the added range.
        questions.addAll(dataBeans);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(Viewholder holder, int position) {
        holder.bind(questions.get(position));
    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.item_wenda, parent, false);
        Viewholder viewholder = new Viewholder(inflate);
        return viewholder;
    }

    public void setItems(List<QuestionListBean.DataBean> dataBeans) {
        // Clearing before appending means an empty argument leaves no rows. Passing the adapter's
        // own list would clear it and then add nothing.
        questions.clear();
        addItems(dataBeans);
    }

    /**
     * An inner class, because bind reads the adapter's activity, imageUrls and voicePlayer.
     */
    public class Viewholder extends RecyclerView.ViewHolder {
        @BindView(R.id.question_title)
        TextView questionTitle;
        @BindView(R.id.video_cover)
        ImageView videoCover;
        @BindView(R.id.video_layout)
        RelativeLayout videoLayout;
        @BindView(R.id.voice_layout)
        RelativeLayout voiceLayout;
        @BindView(R.id.question_content)
        TextView questionContent;
        @BindView(R.id.question_img)
        ImageView questionImg;
        @BindView(R.id.question_user_name)
        TextView questionUserName;
        @BindView(R.id.look_data)
        TextView lookData;
        @BindView(R.id.linear_bottom)
        LinearLayout linearBottom;
        @BindView(R.id.answer_content)
        RelativeLayout answerContent;
        @BindView(R.id.quest_user_img)
        ImageView questUserImg;
        @BindView(R.id.go_write)
        TextView goWrite;
        @BindView(R.id.voice_length)
        TextView mVoiceLength;

        @BindView(R.id.iv_shengbo)
        ImageView ivShengbo;
        @BindView(R.id.voice_pro)
        ProgressBar voicePro;


        public Viewholder(View itemView) {
            super(itemView);

            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 1123) {
                        Bitmap bitmap = (Bitmap) msg.obj;
                        BitmapDrawable mDrawable = new BitmapDrawable(null, bitmap);
                        levelDrawable.addLevel(1, 1, mDrawable);
                        levelDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                        levelDrawable.setLevel(1);
                        CharSequence t = questionContent.getText();
                        questionContent.setText(t);
                        questionContent.invalidate();
                    }
                }
            };
            // Fills every @BindView field from the row; bind uses them without null checks.
            ButterKnife.bind(this, itemView);
        }


        private void bind(final QuestionListBean.DataBean question) {
            QuestionListBean.DataBean.AnswerData answer = question.getAnswer();
            // Cleared first so images from the previously bound question never show in this row.
            imageUrls.clear();
            questionTitle.setText(question.getTitle());
            // An answer is treated as present only if it has a person; an answer without one gets
            // the same write prompt as no answer.
            if (answer != null && answer.getPerson() != null) {
                goWrite.setVisibility(View.GONE);
                answerContent.setVisibility(View.VISIBLE);
                linearBottom.setVisibility(View.VISIBLE);
                questionUserName.setText(answer.getPerson().getName() + " " + answer.getPerson().getJigou());
                BitmapUtils.INSTANCE.showCirImage(questUserImg, question.getAnswer().getPerson().getHead_img_url());
                // The next four checks run in order and later matches overwrite the text. Look
                // "12" with collect "3" gives "12人已看·3人收藏", look "12" with collect "0" gives
                // "12人已看", and both "0" hides the label. A null count does not equal "0" and is
                // printed as text.
                if (!"0".equals(answer.getLook())) {
                    lookData.setVisibility(View.VISIBLE);
                    lookData.setText(answer.getLook() + "人已看");
                }

                if (!"0".equals(answer.getCollect())) {
                    lookData.setVisibility(View.VISIBLE);
                    lookData.setText(answer.getCollect() + "人收藏");
                }

                if (!"0".equals(answer.getLook()) && !"0".equals(answer.getCollect())) {
                    lookData.setVisibility(View.VISIBLE);
                    lookData.setText(answer.getLook() + "人已看·" + answer.getCollect() + "人收藏");
                }


                if ("0".equals(answer.getLook()) && "0".equals(answer.getCollect())) {
                    lookData.setVisibility(View.GONE);
                }


                // Types "0" and "1" show the content as text. "2" shows the voice layout and "3"
                // the video layout. Any other type changes none of the four content views, leaving
                // what the recycled row showed before.
                if ("0".equals(answer.getType()) || "1".equals(answer.getType())) {
                    questionContent.setVisibility(View.VISIBLE);
                    // Content with no "<" is set as plain text; any "<" routes it through Jsoup. A
                    // null content throws here.
                    if (!answer.getContent().contains("<")) {
                        questionContent.setText(answer.getContent());
                        questionImg.setVisibility(View.GONE);
                    } else {
                        // HTML content: show the text and the first image
                        Element jElement;
                        Document parse = Jsoup.parse(answer.getContent());
                        jElement = parse.body();
                        // Collects the src of every img element in document order; selectFirst on
                        // an img element matches that element itself.
                        for (Element e : parse.select("img")) {
                            imageUrls.add(e.selectFirst("img").attr("src"));
                        }
                        // text() gives the body's text with all tags removed, so inline formatting
                        // and image positions are lost.
                        questionContent.setText(jElement.text());
                        // Only the first collected image is shown; the rest are kept in imageUrls
                        // until the next bind clears it.
                        if (imageUrls.size() > 0) {
                            questionImg.setVisibility(View.VISIBLE);
                            BitmapUtils.INSTANCE.showRoundImage(questionImg, imageUrls.get(0));
                        } else {
                            questionImg.setVisibility(View.GONE);
                        }
                    }
                    videoLayout.setVisibility(View.GONE);
                    voiceLayout.setVisibility(View.GONE);
                } else if ("2".equals(answer.getType())) {
                    voiceLayout.setVisibility(View.VISIBLE);
                    questionContent.setVisibility(View.GONE);
                    questionImg.setVisibility(View.GONE);
                    videoLayout.setVisibility(View.GONE);
                    // The duration is read without playing the answer, and is treated below as
                    // milliseconds.
                    int duration1 = VoiceUtils.getDuration(answer.getContent());
                    LogUtils.e("时长====" + duration1);
                    // Example: 125000 gives length 125, second 5 and minute 2, so the label reads
                    // "2'5''". The label changes whenever the length is at least one second, so
                    // 60000 reads "1'0''".
                    int length = duration1 / 1000;
                    int second = length % 60;
                    // With a length under one second, including zero or negative durations, the
                    // label keeps whatever text it had before.
                    if (length > 0){
                        int minute = length / 60;
                        String voiceLen = "";
                        if (minute != 0) {
                            voiceLen = minute + "'" + second + "''";
                        } else {
                            voiceLen = second + "''";
                        }
                        mVoiceLength.setText(voiceLen);
                    }

                } else if ("3".equals(answer.getType())) {
                    // A video answer shows only the video layout; its cover opens the detail
                    // screen through the listener set below.
                    voiceLayout.setVisibility(View.GONE);
                    videoLayout.setVisibility(View.VISIBLE);
                    questionImg.setVisibility(View.GONE);
                    questionContent.setVisibility(View.GONE);
                }
            } else {
                // Hides both answer areas and shows the write prompt; lookData sits in
                // linearBottom, so it goes with it.
                answerContent.setVisibility(View.GONE);
                linearBottom.setVisibility(View.GONE);
                goWrite.setVisibility(View.VISIBLE);
            }
            // Listeners are reset on every bind and capture this bind's question, so a recycled
            // row opens the question it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id",question.getId());
                    ActivityUtils.launchActivity(activity,AnswerDetailActivity.class,bundle);
                }
            });

            videoCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The video cover opens the same screen, also with the question id under "id".
                    Bundle bundle = new Bundle();
                    bundle.putString("id",question.getId());
                    ActivityUtils.launchActivity(activity,AnswerDetailActivity.class,bundle);
                }
            });

            // Set on every row; it only takes taps when the layout is visible, which is for type
            // "2" answers.
            voiceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands the shared player this row's wave image and progress bar, the answer
                    // content as the audio source, and 0 as the last argument.
                    voicePlayer.togglePlay(ivShengbo, voicePro, answer.getContent(), 0);

                }
            });
        }
    }
}
