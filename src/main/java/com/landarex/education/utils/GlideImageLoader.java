/*
 * Image loader for the banner widget: Glide loads whatever path object the banner supplies into
 * the view, showing R.drawable.banner until the image arrives.
 */
package com.landarex.education.utils;

import android.content.Context;
import android.widget.ImageView;

import com.landarex.education.R;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        //加载指定图片
        com.bumptech.glide.Glide.with(context).load(path).placeholder(R.drawable.banner).into(imageView);
    }
}
