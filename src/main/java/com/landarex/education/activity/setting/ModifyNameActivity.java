/*
 * Lets a signed-in user edit their display name. On creation it fetches the current profile with
 * request code 1021 and fills the text box from the reply. A text watcher keeps the trimmed text
 * in name and updates a remaining-characters label and a clear icon. The save button posts name
 * with request code 1034, and onSuccess branches on the request code to handle both replies,
 * closing the screen after a confirmed update.
 */
package com.landarex.education.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.landarex.education.AppConfig;
import com.landarex.education.R;
import com.landarex.education.activity.login.LoginActivity;
import com.landarex.education.base.BaseActivity;
import com.landarex.education.base.BaseAplication;
import com.landarex.education.model.PersonalInfo;
import com.landarex.education.model.UserInfo;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.ToastUtil;

import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyNameActivity extends BaseActivity implements NetworkRequestHelper.ResponseCallback {

    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;
    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;
    @BindView(R.id.tv_textchange)
    TextView tv_textchange;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.et_modify_name)
    EditText et_modify_name;

    /**
     * Trimmed copy of the edit box text, refreshed on every keystroke by the watcher; it is the
     * value the save button sends.
     */
    private String name;
    /**
     * Profile parsed from the 1021 reply; only its user name is read.
     */
    private PersonalInfo personalInfo;
    private CharSequence previousText;
    /**
     * Request map for each call; the endpoint travels in it under the "url" key next to the form
     * fields.
     */
    private HashMap<Object, Object> params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_name);

        initViews();

    }

    private void initViews() {
        // Binding has to run before any bound view is touched below, because those fields stay
        // null until then.
        ButterKnife.bind(this);
        BaseAplication.getInstance().addActivity(this);
        adjustTitleHeight(ll_more_message_notice_title);
        tv_home_page_ceter_option.setText("修改姓名");
        et_modify_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                name = s.toString().trim();
                // The count comes from the current text s. If s holds 5 characters, the label
                // shows 15.
                tv_textchange.setText("您还可以输入" + (20 - s.length()) + "字");
                // The clear icon shows only while there is text; INVISIBLE keeps its layout space,
                // so the field does not shift when it hides.
                if (s.length() != 0) {
                    iv_clear.setVisibility(View.VISIBLE);
                } else {
                    iv_clear.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //网络请求获取当前用户信息，获取姓名
        params = new HashMap<>();
        params.put("url", AppConfig.API_BASE_URL + "/user/info");
        // Request code 1021 is how onSuccess tells this reply apart from the save reply.
        NetworkRequestHelper.requestSilently(params, 1021, this);
    }

    @OnClick({R.id.iv_clear, R.id.tv_home_page_left_option,R.id.modify_btn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // Clearing the text fires onTextChanged, so name becomes empty, the label goes
                // back to 20 and the icon hides; no separate reset is needed.
                et_modify_name.setText("");
                break;
            case R.id.tv_home_page_left_option:
                finish();
                break;
            case R.id.modify_btn:
                // Without a stored user id the tap opens the login screen and sends nothing; this
                // screen stays open underneath.
                if (CommonUtils.isEmptyOrNullString(UserInfo.getInstance().getUserId())) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    // Because name is trimmed, input made only of spaces reaches this check as an
                    // empty string and is refused with a toast.
                    if (CommonUtils.isEmptyOrNullString(name)){
                        ToastUtil.showToast("姓名不能为空");
                        return;
                    }
                    // A fresh map is built so nothing from the earlier profile request rides along
                    // with the update.
                    params = new HashMap<>();
                    params.put("userName",name);
                    params.put("url",AppConfig.API_BASE_URL + "/user/info/name/update");
                    NetworkRequestHelper.request(params, 1034, this);
                }
                break;
        }
    }

    @Override
    public void onBefore(Request response, int requestCode) {

    }

    @Override
    public void onError(Call call, final Exception e, int requestCode) {
        // Every failed request, whether fetch or save, gets the same toast; nothing is retried or
        // reset.
        ToastUtil.showToast("网络连接失败,请稍后再试");
    }

    @Override
    public void onProgress(float progress, long total, int requestCode) {

    }

    @Override
    public void onSuccess(final String response, int requestCode) {
        switch (requestCode) {
            case 1021:
                personalInfo = new Gson().fromJson(response, PersonalInfo.class);
                if (personalInfo.getStatus().equals(AppConfig.SUCCESS_CODE)) {
                    if (!CommonUtils.isEmptyOrNullString(personalInfo.getData().getUserName())) {
                        // Setting the text fires the watcher, so name already holds the loaded
                        // value, and saving without edits sends it back unchanged. The box is
                        // filled only when the status matches the success code and the name is
                        // non-empty.
                        et_modify_name.setText(personalInfo.getData().getUserName());
                    }
                }

                break;
            case 1034:
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // On success the screen closes; otherwise the server's message field is shown
                    // and the user can try again. A body that is not JSON is reported like a
                    // network failure.
                    if (jsonObject.optString("status").equals(AppConfig.SUCCESS_CODE)) {
                        ToastUtil.showToast("修改成功");
                        finish();
                    } else {
                        ToastUtil.showToast(jsonObject.optString("message"));
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    ToastUtil.showToast("网络连接失败,请稍后再试");
                }
                break;
        }
    }
}
