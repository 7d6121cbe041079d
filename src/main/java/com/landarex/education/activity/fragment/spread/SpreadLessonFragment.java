/*
 * Shows a searchable, pull-to-refresh list of lessons fetched page by page from the partner list
 * endpoint, and lets a logged-in user open an order page or share a lesson. Every network request
 * goes through NetworkRequestHelper with this fragment as the callback, and onSuccess and onError
 * branch on the request code to tell first-page loads, load-more pages and order creation apart.
 * The fields page, requestedKeyword and listKeyword tie the two list requests together, so later
 * pages use the same keyword as the rows already shown. Sharing stores the tapped row in
 * selectedPosition, checks storage permissions, then opens a share board whose buttons save a QR
 * image, copy a link or share a web card.
 */
package com.landarex.education.activity.fragment.spread;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.landarex.education.activity.AllWebViewActivity;
import com.landarex.education.activity.login.LoginActivity;
import com.landarex.education.adapter.SpreadLessonAdapter;
import com.landarex.education.model.ChooseLesson;
import com.landarex.education.model.SignUp;
import com.landarex.education.model.UserInfo;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.ToastUtil;
import com.landarex.education.utils.share.ImageSaver;
import com.landarex.education.utils.share.UrlBuilder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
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
 * The fragment is its own refresh, network and permission callback, so every result comes back
 * through the methods below.
 */
public class SpreadLessonFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, NetworkRequestHelper.ResponseCallback, EasyPermissions.PermissionCallbacks {

    /**
     * Network request codes are passed to NetworkRequestHelper and handed back to onSuccess and
     * onError to choose the branch, so the three values must stay distinct.
     */
    private static final int REQUEST_CREATE_ORDER = 1034;
    private static final int REQUEST_LOAD_LESSONS = 1063;
    private static final int REQUEST_LOAD_MORE_LESSONS = 1064;

    @BindView(R.id.collect_product_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.et_search)
    EditText et_search;

    private View rootView;

    private ChooseLesson lessonResponse;
    /**
     * Copy of the rows now shown, indexed by adapter position for order creation, sharing and QR
     * saving; it is replaced on each non-empty first page and extended on each non-empty
     * load-more.
     */
    private List<ChooseLesson.dataEntity.listEntity> lessons;

    private SpreadLessonAdapter adapter;

    /**
     * Holds this fragment so the anonymous item click listener can pass it as the callback.
     */
    private NetworkRequestHelper.ResponseCallback requestCallback;
    /**
     * Shared by every request, but each request builds a fresh map before sending.
     */
    private HashMap<Object, Object> params;
    /**
     * Updated, trimmed, on every text change, but only read when loadLessons runs, so typing alone
     * sends no request.
     */
    private String keyword;
    // The keyword of the last requested first page, and the keyword of the rows now shown.
    private String requestedKeyword, listKeyword;
    /**
     * page is the next page to fetch. loadLessons asks for page 1, and page is set to 2 once a
     * first page arrives, so a load-more then asks for page 2; each successful load-more adds one.
     */
    private int page = 1, pageSize = 10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_spread_lesson, null);
        // init binds the views that the next two calls use, and setupRecyclerView must create the
        // adapter before setupListeners attaches listeners to it.
        init(rootView);
        setupRecyclerView();
        setupListeners();
        // Shows the spinner for the first load; onSuccess or onError hides it.
        mSwipeRefreshLayout.setRefreshing(true);
        loadLessons();
        return rootView;
    }

    private void init(View view) {
        // Fills mRecyclerView, mSwipeRefreshLayout and et_search and wires the delete and search
        // clicks; every later use of those fields depends on this call.
        ButterKnife.bind(this, view);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        requestCallback = this;
        lessons = new ArrayList<>();
        // Uses the older android.text.ClipboardManager, whose setText stores plain text for the
        // copy-link button.
        clipboardManager = (android.text.ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                keyword = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action reloads; returning false lets the editor's
                // default handling run as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) loadLessons();
                return false;
            }
        });
    }

    private void setupListeners() {
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));

        // The adapter calls this when the list is scrolled to its end while load more is enabled;
        // updateLessons turns that on or off after each page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreLessons();
            }
        }, mRecyclerView); // load more listener

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() { // item click listener
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With an empty or null user id the tap opens the login screen and no order
                // request is sent.
                if (CommonUtils.isEmptyOrNullString(UserInfo.getInstance().getUserId()))
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                else {
                    params = new HashMap<>();
                    params.put("partnerId", lessons.get(position).getPartnerId());
                    params.put("url", AppConfig.API_BASE_URL + "/order/create");
                    // The reply is handled in the REQUEST_CREATE_ORDER branch of onSuccess.
                    NetworkRequestHelper.request(params, REQUEST_CREATE_ORDER, requestCallback);
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.spread:
                        // Saved before the login check because the share board, share listener and
                        // permission callbacks run later and read the row from this field.
                        selectedPosition = position;
                        if (CommonUtils.isEmptyOrNullString(UserInfo.getInstance().getUserId())) // 未登录的话跳到登录页面
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        else { // 已经登录
                            // Action 1 opens the share board; action 0 is used for saving the QR
                            // image.
                            runShareAction(1);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Always asks for page 1 with the current keyword. requestedKeyword remembers the keyword of
     * this request so onSuccess can adopt it as listKeyword only once the page arrives with a
     * success status.
     */
    public void loadLessons() {
        requestedKeyword = keyword;
        params = new HashMap<>();
        params.put("page", "1");
        params.put("perPage", String.valueOf(pageSize));
        params.put("isNeedWithUserKey", "no");
        params.put("partnerType", "-1");
        params.put("category", "1");
        // An empty or null keyword leaves the parameter out, so the list is not filtered.
        if (!CommonUtils.isEmptyOrNullString(requestedKeyword))
            params.put("keyword", requestedKeyword);
        params.put("url", AppConfig.API_BASE_URL + "/partner/list");
        NetworkRequestHelper.request(params, REQUEST_LOAD_LESSONS, this);
    }

    /**
     * Uses listKeyword rather than keyword: if the user searched "math" and then typed "art"
     * without searching, further pages still ask for "math", matching the rows on screen.
     */
    private void loadMoreLessons() {
        params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("perPage", String.valueOf(pageSize));
        params.put("isNeedWithUserKey", "no");
        params.put("partnerType", "-1");
        params.put("category", "1");
        if (!CommonUtils.isEmptyOrNullString(listKeyword))
            params.put("keyword", listKeyword);
        params.put("url", AppConfig.API_BASE_URL + "/partner/list");
        NetworkRequestHelper.request(params, REQUEST_LOAD_MORE_LESSONS, this);
    }

    @OnClick({R.id.delete, R.id.tv_search})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.delete:
                // Clearing the text sets keyword to an empty string through the text watcher, but
                // the list only reloads on the next search or refresh.
                et_search.setText("");
                break;
            case R.id.tv_search:
                loadLessons();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the first page with whatever keyword is typed now.
        loadLessons();
    }

    @Override
    public void onError(Call call, Exception e, int requestCode) {
        ToastUtil.showToast("网络连接失败,请稍后再试");
        // Any failed request hides the spinner; only a failed load-more also puts the adapter into
        // its failed state so the page can be retried.
        mSwipeRefreshLayout.setRefreshing(false);
        if (requestCode == REQUEST_LOAD_MORE_LESSONS) adapter.loadMoreFail();
    }

    @Override
    public void onBefore(Request response, int requestCode) {
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // The spinner is hidden for every successful reply, including order creation.
        mSwipeRefreshLayout.setRefreshing(false);
        switch (requestCode) {
            case REQUEST_CREATE_ORDER:
                SignUp signUp = new Gson().fromJson(result, SignUp.class);
                if (signUp.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // The web page opens only when the reply carries a non-empty URL; otherwise
                    // nothing visible happens.
                    if (!CommonUtils.isEmptyOrNullString(signUp.getData().getUrl())) {
                        Intent intent = new Intent(getActivity(), AllWebViewActivity.class);
                        intent.putExtra("from", "4");
                        intent.putExtra("url", signUp.getData().getUrl());
                        startActivity(intent);
                    }
                } else {
                    ToastUtil.showToast(signUp.getMessage());
                }
                break;
            case REQUEST_LOAD_LESSONS:
                // Prints the raw response body to standard output.
                System.out.println("-----------------------产品收藏=" + result);
                lessonResponse = new Gson().fromJson(result, ChooseLesson.class);
                if (lessonResponse.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // listKeyword changes only on a success status, so a failed search leaves
                    // later pages following the old list.
                    listKeyword = requestedKeyword;
                    if (!CommonUtils.isEmptyOrNullString(lessonResponse.getData().getList())) {
                        // The adapter receives the response list itself, while lessons gets its
                        // own copy of the same items.
                        updateLessons(true, lessonResponse.getData().getList());
                        lessons.clear();
                        lessons.addAll(lessonResponse.getData().getList());
                    } else {
                        // An empty or null list is still passed so the adapter is cleared, and
                        // view_null becomes the empty view.
                        updateLessons(true, lessonResponse.getData().getList());
                        adapter.setEmptyView(R.layout.view_null);
                    }
                }
                break;
            case REQUEST_LOAD_MORE_LESSONS:
                lessonResponse = new Gson().fromJson(result, ChooseLesson.class);
                if (lessonResponse.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    // updateLessons runs before the emptiness check so page still advances and an
                    // empty page turns load more off.
                    updateLessons(false, lessonResponse.getData().getList());
                    if (!CommonUtils.isEmptyOrNullString(lessonResponse.getData().getList()))
                        lessons.addAll(lessonResponse.getData().getList());
                } else {
                    // A non-success status leaves page unchanged, so a retry asks for the same
                    // page again.
                    adapter.loadMoreFail();
                }
                break;
        }
    }

    @Override
    public void onProgress(float progress, long total, int requestCode) {
    }

    private void updateLessons(boolean isRefresh, List data) {
        // A refresh has just delivered page 1, so the next fetch is page 2; each load-more moves
        // one page further.
        page = isRefresh ? 2 : page + 1;
        // A null list counts as zero rows.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            adapter.setNewData(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
            }
        }
        // Fewer rows than pageSize means the last page was reached. Example: with pageSize 10, a
        // first page of 10 rows sets page to 2 and keeps load more on; a next page of 4 rows sets
        // page to 3, adds them and turns load more off.
        if (size < pageSize) adapter.setEnableLoadMore(false); // 载完全部数据
        else adapter.loadMoreComplete();
    }

    public void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Creates the adapter that setupListeners and updateLessons rely on.
        adapter = new SpreadLessonAdapter();
        mRecyclerView.setAdapter(adapter);
    }

    private ClipboardManager clipboardManager;
    private int selectedPosition;
    /**
     * Permission request codes, kept apart from the network request codes, tell
     * onPermissionsGranted which action to resume.
     */
    private static final int saveImageRequestCode = 10;
    private static final int shareRequestCode = 11;

    /**
     * Dispatches on the tapped button's mKeyword; the two custom keywords must match the ones
     * registered in showShareBoard, and anything else is a platform entry.
     */
    private ShareBoardlistener shareBoardListener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            if (snsPlatform.mKeyword.equals("share_custom_save_to_gallery")) {
                // Saving goes back through runShareAction(0) so the storage permission is checked
                // for that action too.
                runShareAction(0);
            } else if (snsPlatform.mKeyword.equals("share_custom_copy_linked")) { // 复制链接
                // The copied link comes from variableDetailUrl, while the shared web card below
                // uses collectUrl.
                clipboardManager.setText(UrlBuilder.variableDetailUrl(lessons.get(selectedPosition).getPartnerId()));
                ToastUtil.showToast("已复制");
            } else {
                // Builds a web card from the selected lesson's share image, title and description
                // and shares it to the chosen platform, reporting back through shareListener.
                com.umeng.socialize.media.UMImage image = new com.umeng.socialize.media.UMImage(getActivity(), lessons.get(selectedPosition).getShareImageUrl());
                UMWeb web = new UMWeb(UrlBuilder.collectUrl(lessons.get(selectedPosition).getPartnerId()));
                web.setTitle(lessons.get(selectedPosition).getShareTitle());//标题
                web.setThumb(image);  //缩略图
                web.setDescription(lessons.get(selectedPosition).getShareDesc());//描述
                new ShareAction(getActivity()).setPlatform(share_media).setCallback(shareListener)
                        .withMedia(web)
                        .share();
            }
        }
    };

    //友盟分享回调
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Each share outcome is reported to the user with a long toast.
            Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getActivity(), "失败" + t.getMessage(), Toast.LENGTH_LONG).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), "取消操作", Toast.LENGTH_LONG).show();
        }
    };

    // 打开分享面板
    private void showShareBoard() {
        // Lists four platforms plus two custom buttons; each button's first argument is the
        // keyword that shareBoardListener compares.
        new ShareAction(getActivity())
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .addButton("share_custom_save_to_gallery", "share_custom_save_to_gallery", "pic_save", "pic_save")
                .addButton("share_custom_copy_linked", "share_custom_copy_linked", "pic_share", "pic_share")
                .setShareboardclickCallback(shareBoardListener)
                .open();
    }

    // 分享或保存图片权限检测
    private void runShareAction(int action) {
        // From Android 6.0 storage permissions are checked at run time. If both are held the
        // action runs now; otherwise they are requested with a code chosen by action and the
        // action resumes in onPermissionsGranted. Older versions run the action directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] perms = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(getActivity(), perms)) {
                if (action == 0)
                    ImageSaver.saveQrCode(getActivity(), lessons.get(selectedPosition).getPartnerId());
                else showShareBoard();
            } else {
                if (action == 0)
                    EasyPermissions.requestPermissions(this, "保存图片需要读取SD卡的权限", saveImageRequestCode, perms);
                else
                    EasyPermissions.requestPermissions(this, "教育之家需要读取SD卡的权限", shareRequestCode, perms);
            }
        } else {
            if (action == 0)
                ImageSaver.saveQrCode(getActivity(), lessons.get(selectedPosition).getPartnerId());
            else showShareBoard();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The request code set in runShareAction picks which action to resume.
        if (requestCode == saveImageRequestCode) { // 保存图片权限回调
            ImageSaver.saveQrCode(getActivity(), lessons.get(selectedPosition).getPartnerId());
        } else if (requestCode == shareRequestCode) { // 分享权限回调
            showShareBoard();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial offers a dialog leading to the app settings; an ordinary denial
        // does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms))
            new AppSettingsDialog.Builder(this).setPositiveButton("去设置").setNegativeButton("等一会").setTitle("温馨提示").setRationale("教育之家需要读取SD卡的权限").build().show();
    }
}
