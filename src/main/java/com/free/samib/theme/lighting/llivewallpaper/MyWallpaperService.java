/*
 * Runs the edge-light animation on the live wallpaper surface. Each engine owns one
 * EdgeLightInterface_Animate, sizes it in onSurfaceChanged, fills it from the preferences through
 * Listener_Change_Wallpaper and redraws it from a handler loop. Two flags steer the loop: visible,
 * set by the system, decides whether another frame is scheduled, and running, set by the
 * broadcast, decides whether drawing happens at all.
 */
package com.free.samib.theme.lighting.llivewallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.free.samib.theme.lighting.Listener.Listener_Change_Wallpaper;
import com.free.samib.theme.lighting.edgelight.EdgeLightInterface_Animate;
import com.free.samib.theme.lighting.ultis.Constants;

/**
 * The edge-light live wallpaper: draws the applied theme (the finish* keys) animated on the
 * wallpaper surface while it is visible. Constants.actionLiveWallpaper with "stop" pauses it while
 * the app's own screens are in front; "run" reloads the applied theme and goes on.
 */
public class MyWallpaperService extends WallpaperService {
    /** Any mode but Constants.actionDemoLiveWallpaper makes the listener read the finish* set. */
    private static final String APPLIED = "finish";

    @Override
    public Engine onCreateEngine() {
        return new EdgeLightEngine();
    }

    public class EdgeLightEngine extends Engine {
        private final Handler handler = new Handler();
        /**
         * One Runnable instance, so removeCallbacks can cancel whichever frame is pending.
         */
        private final Runnable drawRunner = this::drawFrame;
        private EdgeLightInterface_Animate animate;
        private boolean visible, running = true;
        private int width, height;
        private final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The value is read from the Constants.actionStopLiveWallpaper extra; any value
                // other than "stop" or "run" is ignored.
                if ("stop".equals(intent.getStringExtra(Constants.actionStopLiveWallpaper))) {
                    running = false;
                    handler.removeCallbacks(drawRunner);
                } else if ("run".equals(intent.getStringExtra(Constants.actionStopLiveWallpaper))) {
                    running = true;
                    // Reloading picks up a theme applied while drawing was paused.
                    loadTheme();
                    drawFrame();
                }
            }
        };

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            animate = new EdgeLightInterface_Animate(MyWallpaperService.this);
            // Registered here and unregistered in onDestroy, once per engine.
            registerReceiver(receiver, new IntentFilter(Constants.actionLiveWallpaper));
        }

        @Override
        public void onDestroy() {
            handler.removeCallbacks(drawRunner);
            unregisterReceiver(receiver);
            super.onDestroy();
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            this.width = width;
            this.height = height;
            // Layout comes first so that the change calls in loadTheme rebuild the path at the new
            // size; loadTheme also needs width and height for the background.
            animate.onLayout(width, height);
            loadTheme();
            drawFrame();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            if (visible) {
                drawFrame();
            } else {
                handler.removeCallbacks(drawRunner);
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            // Clearing visible stops a frame already under way from scheduling another after the
            // surface is gone.
            visible = false;
            handler.removeCallbacks(drawRunner);
            super.onSurfaceDestroyed(holder);
        }

        /** Loads the applied theme at the surface size. */
        private void loadTheme() {
            Listener_Change_Wallpaper listener = new Listener_Change_Wallpaper(animate, MyWallpaperService.this, width, height);
            listener.lisenerChangeColor(APPLIED);
            listener.lisenerChangeBorder(APPLIED);
            listener.lisenerChangeType(APPLIED);
            listener.lisenerChangeNotch(APPLIED);
            listener.lisenerChangeHole(APPLIED);
            listener.lisenerChangeInfinity(APPLIED);
            listener.lisenerChangeBackground(APPLIED);
        }

        /** Draws one frame on the surface and, while visible and running, the next about 30 ms later. */
        private void drawFrame() {
            // Cancelling first keeps at most one frame pending, since drawFrame is also called
            // directly from several callbacks.
            handler.removeCallbacks(drawRunner);
            if (!running) {
                return;
            }
            SurfaceHolder holder = getSurfaceHolder();
            // lockCanvas can return null when the surface is not ready; the frame is then skipped,
            // but the next one is still scheduled.
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                try {
                    draw(canvas);
                } finally {
                    // finally posts the canvas even if drawing throws, so the surface is not left
                    // locked.
                    holder.unlockCanvasAndPost(canvas);
                }
            }
            if (visible) {
                handler.postDelayed(drawRunner, 30);
            }
        }

        /** One frame of the animation on the given canvas. */
        public void draw(Canvas canvas) {
            animate.onDraw(canvas);
        }
    }
}
