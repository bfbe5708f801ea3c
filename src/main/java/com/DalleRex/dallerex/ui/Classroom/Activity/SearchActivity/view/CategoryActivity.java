/*
 * Shows the categories passed in the launch intent as a three-column grid, with a dark-text status
 * bar and a back button. init runs initView first, so the grid's layout manager and spacing exist
 * before initData attaches the adapter.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Classroom.Bean.CategoryBean;
import com.DalleRex.dallerex.ui.Classroom.adapter.CategoryAdapter;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.gyf.barlibrary.ImmersionBar;

public class CategoryActivity extends BaseActivity {
    @BindView(R.id.category_title)
    MyTitle mCategoryTitle;
    @BindView(R.id.category_rv)
    RecyclerView mCategoryRv;

    GridLayoutManager layoutManager;

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_category;
    }

    @Override
    public void init() {
        super.init();
        initView();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Expects a CategoryBean under "category". The adapter is set only when its data list
            // has at least one item, so an empty list leaves the grid without an adapter.
            CategoryBean categoryBean = (CategoryBean) intent.getSerializableExtra("category");
            if (categoryBean.getData().size() > 0) {
                mCategoryRv.setAdapter(new CategoryAdapter(this, categoryBean.getData()));
            }
        }
    }

    private void initView() {
        //设置状态栏
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // Dark status bar text matches the white title background set below.
        immersionBar.statusBarDarkFont(true, (float) 0.2);
        //进行设置
        immersionBar.init();
        mCategoryTitle.setBgColor(Color.WHITE);
        mCategoryTitle.setTitle("分类");
        mCategoryTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
        layoutManager = new GridLayoutManager(this, 3);
        mCategoryRv.setLayoutManager(layoutManager);
        mCategoryRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item gets 20 pixels of space on its left and top, while right and bottom
                // keep their default offsets.
                outRect.left = 20;
                outRect.top = 20;
            }
        });
    }
}
