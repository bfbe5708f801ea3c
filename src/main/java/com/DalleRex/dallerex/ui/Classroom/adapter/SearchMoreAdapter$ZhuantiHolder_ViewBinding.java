/*
 * Fills ZhuantiHolder's six fields, one cover image and five text views, from a topic row's
 * layout, and nulls them on unbind. Its ids differ from those of the video rows because topics get
 * their own item layout in onCreateViewHolder.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class SearchMoreAdapter$ZhuantiHolder_ViewBinding implements Unbinder {
  private SearchMoreAdapter.ZhuantiHolder target;

  public SearchMoreAdapter$ZhuantiHolder_ViewBinding(SearchMoreAdapter.ZhuantiHolder target, View source) {
    this.target = target;

    // Required lookup: it throws, quoting the field name, when the id is missing or the view is
    // not of the given class.
    target.mSearchZhuantiCover = Utils.findRequiredViewAsType(source, R.id.search_zhuanti_cover, "field 'mSearchZhuantiCover'", ImageView.class);
    target.mSearchZhuantiName = Utils.findRequiredViewAsType(source, R.id.search_zhuanti_name, "field 'mSearchZhuantiName'", TextView.class);
    target.mSearchZhuantiJobName = Utils.findRequiredViewAsType(source, R.id.search_zhuanti_job_name, "field 'mSearchZhuantiJobName'", TextView.class);
    target.mSearchZhuantiTime = Utils.findRequiredViewAsType(source, R.id.search_zhuanti_time, "field 'mSearchZhuantiTime'", TextView.class);
    target.mSearchZhuantiNum = Utils.findRequiredViewAsType(source, R.id.search_zhuanti_num, "field 'mSearchZhuantiNum'", TextView.class);
    target.mSearchZhuantiPrice = Utils.findRequiredViewAsType(source, R.id.search_zhuanti_price, "field 'mSearchZhuantiPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchMoreAdapter.ZhuantiHolder target = this.target;
    // Guards against a second unbind; target is nulled first, so the check fires on the next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchZhuantiCover = null;
    target.mSearchZhuantiName = null;
    target.mSearchZhuantiJobName = null;
    target.mSearchZhuantiTime = null;
    target.mSearchZhuantiNum = null;
    target.mSearchZhuantiPrice = null;
  }
}
