package com.free.samib.theme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.free.samib.theme.digital_clockk.Digital_Clock_Wallpaper_Engine;
import com.free.samib.theme.digital_clockk.Digital_Clock_Wallpaper_Service;
import com.free.samib.theme.lighting.llivewallpaper.MyWallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app as Android does, under Robolectric (README: "Start"): -Dstart=app (default)
 * resolves the manifest's launcher activity, creates, starts and resumes it, writes its screen to
 * target/start/app.png and prints its visible texts; -Dstart=edge and -Dstart=clock start a live
 * wallpaper and draw one frame to target/start/edge.png or clock.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        String what = System.getProperty("start", "app");
        File dir = new File("target/start");
        dir.mkdirs();
        Bitmap frame = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        if (what.equals("edge")) {
            // As a user does: "Use now" on the first theme in the gallery, then the wallpaper.
            launch().findViewById(R.id.txtItemUse).performClick();
            MyWallpaperService service = Robolectric.setupService(MyWallpaperService.class);
            MyWallpaperService.EdgeLightEngine engine = (MyWallpaperService.EdgeLightEngine) service.onCreateEngine();
            engine.onCreate(engine.getSurfaceHolder());
            engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, frame.getWidth(), frame.getHeight());
            engine.draw(new Canvas(frame));
        } else if (what.equals("clock")) {
            WallpaperService service = Robolectric.setupService(Digital_Clock_Wallpaper_Service.class);
            WallpaperService.Engine engine = service.onCreateEngine();
            engine.onCreate(engine.getSurfaceHolder());
            // The host's part: the battery level the device reports.
            service.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80));
            Digital_Clock_Wallpaper_Engine clock = new Digital_Clock_Wallpaper_Engine(service);
            clock.draw(new Canvas(frame), frame.getHeight(), frame.getWidth(), 0);
            shadowOf(Looper.getMainLooper()).idle();
            clock.draw(new Canvas(frame), frame.getHeight(), frame.getWidth(), 0);
        } else {
            View root = launch().getWindow().getDecorView();
            frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(frame));
            printTexts(root);
        }
        File png = new File(dir, what + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + png.getAbsolutePath());
    }

    /** The manifest's launcher activity, created, started and resumed, its list loaded. */
    private static Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type).setup().get();
        Robo.idle(2000);
        return activity;
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
