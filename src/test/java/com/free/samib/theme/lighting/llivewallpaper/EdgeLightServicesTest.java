/*
 * Runs the live wallpaper engine and the overlay service under Robolectric, writing theme settings
 * into My_Shared_Preferences and reading colours from drawn frames. Settings reach the running
 * code through broadcasts. The wallpaper reloads on a "run" message and halts on "stop", and the
 * overlay reloads on its window-change action. So each step writes preferences first, then
 * broadcasts, then lets the main looper run before drawing. The tests tell the sets apart by
 * colour: the wallpaper is expected to draw the applied set and the overlay the working set.
 */
package com.free.samib.theme.lighting.llivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.free.samib.theme.Robo;
import com.free.samib.theme.lighting.ultis.Constants;
import com.free.samib.theme.lighting.ultis.My_Shared_Preferences;
import com.free.samib.theme.lighting.views.Edge_Light_View;
import com.free.samib.theme.lighting.windowmanager.Wallpaper_Window_Service;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

/** The edge-light live wallpaper and the overlay over other apps. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EdgeLightServicesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Writes one colour string to all six colour keys of either the applied (finish) set or the
     * working set. It also sets width 20 and the line shape, so a point 5 pixels in from an edge
     * falls inside the border.
     */
    private void colours(boolean applied, String colour) {
        String[] keys = applied
                ? new String[]{My_Shared_Preferences.finishColor1, My_Shared_Preferences.finishColor2, My_Shared_Preferences.finishColor3,
                My_Shared_Preferences.finishColor4, My_Shared_Preferences.finishColor5, My_Shared_Preferences.finishColor6}
                : new String[]{My_Shared_Preferences.color1, My_Shared_Preferences.color2, My_Shared_Preferences.color3,
                My_Shared_Preferences.color4, My_Shared_Preferences.color5, My_Shared_Preferences.color6};
        for (String key : keys) {
            My_Shared_Preferences.setString(context, key, colour);
        }
        My_Shared_Preferences.setInt(applied ? My_Shared_Preferences.finishSize : My_Shared_Preferences.size, 20, context);
        My_Shared_Preferences.setString(context, applied ? My_Shared_Preferences.finishShape : My_Shared_Preferences.shape, "line");
    }

    /**
     * Draws one engine frame onto a 300 by 600 bitmap, the same size passed to onSurfaceChanged.
     */
    private static Bitmap frame(MyWallpaperService.EdgeLightEngine engine) {
        Bitmap surface = Bitmap.createBitmap(300, 600, Bitmap.Config.ARGB_8888);
        engine.draw(new Canvas(surface));
        return surface;
    }

    /**
     * Under Robolectric a broadcast is delivered on the main looper, so idling the looper runs the
     * registered receiver before the caller draws.
     */
    private void tellWallpaper(String what) {
        context.sendBroadcast(new Intent(Constants.actionLiveWallpaper).putExtra(Constants.actionStopLiveWallpaper, what));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theWallpaperDrawsTheAppliedThemeStopsOnStopAndReloadsOnRun() {
        MyWallpaperService.EdgeLightEngine engine =
                (MyWallpaperService.EdgeLightEngine) Robolectric.setupService(MyWallpaperService.class).onCreateEngine();
        // The engine is driven by hand through create, a 300 by 600 surface, and becoming visible.
        engine.onCreate(engine.getSurfaceHolder());
        engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, 300, 600);
        engine.onVisibilityChanged(true);
        Bitmap fresh = frame(engine);
        assertEquals("no theme applied yet: black", Color.BLACK, fresh.getPixel(150, 300));
        assertNotEquals("under the animation's own wide, moving border", fresh.getPixel(5, 300), frame(engine).getPixel(5, 300));

        colours(true, "#00FF00");
        colours(false, "#FF0000");
        tellWallpaper("run");
        // Green, not red, shows that "run" loads the applied set rather than the working one.
        assertEquals(Color.GREEN, frame(engine).getPixel(5, 300));
        // Masking with 0xFFFFFF drops alpha, so the centre counts as black at any opacity.
        assertEquals(0, frame(engine).getPixel(150, 300) & 0xFFFFFF);
        // The next redraw is queued 30 milliseconds after the current uptime.
        assertEquals(Duration.ofMillis(30), shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().minus(Duration.ofMillis(android.os.SystemClock.uptimeMillis())));

        tellWallpaper("stop");
        // After "stop", nothing is left queued on the main looper, which the shadow reports as
        // Duration.ZERO.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());

        colours(true, "#0000FF");
        tellWallpaper("run");
        // A second "run" picks up the applied colour written while the wallpaper was stopped and
        // queues redrawing again.
        assertEquals(Color.BLUE, frame(engine).getPixel(5, 300));
        assertNotEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
        engine.onDestroy();
    }

    @Test
    public void theOverlayShowsOneUntouchableEdgeLightWindowFollowsAllAndGoesOnStop() {
        colours(false, "#00FF00");
        // The start intent passes -1 for width and height, yet the window is still laid out with
        // MATCH_PARENT width.
        Intent start = new Intent(context, Wallpaper_Window_Service.class).setAction("test.action.start")
                .putExtra("width", -1).putExtra("height", -1);
        ServiceController<Wallpaper_Window_Service> overlay = Robolectric.buildService(Wallpaper_Window_Service.class, start).create().startCommand(0, 1);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
        // Exactly one window is expected to be added.
        assertEquals(1, windows.size());
        Edge_Light_View view = (Edge_Light_View) windows.get(0);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params.type);
        assertTrue((params.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, params.width);

        // The view is given 300 by 600 bounds by hand, so draw renders at a known size.
        view.layout(0, 0, 300, 600);
        Bitmap before = Bitmap.createBitmap(300, 600, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(before));
        assertEquals(Color.GREEN, before.getPixel(5, 300));

        colours(false, "#0000FF");
        // "All" on the window-change action makes the overlay reload, and after that it draws the
        // new blue working colour.
        context.sendBroadcast(new Intent(Constants.actionChangeWindow).putExtra("ControlWindow", "All"));
        Robo.idle(50);
        Bitmap after = Bitmap.createBitmap(300, 600, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(after));
        assertEquals(Color.BLUE, after.getPixel(5, 300));

        // The mode returned here decides below whether the restarted service is handed the start
        // intent.
        int mode = overlay.get().onStartCommand(start, 0, 2);
        overlay.destroy();
        // Destroying removes the window and unregisters the window-change receiver.
        assertEquals(0, ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews().size());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(r -> r.intentFilter.hasAction(Constants.actionChangeWindow)));

        // Android restarting the killed service hands the start intent back only in this mode.
        Robolectric.buildService(Wallpaper_Window_Service.class, mode == Service.START_REDELIVER_INTENT ? start : null).create().startCommand(0, 3);
        // After the restart there is one window again.
        assertEquals(1, ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews().size());
    }
}
