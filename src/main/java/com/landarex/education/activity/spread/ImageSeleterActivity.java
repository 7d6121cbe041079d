/*
 * Lists poster templates in a swipeable pager and opens GeneratePosterActivity for the one on
 * screen. onCreate binds the views and starts loadPosters. onSuccess copies each template's
 * imageUrl into imageUrls, puts a fresh ViewPagerAdapter on the pager, and shows none_poster when
 * the list is empty. Pull to refresh reruns the same request. currentPosition follows the selected
 * page and is the index the share button reads from posterModel's list, so the pager and that list
 * must stay in the same order.
 */
package com.landarex.education.activity.spread;

import android.content.Intent;
import android.graphics.Color;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.landarex.education.AppConfig;
import com.landarex.education.R;
import com.landarex.education.base.BaseActivity;
import com.landarex.education.model.PicModel;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Call;

public class ImageSeleterActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, NetworkRequestHelper.ResponseCallback {
    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.right)
    ImageView right;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.rl_viewpager)
    RelativeLayout rl_viewpager;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.none_poster)
    TextView none_poster;
    //标题栏
    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;
    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;

    /**
     * A single list instance lives for the whole activity and each adapter holds this same
     * reference, so onSuccess clears and refills it before building the new adapter.
     */
    List<String> imageUrls;
    /**
     * Index of the visible page, kept in step by onPageSelected and reset to 0 whenever a new
     * adapter is set.
     */
    private int currentPosition = 0;
    private int pageIndex = 1;
    /**
     * All templates are requested in one page of up to 200 items; pageIndex is never moved past 1.
     */
    private int perPage = 200;
    private HashMap<Object, Object> params;
    private NetworkRequestHelper.ResponseCallback callback;//网络请求的回调
    /**
     * Last reply whose status was success; a failed reply leaves both this field and the pager as
     * they were.
     */
    private PicModel posterModel;
    private ViewPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seleter_poster);
        initView();
        // Shows the spinner for the first load. Both onSuccess and onError clear it.
        mSwipeRefreshLayout.setRefreshing(true);
        loadPosters();

    }

    private void initView() {
        // initView runs after setContentView, which ButterKnife.bind needs in order to find the
        // views.
        ButterKnife.bind(this);
        adjustTitleHeight(ll_more_message_notice_title);
        tv_home_page_ceter_option.setText("邀请海报");
        mSwipeRefreshLayout.setOnRefreshListener(this);
        callback = this;
        imageUrls = new ArrayList<>();
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes and arrowScroll both end up here, so this is the only place
                // currentPosition changes between loads.
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @OnClick({R.id.tv_home_page_left_option, R.id.left, R.id.right, R.id.share})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_home_page_left_option:
                finish();
                break;
            case R.id.left:
                //点击左边进行切换
                mViewpager.arrowScroll(View.FOCUS_LEFT);
                break;
            case R.id.right:
                //点击右边进行切换
                mViewpager.arrowScroll(View.FOCUS_RIGHT);
                break;
            case R.id.share:
                //点击进入分享图片
                if (posterModel != null && !CommonUtils.isEmptyOrNullString(posterModel.getData().getList())) {
                    if (!CommonUtils.isEmptyOrNullString(posterModel.getData().getList().get(currentPosition).getImageUrl())) {
                        Intent intent = new Intent(this, GeneratePosterActivity.class);
                        // The template's id and type "2" become the "imageId" and "type" request
                        // keys in GeneratePosterActivity.
                        intent.putExtra("id", posterModel.getData().getList().get(currentPosition).getId());//海报的id
                        intent.putExtra("type", "2");
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast("暂无海报可生成");
                    }
                } else {
                    ToastUtil.showToast("暂无海报可生成");
                }

                break;
            default:

                break;

        }

    }


    //获取海报
    public void loadPosters() {
        // A refresh always restarts at page 1, so the pager is rebuilt from scratch rather than
        // appended to.
        pageIndex = 1;
        params = new HashMap<>();
        params.put("page", String.valueOf(pageIndex));
        params.put("perPage", String.valueOf(perPage));
        params.put("classify", "-1");
        params.put("useType", "1");
        params.put("url", AppConfig.API_BASE_URL + "/image/template/list");
        // Request code 1044 is the one onSuccess matches.
        NetworkRequestHelper.requestSilently(params, 1044, this);
    }


    @Override
    public void onRefresh() {
        //刷新
        loadPosters();

    }

    @Override
    public void onError(Call call, Exception e, int requestCode) {
        ToastUtil.showToast("网络连接失败,请稍后再试");
        // This clears the first-load spinner and a pull-to-refresh spinner alike; the pager keeps
        // its previous pages.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onProgress(float progress, long total, int requestCode) {

    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // Cleared before parsing, so the spinner stops even when the status check below fails.
        mSwipeRefreshLayout.setRefreshing(false);
        switch (requestCode) {
            case 1044:
                System.out.println("-------------------海报邀请=" + result);
                PicModel model = new Gson().fromJson(result, PicModel.class);
                if (model.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    posterModel = model;
                    if (!CommonUtils.isEmptyOrNullString(posterModel.getData().getList())) {
                        none_poster.setVisibility(View.GONE);
                        imageUrls.clear();
                        // Example: three templates give imageUrls a size of 3 and pages 0 to 2,
                        // and page i shows list item i, which is what the share button relies on.
                        for (int i = 0; i < posterModel.getData().getList().size(); i++) {
                            imageUrls.add(posterModel.getData().getList().get(i).getImageUrl());
                        }
                        adapter = new ViewPagerAdapter(imageUrls);
                        // A new adapter puts the pager back at page 0, so currentPosition is reset
                        // to match and never keeps an index into the old list.
                        currentPosition = 0;
                        mViewpager.setAdapter(adapter);
                    } else {
                        none_poster.setVisibility(View.VISIBLE);
                        imageUrls.clear();
                        // An empty adapter clears the old pages, so none_poster is not shown over
                        // stale images.
                        adapter = new ViewPagerAdapter(imageUrls);
                        mViewpager.setAdapter(adapter);
                        currentPosition = 0;
                    }
                } else {
                    ToastUtil.showToast(model.getMessage());
                }
                break;
        }
    }

    @Override
    public void onBefore(Request response, int requestCode) {

    }

    public class ViewPagerAdapter extends PagerAdapter {

        List<String> imageUrls;

        public ViewPagerAdapter(List<String> imageUrls) {
            this.imageUrls = imageUrls;
        }

        @Override
        public int getCount() {
            // ViewPager requires notifyDataSetChanged after a count change; here setAdapter is
            // called instead, right after the shared list is refilled.
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page gets a new ImageView, and the banner placeholder shows until Glide
            // finishes loading the URL.
            ImageView imageView = new ImageView(container.getContext());
            Glide.with(container.getContext())
                    .load(imageUrls.get(position))
                    .placeholder(R.drawable.banner)
                    .into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view added in instantiateItem, so pages the pager releases do not stay
            // in the container.
            container.removeView((View) object);
        }

    }
}
