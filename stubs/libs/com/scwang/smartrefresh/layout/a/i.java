// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): the refresh layout interface under its obfuscated name.
package com.scwang.smartrefresh.layout.a;

public interface i {
    /** finishLoadMore */
    i o();
    /** finishRefresh */
    i r();
    /** setEnableLoadMore */
    i G(boolean enabled);
    /** setOnRefreshLoadMoreListener */
    i M(com.scwang.smartrefresh.layout.b.e listener);
    /** autoRefresh */
    boolean m();
}
