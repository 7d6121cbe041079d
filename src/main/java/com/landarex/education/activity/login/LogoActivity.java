/*
 * Shows a logo screen for two seconds and then opens MainActivity and closes itself. A delayed
 * Handler message drives the switch, and onDestroy removes any pending message so that leaving
 * early does not open MainActivity afterwards.
 */
package com.landarex.education.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landarex.education.MainActivity;
import com.landarex.education.R;
import com.landarex.education.base.BaseActivity;

public class LogoActivity extends BaseActivity {

    @BindView(R.id.image_logo)
    ImageView mImageLogo;
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            startActivity(new Intent(LogoActivity.this, MainActivity.class));
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo);
        ButterKnife.bind(this);
        // handleMessage ignores the message's what value, so any message that arrives triggers the
        // switch.
        mHandler.sendEmptyMessageDelayed(1,2000);
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
