/*
 * Lets the user pick a location and hands it back to the calling activity through setResult. On
 * creation it reads an earlier location fix, a city and an address from the launching intent. It
 * fills the current-city and address labels and a tag cloud of nearby place names, then loads the
 * saved addresses from the server. Typing in the search box asks the map SDK for suggestions
 * within the current city and shows them in a second list; tapping a suggestion, a tag or a saved
 * row closes the activity with a result. Server replies come back to onSuccess keyed by request
 * code, and the city picker can start a fresh one-shot location fix whose outcome is passed back
 * to the picker.
 */
package com.landarex.education.activity.location;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.landarex.education.AppConfig;
import com.landarex.education.R;
import com.landarex.education.adapter.HistroyLocationAdapter;
import com.landarex.education.adapter.SearchResultAdapter;
import com.landarex.education.base.BaseFragmentActivity;
import com.landarex.education.model.HistroyLocation;
import com.landarex.education.model.SearchResult;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.ToastUtil;
import com.zaaach.citypicker.model.LocatedCity;
import com.zaaach.citypicker.CityPicker;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own network callback, so both the history load and the delete request report
 * back through onSuccess and onError below.
 */
public class LocationActivity extends BaseFragmentActivity implements NetworkRequestHelper.ResponseCallback {

    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;
    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.flowlayout_histroy)
    TagFlowLayout mFlowLayoutHistroy;
    @BindView(R.id.tv_current_city)
    TextView tv_current_city;
    @BindView(R.id.tv_current_addrres)
    TextView tv_current_addrres;
    @BindView(R.id.histroy_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.search_result_list)
    RecyclerView mRView;
    @BindView(R.id.rl_search_list)
    RelativeLayout rl_search_list;
    private TagAdapter<String> tagAdapter;
    private String[] emptyTags = {};
    /**
     * Names shown in the tag cloud; filled from the passed-in fix's poi list and read back by
     * position when a tag is clicked.
     */
    private List<String> historyTags;
    private HistroyLocationAdapter histroyAdapter;
    private SearchResultAdapter searchAdapter;
    /**
     * Scratch entry used while building suggestion rows; each row is a new object, so this only
     * keeps the last one built.
     */
    SearchResult.dataEntity.listEntity currentResult;
    /**
     * Backing list for the suggestion adapter; rebuilt on each suggestion reply and indexed by
     * position in the click listener, so it must match the adapter's rows.
     */
    private List<SearchResult.dataEntity.listEntity> searchResults;
    private String address;
    /**
     * City that scopes suggestion searches and is returned with a chosen address; it starts from
     * the intent and can be changed by the city picker or a new location fix.
     */
    private String city;
    private BDLocation location;
    private Intent resultIntent;
    public LocationClient locationClient = null;
    LocationClientOption clientOption;
    /**
     * Holds this activity so the anonymous listeners can pass it to NetworkRequestHelper.
     */
    private NetworkRequestHelper.ResponseCallback callback;
    /**
     * Built as a new map before each request; the url entry carries the endpoint along with the
     * form fields.
     */
    private HashMap<Object, Object> params;
    /**
     * Last successful history reply; the click and delete handlers index its list by adapter
     * position, so it must match what the history adapter shows.
     */
    private HistroyLocation histroyLocation;
    private SuggestionSearch suggestionSearch;
    OnGetSuggestionResultListener suggestionListener = new OnGetSuggestionResultListener() {
        @Override
        public void onGetSuggestionResult(SuggestionResult suggestionResult) {
            // The adapter is cleared before the shared list is emptied, and it gets the rebuilt
            // list back at the end.
            searchAdapter.setNewData(null);
            searchResults.clear();
            // An empty reply produces one placeholder row with the not-found text. The click
            // handler recognises that row by the same text and ignores it.
            if (CommonUtils.isEmptyOrNullString(suggestionResult.getAllSuggestions())) {
                currentResult = new SearchResult.dataEntity.listEntity();
                currentResult.setName("没有找到您想找的位置");
                searchResults.add(currentResult);

            } else {
                // Only each suggestion's key becomes a row name. For example, three suggestions
                // give three rows in reply order.
                for (int i = 0; i < suggestionResult.getAllSuggestions().size(); i++) {
                    currentResult = new SearchResult.dataEntity.listEntity();
                    currentResult.setName(suggestionResult.getAllSuggestions().get(i).getKey());
                    searchResults.add(currentResult);

                }
            }
            searchAdapter.setNewData(searchResults);
        }
    };
    /**
     * Trimmed search-box text, or the name of a clicked tag; the IME search action checks it
     * before searching again.
     */
    private String searchKeyword;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        initView();
        // The history load starts after initView, so the adapter already exists when the reply
        // arrives.
        requestHistory();
    }

    private void initView() {
        ButterKnife.bind(this);
        tv_home_page_ceter_option.setText("选择地址");
        // The fix may be absent; the code below checks for null before reading it.
        location = getIntent().getParcelableExtra("data");
        city = getIntent().getStringExtra("city");
        address = getIntent().getStringExtra("address");
        historyTags = new ArrayList<>();
        searchResults = new ArrayList<>();
        callback = this;
        suggestionSearch = SuggestionSearch.newInstance();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        histroyAdapter = new HistroyLocationAdapter();
        mRecyclerView.setAdapter(histroyAdapter);
        histroyAdapter.setEnableLoadMore(false);
        mRecyclerView.setFocusableInTouchMode(false);
        mRecyclerView.requestFocus();
        mRView.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new SearchResultAdapter();
        mRView.setAdapter(searchAdapter);
        searchAdapter.setEnableLoadMore(false);
        mRView.setFocusableInTouchMode(false);
        mRView.requestFocus();
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent = new Intent();
                // Position i indexes the last loaded history list directly; the row's address and
                // coordinates go back with result code 10013.
                intent.putExtra("address", histroyLocation.getData().getList().get(i).getAddress());
                intent.putExtra("lat", histroyLocation.getData().getList().get(i).getLat());
                intent.putExtra("lng", histroyLocation.getData().getList().get(i).getLng());
                setResult(10013, intent);
                finish();
            }
        });
        mRView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The not-found placeholder is matched by its text, so tapping it does nothing.
                if (!searchResults.get(i).getName().equals("没有找到您想找的位置")) {
                    // Only the suggestion name is returned, paired with the current city, with no
                    // coordinates.
                    returnResult(city, searchResults.get(i).getName());
                }
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The list is shown first and hidden again when the trimmed text is empty. For
                // example, typing only spaces leaves it hidden.
                rl_search_list.setVisibility(View.VISIBLE);
                searchKeyword = s.toString().trim();
                // A suggestion request goes out on every change; its reply arrives in
                // suggestionListener.
                suggestionSearch.requestSuggestion(new SuggestionSearchOption().city(city).keyword(searchKeyword));
                if (CommonUtils.isEmptyOrNullString(searchKeyword)) {
                    rl_search_list.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mFlowLayoutHistroy.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tag name is stored and returned as the address with result code 10012.
                searchKeyword = historyTags.get(position);
                returnResult(city, searchKeyword);
                return true;
            }
        });
        histroyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Deletes the saved entry at this row under request code 1064; onSuccess reloads
                // the list when the server reports success.
                params = new HashMap<>();
                params.put("id", histroyLocation.getData().getList().get(i).getId());
                params.put("url", AppConfig.API_BASE_URL + "/user/location/delete");
                NetworkRequestHelper.request(params, 1064, callback);

            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // With a keyword, the search action hides the keyboard and repeats the suggestion
                // query; with none it only shows a toast. In both cases the event is consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    if (!CommonUtils.isEmptyOrNullString(searchKeyword)) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        suggestionSearch.requestSuggestion(new SuggestionSearchOption().city(city).keyword(searchKeyword));
                    } else {
                        ToastUtil.showToast("请输入搜索关键字");
                    }
                    flag = true;
                } else if (actionId == EditorInfo.IME_ACTION_DONE) {
                    rl_search_list.setVisibility(View.GONE);
                    flag = true;
                }
                return flag;
            }
        });
        // A server-error fix is treated like no fix: both labels show failure text and the tag
        // cloud stays empty.
        if (location != null && location.getLocType() != BDLocation.TypeServerError) {
            if (!CommonUtils.isEmptyOrNullString(address)) {
                tv_current_addrres.setText(address);
            } else {
                tv_current_addrres.setText("当前位置：暂时无法获取");
            }
            if (!CommonUtils.isEmptyOrNullString(city)) {
                tv_current_city.setText(city);
            } else {
                tv_current_city.setText("定位失败");
            }
            historyTags.clear();
            // Each poi name of the fix becomes one tag; the list is cleared first, so names are
            // not added twice.
            for (int i = 0; i < location.getPoiList().size(); i++) {
                historyTags.add(location.getPoiList().get(i).getName());
            }
            // Each tag is inflated from tv_location without being attached, because the flow
            // layout adds it itself.
            tagAdapter = new TagAdapter<String>(historyTags) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) getLayoutInflater().inflate(R.layout.tv_location,
                            mFlowLayoutHistroy, false);
                    tv.setText(s);
                    return tv;
                }
            };
            mFlowLayoutHistroy.setAdapter(tagAdapter);

        } else {
            tv_current_city.setText("定位失败");
            tv_current_addrres.setText("当前位置：暂时无法获取");
        }
        // The suggestion listener is attached here, at the end of setup; search requests are only
        // sent later, from the text and editor listeners.
        suggestionSearch.setOnGetSuggestionResultListener(suggestionListener);
    }

    /**
     * Shared exit for suggestion and tag picks: returns the city and address with result code
     * 10012 and closes.
     */
    private void returnResult(String city, String address) {
        Intent intent = new Intent();
        intent.putExtra("city", city);
        intent.putExtra("address", address);
        setResult(10012, intent);
        finish();
    }

    /**
     * Asks for the first page of up to 100 saved addresses; onSuccess handles the reply under code
     * 1063.
     */
    private void requestHistory() {
        params = new HashMap<>();
        params.put("page", "1");
        params.put("perPage", "100");
        params.put("url", AppConfig.API_BASE_URL + "/user/location/list");
        NetworkRequestHelper.request(params, 1063, this);
    }

    /**
     * The view binding wires four views to this method, and each click is routed by view id.
     */
    @OnClick({R.id.tv_home_page_left_option, R.id.delete, R.id.tv_current_city, R.id.tv_relocation})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_home_page_left_option:
                finish();
                break;
            case R.id.delete:
                et_search.setText("");
                break;
            case R.id.tv_current_city:
                // Opens the city picker with no located or hot cities set; the picker's locate
                // action starts a fresh location fix.
                CityPicker.from(this)
                        .enableAnimation(true)
                        .setAnimationStyle(R.style.DefaultCityPickerAnimation) //配置动画
                        .setLocatedCity(null)
                        .setHotCities(null)
                        .setOnPickListener(new com.zaaach.citypicker.adapter.OnPickListener() {
                            @Override
                            public void onPick(int position, com.zaaach.citypicker.model.City data) {
                                // The locate-failure label is skipped, so a failed fix never
                                // becomes the city.
                                if (!data.getName().equals("定位失败,请手动选择")) {
                                    city = data.getName();
                                    tv_current_city.setText(city);
                                }
                            }

                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onLocate() {
                                startLocation();
                            }
                        }).show();
                break;
            case R.id.tv_relocation:
                // Ends with result code 10011 and no data.
                setResult(10011);
                finish();
                break;
        }
    }

    @Override
    public void onError(Call call, Exception e, int requestCode) {
        // A failed load and a failed delete both show the same network toast.
        ToastUtil.showToast("网络连接失败,请稍后再试");

    }

    @Override
    public void onProgress(float progress, long total, int requestCode) {

    }

    @Override
    public void onBefore(Request response, int requestCode) {

    }

    @Override
    public void onSuccess(String response, int requestCode) {
        JSONObject jsonObject;
        switch (requestCode) {
            case 1063:
                System.out.println("---------------------地址列表=" + response);
                Gson gson = new Gson();
                HistroyLocation loaded = gson.fromJson(response, HistroyLocation.class);
                // The list is replaced only on success (an empty list empties it), so a failed
                // reload leaves the previous rows shown.
                if (loaded.getStatus().equals(AppConfig.SUCCESS_CODE) && !CommonUtils.isEmptyOrNullString(loaded.getData())) {
                    histroyLocation = loaded;
                    histroyAdapter.setNewData(histroyLocation.getData().getList());
                }
                break;
            case 1064:
                try {
                    jsonObject = new JSONObject(response);
                    // On success the list is reloaded so the removed row disappears; otherwise the
                    // server's message is shown.
                    if (jsonObject.optString("status").equals(AppConfig.SUCCESS_CODE)) {
                        ToastUtil.showToast("地址删除成功");
                        requestHistory();
                    } else {
                        ToastUtil.showToast(jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    // A delete reply that cannot be parsed is only logged.
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 启动定位
     */
    private void startLocation() {
        // Any earlier client is unregistered and stopped first, so repeated locate taps keep one
        // active client.
        releaseLocationClient();
        //定位初始化
        locationClient = new LocationClient(this);
        //设置定位回调监听
        locationClient.registerLocationListener(locationListener);
        //声明LocationClientOption对象
        clientOption = new LocationClientOption();

        clientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        clientOption.setCoorType("bd09ll");
        // A scan span of 0 asks for a single fix instead of periodic updates.
        clientOption.setScanSpan(0);
        clientOption.setIsNeedAddress(true);
        clientOption.setIsNeedLocationDescribe(true);
        clientOption.setNeedDeviceDirect(false);
        clientOption.setLocationNotify(false);
        clientOption.setIgnoreKillProcess(true);
        clientOption.setIsNeedLocationDescribe(true);
        // The poi list is requested along with the address and location description.
        clientOption.setIsNeedLocationPoiList(true);
        clientOption.SetIgnoreCacheException(false);
        clientOption.setOpenGps(true);
        locationClient.setLocOption(clientOption);
        //开启定位
        locationClient.start();
    }

    /**
     * Does nothing when no client exists; clearing the field lets both startLocation and onDestroy
     * call it.
     */
    private void releaseLocationClient() {
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
            locationClient = null;
        }
    }

    private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Every path reports back to the city picker: the fix's city when it is known,
            // otherwise the failure label that onPick ignores.
            if (location != null && location.getLocType() != BDLocation.TypeServerError) {
                if (!CommonUtils.isEmptyOrNullString(location.getCity())) {
                    // The city field is also updated here, before the user picks anything in the
                    // picker.
                    city = location.getCity();
                    CityPicker.from(LocationActivity.this).locateComplete(
                            new LocatedCity(city, "", "101280601"), 132);
                } else {
                    CityPicker.from(LocationActivity.this).locateComplete(
                            new LocatedCity("定位失败,请手动选择", "", "101280601"), 132);
                }
            } else {
                CityPicker.from(LocationActivity.this).locateComplete(
                        new LocatedCity("定位失败,请手动选择", "", "101280601"), 132);
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the suggestion search and stops any location client when the activity ends.
        suggestionSearch.destroy();
        releaseLocationClient();
    }
}
