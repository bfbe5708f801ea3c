/*
 * Receives a push notification click through Umeng's UmengNotifyClick, which reads the launching
 * intent in onCreate or onNewIntent and calls onMessage with the parsed message. The message's
 * extra map supplies type, href, room_id and name, and umToActivity turns the type code into a
 * Bundle and opens the matching screen. umToActivity is static and public, so any activity can
 * route the same codes. When this activity is restarted after being left, it opens MainActivity
 * and finishes itself.
 */
package com.DalleRex.dallerex.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity.SpecialNewDetailActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity.TeachDetailActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.HrefActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.VideoDetailActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.WktDetailsActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.ZhiHuiSchoolActivity;
import com.DalleRex.dallerex.ui.MainActivity;
import com.DalleRex.dallerex.ui.chat.MessageChatActivity;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.umeng.message.UmengNotifyClick;
import com.umeng.message.entity.UMessage;

import java.util.Map;

public class MfrMessageActivity extends AppCompatActivity {

    private final UmengNotifyClick notifyClickListener = new UmengNotifyClick() {
        @Override
        public void onMessage(UMessage message) {
            LogUtils.e(GsonUtils.toJson(message));
            final Map extra = message.extra;
            // Routing is posted to the UI thread because it starts activities; extra is final so
            // the Runnable can read it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Each value is cast to String; a missing key gives null, which is passed on
                    // unchanged.
                    String type = (String) extra.get("type");
                    String href = (String) extra.get("href");
                    String room_id = (String) extra.get("room_id");
                    String name = (String) extra.get("name");
                    umToActivity(MfrMessageActivity.this, type, href, room_id, name);
                }
            });

        }
    };

    public static void umToActivity(android.app.Activity activity, String type, String href, String room_id, String name) {
        Bundle bundle = new Bundle();
        // A null type becomes the empty string, which matches no case, so a null, empty or unknown
        // code such as "9" launches nothing.
        switch (type == null ? "" : type) {
            case "1":
                // room_id carries the target id in every case except 5, which uses href; its
                // Bundle key varies: uid for 1, room_id for 2, and id for the rest.
                bundle.putString("uid", room_id);
                bundle.putString("title", "");
                ActivityUtils.launchActivity(activity, WktDetailsActivity.class, bundle);
                break;
            case "2"://直播详情
                bundle.putString("room_id", room_id);
                bundle.putString("title", "");
                bundle.putString("total_users", "");
                ActivityUtils.launchActivity(activity, VideoDetailActivity.class, bundle);
                break;
            case "3"://专题
                bundle.putString("id", room_id);
                bundle.putString("title", "");
                ActivityUtils.launchActivity(activity, SpecialNewDetailActivity.class, bundle);
                break;
            case "4":
                bundle.putString("id", room_id);
                ActivityUtils.launchActivity(activity, TeachDetailActivity.class, bundle);
                break;
            case "5"://外链
                bundle.putString("href", href);
                ActivityUtils.launchActivity(activity, HrefActivity.class, bundle);
                break;
            case "6"://聊天
                // Cases 6 and 7 open the same chat screen and differ only by type friend or group,
                // and case 6 also adds an empty touid.
                bundle.putString("id", room_id);
                bundle.putString("name", name);
                bundle.putString("type", "friend");
                bundle.putString("touid", "");
                ActivityUtils.launchActivity(activity, MessageChatActivity.class, bundle);
                break;
            case "7"://群聊
                bundle.putString("id", room_id);
                bundle.putString("name", name);
                bundle.putString("type", "group");
                ActivityUtils.launchActivity(activity, MessageChatActivity.class, bundle);
                break;
            case "8"://学会
                bundle.putString("id", room_id);
                ActivityUtils.launchActivity(activity, ZhiHuiSchoolActivity.class, bundle);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        // Hands the launching intent to the Umeng helper, which later calls onMessage.
        notifyClickListener.onCreate(this, getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new click intent that reaches an existing instance is parsed the same way.
        notifyClickListener.onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this activity sends the user to MainActivity and closes this one, so it
        // does not stay in the back stack.
        ActivityUtils.launchActivity(this, MainActivity.class);
        this.finish();
    }
}
