/*
 * Shows a user's profile details from an ImExtraBean in a full-width popup at the bottom of the
 * activity. It dims the window to half alpha while the popup is open and restores it on dismiss.
 * The popup, activity and bean live in static fields, so one popup is shared across calls and
 * keeps the activity it was built with. show inflates and fills a new popup while firstShow is
 * true; showPopupAt displays the stored popup anchored to the view with the given id.
 */
package com.DalleRex.dallerex.ui.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Message.bean.ImExtraBean;
import com.DalleRex.dallerex.utils.HashUtils;

public class UserInfoPopup {
    static  PopupWindow popupWindow;
    static Activity activity;
    static ImExtraBean extraBean;
    static boolean firstShow = true;
    public static void show(final Activity activity,ImExtraBean imExtraBean,int parentId) {
        // In this branch the stored popup is reshown unchanged, and the activity and bean
        // arguments are not used.
        if(!firstShow){
            firstShow = false;
            showPopupAt(parentId);
            return;
        }
        UserInfoPopup.activity = activity;
        UserInfoPopup.extraBean = imExtraBean;

        View popView = LayoutInflater.from(activity).inflate(R.layout.popup_user_info, null);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background together with focusable lets an outside touch or the back key
        // dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popup_user_info_anim);
        // Every way of closing the popup passes through here, so the dim is always undone.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });

        // Both the close area and the close icon simply dismiss the popup.
        View close_window = popView.findViewById(R.id.close_window);
        ImageView iv_close = (ImageView) popView.findViewById(R.id.iv_close);
        close_window.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        TextView tv_username = (TextView) popView.findViewById(R.id.tv_username);
        TextView tv_phone = (TextView) popView.findViewById(R.id.tv_phone);
        TextView tv_wx_number = (TextView) popView.findViewById(R.id.tv_wx_number);
        TextView tv_user_level = (TextView) popView.findViewById(R.id.tv_user_level);
        TextView tv_recommend_person = (TextView) popView.findViewById(R.id.tv_recommend_person);
        TextView tv_location = (TextView) popView.findViewById(R.id.tv_location);
        TextView tv_image_number = (TextView) popView.findViewById(R.id.tv_image_number);
        TextView tv_source = (TextView) popView.findViewById(R.id.tv_source);
        TextView tv_register_time = (TextView) popView.findViewById(R.id.tv_register_time);
        tv_username.setText(extraBean.getData().getTouser_info().getUsername());
        // If decoding the phone value throws, the field is shown empty.
        try {
            tv_phone.setText(HashUtils.decode(extraBean.getData().getTouser_info().getTelphone()));
        } catch (Exception e) {
            tv_phone.setText("");
        }
        tv_wx_number.setText(extraBean.getData().getTouser_info().getWe_chat());
        tv_user_level.setText(extraBean.getData().getUser_identity_label());
        tv_recommend_person.setText(extraBean.getData().getTouser_info().getRecommend_username());
        // Location is blanked only when province and city are both null; otherwise the two are
        // joined with no separator.
        if(extraBean.getData().getTouser_info().getProvince() == null && extraBean.getData().getTouser_info().getCity() == null){
            tv_location.setText("");
        }else {
            tv_location.setText(extraBean.getData().getTouser_info().getProvince()+extraBean.getData().getTouser_info().getCity());
        }

        tv_image_number.setText(extraBean.getData().getTouser_info().getImei());
        // The source path is parsed as HTML, so markup in it renders as styled text.
        tv_source.setText(Html.fromHtml(extraBean.getData().getTouser_info().getSource_path()));
        tv_register_time.setText(extraBean.getData().getTouser_info().getCreated_time());

        showPopupAt(parentId);
    }
    /**
     * Acts on the static activity, so it dims the window of the activity the popup was built for.
     */
    private static void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = alpha;
        activity.getWindow().setAttributes(layoutParams);
    }
    public static void showPopupAt(int parentId){
        // Does nothing before a popup is built or while one is showing.
        if(popupWindow != null && !popupWindow.isShowing()){
            View rootView =  activity.findViewById(parentId);
            popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
            setWindowAlpha(0.5f);
        }
    }
}
