/*
 * Keeps the conversation rows in messages, which is shared with MessageAdapter, and keeps the
 * unread badge in step with them. onResume opens the chat socket and reloads the list, and
 * onHiddenChanged reloads when the tab is shown again. getData's callback only posts the new list
 * to handler, which hands it to the adapter and recounts the badge. The adapter's row actions call
 * back through MessageActionListener, and each one zeroes that row's unread count locally before
 * recounting.
 */
package com.DalleRex.dallerex.ui.Message;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Message.adapter.MessageAdapter;
import com.DalleRex.dallerex.ui.Message.bean.MessageBean;
import com.DalleRex.dallerex.ui.chat.ChatSocket;
import com.DalleRex.dallerex.ui.chat.MessageChatActivity;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The message tab: the conversation list (MessageAdapter) from message/getList, reloaded whenever
 * the tab shows, with the total of unread messages on the tab's badge (tab_unread_num).
 */
public class MessageFragment extends Fragment implements MessageAdapter.MessageActionListener {
    private MessageAdapter adapter;
    /**
     * The adapter is given this same list object, and showUnread sums this list for the badge.
     */
    private List<MessageBean.MessageList> messages = new ArrayList<>();

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // adapter is null until onCreateView has run, so a list that arrives before then is
            // dropped.
            if (msg.what == 1 && adapter != null) {
                adapter.replaceMessages((List<MessageBean.MessageList>) msg.obj);
                showUnread();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        RecyclerView list = view.findViewById(R.id.message_content_rv);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MessageAdapter(getActivity(), messages);
        adapter.setListener(this);
        list.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, ahead of the list request.
        ChatSocket.open();
        getData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getData();
        }
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", MyInfoManager.getInstance().getAppUserId());
        map.put("app_id", "10");
        map.put("action", "message/chat-list");
        // Failures are silent: Error does nothing, and an answer without error 1, data or list is
        // ignored. In both cases the rows already shown stay.
        HttpUtils.postSigned(map, "https://www.chatapp.example/index.php?r=api/version2/message/getList", new StringResultCallback() {
            @Override
            public void Success(String result) {
                MessageBean bean = GsonUtils.fromJson(result, MessageBean.class);
                if (bean != null && bean.getError() == 1 && bean.getData() != null && bean.getData().getList() != null) {
                    handler.sendMessage(handler.obtainMessage(1, bean.getData().getList()));
                }
            }

            @Override
            public void Error(Throwable ex) {
            }
        });
    }

    @Override
    public void onItemClick(MessageBean.MessageList message) {
        Bundle bundle = new Bundle();
        bundle.putString("id", message.getId());
        // Type '2' opens a group chat named after the group, falling back to the row's username
        // when groupchat_info is absent. Any other type opens a one-to-one chat, which also needs
        // touid.
        if ("2".equals(message.getType())) {
            bundle.putString("type", "group");
            bundle.putString("name", message.getGroupchat_info() != null ? message.getGroupchat_info().getGroup_name() : message.getUsername());
        } else {
            bundle.putString("type", "friend");
            bundle.putString("name", message.getUsername());
            bundle.putString("touid", message.getTouid());
        }
        // The count is zeroed and the badge recounted before the chat opens, so the tab's number
        // drops at once without waiting for a reload.
        message.setNoread_num("0");
        showUnread();
        ActivityUtils.launchActivity(getActivity(), MessageChatActivity.class, bundle);
    }

    @Override
    public void onRead(MessageBean.MessageList message) {
        message.setNoread_num("0");
        showUnread();
    }

    @Override
    public void onDelete(MessageBean.MessageList message) {
        // Zeroing the count before recounting keeps a deleted row's unread messages off the badge,
        // even if the row is still in messages.
        message.setNoread_num("0");
        showUnread();
    }

    /**
     * The sum of the rows' unread counts on the message tab's badge; hidden at 0.
     */
    private void showUnread() {
        int total = 0;
        for (MessageBean.MessageList m : messages) {
            try {
                // A null or non-numeric count throws NumberFormatException and adds nothing. For
                // example, counts '3', 'x' and '120' give 123, which is shown as '99+'.
                total += Integer.parseInt(m.getNoread_num());
            } catch (NumberFormatException ignored) {
            }
        }
        // The badge is in the hosting activity's layout. With no activity, or no TextView with
        // that id, nothing is updated.
        View tab = getActivity() == null ? null : getActivity().findViewById(R.id.tab_unread_num);
        if (tab instanceof TextView) {
            tab.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
            ((TextView) tab).setText(total > 99 ? "99+" : String.valueOf(total));
        }
    }
}
