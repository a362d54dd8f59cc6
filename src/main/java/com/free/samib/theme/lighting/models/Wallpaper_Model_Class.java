package com.free.samib.theme.lighting.models;

/**
 * A wallpaper listed by Wallpaper_Adapter: the path or address Glide loads it from.
 */
public class Wallpaper_Model_Class {
    private final String path;

    public Wallpaper_Model_Class(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
