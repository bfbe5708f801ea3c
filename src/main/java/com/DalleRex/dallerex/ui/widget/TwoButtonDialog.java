/*
 * Dialog with a title, content text, and left and right buttons. The caller sets the button
 * listeners and texts through chained setters before showing it. onCreate reads those fields once
 * in initViews, so setters called after the first show do not update the views. The detail view
 * opens MoneyOptionDialog.
 */
package com.DalleRex.dallerex.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.DalleRex.dallerex.R;

public class TwoButtonDialog extends Dialog implements View.OnClickListener{
    private Context context;
    private TextView titleView;
    private TextView contentView;
    private TextView leftButton;
    private TextView rightButton;
    private TextView detailView;
    private String title;
    private String content;
    View.OnClickListener leftClickListener;
    View.OnClickListener rightClickListener;

    public TwoButtonDialog(Context context) {
        super(context, R.style.loading_dialog);
        this.context = context;
    }

    private void initViews(){
        titleView = findViewById(R.id.dialog_hint_title);
        contentView = findViewById(R.id.dialog_hint_content);
        detailView = findViewById(R.id.dialog_hint_detail);
        detailView.setOnClickListener(this);
        leftButton = findViewById(R.id.dialog_hint_left);
        // Each button carries this dialog as its tag, so a caller's listener can get it back with
        // view.getTag() and dismiss it. The dialog does not dismiss itself on either button.
        leftButton.setTag(this);
        // A null listener leaves the button with no click action.
        leftButton.setOnClickListener(leftClickListener);
        rightButton = findViewById(R.id.dialog_hint_right);
        rightButton.setTag(this);
        rightButton.setOnClickListener(rightClickListener);

        this.titleView.setText(title);
        this.contentView.setText(content);
    }

    public TwoButtonDialog setLeftClickListener(View.OnClickListener listener) {
        leftClickListener = listener;
        return this;
    }

    public TwoButtonDialog setTexts(String titles, String contents) {
        this.title = titles;
        this.content = contents;
        return this;
    }

    public TwoButtonDialog setRightClickListener (View.OnClickListener listener) {
        rightClickListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_two_button);
        setCanceledOnTouchOutside(false);
        initViews();
    }

    @Override
    public void onClick(View view) {
        // Only the detail view registers this dialog as its click listener, so this opens the
        // money option menu. This dialog stays open beneath it.
        new MoneyOptionDialog(context).show();
    }
}
