/*
 * Runs the digital clock as a live wallpaper, where each engine redraws through
 * Digital_Clock_Wallpaper_Engine on a Handler loop. restart marks the loop as running and posts
 * DrawRunner. Each draw locks the surface, paints, unlocks it and reposts itself while visible, so
 * one pending runner keeps the clock ticking. Becoming invisible clears mRunning and any pending
 * posts. A user-present broadcast, registered only while visible, restarts the loop, and every
 * draw gets the surface size from onSurfaceChanged.
 */
package com.free.samib.theme.digital_clockk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

public class Digital_Clock_Wallpaper_Service extends WallpaperService {
    /**
     * The redraw delay preference is read through this service context.
     */
    Context globle=this;
    @Override
    public android.service.wallpaper.WallpaperService.Engine onCreateEngine() {
        return new WallpaperEngine();
    }

    public class WallpaperEngine extends Engine {

        private final DrawRunner mDrawRunner = new DrawRunner();
        private final Handler mHandler = new Handler();
        private long mLastDrawTime = System.currentTimeMillis();
        private int mWidth;
        private int mHeight;
        private Digital_Clock_Wallpaper_Engine digitalClockWallpaper;
        private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
                    restart();
                }
            }
        };

        public boolean mRestart = false;
        private boolean mRunning = false;
        private boolean mVisible = true;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {

            // Created before super.onCreate. It takes the service's base context for assets,
            // preferences and battery receivers.
            digitalClockWallpaper = new Digital_Clock_Wallpaper_Engine(getBaseContext());
            setTouchEventsEnabled(true);
            super.onCreate(surfaceHolder);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            mVisible = visible;
            if (visible) {
                registerReceiver(mReceiver, new IntentFilter(
                        Intent.ACTION_USER_PRESENT));
                restart();
            } else {
                mRunning = false;
                mHandler.removeCallbacks(mDrawRunner);
                try {
                    // Unregistering a receiver that is not registered throws
                    // IllegalArgumentException. It is logged and ignored, so a second hide does
                    // not crash.
                    unregisterReceiver(mReceiver);
                } catch (IllegalArgumentException e) {
                    Log.e("ff", "");
                }
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {

            super.onSurfaceDestroyed(holder);
            mVisible = false;
            mHandler.removeCallbacks(mDrawRunner);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width,
                                     int height) {
            mWidth = width;
            mHeight = height;
            // Restarting makes the next frame use the new size.
            restart();
            super.onSurfaceChanged(holder, format, width, height);
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset,
                                     float xStep, float yStep, int xPixels, int yPixels) {
            super.onOffsetsChanged(xOffset, yOffset, xStep, yStep, xPixels, yPixels);
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            super.onTouchEvent(event);
        }

        public void draw() {
            if (mRunning) {
                // Removing any pending runner first keeps at most one queued after each frame,
                // even when a restart post and a scheduled frame overlap.
                mHandler.removeCallbacks(mDrawRunner);
                final long now = System.currentTimeMillis();
                final long elapsedMillis = now - mLastDrawTime;

                mLastDrawTime = now;
                // The delay between frames is 100 ms plus the saved neon speed. A speed of 50
                // gives a frame every 150 ms, which also sets the neon flicker rate because the
                // glow switches on each frame.
                long upd = 100 +
                digital_clock_Shared_Pref.getneonSpeed(globle);
                SurfaceHolder holder = getSurfaceHolder();
                Canvas canvas = null;
                try {
                    canvas = holder.lockCanvas();
                    if (canvas != null) {

                        // Passes height then width, and the engine's draw swaps them back into
                        // half-width and half-height.
                        digitalClockWallpaper.draw(canvas, mHeight, mWidth, elapsedMillis);
                    }
                    if (mVisible) {
                        mHandler.postDelayed(mDrawRunner, upd);
                    }
                } finally {
                    // The canvas is posted even if drawing throws, so the surface is not left
                    // locked.
                    if (canvas != null)
                        holder.unlockCanvasAndPost(canvas);
                }
            }
        }

        public void restart() {
            mRunning = true;
            mHandler.post(mDrawRunner);
        }

        public class DrawRunner implements Runnable {
            public DrawRunner() {
                Log.e("ddd", "");
            }

            public void run() {

                // mRestart, set through setRestart, turns the next run into a restart instead of a
                // frame.
                if (mRestart) {
                    mRestart = false;
                    restart();
                } else {
                    draw();
                }
            }

            public void setRestart(boolean restart) {
                mRestart = restart;
            }
        }
    }
}
