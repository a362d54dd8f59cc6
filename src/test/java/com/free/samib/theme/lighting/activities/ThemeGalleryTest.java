/*
 * Robolectric tests that drive the theme gallery against the theme database, which persists across
 * launches within one test. launchGallery builds a fresh gallery each time it is called, and tests
 * call it again to act as a reload. The tests cover seeding nine default themes, "Use now"
 * (preference writes, the live-wallpaper chooser, or marking the row "Using" when the edge
 * wallpaper or the overlay service is already active), creating and editing a theme through
 * MainSettingActivityEdgeLight, and deleting a custom theme by long press. The row helpers read
 * on-screen holders, while themes and title read the database directly.
 */
package com.free.samib.theme.lighting.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.free.samib.theme.R;
import com.free.samib.theme.Robo;
import com.free.samib.theme.lighting.database.Custom_Themes_Data_Base;
import com.free.samib.theme.lighting.llivewallpaper.MyWallpaperService;
import com.free.samib.theme.lighting.ultis.Constants;
import com.free.samib.theme.lighting.ultis.My_Shared_Preferences;
import com.free.samib.theme.lighting.windowmanager.Wallpaper_Window_Service;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The gallery, "Use now", and creating, editing and deleting a theme. */
@RunWith(RobolectricTestRunner.class)
public class ThemeGalleryTest {
    /**
     * Application context shared by every database helper and preference read in these tests.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * setup() runs the activity through create, start and resume; the test then waits for the
     * custom-theme list to get an adapter and idles 200 ms so rows are laid out and
     * findViewHolderForAdapterPosition can return them.
     */
    static ThemesActivityEdgeLight launchGallery() {
        ThemesActivityEdgeLight gallery = Robolectric.buildActivity(ThemesActivityEdgeLight.class).setup().get();
        Robo.waitUntil(() -> gallery.rclTheme1.getAdapter() != null);
        Robo.idle(200);
        return gallery;
    }

    /**
     * Returns null when the position has not been laid out, so callers rely on launchGallery
     * having idled long enough.
     */
    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Opens a new helper on "ThemeDataBase" version 1 on each call and returns a cursor over every
     * theme row, whose getCount tests compare with nine or ten.
     */
    private Cursor themes() {
        return new Custom_Themes_Data_Base(context, "ThemeDataBase", null, 1).getAllData();
    }

    /**
     * Returns null when no row has that Id, for example title(10) before any theme is created.
     */
    private String title(int id) {
        Cursor cursor = new Custom_Themes_Data_Base(context, "ThemeDataBase", null, 1).getReadableDatabase()
                .rawQuery("SELECT title FROM Themes WHERE Id = ?", new String[]{String.valueOf(id)});
        return cursor.moveToFirst() ? cursor.getString(0) : null;
    }

    /** A custom theme 'Mine': Default 1 with hearts. */
    private void insertCustomTheme() {
        // The null first column lets the database assign a new Id, and every other column is
        // copied from row Id 1, so this must run after a gallery launch has seeded the defaults;
        // before that the SELECT matches nothing and nothing is inserted.
        new Custom_Themes_Data_Base(context, "ThemeDataBase", null, 1).queryData(
                "INSERT INTO Themes SELECT null, 'Mine', speed, size, cornerTop, cornerBottom, color1, color2, color3, color4, color5, color6, 'heart', "
                        + "checkBackground, colorBg, linkBg, notchTop, notchBottom, notchHeight, notchRadiusBottom, notchRadiusTop, notchCheck, holeX, holeY, "
                        + "holeRadiusX, holeRadiusY, holeCorner, holeShape, infilityWidth, infilityHeight, infilityRadiusTop, infilityRadiusBottom, infilityShape "
                        + "FROM Themes WHERE Id = 1");
    }

    /**
     * Reads the use-button label of a row, which the tests expect to be "Use now" or "Using".
     */
    private static String use(RecyclerView list, int position) {
        return ((TextView) row(list, position).itemView.findViewById(R.id.txtItemUse)).getText().toString();
    }

    /**
     * The confirmation dialog exists only after lnApply is clicked, so the two clicks must happen
     * in this order; in create mode a further name dialog follows.
     */
    private static void editorApply(MainSettingActivityEdgeLight editor) {
        editor.lnApply.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtUpdate).performClick();
    }

    @Test
    public void firstStartSeedsNineDefaultsOnceAndShowsThemInTheTopRow() {
        // The first launch seeds the defaults, and the second shows that seeding does not repeat,
        // since the count stays 9 rather than 18.
        launchGallery();
        ThemesActivityEdgeLight gallery = launchGallery();

        assertEquals(9, themes().getCount());
        // All nine seeded defaults go to the top list, and the custom list stays empty.
        assertEquals(9, gallery.rclTheme.getAdapter().getItemCount());
        assertEquals(0, gallery.rclTheme1.getAdapter().getItemCount());
        assertEquals("Default 1", ((TextView) row(gallery.rclTheme, 0).itemView.findViewById(R.id.tvName)).getText().toString());
        assertEquals("Use now", use(gallery.rclTheme, 0));
        View card = row(gallery.rclTheme, 0).itemView.findViewById(R.id.imgBackground);
        // getMeasuredWidthAndState equals getWidth only when the measured width matches the
        // laid-out width and no MEASURED_STATE_TOO_SMALL bit is set.
        assertEquals("the card's own width, no spec bits", card.getWidth(), card.getMeasuredWidthAndState());
    }

    @Test
    public void useNowWritesBothKeySetsAndOpensTheChooserWithTheEdgeLightWallpaper() {
        ThemesActivityEdgeLight gallery = launchGallery();
        row(gallery.rclTheme, 0).itemView.findViewById(R.id.txtItemUse).performClick();

        // Both the plain keys and the finish keys receive theme 1's values, such as color #EB1111
        // and size 40.
        assertEquals("#EB1111", My_Shared_Preferences.getString(My_Shared_Preferences.color1, context));
        assertEquals("#EB1111", My_Shared_Preferences.getString(My_Shared_Preferences.finishColor1, context));
        assertEquals(40, My_Shared_Preferences.getInt(My_Shared_Preferences.finishSize, context));
        // With no edge wallpaper set, the tap starts the system live-wallpaper chooser,
        // preselecting MyWallpaperService.
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(new ComponentName(gallery, MyWallpaperService.class),
                chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    @Config(shadows = ThemeEditorTest.DeviceWallpaper.class)
    public void useNowWhileTheEdgeWallpaperIsSetKeepsItAndMarksTheRow() throws Exception {
        // The permission is granted so setWallpaperComponent succeeds, which makes
        // MyWallpaperService the current wallpaper before the gallery opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SET_WALLPAPER_COMPONENT);
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        wallpaperManager.setWallpaperComponent(new ComponentName(context, MyWallpaperService.class));
        ThemesActivityEdgeLight gallery = launchGallery();

        row(gallery.rclTheme, 1).itemView.findViewById(R.id.txtItemUse).performClick();
        Robo.idle(100);

        assertNotNull("the edge wallpaper stays set", wallpaperManager.getWallpaperInfo());
        // No chooser is started when the edge wallpaper is already set.
        assertNull(shadowOf(gallery).getNextStartedActivity());
        assertEquals("Using", use(gallery.rclTheme, 1));
    }

    @Test
    public void useNowWithTheOverlayRunningMarksTheRowAndTellsTheOverlay() {
        // Fakes a running Wallpaper_Window_Service by listing it in the shadow ActivityManager's
        // running services.
        ActivityManager.RunningServiceInfo overlay = new ActivityManager.RunningServiceInfo();
        overlay.service = new ComponentName(context, Wallpaper_Window_Service.class);
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(overlay));
        // The first launch seeds the defaults so insertCustomTheme has row Id 1 to copy; the
        // second launch shows the new custom row.
        launchGallery();
        insertCustomTheme();
        ThemesActivityEdgeLight gallery = launchGallery();

        row(gallery.rclTheme, 0).itemView.findViewById(R.id.txtItemUse).performClick();
        Robo.idle(100);

        assertEquals("Using", use(gallery.rclTheme, 0));
        // Keeps the last broadcast with actionChangeWindow; get() throws if none was sent, which
        // fails the test.
        Intent told = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> Constants.actionChangeWindow.equals(i.getAction())).reduce((a, b) -> b).get();
        assertEquals("All", told.getStringExtra("ControlWindow"));
        assertNull(shadowOf(gallery).getNextStartedActivity());

        // After a reload the "Using" mark is recomputed from stored state and still lands on row
        // 0.
        gallery = launchGallery();
        assertEquals("found again on reload", "Using", use(gallery.rclTheme, 0));
        // The custom row copies Default 1 except its title and one column, and choosing it leaves
        // the default row at "Use now".
        row(gallery.rclTheme1, 0).itemView.findViewById(R.id.txtItemUse).performClick();
        Robo.idle(100);
        assertEquals("a custom theme marks no default", "Use now", use(gallery.rclTheme, 0));
    }

    @Test
    public void addThemeOpensTheCreatingEditorWhoseNamedThemeLandsInTheCustomRow() {
        ThemesActivityEdgeLight gallery = launchGallery();
        // The add button starts the editor with extra "update" set to "create", which the editor
        // shows as "Create".
        gallery.findViewById(R.id.addThemeg).performClick();
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        assertEquals("create", intent.getStringExtra("update"));
        MainSettingActivityEdgeLight editor = Robolectric.buildActivity(MainSettingActivityEdgeLight.class, intent).setup().get();
        assertEquals("Create", editor.txtApply.getText().toString());

        editorApply(editor);
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        // Confirming with an empty name shows a toast and inserts nothing, so the count stays 9.
        nameDialog.findViewById(R.id.txtYes).performClick();
        assertEquals("Enter theme name!", ShadowToast.getTextOfLatestToast());
        assertEquals(9, themes().getCount());

        ((EditText) nameDialog.findViewById(R.id.edtFeedback)).setText("Sunset");
        nameDialog.findViewById(R.id.txtYes).performClick();
        // The new theme gets Id 10, the next Id after the nine seeded rows.
        assertEquals(10, themes().getCount());
        assertEquals("Sunset", title(10));

        gallery = launchGallery();
        assertEquals("Sunset", ((TextView) row(gallery.rclTheme1, 0).itemView.findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void editingAThemeUpdatesItsRowAndKeepsItsTitle() {
        ThemesActivityEdgeLight gallery = launchGallery();
        // Position 2 in the top list is edited, and the test checks database row Id 3 for the
        // result.
        row(gallery.rclTheme, 2).itemView.findViewById(R.id.imgEditTheme).performClick();
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        MainSettingActivityEdgeLight editor = Robolectric.buildActivity(MainSettingActivityEdgeLight.class, intent).setup().get();
        assertEquals("Update", editor.txtApply.getText().toString());

        // Only size changes; in update mode no name dialog appears, so the title is kept and no
        // row is added.
        editor.sbSize.setProgress(25);
        editorApply(editor);

        Cursor row = new Custom_Themes_Data_Base(context, "ThemeDataBase", null, 1).getReadableDatabase()
                .rawQuery("SELECT title, size FROM Themes WHERE Id = 3", null);
        row.moveToFirst();
        assertEquals("Default 1", row.getString(0));
        assertEquals(25, row.getInt(1));
        assertEquals(9, themes().getCount());
    }

    @Test
    public void longPressYesDeletesACustomThemeAndRefreshesTheList() {
        launchGallery();
        insertCustomTheme();
        ThemesActivityEdgeLight gallery = launchGallery();
        // Exactly one custom row, the inserted copy, before the delete.
        assertEquals(1, gallery.rclTheme1.getAdapter().getItemCount());

        // A long press on the item root opens an AlertDialog; its positive button deletes the
        // theme.
        row(gallery.rclTheme1, 0).itemView.findViewById(R.id.itemThemeEdlighting).performLongClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles 600 ms so the delete, the toast and the list refresh finish before the assertions.
        Robo.idle(600);

        assertEquals("Theme is Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(9, themes().getCount());
        assertEquals(0, gallery.rclTheme1.getAdapter().getItemCount());
    }
}
