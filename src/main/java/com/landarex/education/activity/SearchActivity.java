/*
 * Searches a remote course list by keyword and shows the results as pages, keeping a local search
 * history and offering compare, detail and share actions per item. The keyboard search action, a
 * hot-word tag or a history tag hides the tag panel, shows the list and calls searchLessons for
 * page 1, while the adapter's load-more hook calls loadMoreLessons for later pages. onSuccess and
 * onError route each reply by its request code, and showLessons advances page after every page it
 * shows. Share and save-image actions pass through checkStoragePermission, and the EasyPermissions
 * callbacks resume the chosen action once storage access is granted.
 */
package com.landarex.education.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.landarex.education.AppConfig;
import com.landarex.education.R;
import com.landarex.education.activity.details.ProductDetailsActivity;
import com.landarex.education.activity.login.LoginActivity;
import com.landarex.education.adapter.SearchAdapter;
import com.landarex.education.base.BaseActivity;
import com.landarex.education.model.ChooseLesson;
import com.landarex.education.model.UserInfo;
import com.landarex.education.utils.CheckUtils;
import com.landarex.education.utils.HttpUtils;
import com.landarex.education.utils.SpUtils;
import com.landarex.education.utils.ToastUtils;
import com.landarex.education.utils.share.ImageSaver;
import com.landarex.education.utils.share.ShareUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 搜索
 */

public class SearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, HttpUtils.HttpCallback, EasyPermissions.PermissionCallbacks {

    /**
     * Request codes handed to EasyPermissions; onPermissionsGranted matches them to resume either
     * saving the image or opening the share board.
     */
    private static final int SAVE_IMAGE_REQUEST = 10;
    private static final int SHARE_REQUEST = 11;
    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;
    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;
    @BindView(R.id.search_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.flowlayout_hot)
    TagFlowLayout mFlowLayoutHot;
    @BindView(R.id.flowlayout_histroy)
    TagFlowLayout mFlowLayoutHistroy;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    private ChooseLesson chooseLessonResult;
    /**
     * Mirrors the items shown by searchAdapter so click handlers can index it by adapter position;
     * a 1063 reply replaces its contents and a 1064 reply appends to it.
     */
    private List<ChooseLesson.dataEntity.listEntity> lessons;
    private SearchAdapter searchAdapter;
    /**
     * Set when the share button of an item is tapped; the share board and the permission callbacks
     * read it later to pick the lesson to share or save.
     */
    private int selectedPosition;
    private ClipboardManager clipboardManager;
    /**
     * Current search term, trimmed, set by the text watcher or by a tag click; read by both search
     * requests and by saveSearchKeyword.
     */
    private String keyword;
    private HashMap<Object, Object> params;
    /**
     * Next page to request: searchLessons resets it to 1 and showLessons increments it after each
     * reply, so once page 1 is shown a load-more asks for page 2.
     */
    private int page = 1;
    private int perPage = 10;
    /**
     * Sent unchanged in every list request.
     */
    private int partnerType = -1;
    /**
     * Holds this activity so the anonymous child-click listener can pass it to HttpUtils as the
     * reply handler.
     */
    private HttpUtils.HttpCallback callback;
    private TagAdapter<String> hotAdapter;
    private TagAdapter<String> historyAdapter;
    private List<String> hotWords;
    private String[] defaultHotWords = new String[]{
            "教育"
    };
    private String[] historyKeywords = new String[0];
    private List<String> historyWords;
    /**
     * Cleared on every text change and recomputed by the scan in saveSearchKeyword.
     */
    private boolean keywordInHistory = false;

    /**
     * initViews must run before initRecycler, because ButterKnife.bind inside it fills
     * mRecyclerView, which initRecycler uses.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initViews();
        initRecycler();
    }

    private void initViews() {
        // Binding comes first because every later step touches the bound view fields.
        ButterKnife.bind(this);
        tv_home_page_ceter_option.setText("搜索");
        callback = this;
        hotWords = new ArrayList<>();
        for (int i = 0; i < defaultHotWords.length; i++) {
            hotWords.add(defaultHotWords[i]);
        }
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        historyWords = new ArrayList<>();
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed so leading and trailing spaces are neither sent to the server nor stored
                // in history.
                keyword = s.toString().trim();
                keywordInHistory = false;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mFlowLayoutHot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A hot tag is saved to history before searching; the history tag handler below
                // skips saving because its word is already stored.
                keyword = hotWords.get(position);
                saveSearchKeyword();
                ll_search.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                searchLessons();
                return true;
            }
        });
        mFlowLayoutHistroy.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                keyword = historyWords.get(position);
                ll_search.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                searchLessons();
                return true;
            }
        });
        mFlowLayoutHot.setAdapter(hotAdapter = new TagAdapter<String>(hotWords) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView textView = (TextView) getLayoutInflater().inflate(R.layout.tv,
                        mFlowLayoutHot, false);
                textView.setText(s);
                return textView;
            }
        });

        // History is one stored string with each keyword followed by "-", e.g. "math-art-" splits
        // into ["math", "art"], since Java's split drops trailing empty strings.
        String keywords = SpUtils.getInstance().getString("local_shared_file", "user_search", "");

        // Splitting an empty string would give [""], which would show one blank history tag, so
        // empty storage maps to an empty array.
        showHistory(keywords.isEmpty() ? new String[0] : keywords.split("-"));

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for other actions leaves
                // them to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!CheckUtils.isEmpty((Object) keyword)) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        // Hides the soft keyboard before the results list is shown.
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        ll_search.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        searchLessons();
                        saveSearchKeyword();
                    } else {
                        ToastUtils.show("请输入搜索关键字");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    //展示搜索历史
    private void showHistory(String[] history) {
        // Shows stored keywords newest first, capped at 15: with 20 stored words w1..w20 the tags
        // read w20 down to w6. An empty array leaves the current history adapter untouched.
        if (!CheckUtils.isEmpty(history)) {
            historyWords.clear();
            int length = history.length;
            if (length <= 15) {
                for (int i = length - 1; i >= 0; i--) {
                    historyWords.add(history[i]);
                }
            } else {
                for (int i = length - 1; i >= length - 15; i--) {
                    historyWords.add(history[i]);
                }
            }
            mFlowLayoutHistroy.setAdapter(historyAdapter = new TagAdapter<String>(historyWords) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView textView = (TextView) getLayoutInflater().inflate(R.layout.tv,
                            mFlowLayoutHistroy, false);
                    textView.setText(s);
                    return textView;
                }
            });
        }
    }

    /**
     * The back button first returns from the results list to the tag panel and only finishes the
     * activity on a second press; tv_search always finishes.
     */
    @OnClick({R.id.tv_home_page_left_option, R.id.tv_search, R.id.delete, R.id.delete_histroy})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_home_page_left_option:
                if (mRecyclerView.getVisibility() == View.VISIBLE) {
                    ll_search.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    finish();
                }
                break;
            case R.id.tv_search:
                finish();
                break;
            case R.id.delete:
                et_search.setText("");
                break;
            case R.id.delete_histroy:
                // Removing the stored string and giving the flow layout a new adapter over the
                // cleared list makes the history tags disappear at once.
                SpUtils.getInstance().remove("local_shared_file", "user_search");
                historyWords.clear();
                mFlowLayoutHistroy.setAdapter(historyAdapter = new TagAdapter<String>(historyWords) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView textView = (TextView) getLayoutInflater().inflate(R.layout.tv,
                                mFlowLayoutHistroy, false);
                        textView.setText(s);
                        return textView;
                    }
                });
                break;
        }
    }

    /**
     * Appends keyword plus "-" to the stored history unless an equal entry exists. Example: stored
     * "math-" and keyword "art" gives "math-art-"; searching "math" again leaves it unchanged, so
     * a repeated search does not move it to the front.
     */
    private void saveSearchKeyword() {
        if (!CheckUtils.isEmpty((Object) keyword)) {
            if (CheckUtils.isEmpty((Object) SpUtils.getInstance().getString("local_shared_file", "user_search", ""))) {
                SpUtils.getInstance().putString("local_shared_file", "user_search", keyword + "-");
                historyKeywords = SpUtils.getInstance().getString("local_shared_file", "user_search", "").split("-");
            } else {
                historyKeywords = SpUtils.getInstance().getString("local_shared_file", "user_search", "").split("-");
                keywordInHistory = false;
                for (int i = 0; i < historyKeywords.length; i++) {
                    if (keyword.equals(historyKeywords[i])) {
                        keywordInHistory = true;
                    }
                }
                if (!keywordInHistory) {
                    String useSearch = SpUtils.getInstance().getString("local_shared_file", "user_search", "") + keyword + "-";
                    SpUtils.getInstance().putString("local_shared_file", "user_search", useSearch);
                }
            }
        }
    }

    /**
     * 搜索课程
     */
    public void searchLessons() {
        // Resetting page makes a new keyword or a pull-to-refresh start again from the first page.
        page = 1;
        params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("perPage", String.valueOf(perPage));
        params.put("keyword", keyword);
        params.put("partnerType", String.valueOf(partnerType));
        params.put("isNeedWithUserKey", "no");

        // The endpoint travels inside the same params map as the form fields.
        params.put("url", AppConfig.BASE_URL + "/partner/list");

        // 1063 marks a fresh search and 1064 a next page. onSuccess and onError branch on these
        // codes.
        HttpUtils.post(params, 1063, this);
    }

    /**
     * Uses page as showLessons left it, which already points past the last page shown.
     */
    private void loadMoreLessons() {
        params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("perPage", String.valueOf(perPage));
        params.put("keyword", keyword);
        params.put("partnerType", String.valueOf(partnerType));
        params.put("isNeedWithUserKey", "no");

        params.put("url", AppConfig.BASE_URL + "/partner/list");

        HttpUtils.post(params, 1064, this);
    }

    @Override
    public void onRefresh() {
        // With no keyword there is nothing to reload, so the spinner is just stopped.
        if (!CheckUtils.isEmpty((Object) keyword)) {
            searchLessons();
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 请求失败
     */
    @Override
    public void onError(okhttp3.Call call, Exception e, int requestCode) {
        ToastUtils.show("网络连接失败,请稍后再试");
        mSwipeRefreshLayout.setRefreshing(false);
        // Only a failed next page is reported to the adapter so its load-more footer leaves the
        // loading state; a failed fresh search just stops the spinner.
        if (requestCode == 1064) {
            searchAdapter.loadMoreFail();
        }
    }

    /**
     * 请求成功
     */
    @Override
    public void onSuccess(String response, int requestCode) {
        // Stops the spinner for every success reply, including the compare reply under 1099.
        mSwipeRefreshLayout.setRefreshing(false);
        switch (requestCode) {
            case 1063://搜索课程
                System.out.println("-----------------------选课=" + response);
                chooseLessonResult = new Gson().fromJson(response, ChooseLesson.class);
                // On a non-success status nothing is shown and the list keeps its previous items.
                if (chooseLessonResult.getStatus().equals(AppConfig.SUCCESS_STATUS)) {
                    if (!CheckUtils.isEmpty(chooseLessonResult.getData().getList())) {
                        showLessons(true, chooseLessonResult.getData().getList());
                        searchAdapter.setEnableLoadMore(true);
                        // Cleared before adding so lessons lines up with the adapter's replaced
                        // data, position by position.
                        lessons.clear();
                        lessons.addAll(chooseLessonResult.getData().getList());
                    } else {
                        // An empty first page still goes through showLessons so the old items are
                        // replaced and load-more is switched off (size 0 is under perPage), then
                        // the empty view is set.
                        showLessons(true, chooseLessonResult.getData().getList());
                        searchAdapter.setEmptyView(R.layout.view_null);
                    }
                }
                break;
            case 1064://加载列表模块数据
                chooseLessonResult = new Gson().fromJson(response, ChooseLesson.class);
                if (chooseLessonResult.getStatus().equals(AppConfig.SUCCESS_STATUS)) {
                    // showLessons runs even for an empty page so page advances and load-more is
                    // switched off.
                    showLessons(false, chooseLessonResult.getData().getList());
                    if (!CheckUtils.isEmpty(chooseLessonResult.getData().getList())) {
                        lessons.addAll(chooseLessonResult.getData().getList());
                    }
                }
                break;
            // Reply to the compare request sent from the item child-click handler; a non-success
            // status shows the server's message field.
            case 1099:
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optString("status").equals(AppConfig.SUCCESS_STATUS)) {
                        ToastUtils.show("添加PK成功");
                    } else {
                        ToastUtils.show(jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    @Override
    public void onProgress(float progress, long total, int requestCode) {
    }

    @Override
    public void onResponse(Request response, int requestCode) {
    }

    /**
     * Increments page on every call, then replaces or appends data. With perPage 10, a page of 10
     * items calls loadMoreComplete so more can be requested, while 7 items (or none) disables
     * load-more as the last page.
     */
    private void showLessons(boolean isRefresh, List list) {
        page++;
        int size = list == null ? 0 : list.size();
        if (isRefresh) {
            searchAdapter.setNewData(list);
        } else {
            if (size > 0) {
                searchAdapter.addData(list);
            }
        }
        if (size < perPage) {
            searchAdapter.setEnableLoadMore(false);
        } else {
            searchAdapter.loadMoreComplete();
        }
    }

    /**
     * Wires the adapter's load-more hook to loadMoreLessons and sends item clicks to the details
     * screen with the partner id and name taken from lessons at the same position.
     */
    public void initRecycler() {
        lessons = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new SearchAdapter();
        mRecyclerView.setAdapter(searchAdapter);
        searchAdapter.setEnableLoadMore(true);
        searchAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreLessons();
            }
        }, mRecyclerView);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SearchActivity.this, ProductDetailsActivity.class);
                intent.putExtra("id", lessons.get(position).getPartnerId());
                intent.putExtra("title", lessons.get(position).getPartnerName());
                intent.putExtra("isjump", "0");
                startActivity(intent);
            }
        });
        searchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_pk) {
                    ChooseLesson.dataEntity.listEntity entity = (ChooseLesson.dataEntity.listEntity) adapter.getItem(position);
                    // Only the first tap on an item sends the request; the flag is set and the
                    // list redrawn before the reply, so the button changes state at once.
                    if (!entity.isPkFlag()) {
                        entity.setPkFlag(true);
                        searchAdapter.notifyDataSetChanged();
                        params = new HashMap<>();
                        params.put("partnerId", lessons.get(position).getPartnerId());
                        params.put("url", AppConfig.BASE_URL + "/partner/pk/add");
                        HttpUtils.post(params, 1099, callback);
                    }
                } else if (view.getId() == R.id.check) {
                    Intent intent = new Intent(SearchActivity.this, ProductDetailsActivity.class);
                    intent.putExtra("id", lessons.get(position).getPartnerId());
                    intent.putExtra("title", lessons.get(position).getPartnerName());
                    intent.putExtra("isjump", "0");
                    startActivity(intent);
                } else if (view.getId() == R.id.share) {
                    selectedPosition = position;
                    // Sharing needs a signed-in user; without a user id the login screen opens and
                    // the share is not resumed afterwards.
                    if (CheckUtils.isEmpty((Object) UserInfo.getInstance().getUserId())) {
                        startActivity(new Intent(SearchActivity.this, LoginActivity.class));
                    } else {
                        // Flag 1 means open the share board; flag 0 means save the image.
                        checkStoragePermission(1);//请求分享权限
                    }
                }
            }
        });
    }

    /**
     * The two custom buttons are told apart by the keywords given in showShareBoard; any other
     * choice shares a web link built from the selected lesson, with its share image, title and
     * description.
     */
    private ShareBoardlistener shareBoardListener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            if (snsPlatform.mKeyword.equals("share_custom_save_to_gallery")) {
                checkStoragePermission(0);//请求保存图片权限
            } else if (snsPlatform.mKeyword.equals("share_custom_copy_linked")) {
                clipboardManager.setText(ShareUtils.buildShareUrl(lessons.get(selectedPosition).getPartnerId()));
                ToastUtils.show("已复制");
            } else {
                UMImage image = new UMImage(SearchActivity.this, lessons.get(selectedPosition).getShareImageUrl());
                UMWeb web = new UMWeb(ShareUtils.buildShareUrl(lessons.get(selectedPosition).getPartnerId()));
                web.setTitle(lessons.get(selectedPosition).getShareTitle());//标题
                web.setThumb(image);  //缩略图
                web.setDescription(lessons.get(selectedPosition).getShareDesc());//描述
                new ShareAction(SearchActivity.this).setPlatform(share_media).setCallback(shareListener).withMedia(web).share();
            }
        }
    };

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(SearchActivity.this, "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(SearchActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(SearchActivity.this, "取消操作", Toast.LENGTH_LONG).show();
        }
    };

    private void showShareBoard() {
        // Shows four social platforms plus two custom buttons whose keywords must match those
        // checked in shareBoardListener.
        new ShareAction(SearchActivity.this).setDisplayList(
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .addButton("share_custom_save_to_gallery", "share_custom_save_to_gallery", "pic_save", "pic_save")
                .addButton("share_custom_copy_linked", "share_custom_copy_linked", "pic_share", "pic_share")
                .setShareboardclickCallback(shareBoardListener)
                .open();
    }

    //app主动请求动态权限
    private void checkStoragePermission(int flag) {
        // Runtime permission requests exist only from API 23; below that storage access is granted
        // at install, so the action runs directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(this, permissions)) {
                if (flag == 0) {
                    ImageSaver.saveImage(this, lessons.get(selectedPosition).getPartnerId());
                } else {
                    showShareBoard();
                }
            } else {
                if (flag == 0) {
                    // Each action uses its own request code so the grant callback knows whether to
                    // save or to share.
                    EasyPermissions.requestPermissions(this, "保存图片需要读取SD卡的权限", SAVE_IMAGE_REQUEST, permissions);
                } else {
                    EasyPermissions.requestPermissions(this, "教育之家需要读取SD卡的权限", SHARE_REQUEST, permissions);
                }
            }
        } else {
            if (flag == 0) {
                ImageSaver.saveImage(this, lessons.get(selectedPosition).getPartnerId());
            } else {
                showShareBoard();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        if (requestCode == SAVE_IMAGE_REQUEST) {
            ImageSaver.saveImage(this, lessons.get(selectedPosition).getPartnerId());
        } else if (requestCode == SHARE_REQUEST) {
            showShareBoard();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // Only a permanent denial shows the dialog that leads to the app settings; an ordinary
        // denial does nothing, and the user can tap again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            new AppSettingsDialog.Builder(this).setPositiveButton("去设置").setNegativeButton("等一会").setTitle("温馨提示").setRationale("教育之家需要读取SD卡的权限").build().show();
        }
    }
}
