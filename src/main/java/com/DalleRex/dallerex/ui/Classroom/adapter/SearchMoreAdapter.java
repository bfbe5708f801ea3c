/*
 * Feeds a RecyclerView with one kind of search result, chosen by the type string given at
 * construction: followable users, live rooms, recorded videos, topics, short videos, training
 * courses or articles. Results arrive through resetData or appendData, which copy every list of a
 * SearchData into seven lists, but only the list matching type is counted, inflated and bound.
 * Each inner holder fills its row views and attaches click handlers that open a detail screen with
 * ids in a Bundle. The user and short-video rows also change follow or like state locally at once,
 * rebind through notifyDataSetChanged and post the change to the server.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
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
import com.DalleRex.dallerex.aliyunplayer.DensityUtils;
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity.SpecialNewDetailActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity.TeachDetailActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.HrefActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.UserHomeActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.VideoDetailActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.WktDetailsActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.ZhiHuiSchoolActivity;
import com.DalleRex.dallerex.ui.Classroom.Bean.LiveIndexBean;
import com.DalleRex.dallerex.ui.Classroom.Bean.SearchBean;
import com.DalleRex.dallerex.ui.Find.Activity.FindVerticalVideoActivity;
import com.DalleRex.dallerex.ui.Find.bean.FindIndexBean;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.Result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchMoreAdapter extends RecyclerView.Adapter {
    /**
     * One list per result kind. All seven are filled on each append, but getItemCount and
     * onBindViewHolder read only the one selected by type.
     */
    private List<SearchBean.TeachList> specialList=new ArrayList<>();
    private List<SearchBean.LiveList> liveList=new ArrayList<>();
    private List<SearchBean.VideoList> videoList=new ArrayList<>();
    private List<SearchBean.ZhuantiList> zhuantiList=new ArrayList<>();
    private List<LiveIndexBean.Article> articleList=new ArrayList<>();
    private List<FindIndexBean.BlogDataBean.DynamicBean> shortVideoList=new ArrayList<>();
    private List<LiveIndexBean.ZhiHuiSchool> trainCourseList=new ArrayList<>();

    /**
     * context inflates rows, loads colours and launches activities. type is compared with fixed
     * strings in three methods, and an unknown value gives an empty list.
     */
    Context context;
    String type;

    /**
     * Rows stay empty until resetData or appendData runs. type must be non-null, because each
     * dispatch method calls type.equals on it.
     */
    public SearchMoreAdapter(Context context, String type, SearchBean.SearchData searchData) {
        this.context = context;
        this.type = type;
        new Handler();
    }

    /**
     * Adds each list of info to the end of the matching field list, then redraws all rows with one
     * notifyDataSetChanged. Each getter must return a list, since ArrayList.addAll throws
     * NullPointerException on null, and a throw partway leaves the earlier lists already extended.
     * Duplicates are not filtered, so appending the same page twice shows its rows twice.
     */
    public void appendData(SearchBean.SearchData info) {
        specialList.addAll(info.getSpecial_list());
        liveList.addAll(info.getLive_list());
        videoList.addAll(info.getVideo_list());
        zhuantiList.addAll(info.getZhuanti_list());
        articleList.addAll(info.getArticle_list());
        shortVideoList.addAll(info.getShort_video_list());
        trainCourseList.addAll(info.getTrain_course_list());
        notifyDataSetChanged();
    }


    /**
     * Empties all seven lists first, so a new search replaces the old rows rather than extending
     * them; appendData then refreshes the view once, so no separate notify is needed here.
     */
    public void resetData(SearchBean.SearchData info) {
        specialList.clear();
        liveList.clear();
        videoList.clear();
        zhuantiList.clear();
        articleList.clear();
        shortVideoList.clear();
        trainCourseList.clear();
        appendData(info);
    }

    /**
     * Returns the size of the list chosen by type. Any string other than the seven known ones
     * yields 0, so nothing is created or bound for it.
     */
    @Override
    public int getItemCount() {
        if (type.equals("special")) {
            return specialList.size();
        } else if (type.equals("live")) {
            return liveList.size();
        } else if (type.equals("video")) {
            return videoList.size();
        } else if (type.equals("zhuanti")) {
            return zhuantiList.size();

        } else if (type.equals("short_video")) {
            return shortVideoList.size();

        } else if (type.equals("train_course")) {
            return trainCourseList.size();
        } else if (type.equals("article")) {
            return articleList.size();

        } else {
            return 0;
        }

    }

    /**
     * Casts holder using the same type test that onCreateViewHolder used; the cast matches only
     * because type stays fixed for the adapter's life. position indexes the selected list
     * directly, and the count from getItemCount keeps it in range.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (type.equals("special")) {
            ((SpecialHolder) holder).bind(specialList.get(position));
        } else if (type.equals("live")) {
            ((LiveHolder) holder).bind(liveList.get(position));
        } else if (type.equals("video")) {
            ((VideoHolder) holder).bind(videoList.get(position));
        } else if (type.equals("zhuanti")) {
            ((ZhuantiHolder) holder).bind(zhuantiList.get(position));
        } else if (type.equals("short_video")) {
            ((ShortVideoHolder) holder).bind(shortVideoList.get(position),position);
        } else if (type.equals("train_course")) {
            ((ZhihuiHolder) holder).bind(trainCourseList.get(position));
        } else if (type.equals("article")) {
            ((ArticleHolder) holder).bindArticle(articleList.get(position),position);
        }
    }

    /**
     * Inflates a layout and wraps it in the holder for type, ignoring viewType. "live" and "video"
     * share one layout but get separate holder classes. The final else covers "article" and any
     * unknown type alike; for an unknown type getItemCount is 0, so this branch is not reached.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        if (type.equals("special")) {
            view = LayoutInflater.from(context).inflate(R.layout.item_search_special, parent, false);
            return new SpecialHolder(view);
        } else if (type.equals("zhuanti")) {
            view = LayoutInflater.from(context).inflate(R.layout.item_search_zhuanti, parent, false);
            return new ZhuantiHolder(view);
        } else if (type.equals("live") || type.equals("video")) {
            view = LayoutInflater.from(context).inflate(R.layout.item_search_video, parent, false);
            if (type.equals("live")) {
                return new LiveHolder(view);
            } else {
                return new VideoHolder(view);
            }
        } else if (type.equals("short_video")) {
            view = LayoutInflater.from(context).inflate(R.layout.item_find_index_data, parent, false);
            return new ShortVideoHolder(view);
        } else if (type.equals("train_course")) {
            view = LayoutInflater.from(context).inflate(R.layout.item_main_zhihuixuetang, parent, false);
            return new ZhihuiHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_main_quest, parent, false);
            return new ArticleHolder(view);
        }
    }

    /**
     * Row for a followable user: avatar, name, job, two counts, an approval badge and a follow
     * toggle. The toggle's state lives in the TeachList item's is_shouting string, where "0" means
     * not followed.
     */
    class SpecialHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_special_avatar)
        ImageView mSpecialAvatar;
        @BindView(R.id.item_special_name)
        TextView mSpecialName;
        @BindView(R.id.item_special_job)
        TextView mSpecialJob;
        @BindView(R.id.item_special_share_num)
        TextView mSpecialShareNum;
        @BindView(R.id.item_special_like_num)
        TextView mSpecialLikeNum;
        @BindView(R.id.item_special_like_icon)
        ImageView mSpecialLikeIcon;
        @BindView(R.id.item_special_like_text)
        TextView mSpecialLikeText;
        @BindView(R.id.item_special_like_layout)
        LinearLayout mSpecialLikeLayout;
        @BindView(R.id.iv_approve)
        ImageView ivApprove;

        SpecialHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(SearchBean.TeachList teach) {
            // Listeners are reattached on every bind because a recycled holder may show another
            // item; each listener captures the current teach.
            setClickListeners(teach);

            BitmapUtils.INSTANCE.showCirImage(mSpecialAvatar, teach.getHead_img_url());

            mSpecialName.setText(teach.getName());
            // A job is shown in parentheses, e.g. "Teacher" becomes "(Teacher)". An empty or null
            // job hides the view with GONE, so it takes no space.
            if (!TextUtils.isEmpty(teach.getJob())) {
                mSpecialJob.setVisibility(View.VISIBLE);
                mSpecialJob.setText("(" + teach.getJob() + ")");
            } else {
                mSpecialJob.setVisibility(View.GONE);
            }
            mSpecialShareNum.setText(teach.getLive_num());
            mSpecialLikeNum.setText(teach.getBeishouting_num());
            // is_shouting must be non-null here. Only "0" counts as not followed, so any other
            // value, including "1", shows the selected icon and the followed label.
            if (teach.getIs_shouting().equals("0")) {
                mSpecialLikeIcon.setImageResource(R.mipmap.icon_like_nomal);
                mSpecialLikeText.setText("关注");
            } else {
                mSpecialLikeIcon.setImageResource(R.mipmap.icon_like_select);
                mSpecialLikeText.setText("已关注");
            }

            // Only a non-empty icon shows the badge as a circular image. An empty string hides it,
            // and a null icon changes nothing on the view.
            if (teach.getIcon() != null) {
                if (!teach.getIcon().equals("")) {
                    ivApprove.setVisibility(View.VISIBLE);
                    BitmapUtils.INSTANCE.showCirImage(ivApprove, teach.getIcon());
                } else {
                    ivApprove.setVisibility(View.GONE);
                }
            }
        }

        /**
         * The whole row opens the user's home page with the user id under "id"; the like area
         * toggles follow state.
         */
        private void setClickListeners(SearchBean.TeachList teach) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", teach.getUser_id());
                    ActivityUtils.launchActivity(context, UserHomeActivity.class, bundle);
                }
            });

            mSpecialLikeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle is optimistic: the icon, label, toast and the item's flag all
                    // change before the request is sent.
                    if (teach.getIs_shouting().equals("0")) {
                        mSpecialLikeIcon.setImageResource(R.mipmap.icon_like_select);
                        mSpecialLikeText.setText("已关注");
                        Toast.makeText(context, "关注成功", Toast.LENGTH_SHORT).show();
                        teach.setIs_shouting("1");
                    } else {
                        mSpecialLikeIcon.setImageResource(R.mipmap.icon_like_nomal);
                        mSpecialLikeText.setText("关注");
                        Toast.makeText(context, "取消成功", Toast.LENGTH_SHORT).show();
                        teach.setIs_shouting("0");
                    }
                    // Called after the flag flip, so followUser sees the new state. The request
                    // itself carries only the two ids, not the desired state.
                    followUser(teach);
                }
            });
        }

        /**
         * Sends the signed-in user's id as user_id and the row's user as fid. A failed or refused
         * request turns the row's flag back.
         */
        private void followUser(final SearchBean.TeachList teach) {
            Map<String, String> params = new HashMap<>();
            params.put("user_id", MyInfoManager.getInstance().getAppUserId());
            params.put("fid", teach.getUser_id());
            // The outcome arrives through the callback. A parsed Result whose error field equals 1
            // leaves the new state in place; any other value is handled as a failure.
            HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/Live/Shouting", new StringResultCallback() {
                @Override
                public void Success(String jsonData) {
                    // A refusal is undone like a failed request, on the main thread.
                    if (GsonUtils.fromJson(jsonData, Result.class).getError() != 1) {
                        mSpecialLikeLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                Error(null);
                            }
                        });
                    }
                }

                @Override
                public void Error(Throwable throwable) {
                    // Flips the flag back, e.g. "1" after a failed follow returns to "0".
                    // notifyDataSetChanged then rebinds every row, so the icon and label, which
                    // the listener already changed directly, match the restored flag.
                    teach.setIs_shouting(teach.getIs_shouting().equals("0") ? "1" : "0");
                    notifyDataSetChanged();
                    Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Row for a live room in the shared video layout. Tapping opens WktDetailsActivity with the
     * room id under "uid" and the room name as title.
     */
    class LiveHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.search_video_cover)
        ImageView mSearchVideoCover;
        @BindView(R.id.search_video_name)
        TextView mSearchVideoName;
        @BindView(R.id.search_video_job_name)
        TextView mSearchVideoJobName;
        @BindView(R.id.search_video_time)
        TextView mSearchVideoTime;
        @BindView(R.id.search_video_num)
        TextView mSearchVideoNum;
        @BindView(R.id.search_video_price)
        TextView mSearchVideoPrice;

        LiveHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(SearchBean.LiveList live) {

            //设置宽高
            ViewGroup.LayoutParams layoutParams = mSearchVideoCover.getLayoutParams();
            // The cover is a third of the screen width less 20 dp, and its height keeps 16:9 with
            // integer division. Example: screenWidth 1080 and 20 dp = 60 px give (1080 - 60) / 3 =
            // 340 wide and 340 * 9 / 16 = 191 high.
            int width = (MyApplication.screenWidth - DensityUtils.dip2px(context, 20.0F)) / 3;
            layoutParams.width = width;
            layoutParams.height = width * 9 / 16;
            mSearchVideoCover.setLayoutParams(layoutParams);
            BitmapUtils.INSTANCE.ShowBitmap(mSearchVideoCover, live.getImg_url());
            // qishu "0" shows the name alone; any other value prefixes the issue number, e.g.
            // qishu "3" gives "【第3期】. " before the name. A null qishu throws here.
            if(live.getQishu().equals("0")){
                mSearchVideoJobName.setText(live.getName());
            }else{
                mSearchVideoJobName.setText("【第"+live.getQishu()+"期】. "+live.getName());
            }
            // Only the exact strings "0" and "0.00" count as free. Any other value, such as
            // "9.90", is shown as "￥9.90".
            if (live.getFee_money().equals("0") || live.getFee_money().equals("0.00")) {
                mSearchVideoPrice.setText("免费");
            } else {
                mSearchVideoPrice.setText("￥" + live.getFee_money());
            }
            mSearchVideoName.setText(live.getRoom_name());
            mSearchVideoTime.setText(live.getTime_info());

            mSearchVideoNum.setText(" . "+live.getTotal_users() + "人");

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle=new Bundle();
                    bundle.putString("uid",live.getId());
                    bundle.putString("title",live.getRoom_name());
                    ActivityUtils.launchActivity(context, WktDetailsActivity.class,bundle);
                }
            });
        }
    }

    /**
     * Row for a recorded video in the same layout as live rows. Unlike LiveHolder, it takes its
     * count from my_total_users and passes that count, the id as "room_id" and the title to
     * VideoDetailActivity.
     */
    class VideoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.search_video_cover)
        ImageView mSearchVideoCover;
        @BindView(R.id.search_video_name)
        TextView mSearchVideoName;
        @BindView(R.id.search_video_job_name)
        TextView mSearchVideoJobName;
        @BindView(R.id.search_video_time)
        TextView mSearchVideoTime;
        @BindView(R.id.search_video_num)
        TextView mSearchVideoNum;
        @BindView(R.id.search_video_price)
        TextView mSearchVideoPrice;


        VideoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(SearchBean.VideoList info) {
            //设置宽高
            ViewGroup.LayoutParams layoutParams = mSearchVideoCover.getLayoutParams();
            // Same third-of-screen, 16:9 cover sizing as LiveHolder.
            int width = (MyApplication.screenWidth - DensityUtils.dip2px(context, 20.0F)) / 3;
            layoutParams.width = width;
            layoutParams.height = width * 9 / 16;
            mSearchVideoCover.setLayoutParams(layoutParams);
            BitmapUtils.INSTANCE.ShowBitmap(mSearchVideoCover, info.getImg_url());
            mSearchVideoName.setText(info.getRoom_name());

            mSearchVideoJobName.setText(info.getName());
            mSearchVideoTime.setText(info.getTime_info());
            mSearchVideoNum.setText(" . ".toString() + info.getMy_total_users() + "人");
            // The free label appears only for "0" or "0.00", and fee_money must be non-null.
            if (info.getFee_money().equals("0") || info.getFee_money().equals("0.00")) {
                mSearchVideoPrice.setText("免费");
            } else {
                mSearchVideoPrice.setText("￥" + info.getFee_money());
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("room_id", info.getId());
                    bundle.putString("title", info.getRoom_name());
                    bundle.putString("total_users",info.getMy_total_users());
                    ActivityUtils.launchActivity(context, VideoDetailActivity.class, bundle);
                }
            });

        }
    }

    /**
     * Row for a topic or course item; the item's type field decides which detail screen a tap
     * opens.
     */
    class ZhuantiHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.search_zhuanti_cover)
        ImageView mSearchZhuantiCover;
        @BindView(R.id.search_zhuanti_name)
        TextView mSearchZhuantiName;
        @BindView(R.id.search_zhuanti_job_name)
        TextView mSearchZhuantiJobName;
        @BindView(R.id.search_zhuanti_time)
        TextView mSearchZhuantiTime;
        @BindView(R.id.search_zhuanti_num)
        TextView mSearchZhuantiNum;
        @BindView(R.id.search_zhuanti_price)
        TextView mSearchZhuantiPrice;

        ZhuantiHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(SearchBean.ZhuantiList zhuanti) {
            //设置宽高
            ViewGroup.LayoutParams layoutParams = mSearchZhuantiCover.getLayoutParams();
            // Same sizing as the video rows: a third of the screen width less 20 dp, at 16:9.
            int width = (MyApplication.screenWidth - DensityUtils.dip2px(context, 20.0F)) / 3;
            layoutParams.width = width;
            layoutParams.height = width * 9 / 16;
            mSearchZhuantiCover.setLayoutParams(layoutParams);
            BitmapUtils.INSTANCE.ShowBitmap(mSearchZhuantiCover, zhuanti.getImg_path());
            mSearchZhuantiJobName.setText(zhuanti.getName());
            mSearchZhuantiName.setText(zhuanti.getSpecial_name());
            mSearchZhuantiTime.setText(zhuanti.getCount_room() + "节");
            // A count_room of "0" hides the lesson count and swaps the " . " separator for two
            // spaces, so the buyer count does not start with a dot beside a hidden view. For
            // example, "5" shows "5节" and then " . 12人".
            if (zhuanti.getCount_room().equals("0")) {
                mSearchZhuantiTime.setVisibility(View.GONE);
                mSearchZhuantiNum.setText("  "+zhuanti.getBuycounts() + "人");
            } else {
                mSearchZhuantiTime.setVisibility(View.VISIBLE);
                mSearchZhuantiNum.setText(" . "+zhuanti.getBuycounts() + "人");
            }

            // Like fee_money elsewhere, price counts as free only when it is exactly "0" or
            // "0.00".
            if (zhuanti.getPrice().equals("0") || zhuanti.getPrice().equals("0.00")) {
                mSearchZhuantiPrice.setText("免费");
            } else {
                mSearchZhuantiPrice.setText("￥" + zhuanti.getPrice());
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", zhuanti.getId());
                    // type "1" opens the topic screen with id and title. Every other value,
                    // including an empty one, opens the course screen with id alone. A null type
                    // throws.
                    if(zhuanti.getType().equals("1")) {
                        //是专题，跳转专题详情
                        bundle.putString("title",zhuanti.getSpecial_name());
                        ActivityUtils.launchActivity(context, SpecialNewDetailActivity.class, bundle);
                    }else {
                        //是课程，跳转课程详情
                        ActivityUtils.launchActivity(context, TeachDetailActivity.class, bundle);
                    }
                }
            });
        }
    }

    /**
     * Row for a training course: cover, issue number, title, optional description, teacher and a
     * time-and-city line. Tapping opens ZhiHuiSchoolActivity with the id.
     */
    class ZhihuiHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_school_cover)
        ImageView ivSchoolCover;
        @BindView(R.id.tv_qi)
        TextView tvQi;
        @BindView(R.id.m_school_status)
        TextView mSchoolStatus;
        @BindView(R.id.m_school_title)
        TextView mSchoolTitle;
        @BindView(R.id.m_school_context)
        TextView mSchoolContext;
        @BindView(R.id.m_school_teacher)
        TextView mSchoolTeacher;
        @BindView(R.id.m_school_money)
        TextView mSchoolMoney;
        @BindView(R.id.m_school_address)
        TextView mSchoolAddress;

        public ZhihuiHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(LiveIndexBean.ZhiHuiSchool school) {
            // The cover is a third of the screen less 20 dp, with its height scaled by 866/700, a
            // portrait shape. Example: a width of 340 gives 340 * 866 / 700 = 420 after integer
            // division.
            int width = (MyApplication.screenWidth - DensityUtils.dip2px(context, 20.0F)) / 3;
            ViewGroup.LayoutParams layoutParams = ivSchoolCover.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = width * 866 / 700;
            ivSchoolCover.setLayoutParams(layoutParams);
            BitmapUtils.INSTANCE.showRoundImage(ivSchoolCover, school.getImg_path());
            tvQi.setText("第" + school.getQishu() + "期");
            mSchoolTitle.setText(school.getTitle());
            // A null or empty description hides its view with GONE; otherwise the view is shown,
            // so a recycled holder always matches the current item.
            if (school.getShare_desc() != null && !school.getShare_desc().equals("")) {
                mSchoolContext.setVisibility(View.VISIBLE);
                mSchoolContext.setText(school.getShare_desc());
            } else {
                mSchoolContext.setVisibility(View.GONE);
            }
            mSchoolTeacher.setText("主讲专家：" + school.getTeacher());
            // String concatenation prints a null time or city as the word null.
            mSchoolAddress.setText(" / " + school.getTime() + " • " + school.getCity());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String id = school.getId();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    ActivityUtils.launchActivity(context, ZhiHuiSchoolActivity.class, bundle);
                }
            });
        }
    }

    /**
     * Row for an article; it is also the holder used for any type the adapter does not name. A tap
     * opens HrefActivity with the article url under "href".
     */
    class ArticleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.quest_img)
        ImageView mQuestImg;
        @BindView(R.id.quest_title)
        TextView mQuestTitle;
        @BindView(R.id.quest_content)
        TextView mQuestContent;
        @BindView(R.id.quest_user_img)
        ImageView mQuestUserImg;
        @BindView(R.id.quest_name)
        TextView mQuestName;

        public ArticleHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        public void bindArticle(LiveIndexBean.Article data, int position) {
            mQuestTitle.setText(data.getTitle());
            mQuestContent.setText(data.getNote());
            // The user image is hidden for every article. The name line instead joins source,
            // creation time and read count; e.g. source "News", time "10:00" and read "8" give
            // "News  10:00  8人已读".
            mQuestUserImg.setVisibility(View.GONE);
            mQuestName.setText(data.getSource() + "  " + data.getCreate_time() + "  " + data.getRead() + "人已读");
            // Only a non-null, non-empty img makes the picture visible. Otherwise it is set GONE,
            // so the text fills the row and a recycled view drops the old picture.
            if (data.getImg() != null && !data.getImg().equals("")) {
                mQuestImg.setVisibility(View.VISIBLE);
                BitmapUtils.INSTANCE.showRoundImage(mQuestImg, data.getImg());
                //设置最大宽度和高度
                ViewGroup.LayoutParams layoutParams = mQuestImg.getLayoutParams();
                // Same third-of-screen, 16:9 size as the video rows, e.g. 340 by 191 on a 1080 px
                // screen with 20 dp = 60 px.
                int width = (MyApplication.screenWidth - DensityUtils.dip2px(context, 20.0F)) / 3;
                layoutParams.width = width;
                layoutParams.height = width * 9 / 16;
                mQuestImg.setLayoutParams(layoutParams);

                // Caps the view at half the screen width, e.g. 540 px on a 1080 px screen, which
                // is above the 191 px height just set.
                mQuestImg.setMaxHeight(MyApplication.getInstance().screenWidth / 2);
            } else {
                mQuestImg.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle b = new Bundle();
                    b.putString("href", data.getUrl());

                    ActivityUtils.launchActivity(context, HrefActivity.class, b);

                }
            });
        }
    }

    /**
     * Tile for a short post, either a video or an image set. The cover is sized from the media's
     * own dimensions, and the tile shows the author, a visit count and a like toggle kept in the
     * item's isPraise and praise strings.
     */
    class ShortVideoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.find_cover_img)
        ImageView findCoverImg;
        @BindView(R.id.find_video_content)
        TextView findVideoContent;
        @BindView(R.id.find_video_user_avatar)
        ImageView findVideoUserAvatar;
        @BindView(R.id.tv_player_num)
        TextView tvPlayerNum;
        @BindView(R.id.tv_find_video_user_name)
        TextView tvFindVideoUserName;

        @BindView(R.id.find_video_liks_img)
        ImageView findVideoLiksImg;
        @BindView(R.id.rela_cover_layout)
        CardView relaCoverLayout;
        @BindView(R.id.tv_find_video_likes)
        TextView tvFindVideoLikes;
        @BindView(R.id.video_like_layout)
        LinearLayout videoLikeLayout;

        public ShortVideoHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(FindIndexBean.BlogDataBean.DynamicBean info, int position) {

            // A post with video_info uses its cover dimensions and also resizes the CardView
            // wrapper. Otherwise the first entry of the image list supplies them, and an empty
            // list throws IndexOutOfBoundsException.
            if (info.getVideo_info() != null) {
                ViewGroup.LayoutParams layoutParams = findCoverImg.getLayoutParams();
                // Width is half the screen less 50 raw pixels, not dp. Landscape covers become
                // square; portrait ones keep their ratio up to twice the width. On 1080 px: width
                // (1080 - 50) / 2 = 515; a 720x1280 cover gives 1280 * 515 / 720 = 915; a 500x2000
                // cover gives 2060, capped at 1030.
                int width = (MyApplication.screenWidth - 50) / 2;
                layoutParams.width = width;

                // Dimensions arrive as strings. A non-numeric one makes parseInt throw
                // NumberFormatException, and either one being 0 falls back to a square.
                int vWidth = Integer.parseInt(info.getVideo_info().getImg_width());
                int vHeight = Integer.parseInt(info.getVideo_info().getImg_height());
                if (vWidth != 0 && vHeight != 0) {
                    if (vWidth > vHeight) {
                        layoutParams.height = width;
                    } else {
                        layoutParams.height = vHeight * width / vWidth;
                    }
                    if (layoutParams.height > width * 2) {
                        layoutParams.height = width * 2;
                    }
                } else {
                    layoutParams.height = layoutParams.width;
                }
                findCoverImg.setLayoutParams(layoutParams);
                relaCoverLayout.setLayoutParams(layoutParams);
                LogUtils.e("宽==：" + layoutParams.width + "高==：" + layoutParams.height);
                BitmapUtils.INSTANCE.showRoundImage(findCoverImg, info.getVideo_info().getSource_path());
            } else {
                ViewGroup.LayoutParams layoutParams = findCoverImg.getLayoutParams();
                // The image branch subtracts 55 px instead of 50, so on a 1080 px screen the tile
                // is (1080 - 55) / 2 = 512 wide. The CardView wrapper is not resized in this
                // branch.
                int width = (MyApplication.screenWidth - 55) / 2;
                layoutParams.width = width;

                int vWidth = Integer.parseInt(info.getImage().get(0).getImg_width());
                int vHeight = Integer.parseInt(info.getImage().get(0).getImg_height());
                if (vWidth != 0 && vHeight != 0) {
                    if (vWidth > vHeight) {
                        layoutParams.height = width;
                    } else {
                        layoutParams.height = vHeight * width / vWidth;
                    }
                    if (layoutParams.height > width * 2) {
                        layoutParams.height = width * 2;
                    }
                } else {
                    layoutParams.height = layoutParams.width;
                }
                findCoverImg.setLayoutParams(layoutParams);
                BitmapUtils.INSTANCE.showRoundImage(findCoverImg, info.getImage().get(0).getImg_path());

            }
            findVideoContent.setText(info.getContent());
            BitmapUtils.INSTANCE.showCirImage(findVideoUserAvatar, info.getHead_img_url());
            //用户头像跳转主页
            findVideoUserAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUserHome(info.getUser_id());
                }
            });

            tvPlayerNum.setText(info.getVisit());
            tvFindVideoUserName.setText(info.getName());
            // A praise count of "0" shows the label 赞 instead of a number.
            if (info.getPraise().equals("0")) {
                tvFindVideoLikes.setText("赞");
            } else {
                tvFindVideoLikes.setText(info.getPraise());
            }
            // An empty, null or "0" isPraise means not liked; any other value shows the liked
            // icon.
            if (TextUtils.isEmpty(info.getIsPraise()) || info.getIsPraise().equals("0")) {
                findVideoLiksImg.setImageResource(R.mipmap.find_video_like_img);
                tvFindVideoLikes.setTextColor(context.getResources().getColor(R.color.color_333333));
            } else {
                findVideoLiksImg.setImageResource(R.mipmap.find_video_liked_img);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // The whole item is passed as a Serializable under "info", so the detail
                    // screen gets every field, not just an id.
                    bundle.putSerializable("info", info);
                    ActivityUtils.launchActivity(context, FindVerticalVideoActivity.class, bundle);
                }
            });

            videoLikeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleLike(info);
                }
            });

        }

        /**
         * Flips the like locally first, then sends user_id and blog_id to the server; praise must
         * parse as an integer. Example: praise "5" with isPraise "1" becomes "4" with isPraise
         * "0". Praise "1" drops to 0, which shows 赞. Praise "0" with isPraise "0" becomes "1".
         */
        private void toggleLike(FindIndexBean.BlogDataBean.DynamicBean data) {
            int likeNum = Integer.parseInt(data.getPraise());
            LogUtils.e("赞=" + likeNum);
            if (!TextUtils.isEmpty(data.getIsPraise()) && !data.getIsPraise().equals("0")) {
                //表示之前点过赞了
                data.setIsPraise("0");
                findVideoLiksImg.setImageResource(R.mipmap.find_video_like_img);
                tvFindVideoLikes.setTextColor(context.getResources().getColor(R.color.color_333333));
                likeNum -= 1;
                data.setPraise("" + likeNum);
                if (likeNum == 0) {
                    tvFindVideoLikes.setText("赞");
                } else {
                    tvFindVideoLikes.setText(likeNum + "");
                }

            } else {
                findVideoLiksImg.setImageResource(R.mipmap.find_video_liked_img);
                data.setIsPraise("1");
                likeNum += 1;
                data.setPraise("" + likeNum);
                tvFindVideoLikes.setText(likeNum + "");
            }
            // Rebinds every row from the lists, which now hold the updated praise and isPraise,
            // after the views were already set directly above.
            notifyDataSetChanged();
            Map<String, String> params = new HashMap<>();
            params.put("user_id", MyInfoManager.getInstance().getAppUserId());
            params.put("blog_id", data.getId());
            // The request carries no like or unlike flag, only the user and post ids.
            HttpUtils.postSigned(params, "https://www.app.example/index.php?r=api/version2/blog/Praise", new StringResultCallback() {
                @Override
                public void Success(String jsonData) {

                }

                @Override
                public void Error(Throwable throwable) {

                }
            });
        }

        /**
         * Opens the author's home page, passing the id under "id" just as the user row does.
         */
        private void openUserHome(String userId) {
            Bundle bundle = new Bundle();
            bundle.putString("id", userId);
            ActivityUtils.launchActivity(context, UserHomeActivity.class, bundle);
        }
    }
}
