// Stand-in for youth Banner 1.x (com.youth.banner): the banner click listener under its obfuscated name (a = click).
package com.youth.banner.c;

public interface b_2 {
    void a(int position);
}
