/*
 * Opens a single category. It reads the Category passed as "category" in the intent, shows its
 * name in the title bar, and places an OtherTypeFragment for it in category_fl. The fragment
 * receives the category's name and id as arguments.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.main.bean.LiveIndexExtraBean;
import com.DalleRex.dallerex.ui.Classroom.Fragment.OtherTypeFragment;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.widget.MyTitle;

public class CategoryItemActivity extends BaseActivity {
    @BindView(R.id.category_title)
    MyTitle mCategoryTitle;

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_category_item;
    }

    @Override
    public void init() {
        super.init();
        Intent intent = getIntent();
        // The extra must be present, because its name is used both as the title and as a fragment
        // argument.
        LiveIndexExtraBean.DataBean.Category category = (LiveIndexExtraBean.DataBean.Category) intent.getSerializableExtra("category");
        mCategoryTitle.setLeftImage(R.mipmap.icon_left_back);
        mCategoryTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
        mCategoryTitle.setShowLeftImg(true);
        mCategoryTitle.setTitle(category.getCat_name());
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        Fragment fragment = new OtherTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cat_name", category.getCat_name());
        bundle.putInt("cat_id", category.getCat_id());
        bundle.putString("type", "");
        // Arguments are attached before the transaction commits, so the fragment can read them
        // when it is created.
        fragment.setArguments(bundle);
        // replace swaps out whatever fragment category_fl currently holds.
        beginTransaction.replace(R.id.category_fl, fragment).commit();
    }
}
