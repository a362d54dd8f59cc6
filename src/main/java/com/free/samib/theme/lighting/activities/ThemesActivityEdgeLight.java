/*
 * Lists edge-lighting border themes, lets the user apply one, and starts the editor for a new
 * theme. On its first run it seeds a SQLite table with nine default rows. On each resume a delayed
 * AsyncTask reads every row into Theme objects and splits them into two horizontal lists: the
 * first nine entries, then the rest. Applying a theme copies its fields into shared preferences
 * and then either broadcasts a window change or opens the system live-wallpaper chooser.
 * checkThemeUsing then compares the stored preference colors and shape with each loaded theme to
 * mark the one in use.
 */
package com.free.samib.theme.lighting.activities;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.free.samib.theme.Ad_class;
import com.free.samib.theme.R;
import com.free.samib.theme.lighting.Listener.LisenerGetPostion;
import com.free.samib.theme.lighting.adapters.Theme_Adapter;
import com.free.samib.theme.lighting.adapters.Theme_Adapter1;
import com.free.samib.theme.lighting.database.Custom_Themes_Data_Base;
import com.free.samib.theme.lighting.llivewallpaper.MyWallpaperService;
import com.free.samib.theme.lighting.models.Theme;
import com.free.samib.theme.lighting.themes.Theme_Util;
import com.free.samib.theme.lighting.ultis.Constants;
import com.free.samib.theme.lighting.ultis.My_Shared_Preferences;
import com.free.samib.theme.lighting.windowmanager.Wallpaper_Window_Service;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen that shows the theme lists and applies themes. Within the class, index 0 to 8 of the
 * loaded list are the default themes and index 9 onward are saved themes. Every conversion between
 * full-list and per-adapter positions adds or subtracts 9.
 */
public class ThemesActivityEdgeLight extends Edge_Light_Base_Activity {
    /**
     * Request code passed to startActivityForResult when opening the overlay-permission settings
     * screen and matched again in onActivityResult.
     */
    private static final int ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE = 5469;
    RecyclerView rclTheme, rclTheme1;
    /**
     * Static copy of the theme index read from the "spAT" preferences on each resume, so other
     * classes can read it without holding this activity.
     */
    public static int selectedTheme;
    /**
     * Static handle on the most recently loaded full theme list. It is assigned only in
     * onPostExecute, so it is null until the first load finishes.
     */
    public static List<Object> themeArrayList1;
    public Custom_Themes_Data_Base customThemesDataBaseDvineTechnologies;
    /**
     * Full loaded list in index order: defaults first, then saved themes. It is replaced on every
     * load, and checkThemeUsing scans it.
     */
    List<Object> themeArrayList;
    Theme_Adapter themeAdapterDvineTechnologies;
    Theme_Adapter1 themeAdapter1DvineTechnologies;
    ProgressDialog progressDialog;
    boolean checkExit = false;
    /**
     * False while this app's live wallpaper is the current wallpaper and true otherwise.
     * checkSetupCreate sets it on every resume.
     */
    public boolean checkSwitchWallpaper = true;
    Button button;
    /**
     * Full-list index of the theme found to be in use, or -1 when none matches. compareColors also
     * reads it as its "no match" return value.
     */
    int themeId = -1;
    /**
     * Posts the delayed database load from onResume. onStop clears its pending messages.
     */
    Handler handler = new Handler();
    /**
     * Screen width in pixels, set in init. The default notch and hole positions derive from it, so
     * it must be set before createDatabase runs.
     */
    int width = 0;
    /**
     * Run when first open App
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Order matters here: views are looked up first, then init measures the screen and seeds
        // the database, then eventClick attaches the listener to the button that was just found.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_themes);
        AdView adView = findViewById(R.id.adView);
        Ad_class.showBanner(adView);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Themes");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the superclass back handling directly, skipping this class's onBackPressed
                // override.
                ThemesActivityEdgeLight.super.onBackPressed();
            }
        });
        /**
         * Initialize
         */

        rclTheme = findViewById(R.id.rclTheme);
        rclTheme1 = findViewById(R.id.rclTheme1);
        button = findViewById(R.id.addThemeg);
        // Initialization
        init();
        // Events during click
        eventClick();
    }

    /**
     * Below Android 6.0 this does nothing. On 6.0 and later, without overlay permission it opens
     * the settings page and returns before recording anything. Only when permission is already
     * granted does it store true under controlWindowManager.
     */
    public void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Check if Android M or higher
            // Launch the overlay permission settings if it is not granted yet
            if (!Settings.canDrawOverlays(this)) {
                Intent myIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                ThemesActivityEdgeLight.this.startActivityForResult(myIntent,
                        ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE);
                return;
            }
            My_Shared_Preferences.putBoolean(My_Shared_Preferences.controlWindowManager, true, ThemesActivityEdgeLight.this);
        }
    }

    /**
     * Returns the shared static list, which is null before any load has completed.
     */
    public static List<Object> getArrayList() {
        return themeArrayList1;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The permission result is read again when the settings screen returns, but nothing is
        // stored from it, so checkPermission must run again to record the grant.
        if (requestCode == ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Settings.canDrawOverlays(this);
            }
        }
    }

    /**
     * Wires the add button to open the settings editor with a new theme that has default values.
     */
    private void eventClick() {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int notchTop, notchBottom;
                // These use the field width, the screen width, because the local width declared
                // further down is not yet in scope here. For a 1080-pixel screen, notchTop and
                // notchBottom are both 1080/2 - 200 = 340.
                notchTop = notchBottom = width/2 - 200;
                int notchHeight = 150;
                String colorBg = "#000000";
                String linkBg = "";
                boolean notchCheck = false;
                int checkBackground = 0;
                // Seven entries, with the last repeating the first. This matches the seven-entry
                // arrays built from database rows and checked element by element in compareColors.
                int[] color = new int[]{Color.parseColor("#EB1111"), Color.parseColor("#1A11EB"), Color.parseColor("#EB11DA"), Color.parseColor("#11D6EB"), Color.parseColor("#EBDA11"), Color.parseColor("#11EB37"), Color.parseColor("#EB1111")};
                String shape = "line";
                int speed = 5;
                int size = 20;
                int cornerRadiusTop = 0;
                int cornerRadiusBottom = 0;

                int notchRadiusTopTheme = 50;
                int notchRadiusBottomTheme = 50;
                // Still the screen-width field: 1080 gives holeX 540.
                int holeX = width/2;
                int holeY = 100;
                int holeRX = 60;
                int holeRY = 60;
                int holeRCorner = 50;
                String holeShape = "No";

                // From here on, width names this local, which is the infinity-shape width passed
                // to Theme, not the screen width.
                int width = 100;
                int height = 50;
                int radiusTopTheme = 30;
                int radiusBottomTheme = 30;
                String infinityShape = "No";

                // Id 0 marks a theme that has not been stored yet. The argument order matches the
                // cursor-based construction in doInBackground, with notch radius bottom before
                // notch radius top.
                Theme theme = new Theme(0, "Custem color  ", speed, size, cornerRadiusTop, cornerRadiusBottom,
                        color, shape, checkBackground, colorBg, linkBg, notchTop, notchBottom, notchHeight, notchRadiusBottomTheme, notchRadiusTopTheme, notchCheck,
                        holeX, holeY, holeRX, holeRY, holeRCorner, holeShape, width, height, radiusTopTheme, radiusBottomTheme, infinityShape);
                Intent intent = new Intent(ThemesActivityEdgeLight.this, MainSettingActivityEdgeLight.class);
                Bundle bundle = new Bundle();
                // Theme travels as a Serializable inside a nested Bundle under "bundle", and the
                // "update" extra set to "create" tells the editor this is a new theme rather than
                // an edit.
                bundle.putSerializable("theme", theme);
                intent.putExtra("bundle", bundle);
                intent.putExtra("update", "create");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Loads every stored theme. doInBackground reads the database off the main thread, and
     * onPostExecute, on the main thread, builds the two adapters. Each execution is a new
     * instance, started from onResume or refreshList.
     */
    public class GetDataFromDataBase extends AsyncTask<String, Void, List<Object>> {
        public GetDataFromDataBase() {
            Log.e("sss", "");
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // Each run replaces this field, so a dialog still showing from an earlier run is
            // dismissed first, and onPostExecute dismisses only the most recently shown dialog.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = new ProgressDialog(ThemesActivityEdgeLight.this);
            progressDialog.setMessage("Loading data ...");
            progressDialog.show();
        }

        @Override
        public List<Object> doInBackground(String... strings) {

            // customThemesDataBaseDvineTechnologies is set in createDatabase during onCreate, so a
            // load must not start before onCreate has run.
            Cursor cursor = customThemesDataBaseDvineTechnologies.getAllData();
            // A new local list that hides the field of the same name. The field is replaced only
            // later, in onPostExecute.
            List<Object> themeArrayList = new ArrayList<>();
            while (cursor.moveToNext()) {
                // Columns 6 to 11 hold the six colors as hex text without "#", so the prefix is
                // added before parsing. Column 6 is repeated as a seventh entry, giving the same
                // seven-entry layout that compareColors expects.
                int[] color = new int[]{Color.parseColor("#" + cursor.getString(6)), Color.parseColor("#" + cursor.getString(7)),
                        Color.parseColor("#" + cursor.getString(8)), Color.parseColor("#" + cursor.getString(9)),
                        Color.parseColor("#" + cursor.getString(10)), Color.parseColor("#" + cursor.getString(11)),
                        Color.parseColor("#" + cursor.getString(6))};
                boolean notchCheck;
                // notchCheck is stored as an integer. Only the value 1 counts as true, and 0 or
                // any other value gives false.
                if(cursor.getInt(21) == 1){
                    notchCheck =  true;
                } else {
                    notchCheck = false;
                }
                // The indices assume the cursor's columns follow the order of the Themes table in
                // createDatabase: Id, title, speed, size, two corners, six colors, shape, then the
                // background, notch, hole and infinity-shape columns up to index 32.
                Theme theme = new Theme(cursor.getInt(0),//id
                        cursor.getString(1),//title
                        cursor.getInt(2),//speed
                        cursor.getInt(3),//size
                        cursor.getInt(4),//top
                        cursor.getInt(5),//bottom
                        color,//color
                        cursor.getString(12),//shape
                        cursor.getInt(13),//check background animation
                        "#" + cursor.getString(14),// color Bg
                        cursor.getString(15),// link Bg
                        cursor.getInt(16),
                        cursor.getInt(17),
                        cursor.getInt(18),
                        cursor.getInt(19),
                        cursor.getInt(20),
                        notchCheck,
                        cursor.getInt(22),
                        cursor.getInt(23),
                        cursor.getInt(24),
                        cursor.getInt(25),
                        cursor.getInt(26),
                        cursor.getString(27),
                        cursor.getInt(28),
                        cursor.getInt(29),
                        cursor.getInt(30),
                        cursor.getInt(31),
                        cursor.getString(32)
                );
                themeArrayList.add(theme);

            }
            // The cursor is closed only after the loop has read every row.
            cursor.close();
            return themeArrayList;

        }
        /**
         * Runs on the main thread with the rows from doInBackground. It rebuilds both adapters,
         * publishes the list statically, then marks the theme in use and dismisses the dialog.
         */
        @Override
        public void onPostExecute(List<Object> objects) {

            super.onPostExecute(objects);

            // A fresh list each run, so entries from an earlier load are never mixed in. The copy
            // keeps the same order as the query result.
            themeArrayList = new ArrayList<>();
            // This list object is replaced by themeArrayList near the end, so nothing added to it
            // here survives.
            themeArrayList1 = new ArrayList<>();
            for (int k = 0; k < objects.size(); k++) {
                themeArrayList.add(k, objects.get(k));
            }
            // Gán list background cố định vào adapter
            ArrayList<Object> defaultThemes = new ArrayList<>();
            // Takes indices 0 through 8, so the result needs at least nine rows. insertDataBase
            // seeds exactly nine on first run.
            for(int i = 0; i <= 8; i++){
                defaultThemes.add(themeArrayList.get(i));
            }
            LisenerGetPostion lisenerGetPostion = new LisenerGetPostion() {
                @Override
                public void getPosition(int i) {
                    // i is the index within defaultThemes, not within the full list.
                    useTheme((Theme) defaultThemes.get(i), i);
                }
            };
            // The top list holds only the nine defaults, and its listener passes the adapter
            // position straight through as the full-list index.
            themeAdapterDvineTechnologies = new Theme_Adapter(defaultThemes, ThemesActivityEdgeLight.this, lisenerGetPostion);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ThemesActivityEdgeLight.this, LinearLayoutManager.HORIZONTAL, false);
            rclTheme.setLayoutManager(linearLayoutManager);
            rclTheme.setAdapter(themeAdapterDvineTechnologies);

            // Gán list background từ database vào adapter
            ArrayList<Object> savedThemes = new ArrayList<>();
            // Everything after the nine defaults, in query order. The list is empty when no custom
            // theme has been saved.
            for(int i = 9; i < themeArrayList.size(); i++){
                savedThemes.add(themeArrayList.get(i));
            }
            LisenerGetPostion lisenerGetPostion1 = new LisenerGetPostion() {
                @Override
                public void getPosition(int i) {

                    // i is the index within savedThemes, so index 0 here is row 9 of the full
                    // list; useTheme takes the full list's index.
                    useTheme((Theme) savedThemes.get(i), i + 9);
                }
            };
            // The second list's listener adds 9 to turn an adapter position into a full-list
            // index. For example, tapping the first saved theme passes position 0, which becomes
            // index 9.
            themeAdapter1DvineTechnologies = new Theme_Adapter1(savedThemes, ThemesActivityEdgeLight.this, lisenerGetPostion1);
            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(ThemesActivityEdgeLight.this, LinearLayoutManager.HORIZONTAL, false);
            rclTheme1.setLayoutManager(linearLayoutManager1);
            rclTheme1.setAdapter(themeAdapter1DvineTechnologies);
            ViewCompat.setNestedScrollingEnabled(rclTheme1, true);
            // Publishes the full list for getArrayList only after both adapters have been built.
            ThemesActivityEdgeLight.themeArrayList1 = themeArrayList;
            // Must come after both adapters are assigned, because checkThemeUsing calls changeId
            // on each of them.
            checkThemeUsing();

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

        }
    }

    /**
     * Starts a new background load without the 300 ms delay that onResume uses.
     */
    public void refreshList() {
        new GetDataFromDataBase().execute("");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Kiểm tra xem có đang sử dụng có set hay không
        checkSetupCreate();
        // The reload waits 300 ms on the main handler. If the activity stops first, onStop removes
        // the pending load, so no load starts after onStop.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                new GetDataFromDataBase().execute("");

            }
        }, 300);
        // Sends the same "stop" broadcast that checkSetupCreate sends at the start of onResume,
        // whenever this app's live wallpaper is active.
        WallpaperInfo wallpaperInfo = WallpaperManager.getInstance(ThemesActivityEdgeLight.this).getWallpaperInfo();
        if (wallpaperInfo != null && wallpaperInfo.getPackageName().equals(getPackageName())) {
            // live wallpaper is early on set

            Intent intent;
            intent = new Intent(Constants.actionLiveWallpaper);
            intent.putExtra(Constants.actionStopLiveWallpaper, "stop");
            sendBroadcast(intent);
        }

        SharedPreferences sharedPreferences1 = getSharedPreferences("spAW", MODE_PRIVATE);
        sharedPreferences1.getBoolean("spAWId", false);
        SharedPreferences sharedPreferences = getSharedPreferences("spAT", MODE_PRIVATE);
        // mTheme is inherited. The stored spATId replaces it, and getInt returns the current
        // mTheme when the key is absent.
        int mThemeSharedPref = sharedPreferences.getInt("spATId", mTheme);
        mTheme = mThemeSharedPref;

        selectedTheme = mTheme;

        // Applies the style resource that Theme_Util maps from the index just read.
        setTheme(Theme_Util.getThemeId(mTheme));
    }

    @Override
    public void onStop() {
        super.onStop();
        // The checkExit key suppresses the "run" broadcast for one stop only, because it is reset
        // to false right after.
        checkExit = My_Shared_Preferences.getBooleanValue(My_Shared_Preferences.checkExit, this);

        if (!checkExit) {
            // Sent on every stop unless checkExit was set. The "run" value here pairs with the
            // "stop" value sent on resume.
            Intent intent = new Intent(Constants.actionLiveWallpaper);
            intent.putExtra(Constants.actionStopLiveWallpaper, "run");
            sendBroadcast(intent);
        }

        // Reset after every stop, so a caller must set checkExit again before each stop it wants to
        // skip.
        My_Shared_Preferences.putBoolean(My_Shared_Preferences.checkExit, false, this);
        // A load still waiting is dropped; onResume posts it again.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Opens version 1 of ThemeDataBase, creates the Themes table if needed, then seeds the default
     * rows.
     */
    private void createDatabase() {

        // handle database
        customThemesDataBaseDvineTechnologies = new Custom_Themes_Data_Base(this, "ThemeDataBase", null, 1);
        // The table has 33 columns. Every INSERT below supplies 33 values, with null for Id so
        // SQLite assigns the next id. The cursor indices in doInBackground follow this column
        // order.
        customThemesDataBaseDvineTechnologies.queryData("CREATE TABLE IF NOT EXISTS Themes" +
                "(Id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, speed INTEGER, " +
                "size INTEGER,cornerTop INTEGER, cornerBottom INTEGER, color1 TEXT, color2 TEXT, color3 TEXT, color4 TEXT, color5 TEXT, color6 TEXT, " +
                "shape TEXT, checkBackground INTEGER, colorBg TEXT, linkBg TEXT, " +
                "notchTop INTEGER, notchBottom INTEGER, notchHeight INTEGER, notchRadiusBottom INTEGER, notchRadiusTop INTEGER, " +
                "notchCheck INTEGER, holeX INTEGER, holeY INTEGER, holeRadiusX INTEGER, holeRadiusY INTEGER, holeCorner INTEGER, holeShape TEXT, " +
                "infilityWidth INTEGER, infilityHeight INTEGER, infilityRadiusTop INTEGER, infilityRadiusBottom INTEGER, infilityShape TEXT)");

        insertDataBase();
    }

    /**
     * Returns its argument unchanged, so each getString(x) in the INSERT statements below is the
     * literal x.
     */
    private String getString(String color) {
        return color;
    }

    /**
     * Inserts the nine default rows once. After they are stored, startDatabase is true and later
     * calls insert nothing.
     */
    private void insertDataBase() {
        boolean checkDataBase = My_Shared_Preferences.getBooleanValue(My_Shared_Preferences.startDatabase, ThemesActivityEdgeLight.this);

        if (!checkDataBase) {
            // Set Default Theme
            int notchTop, notchBottom;
            // Uses the screen-width field, so seeded notch and hole positions depend on the
            // device's width when the app first runs. For example, 1080 gives 340 for both notch
            // values.
            notchTop = notchBottom = width / 2 - 200;
            int notchHeight = 150;
            int notchRadiusBottom = 50;
            int notchRadiusTop = 50;
            int holeX = width/2;
            int holeY = 100;
            int holeRX = 60;
            int holeRY = 60;
            int holeRCorner = 50;
            String holeShape = getString("No");

            // A local that hides the field from here on, so the infinity-shape width column is
            // seeded as 100, not the screen width.
            int width = 100;
            int height = 50;
            int radiusTopTheme = 30;
            int radiusBottomTheme = 30;
            String infinityShape = getString("No");

            // Numbers are written inside quotes. SQLite's type affinity stores them as integers in
            // the INTEGER columns. This statement is only built here; it runs eighth, further
            // down.
            String insert0 = "INSERT INTO Themes VALUES(null,'Default 8','7','40','50','50','" + getString("1E9600") + "','" + getString("FFF200") + "','" + getString("FF0080") + "','" + getString("1E9600") + "','" + getString("FFF200") + "','" + getString("FF0080") + "','" + getString("sun") + "','" + 0 + "','" + getString("000000") + "','"+getString("link")+"','"+notchTop+"','"+notchBottom+"','"+notchHeight+"','"+notchRadiusBottom+"','" + notchRadiusTop + "','"+0+"','"+holeX+"','"+holeY+"','"+holeRX+"','"+holeRY+"','"+holeRCorner+"','"+holeShape+"','"+width+"','"+height+"','"+radiusTopTheme+"','"+radiusBottomTheme+"','"+infinityShape+"')";

            // Statement order, not title, decides row order. On an empty table the rows titled
            // Default 0, 2, 1, 3, 4, 5, 7, 8 and 9 get ids in that sequence.
            customThemesDataBaseDvineTechnologies.queryData("INSERT INTO Themes VALUES(null,'Default 0','7','40','50','50','" + getString("EB1111") + "','" + getString("1A11EB") + "','" + getString("EB11DA") + "','" + getString("11D6EB") + "','" + getString("EBDA11") + "','" + getString("11EB37") + "','" + getString("line") + "','" + 0 + "','" + getString("000000") + "','"+getString("link")+"','"+notchTop+"','"+notchBottom+"','"+notchHeight+"','"+notchRadiusBottom+"','" + notchRadiusTop + "','"+0+"','"+holeX+"','"+holeY+"','"+holeRX+"','"+holeRY+"','"+holeRCorner+"','"+holeShape+"','"+width+"','"+height+"','"+radiusTopTheme+"','"+radiusBottomTheme+"','"+infinityShape+"')");

            customThemesDataBaseDvineTechnologies.queryData("INSERT INTO Themes VALUES(null,'Default 2','7','40','50','50','" + getString("ff1926") + "','" + getString("ff1926") + "','" + getString("ff1926") + "','" + getString("ff28af") + "','" + getString("ff28af") + "','" + getString("ff28af") + "','" + getString("dot") + "','" + 0 + "','" + getString("000000") + "','"+getString("link")+"','"+notchTop+"','"+notchBottom+"','"+notchHeight+"','"+notchRadiusBottom+"','" + notchRadiusTop + "','"+0+"','"+holeX+"','"+holeY+"','"+holeRX+"','"+holeRY+"','"+holeRCorner+"','"+holeShape+"','"+width+"','"+height+"','"+radiusTopTheme+"','"+radiusBottomTheme+"','"+infinityShape+"')");

            customThemesDataBaseDvineTechnologies.queryData("INSERT INTO Themes VALUES(null,'Default 1','7','40','50','50','" + getString("ee0979") + "','" + getString("ff6a00") + "','" + getString("ee0979") + "','" + getString("ff6a00") + "','" + getString("ee0979") + "','" + getString("ff6a00") + "','" + getString("heart") + "','" + 0 + "','" + getString("000000") + "','"+getString("link")+"','"+notchTop+"','"+notchBottom+"','"+notchHeight+"','"+notchRadiusBottom+"','" + notchRadiusTop + "','"+0+"','"+holeX+"','"+holeY+"','"+holeRX+"','"+holeRY+"','"+holeRCorner+"','"+holeShape+"','"+width+"','"+height+"','"+radiusTopTheme+"','"+radiusBottomTheme+"','"+infinityShape+"')");

            customThemesDataBaseDvineTechnologies.queryData("INSERT INTO Themes VALUES(null,'Default 3','7','40','50','50','" + getString("00fdff") + "','" + getString("00fdff") + "','" + getString("00fdff") + "','" + getString("b7f348") + "','" + getString("00fdff") + "','" + getString("00fdff") + "','" + getString("sun") + "','" + 0 + "','" + getString("000000") + "','"+getString("link")+"','"+notchTop+"','"+notchBottom+"','"+notchHeight+"','"+notchRadiusBottom+"','" + notchRadiusTop + "','"+0+"','"+holeX+"','"+holeY+"','"+holeRX+"','"+holeRY+"','"+holeRCorner+"','"+holeShape+"','"+width+"','"+height+"','"+radiusTopTheme+"','"+radiusBottomTheme+"','"+infinityShape+"')");

            customThemesDataBaseDvineTechnologies.queryData("INSERT INTO Themes VALUES(null,'Default 4','7','40','50','50','" + getString("f9b642") + "','" + getString("f9b642") + "','" + getString("f9b642") + "','" + getString("9c5c04") + "','" + getString("f9b642") + "','" + getString("f9b642") + "','" + getString("moon") + "','" + 0 + "','" + getString("000000") + "','"+getString("link")+"','"+notchTop+"','"+notchBottom+"','"+notchHeight+"','"+notchRadiusBottom+"','" + notchRadiusTop + "','"+0+"','"+holeX+"','"+holeY+"','"+holeRX+"','"+holeRY+"','"+holeRCorner+"','"+holeShape+"','"+width+"','"+height+"','"+radiusTopTheme+"','"+radiusBottomTheme+"','"+infinityShape+"')");

            customThemesDataBaseDvineTechnologies.queryData("INSERT INTO Themes VALUES(null,'Default 5','7','40','50','50','" + getString("7303c0") + "','" + getString("ec38bc") + "','" + getString("fdeff9") + "','" + getString("7303c0") + "','" + getString("ec38bc") + "','" + getString("fdeff9") + "','" + getString("snow") + "','" + 0 + "','" + getString("000000") + "','"+getString("link")+"','"+notchTop+"','"+notchBottom+"','"+notchHeight+"','"+notchRadiusBottom+"','" + notchRadiusTop + "','"+0+"','"+holeX+"','"+holeY+"','"+holeRX+"','"+holeRY+"','"+holeRCorner+"','"+holeShape+"','"+width+"','"+height+"','"+radiusTopTheme+"','"+radiusBottomTheme+"','"+infinityShape+"')");

            customThemesDataBaseDvineTechnologies.queryData("INSERT INTO Themes VALUES(null,'Default 7','7','40','50','50','" + getString("40E0D0") + "','" + getString("FF8C00") + "','" + getString("FF0080") + "','" + getString("40E0D0") + "','" + getString("FF8C00") + "','" + getString("FF0080") + "','" + getString("heart") + "','" + 0 + "','" + getString("000000") + "','"+getString("link")+"','"+notchTop+"','"+notchBottom+"','"+notchHeight+"','"+notchRadiusBottom+"','" + notchRadiusTop + "','"+0+"','"+holeX+"','"+holeY+"','"+holeRX+"','"+holeRY+"','"+holeRCorner+"','"+holeShape+"','"+width+"','"+height+"','"+radiusTopTheme+"','"+radiusBottomTheme+"','"+infinityShape+"')");

            // Runs the statement built earlier, making it the eighth of the nine inserts.
            customThemesDataBaseDvineTechnologies.queryData(insert0);

            customThemesDataBaseDvineTechnologies.queryData("INSERT INTO Themes VALUES(null,'Default 9','7','40','50','50','" + getString("12c2e9") + "','" + getString("c471ed") + "','" + getString("f64f59") + "','" + getString("12c2e9") + "','" + getString("c471ed") + "','" + getString("f64f59") + "','" + getString("snow") + "','" + 0 + "','" + getString("000000") + "','"+getString("link")+"','"+notchTop+"','"+notchBottom+"','"+notchHeight+"','"+notchRadiusBottom+"','" + notchRadiusTop + "','"+0+"','"+holeX+"','"+holeY+"','"+holeRX+"','"+holeRY+"','"+holeRCorner+"','"+holeShape+"','"+width+"','"+height+"','"+radiusTopTheme+"','"+radiusBottomTheme+"','"+infinityShape+"')");

            // Set only after all nine inserts, so the flag is not written until every insert call
            // has returned.
            My_Shared_Preferences.putBoolean(My_Shared_Preferences.startDatabase, true, ThemesActivityEdgeLight.this);
        }
    }

    private void init() {

        // Reads the full display width in pixels into the field that createDatabase and the add
        // button use for default notch and hole positions.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        // Create database
        createDatabase();

    }

    /**
     * Hàm kiểm tra xem theme nào đang sử dụng hoặc không sử dụng theme
     */
    public void checkThemeUsing() {
        // Reset first, so a theme marked in an earlier pass is not carried over when nothing
        // matches now.
        themeId = -1;
        WallpaperInfo wallpaperInfo = WallpaperManager.getInstance(ThemesActivityEdgeLight.this).getWallpaperInfo();
        boolean checkService = isMyServiceRunning(Wallpaper_Window_Service.class);

        // Matching runs only while this app's live wallpaper is set or the overlay service is
        // running. Otherwise themeId stays -1 and both adapters receive a no-match value.
        if ((wallpaperInfo != null && wallpaperInfo.getPackageName().equals(getPackageName())) || checkService) {

            // These are the plain preference keys written by applyBorderOverlay. The
            // finish-prefixed keys from applyBorderLiveWallpaper are not read here.
            String color1 = My_Shared_Preferences.getString(My_Shared_Preferences.color1, ThemesActivityEdgeLight.this);
            String color2 = My_Shared_Preferences.getString(My_Shared_Preferences.color2, ThemesActivityEdgeLight.this);
            String color3 = My_Shared_Preferences.getString(My_Shared_Preferences.color3, ThemesActivityEdgeLight.this);
            String color4 = My_Shared_Preferences.getString(My_Shared_Preferences.color4, ThemesActivityEdgeLight.this);
            String color5 = My_Shared_Preferences.getString(My_Shared_Preferences.color5, ThemesActivityEdgeLight.this);
            String color6 = My_Shared_Preferences.getString(My_Shared_Preferences.color6, ThemesActivityEdgeLight.this);
            String shape = My_Shared_Preferences.getString(My_Shared_Preferences.shape, ThemesActivityEdgeLight.this);

            try {
                // Only six colors are stored, so the seventh entry is rebuilt from color1, the
                // same way doInBackground builds each theme's array.
                int[] color = new int[]{Color.parseColor(color1), Color.parseColor(color2), Color.parseColor(color3),
                        Color.parseColor(color4), Color.parseColor(color5), Color.parseColor(color6),
                        Color.parseColor(color1)};

                for (int i = 0; i < themeArrayList.size(); i++) {
                    Theme theme = (Theme) themeArrayList.get(i);
                    // compareColors returns i on a match and the current themeId otherwise, so the
                    // last matching theme wins and a later non-match keeps an earlier hit.
                    themeId = compareColors(color, theme.getColor(), shape, theme.getShape(), i);
                }

            } catch (Exception e) {
                // Color.parseColor throws on a missing or malformed stored color. That happens
                // before the loop, so themeId stays -1.
                Log.e("dd", "");
            }
        }
        // Needs themeArrayList and both adapters to be filled, so it runs only after
        // onPostExecute has set them. A saved theme's mark is its index in the second list.
        themeAdapterDvineTechnologies.changeId(themeId);
        // For example, themeId 11 gives 0 here, the first saved theme. A default such as 4, or no
        // match (-1), gives a negative value (-5 or -10).
        themeAdapter1DvineTechnologies.changeId(themeId - 9);
    }

    // So sánh 2 mảng màu

    private int compareColors(int[] colors1, int[] colors2, String shape1, String shape2, int i) {
        // Returns i when all seven colors match and the shapes are equal. Otherwise it returns the
        // current field themeId, so a caller that assigns the result back keeps any earlier match.
        boolean check = true;

        // Both arrays must have at least seven entries. A shape mismatch fails on the first pass,
        // k = 0, before any color comparison matters.
        for (int k = 0; k < 7; k++) {
            if (colors1[k] != colors2[k] || !shape1.equals(shape2)) {
                check = false;
                break;
            }
        }

        return check ? i : themeId;
    }

    // Hàm kiểm tra xem có serivce đang chạy hay không

    public boolean isMyServiceRunning(Class<?> classType) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Compares fully qualified class names. On Android 8.0 and later, getRunningServices
        // reports only the caller's own services.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(999999999)) {
            if (classType.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hàm kiểm tra xem có đang cài đặt hay không
     *
     * @return has set up yet
     */
    private boolean checkSetupLiveWallpaper() {
        // True only when a live wallpaper is set and its package is this app's package. For a
        // static image wallpaper, getWallpaperInfo returns null, so this returns false.
        WallpaperInfo wallpaperInfo = WallpaperManager.getInstance(this).getWallpaperInfo();
        if (wallpaperInfo != null && wallpaperInfo.getPackageName().equals(getPackageName())) {
            // live wallpaper is early on set
            return true;
        } else {
            return false;
        }
    }

    /**
     * Hàm sử dụng theme.
     *
     * @param theme object theme
     * @param position   vị trí click
     */

    public void useTheme(Theme theme, int position) {

        // Unless our live wallpaper is already set, the current wallpaper is cleared before either
        // branch applies the theme. An IOException is only printed, and the theme is still applied.
        try {
            if (!checkSetupLiveWallpaper()) {
                WallpaperManager.getInstance(this).clear();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // When the overlay service is running, only its plain preference keys are written, and the
        // finish-prefixed live-wallpaper keys keep their old values.
        boolean checkService = isMyServiceRunning(Wallpaper_Window_Service.class);
        if (checkService) {

            applyBorderOverlay(theme);

            // Signals the overlay window to reload everything. The "All" extra selects a reload of
            // every setting.
            Intent intent = new Intent(Constants.actionChangeWindow);
            intent.putExtra("ControlWindow", "All");
            sendBroadcast(intent);
            // Same full-to-second-list conversion as in checkThemeUsing. For example, position 10
            // marks index 1 in the saved list.
            themeAdapterDvineTechnologies.changeId(position);
            themeAdapter1DvineTechnologies.changeId(position - 9);

        } else {

            // Both preference sets are written before checking the wallpaper, so the chosen theme
            // is already stored if the user completes the chooser.
            applyBorderLiveWallpaper(theme);

            applyBorderOverlay(theme);

            // Checked again here: if the wallpaper was not this app's, the clear above did not
            // change that, so the chooser opens instead of marking a selection.
            if (checkSetupLiveWallpaper()) {
                themeAdapterDvineTechnologies.changeId(position);
                themeAdapter1DvineTechnologies.changeId(position - 9);
            } else {
                // Opens the system live-wallpaper chooser preselected on MyWallpaperService. No
                // selection mark is set on this path; checkThemeUsing sets it on the next load.
                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, MyWallpaperService.class));
                startActivity(intent);
            }
        }
    }

    /**
     * Apply Border Background for LiveWallpaper
     */

    private void applyBorderLiveWallpaper(Theme theme) {
        // Copies every theme field into the finish-prefixed preference keys. It mirrors
        // applyBorderOverlay, which uses the plain keys.
        My_Shared_Preferences.setInt(My_Shared_Preferences.finishSize, theme.getSize(), ThemesActivityEdgeLight.this);

        // value in radius
        My_Shared_Preferences.setInt(My_Shared_Preferences.finishCornerTop, theme.getCornerTop(), ThemesActivityEdgeLight.this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.finishCornerBottom, theme.getCornerBottom(), ThemesActivityEdgeLight.this);

        // value Width Notch

        My_Shared_Preferences.setInt(My_Shared_Preferences.finishNotchTop, theme.getNotchTop(), ThemesActivityEdgeLight.this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.finishNotchRadiusTop, theme.getNotchRadiusTop(), ThemesActivityEdgeLight.this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.finishNotchRadiusBottom, theme.getNotchRadiusBottom(), ThemesActivityEdgeLight.this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.finishNotchBottom, theme.getNotchBottom(), ThemesActivityEdgeLight.this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.finishNotchHeight, theme.getNotchHeight(), ThemesActivityEdgeLight.this);

        // value Width Hole

        My_Shared_Preferences.setInt(My_Shared_Preferences.finishHoleX, theme.getHoleX(), ThemesActivityEdgeLight.this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.finishHoleY, theme.getHoleY(), ThemesActivityEdgeLight.this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.finishHoleRadiusX, theme.getHoleRadiusX(), ThemesActivityEdgeLight.this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.finishHoleRadiusY, theme.getHoleRadiusY(), ThemesActivityEdgeLight.this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.finishHoleCorner, theme.getHoleCorner(), ThemesActivityEdgeLight.this);

        // value Width Infinity
        My_Shared_Preferences.setInt(My_Shared_Preferences.finishInfinityWidth, theme.getInfinityWidth(), ThemesActivityEdgeLight.this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.finishInfinityHeight, theme.getInfinityHeight(), ThemesActivityEdgeLight.this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.finishInfinityRadiusTop, theme.getInfinityRadiusTop(), ThemesActivityEdgeLight.this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.finishInfinityRadiusBottom, theme.getInfinityRadiusBottom(), ThemesActivityEdgeLight.this);

        /*
         * Border Colors
         * */

        int[] color = theme.getColor();

        String color1;
        String color2;
        String color3;
        String color4;
        String color5;
        String color6;

        // Only the first six colors are stored. The seventh array entry repeats the first and is
        // rebuilt when read back.
        color1 = convertIntToString(color[0]);
        color2 = convertIntToString(color[1]);
        color3 = convertIntToString(color[2]);
        color4 = convertIntToString(color[3]);
        color5 = convertIntToString(color[4]);
        color6 = convertIntToString(color[5]);

        My_Shared_Preferences.setString(ThemesActivityEdgeLight.this, My_Shared_Preferences.finishColor1, color1);
        My_Shared_Preferences.setString(ThemesActivityEdgeLight.this, My_Shared_Preferences.finishColor2, color2);
        My_Shared_Preferences.setString(ThemesActivityEdgeLight.this, My_Shared_Preferences.finishColor3, color3);
        My_Shared_Preferences.setString(ThemesActivityEdgeLight.this, My_Shared_Preferences.finishColor4, color4);
        My_Shared_Preferences.setString(ThemesActivityEdgeLight.this, My_Shared_Preferences.finishColor5, color5);
        My_Shared_Preferences.setString(ThemesActivityEdgeLight.this, My_Shared_Preferences.finishColor6, color6);

        My_Shared_Preferences.setString(ThemesActivityEdgeLight.this, My_Shared_Preferences.finishHoleShape, theme.getHoleShape());
        My_Shared_Preferences.setString(ThemesActivityEdgeLight.this, My_Shared_Preferences.finishInfinityShape, theme.getInfinityShape());

        // Border Speed

        My_Shared_Preferences.setInt(My_Shared_Preferences.finishSpeed, theme.getSpeed(), ThemesActivityEdgeLight.this);

        // Notch check and shape
        My_Shared_Preferences.putBoolean(My_Shared_Preferences.finishNotchCheck, theme.isNotchCheck(), ThemesActivityEdgeLight.this);
        My_Shared_Preferences.setString(ThemesActivityEdgeLight.this, My_Shared_Preferences.finishShape, theme.getShape());

        // Background

        My_Shared_Preferences.setInt(My_Shared_Preferences.finishBackground, theme.getCheckBackground(), ThemesActivityEdgeLight.this);
        // colorBg already carries "#", because doInBackground prefixes it when reading the row. It
        // is stored as is.
        My_Shared_Preferences.setString(ThemesActivityEdgeLight.this, My_Shared_Preferences.finishBackgroundColor, theme.getColorBg());
        My_Shared_Preferences.setString(ThemesActivityEdgeLight.this, My_Shared_Preferences.finishBackgroundLink, theme.getLinkBg());
    }

    private void applyBorderOverlay(Theme theme) {
        // Copies every theme field into the plain preference keys. checkThemeUsing later reads
        // color1 to color6 and shape back from these keys to find the theme in use.
        My_Shared_Preferences.setInt(My_Shared_Preferences.size, theme.getSize(), ThemesActivityEdgeLight.this);

        // value in radius
        My_Shared_Preferences.setInt(My_Shared_Preferences.cornerTop, theme.getCornerTop(), ThemesActivityEdgeLight.this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.cornerBottom, theme.getCornerBottom(), ThemesActivityEdgeLight.this);

        // value Width Notch

        My_Shared_Preferences.setInt(My_Shared_Preferences.notchTop, theme.getNotchTop(), ThemesActivityEdgeLight.this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.notchRadiusTop, theme.getNotchRadiusTop(), ThemesActivityEdgeLight.this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.notchRadiusBottom, theme.getNotchRadiusBottom(), ThemesActivityEdgeLight.this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.notchBottom, theme.getNotchBottom(), ThemesActivityEdgeLight.this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.notchHeight, theme.getNotchHeight(), ThemesActivityEdgeLight.this);

        // value Width Hole

        My_Shared_Preferences.setInt(My_Shared_Preferences.holeX, theme.getHoleX(), ThemesActivityEdgeLight.this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.holeY, theme.getHoleY(), ThemesActivityEdgeLight.this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.holeRadiusX, theme.getHoleRadiusX(), ThemesActivityEdgeLight.this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.holeRadiusY, theme.getHoleRadiusY(), ThemesActivityEdgeLight.this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.holeCorner, theme.getHoleCorner(), ThemesActivityEdgeLight.this);

        // value Width Infinity
        My_Shared_Preferences.setInt(My_Shared_Preferences.infinityWidth, theme.getInfinityWidth(), ThemesActivityEdgeLight.this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.infinityHeight, theme.getInfinityHeight(), ThemesActivityEdgeLight.this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.infinityRadiusTop, theme.getInfinityRadiusTop(), ThemesActivityEdgeLight.this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.infinityRadiusBottom, theme.getInfinityRadiusBottom(), ThemesActivityEdgeLight.this);

        /*
         * Border Colors
         * */

        int[] color = theme.getColor();

        String color1;
        String color2;
        String color3;
        String color4;
        String color5;
        String color6;

        color1 = convertIntToString(color[0]);
        color2 = convertIntToString(color[1]);
        color3 = convertIntToString(color[2]);
        color4 = convertIntToString(color[3]);
        color5 = convertIntToString(color[4]);
        color6 = convertIntToString(color[5]);

        // Stored as "#RRGGBB", the format that checkThemeUsing passes straight to
        // Color.parseColor.
        My_Shared_Preferences.setString(ThemesActivityEdgeLight.this, My_Shared_Preferences.color1, color1);
        My_Shared_Preferences.setString(ThemesActivityEdgeLight.this, My_Shared_Preferences.color2, color2);
        My_Shared_Preferences.setString(ThemesActivityEdgeLight.this, My_Shared_Preferences.color3, color3);
        My_Shared_Preferences.setString(ThemesActivityEdgeLight.this, My_Shared_Preferences.color4, color4);
        My_Shared_Preferences.setString(ThemesActivityEdgeLight.this, My_Shared_Preferences.color5, color5);
        My_Shared_Preferences.setString(ThemesActivityEdgeLight.this, My_Shared_Preferences.color6, color6);

        My_Shared_Preferences.setString(ThemesActivityEdgeLight.this, My_Shared_Preferences.holeShape, theme.getHoleShape());
        My_Shared_Preferences.setString(ThemesActivityEdgeLight.this, My_Shared_Preferences.infinityShape, theme.getInfinityShape());

        // Border Speed

        My_Shared_Preferences.setInt(My_Shared_Preferences.speed, theme.getSpeed(), ThemesActivityEdgeLight.this);

        // Notch check and shape
        My_Shared_Preferences.putBoolean(My_Shared_Preferences.notchCheck, theme.isNotchCheck(), ThemesActivityEdgeLight.this);
        // The shape stored here is compared with each theme's shape in compareColors, so a theme
        // counts as in use only if its shape also matches.
        My_Shared_Preferences.setString(ThemesActivityEdgeLight.this, My_Shared_Preferences.shape, theme.getShape());

        // Background

        My_Shared_Preferences.setInt(My_Shared_Preferences.background, theme.getCheckBackground(), ThemesActivityEdgeLight.this);
        My_Shared_Preferences.setString(ThemesActivityEdgeLight.this, My_Shared_Preferences.backgroundColor, theme.getColorBg());
        My_Shared_Preferences.setString(ThemesActivityEdgeLight.this, My_Shared_Preferences.backgroundLink, theme.getLinkBg());

    }

    private String convertIntToString(int color) {
        // Drops the alpha byte and pads to six hex digits. For example, 0xFFEB1111 becomes
        // "#EB1111", and 0xFF0000FF becomes "#0000FF", with its leading zeros kept.
        return "#" + String.format("%06X", (0xFFFFFF & color));
    }

    /**
     * Kiểm tra xem, theme hiện tại đang là set hay create
     */
    private void checkSetupCreate() {
        // Called at the start of every onResume to record whether this app's live wallpaper is
        // current and, if so, broadcast "stop".
        WallpaperInfo wallpaperInfo = WallpaperManager.getInstance(ThemesActivityEdgeLight.this).getWallpaperInfo();
        if (wallpaperInfo != null && wallpaperInfo.getPackageName().equals(getPackageName())) {
            checkSwitchWallpaper = false;

            Intent intent;
            // Carries the same action and extra as the broadcast in onResume and the "run"
            // broadcast in onStop. Only the extra's value differs.
            intent = new Intent(Constants.actionLiveWallpaper);
            intent.putExtra(Constants.actionStopLiveWallpaper, "stop");
            sendBroadcast(intent);

        } else {
            checkSwitchWallpaper = true;
        }
    }

}
