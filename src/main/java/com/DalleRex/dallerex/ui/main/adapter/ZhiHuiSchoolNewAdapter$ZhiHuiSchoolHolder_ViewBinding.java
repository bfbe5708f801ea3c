/*
 * Connects the seven view fields of a ZhiHuiSchoolNewAdapter holder to views found by id in an
 * item layout, and later releases them. The constructor looks up each view with ButterKnife's
 * required-view helper, which checks the view's type and fails when a view is missing, and it
 * remembers the holder as its target. unbind may succeed only once: it clears the target first,
 * then nulls every field, and a second call throws.
 */
package com.DalleRex.dallerex.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;

public class ZhiHuiSchoolNewAdapter$ZhiHuiSchoolHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; set to null by unbind, which is how a repeated unbind is detected.
     */
    private ZhiHuiSchoolNewAdapter.ZhiHuiSchoolHolder target;

    public ZhiHuiSchoolNewAdapter$ZhiHuiSchoolHolder_ViewBinding(ZhiHuiSchoolNewAdapter.ZhiHuiSchoolHolder zhiHuiSchoolHolder, View view) {
        this.target = zhiHuiSchoolHolder;
        // Each description string names the field, so a failed lookup reports which binding broke.
        zhiHuiSchoolHolder.mSchoolCover = Utils.findRequiredViewAsType(view, R.id.zhishu_video_img, "field 'mSchoolCover'", ImageView.class);
        zhiHuiSchoolHolder.mSchoolTitle = Utils.findRequiredViewAsType(view, R.id.tv_ztitle, "field 'mSchoolTitle'", TextView.class);
        zhiHuiSchoolHolder.mSchoolDesc = Utils.findRequiredViewAsType(view, R.id.tv_edu_desc, "field 'mSchoolDesc'", TextView.class);
        zhiHuiSchoolHolder.mSchoolTeacher = Utils.findRequiredViewAsType(view, R.id.tv_zteacher, "field 'mSchoolTeacher'", TextView.class);
        zhiHuiSchoolHolder.mSchoolNumber = Utils.findRequiredViewAsType(view, R.id.tv_znumber, "field 'mSchoolNumber'", TextView.class);
        zhiHuiSchoolHolder.mSchoolTime = Utils.findRequiredViewAsType(view, R.id.tv_ztime, "field 'mSchoolTime'", TextView.class);
        zhiHuiSchoolHolder.mSchoolAddress = Utils.findRequiredViewAsType(view, R.id.tv_zaddress, "field 'mSchoolAddress'", TextView.class);
    }

    @Override
    public void unbind() {
        ZhiHuiSchoolNewAdapter.ZhiHuiSchoolHolder zhiHuiSchoolHolder = this.target;
        if (zhiHuiSchoolHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            zhiHuiSchoolHolder.mSchoolCover = null;
            zhiHuiSchoolHolder.mSchoolTitle = null;
            zhiHuiSchoolHolder.mSchoolDesc = null;
            zhiHuiSchoolHolder.mSchoolTeacher = null;
            zhiHuiSchoolHolder.mSchoolNumber = null;
            zhiHuiSchoolHolder.mSchoolTime = null;
            zhiHuiSchoolHolder.mSchoolAddress = null;
        }
    }
}
