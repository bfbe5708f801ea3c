/*
 * Double-press exit: the first call shows a toast and opens a 2 second window, and a second call
 * inside that window closes the activity list, kills this package's background processes, sends
 * the user to the home screen, finishes the activity and ends the process.
 */
package com.DalleRex.dallerex.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.DalleRex.dallerex.application.MyApplication;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 退出的工具
 */

public class ExitUtil {
    private Activity activity;
    /**
     * Written by the Timer thread and read by the caller, so a press arriving just as the window
     * closes may fall either side of it.
     */
    private Boolean isQuit=false;
    private Timer timer=new Timer();
    public ExitUtil(Activity activity) {
        this.activity = activity;
    }
    public void exit(){
        if (!isQuit){
            isQuit=true;
            Toast.makeText(activity,"再按一次退出程序",Toast.LENGTH_SHORT).show();
             TimerTask task=new TimerTask(){
                @Override
                public void run() {
                    isQuit=false;
                }
            };
            // After 2000 ms the flag is cleared, so a later press starts the two-press sequence
            // again.
            timer.schedule(task,2000);
        }else{
            MyApplication.getInstance().exitActivityList();//得到application 调用中的方法
            ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            // killBackgroundProcesses needs the KILL_BACKGROUND_PROCESSES permission in the
            // manifest.
            am.killBackgroundProcesses(activity.getApplicationContext().getPackageName());
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();
            System.exit(0);//这个是关闭java 虚拟机的一种方法
        }

    }
}
