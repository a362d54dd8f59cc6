package com.free.samib.theme.lighting.windowmanager;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.WindowManager;

import com.free.samib.theme.lighting.ultis.Constants;
import com.free.samib.theme.lighting.views.Edge_Light_View;

/**
 * The edge light over other apps: an Edge_Light_View in an overlay window that lets touches
 * through, drawing the working key set. Started with "test.action.start" (extras "width" and
 * "height", -1 for the full screen); Constants.actionChangeWindow reloads what "ControlWindow"
 * names; stopService removes the window.
 */
public class Wallpaper_Window_Service extends Service {
    private WindowManager windowManager;
    private Edge_Light_View edgeLightView;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            reload(intent.getStringExtra("ControlWindow"));
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "test.action.start".equals(intent.getAction()) && edgeLightView == null) {
            int width = intent.getIntExtra("width", -1);
            int height = intent.getIntExtra("height", -1);
            int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    width == -1 ? WindowManager.LayoutParams.MATCH_PARENT : width,
                    height == -1 ? WindowManager.LayoutParams.MATCH_PARENT : height, type,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
            edgeLightView = new Edge_Light_View(this);
            reload("All");
            windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            windowManager.addView(edgeLightView, params);
            registerReceiver(receiver, new IntentFilter(Constants.actionChangeWindow));
        }
        return START_REDELIVER_INTENT;
    }

    /**
     * Reloads from the working key set what "what" names: "Color" the colours, "Border" the border
     * and type, "Notch" the cut-outs, "All" all of them (no background: apps show through).
     */
    private void reload(String what) {
        boolean all = "All".equals(what);
        if (all || "Color".equals(what)) {
            edgeLightView.changeColor(Constants.actionDemoLiveWallpaper);
        }
        if (all || "Border".equals(what)) {
            edgeLightView.changeSpeed(Constants.actionDemoLiveWallpaper);
            edgeLightView.setShape(Constants.actionDemoLiveWallpaper);
        }
        if (all || "Notch".equals(what)) {
            edgeLightView.changeNotch(Constants.actionDemoLiveWallpaper);
            edgeLightView.changeHole(Constants.actionDemoLiveWallpaper);
            edgeLightView.changeInfinity(Constants.actionDemoLiveWallpaper);
        }
    }

    @Override
    public void onDestroy() {
        if (edgeLightView != null) {
            unregisterReceiver(receiver);
            windowManager.removeView(edgeLightView);
            edgeLightView = null;
        }
        super.onDestroy();
    }
}
