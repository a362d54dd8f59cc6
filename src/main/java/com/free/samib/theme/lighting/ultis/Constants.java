package com.free.samib.theme.lighting.ultis;

/**
 * Broadcasts between the screens and the two edge-light services.
 */
public class Constants {
    /** To the overlay: reload what the extra "ControlWindow" names ("All", "Border", "Notch", "Color"). */
    public static final String actionChangeWindow = "com.free.samib.theme.CHANGE_WINDOW";
    /** To the live wallpaper: the extra actionStopLiveWallpaper is "stop" or "run". */
    public static final String actionLiveWallpaper = "com.free.samib.theme.LIVE_WALLPAPER";
    public static final String actionStopLiveWallpaper = "stop_live_wallpaper";
    /** Tells Listener_Change_Wallpaper to read the working key set; any other value reads finish*. */
    public static final String actionDemoLiveWallpaper = "demo_live_wallpaper";
}
