// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): load-more listener, obfuscated name.
package com.scwang.smartrefresh.layout.b;

import com.scwang.smartrefresh.layout.a.i;

public interface b_2 {
    void onLoadMore(i refreshLayout);
}
