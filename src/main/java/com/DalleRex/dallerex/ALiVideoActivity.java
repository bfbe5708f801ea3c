/*
 * Activity that shows the ali_video_activity layout when created, and holds fields for an Aliyun
 * player view, its screen mode, a download data provider and video access values.
 */
package com.DalleRex.dallerex;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.DalleRex.dallerex.aliyunplayer.AliyunScreenMode;
import com.DalleRex.dallerex.aliyunplayer.AliyunVodPlayerView;
import com.DalleRex.dallerex.aliyunplayer.DownloadDataProvider;

public class ALiVideoActivity extends AppCompatActivity {

    AliyunVodPlayerView mAliVideoPlayer;

    /**
     * The screen mode begins as Small.
     */
    private AliyunScreenMode currentScreenMode = AliyunScreenMode.Small;
    private DownloadDataProvider downloadDataProvider;


    String vid = "2c46f23dd48d4e689ce88f711a098fe4";
    String AcId = "YOUR_ACCESS_KEY_ID";
    String AkSceret = "YOUR_ACCESS_KEY_SECRET";
    String SecurityToken = "YOUR_SECURITY_TOKEN";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating the layout comes after super.onCreate, so the activity is initialised before
        // its content view is set.
        setContentView(R.layout.ali_video_activity);




    }

}
