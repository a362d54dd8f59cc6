package com.free.samib.theme.lighting.themes;

import com.free.samib.theme.R;

/**
 * The app themes a screen can be drawn in, by index (Edge_Light_Base_Activity.mTheme).
 */
public class Theme_Util {
    private static final int[] THEMES = {R.style.AppTheme};

    public static int getThemeId(int index) {
        return THEMES[index];
    }
}
