// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): a layout around one content view; pulling the content
// down at its top refreshes, pulling it up at its end loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true, enableLoadMore = true, noMoreData, refreshing, loading;
    private final int touchSlop, trigger;
    private float downY;
    private int drag; // 1 = pulling down (refresh), -1 = pulling up (load more)

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = DensityUtil.dp2px(48);
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        settle();
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        loading = false;
        settle();
        return this;
    }

    /** Starts a refresh as if the user had pulled: calls the refresh listener. */
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) return false;
        refreshing = true;
        noMoreData = false; // a refresh starts the list over
        if (refreshListener != null) refreshListener.onRefresh(this);
        return true;
    }

    /** Starts loading more as if the user had pulled up at the end: calls the load-more listener. */
    public boolean autoLoadMore() {
        if (!enableLoadMore || noMoreData || refreshing || loading) return false;
        loading = true;
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
        return true;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /**
     * No header or footer view, animation or delay is shown here: ending a refresh or load only
     * snaps the content back, where SmartRefreshLayout shows and animates its header and footer.
     */
    private void settle() {
        View c = content();
        if (c != null) c.setTranslationY(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View c = content();
        if (c == null || refreshing || loading) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                drag = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && enableRefresh && !c.canScrollVertically(-1)) drag = 1;
                else if (dy < -touchSlop && enableLoadMore && !noMoreData && !c.canScrollVertically(1)) drag = -1;
                return drag != 0;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View c = content();
        if (c == null) return super.onTouchEvent(ev);
        float pulled = (ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                drag = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (drag == 0 && !refreshing && !loading) {
                    if (pulled * 2 > touchSlop && enableRefresh && !c.canScrollVertically(-1)) drag = 1;
                    else if (pulled * 2 < -touchSlop && enableLoadMore && !noMoreData && !c.canScrollVertically(1)) drag = -1;
                }
                if (drag != 0) c.setTranslationY(drag > 0 ? Math.max(0, pulled) : Math.min(0, pulled));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int was = drag;
                drag = 0;
                settle();
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (was > 0 && pulled >= trigger) autoRefresh();
                    else if (was < 0 && -pulled >= trigger) autoLoadMore();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
