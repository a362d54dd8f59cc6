/*
 * A custom view that renders an animated edge-lighting effect by delegating all drawing and state
 * to one EdgeLightInterface_Animate instance. Settings arrive two ways: the String-mode methods
 * pass their mode to a Listener_Change_Wallpaper built around that same animate object, while the
 * numeric overloads and changeCustomTheme call animate directly. onLayout hands the view size to
 * animate, and onDraw redraws every 30 ms, so a change made to animate shows on a following frame.
 * Named shapes select bundled drawables, and other shape strings index the list of emoji asset
 * images read at construction.
 */
package com.free.samib.theme.lighting.views;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.free.samib.theme.lighting.Listener.Listener_Change_Wallpaper;
import com.free.samib.theme.lighting.edgelight.EdgeLightInterface_Animate;
import com.free.samib.theme.lighting.ultis.Constants;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class Edge_Light_View extends View {


    /**
     * Public and shared with changeWallpaper; onDraw and onLayout skip their work while it is
     * null.
     */
    public EdgeLightInterface_Animate animate;
    /**
     * Built in init with a reference to animate, so its String-mode calls change the same
     * animation this view draws.
     */
    private Listener_Change_Wallpaper changeWallpaper;
    private ArrayList<String> listEmoji;

    public Edge_Light_View(Context context) {
        super(context);
        init();
    }

    public Edge_Light_View(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Edge_Light_View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The String-mode methods below delegate to changeWallpaper, which interprets the mode string;
     * the int overloads further down set animate directly instead.
     */
    public void changeColor(String mode) {
        changeWallpaper.lisenerChangeColor(mode);
    }


    /**
     * Speed, size and radius all forward their mode to the same lisenerChangeBorder call.
     */
    public void changeSpeed(String mode) {
        changeWallpaper.lisenerChangeBorder(mode);
    }

    public void changeSize(String mode) {
        changeWallpaper.lisenerChangeBorder(mode);
    }

    public void changeRadius(String mode) {
        changeWallpaper.lisenerChangeBorder(mode);
    }

    public void changeNotch(String mode) {
        changeWallpaper.lisenerChangeNotch(mode);
    }

    public void changeHole(String mode) {
        changeWallpaper.lisenerChangeHole(mode);
    }

    public void changeInfinity(String mode) {
        changeWallpaper.lisenerChangeInfinity(mode);
    }

    /**
     * Takes no arguments and always sends the fixed Constants.actionDemoLiveWallpaper action to
     * the background listener.
     */
    public void setBitmap() {
        changeWallpaper.lisenerChangeBackground(Constants.actionDemoLiveWallpaper);
    }

    public void setShape(String mode) {
        changeWallpaper.lisenerChangeType(mode);
    }

    /**
     * Applies color, speed, a single radius used for both top and bottom corners, and size
     * straight to animate, and leaves the shape unchanged.
     */
    public void changeCustomTemplate(int speed, int size, int radius, int[] color) {
        animate.changeColor(color);
        animate.changeSpeed(speed);
        animate.changeRadius(radius,radius);
        animate.changeSize(size);
    }

    /**
     * animate must exist before Listener_Change_Wallpaper is built, because it is passed into that
     * constructor; the emoji list is loaded here so that shape strings can index it from the first
     * call.
     */
    private void init() {
        animate = new EdgeLightInterface_Animate(getContext());
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        int height = getContext().getResources().getDisplayMetrics().heightPixels;
        readAllAssetImage();
        changeWallpaper = new Listener_Change_Wallpaper(animate, getContext(), width, height);
    }

    public void readAllAssetImage() {
        listEmoji = new ArrayList<>();
        try {
            String[] lists = getContext().getAssets().list("emoji");
            for (String link : lists) {
                listEmoji.add("file:///android_asset/emoji" + File.separator + link);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the same settings as changeCustomTemplate, then sets the shape named by rs just as
     * changeType does; rs must not be null, or equals throws.
     */
    public void changeCustomTheme(int speed, int size, int radius, int[] color, String rs) {
        animate.changeColor(color);
        animate.changeSpeed(speed);
        animate.changeRadius(radius, radius);
        animate.changeSize(size);
        if (rs.equals("line")) {
            animate.changeShape(rs, null);
        } else if (rs.equals("heart")) {
            Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), com.free.samib.theme.R.drawable.ic_love);
            animate.changeShape(rs, bitmap);

        } else if (rs.equals("dot")) {
            Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), com.free.samib.theme.R.drawable.ic_dot);
            animate.changeShape(rs, bitmap);

        } else if (rs.equals("sun")) {
            Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), com.free.samib.theme.R.drawable.ic_sun);
            animate.changeShape(rs, bitmap);

        } else if (rs.equals("moon")) {
            Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), com.free.samib.theme.R.drawable.ic_moon);
            animate.changeShape(rs, bitmap);

        } else if (rs.equals("snow")) {
            Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), com.free.samib.theme.R.drawable.ic_snowflake);
            animate.changeShape(rs, bitmap);

        } else if (rs.equals("pine")) {
            Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), com.free.samib.theme.R.drawable.ic_pine);
            animate.changeShape(rs, bitmap);

        }
        else {
            try {
                // For any other rs, the characters after the first five are parsed as an index
                // into listEmoji: rs = "abcde2" gives substring(5) = "2" and the third URI. A
                // non-numeric suffix, an out-of-range index or an rs shorter than six characters
                // throws and is caught below, leaving the shape unchanged; otherwise the shape is
                // applied only once Glide finishes loading.
                Glide.with(getContext()).asBitmap().load(listEmoji.get(Integer.parseInt(rs.substring(5)))).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        animate.changeShape(rs, resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        Log.e("dd", "");
                    }
                });
            } catch (Exception e) {
                Log.e("dd", "");
            }

        }
    }

    public void changeColor(int[] color) {
        animate.changeColor(color);
    }

    public void changeSize(int size) {
        animate.changeSize(size);
    }

    public void changeSpeed(int speed) {
        animate.changeSpeed(speed);
    }

    public void changeBorder(int radiusTop, int radiusBottom) {
        animate.changeRadius(radiusTop, radiusBottom);
    }

    public void changeNotch(boolean notch, int topWidth, int bottomWidth, int height, int radiusTop, int radiusBottom) {
        animate.changeNotch(notch, topWidth, bottomWidth, height, radiusTop, radiusBottom);
    }

    public void changeHole(String shape, int x, int y, int radiusX, int radiusY, int corner) {
        animate.changeHole(shape, x, y, radiusX, radiusY, corner);
    }

    public void changeInfinity(String shape, int width, int height, int radiusTop, int radiusBottom) {
        animate.changeInfinity(shape, width, height, radiusTop, radiusBottom);
    }

    /**
     * Maps rs to a shape: "line" uses no bitmap, the six named shapes decode a bundled drawable
     * synchronously on the calling thread, and any other string is treated as an emoji index
     * exactly as in changeCustomTheme.
     */
    public void changeType(String rs) {
        if (rs.equals("line")) {
            animate.changeShape(rs, null);
        } else if (rs.equals("heart")) {
            Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), com.free.samib.theme.R.drawable.ic_love);
            animate.changeShape(rs, bitmap);
        } else if (rs.equals("dot")) {
            Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), com.free.samib.theme.R.drawable.ic_dot);
            animate.changeShape(rs, bitmap);
        } else if (rs.equals("sun")) {
            Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), com.free.samib.theme.R.drawable.ic_sun);
            animate.changeShape(rs, bitmap);
        } else if (rs.equals("moon")) {
            Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), com.free.samib.theme.R.drawable.ic_moon);
            animate.changeShape(rs, bitmap);
        } else if (rs.equals("snow")) {
            Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), com.free.samib.theme.R.drawable.ic_snowflake);
            animate.changeShape(rs, bitmap);
        } else if (rs.equals("pine")) {
            Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), com.free.samib.theme.R.drawable.ic_pine);
            animate.changeShape(rs, bitmap);
        } else {
            try {
                // The callback captures rs, so animate receives the same shape name when the
                // bitmap arrives; failures in parsing or lookup are printed as a stack trace
                // rather than logged.
                Glide.with(getContext()).asBitmap().load(listEmoji.get(Integer.parseInt(rs.substring(5)))).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        animate.changeShape(rs, resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        Log.e("dd", "");
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * The bitmap size comes from the caller rather than the screen, and the result goes to
     * animate.setBitmap. type 1 is the system wallpaper, type 2 a picture file, and anything else
     * a solid colorCus fill, black when null. width and height must be positive, since
     * Bitmap.createBitmap rejects zero or negative sizes.
     */
    public void changeBackground(int type, String colorCus, String uriPic, int width, int height) {
        switch (type) {
            case 1:
                WallpaperManager myWallpaperManager
                        = WallpaperManager.getInstance(getContext());
                Drawable wallpaperDrawable = myWallpaperManager.getDrawable();
                animate.setBitmap(Listener_Change_Wallpaper.drawableToBitmap(wallpaperDrawable));
                break;
            case 2:
                // A null uriPic leaves animate's bitmap unchanged; an existing file is loaded at
                // width by height and set in Glide's callback, and a missing file falls back to a
                // solid fill.
                if (uriPic != null) {
                    File file = new File(uriPic);
                    if (file.exists()) {
                        Glide.with(getContext()).asBitmap().load(uriPic).override(width, height).into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                Log.e("dd", "");
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                animate.setBitmap(resource);
                            }
                        });
                    } else {
                        Bitmap bitmapTm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmapTm);
                        if (colorCus == null) {
                            canvas.drawColor(Color.parseColor("#000000"));
                        } else {
                            canvas.drawColor(Color.parseColor(colorCus));
                        }
                        animate.setBitmap(bitmapTm);
                    }
                }
                break;
            default:
                Bitmap bitmapTm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmapTm);
                if (colorCus == null) {
                    canvas.drawColor(Color.parseColor("#000000"));
                } else {
                    canvas.drawColor(Color.parseColor(colorCus));
                }
                animate.setBitmap(bitmapTm);
                break;
        }
    }

    /**
     * Each frame draws animate and then schedules the next invalidation 30 ms later, a loop of
     * about 33 frames per second that continues as long as onDraw keeps being called with a
     * non-null animate.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (animate != null) {
            animate.onDraw(canvas);
            postInvalidateDelayed(30);
        }
    }

    /**
     * Passes the size the view actually occupies, not the screen size read in init, and then
     * requests a redraw with that size.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (animate != null) {
            animate.onLayout(getWidth(), getHeight());
            invalidate();
        }

    }

    public void changeRotate(boolean rotate) {
        animate.changeRotate(rotate);
    }


}
