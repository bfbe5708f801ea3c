/*
 * Shows the middle menu entries of the classroom home as icon-and-name tiles and turns a tap into
 * navigation chosen by the entry's type string. The category list passed to the constructor is
 * wrapped once in a CategoryBean, which later goes into the bundle for the category screen. A type
 * "10" tap is handed to an optional OnMenuClickListener instead of opening a screen. Each bind
 * sets a fresh click listener on the whole row, so a recycled holder always acts on the menu it
 * currently shows.
 */
package com.DalleRex.dallerex.ui.Classroom.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.CategoryActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity.ChengxianClassroomActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity.FreeOrBestActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity.SpecialClassActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.FreeOrBestActivity.TeachClassActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.HrefActivity;
import com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view.ZhiHuiSchoolMoreActivity;
import com.DalleRex.dallerex.ui.Classroom.Bean.CategoryBean;
import com.DalleRex.dallerex.ui.Classroom.Bean.LiveIndexBean;
import com.DalleRex.dallerex.ui.Classroom.brand.BrandListActivity;
import com.DalleRex.dallerex.ui.checkin.CheckInIndexActivity;
import com.DalleRex.dallerex.ui.main.activity.WendaActivity;
import com.DalleRex.dallerex.ui.main.bean.LiveIndexExtraBean;
import com.DalleRex.dallerex.utils.ActivityUtils;
import com.DalleRex.dallerex.utils.BitmapUtils;
import com.DalleRex.dallerex.utils.LogUtils;

import java.util.List;

public class MenuCatetoryAdapter extends RecyclerView.Adapter<MenuCatetoryAdapter.MenuCatetoryHolder> {

    /**
     * Put into the bundle with putSerializable for type "6", so CategoryBean has to stay
     * Serializable.
     */
    CategoryBean category;
    List<LiveIndexBean.MiddleMenu> menuList;
    Context context;
    /**
     * Null until setOnMenuClickListener is called; the click handler reads it at tap time, so a
     * listener set after binding still receives type "10" taps.
     */
    OnMenuClickListener listener;

    public MenuCatetoryAdapter(Context context, List<LiveIndexBean.MiddleMenu> menuList,List<LiveIndexExtraBean.DataBean.Category> categoryList) {
        this.context = context;
        this.menuList = menuList;

        category = new CategoryBean(categoryList);
    }

    @Override
    public MenuCatetoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_menu_catetory_layout, parent, false);
        return new MenuCatetoryHolder(view);

    }

    @Override
    public void onBindViewHolder(MenuCatetoryHolder holder, int position) {
        holder.bindData(menuList.get(position));
    }

    @Override
    public int getItemCount() {
        // menuList is kept by reference, so items added to the caller's list appear only after the
        // caller notifies the adapter.
        return menuList.size();
    }

    class MenuCatetoryHolder extends RecyclerView.ViewHolder{


        @BindView(R.id.mMenuIcon)
        ImageView mMenuIcon;

        @BindView(R.id.mMenuName)
        TextView mMenuName;

        MenuCatetoryHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindData(final LiveIndexBean.MiddleMenu menu) {
            // The icon is loaded through BitmapUtils on every bind, which replaces whatever a
            // recycled holder showed before.
            BitmapUtils.INSTANCE.ShowBitmap(mMenuIcon, menu.getIcon());
            mMenuName.setText(menu.getName());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new Bundle is made on each tap, so extras from one tap never carry into
                    // the next; cases "4", "5", "7" and "12" launch without it.
                    Bundle bundle = new Bundle();
                    LogUtils.e(menu.getType());
                    // A switch on a String calls hashCode on it, so a null type throws
                    // NullPointerException; "11" and any other value without a case do nothing.
                    switch (menu.getType()) {
                        case "1":
                            // "1" and "2" open the same screen, told apart only by the "type"
                            // extra being "free" or "best".
                            bundle.putString("type", "free");
                            ActivityUtils.launchActivity(context, FreeOrBestActivity.class, bundle);
                            break;
                        case "2":
                            bundle.putString("type", "best");
                            ActivityUtils.launchActivity(context, FreeOrBestActivity.class, bundle);
                            break;
                        case "3":
                            bundle.putString("title", "专题课");
                            ActivityUtils.launchActivity(context, SpecialClassActivity.class, bundle);
                            break;
                        case "4":
                            ActivityUtils.launchActivity(context, TeachClassActivity.class);
                            break;
                        case "5":
                            ActivityUtils.launchActivity(context, CheckInIndexActivity.class);
                            break;
                        case "6":
                            bundle.putSerializable("category", category);
                            ActivityUtils.launchActivity(context, CategoryActivity.class, bundle);
                            break;
                        case "7":
                            ActivityUtils.launchActivity(context, ChengxianClassroomActivity.class);
                            break;
                        case "8":// 跳转到产品课
                            bundle.putString("type", "3");
                            bundle.putString("title", "产品课");
                            ActivityUtils.launchActivity(context, BrandListActivity.class,bundle);
                            break;
                        case "9":// 跳转到智汇学园
                            bundle.putString("type", "0");
                            ActivityUtils.launchActivity(context, ZhiHuiSchoolMoreActivity.class, bundle);
                            break;
                        case "10":

                            // With no listener set, a type "10" tap does nothing.
                            if (listener != null) listener.onMenuClick();
                            break;
                        case "12":
                            ActivityUtils.launchActivity(context, WendaActivity.class);
                            break;
                        case "13":
                            // The href is passed unchanged, so a null href reaches HrefActivity as
                            // a null string extra.
                            bundle.putString("href",menu.getHref());
                            ActivityUtils.launchActivity(context, HrefActivity.class,bundle);
                            break;
                    }
                }
            });
        }
    }

    /**
     * Replaces any earlier listener; passing null turns off type "10" handling.
     */
    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.listener = listener;
    }


    public interface OnMenuClickListener {

        void onMenuClick();

    }
}
