/*
 * Lists the music player's playlist and lets the user play, pause or switch tracks from it. The
 * list is taken from the player singleton once, at construction, and the row count and row
 * contents are read from that reference. Each row is highlighted by comparing its data source with
 * the loaded track. When no track is loaded, the comparison uses the entry at the saved position
 * in the stored playlist. Tapping the loaded row toggles pause and play. Tapping any other row
 * starts asynchronous playback from that position.
 */
package com.DalleRex.dallerex.ui.music.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.music.AbstractMusic;
import com.DalleRex.dallerex.music.MusicPlayer;
import com.DalleRex.dallerex.music.PlaybackStorage;
import com.DalleRex.dallerex.ui.music.bean.MusicControllEvent;
import com.DalleRex.dallerex.ui.music.bean.MusicHisBean;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class MusicCurrentListAdapter extends RecyclerView.Adapter<MusicCurrentListAdapter.MusicCurrentHolder> {

    private Context context;
    private List<AbstractMusic> musicList;

    public MusicCurrentListAdapter(Context context) {
        this.context = context;
        // This is the only place the playlist is fetched, and later binds and the row count use
        // this same reference.
        musicList = MusicPlayer.getInstance().getPlaylist();
    }

    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(MusicCurrentHolder holder, int position) {
        holder.bind(position);
    }

    /**
     * 创建视图
     */
    @Override
    public MusicCurrentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.music_his_item, parent,false);
        return new MusicCurrentHolder(view);
    }

    /**
     * 数据总个数
     */
    @Override
    public int getItemCount() {
        return musicList.size();
    }

    class MusicCurrentHolder extends RecyclerView.ViewHolder {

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

        MusicCurrentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The row counts as current when its data source equals the other one, so the first
         * argument must not be null. The current row shows the last-played label and blue text,
         * and its icon depends on whether the player is playing right now. Other rows get one
         * fixed icon and normal text. Every branch sets all of these views because rows are
         * recycled.
         */
        private void updateHighlight(String data, String currentPlayData) {
            if(data.equals(currentPlayData)) {
                mMusicHisLast.setVisibility(View.VISIBLE);
                mMusicHisTitle.setTextColor(context.getResources().getColor(R.color.refresh_blue));
                if(MusicPlayer.getInstance().isPlaying()) {
                    Glide.with(context).load(R.mipmap.home_music_play).into(mMusicHisIcon);
                } else {
                    Glide.with(context).load(R.mipmap.music_play_blue).into(mMusicHisIcon);
                }
            } else {
                mMusicHisLast.setVisibility(View.GONE);
                Glide.with(context).load(R.mipmap.home_music_pause).into(mMusicHisIcon);
                mMusicHisTitle.setTextColor(context.getResources().getColor(R.color.message_text_normal));
            }
        }

        public void bind(int position) {
            // The more button is hidden on every row of this list.
            mMusicHisMore.setVisibility(View.GONE);

            AbstractMusic item = musicList.get(position);
            AbstractMusic currentPlayData = MusicPlayer.getInstance().getCurrentMusic();
            if(currentPlayData != null) {
                updateHighlight(item.getDataSoure(), currentPlayData.getDataSoure());
            } else {
                // No track is loaded, so the saved position is used instead. A value of -1 or less
                // skips highlighting, and the row's views keep whatever state recycling left them
                // in.
                int currentPlaySn = PlaybackStorage.getSavedPosition();
                if(currentPlaySn > -1) {
                    List<MusicHisBean.MusicHisList> lists = PlaybackStorage.loadPlaylist(MusicHisBean.MusicHisList.class);
                    // The saved index is applied to the stored playlist rather than to musicList,
                    // so it must be within the stored list's size.
                    updateHighlight(lists.get(currentPlaySn).getDataSoure(), item.getDataSoure());
                }
            }

            // For example, artist "A" and title "B" are shown as "A | B".
            mMusicHisTitle.setText(item.getArtist() + " | " + item.getTitle());
            mMusicHisTime.setText("时长：" + item.getDurationStr());

            // A new listener is made on each bind and captures this row's position and item, and
            // also the track that was loaded at bind time. A track change after binding takes
            // effect here only once the row is bound again.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(currentPlayData != null) {
                        // The loaded track is read again at click time and must not be null. Its
                        // data source decides whether this click toggles or switches tracks.
                        if (MusicPlayer.getInstance().getCurrentMusic().getDataSoure().equals(item.getDataSoure())) {
                            if (MusicPlayer.getInstance().isPlaying()) {
                                MusicPlayer.getInstance().pause();
                            } else {
                                MusicPlayer.getInstance().play();
                            }
                            // Only this row is rebound, so its icon shows the new play or pause
                            // state.
                            notifyItemChanged(position);
                        } else {
                            // Shows a loading image at once, because playback starts
                            // asynchronously.
                            Glide.with(context).load(R.drawable.loading).into(mMusicHisIcon);
                            MusicPlayer.getInstance().playPlaylistAsync(position, musicList);
                            // The control event with title, large art and artist is posted only in
                            // this branch. The branch with no loaded track does not post it.
                            EventBus.getDefault().post(new MusicControllEvent(item.getTitle(), item.getArtPicHuge(), item.getArtist()));
                        }
                    } else {
                        Glide.with(context).load(R.drawable.loading).into(mMusicHisIcon);
                        MusicPlayer.getInstance().playPlaylistAsync(position, musicList);
                    }
                }
            });
        }
    }
}
