/*
 * Drives a home screen that shows an image banner, category shortcuts and tabs, and a paged
 * two-column grid of offline partners near the user's location. onCreateView binds the views,
 * requests the partner types, checks the location permission and then requests the banner, which
 * also starts an app version check. Every HTTP reply comes back through onSuccess or onError, and
 * the numeric request code tells them which query answered. The location listener, the geocoder
 * and the location picker's result all store city, address and coordinates in shared preferences
 * and then call requestPartners, which reads those preferences back to build its query. Paging
 * state lives in page and perPage, which showPartners advances after each successful list reply.
 */
package com.landarex.education.activity.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allenliu.versionchecklib.core.http.HttpParams;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.landarex.education.AppConfig;
import com.landarex.education.R;
import com.landarex.education.activity.AllWebViewActivity;
import com.landarex.education.activity.channalpage.OffLinePartnerActivity;
import com.landarex.education.activity.channalpage.OnLinePartnerActivity;
import com.landarex.education.activity.channalpage.PerfectChooseLessonActivity;
import com.landarex.education.activity.classify.HomeAllClassifyActivity;
import com.landarex.education.activity.details.ChannlePageActivity;
import com.landarex.education.activity.details.OffLineProductDetailsActivity;
import com.landarex.education.activity.details.ProductDetailsActivity;
import com.landarex.education.activity.fragment.listener.ScrollListener;
import com.landarex.education.activity.location.LocationActivity;
import com.landarex.education.activity.question.QuestionActivity;
import com.landarex.education.activity.search.SearchActivity;
import com.landarex.education.adapter.HomePartnerAdapter;
import com.landarex.education.adapter.TabLayoutPagerAdapter;
import com.landarex.education.base.BaseAplication;
import com.landarex.education.model.AppUpdate;
import com.landarex.education.model.HomeAdvertisement;
import com.landarex.education.model.PartnerOffline;
import com.landarex.education.model.PartnerTypeInfo;
import com.landarex.education.model.UserInfo;
import com.landarex.education.utils.DateUtils;
import com.landarex.education.utils.DialogUtils;
import com.landarex.education.utils.GlideImageLoader;
import com.landarex.education.utils.Md5Utils;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.SharedPrefsHelper;
import com.landarex.education.utils.StatusBarUtils;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.ToastUtil;
import com.landarex.education.utils.view.CustomSwipeToRefresh;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import okhttp3.Call;
import okhttp3.Request;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The fragment is its own HTTP callback, pull-to-refresh listener and permission callback, so
 * network, gesture and permission events all arrive at methods of this class.
 */
public class HomeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, NetworkRequestHelper.ResponseCallback, EasyPermissions.PermissionCallbacks {

    private View rootView;
    /**
     * Rebuilt on each startLocation call, together with a new client; the previous client is
     * released first.
     */
    LocationClientOption locationOption;
    public LocationClient locationClient = null;
    public static int counter = 0;

    @BindView(R.id.banner)
    Banner banner;
    /**
     * Picture paths taken from the last accepted banner reply, in the same order as that reply's
     * list, so one banner position indexes both.
     */
    private List<String> bannerImages;
    /**
     * Replaced only by a successful reply with a non-empty list, so the banner click handler keeps
     * indexing the list whose images are on screen.
     */
    private HomeAdvertisement advertisement;

    @BindView(R.id.image_item_5)
    ImageView image_item_5;
    @BindView(R.id.image_item_6)
    ImageView image_item_6;
    @BindView(R.id.image_item_7)
    ImageView image_item_7;
    @BindView(R.id.tv_item_5)
    TextView tv_item_5;
    @BindView(R.id.tv_item_6)
    TextView tv_item_6;
    @BindView(R.id.tv_item_7)
    TextView tv_item_7;

    @BindView(R.id.tv_location)
    TextView tv_location;

    /**
     * Supplied by the host; the fourth shortcut and banner link types 1 and 2 call it to ask the
     * host to switch tabs, so it must be set before those clicks can happen.
     */
    private ScrollListener tabSwitchListener;
    /**
     * Each request method replaces this map with a new one before filling it, so a request already
     * sent keeps its own parameters.
     */
    private HashMap<Object, Object> params;
    private NetworkRequestHelper.ResponseCallback callback;

    /**
     * Kept in a field because the version callback reads it back to attach a force-update
     * listener.
     */
    private DownloadBuilder downloadBuilder;
    /**
     * Used only to check whether notifications are enabled before offering the settings prompt.
     */
    private NotificationManagerCompat notificationManager;

    @BindView(R.id.refresh_root)
    CustomSwipeToRefresh refresh_root;
    @BindView(R.id.home_list)
    RecyclerView mRecyclerView;

    private TabLayoutPagerAdapter tabPagerAdapter;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Titles in display order; the first entry is always the nearby tab, followed by the server's
     * types.
     */
    private List<String> tabTitles;
    /**
     * Maps each tab title to its partner type string, and the nearby tab to "-1"; two types with
     * the same name would share one entry, so both tabs would get the later type.
     */
    private Map<String, String> tabTypeMap;
    /**
     * Last partner type reply; the tab builder and the shortcut clicks for slots 5 to 7 both read
     * it.
     */
    private PartnerTypeInfo partnerTypeInfo;
    /**
     * Page number for the next list request: requestPartners resets it to 1, and showPartners
     * advances it after each successful list reply.
     */
    private int page = 1;
    /**
     * Sent as the page size and also used as the cutoff: a reply shorter than this ends load-more.
     */
    private int perPage = 10;
    /**
     * Partner type filter sent with every list query; it starts at -1, the same value the nearby
     * tab maps to.
     */
    private int partnerType = -1;
    private HomePartnerAdapter partnerAdapter;
    private PartnerOffline partnerOffline;
    /**
     * Mirrors the grid's items in order, so an item click can look up the partner id by adapter
     * position.
     */
    private List<PartnerOffline.dataEntity.listEntity> partnerList;

    @BindView(R.id.scrollview)
    NestedScrollView scrollview;

    /**
     * Set by every fix the location SDK delivers, even a failed one; the location row needs it
     * non-null before it opens the picker.
     */
    private BDLocation lastLocation = null;
    /**
     * City and address start empty and are filled by a successful fix, by a picker result or by a
     * geocode.
     */
    private String city = "";
    private String address = "";
    /**
     * Created in init and destroyed in onDestroy.
     */
    private GeoCoder geoCoder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout params declared on the root element are
        // not applied against the container.
        rootView = inflater.inflate(R.layout.fragment_home, null);
        // init must run first because it binds the views that initRecyclerView and requestBanner
        // use.
        init(rootView);
        // The adapter is created right after init, so it exists before any partner reply arrives,
        // including one that follows a location start begun in init.
        initRecyclerView();
        requestBanner();
        return rootView;
    }

    public void setTabSwitchListener(ScrollListener tabSwitchListener) {
        this.tabSwitchListener = tabSwitchListener;
    }

    private void init(View view) {
        ButterKnife.bind(this, view);
        // Reapplies the activity's current status bar mode.
        StatusBarUtils.setStatusBarMode(getActivity(), StatusBarUtils.getStatusBarMode(getActivity()));
        callback = this;
        bannerImages = new ArrayList<>();
        partnerList = new ArrayList<>();
        tabTitles = new ArrayList<>();
        tabTypeMap = new HashMap<>();
        // The geocoder turns a picker result that has only a city and an address into coordinates;
        // the reply arrives at geoCodeListener.
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(geoCodeListener);
        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        refresh_root.setOnRefreshListener(this);
        refresh_root.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Pull-to-refresh is only allowed while the page is scrolled to the top
        scrollview.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (refresh_root != null) {
                    // At scrollY 0 the gesture is enabled. At any positive offset, for example 120
                    // px, it is disabled, so a downward drag scrolls the content back up instead
                    // of refreshing.
                    refresh_root.setEnabled((scrollview.getScrollY() == 0));
                }
            }
        });
        notificationManager = NotificationManagerCompat.from(getActivity());
        // Either starts location at once or asks for the permission; a fix then leads to the first
        // partner list request.
        checkLocationPermission();
        params = new HashMap<>();
        // Category "2" is the same value that openPartnerList sends to the offline partner list;
        // the reply, code 1005, builds the tabs and the shortcut slots.
        params.put("category", "2");
        params.put("isNeedWithUserKey", "no");
        params.put("url", AppConfig.API_BASE_URL + "/partner/type/list");
        NetworkRequestHelper.request(params, 1005, this);
    }

    /**
     * Called after each partner type reply rebuilds tabTitles. It creates a new navigator whose
     * count and titles read the shared lists, then binds the indicator to the pager so that
     * swiping and tapping move the same selection.
     */
    private void initTabIndicator() {
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list gives zero tabs instead of an exception.
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabTitles.get(position));
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.BLACK);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewPager.setCurrentItem(position);
                        // A tap reloads the list only when its title maps to a non-empty type. A
                        // title mapped to "3" sets partnerType to 3, and the nearby tab sets -1;
                        // this handler is the only place a tab changes partnerType.
                        if (!CommonUtils.isEmptyOrNullString(tabTypeMap.get(tabTitles.get(position)))) {
                            partnerType = Integer.parseInt(tabTypeMap.get(tabTitles.get(position)));
                            requestPartners();
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline colour under the selected title.
                indicator.setColors(Color.parseColor("#27ae60"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    /**
     * Runs on create and on every pull-to-refresh, so the version check reruns with each refresh;
     * code 1000 routes the reply to the banner branch.
     */
    private void requestBanner() {
        params = new HashMap<>();
        params.put("position", "101");
        params.put("isNeedWithUserKey", "no");
        params.put("url", AppConfig.API_BASE_URL + "/banner/get");
        NetworkRequestHelper.request(params, 1000, this);
        checkAppVersion();
    }

    /**
     * Loads the first page for the current filter and replaces the grid. Coordinates come from
     * shared preferences and are added only when stored; the address is added only when one is
     * known.
     */
    private void requestPartners() {
        // Resetting the page here means a tab tap, a new location or a refresh always starts from
        // page 1.
        page = 1;
        params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("perPage", String.valueOf(perPage));
        params.put("locationCoordinate", "0");
        params.put("partnerType", String.valueOf(partnerType));
        params.put("sort", "0");
        if (!CommonUtils.isEmptyOrNullString(address)) {
            params.put("locationAddress", address);
        }
        if (!CommonUtils.isEmptyOrNullString(SharedPrefsHelper.getInstance().getString("local_shared_file", "lat", ""))) {
            params.put("locationLat", SharedPrefsHelper.getInstance().getString("local_shared_file", "lat", ""));
        }
        if (!CommonUtils.isEmptyOrNullString(SharedPrefsHelper.getInstance().getString("local_shared_file", "lng", ""))) {
            params.put("locationLng", SharedPrefsHelper.getInstance().getString("local_shared_file", "lng", ""));
        }
        if (!CommonUtils.isEmptyOrNullString(UserInfo.getInstance().getUserId())) {
            params.put("userId", UserInfo.getInstance().getUserId());
        }
        params.put("keyword", "");
        params.put("isNeedWithUserKey", "no");
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("url", AppConfig.API_BASE_URL + "/partner/offline/list");
        // Code 1063 tells onSuccess to replace the grid rather than append to it.
        NetworkRequestHelper.requestSilently(params, 1063, this);
    }

    /**
     * Sends the same query as requestPartners but keeps the current page, which showPartners has
     * already advanced. A new filter field must be added to both methods, or later pages would not
     * match the first.
     */
    private void requestMorePartners() {
        params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("perPage", String.valueOf(perPage));
        params.put("locationCoordinate", "0");
        params.put("partnerType", String.valueOf(partnerType));
        params.put("sort", "0");
        if (!CommonUtils.isEmptyOrNullString(address)) {
            params.put("locationAddress", address);
        }
        if (!CommonUtils.isEmptyOrNullString(SharedPrefsHelper.getInstance().getString("local_shared_file", "lat", ""))) {
            params.put("locationLat", SharedPrefsHelper.getInstance().getString("local_shared_file", "lat", ""));
        }
        if (!CommonUtils.isEmptyOrNullString(SharedPrefsHelper.getInstance().getString("local_shared_file", "lng", ""))) {
            params.put("locationLng", SharedPrefsHelper.getInstance().getString("local_shared_file", "lng", ""));
        }
        if (!CommonUtils.isEmptyOrNullString(UserInfo.getInstance().getUserId())) {
            params.put("userId", UserInfo.getInstance().getUserId());
        }
        params.put("keyword", "");
        params.put("isNeedWithUserKey", "no");
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("url", AppConfig.API_BASE_URL + "/partner/offline/list");
        // Code 1064 makes onSuccess append the results, and onError report a load-more failure.
        NetworkRequestHelper.requestSilently(params, 1064, this);
    }

    /**
     * Shows a two-button dialog. The positive button opens this app's system settings page, and
     * the negative button has no listener.
     */
    private void showNotificationPrompt() {
        DialogUtils.showTwoButtonDialog(getActivity(), "开启通知,最新资讯第一时间掌握", "去开启", "暂不开启", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The settings screen is started in a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    // From API level 9 the app details screen is opened through the settings
                    // action, with a package URI built from this app's package name.
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                    // At API level 8 and below the settings component is named directly, and the
                    // package name goes in an extra.
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                    intent.putExtra("com.android.settings.ApplicationPkgName", getActivity().getPackageName());
                }
                startActivity(intent);
            }
        }, null);
    }

    @Override
    public void onRefresh() {
        requestBanner();
        requestPartners();
    }

    @Override
    public void onProgress(float progress, long total, int requestCode) {

    }

    @Override
    public void onError(Call call, Exception e, int requestCode) {
        // Any failed request ends the refresh spinner, whichever call started it.
        refresh_root.setRefreshing(false);
        if (requestCode == 1064) {
            // Only the load-more request puts the adapter into its load-more failure state; a
            // first-page failure shows only the toast.
            partnerAdapter.loadMoreFail();
        }
        ToastUtil.showToast("网络连接失败,请稍后再试");
    }

    @Override
    public void onSuccess(String response, int requestCode) {
        // The spinner stops on every reply, including replies for requests that pull-to-refresh
        // did not start.
        refresh_root.setRefreshing(false);
        switch (requestCode) {
            case 1000:
                HomeAdvertisement newAdvertisement = new Gson().fromJson(response, HomeAdvertisement.class);
                // A reply that fails the status check or has an empty list leaves the previous
                // images and advertisement in place.
                if (newAdvertisement.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    if (!CommonUtils.isEmptyOrNullString(newAdvertisement.getData().getList())) {
                        advertisement = newAdvertisement;
                        bannerImages.clear();
                        for (int i = 0; i < advertisement.getData().getList().size(); i++) {
                            bannerImages.add(advertisement.getData().getList().get(i).getPicPath());
                        }
                        banner.setImages(bannerImages);
                        banner.start();
                    }
                }
                break;
            case 1005:
                partnerTypeInfo = new Gson().fromJson(response, PartnerTypeInfo.class);
                if (partnerTypeInfo.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    if (!CommonUtils.isEmptyOrNullString(partnerTypeInfo.getData())) {
                        if (!CommonUtils.isEmptyOrNullString(partnerTypeInfo.getData().getList())) {
                            // The tabs are rebuilt from scratch. A server list of A, B, C, D gives
                            // the titles nearby, A, B, C, D, which is five tabs, and the map
                            // entries "-1" and each type.
                            tabTitles.clear();
                            tabTypeMap.clear();
                            tabTitles.add("附近");
                            tabTypeMap.put("附近", "-1");
                            for (int i = 0; i < partnerTypeInfo.getData().getList().size(); i++) {
                                tabTitles.add(partnerTypeInfo.getData().getList().get(i).getName());
                                tabTypeMap.put(partnerTypeInfo.getData().getList().get(i).getName(), partnerTypeInfo.getData().getList().get(i).getType());
                            }
                            // A new pager adapter and a new navigator are built so their tab
                            // counts match the rebuilt lists.
                            tabPagerAdapter = new TabLayoutPagerAdapter(tabTitles);
                            mViewPager.setAdapter(tabPagerAdapter);
                            initTabIndicator();
                            // Shortcut slots 5, 6 and 7 take entries 1, 2 and 3 of the server
                            // list; entry 0 is not shown here. A blank name or icon leaves that
                            // slot's layout default in place.
                            if (!CommonUtils.isEmptyOrNullString(partnerTypeInfo.getData().getList().get(1).getName())) {
                                tv_item_5.setText(partnerTypeInfo.getData().getList().get(1).getName());
                            }
                            if (!CommonUtils.isEmptyOrNullString(partnerTypeInfo.getData().getList().get(1).getIconUrl())) {
                                Glide.with(getActivity()).load(partnerTypeInfo.getData().getList().get(1).getIconUrl()).into(image_item_5);
                            }
                            if (!CommonUtils.isEmptyOrNullString(partnerTypeInfo.getData().getList().get(2).getName())) {
                                tv_item_6.setText(partnerTypeInfo.getData().getList().get(2).getName());
                            }
                            if (!CommonUtils.isEmptyOrNullString(partnerTypeInfo.getData().getList().get(2).getIconUrl())) {
                                Glide.with(getActivity()).load(partnerTypeInfo.getData().getList().get(2).getIconUrl()).into(image_item_6);
                            }
                            if (!CommonUtils.isEmptyOrNullString(partnerTypeInfo.getData().getList().get(3).getName())) {
                                tv_item_7.setText(partnerTypeInfo.getData().getList().get(3).getName());
                            }
                            if (!CommonUtils.isEmptyOrNullString(partnerTypeInfo.getData().getList().get(3).getIconUrl())) {
                                Glide.with(getActivity()).load(partnerTypeInfo.getData().getList().get(3).getIconUrl()).into(image_item_7);
                            }
                        }
                    }
                }
                break;
            case 1063:
                // Prints the raw first-page reply to standard output.
                System.out.println("-----------------------推荐商家=" + response);
                partnerOffline = new Gson().fromJson(response, PartnerOffline.class);
                if (partnerOffline.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    if (!CommonUtils.isEmptyOrNullString(partnerOffline.getData())) {
                        if (!CommonUtils.isEmptyOrNullString(partnerOffline.getData().getList())) {
                            // Replacing the data also advances page to 2, and partnerList is
                            // refilled to match what the grid shows.
                            showPartners(true, partnerOffline.getData().getList());
                            partnerList.clear();
                            partnerList.addAll(partnerOffline.getData().getList());
                        } else {
                            // A missing data object or an empty list clears the grid and shows the
                            // empty-state layout; a failed status changes nothing.
                            partnerAdapter.setNewData(null);
                            partnerAdapter.setEmptyView(R.layout.view_null_bg);
                        }
                    } else {
                        partnerAdapter.setNewData(null);
                        partnerAdapter.setEmptyView(R.layout.view_null_bg);
                    }
                }
                break;
            case 1064:
                System.out.println("-----------------------推荐商家更多=" + response);
                partnerOffline = new Gson().fromJson(response, PartnerOffline.class);
                if (partnerOffline.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // Called before the null checks because showPartners treats null as size 0. An
                    // empty reply still advances page and, since 0 is less than 10, ends
                    // load-more.
                    showPartners(false, partnerOffline.getData() == null ? null : partnerOffline.getData().getList());
                    if (!CommonUtils.isEmptyOrNullString(partnerOffline.getData())) {
                        if (!CommonUtils.isEmptyOrNullString(partnerOffline.getData().getList())) {
                            partnerList.addAll(partnerOffline.getData().getList());
                        }
                    }
                } else {
                    // A failed status is reported like a network failure, so the footer shows its
                    // failure state.
                    partnerAdapter.loadMoreFail();
                }
                break;
        }
    }

    @Override
    public void onBefore(Request response, int requestCode) {

    }

    /**
     * Increments page on every call, for a replace or an append. Example: requestPartners sets
     * page 1 and a reply of 10 items moves it to 2 and keeps load-more on; the load-more request
     * for page 2 returns 4 items, page becomes 3, and load-more is disabled.
     */
    private void showPartners(boolean isRefresh, List data) {
        page++;
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            partnerAdapter.setNewData(data);
        } else {
            if (size > 0) {
                // An empty page is not appended, so the grid keeps its current items.
                partnerAdapter.addData(data);
            }
        }
        // A page shorter than perPage means there is nothing more to load
        if (size < perPage) {
            partnerAdapter.setEnableLoadMore(false);
        } else {
            partnerAdapter.loadMoreComplete();
        }
    }

    public void initRecyclerView() {
        // Two columns per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        partnerAdapter = new HomePartnerAdapter();
        mRecyclerView.setAdapter(partnerAdapter);
        // With nested scrolling off, the grid moves with the surrounding NestedScrollView instead
        // of scrolling on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setFocusableInTouchMode(false);
        mRecyclerView.requestFocus();
        // When the adapter's load-more footer comes into view, this requests the next page;
        // showPartners then either completes or disables loading.
        partnerAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestMorePartners();
            }
        }, mRecyclerView);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), OffLineProductDetailsActivity.class);
                // The position indexes partnerList, which replace and append keep in the grid's
                // order.
                intent.putExtra("id", partnerList.get(position).getPartnerId());
                startActivity(intent);
            }
        });
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The banner position indexes the same list the images were built from, so each
                // click opens the matching link.
                handleBannerClick(advertisement.getData().getList().get(position).getLinkType(), advertisement.getData().getList().get(position).getLinkArg(), advertisement.getData().getList().get(position).getLinkUrl());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 10011) {
            checkLocationPermission();
        } else if (resultCode == 10012) {
            address = data.getStringExtra("address");
            city = data.getStringExtra("city");
            tv_location.setText(address);
            // Geocoding replies asynchronously; geoCodeListener stores the coordinates and reloads
            // the list.
            geoCoder.geocode(new GeoCodeOption().city(data.getStringExtra("city")).address(data.getStringExtra("address")));
        } else if (resultCode == 10013) {
            address = data.getStringExtra("address");
            tv_location.setText(address);
            SharedPrefsHelper sp = new SharedPrefsHelper();
            // Stored as strings so that requestPartners can read them back as locationLat and
            // locationLng.
            sp.putString("local_shared_file", "lat", data.getStringExtra("lat"));
            sp.putString("local_shared_file", "lng", data.getStringExtra("lng"));
            requestPartners();
        }
    }

    /**
     * Receives the coordinates for a picked city and address. Any error other than NO_ERROR shows
     * a toast. On success the city, address and coordinates are stored and page 1 is reloaded.
     */
    OnGetGeoCoderResultListener geoCodeListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            // A null result or a null location is ignored with no message.
            if (geoCodeResult != null && geoCodeResult.getLocation() != null) {
                if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    ToastUtil.showToast("位置切换失败");
                } else {
                    double lat = geoCodeResult.getLocation().latitude;
                    double lng = geoCodeResult.getLocation().longitude;
                    SharedPrefsHelper sp = new SharedPrefsHelper();
                    sp.putString("local_shared_file", "city", city);
                    sp.putString("local_shared_file", "address", address);
                    sp.putString("local_shared_file", "lat", String.valueOf(lat));
                    sp.putString("local_shared_file", "lng", String.valueOf(lng));
                    requestPartners();
                }
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        }
    };

    @Override
    public void onDestroy() {
        // Destroys the geocoder created in init and stops the location client, if one was started.
        super.onDestroy();
        geoCoder.destroy();
        releaseLocationClient();
    }

    @OnClick({R.id.tv_search, R.id.rl_location, R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4, R.id.ll_5, R.id.ll_6, R.id.ll_7, R.id.ll_8,
            R.id.ll_about_us, R.id.ll_feedback, R.id.ll_terrace, R.id.ll_conect_us})
    public void click(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_1:
                intent = new Intent(getActivity(), OffLinePartnerActivity.class);
                // The first three shortcuts send type "-1", the same value the nearby tab uses.
                intent.putExtra("type", "-1");
                startActivity(intent);
                break;
            case R.id.ll_2:
                intent = new Intent(getActivity(), OnLinePartnerActivity.class);
                intent.putExtra("type", "-1");
                startActivity(intent);
                break;
            case R.id.ll_3:
                intent = new Intent(getActivity(), PerfectChooseLessonActivity.class);
                intent.putExtra("type", "-1");
                startActivity(intent);
                break;
            case R.id.ll_4:
                // Sends the same host tab switch as banner link type 2.
                tabSwitchListener.onChange(0, 3);
                break;
            case R.id.ll_5:
                // hasShortcut keeps the index inside the type list, and the category and type must
                // both be non-empty. For example, with three types returned, hasShortcut(3) is
                // false and this slot does nothing.
                if (hasShortcut(1) && !CommonUtils.isEmptyOrNullString(partnerTypeInfo.getData().getList().get(1).getCategory()) && !CommonUtils.isEmptyOrNullString(partnerTypeInfo.getData().getList().get(1).getType())) {
                    openPartnerList(partnerTypeInfo.getData().getList().get(1).getCategory(), partnerTypeInfo.getData().getList().get(1).getType());
                }
                break;
            case R.id.ll_6:
                if (hasShortcut(2) && !CommonUtils.isEmptyOrNullString(partnerTypeInfo.getData().getList().get(2).getCategory()) && !CommonUtils.isEmptyOrNullString(partnerTypeInfo.getData().getList().get(2).getType())) {
                    openPartnerList(partnerTypeInfo.getData().getList().get(2).getCategory(), partnerTypeInfo.getData().getList().get(2).getType());
                }
                break;
            case R.id.ll_7:
                if (hasShortcut(3) && !CommonUtils.isEmptyOrNullString(partnerTypeInfo.getData().getList().get(3).getCategory()) && !CommonUtils.isEmptyOrNullString(partnerTypeInfo.getData().getList().get(3).getType())) {
                    openPartnerList(partnerTypeInfo.getData().getList().get(3).getCategory(), partnerTypeInfo.getData().getList().get(3).getType());
                }
                break;
            case R.id.ll_8:
                startActivity(new Intent(getActivity(), HomeAllClassifyActivity.class));
                break;
            case R.id.tv_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.rl_location:
                // Without a located position, ask the user to grant location access first
                if (CommonUtils.isEmptyOrNullString(city) || CommonUtils.isEmptyOrNullString(address) || CommonUtils.isEmptyOrNullString(lastLocation)) {
                    DialogUtils.showTwoButtonDialog(getActivity(), "定位功能需要您开启定位权限", "去开启", "暂不", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            checkLocationPermission();
                        }
                    }, null);
                    return;
                }
                intent = new Intent(getActivity(), LocationActivity.class);
                // The picker receives the last fix with the current city and address, and answers
                // through onActivityResult.
                intent.putExtra("data", lastLocation);
                intent.putExtra("city", city);
                intent.putExtra("address", address);
                startActivityForResult(intent, 10011);
                break;
            case R.id.ll_feedback:
                startActivity(new Intent(getActivity(), QuestionActivity.class));
                break;
            case R.id.ll_about_us:
                intent = new Intent(getActivity(), AllWebViewActivity.class);
                // Each web page entry sends its own "from" tag with the page URL.
                intent.putExtra("from", "3");
                intent.putExtra("url", AppConfig.WEB_BASE_URL + "/education/about");
                startActivity(intent);
                break;
            case R.id.ll_conect_us:
                intent = new Intent(getActivity(), AllWebViewActivity.class);
                intent.putExtra("from", "5");
                intent.putExtra("url", AppConfig.WEB_BASE_URL + "/contact/us");
                startActivity(intent);
                break;
            case R.id.ll_terrace:
                intent = new Intent(getActivity(), AllWebViewActivity.class);
                intent.putExtra("from", "6");
                intent.putExtra("url", AppConfig.WEB_BASE_URL + "/parten/ship");
                startActivity(intent);
                break;
        }
    }

    /**
     * Category "0" opens the online list, "1" the lesson selection and "2" the offline list, each
     * with the given type. Any other value does nothing, and callers check for empty values first
     * because a null string in a switch would throw.
     */
    private void openPartnerList(String category, String type) {
        Intent intent;
        switch (category) {
            case "0":
                intent = new Intent(getActivity(), OnLinePartnerActivity.class);
                intent.putExtra("type", type);
                startActivity(intent);
                break;
            case "1":
                intent = new Intent(getActivity(), PerfectChooseLessonActivity.class);
                intent.putExtra("type", type);
                startActivity(intent);
                break;
            case "2":
                intent = new Intent(getActivity(), OffLinePartnerActivity.class);
                intent.putExtra("type", type);
                startActivity(intent);
                break;
        }
    }

    /**
     * True only when the type list has more than index entries; a size of 4 allows index 3.
     */
    private boolean hasShortcut(int index) {
        return partnerTypeInfo != null && partnerTypeInfo.getData() != null
                && partnerTypeInfo.getData().getList() != null
                && partnerTypeInfo.getData().getList().size() > index;
    }

    private void checkLocationPermission() {
        // From API level 23 location needs a runtime grant; below that it is granted at install,
        // so location starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            if (EasyPermissions.hasPermissions(getActivity(), perms)) {
                startLocation();
            } else {
                // Request code 1001 comes back through onRequestPermissionsResult and
                // EasyPermissions.
                EasyPermissions.requestPermissions(this, "教育之家需要定位的权限", 1001, perms);
            }
        } else {
            startLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into a call to onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Receives the permissions that were granted, so location starts even if only one of the
        // two was granted.
        startLocation();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // On permanent denial, a dialog offers the app settings, and the list still loads with
        // whatever coordinates are already stored; an ordinary denial does nothing here.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setPositiveButton("去设置").setNegativeButton("等一会").setTitle("温馨提示").setRationale("教育之家需要定位的权限").build().show();
            requestPartners();
        }
    }
    private void releaseLocationClient() {
        // The listener is removed and the client stopped before a new client replaces it, so
        // repeated starts do not leave an old client delivering fixes.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
    }

    private void startLocation() {
        releaseLocationClient();
        // The client gets the application context rather than the activity.
        locationClient = new LocationClient(getActivity().getApplicationContext());
        locationClient.registerLocationListener(locationListener);
        locationOption = new LocationClientOption();
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Coordinates come in the bd09ll system and are stored and sent in that form.
        locationOption.setCoorType("bd09ll");
        // A scan span of 0 asks for a single fix rather than periodic updates.
        locationOption.setScanSpan(0);
        // Address and POI data are needed because the shown address is taken from the first POI's
        // name.
        locationOption.setIsNeedAddress(true);
        locationOption.setIsNeedLocationDescribe(true);
        locationOption.setNeedDeviceDirect(false);
        locationOption.setLocationNotify(false);
        locationOption.setIgnoreKillProcess(true);
        locationOption.setIsNeedLocationDescribe(true);
        locationOption.setIsNeedLocationPoiList(true);
        locationOption.SetIgnoreCacheException(false);
        locationOption.setOpenGps(true);
        locationClient.setLocOption(locationOption);
        locationClient.start();
    }

    private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Stored before any checks, so a failed fix still counts as the last fix; the location
            // row also checks city and address.
            lastLocation = location;
            if (location == null || location.getLocType() == BDLocation.TypeServerError) {
                tv_location.setText("定位失败");
            } else {
                // A fix counts only if it has a first POI with a non-empty name; otherwise the
                // label shows the failure text and the stored values stay as they were.
                if (location.getPoiList() == null || location.getPoiList().isEmpty()
                        || CommonUtils.isEmptyOrNullString(location.getPoiList().get(0).getName())) {
                    tv_location.setText("定位失败");
                } else {
                    address = location.getPoiList().get(0).getName();
                    city = location.getCity();
                    SharedPrefsHelper sp = new SharedPrefsHelper();
                    sp.putString("local_shared_file", "city", city);
                    sp.putString("local_shared_file", "address", address);
                    sp.putString("local_shared_file", "lat", String.valueOf(location.getLatitude()));
                    sp.putString("local_shared_file", "lng", String.valueOf(location.getLongitude()));
                    // Names longer than 8 characters are cut for the label: a 12-character name
                    // shows its first 8 characters plus "...", while address keeps the full name.
                    if (location.getPoiList().get(0).getName().length() > 8) {
                        tv_location.setText(location.getPoiList().get(0).getName().substring(0, 8) + "...");
                    } else {
                        tv_location.setText(location.getPoiList().get(0).getName());
                    }
                }
            }
            // Runs after every fix, successful or not, so the list loads with whatever coordinates
            // the preferences hold.
            requestPartners();
        }
    };

    /**
     * Link type 0 opens linkUrl in the web view, 1 and 2 ask the host to switch tabs, 3 opens the
     * channel page with linkArg as its type, and 4 opens product details with linkArg as the id.
     * An empty or unknown type does nothing.
     */
    private void handleBannerClick(String linkType, String linkArg, String linkUrl) {
        if (!CommonUtils.isEmptyOrNullString(linkType)) {
            if (linkType.equals("0")) {
                Intent intent = new Intent(getActivity(), AllWebViewActivity.class);
                intent.putExtra("from", "12");
                intent.putExtra("url", linkUrl);
                startActivity(intent);
            } else if (linkType.equals("1")) {
                tabSwitchListener.onChange(0, 2);
            } else if (linkType.equals("2")) {
                tabSwitchListener.onChange(0, 3);
            } else if (linkType.equals("3")) {
                Intent intent = new Intent(getActivity(), ChannlePageActivity.class);
                intent.putExtra("type", linkArg);
                startActivity(intent);
            } else if (linkType.equals("4")) {
                Intent intent = new Intent(getActivity(), ProductDetailsActivity.class);
                intent.putExtra("id", linkArg);
                intent.putExtra("isjump", "0");
                startActivity(intent);
            }
        }
    }

    /**
     * Builds a signed request for the latest version, opens an update dialog when one is needed,
     * and otherwise may offer the notification prompt.
     */
    private void checkAppVersion() {
        HttpParams params = new HttpParams();
        String timestamp = CommonUtils.currentTimestamp();
        // The token is "01" followed by the MD5 of the timestamp, "&" and the signing key, and the
        // same timestamp is sent with it.
        params.put("token", "01" + Md5Utils.md5(timestamp + "&" + AppConfig.SIGN_KEY));
        params.put("timestamp", timestamp);
        params.put("appType", "1");
        params.put("version", AppConfig.APP_VERSION);
        downloadBuilder = AllenVersionChecker
                .getInstance()
                .requestVersion()
                .setRequestUrl(AppConfig.API_BASE_URL + "/app/version/getLatest")
                .setRequestParams(params)
                .request(new RequestVersionListener() {
                    @Nullable
                    @Override
                    public UIData onRequestVersionSuccess(String result) {
                        // A non-null UIData returned from this method is what the checker shows as
                        // an update dialog; every other path returns null, so no dialog appears.
                        AppUpdate update = new Gson().fromJson(result, AppUpdate.class);
                        if (update.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                            if (!CommonUtils.isEmptyOrNullString(update.getData())) {
                                if (update.getData().isNeedUpgrade()) {
                                    if (update.getData().isForced()) {
                                        // For a forced update, the checker calls this listener,
                                        // which clears every activity the application tracks.
                                        downloadBuilder.setForceUpdateListener(new ForceUpdateListener() {
                                            @Override
                                            public void onShouldForceUpdate() {
                                                BaseAplication.getInstance().clearActivities();
                                            }
                                        });
                                    }
                                    return buildUpdateData("检测到新版本", update.getData().getDownloadUrl(), update.getData().getDescription());
                                } else {
                                    // Ask to enable notifications at most once per day
                                    if(!notificationManager.areNotificationsEnabled()){
                                        if(CommonUtils.isEmptyOrNullString(SharedPrefsHelper.getInstance().getString("local_shared_file", "user_notify_date", ""))){
                                            SharedPrefsHelper.getInstance().putString("local_shared_file", "user_notify_date", DateUtils.getCurrentDate());
                                            showNotificationPrompt();
                                        }else{
                                            if(!DateUtils.getCurrentDate().equals(SharedPrefsHelper.getInstance().getString("local_shared_file", "user_notify_date", ""))){
                                                SharedPrefsHelper.getInstance().putString("local_shared_file", "user_notify_date", DateUtils.getCurrentDate());
                                                showNotificationPrompt();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onRequestVersionFailure(String message) {
                        // A failed version request only shows a toast; the banner and list
                        // requests carry on.
                        Toast.makeText(getActivity(), "网络连接失败,请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                });
        // The download options are set on the builder that request returned, and excuteMission
        // then starts the check and any download that follows.
        downloadBuilder.setForceRedownload(true);
        downloadBuilder.setShowDownloadingDialog(true);
        downloadBuilder.setShowNotification(false);
        downloadBuilder.setShowDownloadFailDialog(true);
        downloadBuilder.excuteMission(getActivity());
    }

    /**
     * Packs the dialog title, download URL and description into the UIData the checker displays.
     */
    private UIData buildUpdateData(String title, String url, String content) {
        UIData uiData = UIData.create();
        uiData.setTitle(title);
        uiData.setDownloadUrl(url);
        uiData.setContent(content);
        return uiData;
    }

}
