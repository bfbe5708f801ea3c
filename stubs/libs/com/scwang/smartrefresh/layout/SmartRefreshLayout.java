// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): a layout around one content view; pulling the content
// down at its top refreshes, pulling it up at its end loads more. Real and obfuscated names.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.b.b_2;
import com.scwang.smartrefresh.layout.b.d_2;
import com.scwang.smartrefresh.layout.b.e;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout, i {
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
        trigger = com.scwang.smartrefresh.layout.c.b_2.b(48);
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

    public SmartRefreshLayout L(final d_2 listener) {
        return setOnRefreshListener(listener == null ? null : layout -> listener.onRefresh(this));
    }

    public SmartRefreshLayout K(final b_2 listener) {
        return setOnLoadMoreListener(listener == null ? null : layout -> listener.onLoadMore(this));
    }

    public SmartRefreshLayout M(final e listener) {
        L(listener);
        return K(listener);
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout H(boolean enabled) {
        return setEnableRefresh(enabled);
    }

    public SmartRefreshLayout E(boolean enabled) {
        return setEnableRefresh(enabled);
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout G(boolean enabled) {
        return setEnableLoadMore(enabled);
    }

    public SmartRefreshLayout D(boolean enabled) {
        return setEnableLoadMore(enabled);
    }

    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    public SmartRefreshLayout J(boolean noMoreData) {
        return setNoMoreData(noMoreData);
    }

    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        settle();
        return this;
    }

    public SmartRefreshLayout r() {
        return finishRefresh();
    }

    public SmartRefreshLayout finishLoadMore() {
        loading = false;
        settle();
        return this;
    }

    public SmartRefreshLayout o() {
        return finishLoadMore();
    }

    /** Starts a refresh as if the user had pulled: calls the refresh listener. */
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) return false;
        refreshing = true;
        noMoreData = false; // a refresh starts the list over
        if (refreshListener != null) refreshListener.onRefresh(this);
        return true;
    }

    public boolean m() {
        return autoRefresh();
    }

    /** Starts loading more as if the user had pulled up at the end: calls the load-more listener. */
    public boolean autoLoadMore() {
        if (!enableLoadMore || noMoreData || refreshing || loading) return false;
        loading = true;
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
        return true;
    }

    public boolean k() {
        return autoLoadMore();
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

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
