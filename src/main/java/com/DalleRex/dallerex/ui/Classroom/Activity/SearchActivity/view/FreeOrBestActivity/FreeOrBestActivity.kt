/*
 * Shows a two-page screen of course categories whose pages are built from index data cached on the
 * device. init shows a loading indicator, parses the cached string into mExtraBean and posts
 * message 1 or 2 to handler. handler then dismisses the indicator and either builds the pager
 * through initAll or reports the failure. The type extra read in initView is passed to both pages,
 * and the tab bar and pager are kept in step by setupWithViewPager plus mtabSelectLis.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.text.TextUtils
import android.view.Gravity
import android.widget.Toast

import com.DalleRex.dallerex.R
import com.DalleRex.dallerex.application.MyInfoManager
import com.DalleRex.dallerex.callback.StringResultCallback
import com.DalleRex.dallerex.ui.Classroom.Bean.LiveIndexBean
import com.DalleRex.dallerex.ui.base.BaseActivity
import com.DalleRex.dallerex.ui.base.BaseFragment
import com.DalleRex.dallerex.ui.main.bean.LiveIndexExtraBean
import com.DalleRex.dallerex.utils.ActivityUtils
import com.DalleRex.dallerex.utils.GsonUtils
import com.DalleRex.dallerex.utils.HttpUtils
import com.DalleRex.dallerex.utils.UiUtils
import kotlinx.android.synthetic.main.activity_class_more_layout.*

class FreeOrBestActivity: BaseActivity(), StringResultCallback {

    // Filled by Success from the Live/Index response.
    var bean: LiveIndexBean? = null
    // Parsed in init from the cached index string; initAll dereferences it with !!, and init only
    // sends message 1 after this has been set.
    var mExtraBean: LiveIndexExtraBean? = null
    // Pages of the pager in tab order: index 0 is built with the flag false, index 1 with true.
    var fragments = ArrayList<BaseFragment>()
    // Forwarded to both pages; stays "free" unless the launching intent carries a type extra.
    var type = "free"

    @SuppressLint("HandlerLeak")
    internal var handler  =  object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            UiUtils.dismissLoading()
            when {
                msg.what == 1 -> {
                    //成功
                    initAll()

                }
                msg.what == 2 -> {
                    //失败

                    if (context != null){
                        Toast.makeText(context,"加载失败",Toast.LENGTH_SHORT).show()
                    }else{
                        myFinish()
                    }
                }
            }
        }
    }

    override fun isSlideBack(): Boolean {
        return true
    }

    override fun setMyLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.activity_class_more_layout
    }




    private fun initView() {

        // If the extra is missing, type keeps its default value.
        type = intent.getStringExtra("type") ?: type
        class_back.setOnClickListener {
            myFinish()
        }
    }

    // Callback pair for the request sent by initData; each reply is handed to handler as message 2
    // or 1.
    override fun Error(ex: Throwable?) {
        handler.sendEmptyMessage(2)
    }

    override fun Success(result: String?) {
        bean = GsonUtils.fromJson(result, LiveIndexBean::class.java)
        handler.sendEmptyMessage(1)
    }

    override fun init() {
        super.init()
        // Dismissed by handler whichever message arrives.
        UiUtils.showLoading(this)
        var ss = MyInfoManager.getInstance().getIndexExtra(this)
        // An empty or missing cached string counts as failure (message 2), so initAll never runs
        // without mExtraBean.
        if (!TextUtils.isEmpty(ss)){
            mExtraBean =  GsonUtils.fromJson(ss, LiveIndexExtraBean::class.java)
            handler.sendEmptyMessage(1)
        }else{
            handler.sendEmptyMessage(2)
        }
        // The messages above are queued, not handled inline, so when init runs on the handler's
        // thread this still executes first and type is read before initAll passes it to the pages.
        initView()
    }

    // Builds the two pages from the cached data, then adds two titled tabs in page order, so tab
    // position n matches page n.
    fun initAll(){

        fragments.add(CategoryFragment.newInstance(mExtraBean!!.data,type,false))
        fragments.add(CategoryFragment.newInstance(mExtraBean!!.data,type,true))
        class_vp.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {

                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }
        }
        // A limit equal to the page count (2) keeps both pages alive instead of destroying the one
        // off screen.
        class_vp.offscreenPageLimit = fragments.size
        tabTitle.tabGravity = Gravity.CENTER
        tabTitle.setupWithViewPager(class_vp)
        tabTitle.setOnTabSelectedListener(mtabSelectLis)
        // The adapter defines no page titles, so the tabs setupWithViewPager just created are
        // cleared and re-added with text.
        tabTitle.removeAllTabs()
        tabTitle.addTab(tabTitle.newTab().setText("视频课"))
        tabTitle.addTab(tabTitle.newTab().setText("语音课"))
        ActivityUtils.setTabLine(tabTitle, 10, 10)

    }

    fun initData(){

        HttpUtils.postSigned(null, "https://www.app.example/index.php?r=api/version2/Live/Index",this)
    }

    private val mtabSelectLis = object : TabLayout.OnTabSelectedListener{
        override fun onTabReselected(tab: TabLayout.Tab?) {

        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {

        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            // Moves the pager to the page at the tapped tab's index.
            class_vp.currentItem = tab!!.position
        }

    }



    override fun onDestroy() {
        super.onDestroy()
        // Drops queued messages so handleMessage does not build pages or show a toast after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null)
    }




}
