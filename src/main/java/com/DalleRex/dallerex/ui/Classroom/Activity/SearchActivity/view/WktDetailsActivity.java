/*
 * Shows the detail screen for one micro-class room. init reads the room id from the "uid" extra
 * and sends three requests: the room detail (with this activity as callback), a service-contact
 * list and the first comment page. Network callbacks only parse into fields and post numbered
 * messages to the base-class handler. handleMessage dispatches those numbers: 1–4 fill the page
 * from details, 5 and 7 report errors, 6 is the like result, and 9 and 10 are comment pages. Many
 * click cases return early while details is still null. Invite-code and payment outcomes come back
 * through onActivityResult and onRestart, which switch the join button to "进入学习".
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity.SpecialNewDetailActivity;
import com.DalleRex.dallerex.ui.Classroom.Bean.QuestBean;
import com.DalleRex.dallerex.ui.Classroom.Bean.VideoDetailCommentBean;
import com.DalleRex.dallerex.ui.Classroom.Bean.WktDetailsBean;
import com.DalleRex.dallerex.ui.Classroom.Class_Main_lvAdapter;
import com.DalleRex.dallerex.ui.Classroom.Fragment.Adapter.VideoDetailEstimateAdapter;
import com.DalleRex.dallerex.ui.Classroom.adapter.SharePeopleAdapter;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.member.activity.NewMemberCenterActivity;
import com.DalleRex.dallerex.ui.pay.PayMoneyActivity;
import com.DalleRex.dallerex.ui.widget.CommentPopup;
import com.DalleRex.dallerex.ui.widget.CountdownTextView;
import com.DalleRex.dallerex.ui.widget.LiveQuestDialog;
import com.DalleRex.dallerex.ui.widget.MyListview;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.ui.widget.ObservableScrollView;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.Result;
import com.DalleRex.dallerex.utils.TimeUtils;
import com.DalleRex.dallerex.utils.UiUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 微课堂详情介绍
 */
public class WktDetailsActivity extends BaseActivity implements StringResultCallback, ObservableScrollView.ScrollViewListener {
	/**
	 * Views bound from class_activity_wkt_class_details, the layout returned by setMyLayoutId. Any
	 * of these can be null before binding, so they are only touched from init onwards.
	 */
	@BindView(R.id.wkt_detail_title) MyTitle mWktDetailTitle;
	@BindView(R.id.wkt_img) ImageView mWktImg;
	@BindView(R.id.wkt_title) TextView mWktTitle;
	@BindView(R.id.wkt_time_type) TextView mWktTimeType;
	@BindView(R.id.wkt_time) TextView mWktTime;
	@BindView(R.id.wkt_view_num) TextView mWktViewNum;
	@BindView(R.id.wkt_shoucang_iv) ImageView mWktShoucangIv;
	@BindView(R.id.wkt_shoucang) LinearLayout mWktShoucang;
	@BindView(R.id.wkt_avatar) ImageView mWktAvatar;
	@BindView(R.id.wkt_name) TextView mWktName;
	@BindView(R.id.wkt_job) TextView mWktJob;
	@BindView(R.id.wkt_like_class) MyListview mWktLikeClass;
	@BindView(R.id.wkt_baoming_num) TextView mWktBaomingNum;
	@BindView(R.id.wkt_baoming_rv) RecyclerView mWktBaomingRv;
	@BindView(R.id.wkt_money) TextView mWktMoney;
	@BindView(R.id.wkt_quest) LinearLayout mWktQuest;
	@BindView(R.id.wkt_join_btn) TextView mWktJoinBtn;
	@BindView(R.id.wkt_join_vip) TextView mWktJoinVip;
	@BindView(R.id.wkt_join) LinearLayout mWktJoin;
	@BindView(R.id.wkt_activity_money) TextView mWktActivityMoney;
	@BindView(R.id.wkt_youhuima) LinearLayout mWktYouhuima;
	@BindView(R.id.wkt_invite_code) LinearLayout mWktInviteCode;
	@BindView(R.id.wkt_share_num) TextView mWktShareNum;
	@BindView(R.id.wkt_share_rv) RecyclerView mWktShareRv;
	@BindView(R.id.wkt_join_layout) LinearLayout mWktJoinLayout;
	@BindView(R.id.tv_look_all) TextView tvLookAll;
	// 评价分页起始位置
	int pageStart = 0;
	/**
	 * Page size sent as "limit". Load more advances pageStart by this amount, e.g. 0 → 15 → 30,
	 * and handleMessage steps it back when a later page is empty or fails.
	 */
	int pageLimit = 15;
	/**
	 * Fixed value sent as the comment request's "type", together with liveId as "typeid".
	 */
	String commentType = "3";
	@BindView(R.id.time_layout) LinearLayout mTimeLayout;
	@BindView(R.id.down_time) CountdownTextView mDownTime;
	@BindView(R.id.wkt_share_layout) RelativeLayout mWktShareLayout;
	@BindView(R.id.wkt_like) TextView mWktLike;

	@BindView(R.id.video_detail_tab1) TabLayout mVideoDetailTab1;
	@BindView(R.id.tab_layout) LinearLayout mTabLayout;
	@BindView(R.id.sv_container) ObservableScrollView mSpecialOsv;
	@BindView(R.id.video_detail_tab2) TabLayout mVideoDetailTab2;
	@BindView(R.id.SmartRefreshLayout) SmartRefreshLayout mRefreshLayout;

	@BindView(R.id.wkt_author_product) TextView mWktAuthorProduct;
	@BindView(R.id.wkt_class_product) WebView mWktClassProduct;
	@BindView(R.id.iv_approve) ImageView ivApprove;
	@BindView(R.id.wkt_share) LinearLayout mShareLayout;

	@BindView(R.id.video_detail_estimate_rv) RecyclerView videoDetailEstimateRv;
	//没有评价时的图片
	@BindView(R.id.video_detail_no_estimate) ImageView videoDetailNoEstimate;
	//评价总数
	@BindView(R.id.video_detail_estimate_sum) TextView videoDetailEstimateSum;
	@BindView(R.id.wkt_content) LinearLayout mWktContent;
	@BindView(R.id.wkt_comment) LinearLayout mWktComment;
	//评价适配器
	VideoDetailEstimateAdapter estimateAdapter;
	//全部评价列表
	List<VideoDetailCommentBean.DataBean.ListBean> commentList;
	/**
	 * Written on the callback thread by loadComments and read by case 9, so each response replaces
	 * the previous page's bean.
	 */
	VideoDetailCommentBean commentBean;
	/**
	 * Last parsed envelope from the detail or collection requests. Case 5 reads its errorMsg to
	 * decide between a plain toast and a network-error toast that closes the screen.
	 */
	Result result;
	/**
	 * Reused in init: a fresh instance is created for each horizontal list, because one
	 * LayoutManager cannot serve two RecyclerViews.
	 */
	LinearLayoutManager linearManager;
	@BindView(R.id.wkt_special) LinearLayout mWktSpecial;
	@BindView(R.id.wkt_special_name) TextView mWktSpecialName;
	@BindView(R.id.wkt_special_product) TextView mWktSpecialProduct;
	@BindView(R.id.wkt_special_nums) TextView mWktSpecialNums;
	@BindView(R.id.wkt_buy_special) LinearLayout mWktBuySpecial;
	@BindView(R.id.try_watch_btn) TextView tryWatchBtn;
	/**
	 * Room id taken from the same "uid" extra as loadDetail's argument. It is used by the comment
	 * and collection requests, and an empty value makes loadComments close the screen.
	 */
	String liveId = "";
	/**
	 * Filled by the servicerList request in loadDetail. It stays null until that answer arrives,
	 * so the quest button does nothing before then.
	 */
	List<QuestBean.Quest> questList;
	/**
	 * Created up front and only given its data in initLikeClasses, through its method of the same
	 * name.
	 */
	Class_Main_lvAdapter lvAdapter = new Class_Main_lvAdapter();

	/**
	 * Encodes the bitmap as JPEG and retries at lower quality until the bytes fit within maxLength
	 * kilobytes. For example, 32 gives a limit of 32768 bytes.
	 */
	public static byte[] compressBitmap(Bitmap bitmap, int maxLength) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		LogUtils.e(baos.toByteArray().length);
		// Each pass encodes at the current quality and then lowers it by 10, so the passes use
		// 100, 100, 90 … 20 and stop when quality reaches 10. The returned bytes can therefore
		// still exceed the limit.
		while (baos.toByteArray().length > maxLength * 1024 && quality != 10) {
			baos.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
			quality -= 10;
		}
		byte[] b = baos.toByteArray();

		return b;
	}

	/**
	 * Requests one page of comments starting at pageStart. Success with error == 1 stores
	 * commentBean and posts 9. A server-side failure posts 10 carrying the Result, and a network
	 * error posts 10 with no object.
	 */
	private void loadComments() {
		// Both ids are required. Without them the screen shows a toast and closes instead of
		// sending anything.
		if (TextUtils.isEmpty(liveId) || TextUtils.isEmpty(MyInfoManager.getInstance().getUserId())) {
			Toast.makeText(this, "参数异常，请重试", Toast.LENGTH_SHORT).show();
			myFinish();
			return;
		}
		Map<String, String> params = new HashMap<>();
		params.put("start", "" + pageStart);
		params.put("limit", "" + pageLimit);
		params.put("type", commentType);
		params.put("typeid", liveId);
		params.put("user_id", MyInfoManager.getInstance().getUserId());

		LogUtils.e(params);
		HttpUtils.request(params, "https://www.service.example/index.php?r=api/version2/live/commentList",
				new StringResultCallback() {
					@Override
					public void Error(Throwable arg0) {
						handler.sendEmptyMessage(10);
					}

					@Override
					public void Success(String arg0) {
						LogUtils.e(arg0);
						Result result = GsonUtils.fromJson(arg0, Result.class);
						// An error value of 1 marks a successful response in this API, as in every
						// other callback in this class.
						if (result.getError() == 1) {
							commentBean = GsonUtils.fromJson(arg0, VideoDetailCommentBean.class);
							handler.sendEmptyMessage(9);
						} else {
							handler.sendMessage(handler.obtainMessage(10, result));
						}
					}
				});
	}

	// 点赞
	private void shoutLive() {
		// Sends a like for the room creator, passing the creator's user id as "fid". The parsed
		// Result goes to case 6, which hides the like button when error == 1. A network failure
		// goes to case 7, which only shows a toast.
		String id = details.getData().getUser_id();
		String my_user_id = MyInfoManager.getInstance().getUserId();
		Map<String, String> params = new HashMap<>();
		params.put("user_id", my_user_id);
		params.put("fid", id);
		HttpUtils.request(params, "https://www.service.example/index.php?r=api/version2/Live/Shouting",
				new StringResultCallback() {
					@Override
					public void Error(Throwable arg0) {
						WktDetailsActivity.this.handler.sendEmptyMessage(7);
					}

					@Override
					public void Success(String arg0) {
						Result likeResult = GsonUtils.fromJson(arg0, Result.class);
						WktDetailsActivity.this.handler.sendMessage(WktDetailsActivity.this.handler.obtainMessage(6, likeResult));
					}
				});
	}

	/**
	 * Assigned only in Success when error == 1, and stays null before that. Every method that
	 * reads getData() from it runs either from a handler message posted after the assignment or
	 * behind a null check in the click handler.
	 */
	WktDetailsBean details;

	/**
	 * Collects the avatar URLs of enrolled users for the horizontal list configured in init. The
	 * count label uses total_users from the response rather than the list's size.
	 */
	private void fillJoinedUsers() {
		List<String> photos = new ArrayList<>();
		for (int i = 0; i < details.getData().getRoom_users_info().size(); i++) {
			photos.add(details.getData().getRoom_users_info().get(i).getHead_img_url());
		}
		mWktBaomingNum.setText(details.getData().getTotal_users() + "人");
		mWktBaomingRv.setAdapter(new SharePeopleAdapter(this, photos));
	}

	/**
	 * Both requests share one params map. LiveDetail reports to this activity's Success/Error, and
	 * servicerList only fills questList. The two run independently, so either may answer first.
	 */
	private void loadDetail(String uid) {
		if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(MyInfoManager.getInstance().getUserId())) {
			Toast.makeText(this, "参数异常，请重试", Toast.LENGTH_SHORT).show();
			myFinish();
			return;
		}
		// handleMessage dismisses this indicator at the start of every message, so the first
		// message of any kind hides it, including comment messages.
		UiUtils.showLoading(this);
		Map<String, String> params = new HashMap<>();
		params.put("user_id", MyInfoManager.getInstance().getUserId());
		params.put("id", uid);
		HttpUtils.request(params, "https://www.service.example/index.php?r=api/version2/Live/LiveDetail", this);

		HttpUtils.request(params, "https://www.service.example/index.php?r=api/version2/search/servicerList",
				new StringResultCallback() {
					@Override
					public void Error(Throwable arg0) {
						LogUtils.e(arg0.toString());
					}

					@Override
					public void Success(String arg0) {
						Result result = GsonUtils.fromJson(arg0, Result.class);
						// A missing or failed response leaves questList as it was.
						if (result == null || result.getError() != 1) {
							return;
						}

						QuestBean bean = GsonUtils.fromJson(arg0, QuestBean.class);
						questList = bean.getData().getList();
					}
				});
	}

	// 初始化Title
	private void initTitle(String title) {
		// Titles longer than 15 characters are cut to their first 12 plus "...", so a 20-character
		// title shows 12 characters and the ellipsis. Titles of 13–15 characters are shown whole.
		// init calls this with the intent title, and initView calls it again with the room name
		// once details arrive.
		if (title.length()>15){
			mWktDetailTitle.setTitle(title.substring(0,12)+"...");
		}else {
			mWktDetailTitle.setTitle(title);
		}

		mWktDetailTitle.setShowLeftImg(true);
		mWktDetailTitle.setLeftImage(R.mipmap.back_icon);
		mWktDetailTitle.setLeftImageOnClick(new View.OnClickListener() {
			@Override public void onClick(View v) {
				myFinish();
			}
		});

		mWktDetailTitle.setRightImg(R.mipmap.black_share_icon);
		mWktDetailTitle.setShowRightImg(true);
		mWktDetailTitle.setRightImageOnClick(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// Swaps the bottom join bar for the share panel. The back, close and WeChat share
				// actions swap them back.
				mShareLayout.setVisibility(View.VISIBLE);
				mWktJoin.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Fills the recommended-class list from tujian_live_list. It runs only from message 4, which
	 * Success posts after details is set.
	 */
	private void initLikeClasses() {
		lvAdapter.Class_Main_lvAdapter(this, details.getData().getTujian_live_list());
		mWktLikeClass.setAdapter(lvAdapter);
	}

	/**
	 * Hides the whole share section when share_list is empty. Otherwise the count label shows
	 * share_num from the response, not the number of avatars in the list.
	 */
	private void initShareList() {
		int shareNumber = details.getData().getShare_list().size();
		if (shareNumber == 0) {
			mWktShareLayout.setVisibility(View.GONE);
		} else {
			mWktShareLayout.setVisibility(View.VISIBLE);
			List<String> photos = new ArrayList<>();
			for (int i = 0; i < shareNumber; i++) {
				photos.add(details.getData().getShare_list().get(i).getHead_img_url());
			}
			mWktShareNum.setText(details.getData().getShare_num() + "人");
			mWktShareRv.setAdapter(new SharePeopleAdapter(this, photos));
		}
	}

	/**
	 * Position 0 is the intro and position 1 is the comments. The tab listeners and
	 * onScrollChanged rely on this order.
	 */
	String[] tabTitles = {"课程简介", "课程评价"};

	/**
	 * Builds two tab bars with the same titles. tab1 sits inside the page, and tab2 is a floating
	 * copy that onScrollChanged shows once the page scrolls past tab1. Each listener selects the
	 * same position in the other bar and switches between intro and comments. Selecting an already
	 * selected tab fires onTabReselected, not onTabSelected, so the mirroring stops after one
	 * round.
	 */
	private void initCommentTabs() {

		// The screen starts on the intro with only the in-page tab bar visible.
		mWktContent.setVisibility(View.VISIBLE);
		mWktComment.setVisibility(View.GONE);
		mVideoDetailTab1.setVisibility(View.VISIBLE);
		mVideoDetailTab2.setVisibility(View.GONE);
		for (int i = 0; i < tabTitles.length; i++) {
			mVideoDetailTab1.addTab(mVideoDetailTab1.newTab().setText(tabTitles[i]));
			mVideoDetailTab2.addTab(mVideoDetailTab2.newTab().setText(tabTitles[i]));
		}

		mVideoDetailTab1.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override public void onTabSelected(TabLayout.Tab tab) {
				mVideoDetailTab2.getTabAt(tab.getPosition()).select();
				if (tab.getPosition() == 0) {
					mWktContent.setVisibility(View.VISIBLE);
					mWktComment.setVisibility(View.GONE);
				} else {
					mWktContent.setVisibility(View.GONE);
					mWktComment.setVisibility(View.VISIBLE);
				}
			}

			@Override public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override public void onTabReselected(TabLayout.Tab tab) {

			}
		});

		mVideoDetailTab2.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override public void onTabSelected(TabLayout.Tab tab) {
				mVideoDetailTab1.getTabAt(tab.getPosition()).select();
				if (tab.getPosition() == 0) {
					mWktContent.setVisibility(View.VISIBLE);
					mWktComment.setVisibility(View.GONE);
				} else {
					mWktContent.setVisibility(View.GONE);
					mWktComment.setVisibility(View.VISIBLE);
				}
			}

			@Override public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override public void onTabReselected(TabLayout.Tab tab) {

			}
		});

		//设置tab样式
		ActivityUtils.setTab(mVideoDetailTab1, 40, 40);
		ActivityUtils.setTab(mVideoDetailTab2, 40, 40);

		// Until the first page arrives, the empty-state image stays hidden and the count reads
		// zero.
		videoDetailNoEstimate.setVisibility(View.GONE);
		videoDetailEstimateSum.setText("共0个评价");
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		videoDetailEstimateRv.setLayoutManager(layoutManager);
		// The adapter starts from this empty list. Case 9 then feeds it through setComments for
		// the first page and addComments for later pages.
		commentList = new ArrayList<>();
		//评价适配器
		estimateAdapter = new VideoDetailEstimateAdapter(this, commentList);
		//设置评价适配器
		videoDetailEstimateRv.setAdapter(estimateAdapter);

		// Refresh resets to the first page. Load more advances the offset before requesting, and
		// case 9 or 10 undoes the step if that page brings nothing or fails.
		mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshlayout) {
				pageStart += pageLimit;
				loadComments();
			}

			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				pageStart = 0;
				loadComments();
			}
		});

		// The scroll listener is attached from a global-layout callback so that onScrollChanged
		// reads mTabLayout's position after layout. The callback stays registered and sets the
		// same listener again on later layout passes.
		mWktDetailTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				mSpecialOsv.setScrollViewListener(WktDetailsActivity.this);
			}
		});
		// The first page is requested right after loadDetail has sent its requests, so comments
		// and details can arrive in either order.
		loadComments();
	}

	/**
	 * 跳转到用户首页
	 */
	private void gotoUserHome() {
		// Opens the creator's home page, identified by the room's user_id.
		Bundle bundle = new Bundle();
		bundle.putString("id", details.getData().getUser_id());
		ActivityUtils.launchActivity(this, UserHomeActivity.class, bundle);
	}

	/**
	 * 跳转到微课堂界面
	 */
	private void gotoWktShare() {
		// Passes the room id and title, the creator's avatar and the four share fields, so
		// WktActivity can show and share the class without reloading these values.
		Bundle bundle = new Bundle();
		bundle.putString("title", details.getData().getRoom_name());
		bundle.putString("id", details.getData().getId());
		bundle.putString("avatar", details.getData().getCreateinfo().getHead_img_url());
		bundle.putString("shareIcon", details.getData().getShare_icon());
		bundle.putString("shareUrl", details.getData().getShare_url());
		bundle.putString("shareTitle", details.getData().getShare_title());
		bundle.putString("shareDesc", details.getData().getShare_desc());
		ActivityUtils.launchActivity(this, WktActivity.class, bundle);
	}

	/**
	 * A type of "friend" sends to a chat session, and any other value sends to the timeline. The
	 * method returns with a toast when the WeChat app is not installed.
	 */
	private void shareToWeChat(final String type) {
		LogUtils.e(type);
		if (!MyApplication.wxApi.isWXAppInstalled()) {
			Toast.makeText(this, "您当前未安装微信", Toast.LENGTH_SHORT).show();
			return;
		}
		// The icon is loaded and the request built on a new thread. The share panel is hidden
		// below on the UI thread without waiting for that thread.
		new Thread(new Runnable() {
			@Override public void run() {
				try {
					Bitmap preBitmap = BitmapUtils.decodeUrlOrNull(details.getData().getShare_icon());
					WXWebpageObject webpage = new WXWebpageObject();
					webpage.webpageUrl = details.getData().getShare_url();

					WXMediaMessage msg = new WXMediaMessage(webpage);
					msg.title = details.getData().getShare_title();
					msg.description = details.getData().getShare_desc();

					// Without an icon the page is shared with no thumbnail. With one, the
					// thumbnail is compressed toward 32 KB.
					Bitmap thumb = preBitmap;
					if (thumb != null)
						msg.thumbData = compressBitmap(thumb, 32);
					SendMessageToWX.Req req = new SendMessageToWX.Req();
					req.message = msg;
					if (type.equals("friend")) {
						req.scene = SendMessageToWX.Req.WXSceneSession;
					} else {
						req.scene = SendMessageToWX.Req.WXSceneTimeline;
					}
					int msg_type = 1;
					if (!type.equals("friend")) {
						msg_type = 2;
					}
					// The transaction holds "live", 1 for a chat or 2 for the timeline, and the
					// room id. For example, room 42 shared to the timeline gives "live,2,42".
					req.transaction = "live," + msg_type + "," + details.getData().getId();
					MyApplication.wxApi.sendReq(req);
				}catch (Exception e){
					LogUtils.e(e.toString());
					e.printStackTrace();
				}
			}
		}).start();

		mShareLayout.setVisibility(View.GONE);
		mWktJoin.setVisibility(View.VISIBLE);
	}

	private void showQuestDialog() {
		// Until the servicerList request has returned entries, tapping the quest button does
		// nothing.
		if (questList == null || questList.size() <= 0) {
			return;
		}

		LiveQuestDialog questDialog = new LiveQuestDialog(this, details.getData().getId(),
				details.getData().getRoom_name(), details.getData().getImg_path(),
				details.getData().getFee_money(), "ymq_app_live_liveDetail?id=" + details.getData().getId(), "voice");
		questDialog.setQuests(questList);
		questDialog.setCallClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {

				// Each contact's view carries its phone number as a tag. An empty tag is treated
				// as a busy contact and gets a toast instead of the dialer.
				String number = (String) v.getTag();
				if (TextUtils.isEmpty(number)) {
					Toast.makeText(WktDetailsActivity.this, "该客服当前占线，请先联系其他客服", Toast.LENGTH_SHORT).show();
					return;
				}
				Intent intent = new Intent();
				// 这里使用系统拨号器
				intent.setAction(Intent.ACTION_DIAL);
				// ACTION_DIAL opens the dialer with the number filled in. The user still places
				// the call.
				intent.setData(Uri.parse("tel:"+number));
				startActivity(intent);
			}
		});
		questDialog.setCanceledOnTouchOutside(true);
		questDialog.show();
	}

	/**
	 * 收藏直播间
	 */
	private void toggleCollection() {
		// Flips the icon and the local is_collection flag before the server answers. The request
		// carries no target state, only the type, room id and user.
		if (details==null){
			return;
		}
		String isCollection = details.getData().getIs_collection();
		if ("1".equals(isCollection)){
			mWktShoucangIv.setImageResource(R.mipmap.live_shoucang);
			details.getData().setIs_collection("0");
		}else {
			mWktShoucangIv.setImageResource(R.mipmap.live_shoucang_checked);
			details.getData().setIs_collection("1");
		}

		Map<String, String> params = new HashMap<>();
		params.put("type", "1");
		params.put("id", liveId);
		params.put("user_id", MyInfoManager.getInstance().getUserId());
		LogUtils.e(params);
		HttpUtils.request(params, "https://www.service.example/index.php?r=api/version2/User/Collectcourser", new StringResultCallback() {
			@Override
			public void Error(Throwable arg0) {
				handler.sendEmptyMessage(5);
			}

			@Override
			public void Success(String arg0) {
				LogUtils.e(arg0);
				result = GsonUtils.fromJson(arg0, Result.class);
				// Both outcomes post 5. Case 5 toasts the server's errorMsg if there is one.
				// Otherwise it shows the network-error toast and closes the screen, which also
				// happens on a network failure, since result then keeps its previous value.
				handler.sendEmptyMessage(5);
			}
		});
	}

	/**
	 * 跳转到专题课程详情界面
	 */
	private void gotoSpecialDetail() {
		// Opens the special series this class belongs to, using special_id and special_name from
		// the details.
		Bundle bundle = new Bundle();
		bundle.putString("id", details.getData().getSpecial_id());
		bundle.putString("title", details.getData().getSpecial_name());
		ActivityUtils.launchActivity(this, SpecialNewDetailActivity.class, bundle);
	}

	@OnClick({
			R.id.wkt_shoucang, R.id.wkt_quest, R.id.wkt_invite_code, R.id.wkt_join_btn, R.id.wkt_youhuima,
			R.id.wkt_avatar, R.id.wkt_like, R.id.wkt_share_ll, R.id.wkt_buy_special, R.id.wkt_share_rl,
			R.id.back, R.id.wkt_join_vip, R.id.wkt_like_back, R.id.wkt_share_iv, R.id.close
	})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.wkt_shoucang:
				toggleCollection();
				break;
			case R.id.wkt_quest:
				showQuestDialog();
				break;
			// Invite code (type 1) and coupon code (type 2) both open InviteCodeActivity with
			// request code 10101, which onActivityResult handles.
			case R.id.wkt_invite_code: {
				if (details == null) { return; }
				Bundle bundle = new Bundle();
				bundle.putInt("type", 1);
				bundle.putString("title1", details.getData().getRoom_name());
				bundle.putString("class_type", "8");
				bundle.putString("room_id", details.getData().getId());
				bundle.putString("avatar", details.getData().getCreateinfo().getHead_img_url());
				ActivityUtils.launchActivityForResult(this, InviteCodeActivity.class, bundle, 10101);
				break;
			}
			case R.id.wkt_join_btn:
				if (details == null) {
					Toast.makeText(this, "当前网络差", Toast.LENGTH_SHORT).show();
					return;
				}
				// A paid room goes to payment unless the button already reads "进入学习".
				// onActivityResult and onRestart set that text after a successful code or payment.
				// Everything else opens the class directly.
				if (details.getData().getIs_need_pay().equals(
						"1") && !mWktJoinBtn.getText().toString().equals(
						"进入学习")) { //付费-进入支付
					Bundle bundle = new Bundle();
					bundle.putString("id", details.getData().getId());
					bundle.putString("type", "1");
					ActivityUtils.launchActivity(this, PayMoneyActivity.class, bundle);
				} else { //免费-进入微课堂
					gotoWktShare();
				}
				break;
			case R.id.wkt_join_vip:
				ActivityUtils.launchActivity(this, NewMemberCenterActivity.class);
				break;
			case R.id.wkt_like:
				if (details == null) { return; }
				shoutLive();
				break;
			case R.id.wkt_youhuima: {
				if (details == null) { return; }
				Bundle bundle = new Bundle();
				bundle.putInt("type", 2);
				bundle.putString("title1", details.getData().getRoom_name());
				bundle.putString("class_type", "8");
				bundle.putString("room_id", details.getData().getId());
				bundle.putString("avatar", details.getData().getCreateinfo().getHead_img_url());
				ActivityUtils.launchActivityForResult(this, InviteCodeActivity.class, bundle, 10101);
				break;
			}
			case R.id.wkt_avatar:
				if (details == null) { return; }
				gotoUserHome();
				break;
			// Opens WktShareActivity for this room, using only its id.
			case R.id.wkt_share_rl:
				if (details == null) { return; }
				Bundle bundle = new Bundle();
				bundle.putString("id", details.getData().getId());
				ActivityUtils.launchActivity(this, WktShareActivity.class, bundle);
				break;
			case R.id.wkt_buy_special:
				if (details == null) { return; }
				gotoSpecialDetail();
				break;
			// Closes the share panel and restores the join bar without sharing.
			case R.id.back:
				mShareLayout.setVisibility(View.GONE);
				mWktJoin.setVisibility(View.VISIBLE);
				break;
			// The two share icons choose the chat or the timeline target in shareToWeChat.
			case R.id.wkt_like_back:
				shareToWeChat("friend");
				break;
			case R.id.wkt_share_iv:
				shareToWeChat("moments");
				break;
			// Closes the share panel and opens the share popup anchored on the title view, with
			// the room's share fields.
			case R.id.close:
				if (details==null){
					return;
				}
				mShareLayout.setVisibility(View.GONE);
				CommentPopup.show3(this, R.id.wkt_detail_title, details.getData().getShare_icon(),
						details.getData().getShare_title(), details.getData().getShare_desc(), "5", details.getData().getId(), null);
				mWktJoin.setVisibility(View.VISIBLE);
				break;
		}
	}

	@Override
	public void Error(Throwable arg0) {
		LogUtils.e(arg0.toString());
		handler.sendEmptyMessage(5);
	}

	@Override
	public void Success(String arg0) {
		LogUtils.e(arg0);
		// The four messages go to one handler in order, so initView runs before the joined-user,
		// share and recommended lists are filled, and all of them read the same details.
		result = GsonUtils.fromJson(arg0, Result.class);
		if (result.getError() == 1) {
			details = GsonUtils.fromJson(arg0, WktDetailsBean.class);
			handler.sendEmptyMessage(1);
			handler.sendEmptyMessage(2);
			handler.sendEmptyMessage(3);
			handler.sendEmptyMessage(4);
		} else {
			handler.sendEmptyMessage(5);
		}
	}

	/**
	 * Fills the whole header, price and author section from details. It runs only from message 1,
	 * after details has been parsed.
	 */
	private void initView() {
		initTitle(details.getData().getRoom_name());

		// The cover height is 455/700 of its measured width, so a width of 700 px gives a height
		// of 455 px.
		int w = mWktImg.getMeasuredWidth();
		ViewGroup.LayoutParams layoutParams = mWktImg.getLayoutParams();
		layoutParams.width = w;
		layoutParams.height = w * 455 / 700;
		mWktImg.setLayoutParams(layoutParams);
		BitmapUtils.INSTANCE.ShowBitmap(mWktImg, details.getData().getImg_path());
		mWktTitle.setText(details.getData().getRoom_name());
		StringBuffer buffer = new StringBuffer();
		boolean isEnd = false;
		if (details.getData().getIs_end().equals("0")) {
			// Appending "000" multiplies the timestamp by 1000 as text before formatting. For
			// example, "1500000000" becomes "1500000000000".
			String time = TimeUtils.formatDateTime(details.getData().getBegin_time() + "000");
			mWktTimeType.setText("开始时间：");
			mWktTime.setText(time);
			buffer.append("开课时间:");
			buffer.append(time);
		} else {
			mWktTimeType.setText("结束时间：");
			String time = TimeUtils.formatDateTime(details.getData().getEnd_time() + "000");
			mWktTime.setText(time);
			buffer.append("课程已上线");
			isEnd = true;
		}

		// A special_id of "0" hides the series block. Otherwise the summary gains the lesson
		// position, e.g. " | 专题课第3节 · 共10节".
		if (details.getData().getSpecial_id().equals("0")) {
			mWktSpecial.setVisibility(View.GONE);
		} else {
			mWktSpecial.setVisibility(View.VISIBLE);
			buffer.append(" | 专题课第" + details.getData().getNums() + "节 · 共" + details.getData().getList_nums() + "节");
			mWktSpecialName.setText(details.getData().getSpecial_name());
			String moeny = details.getData().getNums_mony();
			// An empty value and the literal text "null" both display a saving of 0.
			if (TextUtils.isEmpty(moeny) || moeny.equals("null")) {
				mWktSpecialProduct.setText("购买全套专题课程，立省0元");
			} else {
				mWktSpecialProduct.setText("购买全套专题课程，立省" + moeny + "元");
			}
		}

		String shareNum = details.getData().getTotal_users();
		// The count label and the summary treat "null" and empty as zero. The summary then ends in
		// 已学 for ended rooms or 预约 otherwise, e.g. " | 12人预约".
		if (shareNum.equals("null") || TextUtils.isEmpty(shareNum)) {
			mWktViewNum.setText("0人");
			buffer.append(" | 0人");
		} else {
			mWktViewNum.setText(shareNum + "人");
			buffer.append(" | " + shareNum + "人");
		}
		if (isEnd) {
			buffer.append("已学");
		} else {
			buffer.append("预约");
		}

		mWktSpecialNums.setText(buffer);

		String feeStats = details.getData().getFee_stats();
		// For fee_stats "1", a non-"0" activity_money is shown as the price. The member price, or
		// fee_money when the member price is "0", is then struck through beside it. Without an
		// activity price, the member or fee price is shown alone. "2" shows 免费, and any other
		// value leaves the price text as laid out.
		if (feeStats.equals("1")) {
			String activityMoney = details.getData().getActivity_money();
			if (!activityMoney.equals("0")) {
				String memberMoney = details.getData().getMember_money();
				if (memberMoney.equals("0")) {
					memberMoney = details.getData().getFee_money();
				}
				mWktActivityMoney.setText("￥" + memberMoney);
				mWktActivityMoney.getPaint().setFlags(mWktActivityMoney.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				mWktActivityMoney.getPaint().setColor(getResources().getColor(R.color.zhs_add_text));
				mWktMoney.setText("￥" + activityMoney);
			} else {
				String memberMoney = details.getData().getMember_money();
				if (memberMoney.equals("0")) {
					memberMoney = details.getData().getFee_money();
				}
				mWktMoney.setText("￥" + memberMoney);
			}
			mWktYouhuima.setVisibility(View.GONE);
		} else if (feeStats.equals("2")) {
			mWktYouhuima.setVisibility(View.GONE);
			mWktMoney.setText("免费");
		}

		String collection = details.getData().getIs_collection();
		// Only the checked state is set here, so the layout's default icon covers every other
		// value.
		if ("1".equals(collection)){
			mWktShoucangIv.setImageResource(R.mipmap.live_shoucang_checked);
		}

		// Paid rooms show the buy label plus the VIP and invite-code entries. Free rooms hide them
		// and restyle the join bar.
		if (details.getData().getIs_need_pay().equals("1")) {
			mWktJoinBtn.setText("购课学习");
			mWktJoinVip.setVisibility(View.VISIBLE);
			mWktInviteCode.setVisibility(View.VISIBLE);
		} else {
			mWktJoinBtn.setText("进入学习");
			mWktYouhuima.setVisibility(View.GONE);
			mWktJoinVip.setVisibility(View.GONE);
			mWktInviteCode.setVisibility(View.GONE);
			mWktJoinLayout.setBackgroundResource(R.drawable.live_btn_f7504b_clickedla);
			mWktJoinBtn.setTextColor(getResources().getColor(R.color.white));
		}
		String activityTime = details.getData().getGmt_activity_time();
		// The countdown appears only when gmt_activity_time is set and is not "0". When it
		// finishes, it stops itself and posts the hiding of its row to the handler.
		if (TextUtils.isEmpty(activityTime) || activityTime.equals("0")) {
			mTimeLayout.setVisibility(View.GONE);
		} else {
			mTimeLayout.setVisibility(View.VISIBLE);
			mDownTime.setCountdown("", Long.parseLong(activityTime),
					new CountdownTextView.OnCountdownFinishListener() {
						@Override
						public void onFinish() {
							mDownTime.stopCountdown();
							handler.post(new Runnable() {
								@Override
								public void run() {
									mTimeLayout.setVisibility(View.GONE);

								}
							});
						}
					});
			mDownTime.startTimer(0);
		}

		//微课堂描述部分
		BitmapUtils.INSTANCE.showCirImage(mWktAvatar, details.getData().getCreateinfo().getHead_img_url());
		mWktName.setText(details.getData().getCreateinfo().getName());
		if (details.getData().getIs_shouting().equals("0")) {
			mWktLike.setVisibility(View.VISIBLE);
		} else {
			mWktLike.setVisibility(View.GONE);
		}
		mWktJob.setText(details.getData().getCreateinfo().getJigou() + details.getData().getCreateinfo().getJob());
		mWktAuthorProduct.setText(details.getData().getCreateinfo().getNote());
		// Line count is known only after layout, so the check waits for the next pre-draw and then
		// removes itself. Returning false skips that one frame. More than 3 lines collapses the
		// text to 4 with "查看更多". Otherwise no limit is applied in practice.
		mWktAuthorProduct.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override public boolean onPreDraw() {
				mWktAuthorProduct.getViewTreeObserver().removeOnPreDrawListener(this);
				if (mWktAuthorProduct.getLineCount() > 3) {
					tvLookAll.setVisibility(View.VISIBLE);
					tvLookAll.setText("查看更多");
					mWktAuthorProduct.setMaxLines(4);
				} else {
					tvLookAll.setVisibility(View.GONE);
					mWktAuthorProduct.setMaxLines(1000);
				}
				return false;

			}
		});

		String roomIntroduce = details.getData().getRoom_introduce();
		// The intro HTML is loaded without a base URL. The touch listener consumes every event, so
		// the WebView itself never handles taps or scrolls.
		mWktClassProduct.loadDataWithBaseURL(null, UiUtils.wrapHtml(roomIntroduce), "text/html", "utf-8", null);
		mWktClassProduct.setOnTouchListener(new View.OnTouchListener() {
			@Override public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		// The badge is shown only for a non-empty icon URL. A null icon leaves the badge's
		// visibility as laid out.
		if (details.getData().getCreateinfo().getIcon()!=null) {
			if (!details.getData().getCreateinfo().getIcon().equals("")) {
				ivApprove.setVisibility(View.VISIBLE);
				BitmapUtils.INSTANCE.showCirImage(ivApprove, details.getData().getCreateinfo().getIcon());
			} else {
				ivApprove.setVisibility(View.GONE);
			}
		}

		// Toggles between the collapsed 4 lines and 100 lines based on the button's current text.
		tvLookAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (tvLookAll.getText().toString().equals("收起")) {
					tvLookAll.setText("查看更多");
					mWktAuthorProduct.setMaxLines(4);
				} else {
					tvLookAll.setText("收起");
					mWktAuthorProduct.setMaxLines(100);
				}
			}
		});
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Every message, including comment and like results, hides the loading indicator first.
		UiUtils.dismissLoading();
		switch (msg.what) {
			case 1:
				initView();
				break;
			case 2:
				fillJoinedUsers();
				break;
			case 3:
				initShareList();
				break;
			case 4:
				initLikeClasses();
				break;
			case 5: {
				// With an error message the screen stays open. Without one, the message is treated
				// as a network failure and the screen closes.
				if (result != null && !TextUtils.isEmpty(result.getErrorMsg())) {
					Toast.makeText(this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this, "网络出错了，稍后重试", Toast.LENGTH_SHORT).show();
					myFinish();
				}
				break;
			}
			case 6:
				// Case 6 always carries the like Result object from shoutLive's success callback.
				Result likeResult = (Result) msg.obj;
				if (likeResult.getError() == 1) {
					mWktLike.setVisibility(View.GONE);
				}
				if (!TextUtils.isEmpty(likeResult.getErrorMsg())) {
					Toast.makeText(this, likeResult.getErrorMsg(), Toast.LENGTH_SHORT).show();
				}
				break;
			case 7: {
				Toast.makeText(this, "网络出错了，稍后重试", Toast.LENGTH_SHORT).show();
				break;
			}
			//评价列表数据
			case 9:
				//符合条件的才能加载
				if (pageStart == 0) {
					// The first page replaces the list and updates the total. A later non-empty
					// page is appended. A later empty page steps the offset back, e.g. 30 to 15,
					// so the next load-more asks for the same start again.
					videoDetailEstimateSum.setText("共" + commentBean.getData().getCount() + "个评价");
					estimateAdapter.setComments(commentBean.getData().getList());
				} else if (pageStart != 0 && commentBean.getData().getList().size() > 0) {
					estimateAdapter.addComments(commentBean.getData().getList());
				} else {
					pageStart -= pageLimit;
				}
				// Both refresh states are finished, whichever one started this load.
				mRefreshLayout.finishRefresh();
				mRefreshLayout.finishLoadMore();
				if (estimateAdapter.getItemCount() <= 0) {
					videoDetailNoEstimate.setVisibility(View.VISIBLE);
				} else {
					videoDetailNoEstimate.setVisibility(View.GONE);
				}
				break;
			//评价列表异常
			case 10:
				// The object is null for network failures. The server's message is toasted only
				// for later pages, so a first-page failure shows nothing but the empty-state
				// image.
				Result commentResult = (Result) msg.obj;
				if (commentResult != null && !TextUtils.isEmpty(commentResult.getErrorMsg()) && pageStart != 0) {

					Toast.makeText(WktDetailsActivity.this, commentResult.getErrorMsg(), Toast.LENGTH_SHORT).show();
				}
				// Undoes the advance made by onLoadMore, so a failed page is requested again next
				// time.
				if (pageStart != 0) {
					pageStart -= pageLimit;
				}

				if (estimateAdapter.getItemCount() <= 0 && videoDetailNoEstimate != null) {
					videoDetailNoEstimate.setVisibility(View.VISIBLE);
				} else {
					if (estimateAdapter.getItemCount()>0&&videoDetailNoEstimate != null){
						videoDetailNoEstimate.setVisibility(View.GONE);
					}
				}

				if (mRefreshLayout != null) {
					mRefreshLayout.finishRefresh();
					mRefreshLayout.finishLoadMore();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Taken from the base class in init before loadDetail and initCommentTabs send their requests,
	 * so the callbacks find it set.
	 */
	private Handler handler;

	@Override
	public void init() {
		super.init();
		Intent intent = getIntent();
		// Both values come from the same "uid" extra. loadDetail checks its argument, and
		// loadComments checks liveId.
		String uid = intent.getStringExtra("uid");
		liveId = intent.getStringExtra("uid");
		String title = intent.getStringExtra("title");
		// The intent's title is shown while the detail loads. initView later replaces it with the
		// room name.
		initTitle(title);
		handler = getMyHandler().getHandler();
		loadDetail(uid);
		initCommentTabs();
		// Each horizontal avatar list gets its own LayoutManager instance.
		linearManager = new LinearLayoutManager(this);
		linearManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		mWktBaomingRv.setLayoutManager(linearManager);
		linearManager = new LinearLayoutManager(this);
		linearManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		mWktShareRv.setLayoutManager(linearManager);
	}

	@Override
	protected boolean isSlideBack() {
		return true;
	}

	@Override
	protected int setMyLayoutId(Bundle bundle) {
		return R.layout.class_activity_wkt_class_details;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 10101 matches both InviteCodeActivity launches. On success the room is marked locally as
		// no longer needing payment, without a reload.
		if (resultCode == RESULT_OK && requestCode == 10101) {
			//邀请码成功，跟新页面
			mWktJoinBtn.setText("进入学习");
			details.getData().setIs_need_pay("0");
			mWktYouhuima.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// The payment outcome is read from saved preferences. A result of 0 is treated as success,
		// -2 as a cancel and anything else as an error. The flag is cleared and saved so each
		// outcome is reported once, and then the detail is reloaded.
		MyInfoManager.getInstance().loadFromPrefs(this);
		if (MyInfoManager.getInstance().isPay()) {
			LogUtils.e(MyInfoManager.getInstance().getPayResult());
			int result = MyInfoManager.getInstance().getPayResult();
			if (result == 0) {
				Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
				mWktJoinBtn.setText("进入学习");
				details.getData().setIs_need_pay("0");
				mWktYouhuima.setVisibility(View.GONE);
			} else if (result == -2) {
				Toast.makeText(this, "取消支付", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, "支付异常", Toast.LENGTH_SHORT).show();
			}
			MyInfoManager.getInstance().setPay(false);
			MyInfoManager.getInstance().saveToPrefs(this);

			loadDetail(details.getData().getId());
		}
	}

	@Override
	public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
		//滑过Tab布局时显示悬浮的Tab
		int width = mTabLayout.getTop() + UiUtils.getStatusBarHeight(this);
		// The floating tab bar appears once the scroll passes the in-page tab bar's top plus the
		// status bar height. For example, a top of 600 and a bar of 60 show it from y = 660.
		if (y > 0 && y >= width) {
			mVideoDetailTab2.setVisibility(View.VISIBLE);
		} else {
			mVideoDetailTab2.setVisibility(View.GONE);
		}

		// At the very bottom of the content, with the comment tab selected, scrolling triggers the
		// same load-more path as the refresh layout.
		View contentView = mSpecialOsv.getChildAt(0);
		if (contentView != null && contentView.getMeasuredHeight() == (mSpecialOsv.getScrollY() + mSpecialOsv.getHeight())
				&& mVideoDetailTab2.getSelectedTabPosition() == 1) {
			mRefreshLayout.autoLoadMore();
		}
	}
}
