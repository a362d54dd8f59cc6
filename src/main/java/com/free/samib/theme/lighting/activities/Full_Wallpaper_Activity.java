package com.free.samib.theme.lighting.activities;

import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Shows one wallpaper full screen: the path in the "value" extra, sent by Wallpaper_Adapter.
 */
public class Full_Wallpaper_Activity extends Edge_Light_Base_Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView wallpaper = new ImageView(this);
        wallpaper.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setContentView(wallpaper);
        Glide.with(this).load(getIntent().getStringExtra("value")).into(wallpaper);
    }
}
