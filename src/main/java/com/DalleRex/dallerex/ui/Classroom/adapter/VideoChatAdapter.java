/*
 * Renders a chat feed in a RecyclerView. The adapter keeps a mutable list of entries that callers
 * append to, prepend to or replace, and every change refreshes the whole list. Each holder decides
 * from the entry's type string how to draw it: as a message (plain text, a quoted question with
 * its reply, or a picture), a reward notice, a join notice, or an unsupported-type notice. The
 * public handler is passed into every setSpanText call. Tapping an avatar opens that user's home
 * screen, and tapping a picture opens a full-screen viewer.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.ImageViewActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.UserHomeActivity;
import com.DalleRex.dallerex.ui.Classroom.Bean.VideoChatBean;
import com.DalleRex.dallerex.ui.chat.GifTextView;
import com.DalleRex.dallerex.ui.widget.CenteredImageSpan;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.EmojiUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoChatAdapter extends RecyclerView.Adapter<VideoChatAdapter.VideoChatHolder> {
    /**
     * The constructor stores the caller's list itself, so every add, clear and addAll below also
     * changes the list the caller passed in.
     */
    List<VideoChatBean.VideoChat> chats;
    Context context;
    public Handler handler;

    public VideoChatAdapter(List<VideoChatBean.VideoChat> chats, Context context,int flag,Handler handler) {
        this.chats = chats;
        this.context = context;
        this.handler = handler;
    }

    /**
     * notifyDataSetChanged rebinds every visible row, not just the new last one.
     */
    public void addChat(VideoChatBean.VideoChat chat){
        chats.add(chat);
        notifyDataSetChanged();
    }

    /**
     * Result order is incoming entries, then existing ones. With existing [c, d] and incoming [a,
     * b], the copy holds [c, d], the field is cleared, then filled to [a, b, c, d]. The copy is
     * needed because clear empties the field before the old entries are re-added.
     */
    public void prependChats(List<VideoChatBean.VideoChat> chats) {
        List<VideoChatBean.VideoChat> newChats = new ArrayList<>();
        newChats.addAll(this.chats);
        this.chats.clear();
        this.chats.addAll(chats);
        this.chats.addAll(newChats);
        notifyDataSetChanged();
    }

    @Override
    public VideoChatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the XML layout params while
        // leaving it to RecyclerView to attach the row.
        return new VideoChatHolder(LayoutInflater.from(context).inflate(R.layout.video_chat_item_layout,parent, false));
    }

    @Override
    public void onBindViewHolder(VideoChatHolder holder, int position) {
        holder.bind(chats.get(position));
    }

    @Override
    public int getItemCount() {
        return chats.size();
    }

    /**
     * The argument must be a list other than the adapter's own, because clear runs first and would
     * empty it before addAll reads it.
     */
    public void replaceChats(List<VideoChatBean.VideoChat> chats){
        this.chats.clear();
        this.chats.addAll(chats);
        notifyDataSetChanged();
    }

    class VideoChatHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.v_chat_avatar)
        ImageView mVChatAvatar;
        @BindView(R.id.v_chat_type)
        TextView mVChatType;
        @BindView(R.id.v_chat_name)
        TextView mVChatName;
        @BindView(R.id.v_chat_time)
        TextView mVChatTime;
        @BindView(R.id.v_chat_content)
        GifTextView mVChatContent;
        @BindView(R.id.v_chat_content_layout)
        RelativeLayout mVChatContentLayout;
        @BindView(R.id.v_chat_red_name)
        TextView mVChatRedName;
        @BindView(R.id.v_chat_red_layout)
        LinearLayout mVChatRedLayout;
        @BindView(R.id.v_chat_content_img)
        ImageView mVChatContentImg;
        @BindView(R.id.v_red_img)
        ImageView mVRedImg;
        @BindView(R.id.v_red_text)
        TextView mVRedText;

        /**
         * Views for a reply that quotes an earlier question; shown only in the question branch of
         * bind.
         */
        @BindView(R.id.chan_question_layout)RelativeLayout mChanQuestionLayout;
        @BindView(R.id.chat_message_reply)GifTextView mChatMessageReply;
        @BindView(R.id.chat_message_question)GifTextView mChatMessageQuestion;

        VideoChatHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bind(final VideoChatBean.VideoChat chat) {
            // Set for every entry type, and it opens the poster's home screen with their user id
            // under "id".
            mVChatAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id",chat.getUser_id());
                    ActivityUtils.launchActivity(context, UserHomeActivity.class,bundle);
                }
            });

            // Holders are recycled, so these two are reset to hidden on every bind, and only the
            // branch below that needs them turns them back on.
            mChanQuestionLayout.setVisibility(View.GONE);
            mVChatContentImg.setVisibility(View.GONE);

            // Only these three types get the full message layout; the notice layout is hidden for
            // them.
            if (chat.getType().equals("msg") || chat.getType().equals("zhibo") || chat.getType().equals("pic") ){
                mVChatContentLayout.setVisibility(View.VISIBLE);
                mVChatRedLayout.setVisibility(View.GONE);

                BitmapUtils bitmap = BitmapUtils.INSTANCE;
                bitmap.showCirImage(mVChatAvatar,chat.getHead_img_url());
                mVChatName.setText(chat.getName());
                mVChatTime.setText(chat.getAdd_time());
            // Whether a picture is shown depends on getPic being non-empty, not on the type being
            // "pic". The image URL itself is read from getMessage.
            if (!TextUtils.isEmpty(chat.getPic())){
                mVChatContent.setVisibility(View.GONE);
                mVChatContentImg.setVisibility(View.VISIBLE);
                bitmap.ShowBitmap(mVChatContentImg,chat.getMessage());
                String mWidth = chat.getWidth();
                String mHeight = chat.getHeight();
                // Keeps the current layout width and scales the height by the source aspect ratio.
                // With a width of 300 and source "600" by "400", the height is 300 * 400 / 600 =
                // 200. Strings that are not numbers make parseInt throw.
                if (!TextUtils.isEmpty(mWidth) && !TextUtils.isEmpty(mHeight)){
                    int height = Integer.parseInt(mHeight);
                    int wight = Integer.parseInt(mWidth);
                    // Rejecting zero avoids dividing by a zero width. When the check fails, the
                    // previous height stays in place.
                    if (height > 0 && wight > 0){
                        ViewGroup.LayoutParams ps = mVChatContentImg.getLayoutParams();
                        ps.height = ps.width * height / wight;
                        mVChatContentImg.setLayoutParams(ps);
                    }
                }


                // The viewer gets a one-item list at index 0, the "wkt_chat" tag and the source
                // dimensions as strings.
                mVChatContentImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context,
                                ImageViewActivity.class);
                        ArrayList<String> images = new ArrayList<String>();
                        images.add(chat.getMessage());
                        intent.putStringArrayListExtra("images", images);
                        intent.putExtra("clickedIndex", 0);
                        intent.putExtra("type", "wkt_chat");
                        intent.putExtra("ids", 1);
                        intent.putExtra("width", chat.getWidth());
                        intent.putExtra("height", chat.getHeight());
                        context.startActivity(intent);
                    }
                });


            }else {
                // Reached for the three message types whenever getPic is empty, so text is drawn
                // instead of an image.
                String message = chat.getMessage();


                    // A reply is drawn only when it points at a question id other than "0" and
                    // carries question info. Only the first info entry is quoted.
                    if (!TextUtils.isEmpty(chat.getQuestion_id()) && !"0".equals(chat.getQuestion_id()) && null != chat.getQuestion_info() && chat.getQuestion_info().size() > 0) {
                        mChanQuestionLayout.setVisibility(View.VISIBLE);
                        mVChatContent.setVisibility(View.GONE);

                        mChatMessageReply.setSpanText(handler, "回复：" + message, true);
                        VideoChatBean.QuestionInfo questionInfo = chat.getQuestion_info().get(0);

                        String str = questionInfo.getMessage();
                        String name = questionInfo.getName();
                        // The text is the name, a full-width colon, a space, then the question.
                        // With name "Li" (length 2), indices 3 to 4 cover that space, and the span
                        // below replaces it with the dot image.
                        SpannableString spannableString = new SpannableString(name + "： " + str);

                        // When the quoted entry is flagged "1" the dot is drawn. Otherwise the
                        // same text goes through setSpanText as a plain string with no dot.
                        if ("1".equals(chat.getQuestion_info().get(0).getQuestion())) {
                            Drawable drawable = context.getResources().getDrawable(R.drawable.read_dot);
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            spannableString.setSpan(new CenteredImageSpan(drawable), name.length() + 1, name.length() + 2,
                                    1);
                            mChatMessageQuestion.setText(spannableString);
                        } else {
                            mChatMessageQuestion.setSpanText(handler, spannableString.toString(), true);
                        }
                    } else {

                        // A message that is itself a question gets two leading spaces. The first,
                        // at index 0 to 1, becomes the dot image and the second stays as a gap
                        // before the text.
                        if (!TextUtils.isEmpty(chat.getQuestion()) && !"0".equals(chat.getQuestion())) {
                            SpannableString SS = new SpannableString("  " + message);
                            Drawable drawable = context.getResources().getDrawable(R.drawable.read_dot);
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            SS.setSpan(new CenteredImageSpan(drawable), 0, 1,
                                    1);
                            mVChatContent.setText(SS);
                        } else {
                            mVChatContent.setSpanText(handler, message, true);
                        }
                        // Both text paths end with the same background and emoji pass, and the
                        // picture is hidden again.
                        mVChatContent.setBackgroundResource(R.drawable.question_complete1);
                        mVChatContent.setVisibility(View.VISIBLE);
                        EmojiUtils.getInstance().apply(context, mVChatContent);
                        mVChatContentImg.setVisibility(View.GONE);
                    }
                }

                // The identity badge is hidden when the value is empty or "0"; otherwise the
                // identity string itself is shown as its text.
                if (TextUtils.isEmpty(chat.getIdentity()) || "0".equals(chat.getIdentity())) {
                    mVChatType.setVisibility(View.GONE);
                } else {
                    mVChatType.setVisibility(View.VISIBLE);
                    mVChatType.setText(chat.getIdentity());
                }
            }else if (chat.getType().equals("reward")){
                // Reward notices show the gift image and text in the notice layout, with the
                // sender's name before a fixed suffix.
                mVRedImg.setVisibility(View.VISIBLE);
                mVRedText.setVisibility(View.VISIBLE);
                mVChatRedLayout.setVisibility(View.VISIBLE);
                mVChatContentLayout.setVisibility(View.GONE);
                mVChatRedName.setText(chat.getName()+"奖赏了一个");
            }else if (chat.getType().equals("login")){
                // Join notices reuse the notice layout but hide the gift image and text, leaving
                // only the name line.
                mVRedImg.setVisibility(View.GONE);
                mVRedText.setVisibility(View.GONE);
                mVChatRedLayout.setVisibility(View.VISIBLE);
                mVChatContentLayout.setVisibility(View.GONE);
                mVChatRedName.setText(chat.getName() +"进来了");
            }else {
                // Any other type, including unknown ones, shows a fixed label in the notice layout
                // instead of failing.
                mVRedImg.setVisibility(View.GONE);
                mVRedText.setVisibility(View.GONE);
                mVChatRedLayout.setVisibility(View.VISIBLE);
                mVChatContentLayout.setVisibility(View.GONE);
                mVChatRedName.setText("不支持的消息类型");
            }

        }
    }
}
