// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview): fills each row's swipe menu.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
