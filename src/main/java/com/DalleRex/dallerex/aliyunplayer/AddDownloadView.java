/*
 * Shows one radio button per download info, in list order, so a checked button's index in the
 * group is also its index into infos. The start and change listeners use that index to pick the
 * info. show() rebuilds the title and buttons whenever the infos change and checks the first
 * button, which fires the change listener and fills in the size. Close and the list link only
 * forward to the listeners.
 */
package com.DalleRex.dallerex.aliyunplayer;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.DalleRex.dallerex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The "download this video" panel: the definitions the video offers, each with its size, one of them picked, and a
 * start button that hands the picked one to DownloadSelectListener.onSelect. Close calls onCancel. In full screen the
 * host may offer a link to its download list (ShowVideoListListener).
 * setDownloadInfos and setDownloadList are one call under two names.
 */
public class AddDownloadView extends LinearLayout {
    /**
     * The panel's own copy of the infos; index i matches the i-th radio button.
     */
    private final List<AliyunDownloadMediaInfo> infos = new ArrayList<>();
    private final RadioGroup qualityGroup;
    private final TextView titleView;
    private final TextView sizeView;
    private final TextView startView;
    private final TextView listView;
    private DownloadSelectListener selectListener;
    private ShowVideoListListener showListListener;

    public interface DownloadSelectListener {
        void onSelect(AliyunDownloadMediaInfo info);

        void onCancel();
    }

    public interface ShowVideoListListener {
        void onShowVideoList();
    }

    public AddDownloadView(Activity activity, AliyunScreenMode mode) {
        super(activity);
        setOrientation(VERTICAL);
        LayoutInflater.from(activity).inflate(R.layout.alivc_add_download_view, this, true);
        titleView = findViewById(R.id.tv_add_download_view_title);
        sizeView = findViewById(R.id.tv_add_download_view_size);
        qualityGroup = findViewById(R.id.rg_quality_list);
        startView = findViewById(R.id.alivc_download_start);
        listView = findViewById(R.id.alivc_current_download);
        ImageView close = findViewById(R.id.iv_download_dialog_close);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) selectListener.onCancel();
            }
        });
        startView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checked id is mapped back to a child index. With nothing checked the index
                // is -1, which fails the bounds check, and nothing is sent.
                int checked = qualityGroup.indexOfChild(qualityGroup.findViewById(qualityGroup.getCheckedRadioButtonId()));
                if (checked >= 0 && checked < infos.size() && selectListener != null) {
                    selectListener.onSelect(infos.get(checked));
                }
            }
        });
        listView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showListListener != null) showListListener.onShowVideoList();
            }
        });
        qualityGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int checked = group.indexOfChild(group.findViewById(checkedId));
                if (checked >= 0 && checked < infos.size()) {
                    sizeView.setText(formatSize(infos.get(checked).getSize()));
                }
            }
        });
        // Stays hidden until a ShowVideoListListener is set.
        listView.setVisibility(GONE);
        show();
    }

    public void setDownloadInfos(List<AliyunDownloadMediaInfo> list) {
        infos.clear();
        if (list != null) infos.addAll(list);
        show();
    }

    public void setDownloadList(List<AliyunDownloadMediaInfo> list) {
        setDownloadInfos(list);
    }

    public void setOnViewClickListener(DownloadSelectListener listener) {
        selectListener = listener;
    }

    public void setOnShowVideoListLisener(ShowVideoListListener listener) {
        showListListener = listener;
        listView.setVisibility(listener == null ? GONE : VISIBLE);
    }

    private void show() {
        // Old buttons are removed first so that repeated calls do not stack up buttons.
        qualityGroup.removeAllViews();
        titleView.setText(infos.isEmpty() ? getContext().getString(R.string.alivc_no_download_info) : infos.get(0).getTitle());
        for (AliyunDownloadMediaInfo info : infos) {
            RadioButton button = new RadioButton(getContext());
            // Generated ids keep each button distinct for check() and getCheckedRadioButtonId.
            button.setId(View.generateViewId());
            button.setText(QualityUtils.getQualityName(getContext(), info.getQuality()));
            qualityGroup.addView(button);
        }
        if (!infos.isEmpty()) {
            qualityGroup.check(qualityGroup.getChildAt(0).getId());
        } else {
            // With no infos the size is cleared and start is disabled below, so nothing can be
            // sent.
            sizeView.setText("");
        }
        startView.setEnabled(!infos.isEmpty());
    }

    /** Bytes as whole MB, or whole KB below 1 MB. */
    private static String formatSize(long bytes) {
        // Integer division truncates. For example, 1572864 bytes is 1536 KB, shown as 1MB, and
        // 500000 bytes shows as 488KB.
        long kb = bytes / 1024;
        return kb < 1024 ? kb + "KB" : kb / 1024 + "MB";
    }
}
