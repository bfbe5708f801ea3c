/*
 * Lists audio items in a RecyclerView and controls a shared player from them. Each bound item
 * sizes its views and fills in its texts and image. It marks itself as the current track when its
 * path equals the loaded track's data source, or the saved playlist entry when no track is loaded.
 * A tap either toggles play and pause on the current track or starts the whole list from the
 * tapped position. When playback starts it posts a MusicControllEvent and reports the listen to
 * the server. The item list is shared with the caller and replaced in place through replaceData.
 */
package com.DalleRex.dallerex.ui.Classroom.Fragment.Adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.music.AbstractMusic;
import com.DalleRex.dallerex.music.MusicPlayer;
import com.DalleRex.dallerex.music.PlaybackStorage;
import com.DalleRex.dallerex.ui.music.bean.MusicControllEvent;
import com.DalleRex.dallerex.ui.music.bean.MusicHisBean;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows audio items at a fixed width. Each item is a third of the screen width after subtracting
 * DensityUtil.dp2px(50). For example, a screen of 1080 where DensityUtil.dp2px(50) returns 150 gives 310.
 */
public class MusicFmAdapter extends RecyclerView.Adapter<MusicFmAdapter.MusicFmHolder> {

    /**
     * Used to inflate rows and load resources, and as the context for Glide loads.
     */
    Activity activity;
    /**
     * The adapter keeps the caller's list and does not copy it; replaceData changes this same
     * list, so the caller sees the change too.
     */
    List<MusicHisBean.MusicHisList> musicList;

    public MusicFmAdapter(Activity activity, List<MusicHisBean.MusicHisList> musicList) {
        this.activity = activity;
        this.musicList = musicList;
    }

    @Override
    public MusicFmAdapter.MusicFmHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.item_fm_music, parent, false);
        return new MusicFmHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MusicFmAdapter.MusicFmHolder holder, int position) {
        // Also passes the position, which a tap later uses as the start index in the playlist
        // built from musicList.
        holder.bind(musicList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return musicList.size();
    }

    /**
     * An inner class, not static, so bind and its click listener can read activity and musicList.
     */
    public class MusicFmHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.m_music_icon)
        ImageView mMusicIcon;
        @BindView(R.id.music_img)
        ImageView musicImg;
        @BindView(R.id.m_music_title)
        TextView mMusicTitle;
        @BindView(R.id.music_click)
        TextView musicClick;
        @BindView(R.id.music_name)
        TextView musicName;

        MusicFmHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView through the matching binding class.
            ButterKnife.bind(this, itemView);
        }

        public void bind(final MusicHisBean.MusicHisList bean, final int position) {
            activity.getWindowManager();
            int screenWidth = MyApplication.getInstance().screenWidth;
            int itemwidth = (screenWidth - DensityUtil.dp2px(50)) / 3;
            mMusicTitle.setWidth(itemwidth);
            mMusicTitle.setMaxWidth(itemwidth);
            // The image becomes a square with sides of itemwidth, the same width the title gets.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemwidth, itemwidth);
            musicImg.setLayoutParams(layoutParams);
            // The title shows the teacher name, two spaces, then the room name.
            mMusicTitle.setText(bean.getTeacherName() + "  " + bean.getRoom_name());
            musicName.setMaxWidth(itemwidth);
            musicName.setText(bean.getTeacherName());
            // A null or empty click count is shown as "0".
            if (bean.getClick() == null || bean.getClick().equals("")) {
                musicClick.setText("0");
            } else {
                musicClick.setText(bean.getClick());
            }
            BitmapUtils.INSTANCE.showRoundImage(musicImg, bean.getPoster());
            // current is read when the item is bound. A click reads the loaded track again at the
            // time of the click.
            final AbstractMusic current = MusicPlayer.getInstance().getCurrentMusic();
            if (current != null)
                this.updatePlayIcon(current.getDataSoure().equals(bean.getPath()));
            else {
                // No track is loaded, so the code falls back to the saved playlist position. A
                // value of -1 means nothing is saved, and the icon is then left as it was.
                int lastId = PlaybackStorage.getSavedPosition();
                if (lastId > -1) {
                    // Compares the saved playlist entry at that index with this item's path.
                    if (PlaybackStorage.loadPlaylist(MusicHisBean.MusicHisList.class).get(lastId).getDataSoure().equals(bean.getPath())) {
                        this.updatePlayIcon(true);
                    } else {
                        this.updatePlayIcon(false);
                    }
                }
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // play is set to true only on the branches that start playback, so a pause
                    // sends no listen report.
                    boolean play = false;
                    if (MusicPlayer.getInstance().getCurrentMusic() != null) {
                        // The loaded track is this item, so the tap switches between pause and
                        // play.
                        if (MusicPlayer.getInstance().getCurrentMusic().getDataSoure().equals(bean.getPath())) {
                            if (MusicPlayer.getInstance().isPlaying()) {
                                MusicPlayer.getInstance().pause();
                            } else {
                                MusicPlayer.getInstance().play();
                                play = true;
                            }
                        } else {
                            // A different track is loaded. This starts the list converted from
                            // musicList at this item's position and posts an event with the room
                            // name, image path and teacher name.
                            MusicPlayer.getInstance().playPlaylistAsync(position, MusicHisBean.MusicHisList.getAbstractMusic(musicList));
                            EventBus.getDefault().post(new MusicControllEvent(bean.getRoom_name(), bean.getImg_path(), bean.getTeacherName()));
                            play = true;
                        }
                    } else {
                        // No track is loaded, so playback starts the same way as when a different
                        // track is loaded.
                        MusicPlayer.getInstance().playPlaylistAsync(position, MusicHisBean.MusicHisList.getAbstractMusic(musicList));
                        EventBus.getDefault().post(new MusicControllEvent(bean.getRoom_name(), bean.getImg_path(), bean.getTeacherName()));
                        play = true;
                    }
                    if (play) {

                        // Logs the item as JSON, then reports the listen by the item id.
                        LogUtils.e(GsonUtils.toJson(bean));
                        reportListen(bean.getId());
                    }
                }
            });
        }

        /**
         * For the current item, sets the title to color_main and shows music_mipmap while playing
         * or music_stop when paused. Any other item gets text_808080 and music_icon.
         */
        public void updatePlayIcon(boolean isSelect) {
            if (isSelect) {
                mMusicTitle.setTextColor(activity.getResources().getColor(R.color.color_main));
                // isPlaying is read only when this method runs, so the icon shows the player state
                // at that moment.
                if (MusicPlayer.getInstance().isPlaying()) {
                    Glide.with(activity).load(R.mipmap.music_mipmap).into(mMusicIcon);
                } else {
                    Glide.with(activity).load(R.mipmap.music_stop).into(mMusicIcon);
                }
            } else {
                mMusicTitle.setTextColor(activity.getResources().getColor(R.color.text_808080));
                Glide.with(activity).load(R.mipmap.music_icon).into(mMusicIcon);
            }
        }

        /**
         * Posts sound_id to the listen endpoint through HttpUtils.postSigned. Both callbacks are
         * empty, so neither the reply nor a failure changes anything on screen.
         */
        public void reportListen(String sound_id) {
            Map<String, String> params = new HashMap<>();
            params.put("sound_id", sound_id);
            HttpUtils.postSigned(params, "https://www.app-server.example/index.php?r=api/version2/sound/soundListen", new StringResultCallback() {
                @Override
                public void Error(Throwable throwable) {

                }

                @Override
                public void Success(String result) {

                }
            });
        }
    }

    /**
     * Clears the shared list, copies in the new items and redraws every row. The list is cleared
     * first, so the argument must not be the adapter's own list.
     */
    public void replaceData(List<MusicHisBean.MusicHisList> musicHisLists) {
        musicList.clear();
        musicList.addAll(musicHisLists);
        notifyDataSetChanged();
    }
}
