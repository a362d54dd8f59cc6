/*
 * Static helpers over one private preferences file, each opening it afresh from the Context it is
 * given, so every screen and service reads the same values by key constant. Nothing is cached
 * here, and a key never written reads as false, 0 or null.
 */
package com.free.samib.theme.lighting.ultis;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every edge-light setting, in one preferences file. The working set is written by the editor and
 * the theme list and drawn by the editor preview and the overlay; the finish* set is the applied
 * theme, copied from it on apply, that the live wallpaper draws.
 */
public class My_Shared_Preferences {
    /**
     * All keys below share this one file. A key's type is fixed by the put method that wrote it,
     * and reading it with a getter of another type throws ClassCastException, as SharedPreferences
     * does.
     */
    private static final String FILE = "edge_light";

    // Working set: colours, speed, size, corners, notch, hole, infinity, type (shape) and
    // background (mode, colour, image). Each string is the key already saved on the device, so
    // it stays as it is whatever the field is called.
    public static final String color1 = "color1";
    public static final String color2 = "color2";
    public static final String color3 = "color3";
    public static final String color4 = "color4";
    public static final String color5 = "color5";
    public static final String color6 = "color6";
    /**
     * Stored as an int, but not as the raw bar progress: the editor's speed bar at 15 is saved as
     * 7.
     */
    public static final String speed = "speed";
    /**
     * The hole, infinity and notch keys hold ints, such as holeX 700 or infinityWidth 120. The
     * exceptions are holeShape ("circle", "round" or "No") and infinityShape ("infilityU",
     * "infilityV" or "No"), which hold strings.
     */
    public static final String holeRadiusY = "string";
    public static final String holeShape = "string1";
    public static final String holeX = "string2";
    public static final String holeY = "string3";
    public static final String infinityHeight = "string4";
    public static final String infinityRadiusTop = "string5";
    public static final String infinityRadiusBottom = "string6";
    public static final String infinityShape = "string7";
    public static final String infinityWidth = "string8";
    public static final String notchBottom = "string9";
    public static final String notchHeight = "string10";
    public static final String notchRadiusBottom = "string11";
    public static final String notchRadiusTop = "string12";
    public static final String notchTop = "string13";
    public static final String cornerBottom = "string14";
    public static final String cornerTop = "string15";
    /**
     * shape holds a string such as "heart" or "emoji1". size holds an int taken straight from its
     * bar, so 60 stays 60.
     */
    public static final String shape = "string16";
    public static final String size = "string17";
    public static final String holeCorner = "homeWorker";
    public static final String holeRadiusX = "finishHolders1";
    /**
     * A boolean that goes false when the hole or infinity cut-out is switched on.
     */
    public static final String notchCheck = "checkout";
    /**
     * An int mode: 0 means a colour from backgroundColor, held as a string such as "#000000"; 1
     * means the device wallpaper; 2 means a cropped photo whose file path is in backgroundLink.
     */
    public static final String background = "background";
    public static final String backgroundColor = "backgrounder";
    public static final String backgroundLink = "backgrounding";
    // Applied set: the same fields under the finish* keys.
    public static final String finishColor1 = "finishColor1";
    public static final String finishColor2 = "finishColor2";
    public static final String finishColor3 = "finish_color3";
    public static final String finishColor4 = "finishColor4";
    public static final String finishColor5 = "finishColor5";
    public static final String finishColor6 = "finishColor6";
    public static final String finishSpeed = "finishSpeed";
    /**
     * Takes the working size when the editor's wallpaper switch is turned on, so a size of 33
     * there reads back as 33 here.
     */
    public static final String finishSize = "finishSize";
    public static final String finishCornerTop = "finishRadius";
    public static final String finishCornerBottom = "finishRadiator";
    public static final String finishNotchCheck = "finishCheckout";
    public static final String finishNotchTop = "finishNotch";
    public static final String finishNotchBottom = "finishNot";
    public static final String finishNotchHeight = "finishNotching";
    public static final String finishNotchRadiusTop = "finishNotochords";
    public static final String finishNotchRadiusBottom = "finishNoticeboard";
    public static final String finishHoleShape = "finishHolster";
    public static final String finishHoleX = "finishHoles";
    public static final String finishHoleY = "finishHoley";
    public static final String finishHoleRadiusX = "finishHolders";
    public static final String finishHoleRadiusY = "finishHoratius";
    public static final String finishHoleCorner = "finishHomeowner";
    public static final String finishInfinityShape = "finishInfinitySharp";
    public static final String finishInfinityWidth = "finishInfinityWidth";
    public static final String finishInfinityHeight = "finishInfertility";
    public static final String finishInfinityRadiusTop = "finishInfinity";
    public static final String finishInfinityRadiusBottom = "finishInfinityRadio";
    public static final String finishShape = "finishShape";
    public static final String finishBackground = "finishBackground";
    public static final String finishBackgroundColor = "finishBackgrounder";
    public static final String finishBackgroundLink = "finishBackgroundLink";
    // Overlay in control, skip the next "run" broadcast, themes seeded, editor opened, preview size.
    public static final String controlWindowManager = "controlWindowManager";
    public static final String checkExit = "checker";
    public static final String startDatabase = "startDatabase";
    public static final String timeCounterRate = "timeCounterRate";
    public static final String width = "width";
    public static final String height = "height";
    /**
     * Looked up on every call rather than held in a field, so the helpers need no setup and accept
     * any Context.
     */
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * apply() changes the in-memory values at once and writes the file in the background, so a
     * read straight after sees the new value.
     */
    public static void putBoolean(String key, boolean value, Context context) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * An absent key reads as false.
     */
    public static boolean getBooleanValue(String key, Context context) {
        return preferences(context).getBoolean(key, false);
    }

    public static void setInt(String key, int value, Context context) {
        preferences(context).edit().putInt(key, value).apply();
    }

    /**
     * An absent key reads as 0, the same as a stored 0.
     */
    public static int getInt(String key, Context context) {
        return preferences(context).getInt(key, 0);
    }

    /**
     * Takes the Context first, unlike the other helpers.
     */
    public static void setString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    /**
     * An absent key reads as null.
     */
    public static String getString(String key, Context context) {
        return preferences(context).getString(key, null);
    }
}
