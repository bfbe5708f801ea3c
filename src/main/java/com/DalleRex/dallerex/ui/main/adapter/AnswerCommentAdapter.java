/*
 * Shows a list of answer comments; each row has an avatar, name, time, content, like count and a
 * nested list of replies drawn by the inner adapter. Row and reply clicks go to listeners set from
 * outside, which are read at click time. Tapping the like count flips the icon and the stored
 * count at once, then OtherLike posts the comment id. The reply either confirms is_zan or lets
 * revertLike undo the count, and both paths refresh the whole list through the handler.
 */
package com.DalleRex.dallerex.ui.main.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.chat.GifTextView;
import com.DalleRex.dallerex.ui.main.bean.QuestionComment;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.Result;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>Description: 问答回答评论适配器 </p>
 */
public class AnswerCommentAdapter extends RecyclerView.Adapter<AnswerCommentAdapter.Viewholder> {
    private Activity activity;
    private List<QuestionComment> comments;
    /**
     * When true, every row hides its reply list, whatever the number of replies.
     */
    private boolean hideChildComments;
    public AnswerCommentAdapter.ItemClickListener itemClickListener;
    public AnswerCommentAdapter.ChildClickListener childClickListener;
    /**
     * Holds the last parsed like reply; each response overwrites it.
     */
    private Result likeResult;
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1002) {
                notifyDataSetChanged();
            }
        }
    };

    /**
     * The given list is used as is, not copied; changes the caller makes to it appear after the
     * next refresh.
     */
    public AnswerCommentAdapter(Activity activity, List<QuestionComment> comments, boolean hideChildComments) {
        this.activity = activity;
        this.comments = comments;
        this.hideChildComments = hideChildComments;
    }

    @Override
    public void onBindViewHolder(final Viewholder holder, final int i) {
        holder.bind(i);

    }

    @Override
    public AnswerCommentAdapter.Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.answer_comment_item, parent, false);
        return new Viewholder(inflate);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return comments == null ? 0 : comments.size();
    }

    /**
     * Swaps in the new list and redraws every row; null is allowed and shows nothing.
     */
    public void updateComments(List<QuestionComment> comments1) {
        comments = comments1;
        notifyDataSetChanged();
    }

    public void setOnChildClickListener(AnswerCommentAdapter.ChildClickListener listener) {
        childClickListener = listener;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public class Viewholder extends RecyclerView.ViewHolder {
        @BindView(R.id.com_avatar)
        ImageView comAvatar;
        @BindView(R.id.com_name)
        TextView comName;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.com_time)
        TextView comTime;
        @BindView(R.id.com_content)
        GifTextView comContent;
        @BindView(R.id.comment_likenum)
        TextView commentLikenum;

        public Viewholder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills the row from comments.get(pos) and sets its click and like handlers, which keep
         * the pos from this bind.
         */
        public void bind(final int pos) {
            BitmapUtils.INSTANCE.showCirImage(comAvatar, comments.get(pos).getHead_img_url());
            comName.setText(comments.get(pos).getNickname());
            comTime.setText(comments.get(pos).getCreate_time());
            comContent.setText(comments.get(pos).getContent());
            commentLikenum.setText(comments.get(pos).getZan());
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            final Drawable likedIcon = activity.getResources().getDrawable(R.mipmap.anwser_like);
            final Drawable unlikedIcon = activity.getResources().getDrawable(R.mipmap.ic_answer_unlike);
            // The reply list is hidden when the comment has no replies or hideChildComments is
            // set, yet its adapter is still replaced below.
            if (comments.get(pos).getChildren().size() == 0 || hideChildComments) {
                recyclerView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
            }
            // Passing pos lets a reply click report which comment it belongs to.
            recyclerView.setAdapter(new OtherCommentAdapter(comments.get(pos).getChildren(), pos));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ItemClickListener listener = itemClickListener;
                    if (null != listener) {
                        listener.onItemClick(v, pos);
                    }
                }
            });
            // Only the exact string "0" means not liked; any other value, null included, shows the
            // liked icon.
            if ("0".equals(comments.get(pos).getIs_zan())) {
                commentLikenum.setCompoundDrawablesRelativeWithIntrinsicBounds(unlikedIcon, null, null, null);
            } else {
                commentLikenum.setCompoundDrawablesRelativeWithIntrinsicBounds(likedIcon, null, null, null);
            }
            // The count is read once here, so each tap computes from the value at bind time, not
            // from later edits.
            final String zan = comments.get(pos).getZan();
            commentLikenum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For example, with zan "5" and is_zan "0", a tap shows the liked icon, stores
                    // "6" and calls OtherLike(0, pos); the text itself changes only when the
                    // handler refresh rebinds the row.
                    if ("0".equals(comments.get(pos).getIs_zan())) {
                        commentLikenum.setCompoundDrawablesRelativeWithIntrinsicBounds(likedIcon, null, null, null);
                        // Integer.parseInt throws NumberFormatException when the count is not a
                        // plain decimal integer.
                        int zanCount = Integer.parseInt(zan);
                        zanCount++;
                        comments.get(pos).setZan("" + zanCount);
                        OtherLike(0, pos);
                    } else {
                        commentLikenum.setCompoundDrawablesRelativeWithIntrinsicBounds(unlikedIcon, null, null, null);
                        int zanCount = Integer.parseInt(zan);
                        zanCount--;
                        comments.get(pos).setZan("" + zanCount);
                        // Type 1 marks an unlike, which revertLike undoes by adding one back.
                        OtherLike(1, pos);
                    }
                }
            });
        }
    }

    /**
     * A non-static inner class, so it can use the outer activity and childClickListener directly.
     */
    class OtherCommentAdapter extends RecyclerView.Adapter<OtherCommentAdapter.ViewComHolder> {
        private List<QuestionComment> Child;
        /**
         * Index of the owning comment in the outer list, reported with each reply click.
         */
        private int parentPositon;

        public OtherCommentAdapter(List<QuestionComment> otherComs, int parentPositon) {
            this.Child = otherComs;
            this.parentPositon = parentPositon;
        }

        @Override
        public void onBindViewHolder(ViewComHolder viewHolder, int i) {
            viewHolder.bind(i);

        }

        @Override
        public ViewComHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View inflate = LayoutInflater.from(activity).inflate(R.layout.answer_comment_childitem, viewGroup, false);
            return new ViewComHolder(inflate);
        }

        @Override
        public int getItemCount() {
            return Child == null ? 0 : Child.size();
        }

        public class ViewComHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_comment)
            TextView tvComment;
            @BindView(R.id.user_avatar)
            ImageView userAvatar;
            @BindView(R.id.child_name)
            TextView childName;

            public ViewComHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void bind(final int pos) {
                // With an empty or null URL the avatar view is left as it was.
                if (!TextUtils.isEmpty(Child.get(pos).getHead_img_url())) {
                    BitmapUtils.INSTANCE.showCirImage(userAvatar, Child.get(pos).getHead_img_url());
                }
                childName.setText(Child.get(pos).getNickname());
                // Nickname and content are HTML-escaped so any markup in them shows as text, and
                // String.valueOf turns a null into the text "null". Only the nickname part gets
                // the colored font.
                tvComment.setText(Html.fromHtml("回复" + " <font color='#3865A8'>" + TextUtils.htmlEncode(String.valueOf(Child.get(pos).getNickname())) + "：</font>" + TextUtils.htmlEncode(String.valueOf(Child.get(pos).getContent()))));
                itemView.setTag(R.id.tag_position, pos);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read at click time, so a listener set after binding still gets the
                        // event.
                        ChildClickListener listener = childClickListener;
                        if (null != listener) {
                            listener.onChildClick(v, parentPositon, pos);
                        }
                    }
                });
            }
        }
    }

    /**
     * Posts the comment id. Only a reply whose error field is 1 updates is_zan: type 0 sets "1",
     * any other type sets "0", and the list is then refreshed. Any other reply, or Error, undoes
     * the count change and refreshes the list.
     */
    private void OtherLike(final int type, final int pose) {
        final Map<String, String> map = new HashMap<>();
        map.put("id", comments.get(pose).getId());
        HttpUtils.postSigned(map, "https://www.app.example/index.php?r=api/version2/questionComment/Like", new StringResultCallback() {
            @Override
            public void Success(String result) {
                LogUtils.e(result);
                likeResult = GsonUtils.fromJson(result, Result.class);
                // An error value of 1 is the confirmed case, and the count already changed on tap
                // is kept.
                if (likeResult.getError() == 1) {
                    if (type == 0) {
                        comments.get(pose).setIs_zan("1");
                    } else {
                        comments.get(pose).setIs_zan("0");
                    }
                    // The refresh goes through the handler so notifyDataSetChanged runs on the
                    // adapter's thread, whichever thread delivers the reply.
                    handler.sendEmptyMessage(1002);
                } else {
                    revertLike(type, pose);
                }
            }

            @Override
            public void Error(Throwable ex) {
                revertLike(type, pose);
            }
        });
    }

    /**
     * Undoes the tap's count change using the current count, not the bind-time one. After a like
     * that raised it to "6", type 0 stores "5"; after an unlike that lowered it to "4", type 1
     * stores "5". is_zan is left unchanged, so the icon returns to its old state on refresh.
     */
    private void revertLike(int type, int pose) {
        QuestionComment comment = comments.get(pose);
        int count = Integer.parseInt(comment.getZan());
        comment.setZan("" + (type == 0 ? count - 1 : count + 1));
        handler.sendEmptyMessage(1002);
    }

    /**
     * Receives taps on a reply, with the index of its comment and the reply's own index.
     */
    public interface ChildClickListener {
        void onChildClick(View view, int parentPosition, int position);
    }

    /**
     * Receives taps on a whole comment row with that row's index.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
