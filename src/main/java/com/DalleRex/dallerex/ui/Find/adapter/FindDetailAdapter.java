/*
 * Shows a list of comments, each with its own nested list of replies. Each comment row fills in
 * avatar, shortened name, time and content, then gives its reply list a new OneAdapter, which
 * copies the shared displayName and falls back to the outer comments list when a reply has no
 * target name. Clicks on comment text, the pop-up icon and reply rows go to listeners supplied
 * from outside, which identify the row through view tags.
 */
package com.DalleRex.dallerex.ui.Find.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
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
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.UserHomeActivity;
import com.DalleRex.dallerex.ui.Find.bean.FindDetailBean;
import com.DalleRex.dallerex.ui.chat.GifTextView;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class FindDetailAdapter extends RecyclerView.Adapter<FindDetailAdapter.FindDetailHolder> {

    Context context;

    List<FindDetailBean.CommentList> comments;

    /**
     * Read when a row is bound, so rows bound before the setter is called keep the old value,
     * which starts as null.
     */
    View.OnClickListener replyClickListener;

    /**
     * Attached to both the content view and the pop-up icon of each comment, with the comment
     * index as each view's tag.
     */
    View.OnClickListener commentClickListener;

    /**
     * Written by every bindComment call and copied by each OneAdapter when it is created. It holds the shortened name of the
     * most recently bound comment.
     */
    private String displayName;

    public Handler handler;

    public FindDetailAdapter(Context context, List<FindDetailBean.CommentList> comments) {
        this.context = context;
        this.comments = comments;
        handler = new Handler();
    }

    /**
     * Copies the new items into a fresh list, swaps it in and redraws all rows. The previous list
     * object is emptied first, so anything still holding it, such as the list first given to the
     * constructor, sees it become empty; the list passed here is not kept.
     */
    public void updateComments(List<FindDetailBean.CommentList> comments) {
        List<FindDetailBean.CommentList> plus = new ArrayList<>();
        plus.addAll(comments);
        this.comments.clear();
        this.comments = plus;
        notifyDataSetChanged();
    }

    @Override
    public FindDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_find_detail_comment, parent, false);
        return new FindDetailHolder(view);
    }

    @Override
    public void onBindViewHolder(FindDetailHolder holder, int position) {
        holder.bindComment(position);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    public void setReplyClickListener(View.OnClickListener replyClickListener) {
        this.replyClickListener = replyClickListener;
    }

    public void setCommentClickListener(View.OnClickListener commentClickListener) {
        this.commentClickListener = commentClickListener;
    }

    //回复
    class OneAdapter extends RecyclerView.Adapter<OneAdapter.OneHolder> {
        Context context;
        List<FindDetailBean.CommentOne> replies;
        int commentPosition;
        // Shortened name of this adapter's parent comment, taken when the adapter is created.
        final String displayName = FindDetailAdapter.this.displayName;

        /**
         * commentPosition is the parent comment's index in the outer list; it finds the fallback
         * name and is put on each reply row's tag.
         */
        public OneAdapter(Context context, List<FindDetailBean.CommentOne> replies, int commentPosition) {
            this.context = context;
            this.replies = replies;
            this.commentPosition = commentPosition;
        }

        @Override
        public OneHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_find_detail_comment_one, parent, false);
            return new OneHolder(view);
        }

        @Override
        public void onBindViewHolder(OneHolder holder, int position) {
            holder.bindReply(position);
        }

        @Override
        public int getItemCount() {
            return replies.size();
        }

        //如果uname为空则取该条主评论的name
        class OneHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_user_avatar)
            ImageView ivUserAvatar;
            @BindView(R.id.tv_one_name)
            TextView mOneName;
            @BindView(R.id.tv_comment)
            TextView tvComment;

            OneHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * Settles the reply's target name, then shows either the replier alone or "replier >
             * target", followed by the reply text prefixed with the target.
             */
            public void bindReply(int position) {
                FindDetailBean.CommentOne commentOne = replies.get(position);
                String toUname = commentOne.getUname();
                if (TextUtils.isEmpty(toUname)) {
                    // The fallback is the parent's full name from the outer list, not the
                    // shortened displayName.
                    toUname = OneAdapter.this.getOuter().comments.get(commentPosition).getName();
                }
                BitmapUtils.INSTANCE.showCirImage(ivUserAvatar, commentOne.getHead_img_url());
                // Example: parent "Tom" and a reply with empty uname give toUname "Tom", equal to
                // displayName, so only the replier's name shows; a reply with uname "Ann" shows
                // "replier > Ann".
                if (displayName.equals(toUname)) {
                    mOneName.setText(commentOne.getName());
                } else {
                    // Both names are HTML-escaped before Html.fromHtml, so markup in user names is
                    // shown as plain text.
                    mOneName.setText(Html.fromHtml(TextUtils.htmlEncode(String.valueOf(commentOne.getName())) + " <font color='#666666'>></font> " + TextUtils.htmlEncode(String.valueOf(toUname))));
                }

                // The content is escaped too; the target name is coloured blue and followed by a
                // full-width colon.
                tvComment.setText(Html.fromHtml("回复 <font color='#3865A8'>" + TextUtils.htmlEncode(String.valueOf(toUname)) + "：</font>" + TextUtils.htmlEncode(String.valueOf(commentOne.getContent()))));
                // comment_parent_position carries the parent comment index and the plain tag carries the reply
                // index. This lets one shared replyClickListener find both.
                itemView.setTag(R.id.comment_parent_position, commentPosition);
                itemView.setTag(position);
                itemView.setOnClickListener(replyClickListener);
            }
        }

        final FindDetailAdapter getOuter() {
            return FindDetailAdapter.this;
        }
    }

    //留言
    class FindDetailHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_avatar)
        ImageView mComAvatar;
        @BindView(R.id.pop_up)
        ImageView mComCom;
        @BindView(R.id.coment_user_name)
        TextView mComName;
        @BindView(R.id.coment_user_date)
        TextView mComTime;
        @BindView(R.id.comment_content)
        GifTextView mComContent;
        @BindView(R.id.comment_one_rv)
        RecyclerView mComOneRv;

        FindDetailHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Binds one comment row and rebuilds its reply list on every call, since a recycled holder
         * may have shown another comment.
         */
        public void bindComment(final int position) {
            final FindDetailBean.CommentList active = comments.get(position);

            BitmapUtils.INSTANCE.showCirImage(mComAvatar, active.getHead_img_url());
            // This write must happen before the OneAdapter below is constructed, because that
            // constructor captures the field's current value.
            displayName = active.getName();
            // Names over eight characters become the first eight plus "...", e.g. "abcdefghij"
            // becomes "abcdefgh..."; names of eight or fewer stay as they are.
            if (displayName.length() > 8) {
                displayName = displayName.substring(0, 8) + "...";
            }
            mComName.setText(displayName);

            mComTime.setText(active.getCreated_time());
            mComContent.setSpanText(handler, active.getContent(), true);
            mComContent.setText(active.getContent());

            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mComOneRv.setLayoutManager(layoutManager);
            // A null reply list hides the nested list; an empty list keeps it visible with no
            // rows.
            if (active.getOne() != null) {
                mComOneRv.setVisibility(View.VISIBLE);
                mComOneRv.setAdapter(new OneAdapter(context, active.getOne(), position));
            } else {
                mComOneRv.setVisibility(View.GONE);
            }

            // Tags carry the position at bind time, which commentClickListener reads to find the
            // comment.
            mComContent.setTag(position);
            mComContent.setOnClickListener(commentClickListener);
            mComCom.setTag(position);
            mComCom.setOnClickListener(commentClickListener);

            // The listener captures this row's comment, so tapping the avatar opens that author's
            // home page.
            mComAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUserHome(active.getUser_id());
                }
            });
        }
        /**
         * Passes the user id under the key "id" in the bundle given to
         * ActivityUtils.launchActivity for UserHomeActivity.
         */
        private void openUserHome(String userId) {
            Bundle bundle = new Bundle();
            bundle.putString("id", userId);
            ActivityUtils.launchActivity(context, UserHomeActivity.class, bundle);
        }
    }
}
