/*
 * Connects TopicActivity's view fields to the views of an inflated layout and later disconnects
 * them. The constructor looks up each id under the given root view and assigns the typed result to
 * the matching field. unbind sets every one of those fields back to null and can run only once per
 * binding.
 */
package com.DalleRex.dallerex.ui.Find.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.systembartint.StatusBarHeightView;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.ui.widget.ObservableScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopicActivity_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind; null is how unbind tells that the bindings were already
     * cleared.
     */
    private TopicActivity target;

    public TopicActivity_ViewBinding(TopicActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field in the quoted text when the id is
        // missing from the layout or the view has another type, so a layout mismatch surfaces at
        // binding time.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mTopicParentLayout = Utils.findRequiredViewAsType(source, R.id.topic_parent_layout, "field 'mTopicParentLayout'", RelativeLayout.class);
        target.mTopicImg = Utils.findRequiredViewAsType(source, R.id.topic_img, "field 'mTopicImg'", ImageView.class);
        target.mTopicTitle = Utils.findRequiredViewAsType(source, R.id.topic_title, "field 'mTopicTitle'", TextView.class);
        target.mTopicContent = Utils.findRequiredViewAsType(source, R.id.topic_content, "field 'mTopicContent'", TextView.class);
        target.mTopicReadNumber = Utils.findRequiredViewAsType(source, R.id.topic_read_number, "field 'mTopicReadNumber'", TextView.class);
        target.mTopicAddBlog = Utils.findRequiredViewAsType(source, R.id.topic_add_blog, "field 'mTopicAddBlog'", TextView.class);
        target.mTopicShare = Utils.findRequiredViewAsType(source, R.id.topic_share, "field 'mTopicShare'", TextView.class);
        target.mBlogRv = Utils.findRequiredViewAsType(source, R.id.blog_rv, "field 'mBlogRv'", RecyclerView.class);
        target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", StatusBarHeightView.class);
        target.mTopicBack = Utils.findRequiredViewAsType(source, R.id.topic_back, "field 'mTopicBack'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", MyTitle.class);
        target.mTopicStatusBar = Utils.findRequiredViewAsType(source, R.id.topic_statusBar, "field 'mTopicStatusBar'", StatusBarHeightView.class);
        target.mTopicScrollView = Utils.findRequiredViewAsType(source, R.id.topic_scroll_view, "field 'mTopicScrollView'", ObservableScrollView.class);
    }

    @Override
    public void unbind() {
        TopicActivity target = this.target;
        // A second call throws IllegalStateException, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mTopicParentLayout = null;
        target.mTopicImg = null;
        target.mTopicTitle = null;
        target.mTopicContent = null;
        target.mTopicReadNumber = null;
        target.mTopicAddBlog = null;
        target.mTopicShare = null;
        target.mBlogRv = null;
        target.statusBar = null;
        target.mTopicBack = null;
        target.mTitle = null;
        target.mTopicStatusBar = null;
        target.mTopicScrollView = null;
    }
}
