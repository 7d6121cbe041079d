/*
 * A menu screen that sets its title and, from one click handler bound by ButterKnife, opens the
 * content sharing screen, PosterActivity or the QR code screen; the back option finishes it.
 */
package com.landarex.education.activity.spread;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landarex.education.R;
import com.landarex.education.activity.mine.QcCodeActivity;
import com.landarex.education.base.BaseActivity;

public class SpreadToolsActivity extends BaseActivity {
    @BindView(R.id.ll_more_message_notice_title)
    LinearLayout ll_more_message_notice_title;
    @BindView(R.id.tv_home_page_ceter_option)
    TextView tv_home_page_ceter_option;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spread_tools);
        initViews();
    }

    private void initViews() {
        // Must run before the title is set, because it fills tv_home_page_ceter_option.
        ButterKnife.bind(this);
        tv_home_page_ceter_option.setText("推广工具");
    }

    @OnClick({R.id.tv_home_page_left_option, R.id.rl_content, R.id.rl_post,R.id.rl_qccode})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_home_page_left_option:
                finish();
                break;
            case R.id.rl_content:
                startActivity(new Intent(this, ContentShareActivity.class));
                break;
            case R.id.rl_post:
                startActivity(new Intent(this, PosterActivity.class));
                break;
            case R.id.rl_qccode:
                startActivity(new Intent(this, QcCodeActivity.class));
                break;
            default:
                break;
        }
    }
}
