/*
 * Lets the user write a comment on a topic, or a reply to an existing comment, and posts it to the
 * topic comment endpoint. The launching intent supplies "id" for the topic and "from"; when from
 * is "1" it also supplies "commentId". initView reads these and keeps the trimmed text in content
 * on every edit. Pressing send builds the request map and hands it to NetworkRequestHelper under
 * request id 1064. onSuccess with that id checks the status and returns result code 1001 to the
 * caller before closing.
 */
package com.landarex.education.activity.details;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landarex.education.AppConfig;
import com.landarex.education.R;
import com.landarex.education.base.BaseActivity;
import com.landarex.education.utils.CommonUtils;
import com.landarex.education.utils.NetworkRequestHelper;
import com.landarex.education.utils.ToastUtil;

import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentActivity extends BaseActivity implements NetworkRequestHelper.ResponseCallback {

    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;
    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;
    @BindView(R.id.tv_home_page_right_option_send)
    TextView tv_home_page_right_option_send;
    @BindView(R.id.et_content)
    EditText et_content;
    private String topicId;
    private String commentId;
    private HashMap<Object, Object> params;
    private String content;
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this);
        tv_home_page_right_option_send.setVisibility(View.VISIBLE);
        tv_home_page_ceter_option.setText("评论");
        // The intent must carry "from", since equals is called on it directly here and again on
        // send.
        from = getIntent().getStringExtra("from");
        if(from.equals("1")){//对评论回复
            commentId = getIntent().getStringExtra("commentId");
        }
        topicId = getIntent().getStringExtra("id");
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps content in step with the field, trimmed, so send reads it without touching
                // the view; before the first edit it stays null.
                content = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.tv_home_page_left_option, R.id.tv_home_page_right_option_send})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_home_page_left_option:
                finish();
                break;
            case R.id.tv_home_page_right_option_send:
                // A null content (no edit yet) or whitespace-only text, which trims to empty,
                // stops here with a prompt and no request is made.
                if (CommonUtils.isEmptyOrNullString(content)) {
                    ToastUtil.showToast("请输入评论内容");
                    return;
                }
                // A fresh map for each send. The "url" entry carries the endpoint alongside the
                // form fields, and commentId is added only when this screen is a reply.
                params = new HashMap<>();
                params.put("topicId", topicId);
                if(from.equals("1")){
                    params.put("commentId", commentId);
                }
                params.put("content", content);
                params.put("starLevel", "1");
                params.put("url", AppConfig.API_BASE_URL + "/topic/comment/add");
                // The id 1064 tags this request so onSuccess can pick out its response.
                NetworkRequestHelper.request(params, 1064, this);
                break;
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ToastUtil.showToast("网络连接失败,请稍后再试");
    }

    @Override
    public void onBefore(Request response, int id) {

    }

    @Override
    public void onProgress(float progress, long total, int id) {

    }

    @Override
    public void onSuccess(String response, int id) {
        switch (id){
            case 1064:
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    // The status is compared as a string with AppConfig.SUCCESS_CODE. On any other
                    // status the server's message is shown and the screen stays open for another
                    // try.
                    if (jsonObject.optString("status").equals(AppConfig.SUCCESS_CODE)) {
                        ToastUtil.showToast("评论成功");
                        // Result code 1001 lets the launching screen know a comment was added.
                        setResult(1001);
                        finish();
                    } else {
                        ToastUtil.showToast(jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
