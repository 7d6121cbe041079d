/*
 * Shows a map centred on a target place passed in the launching Intent and plans a route to it
 * from the position saved in shared preferences. initData reads both points, starts a walking
 * search and centres the map on the target. The tab click handler clears the map, swaps the
 * listener on the single RoutePlanSearch and starts a walking, transit or driving search. Each
 * listener acts only on its own mode's result: it loads the first route line into an overlay,
 * writes that line's duration into the mode's time label and zooms to the route. durationParts is
 * scratch state shared by all three listeners. onDestroy releases the search and the map view.
 */
package com.landarex.education.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.landarex.education.R;
import com.landarex.education.base.BaseActivity;
import com.landarex.education.utils.overlay.DrivingRouteOverlay;
import com.landarex.education.utils.overlay.TransitRouteOverlay;
import com.landarex.education.utils.overlay.WalkingRouteOverlay;
import com.landarex.education.utils.DateUtils;
import com.landarex.education.utils.SharedPrefsHelper;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.ToastUtil;

public class NavigationActivity extends BaseActivity {
    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;
    @BindView(R.id.bmapView)
    MapView mMapView;
    private BaiduMap baiduMap;
    @BindView(R.id.tv_walk)
    TextView tv_walk;
    @BindView(R.id.tv_walk_time)
    TextView tv_walk_time;
    @BindView(R.id.tv_bus)
    TextView tv_bus;
    @BindView(R.id.tv_bus_time)
    TextView tv_bus_time;
    @BindView(R.id.tv_drive)
    TextView tv_drive;
    @BindView(R.id.tv_drive_time)
    TextView tv_drive_time;

    /**
     * One search object serves every mode. The listener set just before a search decides which
     * callback handles its result, so setting the listener must come before the search call.
     */
    private RoutePlanSearch routePlanSearch;

    private LatLng currentLatLng;
    /**
     * Stays null when initData takes its error branch, and click uses that null to block every
     * route tab.
     */
    private PlanNode fromNode;
    private PlanNode toNode;
    /**
     * Needed only by the transit search, which is the only option here that takes a city.
     */
    private String city;
    private String address;
    private String targetAddress;
    private LatLng targetLatLng;
    private double targetLat;
    private double targetLng;
    /**
     * Last array returned by formatDuration. It is either empty or holds the parts of the
     * formatted duration split on ':'.
     */
    private String[] durationParts;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);

        initData();
    }

    private void initData() {
        ButterKnife.bind(this);

        routePlanSearch = RoutePlanSearch.newInstance();
        baiduMap = mMapView.getMap();

        targetAddress = getIntent().getStringExtra("address");
        // A missing lat or lng extra defaults to 0, so the target then falls back to coordinate 0.
        targetLat = getIntent().getDoubleExtra("lat", 0d);
        targetLng = getIntent().getDoubleExtra("lng", 0d);
        targetLatLng = new LatLng(targetLat, targetLng);

        // The stored lat and lng must be numeric strings, because Double.valueOf throws
        // NumberFormatException on anything else, including the empty default.
        currentLatLng = new LatLng(Double.valueOf(SharedPrefsHelper.getInstance().getString("local_shared_file", "lat", "")),
                Double.valueOf(SharedPrefsHelper.getInstance().getString("local_shared_file", "lng", "")));
        city = SharedPrefsHelper.getInstance().getString("local_shared_file", "city", "");
        address = SharedPrefsHelper.getInstance().getString("local_shared_file", "address", "");

        // The error toast shows, and the route nodes are left unset, only when city is empty while
        // address is not. Every other case runs the walking search, including the case where both
        // are empty.
        if (CommonUtils.isEmptyOrNullString(city) && !CommonUtils.isEmptyOrNullString(address)) {
            ToastUtil.showToast("好像哪里出错了,请退出后重试");
        } else {
            fromNode = PlanNode.withLocation(currentLatLng);
            toNode = PlanNode.withLocation(targetLatLng);
            // The listener is set first so that the result of this opening search reaches
            // walkingListener.
            routePlanSearch.setOnGetRoutePlanResultListener(walkingListener);
            routePlanSearch.walkingSearch((new WalkingRoutePlanOption()).from(fromNode).to(toNode));
        }

        // The map centres on the target at zoom 16 whichever branch ran. A route result's
        // zoomToSpan later refits the view.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(targetLatLng, 16);
        baiduMap.setMapStatus(mapStatusUpdate);
    }

    /**
     * Only the walking callback does any work; every other callback in this listener is empty.
     */
    OnGetRoutePlanResultListener walkingListener = new OnGetRoutePlanResultListener() {
        public void onGetWalkingRouteResult(WalkingRouteResult result) {
            WalkingRouteOverlay walkingRouteOverlay = new WalkingRouteOverlay(baiduMap);
            // A null or empty route list shows a no-route toast and leaves the walking time label
            // untouched.
            if (result.getRouteLines() != null) {
                if (result.getRouteLines().size() > 0) {
                    walkingRouteOverlay.setData((WalkingRouteLine) result.getRouteLines().get(0));
                    // Only the first route line is used. A zero duration yields an empty array, so
                    // neither branch below sets the text and the label keeps its earlier value.
                    durationParts = formatDuration(((WalkingRouteLine) result.getRouteLines().get(0)).getDuration());
                    // Two parts show the first one as minutes, and three parts show the first as
                    // hours and the second as minutes. For example, a formatted "01:25:00" splits
                    // into three parts and shows as 01 hours 25 minutes. Any other part count
                    // leaves the label unchanged.
                    if (durationParts.length == 2) {
                        tv_walk_time.setText(durationParts[0] + "分钟");
                    } else if (durationParts.length == 3) {
                        tv_walk_time.setText(durationParts[0] + "小时" + durationParts[1] + "分钟");
                    }
                    walkingRouteOverlay.zoomToSpan();
                } else {
                    ToastUtil.showToast("暂无步行路线");
                }
            } else {
                ToastUtil.showToast("暂无步行路线");
            }
        }

        public void onGetTransitRouteResult(TransitRouteResult result) {}

        public void onGetMassTransitRouteResult(MassTransitRouteResult result) {}

        public void onGetDrivingRouteResult(DrivingRouteResult result) {
        }

        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {}

        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {}
    };

    /**
     * Mirrors walkingListener for driving results, which go into tv_drive_time. Every callback
     * except the driving one is empty.
     */
    OnGetRoutePlanResultListener drivingListener = new OnGetRoutePlanResultListener() {
        public void onGetWalkingRouteResult(WalkingRouteResult result) {
        }

        public void onGetTransitRouteResult(TransitRouteResult result) {
        }

        public void onGetMassTransitRouteResult(MassTransitRouteResult result) {
        }

        public void onGetDrivingRouteResult(DrivingRouteResult result) {
            DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(baiduMap);
            // A null or empty list gives a no-driving-route toast, and the label is left as it
            // was.
            if (result.getRouteLines() != null) {
                if (result.getRouteLines().size() > 0) {
                    drivingRouteOverlay.setData((DrivingRouteLine) result.getRouteLines().get(0));
                    // The same part-count rule as the walking case picks between minutes alone and
                    // hours with minutes.
                    durationParts = formatDuration(((DrivingRouteLine) result.getRouteLines().get(0)).getDuration());
                    if (durationParts.length == 2) {
                        tv_drive_time.setText(durationParts[0] + "分钟");
                    } else if (durationParts.length == 3) {
                        tv_drive_time.setText(durationParts[0] + "小时" + durationParts[1] + "分钟");
                    }
                    drivingRouteOverlay.zoomToSpan();
                } else {
                    ToastUtil.showToast("暂无驾车路线");
                }
            } else {
                ToastUtil.showToast("暂无驾车路线");
            }
        }

        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
        }

        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
        }
    };

    /**
     * Mirrors the other listeners for transit results, which go into tv_bus_time. Only the transit
     * callback does any work.
     */
    OnGetRoutePlanResultListener transitListener = new OnGetRoutePlanResultListener() {
        public void onGetWalkingRouteResult(WalkingRouteResult result) {
        }

        public void onGetTransitRouteResult(TransitRouteResult result) {
            TransitRouteOverlay transitRouteOverlay = new TransitRouteOverlay(baiduMap);
            if (result.getRouteLines() != null) {
                if (result.getRouteLines().size() > 0) {
                    transitRouteOverlay.setData((TransitRouteLine) result.getRouteLines().get(0));
                    // An empty array from a zero duration leaves tv_bus_time with its previous
                    // text.
                    durationParts = formatDuration(((TransitRouteLine) result.getRouteLines().get(0)).getDuration());
                    if (durationParts.length == 2) {
                        tv_bus_time.setText(durationParts[0] + "分钟");
                    } else if (durationParts.length == 3) {
                        tv_bus_time.setText(durationParts[0] + "小时" + durationParts[1] + "分钟");
                    }
                    transitRouteOverlay.zoomToSpan();
                } else {
                    ToastUtil.showToast("暂无公交路线");
                }
            } else {
                ToastUtil.showToast("暂无公交路线");
            }
        }

        public void onGetMassTransitRouteResult(MassTransitRouteResult result) {
        }

        public void onGetDrivingRouteResult(DrivingRouteResult result) {
        }

        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
        }

        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
        }
    };

    /**
     * Puts all three tabs back to the default text colour and hides every time label, so that
     * after click only the chosen tab is highlighted and shows its time.
     */
    private void resetRouteTabs() {
        tv_walk.setTextColor(Color.parseColor("#333333"));
        tv_bus.setTextColor(Color.parseColor("#333333"));
        tv_drive.setTextColor(Color.parseColor("#333333"));
        tv_walk_time.setVisibility(View.GONE);
        tv_drive_time.setVisibility(View.GONE);
        tv_bus_time.setVisibility(View.GONE);
    }

    @OnClick({R.id.tv_walk, R.id.tv_bus, R.id.tv_drive, R.id.tv_home_page_left_option})
    public void click(View v) {
        // A null fromNode means initData hit its error case. The route tabs then only toast, while
        // the back button still finishes the activity.
        if (fromNode == null && v.getId() != R.id.tv_home_page_left_option) {
            ToastUtil.showToast("好像哪里出错了,请退出后重试");
            return;
        }
        resetRouteTabs();
        switch (v.getId()) {
            case R.id.tv_walk:
                // The label becomes visible at once and keeps its old text until the listener
                // writes the new duration.
                tv_walk_time.setVisibility(View.VISIBLE);
                tv_walk.setTextColor(Color.parseColor("#8ec62f"));
                // Clearing removes the previous mode's overlays before the new search starts.
                baiduMap.clear();
                routePlanSearch.setOnGetRoutePlanResultListener(walkingListener);
                routePlanSearch.walkingSearch((new WalkingRoutePlanOption()).from(fromNode).to(toNode));

                break;
            case R.id.tv_bus:
                tv_bus_time.setVisibility(View.VISIBLE);
                tv_bus.setTextColor(Color.parseColor("#8ec62f"));
                baiduMap.clear();
                routePlanSearch.setOnGetRoutePlanResultListener(transitListener);
                // Transit planning is the only mode given the stored city.
                routePlanSearch.transitSearch((new TransitRoutePlanOption()).from(fromNode).to(toNode).city(city));

                break;
            case R.id.tv_drive:
                tv_drive_time.setVisibility(View.VISIBLE);
                tv_drive.setTextColor(Color.parseColor("#8ec62f"));
                baiduMap.clear();
                routePlanSearch.setOnGetRoutePlanResultListener(drivingListener);
                routePlanSearch.drivingSearch((new DrivingRoutePlanOption()).from(fromNode).to(toNode));

                break;
            case R.id.tv_home_page_left_option:
                finish();

                break;
        }

    }

    // Splits the formatted duration on ':'; a zero duration yields an empty array.
    private String[] formatDuration(int duration) {
        String[] durationFormat;
        if (duration == 0) {
            durationFormat = new String[0];
        } else {
            // The listeners read only the part count and the first two parts of this split.
            durationFormat = DateUtils.formatDuration(duration).split(":");
        }

        return durationFormat;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The search is destroyed and the map view is told of the destroy after the base class
        // runs its onDestroy.
        routePlanSearch.destroy();
        mMapView.onDestroy();
    }
}
