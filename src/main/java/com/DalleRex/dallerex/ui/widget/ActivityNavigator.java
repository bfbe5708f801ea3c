/*
 * Maps a string type code to a screen and starts it, passing the relevant argument through a
 * Bundle. Codes 1 to 4 and 8 pass the identifiers under the key each target expects. Code 5 passes
 * the link, and codes 6 and 7 start a screen with no extras. Code 9 opens a WeChat mini program
 * through MiniProgramLauncher. Callers supply every argument at once, but each branch reads only
 * the ones it needs.
 */
package com.DalleRex.dallerex.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity.SpecialNewDetailActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity.TeachDetailActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.HrefActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.ShareImgActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.VideoDetailActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.WktDetailsActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.ZhiHuiSchoolActivity;
import com.DalleRex.dallerex.ui.checkin.CheckInIndexActivity;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.MiniProgramLauncher;

/**
 * 根据不同type,跳转到不同页面。
 */

public class ActivityNavigator {
    /**
     * type must be non-null, because a switch on a null String throws NullPointerException. Any
     * code not listed falls through with no navigation and no message. For example, type "5" with
     * a link starts HrefActivity with href set to that link and ignores identifiers, appId and
     * path.
     */
    public static void navigate(Context context, String type, String identifiers, String link, String appId, String path) {
        Bundle bundle = new Bundle();
        switch (type) {
            case "1":
                // 网课详情页
                bundle.putString("uid", identifiers);
                // The title is sent as an empty string rather than left out, so the key is always
                // present in the extras.
                bundle.putString("title", "");
                ActivityUtils.launchActivity(context, WktDetailsActivity.class, bundle);
                break;
            case "2":
                // 直播详情页
                bundle.putString("room_id", identifiers);
                bundle.putString("title", "");
                bundle.putString("total_users", "");
                ActivityUtils.launchActivity(context, VideoDetailActivity.class, bundle);
                break;
            case "3":
                // 资讯详情页
                bundle.putString("id", identifiers);
                bundle.putString("title", "");
                ActivityUtils.launchActivity(context, SpecialNewDetailActivity.class, bundle);
                break;
            case "4":
                // 图文问答
                bundle.putString("id", identifiers);
                ActivityUtils.launchActivity(context, TeachDetailActivity.class, bundle);
                break;
            case "5":
                // 跳转到H5链接
                bundle.putString("href", link);
                ActivityUtils.launchActivity(context, HrefActivity.class, bundle);
                break;
            case "6":
                // 分享生成图
                ActivityUtils.launchActivity(context, ShareImgActivity.class);
                break;
            case "7":
                // 签到
                ActivityUtils.launchActivity(context, CheckInIndexActivity.class);
                break;
            case "8":
                // 跳转圈子详情
                bundle = new Bundle();
                bundle.putString("id", identifiers);
                ActivityUtils.launchActivity(context, ZhiHuiSchoolActivity.class, bundle);
                break;
            case "9":
                // 微信小程序
                if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(path)) {
                    MiniProgramLauncher launcher = new MiniProgramLauncher();
                    launcher.launch(context, appId, path);
                } else {
                    Toast.makeText(context, "参数错误！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
