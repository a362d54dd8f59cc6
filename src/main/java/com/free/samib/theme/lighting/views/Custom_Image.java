/*
 * An image view that shows one of three backgrounds, chosen by an integer type: the device's
 * current system wallpaper, a picture file loaded asynchronously with Glide, or a solid color.
 * init caches the screen's pixel size when the view is constructed. changeBitmap uses that size
 * both to scale the loaded picture and to size the solid-color bitmap, so the bitmap is
 * screen-sized whatever the view's own bounds are.
 */
package com.free.samib.theme.lighting.views;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.free.samib.theme.lighting.Listener.Listener_Change_Wallpaper;

import java.io.File;

public class Custom_Image extends AppCompatImageView {
    private int width;
    private int height;
    public Custom_Image(Context context) {
        super(context);
        init();
    }

    public Custom_Image(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Custom_Image(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    /**
     * Runs from every constructor, so width and height hold the display size in pixels before
     * changeBitmap can be called; nothing here refreshes them afterwards.
     */
    private void init(){
        width = getContext().getResources().getDisplayMetrics().widthPixels;
        height = getContext().getResources().getDisplayMetrics().heightPixels;
    }
    /**
     * type 1 uses the system wallpaper, type 2 the picture at uriPic, and any other value a solid
     * color; colorCus must be a string Color.parseColor accepts, such as "#FF0000", or null for
     * black, because an unrecognized string throws IllegalArgumentException.
     */
    public void changeBitmap(int type, String colorCus, String uriPic) {
        switch (type) {
            case 1:
                WallpaperManager myWallpaperManager
                        = WallpaperManager.getInstance(getContext());
                Drawable wallpaperDrawable = myWallpaperManager.getDrawable();
                setImageBitmap(Listener_Change_Wallpaper.drawableToBitmap(wallpaperDrawable));
                break;
            case 2:
                // A null uriPic leaves the current image unchanged.
                if (uriPic != null) {
                    File file = new File(uriPic);
                    if (file.exists()) {
                        // Loading is asynchronous and requested at the screen size through
                        // override, so the image only changes when onResourceReady fires, after
                        // this method has returned.
                        Glide.with(getContext()).asBitmap().load(uriPic).override(width, height).into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                // Once Glide clears the request it may reuse the bitmap, so the
                                // view stops showing it and switches to the placeholder.
                                setImageDrawable(placeholder);
                                Log.e("ddd", "");
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                setImageBitmap(resource);
                            }
                        });
                    } else {
                        // A missing file falls back to the same solid fill as the default branch.
                        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        if (colorCus == null) {
                            canvas.drawColor(Color.parseColor("#000000"));
                        } else {
                            canvas.drawColor(Color.parseColor(colorCus));
                        }
                        setImageBitmap(bitmap);
                    }
                }
                break;
            default:
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                if (colorCus == null) {
                    canvas.drawColor(Color.parseColor("#000000"));
                } else {
                    canvas.drawColor(Color.parseColor(colorCus));
                }
                setImageBitmap(bitmap);
                break;
        }
    }


}
