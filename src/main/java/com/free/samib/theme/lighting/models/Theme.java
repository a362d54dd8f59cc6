/*
 * Carries one saved theme between the database, the screens and the preferences as an immutable
 * value; Serializable lets it travel in an Intent extra or a Bundle. Its fields hold the same
 * settings that Listener_Change_Wallpaper reads as working or finish* keys, from speed and corners
 * to notch, hole and infinity. Nothing is validated or defaulted here: null strings and any int
 * values pass straight through.
 */
package com.free.samib.theme.lighting.models;

import java.io.Serializable;

/**
 * One edge-light theme, a row of the Themes table. The constructor takes the columns in table
 * order; color holds the six border colours and the first again.
 */
public class Theme implements Serializable {
    private final int id;
    private final String title;
    private final int speed;
    private final int size;
    private final int cornerTop;
    private final int cornerBottom;
    /**
     * Stored as passed, not copied, and getColor returns the same array.
     */
    private final int[] color;
    private final String shape;
    private final int checkBackground;
    private final String colorBg;
    private final String linkBg;
    private final int notchTop;
    private final int notchBottom;
    private final int notchHeight;
    /**
     * Bottom radius comes before top radius here and in the constructor, the reverse of
     * changeNotch's argument order.
     */
    private final int notchRadiusBottom;
    private final int notchRadiusTop;
    private final boolean notchCheck;
    private final int holeX;
    private final int holeY;
    private final int holeRadiusX;
    private final int holeRadiusY;
    private final int holeCorner;
    /**
     * Any string; the animation draws a hole only for "circle" or "round".
     */
    private final String holeShape;
    private final int infinityWidth;
    private final int infinityHeight;
    private final int infinityRadiusTop;
    private final int infinityRadiusBottom;
    /**
     * Any string; only "infilityU" and "infilityV" change the top edge, and only when the notch is
     * off.
     */
    private final String infinityShape;

    /**
     * Takes all 28 values by position; many are adjacent ints, so swapping two still compiles.
     */
    public Theme(int id, String title, int speed, int size, int cornerTop, int cornerBottom, int[] color, String shape, int checkBackground, String colorBg, String linkBg, int notchTop, int notchBottom, int notchHeight, int notchRadiusBottom, int notchRadiusTop, boolean notchCheck, int holeX, int holeY, int holeRadiusX, int holeRadiusY, int holeCorner, String holeShape, int infinityWidth, int infinityHeight, int infinityRadiusTop, int infinityRadiusBottom, String infinityShape) {
        this.id = id;
        this.title = title;
        this.speed = speed;
        this.size = size;
        this.cornerTop = cornerTop;
        this.cornerBottom = cornerBottom;
        this.color = color;
        this.shape = shape;
        this.checkBackground = checkBackground;
        this.colorBg = colorBg;
        this.linkBg = linkBg;
        this.notchTop = notchTop;
        this.notchBottom = notchBottom;
        this.notchHeight = notchHeight;
        this.notchRadiusBottom = notchRadiusBottom;
        this.notchRadiusTop = notchRadiusTop;
        this.notchCheck = notchCheck;
        this.holeX = holeX;
        this.holeY = holeY;
        this.holeRadiusX = holeRadiusX;
        this.holeRadiusY = holeRadiusY;
        this.holeCorner = holeCorner;
        this.holeShape = holeShape;
        this.infinityWidth = infinityWidth;
        this.infinityHeight = infinityHeight;
        this.infinityRadiusTop = infinityRadiusTop;
        this.infinityRadiusBottom = infinityRadiusBottom;
        this.infinityShape = infinityShape;
    }

    /**
     * The row's Id; Custom_Themes_Data_Base.deleteTheme takes it as a String.
     */
    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getSpeed() {
        return speed;
    }

    public int getSize() {
        return size;
    }

    public int getCornerTop() {
        return cornerTop;
    }

    public int getCornerBottom() {
        return cornerBottom;
    }

    public int[] getColor() {
        return color;
    }

    public String getShape() {
        return shape;
    }

    public int getCheckBackground() {
        return checkBackground;
    }

    public String getColorBg() {
        return colorBg;
    }

    public String getLinkBg() {
        return linkBg;
    }

    public int getNotchTop() {
        return notchTop;
    }

    public int getNotchBottom() {
        return notchBottom;
    }

    public int getNotchHeight() {
        return notchHeight;
    }

    public int getNotchRadiusBottom() {
        return notchRadiusBottom;
    }

    public int getNotchRadiusTop() {
        return notchRadiusTop;
    }

    /**
     * Whether the notch is drawn; when true it overrides the infinity shape.
     */
    public boolean isNotchCheck() {
        return notchCheck;
    }

    public int getHoleX() {
        return holeX;
    }

    public int getHoleY() {
        return holeY;
    }

    /**
     * The circle hole uses this radius alone; holeRadiusY matters only for "round".
     */
    public int getHoleRadiusX() {
        return holeRadiusX;
    }

    public int getHoleRadiusY() {
        return holeRadiusY;
    }

    public int getHoleCorner() {
        return holeCorner;
    }

    public String getHoleShape() {
        return holeShape;
    }

    public int getInfinityWidth() {
        return infinityWidth;
    }

    public int getInfinityHeight() {
        return infinityHeight;
    }

    public int getInfinityRadiusTop() {
        return infinityRadiusTop;
    }

    public int getInfinityRadiusBottom() {
        return infinityRadiusBottom;
    }

    /**
     * Compared case-sensitively by the animation, so the spelling must match exactly.
     */
    public String getInfinityShape() {
        return infinityShape;
    }
}
