/*
 * Shows a map for an address. init styles the status bar and title, asks for coarse location
 * permission if it is not granted, zooms the map, then starts an asynchronous place search keyed
 * on the city and address intent extras. The result arrives in onPoiSearched, which places a
 * marker with an open info window on one result and centres the camera there. mMapView receives
 * the activity's onCreate and onDestroy calls.
 */
package com.DalleRex.dallerex.ui.Classroom.Activity.SearchActivity.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.BindView;

import com.DalleRex.dallerex.R;
import com.DalleRex.dallerex.systembartint.StatusBarUtil;
import com.DalleRex.dallerex.ui.base.BaseActivity;
import com.DalleRex.dallerex.ui.widget.MyTitle;
import com.DalleRex.dallerex.utils.LogUtil;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

/**
 * 文件描述：展示地图的activity
 */
public class MapActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {
    @BindView(R.id.map_title)
    MyTitle mMapTitle;

    @BindView(R.id.map_my_vi)
    MapView mMapView;
    /**
     * Map controller taken from mMapView in init. onPoiSearched draws on it, so the search has to
     * start after it is set, as init does.
     */
    AMap aMap;
    PoiSearch.Query searchQuery;

    /**
     * Prefers a translucent status bar with dark icons. When light mode cannot be applied and the
     * call returns false, the bar is tinted translucent black instead.
     */
    private void setupStatusBar() {
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarLightMode(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }

    }
    @Override
    public void init() {
        super.init();
        setupStatusBar();
        mMapTitle.setTitle("查看地图");
        mMapTitle.setBgColor(0xffffffff);
        mMapTitle.setLeftImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //判断是否动态获取权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // The request is asynchronous, so the map setup and search below go ahead without
            // waiting for the answer.
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.ACCESS_COARSE_LOCATION}, 10101);
        }
        aMap = mMapView.getMap();

        //确定地图显示的放大级别
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14.0F));
        //获取搜索参数
        Intent intent = getIntent();
        String city = intent.getStringExtra("city");
        String address = intent.getStringExtra("address");
        //这里主要用于地图放置marker的定位
        searchQuery = new PoiSearch.Query(city+address,"","");
        searchQuery.setPageSize(5);
        PoiSearch poiSearch = new PoiSearch(this,searchQuery);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();

    }

    @Override
    protected int setMyLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forwarded after super.onCreate, by which point mMapView must already hold the bound
        // view.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected boolean isSlideBack() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Before super, which unbinds the views and so clears mMapView.
        mMapView.onDestroy();
        super.onDestroy();

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Callback for single-item searches. It only logs the result code and latitude and leaves the
     * map unchanged.
     */
    @Override
    public void onPoiItemSearched(PoiItem result, int rCode) {
        LogUtil.e(rCode);
        if (result == null) {
            return;
        }

        LogUtil.e(result.getLatLonPoint().getLatitude());
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // 1000 is the only code treated as success here. Any other code, or a null result, leaves
        // the map unmarked.
        if (result == null || rCode != 1000) {
            return;
        }
        // With several results, the last one on the page is used, so 5 results give index 4. With
        // exactly one result, index 0 is used, and with none, nothing is drawn.
        if (result.getPois().size()>1){
            PoiItem item = result.getPois().get(result.getPois().size()-1);

            aMap.addMarker(new MarkerOptions().position(new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude())).title(item.getTitle()).snippet(item.getSnippet()).draggable(true)).showInfoWindow();
            // changeLatLng only re-centres the camera, so the zoom of 14 set in init stays.
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude())));

        }else if (result.getPois().size()==1){
            PoiItem item = result.getPois().get(0);
            aMap.addMarker(new MarkerOptions().position(new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude())).title(item.getTitle()).snippet(item.getSnippet()).draggable(true)).showInfoWindow();

            aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude())));


        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.e("print");
        // Runs for any request code and any outcome. It logs and clears the map view's click
        // listener without checking grantResults.
        mMapView.setOnClickListener(null);
    }
}
