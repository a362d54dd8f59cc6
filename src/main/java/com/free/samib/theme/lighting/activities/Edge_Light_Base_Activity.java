package com.free.samib.theme.lighting.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the edge-light and clock screens. mTheme is the index of the app theme in Theme_Util.
 */
public class Edge_Light_Base_Activity extends AppCompatActivity {
    public int mTheme = 0;
}
