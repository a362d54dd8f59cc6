/*
 * An image view that always measures itself at a 9:16 width-to-height ratio and shows one of three
 * backgrounds: the system wallpaper, a picture file loaded asynchronously with Glide, or a solid
 * color. init caches the screen size in pixels. changeBitmap uses that size to scale loaded
 * pictures and to size solid fills, so the bitmap is screen-sized even though the view's measured
 * frame is usually smaller.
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

public class Radio_Image_View extends AppCompatImageView {
    private int width;
    private int height;

    public Radio_Image_View(Context context) {
        super(context);
        init();
    }

    public Radio_Image_View(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Radio_Image_View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from each constructor; the screen size stored here sizes the bitmaps and is
     * independent of the measured size below.
     */
    private void init() {
        width = getContext().getResources().getDisplayMetrics().widthPixels;
        height = getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The height spec is ignored and the height is derived from the width at 16:9, with integer
     * division rounding down: a width of 900 gives 1600, and 1000 gives 1777.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = width * 16 / 9;
        setMeasuredDimension(width, height);
    }

    /**
     * type 1 shows the system wallpaper, type 2 the picture at uriPic, and any other type a solid
     * fill; colorCus must be parseable by Color.parseColor, or null for black, or the call throws.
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
                // A null uriPic changes nothing; an existing file loads in Glide's callback, so
                // the image updates after this method returns, and a missing file falls back to a
                // solid fill.
                if (uriPic != null) {
                    File file = new File(uriPic);
                    if (file.exists()) {
                        Glide.with(getContext()).asBitmap().load(uriPic).override(width, height).into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                // Once Glide clears the request the loaded bitmap may be reused,
                                // so the view switches to the placeholder.
                                setImageDrawable(placeholder);
                                Log.e("dd", "");
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                setImageBitmap(resource);
                            }
                        });
                    } else {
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
