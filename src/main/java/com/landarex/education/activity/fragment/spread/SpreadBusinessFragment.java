/*
 * Lists partner products in a searchable, paged list and lets a logged-in user open a product or
 * share it. Page loads go to the partner-list endpoint. loadFirstPage (request code 1063) replaces
 * the list and records the keyword it was for, and loadNextPage (1064) appends more rows using
 * that recorded keyword. applyPageResult advances the page counter and toggles load-more. Sharing
 * a row stores its position in selectedPosition and goes through the same permission check, share
 * board and EasyPermissions callbacks, each of which reads lessonList at that position.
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
import com.landarex.education.AppConfig;
import com.landarex.education.R;
import com.landarex.education.activity.details.ProductDetailsActivity;
import com.landarex.education.activity.login.LoginActivity;
import com.landarex.education.adapter.SpreadBusinessAdapter;
import com.landarex.education.model.ChooseLesson;
import com.landarex.education.model.UserInfo;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.ToastUtil;
import com.landarex.education.utils.share.ImageSaver;
import com.landarex.education.utils.share.UrlBuilder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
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

public class SpreadBusinessFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, NetworkRequestHelper.ResponseCallback, EasyPermissions.PermissionCallbacks {
    private View rootView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.collect_product_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_search)
    EditText et_search;
    private HashMap<Object, Object> params;
    private ChooseLesson lessonData;
    /**
     * keyword follows the search box as typed. requestedKeyword snapshots it when a first page is
     * requested, and loadedKeyword takes that snapshot only once the reply succeeds. Later pages
     * therefore keep the keyword of the list on screen, even after the box is edited.
     */
    private String keyword;
    private String requestedKeyword, loadedKeyword;
    /**
     * Rows read by click and share handlers through adapter positions; a non-empty first page
     * replaces its contents and later pages append to it.
     */
    private List<ChooseLesson.dataEntity.listEntity>lessonList;
    private ClipboardManager clipboardManager;
    private SpreadBusinessAdapter adapter;
    /**
     * Row whose spread button was tapped last; every share path reads lessonList at this index, so
     * it must be set before handleShareAction runs.
     */
    private int selectedPosition;
    private  NetworkRequestHelper.ResponseCallback callback;
    /**
     * Next page number to request: loadFirstPage resets it to 1, and applyPageResult adds 1 after
     * each successful reply, so it is 2 after the first page loads.
     */
    private int  page = 1;
    /**
     * Rows per page; a reply with fewer rows than this ends load-more.
     */
    private int  pageSize = 10;


    private static final int SAVE_PERMISSION_REQUEST = 10;
    private static final int SHARE_PERMISSION_REQUEST = 11;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout params are not applied to the
        // root view.
        rootView = inflater.inflate(R.layout.fragment_spread_business, null);
        init(rootView);
        // initRecyclerView must run before initListeners, which registers the load-more and
        // child-click listeners on the adapter it creates.
        initRecyclerView();
        initListeners();
        // The spinner is started by hand because this first load is not triggered by a swipe.
        // onSuccess and onError both stop it.
        mSwipeRefreshLayout.setRefreshing(true);
        loadFirstPage();
        return rootView;
    }

    private void init(View view) {
        ButterKnife.bind(this, view);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        lessonList=new ArrayList<>();
        clipboardManager= (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Trimmed, so "  math " searches as "math" and all-blank text becomes an empty
                // keyword that is left out of the request.
                keyword=s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a new first-page load; returning false
                // keeps the editor's default handling.
                if (actionId==EditorInfo.IME_ACTION_SEARCH){
                    loadFirstPage();
                }
                return false;
            }
        });

    }

    private void initListeners() {
        callback=this;
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // The adapter calls this when the list reaches its end while load-more is enabled.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadNextPage();
            }
        }, mRecyclerView);

        // Login is judged by an empty user id. A logged-out tap goes to LoginActivity; otherwise
        // the row's partner id and name open ProductDetailsActivity with isjump "0".
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (CommonUtils.isEmptyOrNullString(UserInfo.getInstance().getUserId())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), ProductDetailsActivity.class);
                    intent.putExtra("id", lessonList.get(position).getPartnerId());
                    intent.putExtra("title", lessonList.get(position).getPartnerName());
                    intent.putExtra("isjump","0");
                    startActivity(intent);
                }
            }

        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the spread view inside a row reacts, and its position is stored even when
                // the user is sent to log in.
                if (view.getId()==R.id.spread){
                     selectedPosition=position;
                     if (CommonUtils.isEmptyOrNullString(UserInfo.getInstance().getUserId())){
                         startActivity(new Intent(getActivity(),LoginActivity.class));
                     }else{
                         handleShareAction(1);
                     }
                }
            }
        });
    }

    public void loadFirstPage() {
        // Resets the page and snapshots the keyword before building a fresh map. The keyword is
        // added only when non-empty, and the partnerType and category values are fixed.
        page = 1;
        requestedKeyword = keyword;
        params=new HashMap<>();
        params.put("page",String.valueOf(page));
        params.put("perPage",String.valueOf(pageSize));
        params.put("isNeedWithUserKey","no");
        params.put("partnerType",-1+"");
        params.put("category",0+"");
        if (!CommonUtils.isEmptyOrNullString(keyword)){
            params.put("keyword",keyword);
        }
        params.put("url", AppConfig.API_BASE_URL + "/partner/list");
        NetworkRequestHelper.request(params,1063,this);
    }

    /**
     * Sends the current page without resetting it, with the keyword of the last successful first
     * page. After a "math" search, editing the box to "art" still pages through "math" results
     * until a new search.
     */
    private void loadNextPage() {
        params=new HashMap<>();
        params.put("page",String.valueOf(page));
        params.put("perPage",String.valueOf(pageSize));
        params.put("isNeedWithUserKey","no");
        params.put("partnerType",-1+"");
        params.put("category",0+"");
        if (!CommonUtils.isEmptyOrNullString(loadedKeyword)){
            params.put("keyword",loadedKeyword);
        }
        params.put("url", AppConfig.API_BASE_URL + "/partner/list");
        NetworkRequestHelper.request(params,1064,this);
    }


    @OnClick({R.id.tv_search, R.id.delete})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                loadFirstPage();
                break;
            case R.id.delete:
                // Clearing only empties keyword through the text watcher; the list stays as it is
                // until the next search or refresh.
                et_search.setText("");
                break;
        }
    }

    @Override
    public void onRefresh() {
        loadFirstPage();
    }


    @Override
    public void onError(Call call, Exception e, int requestCode) {
        // Every failure stops the spinner; only a failed next-page load (1064) also puts the
        // adapter into its load-more failure state.
        ToastUtil.showToast("网络连接失败,请稍后再试");
        mSwipeRefreshLayout.setRefreshing(false);
        if (requestCode==1064){
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onSuccess(String response, int requestCode) {
        // The spinner stops on any reply, including one whose status is not a success.
        mSwipeRefreshLayout.setRefreshing(false);
        switch (requestCode){
          case 1063:
              System.out.println("-----------------------产品收藏="+response);
              lessonData=new com.google.gson.Gson().fromJson(response,ChooseLesson.class);
              if (lessonData.getStatus().equals(AppConfig.SUCCESS_CODE)){
                  // The keyword is committed only on a successful first page, and loadNextPage
                  // reuses it from here.
                  loadedKeyword = requestedKeyword;
                  // A non-empty page replaces both the adapter data and lessonList. An empty or
                  // missing list still resets the adapter, then shows view_null as the empty view.
                  if (!CommonUtils.isEmptyOrNullString(lessonData.getData().getList())){
                        applyPageResult(true,lessonData.getData().getList());
                        lessonList.clear();
                        lessonList.addAll(lessonData.getData().getList());
                  }else{
                      applyPageResult(true,lessonData.getData().getList());
                      adapter.setEmptyView(R.layout.view_null);
                  }
              }
              break;

            case 1064:
                lessonData=new com.google.gson.Gson().fromJson(response,ChooseLesson.class);
                if (lessonData.getStatus().equals(AppConfig.SUCCESS_CODE)){
                    // Runs before the emptiness check, so page advances and load-more updates even
                    // for an empty page; an empty page disables load-more.
                    applyPageResult(false,lessonData.getData().getList());
                    if (!CommonUtils.isEmptyOrNullString(lessonData.getData().getList())){
                        lessonList.addAll(lessonData.getData().getList());
                    }
                } else {
                    // A non-success status is treated like a network failure for load-more, and
                    // page does not advance.
                    adapter.loadMoreFail();
                }
                break;
        }
    }

    @Override
    public void onProgress(float progress, long total, int requestCode) {

    }

    @Override
    public void onBefore(Request response, int requestCode) {

    }

    /**
     * Adds 1 to page on every call. A refresh replaces the adapter's data as given, while a later
     * page appends only non-empty data. With pageSize 10, a reply of 7 rows disables load-more,
     * while exactly 10 rows completes this load and allows another request.
     */
    private void applyPageResult(boolean isRefresh, List data) {
        page +=1;
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            adapter.setNewData(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
            }
        }

        if (size < pageSize) {
            adapter.setEnableLoadMore(false);
        } else {
            adapter.loadMoreComplete();
        }
    }

    public void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SpreadBusinessAdapter();
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Same four platforms and two custom buttons as the apprentice screen; the custom keywords
     * must match the strings shareBoardListener compares against.
     */
    private void showShareBoard() {
        new ShareAction(getActivity()).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .addButton("share_custom_save_to_gallery", "share_custom_save_to_gallery", "pic_save", "pic_save")
                .addButton("share_custom_copy_linked","share_custom_copy_linked","pic_share","pic_share")
                .setShareboardclickCallback(shareBoardListener)
                .open();
    }


    /**
     * 通过 mode 标识请求权限后要进行的操作
     * 0:保存图片
     * 其它:打开分享面板
     * @param mode
     */
    private void handleShareAction(int mode) {
        // Runtime permission checks exist only from Android M; on older versions the action runs
        // at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] perms = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (!EasyPermissions.hasPermissions(getActivity(), perms)) {
                if (mode == 0) {
                    // The request is asynchronous; the save or share resumes in
                    // onPermissionsGranted under the request code picked from mode.
                    EasyPermissions.requestPermissions(this, "保存图片需要读取SD卡的权限", SAVE_PERMISSION_REQUEST, perms);
                }else{
                    EasyPermissions.requestPermissions(this, "教育之家需要读取SD卡的权限", SHARE_PERMISSION_REQUEST, perms);
                }
            } else {
                if (mode == 0) {
                    // Saves a QR image for the selected row's partner id, not for the
                    // invite-registration link.
                    ImageSaver.saveQrCode(getActivity(),lessonList.get(selectedPosition).getPartnerId());
                } else {
                    showShareBoard();
                }
            }
        } else {
            if (mode == 0) {
                ImageSaver.saveQrCode(getActivity(), lessonList.get(selectedPosition).getPartnerId());
            }else {
                showShareBoard();
            }
        }
    }


    /**
     * Every branch uses the row at selectedPosition. Copying puts its detail URL on the clipboard,
     * and platform entries share a card with that row's share image URL, title and description,
     * linked to the detail URL.
     */
    private ShareBoardlistener shareBoardListener=new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {

            if (snsPlatform.mKeyword.equals("share_custom_save_to_gallery")) {
                handleShareAction(0);
            } else if (snsPlatform.mKeyword.equals("share_custom_copy_linked")) {
                clipboardManager.setText(UrlBuilder.variableDetailUrl(lessonList.get(selectedPosition).getPartnerId()));
                ToastUtil.showToast("已复制");
            } else {
                UMImage image=new UMImage(getActivity(),lessonList.get(selectedPosition).getShareImageUrl());
                UMWeb web = new UMWeb(UrlBuilder.variableDetailUrl(lessonList.get(selectedPosition).getPartnerId()));
                web.setTitle(lessonList.get(selectedPosition).getShareTitle());
                web.setThumb(image);
                web.setDescription(lessonList.get(selectedPosition).getShareDesc());
                new ShareAction(getActivity()).setPlatform(share_media).setCallback(umShareListener).withMedia(web).share();
            }
        }
    };

    /**
     * Long toasts report each share outcome, with the throwable's message appended on error;
     * onStart does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(getActivity(), "失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(getActivity(), "取消操作", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what calls onPermissionsGranted or onPermissionsDenied;
        // without it a pending save or share never continues.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == SAVE_PERMISSION_REQUEST) {
            // selectedPosition is read again here, so the row chosen before the permission prompt
            // is the one whose QR image is saved.
            ImageSaver.saveQrCode(getActivity(),lessonList.get(selectedPosition).getPartnerId());
        }else if (requestCode == SHARE_PERMISSION_REQUEST) {
            showShareBoard();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial opens the settings dialog; an ordinary denial drops the action,
        // and the next tap asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setPositiveButton("去设置")
                    .setNegativeButton("等一会")
                    .setTitle("温馨提示")
                    .setRationale("教育之家需要读取SD卡的权限")
                    .build()
                    .show();
        }
    }
}
