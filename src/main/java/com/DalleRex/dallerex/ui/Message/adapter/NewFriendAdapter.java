/*
 * Shows a RecyclerView list of new-friend suggestions. Each row has an avatar, a name, jigou and
 * job text, a qishu count, a like count, category tags and a mNewLikeTv button. onBindViewHolder
 * hands each NewFriendList bean to ViewHolder.bindData, which fills the row and attaches click
 * handlers that capture that bean. Tapping mNewLikeTv updates the bean and row at once, then posts
 * a signed request. A network error, or a reply whose error field is not 1, sets is_shouting back
 * to "0" and redraws every row. Tapping the row reads is_shouting at click time to choose between
 * the chat screen and the user home screen.
 */
package com.DalleRex.dallerex.ui.Message.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.UserHomeActivity;
import com.DalleRex.dallerex.ui.Classroom.Bean.LiveIndexBean;
import com.DalleRex.dallerex.ui.Message.bean.NewFriendBean;
import com.DalleRex.dallerex.ui.chat.MessageChatActivity;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.Result;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewFriendAdapter extends RecyclerView.Adapter<NewFriendAdapter.ViewHolder> {
    /**
     * replaceData clears and refills this same list object, so the list passed to the constructor
     * must be mutable and is changed in place.
     */
    List<NewFriendBean.NewFriendList> newFriends;
    Context context;

    public NewFriendAdapter(Context context, List<NewFriendBean.NewFriendList> newFriends) {
        this.context=context;
        this.newFriends=newFriends;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.new_friend_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindData(newFriends.get(position));
    }

    @Override
    public int getItemCount() {
        return newFriends.size();
    }

    public void replaceData(List<NewFriendBean.NewFriendList> newFriends){
        this.newFriends.clear();
        this.newFriends.addAll(newFriends);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.new_avatar)
        ImageView mNewAvatar;
        @BindView(R.id.new_name)
        TextView mNewName;
        @BindView(R.id.new_jigou_and_job)
        TextView mNewJigouAndJob;
        @BindView(R.id.new_qishu)
        TextView mNewQishu;
        @BindView(R.id.new_qishu_layout)
        LinearLayout mNewQishuLayout;
        @BindView(R.id.new_like)
        TextView mNewLike;
        @BindView(R.id.new_like_tv)
        TextView mNewLikeTv;
        @BindView(R.id.new_cat_fl)
        TagFlowLayout mNewCatFl;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindData(final NewFriendBean.NewFriendList bean){
            BitmapUtils.INSTANCE.showCirImage(mNewAvatar,bean.getHead_img_url());
            mNewName.setText(bean.getName());
            String jigou = bean.getJigou();
            String job = bean.getJob();

            // The line is shown only when both jigou and job are non-empty, e.g. jigou "A" and job
            // "B" give "A  B" with two spaces; if either is empty the view is hidden.
            if(!TextUtils.isEmpty(jigou)&&!TextUtils.isEmpty(job)){
                mNewJigouAndJob.setVisibility(View.VISIBLE);
                if(TextUtils.isEmpty(job)){
                    mNewJigouAndJob.setText(jigou);
                }else{
                    mNewJigouAndJob.setText(jigou+"  "+job);
                }
            }else{
                mNewJigouAndJob.setVisibility(View.GONE);
            }

            String qishu = bean.getLive_num();
            // Only the exact string "0" hides the qishu layout; any other value, including an
            // empty one, is shown as it is.
            if(qishu.equals("0")){
                mNewQishuLayout.setVisibility(View.GONE);
            }else{
                mNewQishuLayout.setVisibility(View.VISIBLE);
                mNewQishu.setText(qishu);
            }

            mNewLike.setText(bean.getBeishouting_num());
            String isLike = bean.getIs_shouting();
            // INVISIBLE rather than GONE keeps the button's space, so the row layout does not
            // shift after following. Both branches set visibility because holders are recycled.
            if(isLike.equals("1")){
                mNewLikeTv.setVisibility(View.INVISIBLE);
            }else{
                mNewLikeTv.setVisibility(View.VISIBLE);
            }

            List<LiveIndexBean.DataBean.Category> category = bean.getCatids_list();
            if(category!=null&&category.size()>0){
                mNewCatFl.setVisibility(View.VISIBLE);
                // A new TagAdapter is built on every bind; it inflates one new_friend_cat_item per
                // category and sets its cat_name.
                mNewCatFl.setAdapter(new TagAdapter<LiveIndexBean.DataBean.Category>(bean.getCatids_list())
                {
                    @Override
                    public View getView(FlowLayout parent, int position, LiveIndexBean.DataBean.Category o){
                        View view = LayoutInflater.from(context).inflate(R.layout.new_friend_cat_item, parent,false);
                        TextView textView = view.findViewById(R.id.cat_name);
                        textView.setText(o.getCat_name());
                        return view;
                    }
                });
                // With both listeners null, the tags react to neither selection nor taps.
                mNewCatFl.setOnSelectListener(null);
                mNewCatFl.setOnTagClickListener(null);
            }else{
                // A null or empty category list hides the tag layout, so a recycled row keeps no
                // tags from its previous bean.
                mNewCatFl.setVisibility(View.GONE);
            }

            //加关注
            mNewLikeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is updated before the request: the button is hidden, the flag set to
                    // "1", and the count text raised by one, e.g. "12" becomes "13". parseInt
                    // throws NumberFormatException on a non-numeric count.
                    mNewLikeTv.setVisibility(View.INVISIBLE);
                    Toast.makeText(context,"收听成功",Toast.LENGTH_SHORT).show();
                    bean.setIs_shouting("1");

                    // Only the text gets the incremented value; beishouting_num in the bean is
                    // left unchanged, so the redraw on the Error path shows the original count
                    // again.
                    String likeNum = bean.getBeishouting_num();
                    mNewLike.setText(Integer.parseInt(likeNum)+1+"");
                    String fid = bean.getUser_id();
                    String user_id = MyInfoManager.getInstance().getAppUserId();
                    // The request carries the current app user's id as user_id and this row's user
                    // id as fid.
                    Map<String,String> params = new HashMap<>();
                    params.put("user_id",user_id);
                    params.put("fid",fid);
                    String sendUrl = "https://www.service-host.example/index.php?r=api/version2/Live/Shouting";
                    HttpUtils.postSigned(params,sendUrl,new StringResultCallback(){

                        @Override
                        public void Error(Throwable e) {
                            // The rollback resets the flag and redraws the whole list, so bindData
                            // shows the button again from the bean rather than from this holder's
                            // views.
                            bean.setIs_shouting("0");
                            notifyDataSetChanged();
                            Toast.makeText(context,"收听失败",Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void Success(String response) {
                            // A refusal is undone like a failed request, on the main thread.
                            if(GsonUtils.fromJson(response, Result.class).getError()!=1){
                                mNewLikeTv.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The throwable passed is null; Error does not read it.
                                        Error(null);
                                    }
                                });
                            }
                        }
                    });
                }
            });

            //点击条目或点击聊天
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    String isShouting = bean.getIs_shouting();
                    // Because the flag is read at click time, after a follow tap the same row
                    // opens the chat without a rebind. Chat gets type "friend", the name, id "0"
                    // and the friend's id as touid; the home screen gets only id.
                    if(isShouting.equals("1")){
                        bundle.putString("type","friend");
                        bundle.putString("name",bean.getName());
                        bundle.putString("id","0");
                        bundle.putString("touid",bean.getUser_id());
                        ActivityUtils.launchActivity(context, MessageChatActivity.class,bundle);
                    }else{
                        bundle.putString("id",bean.getUser_id());
                        ActivityUtils.launchActivity(context, UserHomeActivity.class,bundle);
                    }
                }
            });

        }

    }
}
