/*
 * Shows a paged list of courses for the category and type given in the fragment arguments, with
 * pull-to-refresh and load-more. Setup waits until the fragment is first shown: it wires the
 * refresh layout, adapter and list view, then requests the first page. initData posts the query
 * and reports back through mHandler, sending code 1 for a parsed page and code 2 for a failure.
 * handleMessage ends the refresh animations and then replaces or appends rows. start, limits and
 * isRefresh are shared between the listeners and handleMessage, so each listener sets them before
 * it calls initData.
 */
package com.DalleRex.dallerex.ui.Classroom.Fragment

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.widget.ListView
import android.widget.Toast
import com.DalleRex.dallerex.R
import com.DalleRex.dallerex.callback.StringResultCallback
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.WktDetailsActivity
import com.DalleRex.dallerex.ui.Classroom.Bean.WktListBean
import com.DalleRex.dallerex.ui.Classroom.Fragment.Adapter.Class_Main_List_lvAdapter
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

class OtherTypeWktFragment : LazyBaseFragment(), OnLoadMoreListener, OnRefreshListener, UiHandler.MessageCallback {

    var mHandler: Handler? = null
    /**
     * The offset of the page being requested, moved in steps of limits.
     */
    var start = 0
    var list: MutableList<WktListBean.DataBean.ListBean> = mutableListOf()
    var limits = 10
    /**
     * When true, the next result replaces the rows; when false, it is appended to them.
     */
    var isRefresh = true
    var adapter: Class_Main_List_lvAdapter? = null
    var bean :WktListBean? = null


    override fun getContentView(): Int {
        return R.layout.other_wkt_fragment_layout
    }

    override fun onFragmentFirstShow() {
        // this fragment listens for both pull-to-refresh and load-more
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.setOnRefreshListener(this)
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.setOnLoadMoreListener(this)
        // The adapter is given this fragment's own list, so refreshList and addList also change
        // list.
        adapter = Class_Main_List_lvAdapter(context, list)
        mHandler = myHandler!!.handler
        view!!.findViewById<ListView>(R.id.class_other_type_lv)!!.adapter = adapter
        view!!.findViewById<ListView>(R.id.class_other_type_lv)!!.setOnItemClickListener { _, _, position, _ ->
            val bean = adapter!!.getItem(position) as WktListBean.DataBean.ListBean
            val bundle = Bundle()
            bundle.putString("uid",bean.id)
            bundle.putString("title",bean.room_name)
            ActivityUtils.launchActivity(context, WktDetailsActivity::class.java,bundle)
        }
        initData()
    }

    /**
     * Requests limits rows starting at offset start. cat_id and type are read from the arguments
     * set by getInstance, so those arguments must exist before this runs.
     */
    private fun initData(){
        val map = HashMap<String,String>()
        map["cat_id"] = arguments!!.getInt("cat_id").toString()
        map["start"] = start.toString()
        map["limit"] = limits.toString()
        map["type"] = arguments!!.getString("type").toString()
        HttpUtils.postSigned(map,"https://www.app-host.example/index.php?r=api/version2/Live/List",object : StringResultCallback {
            override fun Error(ex: Throwable) {
                LogUtils.logError(ex.toString())
                mHandler!!.sendEmptyMessage(2)
            }

            override fun Success(result: String) {
                val res: Result<*> = GsonUtils.fromJson(result,Result::class.java)
                // Only an error value of 1 counts as a good page. The body is then parsed a second
                // time as the full list type and kept in bean for handleMessage.
                if (res.error == 1) {
                    bean = GsonUtils.fromJson(result,WktListBean::class.java)
                    mHandler!!.sendEmptyMessage(1)
                } else {
                    val message = Message()
                    message.what = 2
                    message.obj = res.errorMsg
                    mHandler!!.sendMessage(message)
                }
            }
        })
    }
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // Returns early once the view or its refresh layout is gone, because every step below uses
        // them.
        if(view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout) == null) return
        if(view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout) != null){
            view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.finishRefresh()
            view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.finishLoadMore()
        }


        when(msg.what){
            1->{
                if(!TextUtils.isEmpty(bean!!.getErrorMsg())){
                    Toast.makeText(context,bean!!.getErrorMsg(), Toast.LENGTH_SHORT).show()
                }
                // A refresh replaces all rows with the new page, and a load-more appends the page
                // to them.
                if (isRefresh){
                    adapter!!.refreshList(bean!!.data.list)
                    view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.finishRefresh()
                }else{
                    // An empty page ends paging and undoes the offset step. For example, start
                    // goes from 10 back to 0, so a later load-more asks for offset 10 again.
                    if (bean!!.data.list.size == 0){
                        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.setNoMoreData(true)
                        start -= limits
                    }else{
                        adapter!!.addList(bean!!.data.list)
                    }
                }
            }
            2->{
                // A failed load-more undoes its offset step, and a failed refresh leaves start at
                // 0.
                if (!isRefresh) start -= limits
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onFragmentChange(isVisible: Boolean) {
    }

    companion object {
        /**
         * Puts cat_id and type into the arguments that initData reads, so the fragment needs to be
         * built through this method.
         */
        fun getInstance(cat_id:Int,type:String): OtherTypeWktFragment {
            val fragment = OtherTypeWktFragment()
            val bundle = Bundle()
            bundle.putInt("cat_id",cat_id)
            bundle.putString("type",type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Moves to the next page; with the default limits, start goes from 0 to 10.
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

    override fun onDestroy() {
        super.onDestroy()
        Runtime.getRuntime().gc()
    }
}
