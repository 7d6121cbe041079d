/*
 * Loads a list of poster image URLs from the server's mylist endpoint and shows them as pages of a
 * ViewPager, with pull-to-refresh reloading the list. onCreate and onRefresh both call
 * loadPosters, and its reply arrives in onSuccess or onError under request code 1044. onSuccess
 * keeps the parsed MinePoster in poster and rebuilds picUrls and the adapter from it. The share
 * button checks that the page in currentPosition has a URL, then goes through
 * checkStoragePermissionAndRun, which either acts at once or asks for storage permission and
 * resumes in onPermissionsGranted by request code. From the share board, a platform button shares
 * the current poster's URL, and the custom save button captures the pager area to the gallery.
 */
package com.landarex.education.activity.spread;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.landarex.education.R;
import com.landarex.education.AppConfig;
import com.landarex.education.base.BaseActivity;
import com.landarex.education.model.MinePoster;
import com.landarex.education.utils.ImageSaver;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.ScreenshotUtil;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The activity is its own refresh listener, network callback and permission callback, so all three
 * flows end in methods of this class.
 */
public class MinePosterActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, NetworkRequestHelper.ResponseCallback, EasyPermissions.PermissionCallbacks {
    /**
     * Request code for the permission prompt raised before saving to the gallery;
     * onPermissionsGranted matches it to call saveImageToGallery.
     */
    private static final int REQUEST_CODE_STORAGE = 10;
    /**
     * Request code for the prompt raised before opening the share board; onPermissionsGranted
     * matches it to call openShareBoard.
     */
    private static final int REQUEST_CODE_SETTINGS = 11;
    /**
     * Request parameters, replaced by a new map on each loadPosters call; besides paging, the map
     * carries the request address under the "url" key.
     */
    private HashMap<Object, Object> params;
    private NetworkRequestHelper.ResponseCallback httpCallback;
    /**
     * Last reply whose status matched AppConfig.SUCCESS_CODE. A failed or errored reload leaves
     * the earlier one in place, and null means nothing has loaded yet, which the share button
     * checks for.
     */
    private MinePoster poster;
    private ViewPagerAdapter adapter;
    /**
     * URLs shown in the pager. The adapter holds this same list, so onSuccess clears and refills
     * it and then sets a new adapter so the pager's page count matches.
     */
    List<String> picUrls;
    /**
     * Index of the page on screen. onPageSelected sets it, setting a new adapter resets it to 0,
     * and sharing uses it to pick the poster.
     */
    private int currentPosition = 0;

    //无海报(提示文字)
    @BindView(R.id.none_poster)
    TextView none_poster;

    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;

    //标题文字
    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;

    //下拉刷新
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    //viewpager
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    /**
     * Container whose on-screen image is saved by saveImageToGallery.
     */
    @BindView(R.id.rl_viewpager)
    RelativeLayout rl_viewpager;

    /**
     * Arrow that pages back; this arrow and right are hidden while saveImageToGallery captures the
     * pager area.
     */
    @BindView(R.id.left)
    ImageView left;

    @BindView(R.id.right)
    ImageView right;


    /**
     * Paging for the list request: loadPosters always asks for page 1 with up to 200 items, sent
     * as the strings "1" and "200".
     */
    private int page = 1;
    private int perPage = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_poster);
        // initView has to run before the lines below, since it binds the view fields they use.
        initView();

        // Show the spinner for the first load; onSuccess and onError are what turn it off.
        mSwipeRefreshLayout.setRefreshing(true);
        //请求我的海报接口
        loadPosters();
    }

    private void initView() {
        ButterKnife.bind(this);
        adjustTitleHeight(ll_more_message_notice_title);
        tv_home_page_ceter_option.setText("我的海报");
        mSwipeRefreshLayout.setOnRefreshListener(this);

        httpCallback = this;
        picUrls = new ArrayList<>();

        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));

        // Keeps currentPosition in step with the page the user lands on, whether by swiping or by
        // the arrow buttons.
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    @OnClick({R.id.tv_home_page_left_option, R.id.left, R.id.right, R.id.share})
    public void click(View v) {
        switch (v.getId()) {
            //返回
            case R.id.tv_home_page_left_option:
                finish();
                break;
            //向左滑动
            case R.id.left:
                // arrowScroll moves one page toward the given side, like a swipe, so
                // currentPosition is updated through the page listener as well.
                mViewpager.arrowScroll(View.FOCUS_LEFT);
                break;
            //向右滑动
            case R.id.right:
                mViewpager.arrowScroll(View.FOCUS_RIGHT);
                break;
            //分享
            case R.id.share:
                // Both checks must pass before sharing: a loaded poster with a non-empty list,
                // then a non-empty URL on the page in currentPosition. If either fails, the same
                // no-poster toast is shown.
                if (poster != null && !CommonUtils.isEmptyOrNullString(poster.getData().getList())) {
                    if (!CommonUtils.isEmptyOrNullString(poster.getData().getList().get(currentPosition).getPicUrl())) {
                        // Type 1 opens the share board once storage permission is held.
                        checkStoragePermissionAndRun(1);
                    } else ToastUtil.showToast("暂无海报可分享");
                } else ToastUtil.showToast("暂无海报可分享");

                break;
        }
    }

    /**
     * 请求网络-我的海报
     */
    public void loadPosters() {
        // Always restarts at page 1, so a refresh replaces the shown list rather than adding to
        // it.
        page = 1;
        params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("perPage", String.valueOf(perPage));
        params.put("url", AppConfig.API_BASE_URL + "/qrcImage/mylist");
        // The reply comes back through onSuccess or onError tagged 1044, and onSuccess picks its
        // branch by that code.
        NetworkRequestHelper.requestSilently(params, 1044, this);
    }

    @Override
    public void onRefresh() {
        loadPosters();
    }

    @Override
    public void onError(Call call, final Exception e, int requestCode) {
        ToastUtil.showToast("网络连接失败,请稍后再试");
        // Stops the spinner; poster and the pager keep whatever the last good load gave them.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onBefore(Request response, int requestCode) {

    }

    @Override
    public void onProgress(float progress, long total, int id) {

    }

    @Override
    public void onSuccess(String body, int requestCode) {
        // Stopped before parsing, so the spinner ends even when the status check below fails.
        mSwipeRefreshLayout.setRefreshing(false);
        switch (requestCode) {
            //我的海报
            case 1044:
                System.out.println("-------------------模板库="+body);
                MinePoster result = new Gson().fromJson(body, MinePoster.class);
                // Only a matching status replaces poster; otherwise the server message is shown
                // and the old state stays.
                if (result.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    poster = result;
                    if (!CommonUtils.isEmptyOrNullString(poster.getData().getList())) {
                        none_poster.setVisibility(View.GONE);
                        // Refilled in list order, so pager page i shows list item i and
                        // currentPosition indexes the list directly. For example, three items give
                        // pages 0 to 2 with their three URLs.
                        picUrls.clear();
                        for (int i = 0; i < poster.getData().getList().size(); i++)
                            picUrls.add(poster.getData().getList().get(i).getPicUrl());
                        // A fresh adapter is set rather than notifying the old one. Setting it
                        // returns the pager to its first page, which is why currentPosition is
                        // reset to 0 right after.
                        adapter = new ViewPagerAdapter(picUrls);
                        mViewpager.setAdapter(adapter);
                        currentPosition = 0;
                    } else {
                        // With an empty list, the pager is reset to zero pages and the hint text
                        // is shown instead.
                        none_poster.setVisibility(View.VISIBLE);
                        picUrls.clear();
                        adapter = new ViewPagerAdapter(picUrls);
                        mViewpager.setAdapter(adapter);
                        currentPosition = 0;
                    }

                } else ToastUtil.showToast(result.getMessage());
                break;

        }
    }

    /**
     * 海报图片适配器
     */
    public class ViewPagerAdapter extends PagerAdapter {
        /**
         * Builds one ImageView per page over the shared URL list; the page count is the list size
         * at the moment the pager asks.
         */
        List<String> images;

        public ViewPagerAdapter(List<String> images) {
            this.images = images;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView iv = new ImageView(container.getContext());
            // Glide fills the image asynchronously and shows R.drawable.banner until the download
            // finishes.
            Glide.with(container.getContext())
                    .load(images.get(position))
                    .placeholder(R.drawable.banner)
                    .into(iv);
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key is the view added in instantiateItem, so it can be removed directly.
            container.removeView((View) object);
        }
    }

    /**
     * 分享对话按钮回调
     */
    private ShareBoardlistener shareBoardListener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            if (snsPlatform.mKeyword.equals("share_custom_save_to_gallery")) {
                checkStoragePermissionAndRun(0);
            } else {

                // Builds the share image from the URL of the page in currentPosition; the share
                // button already checked that this URL is non-empty.
                UMImage imagelocal = new UMImage(MinePosterActivity.this, poster.getData().getList().get(currentPosition).getPicUrl());

                new ShareAction(MinePosterActivity.this)
                        .setPlatform(share_media)
                        .setCallback(umShareListener)
                        .withMedia(imagelocal)
                        .share();
            }
        }
    };

    /**
     * Reports the outcome of a platform share with a long toast for success, failure (with the
     * error message) or cancel.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(MinePosterActivity.this, "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(MinePosterActivity.this, "失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(MinePosterActivity.this, "取消操作", Toast.LENGTH_LONG).show();
        }
    };


    /**
     * 动态权限申请
     *
     */

    private void checkStoragePermissionAndRun(int type) {
        // Type 0 saves to the gallery, and any other type opens the share board. From API 23, both
        // storage permissions are checked at run time. When both are held, the action runs now;
        // otherwise a prompt is shown, and the action resumes in onPermissionsGranted under
        // REQUEST_CODE_STORAGE or REQUEST_CODE_SETTINGS. Older versions run the action at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查权限
            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(MinePosterActivity.this, perms)) {
                //已经获取到权限
                if (type == 0) saveImageToGallery();
                    //打开分享对话框
                else openShareBoard();

            } else {
                if (type == 0) EasyPermissions.requestPermissions(this, "保存图片需要读取SD卡的权限", REQUEST_CODE_STORAGE, perms);
                else EasyPermissions.requestPermissions(this, "教育之家需要读取SD卡的权限", REQUEST_CODE_SETTINGS, perms);
            }
        } else {
            if (type == 0) saveImageToGallery();
                //打开分享对话框
            else openShareBoard();
        }
    }


    /**
     * 保存图片到本地
     */
    private void saveImageToGallery() {
        // The arrows are hidden for the capture and shown again right after, so they stay out of
        // the saved bitmap where they lie within rl_viewpager.
        left.setVisibility(View.GONE);
        right.setVisibility(View.GONE);
        // Captures what the pager area shows at this moment, so the saved image is the poster on
        // screen.
        Bitmap screenshot = ScreenshotUtil.captureView(MinePosterActivity.this, rl_viewpager);
        ImageSaver.saveBitmapToGallery(MinePosterActivity.this, screenshot);
        ToastUtil.showToast("保存图片成功");
        left.setVisibility(View.VISIBLE);
        right.setVisibility(View.VISIBLE);
    }





    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The request code tells which action was waiting on the prompt.
        if (requestCode == REQUEST_CODE_STORAGE) {
            saveImageToGallery();
        } else if (requestCode == REQUEST_CODE_SETTINGS) {
            openShareBoard();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial shows the dialog that leads to the app settings; an ordinary
        // denial just drops the pending action.
        if (EasyPermissions.somePermissionPermanentlyDenied(MinePosterActivity.this, perms)) {
            new AppSettingsDialog
                    .Builder(MinePosterActivity.this)
                    .setPositiveButton("去设置")
                    .setNegativeButton("等一会")
                    .setTitle("温馨提示")
                    .setRationale("信贷动力需要读取SD卡的权限")
                    .build()
                    .show();
        }
    }

    private void openShareBoard() {
        // Shows the two WEIXIN targets plus a custom save button. Its keyword must stay equal to
        // the one shareBoardListener checks, or a tap on it would be handled as a platform share.
        new ShareAction(MinePosterActivity.this).setDisplayList(
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .addButton("share_custom_save_to_gallery", "share_custom_save_to_gallery", "pic_save", "pic_save")
                .setShareboardclickCallback(shareBoardListener)
                .open();
    }

}
