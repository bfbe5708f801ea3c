// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): refresh and load-more listener, obfuscated name.
package com.scwang.smartrefresh.layout.b;

public interface e extends d_2, b_2 {
}
