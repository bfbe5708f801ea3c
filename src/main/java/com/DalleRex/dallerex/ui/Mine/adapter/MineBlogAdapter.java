/*
 * Lists the user's blog posts in a RecyclerView, each row showing time and content. Tapping a row
 * opens the detail screen with the post id. Tapping the delete icon asks for confirmation, then
 * posts a delete request. The post leaves the list only after the server's reply reports error 1,
 * and then every row is redrawn. The adapter reads and changes the same list the caller passed in,
 * and loadList refills that list in place.
 */
package com.DalleRex.dallerex.ui.Mine.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.interfaces.IHttpState;
import com.DalleRex.dallerex.ui.Find.Activity.FindDetailActivity;
import com.DalleRex.dallerex.ui.Mine.bean.MineBlogBean;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.Result;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineBlogAdapter extends RecyclerView.Adapter<MineBlogAdapter.MineBlogHolder>{
    Context mContext;
    /**
     * Stored by reference, so clear, addAll and remove here also change the list object the caller
     * handed to the constructor.
     */
    List<MineBlogBean.MineBlog> mList;

    public MineBlogAdapter(Context mContext, List<MineBlogBean.MineBlog> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public MineBlogHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false takes the RecyclerView's layout params without attaching
        // the view; RecyclerView attaches it itself.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.mine_blog_item, parent,false);
        MineBlogHolder home = new MineBlogHolder(inflate);
        return home;
    }

    @Override
    public void onBindViewHolder(MineBlogHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MineBlogHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.mine_blog_time)
        TextView mMineBlogTime;
        @BindView(R.id.mine_blog_content)
        TextView mMineBlogContent;
        @BindView(R.id.mine_blog_del)
        ImageView mMineBlogDel;

        MineBlogHolder(final View itemView) {
            super(itemView);
            // Fills the three @BindView fields through the generated binding; bind() relies on
            // them being set.
            ButterKnife.bind(this,itemView);
        }

        public void bind(int position) {
            MineBlogBean.MineBlog blog = mList.get(position);
            mMineBlogTime.setText(blog.getCreated_time());
            mMineBlogContent.setText(blog.getContent());
            // Listeners are set again on every bind because holders are recycled, and each new
            // listener replaces the one left from the previous position.
            setListener(position);
        }

        /**
         * The row tap uses the post fetched here at bind time. The delete path passes pos on and
         * reads mList again only once the user confirms.
         */
        private void setListener(final int pos) {
            final MineBlogBean.MineBlog mineBlog = mList.get(pos);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Bundle bundle = new Bundle();
                    bundle.putString("id", mineBlog.getId());
                    ActivityUtils.launchActivity(mContext, FindDetailActivity.class, bundle);
                }
            });
            mMineBlogDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击删除
                    new AlertView("", "确认删除这条动态？", null, null, new String[]{"确定", "取消"}, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // Index 0 is the first entry of the others array, "确定"; "取消" and
                            // dismissing the dialog do nothing.
                            if (position == 0) {
                                delList(pos);
                            }
                        }
                    })
                            .setCancelable(true).show();
                }
            });
        }

        /**
         * Posts the delete request and removes the item locally and refreshes only once the
         * request succeeds.
         */
        private void delList(final int position) {
            Map<String,String> map = new HashMap<>();
            // The server identifies the post by the pair of user id and blog id.
            map.put("user_id", MyInfoManager.getInstance().getAppUserId());
            // The item is taken now, while position still points at the item the user confirmed.
            final MineBlogBean.MineBlog blog = mList.get(position);
            map.put("blog_id",blog.getId());
            HttpUtils.Post(map, "https://www.api.example/index.php?r=api/version2/blog/Delete", new IHttpState() {
                @Override
                public void Success(final String result) {
                    // Runs off the main thread; a reply whose error is not 1 is a refusal.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (GsonUtils.toObj(result, Result.class).getError() != 1) {
                                Toast.makeText(mContext, "删除失败", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                            // Removing by object, not by index, still finds the confirmed post if
                            // other rows moved while the request was pending.
                            mList.remove(blog);
                            // A full refresh rebinds every row, so each listener again captures a
                            // position that matches the shortened list.
                            notifyDataSetChanged();
                        }
                    });
                }

                @Override
                public void Error(Throwable ex) {
                    // A transport failure shows the same message as a refusal and leaves the list
                    // untouched.
                    Toast.makeText(mContext, "删除失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
    /**
     * Replaces the contents of the shared list rather than the reference. Passing the adapter's
     * own list empties it, because it is cleared before the copy.
     */
    public void loadList(List<MineBlogBean.MineBlog> mineBlogs) {
        mList.clear();
        mList.addAll(mineBlogs);
        notifyDataSetChanged();
    }
}
