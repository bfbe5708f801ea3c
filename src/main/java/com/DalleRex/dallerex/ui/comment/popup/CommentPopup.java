package com.DalleRex.dallerex.ui.comment.popup;

import android.app.Activity;

import com.DalleRex.dallerex.ui.Find.bean.FindDetailBean;
import com.DalleRex.dallerex.ui.comment.CommentDialog;

/**
 * The blog comment sheet of CommentDialog under the name the video feed uses.
 */
public class CommentPopup extends CommentDialog {
    public static void show(Activity activity, String blogId, String uid, int resViewId, String size, FindDetailBean.FindDetailData data) {
        showCommentDialog(activity, blogId, uid, resViewId, size, data);
    }
}
