/*
 * Shows a list of listened or collected audio items, marks the one that is playing, and lets a tap
 * play, pause or resume it. The holder binds each row against the player's current music, or
 * against the saved playlist position when the player has none. It wires the row tap to play and
 * the more button to MoreClickListener. MoreActionCallback also calls play and toggleCollect.
 * toggleCollect posts to the server and sends the outcome through the holder's Handler, which
 * shows a toast and, in type 1 lists, drops the row.
 */
package com.DalleRex.dallerex.ui.music.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.aliyunplayer.DurationFormatter;
import com.DalleRex.dallerex.application.MyInfoManager;
import com.DalleRex.dallerex.callback.StringResultCallback;
import com.DalleRex.dallerex.music.AbstractMusic;
import com.DalleRex.dallerex.music.MusicPlayer;
import com.DalleRex.dallerex.music.PlaybackStorage;
import com.DalleRex.dallerex.ui.music.bean.MusicControllEvent;
import com.DalleRex.dallerex.ui.music.bean.MusicHisBean;
import com.DalleRex.dallerex.ui.music.bean.MusicUpdateList;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.DalleRex.dallerex.utils.HttpUtils;
import com.DalleRex.dallerex.utils.LogUtils;
import com.DalleRex.dallerex.utils.Result;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MusicHisAdapter extends RecyclerView.Adapter<MusicHisAdapter.MusicHisHolder> {
    /**
     * Holds the caller's list by reference, so setItems and addItems change the list passed to the
     * constructor.
     */
    private List<MusicHisBean.MusicHisList> items;
    Context context;
    /**
     * List mode: 1 forces each row to collected, hides the last-played marker and drops a row
     * after a successful toggle; it also picks which id goes to the server, getId for 0.
     */
    int type;
    public MusicHisAdapter(Context mContext, List<MusicHisBean.MusicHisList> mItems,int mType) {
        context = mContext;
        items = mItems;
        type = mType;
    }

    @Override
    public MusicHisHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.music_his_item, parent, false);
        return new MusicHisHolder(view);
    }

    @Override
    public void onBindViewHolder(MusicHisHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<MusicHisBean.MusicHisList> items) {
        // If the argument is this same list, clear empties it before addAll, which leaves the
        // adapter empty.
        this.items.clear();
        addItems(items);
    }

    public void addItems(List<MusicHisBean.MusicHisList> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    class MusicHisHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.music_his_last)
        TextView mMusicHisLast;
        @BindView(R.id.music_his_icon)
        ImageView mMusicHisIcon;
        @BindView(R.id.music_his_more)
        ImageView mMusicHisMore;
        @BindView(R.id.music_his_title)
        TextView mMusicHisTitle;
        @BindView(R.id.music_his_time)
        TextView mMusicHisTime;
        // Outer adapter, reached from the more-menu listeners
        final MusicHisAdapter adapter = MusicHisAdapter.this;

        MusicHisHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        public void bind(int position) {
            MusicHisBean.MusicHisList mBean = items.get(position);
            // Read once per bind and captured by both listeners below, so a tap acts on the player
            // state seen when the row was last bound.
            AbstractMusic currentMusic = MusicPlayer.getInstance().getCurrentMusic();
            if(currentMusic != null) {
                updatePlayIcon(mBean.getPath(), currentMusic.getDataSoure());
            }
            else {
                // With nothing loaded in the player, the row is matched against the saved playlist
                // entry. A negative saved position skips marking, so a recycled row keeps its
                // earlier styling.
                int playingIndex = PlaybackStorage.getSavedPosition();
                if(playingIndex > -1){
                    List<MusicHisBean.MusicHisList> playList = PlaybackStorage.loadPlaylist(MusicHisBean.MusicHisList.class);
                    MusicHisBean.MusicHisList playingList = playList.get(playingIndex);
                    // This branch compares the saved entry's data source with the row's data
                    // source, while the branch above compares the row's path with the player's
                    // data source.
                    updatePlayIcon(playingList.getDataSoure(), mBean.getDataSoure());
                }
            }
            // Must come after updatePlayIcon, which may have just made the marker visible. Forcing
            // collect to "1" makes the next toggle on this row send "1".
            if(type == 1) {
                mMusicHisLast.setVisibility(View.GONE);
                mBean.setCollect("1");
            }
            mMusicHisTitle.setText(mBean.getTeacherName()+" | "+mBean.getRoom_name());
            // Time is whole seconds as text, scaled to milliseconds, e.g. "90" becomes 90000. An
            // empty time clears the text; a non-numeric time throws.
            if(!TextUtils.isEmpty(mBean.getTime())) {
                mMusicHisTime.setText(mBean.getAdd_time() + " | 时长:" + DurationFormatter.formatDuration(Long.parseLong(mBean.getTime()) * 1000));
            } else {
                mMusicHisTime.setText("");
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows without a path ignore taps.
                    if(!TextUtils.isEmpty(mBean.getPath())){
                        play(currentMusic,mBean,position);
                    }
                }
            });
            // The same position and snapshot go to the menu, so its play choice behaves like a row
            // tap.
            mMusicHisMore.setOnClickListener(new MoreClickListener(this,mBean,currentMusic,position));
        }
        /**
         * A non-null snapshot compares the player's data source with the row's path. The same
         * track toggles pause or play and redraws the row; another track starts the playlist. A
         * null snapshot always starts the playlist: a loading image, the whole list converted to
         * player music from position, and a MusicControllEvent with name, cover and teacher. A
         * listen is reported unless the tap paused.
         */
        final void play(AbstractMusic currentMusic, MusicHisBean.MusicHisList mBean,int position) {
            boolean needReport = true;
            if (currentMusic != null) {
                // Reads the player again rather than the snapshot, so the comparison uses the
                // track loaded at tap time.
                if (MusicPlayer.getInstance().getCurrentMusic().getDataSoure().equals(mBean.getPath())) {
                    if (MusicPlayer.getInstance().isPlaying()) {
                        MusicPlayer.getInstance().pause();
                        needReport = false;
                    }else{
                        MusicPlayer.getInstance().play();
                    }
                    // Redrawing runs bind again, so updatePlayIcon switches the icon to match the
                    // new playing state.
                    notifyItemChanged(position);
                } else {
                    Glide.with(context).load(R.drawable.loading).into(mMusicHisIcon);
                    MusicPlayer.getInstance().playPlaylistAsync(position, MusicHisBean.MusicHisList.getAbstractMusic( items));
                    EventBus.getDefault().post(new MusicControllEvent(mBean.getRoom_name(),mBean.getImg_path(),mBean.getTeacherName()));
                }
            } else {
                Glide.with(context).load(R.drawable.loading).into(mMusicHisIcon);
                MusicPlayer.getInstance().playPlaylistAsync(position, MusicHisBean.MusicHisList.getAbstractMusic( items));
                EventBus.getDefault().post(new MusicControllEvent(mBean.getRoom_name(),mBean.getImg_path(),mBean.getTeacherName()));
            }
            if (needReport) {
                // For example, resuming an item with id "7" in a type 0 list reports "7"; pausing
                // it reports nothing.
                reportListen(type == 0?mBean.getId():mBean.getSound_id());
            }
        }
        /**
         * Calls equals on the first argument, so a null there throws. A matching row shows the
         * marker and a blue title, with the playing or paused icon by player state. Any other row
         * hides the marker, shows the pause icon and uses the normal text colour.
         */
        private void updatePlayIcon(String xx, String dataSoure) {
            if(xx.equals(dataSoure)) {
                mMusicHisLast.setVisibility(View.VISIBLE);
                mMusicHisTitle.setTextColor(context.getResources().getColor(R.color.refresh_blue));
                if(MusicPlayer.getInstance().isPlaying()) {
                    Glide.with(context).load(R.mipmap.home_music_play).into(mMusicHisIcon);
                }else{
                    Glide.with(context).load(R.mipmap.music_play_blue).into(mMusicHisIcon);
                }
            }else {
                mMusicHisLast.setVisibility(View.GONE);
                Glide.with(context).load(R.mipmap.home_music_pause).into(mMusicHisIcon);
                mMusicHisTitle.setTextColor(context.getResources().getColor(R.color.message_text_normal));
            }
        }
        /**
         * Built on the thread that creates the holder, which RecyclerView does on the main thread,
         * so network callbacks reach the views through it: what 1 is success, what 2 is failure
         * with its text in obj.
         */
        @SuppressLint("HandlerLeak")
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:{
                        Toast.makeText(context, "操作成功", Toast.LENGTH_SHORT).show();
                        if (type == 1) {
                            // The row is removed by its item, so a list change meanwhile does not
                            // remove another row.
                            items.remove(msg.obj);
                            notifyDataSetChanged();
                            EventBus.getDefault().post(new MusicUpdateList());
                        }
                        break;
                    }
                    case 2: {
                        // An empty text, which Error always sends, falls back to the generic
                        // network message.
                        String message = (String) msg.obj;
                        if (!TextUtils.isEmpty(message)) {
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    }
                }
            }
        };

        final void toggleCollect(int position) {
            // Reads the item at the index captured at bind time, so that index must still be
            // within items.
            MusicHisBean.MusicHisList mBean = items.get(position);
            String sound_id ;
            if(type == 1) {
                sound_id = mBean.getSound_id();
            }else{
                sound_id = mBean.getId();
            }
            Map<String, String> map = new HashMap<>();
            map.put("user_id", MyInfoManager.getInstance().getAppUserId());
            map.put("sound_id", sound_id);
            // Sends the row's current flag, not the wanted one; e.g. a row with collect "0" sends
            // "0" and becomes "1" after success.
            map.put("type", mBean.getCollect());
            HttpUtils.postSigned(map, "https://www.music-app.example/index.php?r=api/version2/sound/userSound", new StringResultCallback() {
                @Override
                public void Error(Throwable error) {
                    LogUtils.e(error.getMessage());
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = "";
                    handler.sendMessage(msg);
                }

                @Override
                public void Success(String result) {
                    Result mr = GsonUtils.fromJson(result, Result.class);
                    // An error code of 1 counts as success here; any other code shows the server's
                    // message.
                    if (mr.getError() == 1) {
                        // Any value other than "0", "1" included, flips to "0".
                        if (mBean.getCollect().equals("0")) {
                            mBean.setCollect("1");
                        } else {
                            mBean.setCollect("0");
                        }
                        Message msg = new Message();
                        msg.what = 1;
                        msg.arg1 = position;
                        msg.obj = mBean;
                        handler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = mr.getErrorMsg();
                        handler.sendMessage(msg);
                    }
                }
            });
        }

        /**
         * Reports one listen for the id. Both callbacks are empty, so a failure is silent and
         * nothing on screen changes.
         */
        public void reportListen(String id) {
            Map<String, String> map = new HashMap<>();
            map.put("sound_id", id);
            HttpUtils.postSigned(map, "https://www.music-app.example/index.php?r=api/version2/sound/soundListen", new StringResultCallback() {
                @Override
                public void Error(Throwable error) {

                }

                @Override
                public void Success(String result) {

                }
            });
        }
    }
}
