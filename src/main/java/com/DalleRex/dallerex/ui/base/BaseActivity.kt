/*
 * Gives every screen that extends it a shared lifecycle: onCreate sets the slide-back flag and
 * portrait lock, inflates the subclass layout, styles the status bar, binds views and then calls
 * the subclass init() hook, in that order. Push start, page-visit reporting and pause/resume
 * analytics run only when the agreement check does not return true. A screenshot watcher is
 * started on onStart and stopped on onStop. Each detected screenshot shows a popup that opens the
 * feedback screen and dismisses itself after five seconds. onDestroy cancels tagged HTTP calls,
 * closes the popup and unbinds the views.
 */
package com.DalleRex.dallerex.ui.base

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import butterknife.ButterKnife
import butterknife.Unbinder

import com.DalleRex.dallerex.R
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.TeachActivity
import com.DalleRex.dallerex.ui.Mine.Activity.FeedBackActivity
import com.DalleRex.dallerex.ui.swipe.SwipeFinishHelper
import com.DalleRex.dallerex.ui.widget.UiHandler
import com.DalleRex.dallerex.ui.widget.UiHandler.MessageCallback
import com.DalleRex.dallerex.utils.ActivityUtils
import com.DalleRex.dallerex.utils.HttpUtils
import com.DalleRex.dallerex.utils.LogUtils
import com.DalleRex.dallerex.utils.ScreenShotWatcher
import com.DalleRex.dallerex.application.MyInfoManager
import com.DalleRex.dallerex.callback.StringResultCallback
import com.DalleRex.dallerex.systembartint.StatusBarUtils2
import com.gyf.barlibrary.ImmersionBar
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.nostra13.universalimageloader.core.assist.ImageScaleType
import com.nostra13.universalimageloader.core.assist.QueueProcessingType
import com.nostra13.universalimageloader.core.download.BaseImageDownloader
import com.umeng.analytics.MobclickAgent
import com.umeng.message.PushAgent
import com.zhy.http.okhttp.OkHttpUtils
import com.talbevio.android.slide.SlideBackAppCompatActivity

import java.io.File
import java.util.HashMap

/**
 * Subclasses supply the layout id and the slide-back flag, and both are read during onCreate
 * before views are bound, so neither may depend on bound views or on state set in init().
 */
abstract class BaseActivity : SlideBackAppCompatActivity(), MessageCallback {

    var context: Context? = null
    var unbinder: Unbinder? = null
    /**
     * Created in onCreate with this activity as its owner; handleMessage below is empty, so a
     * subclass overrides it to act on messages sent through this handler.
     */
    var myHandler: UiHandler? = null

    var mScreenShot: ScreenShotWatcher? = null

    internal var mSwipeHelper: SwipeFinishHelper? = null


    override fun handleMessage(msg: Message) {}


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        setSlideable(isSlideBack())

        // A false or null result both count as accepted here; only an explicit true skips the push
        // start, and the same test guards visits() and the analytics calls.
        if (MyInfoManager.getInstance().isShowAgreement(this) != true){
            PushAgent.getInstance(application).onAppStart()
        }

        myHandler = UiHandler(this)
        myHandler!!.setActivity(this)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT //强制为竖屏

        // setMyLayoutId runs after the handler exists but before binding, so the id can only come
        // from savedInstanceState or from fields set before super.onCreate.
        val view = LayoutInflater.from(this).inflate(setMyLayoutId(savedInstanceState), null, false)
        setContentView(view)

        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(true,0.2f)
        immersionBar.init()

        StatusBarUtils2.initStatusBar(this)
        val isShow = StatusBarUtils2.setDarkStatusBarText(this, true)
        // When dark status-bar text cannot be applied, a fixed status-bar colour is set instead.
        if (!isShow) {
            StatusBarUtils2.setStatusBarColor(this, 0x55000000)
        }
        ActivityUtils.addActivity(this)

        // Binding must follow setContentView so ButterKnife can find the inflated views; init()
        // runs after it and may use them.
        unbinder = ButterKnife.bind(this)

        init()

        if (MyInfoManager.getInstance().isShowAgreement(this) != true){
            visits()
        }
        initScreenShot()
    }

    /**
     * Called from onCreate and again from every onStart, and onStop stops the watcher. The
     * listener receives the saved screenshot path and builds the popup view before checking
     * whether a popup is already on screen.
     */
    fun initScreenShot() {
        this.mScreenShot = ScreenShotWatcher.getInstance()
        this.mScreenShot!!.startWatching(this, ScreenShotWatcher.ScreenshotListener { path ->
            val view = View.inflate(this@BaseActivity, R.layout.layout_screen_shot_feedback, null)
            // A tap closes the popup and opens FeedBackActivity, passing the screenshot path under
            // "img_url".
            view.setOnClickListener {
                if (mFeedbackWindow != null) {
                    mFeedbackWindow!!.dismiss()
                }
                val bundle = Bundle()
                bundle.putString("img_url", path)
                ActivityUtils.launchActivity(this@BaseActivity, FeedBackActivity::class.java, bundle)
            }
            // While a popup is still showing, later screenshots are ignored rather than stacking a
            // second window.
            if (mFeedbackWindow != null && mFeedbackWindow!!.isShowing) {
                return@ScreenshotListener
            }
            mFeedbackWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            mFeedbackWindow!!.isOutsideTouchable = true
            mFeedbackWindow!!.isFocusable = true
            mFeedbackWindow!!.animationStyle = R.style.slide_in_left
            val window = this@BaseActivity.window
            val decorView = window.decorView
            mFeedbackWindow!!.showAtLocation(decorView, Gravity.RIGHT or Gravity.CENTER_VERTICAL, 0, 0)
            try {
                // The tick interval equals the total time, so onTick has nothing to do and
                // onFinish fires once after about five seconds, dismissing whichever popup
                // mFeedbackWindow holds at that moment.
                object : CountDownTimer(5000, 5000) {
                    override fun onTick(l: Long) {
                    }

                    override fun onFinish() { //倒计时结束dismiss
                        Thread(Runnable {
                            if (mFeedbackWindow != null) runOnUiThread { mFeedbackWindow!!.dismiss() }
                        }).start()
                    }
                }.start()
            } catch (e: Exception) {
            }
        })
    }

    /**
     * Holds the most recent feedback popup; it is shared by the screenshot listener, the countdown
     * timer and onDestroy.
     */
    var mFeedbackWindow: PopupWindow? = null


    protected abstract fun setMyLayoutId(savedInstanceState: Bundle?): Int
    protected abstract fun isSlideBack(): Boolean

    open fun init() {}


    fun initUniversalImageLoader() {
        // RGB_565 uses two bytes per pixel instead of four for ARGB_8888, which halves bitmap
        // memory at the cost of the alpha channel.
        val options = DisplayImageOptions.Builder()
                .showImageOnLoading(ColorDrawable(Color.parseColor("#f0f0f0")))//设置图片在加载时的颜色
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build()

        // memoryClass is the per-app heap limit in megabytes, so a device reporting 256 yields
        // 1024 * 1024 * 256 / 8 = 33554432 bytes, or 32 MB, for the bitmap memory cache.
        val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        //取最大内存的八分之一
        val memoryCacheSize = 1024 * 1024 * activityManager.memoryClass / 8


        //获取本地缓存的目录
        val file = File(Environment.getExternalStorageDirectory().path + "/jiecao/cache")

        //创建Config
        // 可以通过ImageLoaderConfiguration.Builder获取到
        //设置线程的优先级
        // 设置threadPoolSize设置了线程池中的活动的线程数量
        // 设置tasksProcessingOrder设置了队列的处理顺序
        // 通过denyCacheImageMultipleSizesInMemory()设置了不缓存多种尺寸
        //设置可以在内存中缓存多少byte大小的bitmap
        //设置sd卡(本地)缓存大小  md5算法写的本地磁盘上
        //设置下载图片的超时时间
        //设置图片下载和显示的工作队列排序，LIFO后进先出，最后来的图片先显示
        val config = ImageLoaderConfiguration.Builder(this).threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(Md5FileNameGenerator())
                .memoryCache(UsingFreqLimitedMemoryCache(memoryCacheSize))
                .memoryCacheSize(memoryCacheSize)
                .diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCache(UnlimitedDiskCache(file))
                .imageDownloader(BaseImageDownloader(this, 5 * 1000, 30 * 1000))
                .defaultDisplayImageOptions(options).build()

        // ImageLoader is a process-wide singleton, so this configuration must be applied before
        // any image is displayed through it.
        ImageLoader.getInstance().init(config)
    }


    /**
     * This overload, unlike the abstract isSlideBack(), sets a translucent theme on the given
     * activity, then builds the swipe layout and applies the edge flag; the theme has to be set
     * before that activity's content view is created to take effect.
     */
    fun isSlideBack(activity: Activity, edgeFlag: Int) {
        activity.setTheme(android.R.style.Theme_Translucent_NoTitleBar)
        mSwipeHelper = SwipeFinishHelper(activity)
        mSwipeHelper!!.inflateLayout()
        mSwipeHelper!!.applySwipeEdge(edgeFlag)
    }


    /**
     * The custom transition is applied right after finish() so it replaces the default exit
     * animation.
     */
    fun myFinish() {
        finish()

        overridePendingTransition(R.anim.enter_anim_out_to_left, R.anim.exit_anim_out_to_right)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK result for request 998 or 995 re-runs init(); the cast requires
        // the current activity to be a TeachActivity.
        if (RESULT_OK == resultCode && (998 == requestCode || 995 == requestCode)) {
            val activity = ActivityUtils.getCurrentActivity() as TeachActivity
            activity.init()
        }
    }

    /**
     * After the default back handling, myFinish runs so the custom exit animation is used.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        myFinish()
    }



    @SuppressLint("MissingSuperCall")
    override fun onDestroy() {
        OkHttpUtils.getInstance().cancelTag(this)
        // The popup is dismissed before super.onDestroy while the activity window still exists, so
        // it is not left attached to a destroyed window.
        mFeedbackWindow?.dismiss()
        super.onDestroy()

        val immersionBar = ImmersionBar.with(this)
        immersionBar.destroy()

        // Unbinding last releases the view references that ButterKnife set in onCreate.
        unbinder?.unbind()
    }

    override fun onPause() {
        super.onPause()
        if (MyInfoManager.getInstance().isShowAgreement(this) != true){
            // Paired with onResume below; both use the same agreement check, so analytics sessions
            // open and close together.
            MobclickAgent.onPause(this)
        }
    }

    override fun onResume() {
        super.onResume()
        if (MyInfoManager.getInstance().isShowAgreement(this) != true){
            MobclickAgent.onResume(this)
        }
    }

    override fun onStart() {
        super.onStart()
        initScreenShot()
    }

    /**
     * Stopping here means screenshots are only reported while the activity is visible; onStart
     * restarts the watcher.
     */
    override fun onStop() {
        super.onStop()
        if (mScreenShot != null) {
            mScreenShot!!.stopWatching()
        }
    }

    //上报页面访问记录
    fun visits() {
        // Builds the reported page path from localClassName, the class name relative to the app
        // package. For example, a TopicActivity started with id "42" reports
        // "ui.Find.Activity.TopicActivity?id=42"; if the extra is missing, StringBuffer appends
        // the text "null".
        val stringBuffer = StringBuffer()
        stringBuffer.append(localClassName)
        var path = stringBuffer.toString()
        val intent = intent
        when (path) {
            "ui.Classroom.Activity.SearchActivity.view.HrefActivity" -> {
                stringBuffer.append("?url=")
                stringBuffer.append(intent.getStringExtra("href"))
                path = stringBuffer.toString()
            }
            "ui.Find.Activity.TopicActivity" -> {
                stringBuffer.append("?id=")
                stringBuffer.append(intent.getStringExtra("id"))
                path = stringBuffer.toString()
            }
            "ui.Classroom.Activity.SearchActivity.view.TeachActivity" -> {
                stringBuffer.append("?id=")
                stringBuffer.append(intent.getStringExtra("id"))
                path = stringBuffer.toString()
            }
            "ui.Classroom.Activity.SearchActivity.view.VideoDetailActivity" -> {
                stringBuffer.append("?id=")
                // VideoDetailActivity takes its id from the "room_id" extra, not "id".
                stringBuffer.append(intent.getStringExtra("room_id"))
                path = stringBuffer.toString()
            }
            "ui.Classroom.Activity.SearchActivity.view.ZhiHuiSchoolActivity" -> {
                stringBuffer.append("?id=")
                stringBuffer.append(intent.getStringExtra("id"))
                path = stringBuffer.toString()
            }
            "ui.Classroom.Activity.SearchActivity.view.WktActivity" -> {
                stringBuffer.append("?id=")
                stringBuffer.append(intent.getStringExtra("id"))
                path = stringBuffer.toString()
            }
            "ui.Classroom.Activity.SearchActivity.view.UserHomeActivity" -> {
                stringBuffer.append("?id=")
                stringBuffer.append(intent.getStringExtra("id"))
                path = stringBuffer.toString()
            }
            "ui.Classroom.Activity.SearchActivity.view.WktDetailsActivity" -> {
                stringBuffer.append("?id=")
                // WktDetailsActivity takes its id from the "uid" extra.
                stringBuffer.append(intent.getStringExtra("uid"))
                path = stringBuffer.toString()
            }
            "ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity.SpecialDetailActivity" -> {
                stringBuffer.append("?id=")
                stringBuffer.append(intent.getStringExtra("id"))
                path = stringBuffer.toString()
            }
            "ui.Classroom.Activity.SearchActivity.view.VideoLiveActivity" -> {
                stringBuffer.append("?id=")
                stringBuffer.append(intent.getStringExtra("id"))
                path = stringBuffer.toString()
            }
            "ui.Find.Activity.FindDetailActivity" -> {
                stringBuffer.append("?id=")
                stringBuffer.append(intent.getStringExtra("id"))
                path = stringBuffer.toString()
            }
            else -> {
                // For any other screen only a fixed marker is logged, and path stays the bare
                // class name with no query part.
                val p = "class-path"
                LogUtils.log(p)
            }
        }
        val values = HashMap<String, String>()
        values["pageurl"] = path
        values["source"] = "1"
        // The page path is sent with source "1"; both callbacks are empty, so the result and any
        // error are ignored.
        HttpUtils.postSigned(values, "https://www.app-service.example/index.php?r=api/version2/visits/visits", object : StringResultCallback {
            override fun Success(result: String) {}
            override fun Error(ex: Throwable) {}
        })
    }

}
