// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview): a ListView whose rows slide left to show their
// menu buttons; tapping a button calls the menu item listener (the menu closes unless it returns true).
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/**
 * A ListView that wraps its adapter so each row becomes a Row holding the adapter's view, with a
 * strip of menu buttons laid out past its right edge; the creator fills a fresh SwipeMenu for each
 * newly built row. A horizontal drag longer than the touch slop is taken from the list and scrolls
 * the touched row by up to the menu's width. On release the row stays open only when more than
 * half the menu shows, and touching another row closes the open one. Rows open and close by
 * snapping with scrollTo, not with the library's animated scroll.
 */
public class SwipeMenuListView extends ListView {
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator creator;
    private OnMenuItemClickListener menuListener;
    private final int slop;
    private float downX, downY;
    private boolean swiping;
    private Row touched, open;
    private int startScroll;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        this.creator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                View child = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
                touched = child instanceof Row ? (Row) child : null;
                if (open != null && open != touched) open.scrollTo(0, 0);
                startScroll = touched == null ? 0 : touched.getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX, dy = ev.getY() - downY;
                if (touched != null && Math.abs(dx) > slop && Math.abs(dx) > Math.abs(dy)) {
                    swiping = true;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swiping || touched == null) return super.onTouchEvent(ev);
        int menuWidth = touched.menu.getWidth();
        int x = (int) Math.max(0, Math.min(menuWidth, startScroll + downX - ev.getX()));
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                touched.scrollTo(x, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean opened = x > menuWidth / 2;
                touched.scrollTo(opened ? menuWidth : 0, 0);
                open = opened ? touched : null;
                swiping = false;
                break;
        }
        return true;
    }

    /** A list row: the adapter's view, with the menu to its right, shown by scrolling. */
    private class Row extends ViewGroup {
        final View content;
        final LinearLayout menu;
        int position;

        Row(View content, final SwipeMenu swipeMenu) {
            super(content.getContext());
            this.content = content;
            menu = new LinearLayout(getContext());
            for (int i = 0; i < swipeMenu.getMenuItems().size(); i++) {
                final int index = i;
                SwipeMenuItem item = swipeMenu.getMenuItems().get(i);
                TextView button = new TextView(getContext());
                button.setText(item.title);
                button.setTextColor(item.titleColor);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
                button.setGravity(Gravity.CENTER);
                if (item.background != null) button.setBackground(item.background);
                button.setOnClickListener(v -> {
                    boolean keepOpen = menuListener != null && menuListener.onMenuItemClick(position, swipeMenu, index);
                    if (!keepOpen) {
                        scrollTo(0, 0);
                        if (open == this) open = null;
                    }
                });
                menu.addView(button, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
            }
            addView(content);
            addView(menu);
        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            int width = MeasureSpec.getSize(widthSpec);
            LayoutParams lp = content.getLayoutParams();
            int ch = lp != null && lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), ch);
            int height = content.getMeasuredHeight();
            menu.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int w = r - l, h = b - t;
            content.layout(0, 0, w, h);
            menu.layout(w, 0, w + menu.getMeasuredWidth(), h);
        }
    }

    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter inner;

        MenuAdapter(ListAdapter inner) {
            this.inner = inner;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return inner;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row;
            if (convertView instanceof Row) {
                row = (Row) convertView;
                View content = inner.getView(position, row.content, parent);
                if (content != row.content) row = newRow(position, content);
            } else {
                row = newRow(position, inner.getView(position, null, parent));
            }
            row.position = position;
            row.scrollTo(0, 0);
            return row;
        }

        private Row newRow(int position, View content) {
            SwipeMenu menu = new SwipeMenu();
            if (creator != null) creator.create(menu);
            return new Row(content, menu);
        }

        @Override public boolean areAllItemsEnabled() { return inner.areAllItemsEnabled(); }
        @Override public boolean isEnabled(int position) { return inner.isEnabled(position); }
        @Override public void registerDataSetObserver(DataSetObserver observer) { inner.registerDataSetObserver(observer); }
        @Override public void unregisterDataSetObserver(DataSetObserver observer) { inner.unregisterDataSetObserver(observer); }
        @Override public int getCount() { return inner.getCount(); }
        @Override public Object getItem(int position) { return inner.getItem(position); }
        @Override public long getItemId(int position) { return inner.getItemId(position); }
        @Override public boolean hasStableIds() { return inner.hasStableIds(); }
        @Override public int getItemViewType(int position) { return inner.getItemViewType(position); }
        @Override public int getViewTypeCount() { return inner.getViewTypeCount(); }
        @Override public boolean isEmpty() { return inner.isEmpty(); }
    }
}
