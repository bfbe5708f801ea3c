// Stand-in for AlertView (com.bigkoo.alertview): button click listener; position -1 is the cancel button.
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
