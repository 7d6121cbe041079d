/*
 * Shows one image full screen: the "url" extra is loaded with Glide into the bound ImageView,
 * which shows the my_user_icon placeholder until the image arrives, and a tap on the all_screen
 * view closes the activity.
 */
package com.landarex.education.activity.details;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.landarex.education.R;
import com.landarex.education.base.BaseActivity;

public class CheckBigImageActivity extends BaseActivity {
    @BindView(R.id.image)
    ImageView image;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_big_image);
        initViews();
    }

    private void initViews() {
        ButterKnife.bind(this);
        url = getIntent().getStringExtra("url");
        Glide.with(this).load(url).placeholder(R.drawable.my_user_icon).into(image);
    }

    @OnClick({R.id.all_screen})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.all_screen:
                finish();
                break;
        }
    }
}
