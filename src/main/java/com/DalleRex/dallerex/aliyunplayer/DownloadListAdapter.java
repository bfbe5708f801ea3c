/*
 * Binds a list of download entries to RecyclerView rows shown beneath one header row, turning each
 * entry's media info into a cover, title, status text, action icons, progress bar and size text.
 * The base adapter is built from the header layout, and this class supplies the header and item
 * holders and their bind methods. A click on a row reports the holder's current position, together
 * with the adapter's key, to the registered listener. The speed pieces keep their last sample in
 * two fields and post a text to a handler, which stores it in currentSpeed. bindItem shows that
 * text for downloading rows, so a new speed appears only when a row is bound again.
 */
package com.DalleRex.dallerex.aliyunplayer;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.utils.BitmapUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.TimerTask;

public class DownloadListAdapter extends BaseMediaAdapter {

    /**
     * The context is held weakly. Every status branch in bindItem dereferences contextRef.get() to
     * load strings, so binding needs the context to still be alive.
     */
    private WeakReference<Context> contextRef;
    /**
     * The caller's list is kept as given, not copied. getItemCount and bindItem read it directly,
     * so the caller's later changes to it show up on the next bind.
     */
    private ArrayList<DownloadItem> items;
    /**
     * Sent back unchanged with every click, next to the row position.
     */
    private final String key;
    private final String headerText;
    private OnItemClickListener listener;

    public DownloadListAdapter(Context context, String key, String headerText
            , ArrayList<DownloadItem> items){
        // The base adapter gets the header layout through the factory builder. The header row is
        // then bound by createHeaderViewHolder and bindHeader below.
        super(DialogFactory.builder()
                .setLayoutId(R.layout.activity_download_list_header)
                .build());
        contextRef = new WeakReference<>(context);
        this.key = key;
        this.headerText = headerText;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(View rootView) {
        return new MediaViewHolder(rootView);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, final int position) {
        final MediaViewHolder media = (MediaViewHolder) holder;

        final AliyunDownloadMediaInfo downloadMediaInfo  = items.get(position).getMediaInfo();

        BitmapUtils.INSTANCE.showRoundImage(media.cover, downloadMediaInfo.getCoverUrl());

        media.title.setText(downloadMediaInfo.getTitle());
        media.checkBox.setVisibility(items.get(position).isEditing() ? View.VISIBLE : View.GONE);
        media.checkBox.setChecked(items.get(position).isChecked());
        AliyunDownloadMediaInfo.Status status = downloadMediaInfo.getStatus();

        // A Start status at progress 100 is treated as Complete and also written back into the
        // shared media info object, so later binds and other holders of that object see Complete
        // too.
        if (status == AliyunDownloadMediaInfo.Status.Start && downloadMediaInfo.getProgress() == 100) {
            status = AliyunDownloadMediaInfo.Status.Complete;
            downloadMediaInfo.setStatus(AliyunDownloadMediaInfo.Status.Complete);
        }

        // Status text and progress bar are shown first; each branch then sets only the views it
        // names, and the other views keep whatever state the recycled holder last had.
        media.statusText.setVisibility(View.VISIBLE);
        media.progressBar.setVisibility(View.VISIBLE);
        if (status == AliyunDownloadMediaInfo.Status.Prepare) {
            media.statusText.setText(contextRef.get().getResources().getString(R.string.tips_download_prepare));

        } else if (status == AliyunDownloadMediaInfo.Status.Wait) {
            media.statusText.setText(contextRef.get().getResources().getString(R.string.tips_download_wait));

        } else if (status == AliyunDownloadMediaInfo.Status.Start) {
            media.statusText.setText(contextRef.get().getResources().getString(R.string.tips_download_downloading));

            media.actionIcon.setBackgroundResource(R.drawable.aliyun_base_player_download_pause);
            media.actionIcon.setVisibility(View.VISIBLE);
            media.secondaryIcon.setVisibility(View.VISIBLE);
            media.speedText.setVisibility(View.VISIBLE);
            media.speedText.setText(currentSpeed);
            media.progressText.setVisibility(View.VISIBLE);

        } else if (status == AliyunDownloadMediaInfo.Status.Stop) {
            media.statusText.setText(contextRef.get().getResources().getString(R.string.download_pause));
            media.speedText.setVisibility(View.GONE);

            media.actionIcon.setBackgroundResource(R.drawable.aliyun_base_player_download_start);
            media.actionIcon.setVisibility(View.VISIBLE);
            media.secondaryIcon.setVisibility(View.VISIBLE);
            media.progressText.setVisibility(View.VISIBLE);

        } else if (status == AliyunDownloadMediaInfo.Status.Complete) {

            media.statusText.setVisibility(View.GONE);
            media.speedText.setVisibility(View.GONE);
            media.actionIcon.setVisibility(View.GONE);
            media.secondaryIcon.setVisibility(View.GONE);
            media.progressBar.setVisibility(View.GONE);
            media.progressText.setVisibility(View.GONE);

        } else if (status == AliyunDownloadMediaInfo.Status.Error) {
            media.statusText.setText(contextRef.get().getResources().getString(R.string.download_error));
            media.speedText.setVisibility(View.GONE);
            media.actionIcon.setVisibility(View.VISIBLE);
            media.secondaryIcon.setVisibility(View.VISIBLE);

            media.actionIcon.setBackgroundResource(R.drawable.aliyun_base_player_download_start);
        }

        // The downloaded bytes are estimated as size times progress percent. For example, a size
        // of 10,485,760 at progress 50 gives 5,242,880, shown as "5MB / " with a total of "10MB".
        long curSize = (long) (downloadMediaInfo.getSize() * (downloadMediaInfo.getProgress() * 0.01));
        long totSize = downloadMediaInfo.getSize();
        String sizeString = formatSize(curSize) + " / ";
        media.progressText.setText(sizeString);
        media.progressBar.setProgress(downloadMediaInfo.getProgress());
        media.totalSizeText.setText(formatSize(totSize));
        // A new listener is set on each bind. It reads getAdapterPosition at click time rather
        // than the bound position, so a row that moved since binding still reports where it is
        // now.
        media.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentPosition = media.getAdapterPosition();
                if (listener!= null) {
                    listener.onItemClick(currentPosition, key);
                }
            }
        });

    }

    /**
     * Truncates to whole KB. Values under 1024 KB are shown as KB, and anything else is divided
     * again and truncated to MB. For example, 1,572,864 bytes is 1536 KB and shows as "1MB", and
     * 1000 bytes shows as "0KB".
     */
    private String formatSize(long bytes) {
        int mSpace = (int) (bytes / 1024F);
        if (mSpace < 1024) {
            return mSpace + "KB";
        } else {
            mSpace = (int) (mSpace / 1024F);
        }
        return mSpace + "MB";
    }


    @Override
    public void bindHeader(RecyclerView.ViewHolder holder) {
        HeaderViewHolder header = (HeaderViewHolder) holder;
        header.headerTextView.setText(headerText);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(View rootView) {
        return new HeaderViewHolder(rootView);
    }

    /**
     * The header holder looks up its title view once, and bindHeader then fills it with
     * headerText.
     */
    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView headerTextView;

        HeaderViewHolder(View itemView) {
            super(itemView);
            headerTextView = itemView.findViewById(R.id.header_title);
        }
    }


    /**
     * The last speed text written by the handler. It is null until the first message arrives.
     */
    private String currentSpeed;
    /**
     * Baseline for the next speed sample, in KB and epoch milliseconds. updateSpeed replaces both
     * values after each sample.
     */
    private long lastRxBytes = 0;
    private long lastSampleTime = 0;

    /**
     * Runs updateSpeed on whatever thread executes the task. The result is handed to the handler
     * instead of being written to currentSpeed directly.
     */
    private TimerTask cpuSpeedTimerTask = new TimerTask() {
        public void run() {
            updateSpeed();
        }
    };

    /**
     * 获取当前接收流量（KB）
     *
     */
    private long getTrafficKb() {
        // Returns 0 when per-UID receive stats are unsupported. Otherwise it returns the
        // device-wide received bytes divided into whole KB.
        int uid = contextRef.get().getApplicationInfo().uid;
        return TrafficStats.getUidRxBytes(uid) == TrafficStats.UNSUPPORTED
                ? 0
                : (TrafficStats.getTotalRxBytes() / 1024);
    }

    private void updateSpeed() {
        long nowTotalRxBytes = getTrafficKb();
        long nowTimeStamp = System.currentTimeMillis();
        long diffTimeStamp = nowTimeStamp - lastSampleTime;
        // KB gained times 1000, divided by elapsed milliseconds, gives KB per second using integer
        // division. For example, 512 KB over 2000 ms gives 256, posted as "256 kb/s".
        long speed = ((nowTotalRxBytes - lastRxBytes) * 1000 / diffTimeStamp);
        lastSampleTime = nowTimeStamp;
        lastRxBytes = nowTotalRxBytes;

        // Message code 100 is the only code handleMessage acts on, so currentSpeed is written on
        // the handler's thread.
        Message message = handler.obtainMessage();
        message.what = 100;
        message.obj = String.valueOf(speed) + " kb/s";
        handler.sendMessage(message);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the adapter.
     * Storing the speed does not refresh any row.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 100){
                String speed = (String)msg.obj;
                currentSpeed = speed;
            }
        }
    };

    /**
     * Looks up each row view once per holder. container is the click target, and checkBox is shown
     * only while the item is being edited.
     */
    private static class MediaViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;
        private ImageView cover;
        private TextView title;
        private TextView statusText;
        private ProgressBar progressBar;
        private TextView totalSizeText;
        private TextView progressText;
        private ImageView actionIcon;
        private ImageView secondaryIcon;
        private TextView speedText;
        private CheckBox checkBox;
        MediaViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.download_ll_action);
            checkBox = itemView.findViewById(R.id.downloader_chb);
            cover = itemView.findViewById(R.id.cover);
            actionIcon = itemView.findViewById(R.id.action_icon);
            secondaryIcon = itemView.findViewById(R.id.secondary_action_icon);
            title = itemView.findViewById(R.id.title);
            statusText = itemView.findViewById(R.id.download_status);
            speedText = itemView.findViewById(R.id.download_speed);
            totalSizeText = itemView.findViewById(R.id.download_total_size);
            progressText = itemView.findViewById(R.id.download_progress_size);
            progressBar = itemView.findViewById(R.id.download_progress_bar);
        }
    }

    /**
     * Receives the clicked row's adapter position and the adapter's key.
     */
    public interface OnItemClickListener {
        public void onItemClick(int index, String key);
    }
}
