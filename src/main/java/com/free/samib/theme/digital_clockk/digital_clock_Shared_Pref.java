/*
 * Stores and reads each clock display setting as one int or float entry in a private
 * SharedPreferences file named after the app's package. Every setting has a static setter and
 * getter pair, and each call reopens that same file by name. Setters write with commit(), so the
 * value is on disk before the setter returns. Getters return a fixed default for any key never
 * written. Two public arrays of font file names and date patterns sit beside the int font and
 * date-format settings.
 */
package com.free.samib.theme.digital_clockk;

import android.content.Context;
import android.graphics.Color;

public class digital_clock_Shared_Pref {

    /**
     * Each of these fields holds a preference key, not a value. Renaming one of these strings
     * leaves data stored under the old key unread, so the matching getter falls back to its
     * default.
     */
    private static String temp = "temp";
    private static String width = "width";
    private static String height = "height";
    private static String clockSize = "clock_size";
    private static String clockSizeMax = "clock_size_max";
    private static String backgroundShadowColor = "background_shadow_color";
    private static String backgroundShadowColorOppacity = "background_shadow_color_oppacity";
    private static String formatHr = "formate_hr";
    private static String battery = "battery";
    private static String dayOfWeek = "day_of_week";
    private static String secondShow = "second_show";
    private static String styleStroke = "style_stroke";
    private static String neon = "neon";
    private static String neonSpeed = "neon_speed";
    private static String clockShadow = "clock_shadow";
    private static String dateShowOrNo = "date_show_or_no";
    private static String clockColor = "clockcolor";
    private static String dateFormat = "date_formate";
    private static String FONT = "font";
    private static String horizontal = "horizontal";
    private static String vertical = "vertical";
    /**
     * Eleven asset file names at positions 0 to 10, public and not final, so any caller can
     * reassign or overwrite entries.
     */
    public static String[] font = {"font_one.ttf", "font_three.ttf", "font_four.ttf", "font_five.ttf",
            "font_six.ttf", "font_seven.ttf", "font_eight.ttf", "font_nine.ttf", "font_ten.ttf", "font_eleven.ttf", "font_twelve.ttf"
    };
    /**
     * Thirteen patterns written in SimpleDateFormat-style letters. For example, "MM/dd/yyyy" puts
     * a two-digit month first with slashes, while "d MMM yyyy" gives an unpadded day and an
     * abbreviated month name.
     */
    public static String[] dateFormats = {"d MMM yyyy", "dd MMMM, yyyy", "dd MMM yyyy", "d MMMM yyyy", "MMM d yyyy", "dd-MM-yyyy", "dd-MMM-yyyy", "MM/dd/yyyy", "yyyy-MM-dd", "d.MMM.yyyy", "MMM.d.yyyy", "yyyyy.MMMMM.dd", "yyyy-MM-dd"};

    /**
     * commit() writes synchronously on the calling thread and returns a success flag, which is
     * dropped here, so a failed write goes unnoticed by the caller.
     */
    public static void settemp(Context ctx, int val) {
        ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).edit().putInt(temp, val).commit();
    }

    /**
     * Returns 0 until settemp has stored a value.
     */
    public static int gettemp(Context ctx) {
        return ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).getInt(temp, 0);
    }

    public static void setwidth(Context ctx, int val) {
        ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).edit().putInt(width, val).commit();
    }

    /**
     * Falls back to 720 until setwidth stores a value, and getheight falls back to 1280 the same
     * way. Callers reading both before any setter runs get a 720 by 1280 pair.
     */
    public static int getwidth(Context ctx) {
        return ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).getInt(width, 720);
    }

    public static void setheight(Context ctx, int val) {
        ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).edit().putInt(height, val).commit();
    }

    public static int getheight(Context ctx) {
        return ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).getInt(height, 1280);
    }

    public static void setclockSize(Context ctx, int val) {
        ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).edit().putInt(clockSize, val).commit();
    }

    /**
     * Defaults to 100, while getclockSizeMax defaults to 400. The stored size is not clamped
     * against the stored maximum, so any int can come back.
     */
    public static int getclockSize(Context ctx) {
        return ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).getInt(clockSize, 100);
    }

    public static void setclockSizeMax(Context ctx, int val) {
        ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).edit().putInt(clockSizeMax, val).commit();
    }

    public static int getclockSizeMax(Context ctx) {
        return ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).getInt(clockSizeMax, 400);
    }


    public static void setclockcolor(Context ctx, int val) {
        ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).edit().putInt(clockColor, val).commit();
    }

    /**
     * Color.parseColor turns the six-digit "#FF006A" into an opaque ARGB int, with alpha 0xFF
     * prefixed, giving 0xFFFF006A. It is parsed on every call that finds no stored value.
     */
    public static int getclockcolor(Context ctx) {
        return ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).getInt(clockColor, Color.parseColor("#FF006A"));
    }

    public static void setformateHr(Context ctx, int val) {
        ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).edit().putInt(formatHr, val).commit();
    }

    /**
     * Unset reads as 0. Any int is accepted by the setter, so no range is enforced here.
     */
    public static int getformateHr(Context ctx) {
        return ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).getInt(formatHr, 0);
    }

    public static void setbattery(Context ctx, int val) {
        ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).edit().putInt(battery, val).commit();
    }

    /**
     * Unset reads as 1, as do day of week, second display, date display, neon and clock shadow.
     * formatHr and styleStroke default to 0 instead.
     */
    public static int getbattery(Context ctx) {
        return ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).getInt(battery, 1);
    }

    public static void setdayOfWeek(Context ctx, int val) {
        ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).edit().putInt(dayOfWeek, val).commit();
    }

    public static int getdayOfWeek(Context ctx) {
        return ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).getInt(dayOfWeek, 1);
    }

    public static void setsecondShow(Context ctx, int val) {
        ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).edit().putInt(secondShow, val).commit();
    }

    public static int getsecondShow(Context ctx) {
        return ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).getInt(secondShow, 1);
    }

    public static void setdateShowOrNo(Context ctx, int val) {
        ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).edit().putInt(dateShowOrNo, val).commit();
    }

    public static int getdateShowOrNo(Context ctx) {
        return ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).getInt(dateShowOrNo, 1);
    }

    public static void setdateFormate(Context ctx, int val) {
        ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).edit().putInt(dateFormat, val).commit();
    }

    public static int getdateFormate(Context ctx) {
        return ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).getInt(dateFormat, 0);
    }

    public static void setstyleStroke(Context ctx, int val) {
        ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).edit().putInt(styleStroke, val).commit();
    }

    public static int getstyleStroke(Context ctx) {
        return ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).getInt(styleStroke, 0);
    }

    public static void setneon(Context ctx, int val) {
        ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).edit().putInt(neon, val).commit();
    }

    public static int getneon(Context ctx) {
        return ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).getInt(neon, 1);
    }

    public static void setneonSpeed(Context ctx, int val) {
        ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).edit().putInt(neonSpeed, val).commit();
    }

    /**
     * Defaults to 400 when never stored, the same number as the clock size maximum default but
     * under a separate key.
     */
    public static int getneonSpeed(Context ctx) {
        return ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).getInt(neonSpeed, 400);
    }

    public static void setclockShadow(Context ctx, int val) {
        ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).edit().putInt(clockShadow, val).commit();
    }

    public static int getclockShadow(Context ctx) {
        return ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).getInt(clockShadow, 1);
    }

    public static void setbackgroundShadowColor(Context ctx, int val) {
        ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).edit().putInt(backgroundShadowColor, val).commit();
    }

    /**
     * Default 0 is, as an ARGB color int, fully transparent black.
     */
    public static int getbackgroundShadowColor(Context ctx) {
        return ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).getInt(backgroundShadowColor, 0);
    }

    public static void setbackgroundShadowColorOppacity(Context ctx, int val) {
        ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).edit().putInt(backgroundShadowColorOppacity, val).commit();
    }

    /**
     * Defaults to 35. This value is stored separately from the shadow color, so changing one does
     * not touch the other.
     */
    public static int getbackgroundShadowColorOppacity(Context ctx) {
        return ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).getInt(backgroundShadowColorOppacity, 35);
    }

    /**
     * Stored with putFloat. Reading this key through getInt, or storing an int under it, makes
     * SharedPreferences throw ClassCastException on the mismatched read.
     */
    public static void sethorizontal(Context ctx, float val) {
        ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).edit().putFloat(horizontal, val).commit();
    }

    /**
     * Both offsets default to 0f when never set.
     */
    public static float gethorizontal(Context ctx) {
        return ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).getFloat(horizontal, 0f);
    }

    public static void setvertical(Context ctx, float val) {
        ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).edit().putFloat(vertical, val).commit();
    }

    public static float getvertical(Context ctx) {
        return ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).getFloat(vertical, 0f);
    }

    public static void setfont(Context ctx, int val) {
        ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).edit().putInt(FONT, val).commit();
    }

    /**
     * Defaults to 0, the first position of the font array. Nothing here checks that a stored value
     * lies within that array's 0 to 10 range.
     */
    public static int getfont(Context ctx) {
        return ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE).getInt(FONT, 0);
    }
}
