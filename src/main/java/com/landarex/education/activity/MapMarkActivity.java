/*
 * Places one map marker for each offline partner in the serialized 'data' extra on a Baidu map and
 * centres the map on the first one. Each marker's title holds the partner id, and its z-index
 * holds the partner's position in the list. The click listener uses these to find the partner name
 * and the marker's coordinates in latLngs. Tapping a marker shows a button popup, and tapping the
 * popup opens OffLineProductDetailsActivity for that partner. The lifecycle methods pass on to the
 * MapView bound in initMap.
 */
package com.landarex.education.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.landarex.education.R;
import com.landarex.education.activity.details.OffLineProductDetailsActivity;
import com.landarex.education.base.BaseActivity;
import com.landarex.education.model.PartnerOffline;

import java.util.ArrayList;
import java.util.List;

/**
 * 线下合伙人地图页面
 */
public class MapMarkActivity extends BaseActivity {
    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;
    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;
    /**
     * Coordinates in the same order as partnerList; the marker click handler reads them by the
     * marker's z-index.
     */
    List<LatLng> latLngs;//点坐标
    //地图
    BaiduMap baiduMap;
    List<OverlayOptions> overlayOptions;
    private LatLng currentLatLng;
    private OverlayOptions markerOptions;
    private InfoWindow infoWindow;
    private Button popupButton;
    private InfoWindow.OnInfoWindowClickListener infoWindowClickListener;
    private View.OnClickListener popupClickListener;
    /**
     * Partners passed in by the caller; must be non-null because initMap iterates over it
     * directly.
     */
    private List<PartnerOffline.dataEntity.listEntity> partnerList;

    /**
     * Name of the last tapped partner, kept between clicks, so a marker whose title matches no
     * partner shows the previous name, or no text on the first tap.
     */
    private String partnerName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_map_test);
        initMap();
    }

    private void initMap() {
        ButterKnife.bind(this);
        tv_home_page_ceter_option.setText("地图");
        baiduMap = mMapView.getMap();
        //开启定位图层
        baiduMap.setMyLocationEnabled(true);
        overlayOptions = new ArrayList<OverlayOptions>();
        latLngs = new ArrayList<>();

        MapStatus.Builder builder = new MapStatus.Builder();
        // A zoom of 16 is used as is when the list is empty; otherwise the first partner's
        // position becomes the centre at the same zoom.
        builder.zoom(16.0f);
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        popupClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MapMarkActivity.this, OffLineProductDetailsActivity.class);
                // The popup button's tag holds the partner id, which is passed on as the 'id'
                // extra.
                intent.putExtra("id", String.valueOf(view.getTag()));
                startActivity(intent);
            }
        };

        partnerList = (List<PartnerOffline.dataEntity.listEntity>) getIntent().getSerializableExtra("data");

        // One icon descriptor is shared by every marker.
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_gcoding);
        for (int i = 0; i < partnerList.size(); i++) {
            // zIndex i doubles as the list index: with three partners, the third marker gets
            // zIndex 2, and its popup is anchored at latLngs.get(2).
            currentLatLng = new LatLng(partnerList.get(i).getLat(),
                    partnerList.get(i).getLng());
            //设置marker
            markerOptions = new MarkerOptions()
                    .title(partnerList.get(i).getPartnerId())
                    .zIndex(i)//设置marker所在层级
                    .position(currentLatLng)
                    .icon(bitmap);
            overlayOptions.add(markerOptions);
            latLngs.add(currentLatLng);
            if (i == 0) {
                MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(currentLatLng, 16);
                baiduMap.setMapStatus(msu);
            }
        }
        //在地图上加载多个marker
        baiduMap.addOverlays(overlayOptions);
        //marker被点击时回调的方法
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                                              @Override
                                              public boolean onMarkerClick(Marker marker) {
                                                  for (int i = 0; i < partnerList.size(); i++) {
                                                      // Compares the marker title with every partner id
                                                      // without stopping, so if ids repeat, the last
                                                      // matching partner's name wins.
                                                      if (marker.getTitle().equals(partnerList.get(i).getPartnerId())) {
                                                          partnerName = partnerList.get(i).getPartnerName();
                                                      }
                                                  }
                                                  // A new popup button is built on each tap; its tag
                                                  // carries the partner id to popupClickListener.
                                                  popupButton = new Button(getApplicationContext());
                                                  popupButton.setBackgroundResource(R.drawable.popup);
                                                  popupButton.setText(partnerName);
                                                  popupButton.setPadding(10, 0, 10, 0);
                                                  popupButton.setOnClickListener(popupClickListener);
                                                  popupButton.setTag(marker.getTitle());
                                                  // -40 is the popup's vertical pixel offset from the
                                                  // marker's coordinates.
                                                  infoWindow = new InfoWindow(popupButton, latLngs.get(marker.getZIndex()), -40);
                                                  baiduMap.showInfoWindow(infoWindow);
                                                  return false;
                                              }
                                          }
        );
        infoWindowClickListener = new InfoWindow.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick() {
            }
        };
    }

    /**
     * 页面点击事件
     */
    @OnClick({R.id.tv_home_page_left_option})
    public void click(View v) {
        // Only the back arrow is bound here; it closes the map page.
        switch (v.getId()) {
            case R.id.tv_home_page_left_option:
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view is resumed and paused together with the activity so it renders only while
        // visible.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // 关闭定位图层
        baiduMap.setMyLocationEnabled(false);
        // The location layer is switched off before the map view is destroyed, since baiduMap
        // comes from that view; the field is nulled afterwards.
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }
}
