package com.free.samib.theme.lighting.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The themes database. The Themes table is created by the caller through queryData (see
 * ThemesActivityEdgeLight.createDatabase), so onCreate and onUpgrade have nothing to do.
 */
public class Custom_Themes_Data_Base extends SQLiteOpenHelper {

    public Custom_Themes_Data_Base(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Runs one SQL statement that returns no rows. */
    public void queryData(String sql) {
        getWritableDatabase().execSQL(sql);
    }

    /** Every Themes row, in the order the rows were inserted. */
    public Cursor getAllData() {
        return getReadableDatabase().rawQuery("SELECT * FROM Themes ORDER BY Id", null);
    }

    /** Deletes the theme with that Id and returns how many rows went. */
    public int deleteTheme(String id) {
        return getWritableDatabase().delete("Themes", "Id = ?", new String[]{id});
    }
}
