// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): refresh listener, obfuscated name.
package com.scwang.smartrefresh.layout.b;

import com.scwang.smartrefresh.layout.a.i;

public interface d_2 {
    void onRefresh(i refreshLayout);
}
