/*
 * Turns stored theme settings into calls on one EdgeLightInterface_Animate. Each lisener* method
 * reads its group of keys through My_Shared_Preferences, picking between a working key and its
 * finish* twin by the mode string, then converts the values and passes them to the matching change
 * or setBitmap method. The methods are independent of one another; MyWallpaperService calls all
 * seven one after another. Missing keys are handled per method: colours and border leave the
 * animation as it was, hole and infinity become "No", the shape becomes "line" and a missing
 * background colour becomes black.
 */
package com.free.samib.theme.lighting.Listener;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.free.samib.theme.R;
import com.free.samib.theme.lighting.edgelight.EdgeLightInterface_Animate;
import com.free.samib.theme.lighting.ultis.Constants;
import com.free.samib.theme.lighting.ultis.My_Shared_Preferences;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads one theme key set and hands it to the animation. Each lisener* method takes the mode:
 * Constants.actionDemoLiveWallpaper reads the working set, any other value the applied finish*
 * set. width and height size the background bitmap.
 */
public class Listener_Change_Wallpaper {
    private final EdgeLightInterface_Animate animate;
    private final Context context;
    private final int width, height;

    public Listener_Change_Wallpaper(EdgeLightInterface_Animate animate, Context context, int width, int height) {
        this.animate = animate;
        this.context = context;
        this.width = width;
        this.height = height;
    }

    /**
     * Comparing from the constant's side means a null mode counts as not demo and reads the
     * finish* set.
     */
    private static boolean demo(String mode) {
        return Constants.actionDemoLiveWallpaper.equals(mode);
    }

    /**
     * Example: with mode equal to Constants.actionDemoLiveWallpaper and the pair (speed,
     * finishSpeed), the speed key is read; any other mode reads finishSpeed.
     */
    private int getInt(String mode, String working, String finish) {
        return My_Shared_Preferences.getInt(demo(mode) ? working : finish, context);
    }

    private String getString(String mode, String working, String finish) {
        return My_Shared_Preferences.getString(demo(mode) ? working : finish, context);
    }

    /** Colours 1 to 6, then colour 1 again so the gradient closes; unchanged until all six are set. */
    public void lisenerChangeColor(String mode) {
        String[] stored = {
                getString(mode, My_Shared_Preferences.color1, My_Shared_Preferences.finishColor1),
                getString(mode, My_Shared_Preferences.color2, My_Shared_Preferences.finishColor2),
                getString(mode, My_Shared_Preferences.color3, My_Shared_Preferences.finishColor3),
                getString(mode, My_Shared_Preferences.color4, My_Shared_Preferences.finishColor4),
                getString(mode, My_Shared_Preferences.color5, My_Shared_Preferences.finishColor5),
                getString(mode, My_Shared_Preferences.color6, My_Shared_Preferences.finishColor6)};
        int[] colors = new int[7];
        for (int i = 0; i < 6; i++) {
            // Returning before changeColor keeps the previous colours; passing on a partly filled
            // array would leave the unset slots at 0, which is fully transparent.
            if (stored[i] == null) {
                return;
            }
            colors[i] = Color.parseColor(stored[i]);
        }
        colors[6] = colors[0];
        animate.changeColor(colors);
    }

    /** Speed, size and both corner radii; unchanged until a theme (which always has a shape) is set. */
    public void lisenerChangeBorder(String mode) {
        if (getString(mode, My_Shared_Preferences.shape, My_Shared_Preferences.finishShape) == null) {
            return;
        }
        // changeSpeed only stores the per-frame step, while changeSize and changeRadius each
        // rebuild the animation's gradient and path.
        animate.changeSpeed(getInt(mode, My_Shared_Preferences.speed, My_Shared_Preferences.finishSpeed));
        animate.changeSize(getInt(mode, My_Shared_Preferences.size, My_Shared_Preferences.finishSize));
        animate.changeRadius(getInt(mode, My_Shared_Preferences.cornerTop, My_Shared_Preferences.finishCornerTop),
                getInt(mode, My_Shared_Preferences.cornerBottom, My_Shared_Preferences.finishCornerBottom));
    }

    public void lisenerChangeNotch(String mode) {
        // The flag is read through getBooleanValue with the same demo test, since the getInt and
        // getString helpers cover only ints and strings.
        boolean on = My_Shared_Preferences.getBooleanValue(demo(mode) ? My_Shared_Preferences.notchCheck : My_Shared_Preferences.finishNotchCheck, context);
        // Arguments follow changeNotch's order: top width, bottom width, depth, top corner radius,
        // bottom corner radius.
        animate.changeNotch(on,
                getInt(mode, My_Shared_Preferences.notchTop, My_Shared_Preferences.finishNotchTop),
                getInt(mode, My_Shared_Preferences.notchBottom, My_Shared_Preferences.finishNotchBottom),
                getInt(mode, My_Shared_Preferences.notchHeight, My_Shared_Preferences.finishNotchHeight),
                getInt(mode, My_Shared_Preferences.notchRadiusTop, My_Shared_Preferences.finishNotchRadiusTop),
                getInt(mode, My_Shared_Preferences.notchRadiusBottom, My_Shared_Preferences.finishNotchRadiusBottom));
    }

    public void lisenerChangeHole(String mode) {
        String shape = getString(mode, My_Shared_Preferences.holeShape, My_Shared_Preferences.finishHoleShape);
        // "No" matches neither "circle" nor "round", the only hole shapes the animation draws, so
        // a missing key draws no hole outline.
        animate.changeHole(shape == null ? "No" : shape,
                getInt(mode, My_Shared_Preferences.holeX, My_Shared_Preferences.finishHoleX),
                getInt(mode, My_Shared_Preferences.holeY, My_Shared_Preferences.finishHoleY),
                getInt(mode, My_Shared_Preferences.holeRadiusX, My_Shared_Preferences.finishHoleRadiusX),
                getInt(mode, My_Shared_Preferences.holeRadiusY, My_Shared_Preferences.finishHoleRadiusY),
                getInt(mode, My_Shared_Preferences.holeCorner, My_Shared_Preferences.finishHoleCorner));
    }

    public void lisenerChangeInfinity(String mode) {
        String shape = getString(mode, My_Shared_Preferences.infinityShape, My_Shared_Preferences.finishInfinityShape);
        // Likewise "No" matches neither "infilityU" nor "infilityV", so the top edge stays
        // straight unless a notch is on.
        animate.changeInfinity(shape == null ? "No" : shape,
                getInt(mode, My_Shared_Preferences.infinityWidth, My_Shared_Preferences.finishInfinityWidth),
                getInt(mode, My_Shared_Preferences.infinityHeight, My_Shared_Preferences.finishInfinityHeight),
                getInt(mode, My_Shared_Preferences.infinityRadiusTop, My_Shared_Preferences.finishInfinityRadiusTop),
                getInt(mode, My_Shared_Preferences.infinityRadiusBottom, My_Shared_Preferences.finishInfinityRadiusBottom));
    }

    /** A named shape from the drawables, or "emoji" + i: the i-th image in assets/emoji. */
    public void lisenerChangeType(String mode) {
        String type = getString(mode, My_Shared_Preferences.shape, My_Shared_Preferences.finishShape);
        // Both a missing value and "line" give the plain stroke with no bitmap.
        if (type == null || type.equals("line")) {
            animate.changeShape("line", null);
            return;
        }
        int drawable;
        switch (type) {
            case "heart":
                drawable = R.drawable.ic_love;
                break;
            case "dot":
                drawable = R.drawable.ic_dot;
                break;
            case "sun":
                drawable = R.drawable.ic_sun;
                break;
            case "moon":
                drawable = R.drawable.ic_moon;
                break;
            case "snow":
                drawable = R.drawable.ic_snowflake;
                break;
            case "pine":
                drawable = R.drawable.ic_pine;
                break;
            // Anything else is taken as "emoji" plus an index into the file names listed under
            // assets/emoji: "emoji3" gives the substring "3" and opens the entry at index 3.
            default:
                try {
                    String[] emoji = context.getAssets().list("emoji");
                    // try-with-resources closes the asset stream once the bitmap is decoded.
                    try (InputStream in = context.getAssets().open("emoji" + File.separator + emoji[Integer.parseInt(type.substring(5))])) {
                        animate.changeShape(type, BitmapFactory.decodeStream(in));
                    }
                } catch (IOException | RuntimeException e) {
                    animate.changeShape("line", null);
                }
                return;
        }
        // If decoding yields null, the animation's onDraw strokes the path as it does for "line".
        animate.changeShape(type, BitmapFactory.decodeResource(context.getResources(), drawable));
    }

    /** Mode 1 the system wallpaper, 2 the image file (its colour when the file is gone), else the colour. */
    public void lisenerChangeBackground(String mode) {
        int type = getInt(mode, My_Shared_Preferences.background, My_Shared_Preferences.finishBackground);
        String color = getString(mode, My_Shared_Preferences.backgroundColor, My_Shared_Preferences.finishBackgroundColor);
        String link = getString(mode, My_Shared_Preferences.backgroundLink, My_Shared_Preferences.finishBackgroundLink);
        if (type == 1) {
            // Mode 1 ignores the colour and the link; the wallpaper is passed at its own size, not
            // scaled to width x height, and the animation stretches it when drawing.
            animate.setBitmap(drawableToBitmap(WallpaperManager.getInstance(context).getDrawable()));
            return;
        }
        // A missing link, a missing file or a file that fails to decode falls through to the
        // colour fill below.
        if (type == 2 && link != null && new File(link).exists()) {
            Bitmap image = BitmapFactory.decodeFile(link);
            if (image != null) {
                // Scaling to exactly width x height ignores aspect ratio: a 1000 x 500 image on a
                // 1080 x 2340 surface is stretched tall.
                animate.setBitmap(Bitmap.createScaledBitmap(image, width, height, true));
                return;
            }
        }
        Bitmap fill = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        fill.eraseColor(color == null ? Color.BLACK : Color.parseColor(color));
        animate.setBitmap(fill);
    }

    /** The drawable itself when it is a bitmap, else the drawable drawn at its size (1 x 1 at least). */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size, such as a ColorDrawable, report -1, and
        // createBitmap rejects sizes below 1, hence the floor of 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(drawable.getIntrinsicWidth(), 1), Math.max(drawable.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
