/*
 * Renders an HTML fragment passed in the fragment arguments inside a WebView that ignores all
 * touches.
 */
package com.DalleRex.dallerex.ui.Classroom.Fragment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.base.BaseFragment;
import com.DalleRex.dallerex.utils.UiUtils;

public class ContentFragment extends BaseFragment {

    WebView webView;

    @Override
    public int setContextView() {
        return R.layout.fragment_content;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The view is looked up through the activity, not this fragment's view, so web_root must
        // already be in the activity's hierarchy. The arguments must carry "content", or wrapHtml
        // receives null.
        webView = (WebView) getActivity().findViewById(R.id.web_root);
        String content = getArguments().getString("content");
        content = UiUtils.wrapHtml(content);
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        //webView禁止滑动
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every event, so the page never scrolls, zooms or follows
                // links.
                return true;
            }
        });
    }
}
