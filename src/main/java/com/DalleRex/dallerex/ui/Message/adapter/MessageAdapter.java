/*
 * Drives the chat list. Position 0 is a fixed header with group, friend and new-friend entries,
 * and each later position shows one conversation from the messages list, shifted by one. A tap
 * goes to the MessageActionListener. A long press opens a popup menu: read and delete update the
 * local list, notify the listener and post the change to the server, while complaint opens a
 * shared input dialog that submits through submitComplaint. The listener must be set before rows
 * are tapped.
 */
package com.DalleRex.dallerex.ui.Message.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Message.Activity.MessageFriendActivity;
import com.DalleRex.dallerex.ui.Message.Activity.MessageGroupActivity;
import com.DalleRex.dallerex.ui.Message.Activity.MessageNewFriendActivity;
import com.DalleRex.dallerex.ui.Message.bean.MessageBean;
import com.DalleRex.dallerex.ui.widget.ConfirmDialog;
import com.DalleRex.dallerex.ui.widget.InputDialog;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.example.zhouwei.library.CustomPopWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageAdapter extends RecyclerView.Adapter {
    Context context;
    List<MessageBean.MessageList> messages;
    /**
     * Callbacks for row actions, each receiving the affected conversation; onRead and onDelete
     * fire before the local list is changed.
     */
    public interface MessageActionListener {
        void onItemClick(MessageBean.MessageList message);
        void onRead(MessageBean.MessageList message);
        void onDelete(MessageBean.MessageList message);
    }

    public MessageAdapter(Context context, List<MessageBean.MessageList> messages) {
        this.context = context;
        this.messages = messages;
    }

    /**
     * Built on the first complaint tap and then reused by every row, so one dialog serves the
     * whole adapter.
     */
    private InputDialog complaintDialog;

    /**
     * Posts the current user's id and the typed reason as a signed request. A success result is
     * logged and then confirmed to the user, while an error is only logged.
     */
    private void submitComplaint(String reason){

        Map<String,String> params = new HashMap<>();
        // The user id is read from MyInfoManager at submit time, not when the adapter is built.
        params.put("user_id",MyInfoManager.getInstance().getAppUserId());
        params.put("content",reason);
        HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/user/complain", new StringResultCallback() {
            @Override
            public void Success(String result) {
                LogUtils.e(result);
                // Success runs off the main thread, where the dialog cannot be built.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        showSubmitSuccess();
                    }
                });
            }

            @Override
            public void Error(Throwable throwable) {
                LogUtils.e(String.valueOf(throwable));
            }
        });
    }

    private void showSubmitSuccess(){
        // The dialog's click handler does nothing, so the dialog only shows the notice under its
        // title.
        ConfirmDialog confirmDialog = new ConfirmDialog(context, R.style.Theme_AppCompat_Dialog,"提交已成功，预计5个工作日内审核，请耐心等待！","", new ConfirmDialog.DialogClickListener() {
            @Override
            public void onClick(Dialog mDialog, boolean positiveClick) {

            }
        });
        confirmDialog.setTitle("提示");
        confirmDialog.show();
    }

    @Override
    public int getItemCount() {
        // One extra row holds the header, so 3 messages give 4 rows.
        return messages.size() + 1;
    }

    public void appendMessages(List<MessageBean.MessageList> list){
        // Appends to the same list the adapter was built with, then redraws every row.
        messages.addAll(list);
        notifyDataSetChanged();
    }

    public void replaceMessages(List<MessageBean.MessageList> list){
        // Clears first and then reuses appendMessages, so only one full refresh is sent.
        messages.clear();
        appendMessages(list);
    }

    public MessageActionListener listener;

    public void setListener(MessageActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Type 0 is the header; for other rows the index moves back by one, so position 3 binds
        // messages.get(2).
        if (getItemViewType(position) == 0) {
            ((EntranceViewHolder) holder).bindClicks();
        } else {
            ((MessageHolder) holder).bind(messages.get(position - 1));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Must agree with getItemViewType: type 1 builds a conversation row, and anything else
        // builds the header.
        if (viewType == 1)
            return new MessageHolder(LayoutInflater.from(context).inflate(R.layout.message_item, parent, false));
        else
            return new EntranceViewHolder(LayoutInflater.from(context).inflate(R.layout.message_entrance, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return 0;
        else
            return 1;
    }

    /**
     * Holds the three header entries. bindClicks sets new listeners on every bind, and each
     * listener opens its screen with the adapter's context.
     */
    class EntranceViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout groupEntry;
        RelativeLayout newFriendEntry;
        RelativeLayout friendEntry;

        public EntranceViewHolder(View itemView) {
            super(itemView);
            groupEntry = itemView.findViewById(R.id.group_entry);
            newFriendEntry = itemView.findViewById(R.id.new_friend_entry);
            friendEntry = itemView.findViewById(R.id.friend_entry);
        }

        public void bindClicks() {
            groupEntry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    ActivityUtils.launchActivity(context, MessageGroupActivity.class, bundle);
                }
            });

            friendEntry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    ActivityUtils.launchActivity(context, MessageFriendActivity.class, bundle);
                }
            });

            newFriendEntry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.launchActivity(context, MessageNewFriendActivity.class);
                }
            });
        }
    }

    /**
     * Holds one conversation row and the popup last opened from it, so the menu actions can close
     * that popup.
     */
    class MessageHolder extends RecyclerView.ViewHolder {

        CustomPopWindow popupWindow;


        @BindView(R.id.avatar)
        ImageView mAvatar;
        @BindView(R.id.nick)
        TextView mNick;
        @BindView(R.id.content)
        TextView mContent;
        @BindView(R.id.time)
        TextView mTime;
        @BindView(R.id.group_avatar)
        GridView mGroupAvatar;

        @BindView(R.id.group)
        LinearLayout mGroup;

        @BindView(R.id.origin)
        TextView mUnreadNum;

        MessageHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Posts one action for the conversation, named by its id and group chat id. Type 1 marks
         * it read and any other value deletes it. The result is only logged and errors are
         * ignored, so local changes stay even when the server call fails.
         */
        private void sendMessageAction(MessageBean.MessageList message,int type){
            Map<String, String> params = new HashMap<>();
            params.put("user_id", MyInfoManager.getInstance().getAppUserId());
            params.put("groupid",message.getId());
            params.put("groupchatid",message.getGroupchat_id());
            params.put("app_id", "10");

            if (type == 1) {
                params.put("action", "message/msg-read");
            }else
                params.put("action", "message/delete-chat");
            HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/message/getData", new StringResultCallback() {
                @Override
                public void Success(String string) {
                    LogUtils.e(string);

                }

                @Override
                public void Error(Throwable throwable) {

                }
            });

        }

        /**
         * Types "1" and "3" show one rounded avatar and the user's name. Type "2" hides that
         * avatar while keeping its space, and shows a member grid titled with the group name, or
         * with the user name when no group info is given.
         */
        private void bindByType(MessageBean.MessageList message, String type) {
            if (type.equals("1") || type.equals("3")) {
                mAvatar.setVisibility(View.VISIBLE);
                mGroup.setVisibility(View.GONE);
                BitmapUtils.INSTANCE.showRoundImage(mAvatar, message.getHead_img_url());
                mNick.setText(message.getUsername());
            } else if (type.equals("2")) {
                mAvatar.setVisibility(View.INVISIBLE);
                mGroup.setVisibility(View.VISIBLE);

                if(message.getGroupchat_info()==null){
                    mNick.setText(message.getUsername());
                }else
                    mNick.setText(message.getGroupchat_info().getGroup_name());

                List<String> images = new ArrayList<>();
                // Collects one image URL per member, in list order, to feed the grid.
                for (MessageBean.GroupUserList user : message.getGroup_users_list()) {
                    images.add(user.getHead_img_url());
                }

                mGroupAvatar.setGravity(Gravity.CENTER);
                mGroupAvatar.setNumColumns(3);
                mGroupAvatar.setVerticalSpacing(1);
                mGroupAvatar.setHorizontalSpacing(1);
                mGroupAvatar.setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        return images.size();
                    }

                    @Override
                    public Object getItem(int pos) {
                        return images.get(pos);
                    }

                    @Override
                    public long getItemId(int pos) {
                        return pos;
                    }

                    @Override
                    public View getView(int pos, View view, ViewGroup listView) {
                        ImageView imageView = new ImageView(context);
                        // Each cell is a third of the grid's current width, matching the three
                        // columns; a 300 px grid gives 100 px cells.
                        int height = (mGroupAvatar.getWidth()) / 3;
                        imageView.setLayoutParams(new AbsListView.LayoutParams(height, height));
                        imageView.setScaleType(ImageView.ScaleType.CENTER);
                        BitmapUtils.INSTANCE.ShowBitmap(imageView, images.get(pos));
                        return imageView;
                    }
                });
            }
        }

        public void bind(final MessageBean.MessageList message) {
            bindByType(message, message.getType());
            mContent.setText(message.getLast_msg());
            mTime.setText(message.getLast_time());
            // Compares the unread count as text, so only the exact string "0" hides the badge.
            if(message.getNoread_num().equals("0"))
                mUnreadNum.setVisibility(View.GONE);
            else{
                mUnreadNum.setVisibility(View.VISIBLE);
                mUnreadNum.setText(message.getNoread_num());
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(message);
                    // Hides the badge right away without changing the stored count.
                    mUnreadNum.setVisibility(View.GONE);
                }
            });

            // A new menu view is inflated on each bind, and its handlers capture this row's
            // message.
            View menuView = LayoutInflater.from(context).inflate(R.layout.chat_list_menu,null);
            menuView.findViewById(R.id.menu_read).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null)
                        popupWindow.dissmiss();
                    listener.onRead(message);
                    // Clearing the count in the model before redrawing keeps the badge hidden
                    // after the row is bound again.
                    message.setNoread_num("0");
                    notifyDataSetChanged();
                    sendMessageAction(message,1);
                }
            });
            menuView.findViewById(R.id.menu_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null)
                        popupWindow.dissmiss();
                    listener.onDelete(message);
                    // Removes by object, so the rows below shift up when the list is redrawn.
                    messages.remove(message);
                    notifyDataSetChanged();
                    sendMessageAction(message,2);
                }
            });
            menuView.findViewById(R.id.menu_complaint).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null)
                        popupWindow.dissmiss();

                    // The dialog's submit handler passes the typed reason to submitComplaint.
                    if (complaintDialog == null) {
                        complaintDialog = new InputDialog(context,R.style.Theme_AppCompat_Dialog, new InputDialog.InputListener() {
                            @Override
                            public void onSubmit(Dialog mDialog,String reason) {
                                submitComplaint(reason);
                            }
                        },"请输入举报内容");
                    }

                    complaintDialog.show();
                }
            });

            // Each long press builds a new focusable popup centred on the row. Returning true
            // marks the long press as handled, so it does not also count as a click.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    CustomPopWindow.PopupWindowBuilder popupBuilder = new CustomPopWindow.PopupWindowBuilder(context);

                    popupBuilder.setView(menuView);
                    popupBuilder.setFocusable(true);
                    popupBuilder.setOutsideTouchable(true);
                    CustomPopWindow popWindow = popupBuilder.create();
                    popWindow.showAtLocation(itemView, Gravity.CENTER , 0 ,0);
                    popupWindow = popWindow;

                    return true;
                }
            });

        }
    }
}
