/*
 * Shows a bottom popup with a chat contact's profile details taken from an ImExtraBean.
 * initComment fills the views from the bean and then calls showWindow. showWindow displays the
 * popup anchored to a view of the activity and dims the activity until the popup is dismissed. The
 * activity, window and bean are static, so they belong to the latest initComment call that built a
 * window.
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
import com.DalleRex.dallerex.utils.RegexUtils;

public class UserInfoWindow {
    static Activity mActivity;
    static PopupWindow mCommentWindow;
    /**
     * Chooses between building a new popup (true) and reshowing the stored one (false).
     */
    static boolean isInit = true;
    static ImExtraBean mImExtraBean;

    /**
     * layout is the id of an activity view used as the anchor. The bean must hold data and
     * touser_info, since every getter chain below reads through them.
     */
    public static void initComment(Activity activity, ImExtraBean imExtraBean, int layout) {
        if (!isInit) {
            isInit = false;
            showWindow(layout);
        } else {
            //绑定弹窗
            mActivity = activity;
            mImExtraBean = imExtraBean;

            final View commentView = LayoutInflater.from(mActivity).inflate(R.layout.window_user_info, null);
            mCommentWindow = new PopupWindow(commentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mCommentWindow.setBackgroundDrawable(new BitmapDrawable());
            mCommentWindow.setFocusable(true);
            mCommentWindow.setAnimationStyle(R.style.newUser);
            mCommentWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    //在dismiss中恢复透明度
                    setBackgroundAlpha(1f);
                }
            });

            //绑定数据
            View closeView = commentView.findViewById(R.id.close_view);
            ImageView close = (ImageView) commentView.findViewById(R.id.dbd_window_close);
            // The close area and the close icon both just dismiss; the dismiss listener then
            // restores full brightness.
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCommentWindow.dismiss();
                }
            });
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCommentWindow.dismiss();
                }
            });


            TextView userName = (TextView) commentView.findViewById(R.id.user_name);
            TextView phone = (TextView) commentView.findViewById(R.id.user_phone_number);
            TextView vxNumber = (TextView) commentView.findViewById(R.id.user_wx_number);
            TextView cardId = (TextView) commentView.findViewById(R.id.user_card_id);
            TextView userRecommend = (TextView) commentView.findViewById(R.id.user_recommend);
            TextView userAddress = (TextView) commentView.findViewById(R.id.user_address);
            TextView userPhoneType = (TextView) commentView.findViewById(R.id.user_phone_type);
            TextView userSignInSource = (TextView) commentView.findViewById(R.id.user_sign_in_source);
            TextView userSignInTime = (TextView) commentView.findViewById(R.id.user_sign_in_time);


            //过滤展示数据
            userName.setText(mImExtraBean.getData().getTouser_info().getUsername());
            // Any exception while reading or masking the phone number leaves the field blank
            // instead of stopping the popup.
            try {
                String number = mImExtraBean.getData().getTouser_info().getTelphone();
                phone.setText(RegexUtils.mobileDes(number));
            } catch (Exception e) {
                phone.setText("");
            }
            vxNumber.setText(mImExtraBean.getData().getTouser_info().getWe_chat());
            cardId.setText(mImExtraBean.getData().getUser_identity_label());
            userRecommend.setText(mImExtraBean.getData().getTouser_info().getRecommend_username());

            // The address is blank only when both province and city are null; otherwise the two
            // are joined with no separator.
            if (mImExtraBean.getData().getTouser_info().getProvince() == null && mImExtraBean.getData().getTouser_info().getCity() == null) {
                userAddress.setText("");
            } else {
                userAddress.setText(mImExtraBean.getData().getTouser_info().getProvince() + "" + mImExtraBean.getData().getTouser_info().getCity());
            }
            userPhoneType.setText(mImExtraBean.getData().getTouser_info().getImei());
            // The source path is rendered as HTML, so markup in it shows as formatted text.
            userSignInSource.setText(Html.fromHtml(mImExtraBean.getData().getTouser_info().getSource_path()));
            userSignInTime.setText(mImExtraBean.getData().getTouser_info().getCreated_time());
            showWindow(layout);
        }
    }

    /**
     * Shows the popup only when a window was built and is not already visible, so a repeated call
     * neither shows it again nor reapplies the dimming.
     */
    public static void showWindow(int layout) {
        //显示窗口以及透明度

        if(mCommentWindow != null && !mCommentWindow.isShowing()){
            View rootview = mActivity.findViewById(layout);
            mCommentWindow.showAtLocation(rootview, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
            setBackgroundAlpha(0.5f);//设置屏幕透明度
        }

    }


    /**
     * 设置添加屏幕的背景透明度
     */
    private static void setBackgroundAlpha(float bgAlpha) {
        // Alpha 0.5 dims the whole activity window behind the popup, and 1 restores it.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mActivity.getWindow().setAttributes(lp);
    }
}
