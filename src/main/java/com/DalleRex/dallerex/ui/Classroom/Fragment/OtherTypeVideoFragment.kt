/*
 * Shows a paged list of videos for one category and type, loaded with pull-to-refresh and
 * load-more from the VideoList endpoint. Setup happens on first show: listeners, the handler, an
 * adapter over bean's data and the item click that opens VideoDetailActivity. Each request is
 * built from start and limits; the reply is parsed into bean and handed as message 1 or 2 to
 * handleMessage, which ends the refresh animations and replaces or appends rows depending on
 * isRefresh. On failure or an empty load-more page, start is moved back so the same offset is
 * asked for again.
 */
package com.DalleRex.dallerex.ui.Classroom.Fragment

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.widget.Toast

import com.DalleRex.dallerex.R
import com.DalleRex.dallerex.callback.StringResultCallback
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.VideoDetailActivity
import com.DalleRex.dallerex.ui.Classroom.Bean.VideoListBean
import com.DalleRex.dallerex.ui.Classroom.Fragment.Adapter.VideoListAdapter
import com.DalleRex.dallerex.ui.base.LazyBaseFragment
import com.DalleRex.dallerex.ui.widget.UiHandler
import com.DalleRex.dallerex.utils.ActivityUtils
import com.DalleRex.dallerex.utils.GsonUtils
import com.DalleRex.dallerex.utils.HttpUtils
import com.DalleRex.dallerex.utils.LogUtils
import com.DalleRex.dallerex.utils.Result
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.other_video_fragment_layout.*

import java.util.HashMap

class OtherTypeVideoFragment: LazyBaseFragment(), OnLoadMoreListener, OnRefreshListener,
        UiHandler.MessageCallback {

    override fun getContentView(): Int {
        return R.layout.other_video_fragment_layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * bean is still the VideoListBean from its field initializer, so bean!! cannot fail here; the
     * first request then goes out with start 0.
     */
    override fun onFragmentFirstShow() {


        refreshLayout.setOnRefreshListener(this)
        refreshLayout.setOnLoadMoreListener(this)
        // Must be set before initData, whose callbacks call mHandler!! to hand replies to
        // handleMessage.
        mHandler = myHandler.handler
        adapter = VideoListAdapter(activity, bean!!.data)
        class_other_type_lv.adapter = adapter
        // Each row's item is cast to VideoItem; its id3, roomName and totalUsers become the
        // room_id, title and total_users extras of the detail screen.
        class_other_type_lv.setOnItemClickListener { parent, view, position, id ->
            val item = adapter!!.getItem(position)
            val buyItem = item as VideoListAdapter.VideoItem
            val bundle = Bundle()
            bundle.putString("room_id", buyItem.id3)
            bundle.putString("title", buyItem.roomName)
            bundle.putString("total_users", buyItem.totalUsers)
            ActivityUtils.launchActivity(context, VideoDetailActivity::class.java, bundle)
        }


        initData()

    }

    override fun onFragmentChange(isVisible: Boolean) {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

    }



    var adapter: VideoListAdapter? = null
    var mHandler: Handler? = null
    /**
     * Offset of the next page: advanced by limits on load-more, reset to 0 on refresh, and moved
     * back by limits when a load-more fails or comes back empty.
     */
    var start: Int = 0
    /**
     * Holds the latest parsed reply; replaced on every success, so handleMessage reads only the
     * most recent page.
     */
    var bean: VideoListBean? = VideoListBean()
    var limits = 10
    /**
     * Set by onRefresh or onLoadMore and read in handleMessage to choose between replacing and
     * appending rows.
     */
    var isRefresh: Boolean = true


    /**
     * Posts cat_id and type from the arguments plus start and limit as strings, e.g. start "20"
     * and limit "10" for the third page.
     */
    private fun initData() {

        val map = HashMap<String, String>()
        map["cat_id"] =  "${arguments!!.getInt("cat_id")}"
        map["start"] =  "$start"
        map["limit"] =  "$limits"
        map["type"] = "${arguments!!.getString("type")}"

        HttpUtils.postSigned(map, "https://www.app.example/index.php?r=api/version2/video/VideoList", object :
                StringResultCallback {
            override fun Error(ex: Throwable?) {
                LogUtils.log(ex.toString())
                mHandler!!.sendEmptyMessage(2)
            }

            override fun Success(result: String?) {
                val jsonbean = GsonUtils.fromJson(result, Result::class.java)
                // An error value of 1 marks success here; any other value sends message 2 with the
                // server's error message as obj.
                if (jsonbean.getError() == 1) {
                    //成功
                    bean = GsonUtils.fromJson(result, VideoListBean::class.java)
                    mHandler!!.sendEmptyMessage(1)

                } else {
                    //失败
                    val message = Message()
                    message.what = 2
                    message.obj = jsonbean.getErrorMsg()
                    mHandler!!.sendMessage(message)
                }
            }
        })
    }

    /**
     * With limits 10, pages are requested at start 0, 10, 20 and so on.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        start += limits
        isRefresh = false
        initData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        start = 0
        isRefresh = true
        initData()
    }


    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // A reply can arrive after the view is gone; without a view or refresh layout nothing is
        // updated.
        if (view == null) {
            return
        }
        if (view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout) == null) {
            return
        }
        // Stops both animations whatever the outcome, since either a refresh or a load-more may be
        // pending.
        if (view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout) != null) {
            view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.finishRefresh()
            view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.finishLoadMore()
        }
        when {
            msg.what == 1 -> {
                //成功
                if (!TextUtils.isEmpty(bean!!.errorMsg))
                    Toast.makeText(context, bean!!.errorMsg, Toast.LENGTH_SHORT).show()
                if (isRefresh) {
                    adapter!!.setData(bean!!.data)
                    refreshLayout.finishRefresh()
                } else {
                    // An empty page on load-more means the end: further load-more is disabled and
                    // start goes back, e.g. from 30 to 20, so it again points at the last page
                    // that held rows.
                    if (bean!!.data.list.size == 0 && bean!!.data.historylist.size == 0) {
                        refreshLayout.setNoMoreData(true)
                        start -= limits
                    } else {
                        adapter!!.appendData(bean!!.data)
                    }

                    refreshLayout.finishLoadMore()
                }
            }
            msg.what == 2 -> {
                //失败
                if (!isRefresh) {
                    // A failed load-more undoes its advance so the next attempt asks for the same
                    // offset; a failed refresh leaves start at 0.
                    start -= limits
                }
                if (view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout) != null) {
                    view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.finishRefresh()
                    view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.finishLoadMore()
                }

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        /**
         * cat_id and type are stored in the arguments that initData reads on every request.
         */
        fun getInstance(cat_id:Int,type:String):OtherTypeVideoFragment{
            val fragment = OtherTypeVideoFragment()
            val bundle = Bundle()
            bundle.putInt("cat_id",cat_id)
            bundle.putString("type",type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
