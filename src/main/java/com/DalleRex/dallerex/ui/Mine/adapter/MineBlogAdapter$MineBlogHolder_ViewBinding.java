/*
 * Fills the holder's time, content and delete-button fields from the item view by id, and clears
 * them again on unbind; unbind works only once after construction.
 */
package com.DalleRex.dallerex.ui.Mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class MineBlogAdapter$MineBlogHolder_ViewBinding implements Unbinder {
  private MineBlogAdapter.MineBlogHolder target;

  @UiThread
  public MineBlogAdapter$MineBlogHolder_ViewBinding(MineBlogAdapter.MineBlogHolder target,
      View source) {
    this.target = target;

    // Butterknife's required lookup throws if the id is absent from the layout or the view is not
    // of the given class, and the quoted field name appears in that error.
    target.mMineBlogTime = Utils.findRequiredViewAsType(source, R.id.mine_blog_time, "field 'mMineBlogTime'", TextView.class);
    target.mMineBlogContent = Utils.findRequiredViewAsType(source, R.id.mine_blog_content, "field 'mMineBlogContent'", TextView.class);
    target.mMineBlogDel = Utils.findRequiredViewAsType(source, R.id.mine_blog_del, "field 'mMineBlogDel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineBlogAdapter.MineBlogHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMineBlogTime = null;
    target.mMineBlogContent = null;
    target.mMineBlogDel = null;
  }
}
