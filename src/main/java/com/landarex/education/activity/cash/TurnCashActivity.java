/*
 * Lets a signed-in user ask for a cash withdrawal. On open it quietly loads the account info
 * (request code 1020) and shows the bound card and the withdrawable amount, while a text watcher
 * keeps the typed amount in a field. The apply button sends that amount as code 1032; when the
 * reply's status equals AppConfig.SUCCESS_CODE, the account info is loaded again so the balance on
 * screen updates. Every reply comes back through onSuccess or onError, which switch on the request
 * code, and both stop the refresh spinner.
 */
package com.landarex.education.activity.cash;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.landarex.education.R;
import com.landarex.education.AppConfig;
import com.landarex.education.activity.login.LoginActivity;
import com.landarex.education.base.BaseActivity;
import com.landarex.education.model.PersonalCenter;
import com.landarex.education.model.UserInfo;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.DialogUtils;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.ToastUtil;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：申请提现
 */

public class TurnCashActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, NetworkRequestHelper.ResponseCallback {

    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;
    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_bank_name)
    TextView tv_bank_name;
    @BindView(R.id.et_money)
    EditText et_money;
    @BindView(R.id.tv_can_take_money)
    TextView tv_can_take_money;

    /**
     * Trimmed text of et_money, written by the watcher set up in initViews on every edit,
     * including edits made by setText from the take-all button; it stays null until the field is
     * first edited.
     */
    private String amount;
    /**
     * Rebuilt for every request; the "url" entry carries the endpoint next to the form fields.
     */
    private HashMap<Object, Object> params;
    /**
     * Last parsed account reply. It is replaced on each 1020 reply before its status is checked,
     * and take-all reads it.
     */
    private PersonalCenter personalCenter;
    /**
     * Holds this activity, so the reload sent from inside onSuccess is answered here as code 1020.
     */
    private NetworkRequestHelper.ResponseCallback requestCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_turn_cash);
        initViews();
        loadAccountInfo();
    }

    private void initViews() {
        // Must come first, because every @BindView field used below is null until bind fills it.
        ButterKnife.bind(this);
        tv_home_page_ceter_option.setText("申请提现");
        requestCallback = this;
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // The spinner is shown before the first account load and is cleared by onSuccess or
        // onError, whatever the request code.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                amount = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(
            {
                    R.id.tv_home_page_left_option,
                    R.id.rl_bind_card,
                    R.id.tv_take_all,
                    R.id.tv_apply_now,
                    R.id.tv_cash_record
            }
    )
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_home_page_left_option:
                finish();
                break;
            case R.id.rl_bind_card://绑定银行卡或修改银行卡
                startActivity(new Intent(this, ModifyCardActivity.class));
                break;
            case R.id.tv_take_all://全部提现
                // 账户信息尚未加载时不做处理
                if (personalCenter != null && personalCenter.getData() != null) {
                    // Setting the text fires the watcher, so amount also becomes the available
                    // balance.
                    et_money.setText(personalCenter.getData().getAvaAmt());
                }
                break;
            case R.id.tv_apply_now://立即申请提现
                // The amount is checked before the login state, so an empty amount shows the toast
                // even to a signed-out user; neither early return sends a request.
                if (CommonUtils.isEmptyOrNullString(amount)) {
                    ToastUtil.showToast("提现金额不能为空");
                    return;
                }
                if (CommonUtils.isEmptyOrNullString(UserInfo.getInstance().getUserId())) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                params = new HashMap<>();
                params.put("tranAmt", amount);
                // The amount is sent as the trimmed text, with no number parsing here.
                params.put("url", AppConfig.API_BASE_URL + "/account/cash/apply");
                NetworkRequestHelper.request(params, 1032, this);//1032--申请提现
                break;
            case R.id.tv_cash_record://查看提现记录
                startActivity(new Intent(this, TurnCashRecordActivity.class));
                break;
        }
    }

    public void loadAccountInfo() {
        params = new HashMap<>();
        params.put("url", AppConfig.API_BASE_URL + "/account/info");
        NetworkRequestHelper.requestSilently(params, 1020, this);//1020个人账户信息
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads only the account info and never resends a withdrawal.
        loadAccountInfo();
    }

    @Override
    public void onError(Call call, Exception e, int requestCode) {
        ToastUtil.showToast("网络连接失败,请稍后再试");
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onBefore(Request response, int requestCode) {

    }

    @Override
    public void onProgress(float progress, long total, int requestCode) {

    }

    @Override
    public void onSuccess(String result, int requestCode) {
        System.out.println("---------------------申请提现=" + result);
        // Stopped before parsing, so a reply that fails to parse still leaves the spinner off.
        mSwipeRefreshLayout.setRefreshing(false);
        JSONObject jsonObject;
        switch (requestCode) {
            case 1032://申请提现
                try {
                    jsonObject = new JSONObject(result);
                    // optString gives an empty string when status is missing, and that is compared
                    // like any other value; any status other than the success code shows the
                    // server's message in a dialog.
                    if (jsonObject.optString("status").equals(AppConfig.SUCCESS_CODE)) {
                        ToastUtil.showToast("提现申请成功");
                        //刷新账户资金
                        params = new HashMap<>();
                        params.put("url", AppConfig.API_BASE_URL + "/account/info");
                        NetworkRequestHelper.requestSilently(params, 1020, requestCallback);//1020个人账户信息
                    } else {
                        DialogUtils.showOneButtonCancelable(jsonObject.optString("message"), "知道了", null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast("网络连接失败,请稍后再试");
                }
                break;
            case 1020://获取个人账户信息
                personalCenter = new Gson().fromJson(result, PersonalCenter.class);
                if (personalCenter.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    if (CommonUtils.isEmptyOrNullString(personalCenter.getData().getBankName())) {
                        tv_bank_name.setText("去绑卡");
                    } else { //卡号后四位
                        // Shows the bank name and then the card's last four characters in
                        // brackets; for example, card "12345678" gives the name followed by
                        // "(5678)".
                        tv_bank_name.setText(personalCenter.getData().getBankName() + "(" +
                                personalCenter.getData().getBankCard().substring(personalCenter.getData().getBankCard().length() - 4, personalCenter.getData().getBankCard().length()) + ")");
                    }
                    // avaAmt is shown as received; it is the same string take-all copies into
                    // et_money.
                    tv_can_take_money.setText(personalCenter.getData().getAvaAmt());
                }
                break;
        }
    }
}
