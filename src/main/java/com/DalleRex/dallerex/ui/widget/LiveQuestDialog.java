/*
 * Shows a full-width dialog anchored to the bottom that lists quests, one row each with an avatar,
 * a name, the getJigou text and two actions. Callers build it, give it the list with setQuests and
 * the phone handler with setCallClickListener (both return the dialog for chaining), then show it.
 * onCreate inflates the layout and attaches an adapter that reads the quests field directly. The
 * chat action opens MessageChatActivity with a bundle built from the quest's user and the class
 * values given to the longer constructor. The phone action passes the row's phone number to the
 * shared listener as the clicked view's tag.
 */
package com.DalleRex.dallerex.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Classroom.Bean.QuestBean;
import com.DalleRex.dallerex.ui.chat.MessageChatActivity;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;

import java.util.List;

public class LiveQuestDialog extends Dialog {
    private Context context;
    /**
     * The adapter reads this field at layout and bind time, not a copy of it. It must be non-null
     * before the list first lays out, since getItemCount calls size on it.
     */
    List<QuestBean.Quest> quests;

    /**
     * One listener is shared by every row's phone action; the clicked view's tag tells it which
     * row's phone number to use.
     */
    View.OnClickListener callClickListener;

    private String classId;
    private String className;
    private String classImgPath;
    private String classPrice;
    private String rurl;
    private String msgType;

    RecyclerView recyclerView;
    /**
     * The class values are stored as given and copied into every chat launch bundle.
     */
    public LiveQuestDialog(Context context, String classId, String className, String classImgPath, String classPrice, String rurl, String msgType) {
        super(context, R.style.live_quest_dialog);
        this.context = context;
        this.classId = classId;
        this.className = className;
        this.classImgPath = classImgPath;
        this.classPrice = classPrice;
        this.msgType = msgType;
        this.rurl = rurl;
    }

    /**
     * With this constructor all class fields stay null, so chat launches from this dialog put null
     * class values in the bundle.
     */
    public LiveQuestDialog(Context context) {
        super(context, R.style.live_quest_dialog);
        this.context = context;
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.dialog_list_quest);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(new QuestAdapter());
    }

    public LiveQuestDialog setQuests(List<QuestBean.Quest> quests) {
        this.quests = quests;
        return this;
    }

    public LiveQuestDialog setCallClickListener(View.OnClickListener callClickListener) {
        this.callClickListener = callClickListener;
        return this;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_quest);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // Full width, content height and bottom gravity make the dialog sit along the bottom edge
        // of the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        // This must come after setContentView, because the list view is looked up inside the
        // inflated layout.
        initRecyclerView();
    }

    class QuestAdapter extends RecyclerView.Adapter<QuestAdapter.QuestHolder> {
        @Override
        public QuestHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new QuestHolder(LayoutInflater.from(context).inflate(R.layout.item_live_quest, parent, false));
        }

        @Override
        public void onBindViewHolder(QuestHolder holder, int position) {
            // The quest is fetched by position on each bind. A list replaced with setQuests after
            // showing is not announced to the adapter, so rows already bound keep their old
            // content.
            holder.bindData(quests.get(position));
        }

        @Override
        public int getItemCount() {
            return quests.size();
        }

        class QuestHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.phone_avatar)
            ImageView mPhoneAvatar;
            @BindView(R.id.phone_name)
            TextView mPhoneName;
            @BindView(R.id.phone_job)
            TextView mPhoneJob;
            @BindView(R.id.phone_call)
            LinearLayout mPhoneCall;
            @BindView(R.id.conversion_call)
            LinearLayout mConversionCall;

            QuestHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

            public void bindData(QuestBean.Quest quest) {
                BitmapUtils.INSTANCE.showCirImage(mPhoneAvatar,quest.getHead_img_url());
                mPhoneName.setText(quest.getName());
                mPhoneJob.setText(quest.getJigou());
                // A new listener is attached on every bind, so a recycled holder always opens chat
                // for the quest it currently shows, not an earlier one.
                mConversionCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", "0");
                        bundle.putString("name", quest.getName());
                        bundle.putString("type", "friend");
                        bundle.putString("touid", quest.getUser_id());
                        bundle.putString("classId", classId);
                        bundle.putString("className", className);
                        bundle.putString("classPrice", classPrice);
                        bundle.putString("classImgPath", classImgPath);
                        bundle.putString("rurl", rurl);
                        bundle.putString("msgType", msgType);
                        ActivityUtils.launchActivity(context, MessageChatActivity.class, bundle);
                    }
                });
                // The phone number travels with the view so the shared listener can dial it
                mPhoneCall.setTag(quest.getPhone());
                // If no call listener was set, this clears any handler, and the phone action does
                // nothing when tapped.
                mPhoneCall.setOnClickListener(callClickListener);
            }
        }
    }
}
