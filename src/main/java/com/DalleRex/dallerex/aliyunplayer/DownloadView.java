/*
 * Keeps two lists of DownloadItem rows, finished and still going, and redraws both sections
 * through refresh after every change. Downloads come in by addMediaInfo, which adds or replaces,
 * or by addAllMediaInfo, which only adds; place moves a row to the list that matches its status.
 * Row taps from both adapters meet in onRowClick, which ticks rows while editing and otherwise
 * asks the listeners to act; the view itself never starts, stops or deletes a download. Deleting
 * takes two steps: the delete button hands over the ticked rows, and the owner then calls
 * removeCheckedItems to drop them and leave edit mode.
 */
package com.DalleRex.dallerex.aliyunplayer;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DalleRex.dallerex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The download list: finished downloads ("已下载") above those still going ("下载中"). Tapping a going one stops or
 * starts it (ActionListener) and tells the ItemClickListener; tapping a finished one tells the ItemClickListener.
 * "编辑" turns on ticking rows, and "删除" hands the ticked rows to ActionListener.onDeleteDownloadInfo.
 * The player screens keep one off screen as the record of what they sent to download; they call some methods under
 * other names (addDownloadInfo/addDownload, hasDownloadInfo/contains, updateDownloadInfo), which call the ones here.
 */
public class DownloadView extends LinearLayout {
    /**
     * Keys given to the two adapters; onRowClick compares the key it receives with DOWNLOADED to
     * tell which list a tapped index belongs to.
     */
    private static final String DOWNLOADED = "downloaded";
    private static final String DOWNLOADING = "downloading";

    /**
     * Both lists are given to their adapters at construction and are only changed in place, so
     * notifyDataSetChanged in refresh is what shows a change.
     */
    private final ArrayList<DownloadItem> downloadedItems = new ArrayList<>();
    private final ArrayList<DownloadItem> downloadingItems = new ArrayList<>();
    private DownloadListAdapter downloadedAdapter;
    private DownloadListAdapter downloadingAdapter;
    private View downloadedSection;
    private View downloadingSection;
    private TextView editView;
    private TextView deleteView;
    private TextView emptyView;
    /**
     * Copied into each row added later, so a row that arrives during editing shows a tick box like
     * the others.
     */
    private boolean editing;
    private ActionListener actionListener;
    private ItemClickListener itemClickListener;

    /**
     * onStart and onStop come from taps on rows still going; onDeleteDownloadInfo receives the
     * ticked rows while they are still in the lists.
     */
    public interface ActionListener {
        void onStart(AliyunDownloadMediaInfo info);

        void onStop(AliyunDownloadMediaInfo info);

        void onDeleteDownloadInfo(ArrayList<DownloadItem> items);
    }

    /**
     * onDownloadingItemClick is given the view's own list of going rows, not a copy, along with
     * the tapped index.
     */
    public interface ItemClickListener {
        void onDownloadedItemClick(int position);

        void onDownloadingItemClick(ArrayList<DownloadItem> items, int position);
    }

    public DownloadView(Context context) {
        this(context, null);
    }

    public DownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.alivc_download_view, this, true);
        editView = findViewById(R.id.rl_download_manager_edit_default);
        deleteView = findViewById(R.id.iv_download_delete);
        emptyView = findViewById(R.id.alivc_layout_empty_view);
        ViewGroup lists = findViewById(R.id.download_list_view);

        // One listener serves both adapters; the key it receives tells the sections apart.
        DownloadListAdapter.OnItemClickListener rowClick = new DownloadListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int index, String key) {
                onRowClick(index, key);
            }
        };
        downloadedAdapter = new DownloadListAdapter(context, DOWNLOADED, context.getString(R.string.alivc_downloaded), downloadedItems);
        downloadingAdapter = new DownloadListAdapter(context, DOWNLOADING, context.getString(R.string.alivc_downloading), downloadingItems);
        downloadedAdapter.setOnItemClickListener(rowClick);
        downloadingAdapter.setOnItemClickListener(rowClick);
        // Each section is added to the list container in the order built, so finished rows sit
        // above going ones.
        downloadedSection = section(lists, downloadedAdapter);
        downloadingSection = section(lists, downloadingAdapter);

        editView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setEditing(!editing);
            }
        });
        // Gathers the ticked rows, finished ones first, and passes them on even when none are
        // ticked; it removes nothing itself.
        deleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<DownloadItem> checked = new ArrayList<>();
                for (DownloadItem item : getAllDownloadMediaInfo()) {
                    if (item.isChecked()) checked.add(item);
                }
                if (actionListener != null) actionListener.onDeleteDownloadInfo(checked);
            }
        });
        // With both lists still empty, this hides both sections and the edit button and shows the
        // empty view.
        refresh();
    }

    private View section(ViewGroup parent, DownloadListAdapter adapter) {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(VERTICAL);
        box.addView(adapter.createHeader(box));
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is off and the list's height wraps its rows, so the sections stack one
        // after the other in the container.
        list.setNestedScrollingEnabled(false);
        list.setAdapter(adapter);
        box.addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        parent.addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return box;
    }

    private void onRowClick(int index, String key) {
        List<DownloadItem> items = DOWNLOADED.equals(key) ? downloadedItems : downloadingItems;
        // An index outside the chosen list is ignored.
        if (index < 0 || index >= items.size()) return;
        DownloadItem item = items.get(index);
        // While editing, a tap only flips the row's tick and starts or stops nothing.
        if (editing) {
            item.setChecked(!item.isChecked());
            refresh();
            return;
        }
        if (DOWNLOADED.equals(key)) {
            if (itemClickListener != null) itemClickListener.onDownloadedItemClick(index);
            return;
        }
        AliyunDownloadMediaInfo info = item.getMediaInfo();
        if (actionListener != null) {
            // Start asks to stop, and Stop or Prepare asks to start; any other status asks for
            // neither, though the item listener is still told.
            if (info.getStatus() == AliyunDownloadMediaInfo.Status.Start) {
                actionListener.onStop(info);
            } else if (info.getStatus() == AliyunDownloadMediaInfo.Status.Stop
                    || info.getStatus() == AliyunDownloadMediaInfo.Status.Prepare) {
                actionListener.onStart(info);
            }
        }
        if (itemClickListener != null) itemClickListener.onDownloadingItemClick(downloadingItems, index);
        // Redraws here because the listener calls above may have changed the row's state.
        refresh();
    }

    private void setEditing(boolean on) {
        editing = on;
        // Ticks are cleared both when editing begins and when it ends, so a new edit session
        // starts with nothing ticked.
        for (DownloadItem item : getAllDownloadMediaInfo()) {
            item.setEditing(on);
            item.setChecked(false);
        }
        editView.setText(on ? R.string.alivc_edit_done : R.string.alivc_edit);
        deleteView.setVisibility(on ? VISIBLE : GONE);
        refresh();
    }

    private void refresh() {
        downloadedAdapter.notifyDataSetChanged();
        downloadingAdapter.notifyDataSetChanged();
        // A section with no rows is hidden; when both are empty the empty view shows and the edit
        // button goes.
        downloadedSection.setVisibility(downloadedItems.isEmpty() ? GONE : VISIBLE);
        downloadingSection.setVisibility(downloadingItems.isEmpty() ? GONE : VISIBLE);
        boolean empty = downloadedItems.isEmpty() && downloadingItems.isEmpty();
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        editView.setVisibility(empty ? GONE : VISIBLE);
    }

    private DownloadItem find(AliyunDownloadMediaInfo info) {
        for (DownloadItem item : getAllDownloadMediaInfo()) {
            // Matches by the media info's equals, and returns the first such row, finished ones
            // searched first.
            if (item.getMediaInfo().equals(info)) return item;
        }
        return null;
    }

    /** Puts the row in the list its status belongs to. */
    private void place(DownloadItem item) {
        // Only Complete counts as finished; every other status, errors included, keeps the row
        // among the going ones.
        boolean done = item.getMediaInfo().getStatus() == AliyunDownloadMediaInfo.Status.Complete;
        // When a row is already in the right list it stays at its position. Otherwise it leaves
        // both lists and goes to the end of the right one; for example, a going row whose info
        // turns Complete moves to the bottom of the finished list.
        if ((done ? downloadedItems : downloadingItems).contains(item)) return;
        downloadedItems.remove(item);
        downloadingItems.remove(item);
        (done ? downloadedItems : downloadingItems).add(item);
    }

    public void addAllMediaInfo(List<AliyunDownloadMediaInfo> infos) {
        // Infos already present are skipped and keep their old media info; a repeat within infos
        // is caught too, as the earlier copy is already placed.
        for (AliyunDownloadMediaInfo info : infos) {
            if (find(info) == null) {
                DownloadItem item = new DownloadItem(info);
                item.setEditing(editing);
                place(item);
            }
        }
        refresh();
    }

    public void addMediaInfo(AliyunDownloadMediaInfo info) {
        if (info == null) return;
        DownloadItem item = find(info);
        // A known download keeps its row and tick; only its media info is replaced, which may move
        // it to the other list.
        if (item == null) {
            item = new DownloadItem(info);
            item.setEditing(editing);
        } else {
            item.setMediaInfo(info);
        }
        place(item);
        refresh();
    }

    public void addDownloadInfo(AliyunDownloadMediaInfo info) {
        addMediaInfo(info);
    }

    public void addDownload(AliyunDownloadMediaInfo info) {
        addMediaInfo(info);
    }

    public boolean contains(AliyunDownloadMediaInfo info) {
        return find(info) != null;
    }

    public boolean hasDownloadInfo(AliyunDownloadMediaInfo info) {
        return contains(info);
    }

    /** Shows the download's new state (progress, status), taking it in if it is new to the list. */
    public void updateInfo(AliyunDownloadMediaInfo info) {
        addMediaInfo(info);
    }

    public void updateDownloadInfo(AliyunDownloadMediaInfo info) {
        updateInfo(info);
    }

    public void updateInfoByComplete(AliyunDownloadMediaInfo info) {
        updateInfo(info);
    }

    public void updateInfoByError(AliyunDownloadMediaInfo info) {
        updateInfo(info);
    }

    public void removeDownload(AliyunDownloadMediaInfo info) {
        DownloadItem item = find(info);
        if (item == null) return;
        downloadedItems.remove(item);
        downloadingItems.remove(item);
        refresh();
    }

    public void removeCheckedItems() {
        // Iterates over a fresh copy of the rows, so removing from the lists inside the loop is
        // allowed.
        for (DownloadItem item : getAllDownloadMediaInfo()) {
            if (item.isChecked()) {
                downloadedItems.remove(item);
                downloadingItems.remove(item);
            }
        }
        // Leaving edit mode also clears ticks, resets the edit text, hides the delete button and
        // redraws.
        setEditing(false);
    }

    /** The finished rows, then the going ones. */
    public ArrayList<DownloadItem> getAllDownloadMediaInfo() {
        // Built fresh on each call, so callers may change the returned list without touching the
        // view's lists.
        ArrayList<DownloadItem> all = new ArrayList<>(downloadedItems);
        all.addAll(downloadingItems);
        return all;
    }

    public void setOnDownloadViewListener(ActionListener listener) {
        actionListener = listener;
    }

    public void setOnDownloadedItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }
}
