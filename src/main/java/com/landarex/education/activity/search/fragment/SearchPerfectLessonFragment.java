/*
 * Shows a searchable, paged list of lessons filtered by a partner type chosen in a spinner. From a
 * row the user can open an order page, collect or uncollect the lesson, or share it and save its
 * QR code. Every network call goes through NetworkRequestHelper with this fragment as callback and
 * an integer flag. onSuccess and onError switch on that flag: 1005 type list, 1063 first page,
 * 1064 next page, 1030 collect, 1034 order. The lessons list mirrors the adapter rows so click
 * handlers can look items up by position. Sharing and saving pass through a storage-permission
 * check whose result resumes the same action for the row in clickedPosition.
 */
package com.landarex.education.activity.search.fragment;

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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.landarex.education.AppConfig;
import com.landarex.education.R;
import com.landarex.education.activity.AllWebViewActivity;
import com.landarex.education.activity.login.LoginActivity;
import com.landarex.education.adapter.PerfectZhiYeAdapter;
import com.landarex.education.model.ChooseLesson;
import com.landarex.education.model.PartnerTypeInfo;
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
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 精选好课集合页fragment
 */

public class SearchPerfectLessonFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
		NetworkRequestHelper.ResponseCallback, EasyPermissions.PermissionCallbacks {

	@BindView(R.id.perfect_list)
	RecyclerView mRecyclerView;
	@BindView(R.id.swipeLayout)
	SwipeRefreshLayout mSwipeRefreshLayout;
	private ChooseLesson lessonData;
	/**
	 * Kept in step with the adapter rows. It is cleared and refilled on a first page and appended
	 * on later pages, so lessons.get(position) matches the tapped row.
	 */
	private List<ChooseLesson.dataEntity.listEntity> lessons;
	private PerfectZhiYeAdapter adapter;
	private NetworkRequestHelper.ResponseCallback httpCallback;
	/**
	 * Rebuilt before every request, so it only describes the request just sent.
	 */
	private HashMap<Object, Object> params;
	/**
	 * Next page number to request. A successful first page sets it to 1 and updateListData then
	 * advances it, so the first load-more asks for page 2.
	 */
	private int page = 1;
	private int perPage = 10;
	private ClipboardManager clipboardManager;
	/**
	 * Row chosen for sharing. The share board, copy-link and permission callbacks read it later,
	 * after the tap has returned.
	 */
	private int clickedPosition;
	/**
	 * Sent as partnerType on list requests. Only a value other than "-1" selects a spinner entry
	 * when the type list arrives.
	 */
	private String partnerType = "-1";
	private String keyword = "";
	/**
	 * Keyword captured by loadFirstPage, so later pages keep the filter of the list on screen even
	 * if the search box has changed since.
	 */
	private String listKeyword;
	private View rootView;
	/**
	 * 1 when the latest collect tap removed a collect, 0 when it added one. Together with
	 * collectItem it records only the most recent tap, and the 1030 handlers read both.
	 */
	private int collectAction;
	private ChooseLesson.dataEntity.listEntity collectItem;
	@BindView(R.id.et_search)
	EditText et_search;
	@BindView(R.id.spinner_type)
	MaterialSpinner spinner_type;
	private PartnerTypeInfo partnerTypeInfo;
	/**
	 * typeCodes and typeNames are parallel. Index i of each matches spinner position i.
	 */
	List<String> typeCodes;
	List<String> typeNames;
	private int selectedTypeIndex;
	/**
	 * Request codes given to EasyPermissions, so a grant resumes either saving the QR code (10) or
	 * opening the share board (11).
	 */
	private static final int SAVE_PERMISSION_CODE = 10;
	private static final int SHARE_PERMISSION_CODE = 11;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent and returned as the fragment view.
		rootView = inflater.inflate(R.layout.fragment_search_perfect, null);
		init(rootView);
		// Creates the adapter and lessons before loadFirstPage, since the list responses write to
		// both.
		setupRecyclerView();
		// The refresh indicator is shown before the first request; onSuccess and onError both
		// hide it.
		mSwipeRefreshLayout.setRefreshing(true);
		loadFirstPage();
		return rootView;
	}

	private void init(View root) {
		ButterKnife.bind(this, root);
		clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
		httpCallback = this;
		typeCodes = new ArrayList<>();
		typeNames = new ArrayList<>();
		// Read from the launching activity's "key" extra. The text watcher is attached after this
		// setText, so this first value is not trimmed.
		keyword = getActivity().getIntent().getStringExtra("key");
		et_search.setText(keyword);

		mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
		mSwipeRefreshLayout.setRefreshing(true);
		mSwipeRefreshLayout.setOnRefreshListener(this);
		//选择课程类型spinner选取
		spinner_type.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
			@Override
			public void onItemSelected(MaterialSpinner materialSpinner, int position, long id, String item) {
				// The spinner position indexes typeCodes, so a selection reloads page one with
				// that type's code.
				partnerType = typeCodes.get(position);
				loadFirstPage();
			}
		});

		//搜索框
		et_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// keyword follows the trimmed text on every change, so a refresh uses whatever is
				// typed even if search was never pressed; a next page keeps the list's keyword.
				keyword = s.toString().trim();
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Search with an empty keyword only shows a toast. The action is consumed either
				// way, and other editor actions are left to the system.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					if (!CommonUtils.isEmptyOrNullString(keyword)) {
						InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
						loadFirstPage();

					} else {
						ToastUtil.showToast("请输入搜索关键字");
					}
					return true;
				}
				return false;
			}
		});


		//请求类型选取
		params = new HashMap<>();
		// Fetches the partner types for the spinner with flag 1005. onSuccess fills typeNames and
		// typeCodes from the reply.
		params.put("category", "1");
		params.put("isNeedWithUserKey", "no");
		params.put("url", AppConfig.API_BASE_URL + "/partner/type/list");
		NetworkRequestHelper.request(params, 1005, this);
	}

	@OnClick({R.id.delete})
	public void click(View v) {
		switch (v.getId()) {
			case R.id.delete:
				// Clearing the text makes the watcher set keyword to "", but the list is not
				// reloaded until the next search or refresh.
				et_search.setText("");
				break;
			default:
				break;
		}

	}

	public void loadFirstPage() {
		// Later loadNextPage calls send this keyword, not whatever is typed afterwards.
		listKeyword = keyword;
		params = new HashMap<>();
		params.put("page", "1");
		params.put("perPage", String.valueOf(perPage));
		params.put("isNeedWithUserKey", "no");//请求列表时候，不用和用户绑定。不用传userKey
		params.put("partnerType", partnerType);
		params.put("category", "1");
		// The keyword parameter is left out entirely when empty, rather than sent blank.
		if (!CommonUtils.isEmptyOrNullString(keyword)) {
			params.put("keyword", keyword);
		}
		params.put("url", AppConfig.API_BASE_URL + "/partner/list");
		NetworkRequestHelper.request(params, 1063, this);
	}

	private void loadNextPage() {
		params = new HashMap<>();
		// Uses the page field, which updateListData has already advanced past the last page
		// received.
		params.put("page", String.valueOf(page));
		params.put("perPage", String.valueOf(perPage));
		params.put("isNeedWithUserKey", "no");//请求列表时候，不用和用户绑定。不用传userKey
		params.put("partnerType", partnerType);
		params.put("category", "1");
		if (!CommonUtils.isEmptyOrNullString(listKeyword)) {
			params.put("keyword", listKeyword);
		}
		params.put("url", AppConfig.API_BASE_URL + "/partner/list");
		NetworkRequestHelper.request(params, 1064, this);
	}

	@Override
	public void onRefresh() {
		loadFirstPage();
	}


	@Override
	public void onError(Call call, Exception e, int flag) {
		// Every failed request shows a toast and stops the refresh indicator. A failed first page
		// leaves the current rows as they were.
		ToastUtil.showToast("网络连接失败,请稍后再试");
		mSwipeRefreshLayout.setRefreshing(false);
		if (flag == 1064) {
			// Lets the adapter show its load-more failure state for the page that did not arrive.
			adapter.loadMoreFail();
		} else if (flag == 1030 && collectItem != null) {
			// Reverts the optimistic flip. A tap that removed a collect (collectAction 1) sets the
			// flag back to true, and one that added it sets it back to false.
			collectItem.setCollectFlag(collectAction == 1);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onProgress(float progress, long total, int flag) {

	}

	@Override
	public void onBefore(Request response, int flag) {

	}

	@Override
	public void onSuccess(String response, int flag) {
		System.out.println("-----------------精选好课集合页=" + response);
		mSwipeRefreshLayout.setRefreshing(false);
		switch (flag) {
			case 1063:
				lessonData = new Gson().fromJson(response, ChooseLesson.class);
				// A first-page reply whose status is not the success code changes nothing beyond
				// hiding the indicator.
				if (lessonData.getStatus().equals(AppConfig.SUCCESS_CODE)) {
					// Reset so a refresh restarts paging. updateListData then advances it to 2.
					page = 1;
					// An empty first page clears the adapter data and lessons and shows the empty
					// view.
					if (CommonUtils.isEmptyOrNullString(lessonData.getData().getList())) {
						updateListData(true, lessonData.getData().getList());
						lessons.clear();
						adapter.setEmptyView(R.layout.view_null);
					} else {
						updateListData(true, lessonData.getData().getList());
						lessons.clear();
						lessons.addAll(lessonData.getData().getList());
					}
				}

				break;
			case 1064:
				lessonData = new Gson().fromJson(response, ChooseLesson.class);
				if (lessonData.getStatus().equals(AppConfig.SUCCESS_CODE)) {
					// Appends the page and advances page. A non-success status marks the load-more
					// as failed instead.
					updateListData(false, lessonData.getData().getList());
					if (!CommonUtils.isEmptyOrNullString(lessonData.getData().getList())) {
						lessons.addAll(lessonData.getData().getList());
					}
				} else {
					adapter.loadMoreFail();
				}
				break;
			case 1005:
				partnerTypeInfo = new Gson().fromJson(response, PartnerTypeInfo.class);
				if (partnerTypeInfo.getStatus().equals(AppConfig.SUCCESS_CODE)) {
					if (!CommonUtils.isEmptyOrNullString(partnerTypeInfo.getData())) {
						if (!CommonUtils.isEmptyOrNullString(partnerTypeInfo.getData().getList())) {
							typeCodes.clear();
							typeNames.clear();
							// Builds names and codes in the same order. It also records the index
							// whose code equals the current partnerType, so the spinner can
							// reselect it.
							for (int i = 0; i < partnerTypeInfo.getData().getList().size(); i++) {
								typeNames.add(partnerTypeInfo.getData().getList().get(i).getName());
								typeCodes.add(partnerTypeInfo.getData().getList().get(i).getType());
								if (partnerType.equals(partnerTypeInfo.getData().getList().get(i).getType())) {
									selectedTypeIndex = i;
								}

							}
							spinner_type.setItems(typeNames);
							// With the default "-1" the spinner keeps its own initial selection.
							if (!partnerType.equals("-1")) {
								spinner_type.setSelectedIndex(selectedTypeIndex);
							}
						} else {
							spinner_type.invalidate();
						}

					}
				}
				break;
			case 1030:
				try {
					JSONObject collectJo = new JSONObject(response);
					if (collectJo.optString("status").equals(AppConfig.SUCCESS_CODE)) {
						// Success only shows a toast, because the row already shows the new state.
						// A non-success status reverts it as onError does.
						if (collectAction == 0) {
							ToastUtil.showToast("收藏成功");
						} else {
							ToastUtil.showToast("取消收藏成功");
						}
					} else if (collectItem != null) {
						collectItem.setCollectFlag(collectAction == 1);
						adapter.notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				break;
			case 1034:
				// Order creation succeeded with a URL: the page opens in AllWebViewActivity with
				// "from" set to "4". Any other status shows the server's message.
				SignUp data = new Gson().fromJson(response, SignUp.class);
				if (data.getStatus().equals(AppConfig.SUCCESS_CODE)) {
					if (!CommonUtils.isEmptyOrNullString(data.getData().getUrl())) {
						Intent joinNowIntent = new Intent(getActivity(), AllWebViewActivity.class);
						joinNowIntent.putExtra("from", "4");
						joinNowIntent.putExtra("url", data.getData().getUrl());
						startActivity(joinNowIntent);
					}
				} else {
					ToastUtil.showToast(data.getMessage());
				}

				break;
			default:
				break;
		}

	}

	/**
	 * Advances page by one on every successful list reply. It either replaces the rows (refresh)
	 * or appends a non-empty page, and a null list counts as size 0.
	 */
	private void updateListData(boolean isRefresh, List list) {
		page++;
		int size = list == null ? 0 : list.size();
		if (isRefresh) {
			adapter.setNewData(list);
		} else {
			if (size > 0) {
				adapter.addData(list);
			}
		}
		// A short page ends paging. For example, 7 rows with perPage 10 disables load-more, while
		// exactly 10 marks the load complete so the next page may be requested.
		if (size < perPage) {
			adapter.setEnableLoadMore(false); //第一页如果不够一页就不显示没有更多数据布局
		} else {
			adapter.loadMoreComplete();
		}
	}

	public void setupRecyclerView() {
		lessons = new ArrayList<>();
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		adapter = new PerfectZhiYeAdapter();
		mRecyclerView.setAdapter(adapter);
		// Fires when the list nears its end, asking for the page held in the page field.
		adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				loadNextPage();
			}
		}, mRecyclerView);

		mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
			@Override
			public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
				// A row tap with no logged-in user opens login. Otherwise it requests an order for
				// that row's partner with flag 1034.
				if (CommonUtils.isEmptyOrNullString(UserInfo.getInstance().getUserId())) {
					startActivity(new Intent(getActivity(), LoginActivity.class));
				} else {
					params = new HashMap<>();
					params.put("partnerId", lessons.get(position).getPartnerId());
					params.put("url", AppConfig.API_BASE_URL + "/order/create");
					NetworkRequestHelper.request(params, 1034, httpCallback);
				}
			}
		});

		adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				if (view.getId() == R.id.tv_join_now) {
					params = new HashMap<>();
					params.put("partnerId", lessons.get(position).getPartnerId());
					params.put("url", AppConfig.API_BASE_URL + "/order/create");
					NetworkRequestHelper.request(params, 1034, httpCallback);
				} else if (view.getId() == R.id.image_collect) {
					params = new HashMap<>();
					// Flips the row's collect flag before the request and redraws at once. Flag
					// 1030's handlers rely on collectItem and collectAction set here.
					ChooseLesson.dataEntity.listEntity bean = (ChooseLesson.dataEntity.listEntity) adapter.getItem(position);
					collectItem = bean;
					// The flag flips locally before the request. collectStatus is "1" when the
					// item was collected and "0" when it was not. The row is reverted if the
					// request fails.
					if (bean.isCollectFlag()) {
						bean.setCollectFlag(false);
						params.put("collectStatus", "1");
						collectAction = 1;

					} else {
						bean.setCollectFlag(true);
						params.put("collectStatus", "0");
						collectAction = 0;
					}
					SearchPerfectLessonFragment.this.adapter.notifyDataSetChanged();
					params.put("partnerId", bean.getPartnerId());
					params.put("url", AppConfig.API_BASE_URL + "/partner/collect");
					NetworkRequestHelper.request(params, 1030, httpCallback);

				} else if (view.getId() == R.id.share) {
					// Stored before the login check, so the share board and permission callbacks
					// know which row to use.
					clickedPosition = position;
					if (CommonUtils.isEmptyOrNullString(UserInfo.getInstance().getUserId())) {
						startActivity(new Intent(getActivity(), LoginActivity.class));
					} else {
						saveOrShare(1);
					}
				}
			}
		});
	}


	/**
	 * 弹出分享面板
	 */
	private void showShareBoard() {
		// Offers four social platforms plus two custom buttons whose keywords the board listener
		// checks.
		new ShareAction(getActivity())
				.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,
						SHARE_MEDIA.QZONE)
				.addButton("share_custom_save_to_gallery", "share_custom_save_to_gallery", "pic_save", "pic_save")
				.addButton("share_custom_copy_linked", "share_custom_copy_linked", "pic_share", "pic_share")
				.setShareboardclickCallback(shareBoardListener).open();
	}

	private ShareBoardlistener shareBoardListener = new ShareBoardlistener() {
		@Override
		public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
			// Custom buttons are told apart by their keyword. Any other entry is a real platform
			// and gets the web share below.
			if (snsPlatform.mKeyword.equals("share_custom_save_to_gallery")) {
				// Saving goes back through saveOrShare, so the storage permission is checked
				// again.
				saveOrShare(0);
			} else if (snsPlatform.mKeyword.equals("share_custom_copy_linked")) {
				// The copied link is the detail URL, while platform shares use
				// UrlBuilder.collectUrl for the same partner id.
				clipboardManager.setText(UrlBuilder.variableDetailUrl(lessons.get(clickedPosition).getPartnerId()));
				ToastUtil.showToast("已复制");
			} else {
				UMImage thumb = new UMImage(getActivity(), lessons.get(clickedPosition).getShareImageUrl());
				UMWeb web = new UMWeb(UrlBuilder.collectUrl(lessons.get(clickedPosition).getPartnerId()));
				web.setTitle(lessons.get(clickedPosition).getShareTitle());//标题
				web.setThumb(thumb);  //缩略图
				web.setDescription(lessons.get(clickedPosition).getShareDesc());//描述
				new ShareAction(getActivity()).setPlatform(share_media).setCallback(shareListener).withMedia(web).share();
			}
		}
	};

	private void saveOrShare(int operateCode) {
		// From Android 6.0 storage access is granted at runtime. Without it the request code
		// chosen here decides which action resumes after a grant.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
			if (EasyPermissions.hasPermissions(getActivity(), perms)) {
				if (operateCode == 0) {
					ImageSaver.saveQrCode(getActivity(), lessons.get(clickedPosition).getPartnerId());
				} else {
					showShareBoard();
				}
			} else {
				if (operateCode == 0) {
					// Do not have permissions, request them now
					EasyPermissions.requestPermissions(this, "保存图片需要读取SD卡的权限",
							SAVE_PERMISSION_CODE, perms);
				} else {
					// Do not have permissions, request them now
					EasyPermissions.requestPermissions(this, "教育之家需要读取SD卡的权限",
							SHARE_PERMISSION_CODE, perms);
				}
			}
		} else {
			// Below Android 6.0 the permissions come with installation, so the action runs
			// directly.
			if (operateCode == 0) {
				ImageSaver.saveQrCode(getActivity(), lessons.get(clickedPosition).getPartnerId());
			} else {
				showShareBoard();
			}
		}

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// EasyPermissions reads the result and calls onPermissionsGranted or onPermissionsDenied
		// on this fragment.
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> list) {
		if (requestCode == SAVE_PERMISSION_CODE) {
			ImageSaver.saveQrCode(getActivity(), lessons.get(clickedPosition).getPartnerId());
		} else if (requestCode == SHARE_PERMISSION_CODE) {
			showShareBoard();
		}
	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> list) {
		// (Optional) Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
		// This will display a dialog directing them to enable the permission in app settings.
		if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
			// Shown only when a permission was permanently denied, pointing the user to app
			// settings. A plain denial does nothing.
			new AppSettingsDialog.Builder(this).setPositiveButton("去设置").setNegativeButton("等一会").setTitle("温馨提示").setRationale("教育之家需要读取SD卡的权限").build().show();
		}
	}

	/**
	 * Receives the outcome of a platform share started from the share board and reports it with a
	 * toast.
	 */
	private UMShareListener shareListener = new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA platform) {
		}

		@Override
		public void onResult(SHARE_MEDIA platform) {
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
}
