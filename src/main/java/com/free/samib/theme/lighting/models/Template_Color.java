/*
 * Immutable holder for one border template; getColor hands out the very array passed in, so
 * changes made through it show in the template.
 */
package com.free.samib.theme.lighting.models;

/**
 * A border template: title, speed, size, corner radius and colours, previewed by
 * Template_Color_Adapter.
 */
public class Template_Color {
    private final String title;
    private final int speed;
    private final int size;
    private final int corner;
    /**
     * Colours in display order; nothing here checks their count.
     */
    private final int[] color;

    public Template_Color(String title, int speed, int size, int corner, int[] color) {
        this.title = title;
        this.speed = speed;
        this.size = size;
        this.corner = corner;
        this.color = color;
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

    public int getCorner() {
        return corner;
    }

    public int[] getColor() {
        return color;
    }
}
