/*
 * Footer view for a refresh list that inflates a progress bar and a text label into itself and
 * switches them to a loading state. The constructors chain down to the three-argument form, which
 * sets full-width layout and caches both child views before showLoading can use them.
 */
package com.example.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SimpleFooterView extends BaseFooterView {
    private View footerView;
    private ProgressBar progressBar;
    private TextView loadingText;


    public SimpleFooterView(Context context) {
        this(context, null);
    }


    public SimpleFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public SimpleFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // Passing this as the root attaches the inflated layout to this view and returns this
        // view, so footerView is this view itself.
        footerView = LayoutInflater.from(getContext()).inflate(R$layout.footer_view, this);
        progressBar = (ProgressBar) footerView.findViewById(R$id.footer_view_progressbar);
        loadingText = (TextView) footerView.findViewById(R$id.footer_view_tv);
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        loadingText.setVisibility(View.VISIBLE);
        loadingText.setText("疯狂加载中。。。");
        // Removing the click listener keeps taps on the footer from doing anything while loading
        // is shown.
        footerView.setOnClickListener(null);
    }

    @Override
    public void setCustomRefreshView(CustomRefreshView refreshView) {

    }
}
