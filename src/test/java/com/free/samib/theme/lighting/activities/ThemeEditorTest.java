/*
 * Exercises the edge-light editor under Robolectric on a 360dp by 640dp xxhdpi screen. Each test
 * opens it from the gallery's add button and works its bars, switches and dialogs directly through
 * the activity's fields. It then checks the working keys in My_Shared_Preferences, pixels of the
 * rendered preview, started and stopped intents, and the actionChangeWindow broadcasts meant for
 * the overlay. The two tests that check those broadcasts open the editor with the overlay in
 * control. The background test swaps in DeviceWallpaper so that a wallpaper can be set and read
 * back.
 */
package com.free.samib.theme.lighting.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/** The editor's border, cut-outs, background, preview mode, switches and leaving. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ThemeEditorTest {
    /**
     * The Robolectric application, used to read preferences and the broadcasts it has sent.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** The editor as "Add theme" in the gallery opens it, with control of the overlay as given. */
    private MainSettingActivityEdgeLight openEditor(boolean overlayInControl) {
        // The add button's intent is captured and replayed into a separately built editor, because
        // Robolectric records a startActivity call rather than running it.
        ThemesActivityEdgeLight gallery = ThemeGalleryTest.launchGallery();
        gallery.findViewById(R.id.addThemeg).performClick();
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        // Written before setup, so the value is already stored when the editor is created.
        My_Shared_Preferences.putBoolean(My_Shared_Preferences.controlWindowManager, overlayInControl, context);
        MainSettingActivityEdgeLight editor = Robolectric.buildActivity(MainSettingActivityEdgeLight.class, intent).setup().get();
        // Lets the work the editor posts while starting finish before the test acts.
        Robo.idle(100);
        return editor;
    }

    private List<String> toldOverlay() {
        // Takes every broadcast the application has sent during the test, keeps the
        // actionChangeWindow ones and reduces each to its ControlWindow extra, in sending order.
        // Callers only check contains, so repeats and order do not matter.
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> Constants.actionChangeWindow.equals(i.getAction()))
                .map(i -> i.getStringExtra("ControlWindow")).collect(Collectors.toList());
    }

    /**
     * Plays the device's wallpaper service, which Robolectric leaves out: getDrawable gives the image set with setBitmap,
     * and clear puts back the default still wallpaper, so no live wallpaper stays set.
     */
    @Implements(WallpaperManager.class)
    public static class DeviceWallpaper extends ShadowWallpaperManager {
        @Implementation
        protected Drawable getDrawable() {
            // Wraps the bitmap stored by setBitmap for the system wallpaper, with no Resources, so
            // the editor gets back exactly the image the test set.
            return new BitmapDrawable(null, getBitmap(WallpaperManager.FLAG_SYSTEM));
        }

        @Implementation
        protected void clear() {
            // wallpaperInfo is a static field of the shadow, reached by name through
            // ReflectionHelpers; null there means no live wallpaper is reported.
            ReflectionHelpers.setStaticField(ShadowWallpaperManager.class, "wallpaperInfo", null);
        }
    }

    /** The preview's pixel at the given fraction of its width, halfway down. */
    private static int preview(MainSettingActivityEdgeLight editor, float x) {
        // Draws the preview into a bitmap of its own size, so the sampled column follows the
        // laid-out width: a fraction of 0.25 on a 1000-pixel width reads column 250.
        Bitmap frame = Bitmap.createBitmap(editor.elvColorLight.getWidth(), editor.elvColorLight.getHeight(), Bitmap.Config.ARGB_8888);
        editor.elvColorLight.draw(new Canvas(frame));
        return frame.getPixel((int) (frame.getWidth() * x), frame.getHeight() / 2);
    }

    /**
     * Needs the row to be laid out, because findViewHolderForAdapterPosition gives null otherwise;
     * callers wait for the view holder first.
     */
    private static ImageView emoji(MainSettingActivityEdgeLight editor, int position) {
        return (ImageView) editor.rclEmoji.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A loose test rather than equality, so a red shifted by JPEG saving and scaling still counts.
     */
    private static boolean reddish(int pixel) {
        return Color.red(pixel) > 200 && Color.blue(pixel) < 60;
    }

    /**
     * The colour pickers are androidx AlertDialogs, so the positive button is reached through that
     * type. The idle afterwards lets the choice reach the preview and the preferences.
     */
    private static void choose(Dialog picker) {
        ((androidx.appcompat.app.AlertDialog) picker).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Robo.idle(100);
    }

    private static Bitmap render(View view) {
        // Like preview, but returns the whole frame so any pixel position can be sampled.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void borderControlsRedrawThePreviewStoreTheWorkingKeysAndTellTheOverlay() {
        MainSettingActivityEdgeLight editor = openEditor(true);
        // Half the preview's height, on the left edge. Column 25 there is compared at size 0 and
        // at size 60, and the wider border must change it.
        int middleOfLeftEdge = editor.elvColorLight.getHeight() / 2;
        editor.sbSize.setProgress(0);
        int thin = render(editor.elvColorLight).getPixel(25, middleOfLeftEdge);
        editor.sbSize.setProgress(60);
        assertEquals(60, My_Shared_Preferences.getInt(My_Shared_Preferences.size, context));
        assertNotEquals(thin, render(editor.elvColorLight).getPixel(25, middleOfLeftEdge));

        // Speed is not stored raw: a bar at 15 is expected to store 7, while both corner bars
        // store their progress unchanged.
        editor.sbSpeed.setProgress(15);
        editor.sbRadiusTop.setProgress(44);
        editor.sbRadiusBottom.setProgress(12);
        assertEquals(7, My_Shared_Preferences.getInt(My_Shared_Preferences.speed, context));
        assertEquals(44, My_Shared_Preferences.getInt(My_Shared_Preferences.cornerTop, context));
        assertEquals(12, My_Shared_Preferences.getInt(My_Shared_Preferences.cornerBottom, context));

        // The second colour's button edits index 1 of colorArray. The picked colour must differ
        // from "#1A11EB" and be stored as a string that parses to that array entry.
        editor.imgColor2.performClick();
        choose(ShadowDialog.getLatestDialog());
        String picked = My_Shared_Preferences.getString(My_Shared_Preferences.color2, context);
        assertNotEquals("#1A11EB", picked);
        assertEquals(Color.parseColor(picked), editor.colorArray[1]);

        editor.imgTypeHeart.performClick();
        assertEquals("heart", My_Shared_Preferences.getString(My_Shared_Preferences.shape, context));
        // The emoji sheet fills its list in the background, so the test waits for items, and for
        // row 1 to be laid out, before tapping.
        editor.txtMoreType.performClick();
        assertTrue(editor.sheetDialogEmoji.isShowing());
        Robo.waitUntil(() -> editor.rclEmoji.getAdapter().getItemCount() > 0 && editor.rclEmoji.findViewHolderForAdapterPosition(1) != null);
        editor.rclEmoji.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("emoji1", My_Shared_Preferences.getString(My_Shared_Preferences.shape, context));
        Robo.idle(100);
        editor.rclEmoji.findViewHolderForAdapterPosition(2).itemView.performClick();
        Robo.idle(100);
        // A marked emoji carries a colour filter. Choosing row 2 must clear row 1's filter, and
        // choosing the heart clears them all.
        assertNull("only the last emoji is marked", emoji(editor, 1).getColorFilter());
        assertNotNull(emoji(editor, 2).getColorFilter());
        // Width equals the measured height with its state bits, so the row is square and its
        // height carries no MEASURED_STATE_TOO_SMALL bit.
        assertEquals("square, no spec bits", emoji(editor, 2).getWidth(), emoji(editor, 2).getMeasuredHeightAndState());
        editor.imgTypeHeart.performClick();
        Robo.idle(100);
        assertNull(emoji(editor, 2).getColorFilter());

        // With the overlay in control, the border changes were announced with "Border" and the
        // colour pick with "Color".
        assertTrue(toldOverlay().contains("Border"));
        assertTrue(toldOverlay().contains("Color"));
    }

    @Test
    public void cutOutsAreExclusiveAndEachChangeIsStoredAndToldToTheOverlay() {
        MainSettingActivityEdgeLight editor = openEditor(true);
        // The notch, hole and infinity switches exclude each other: turning one on unchecks the
        // one already on and writes false or "No" to its key.
        editor.swNotch.setChecked(true);
        assertTrue(My_Shared_Preferences.getBooleanValue(My_Shared_Preferences.notchCheck, context));
        assertEquals(View.VISIBLE, editor.lnControlNotch.getVisibility());

        editor.swHole.setChecked(true);
        assertFalse(editor.swNotch.isChecked());
        assertFalse(My_Shared_Preferences.getBooleanValue(My_Shared_Preferences.notchCheck, context));
        // A hole starts as "circle". The round box unchecks the circle box and stores "round", and
        // the centre and corner bars store their raw progress.
        assertEquals("circle", My_Shared_Preferences.getString(My_Shared_Preferences.holeShape, context));
        editor.checkRound.performClick();
        assertFalse(editor.checkCircle.isChecked());
        assertEquals("round", My_Shared_Preferences.getString(My_Shared_Preferences.holeShape, context));
        editor.sbCenterX.setProgress(700);
        editor.sbHoleCorner.setProgress(9);
        assertEquals(700, My_Shared_Preferences.getInt(My_Shared_Preferences.holeX, context));
        assertEquals(9, My_Shared_Preferences.getInt(My_Shared_Preferences.holeCorner, context));

        editor.swInfinity.setChecked(true);
        assertFalse(editor.swHole.isChecked());
        assertEquals("No", My_Shared_Preferences.getString(My_Shared_Preferences.holeShape, context));
        // Infinity starts as "infilityU", the spelling as stored. Choosing V unchecks U and shows
        // the bottom-radius bar.
        assertEquals("infilityU", My_Shared_Preferences.getString(My_Shared_Preferences.infinityShape, context));
        editor.checkInfinityV.performClick();
        assertFalse(editor.checkInfinityU.isChecked());
        assertEquals(View.VISIBLE, editor.sbInfinityRadiusB.getVisibility());
        assertEquals("infilityV", My_Shared_Preferences.getString(My_Shared_Preferences.infinityShape, context));
        editor.sbInfinityWidth.setProgress(120);
        assertEquals(120, My_Shared_Preferences.getInt(My_Shared_Preferences.infinityWidth, context));

        editor.swNotch.setChecked(true);
        assertFalse(editor.swInfinity.isChecked());
        assertEquals("No", My_Shared_Preferences.getString(My_Shared_Preferences.infinityShape, context));
        // The cut-out changes were announced with "Notch".
        assertTrue(toldOverlay().contains("Notch"));
    }

    @Test
    public void notchBarsKeepTheBottomWithinTheTopAndTheBottomRadiusInverted() {
        MainSettingActivityEdgeLight editor = openEditor(false);
        editor.swNotch.setChecked(true);
        // Turning the notch on sets the top width to 340 before any bar moves.
        assertEquals(340, editor.notchTop);

        // A top of 300 sets the bottom to 300 as well.
        editor.sbWidthTop.setProgress(300);
        assertEquals(300, editor.notchBottom);
        editor.sbWidthBottom.setProgress(200);
        assertEquals("held until dragged back to the new bottom", 300, editor.notchBottom);
        editor.sbWidthBottom.setProgress(300);
        editor.sbWidthBottom.setProgress(200);
        assertEquals(200, editor.notchBottom);
        assertEquals(200, My_Shared_Preferences.getInt(My_Shared_Preferences.notchBottom, context));
        // 320 is above the top of 300 and 40 is below 50, so neither move changes the stored
        // bottom of 200.
        editor.sbWidthBottom.setProgress(320);
        editor.sbWidthBottom.setProgress(40);
        assertEquals("above the top or below 50 is ignored", 200, editor.notchBottom);
        editor.sbWidthTop.setProgress(50);
        assertEquals("a top below 55 is ignored", 300, editor.notchTop);

        // The radius is inverted against the bottom width: with the bottom at 200, progress 30
        // gives 200 - 30 = 170.
        editor.sbNotchRadiusBottom.setProgress(30);
        assertEquals(170, editor.notchRadiusBottom);
        assertEquals(170, My_Shared_Preferences.getInt(My_Shared_Preferences.notchRadiusBottom, context));
        // Narrowing the bottom to 60 pulls the radius down to 60 with it, so the later 80 exceeds
        // the bottom width.
        editor.sbWidthBottom.setProgress(60);
        assertEquals("the radius follows the bottom width down", 60, editor.notchRadiusBottom);
        editor.sbNotchRadiusBottom.setProgress(80);
        assertEquals("beyond the bottom width is ignored", 60, editor.notchRadiusBottom);
    }

    @Test
    @Config(shadows = DeviceWallpaper.class)
    public void backgroundIsAColourTheWallpaperOrACroppedPhotoSavedWithTheTheme() throws Exception {
        // Granted up front for the wallpaper and photo steps below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // An all-green 90x160 image. DeviceWallpaper's getDrawable returns it, so wallpaper mode
        // must paint the preview green.
        Bitmap wallpaper = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        wallpaper.eraseColor(Color.GREEN);
        WallpaperManager.getInstance(context).setBitmap(wallpaper);
        MainSettingActivityEdgeLight editor = openEditor(false);
        editor.imgColorBg.performClick();
        choose(ShadowDialog.getLatestDialog());
        // Mode 0 with a picked colour string other than "#000000"; the preview's centre must be
        // exactly that colour.
        assertEquals(0, My_Shared_Preferences.getInt(My_Shared_Preferences.background, context));
        String colour = My_Shared_Preferences.getString(My_Shared_Preferences.backgroundColor, context);
        assertNotEquals("#000000", colour);
        assertEquals(Color.parseColor(colour), preview(editor, 0.5f));

        // Mode 1 shows the "Add wallpaper" toast and paints the centre green from the device
        // wallpaper.
        editor.imgWallpaperBG.performClick();
        assertEquals(1, My_Shared_Preferences.getInt(My_Shared_Preferences.background, context));
        assertEquals("Add wallpaper", ShadowToast.getTextOfLatestToast());
        assertEquals(Color.GREEN, preview(editor, 0.5f));

        editor.imgPhotoBg.performClick();
        // The photo button starts a chooser whose EXTRA_INTENT is an ACTION_PICK.
        Intent picker = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, ((Intent) picker.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // A 600x600 PNG, red on the left half and blue on the right, so the cropped preview can be
        // checked at a quarter and at three quarters of its width.
        File photo = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap redBlue = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
            redBlue.eraseColor(Color.BLUE);
            Canvas left = new Canvas(redBlue);
            left.clipRect(0, 0, 300, 600);
            left.drawColor(Color.RED);
            redBlue.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returning the file's URI as the pick result opens the crop panel. The cropper loads in
        // the background, so the test waits for a cropped image before confirming.
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(View.VISIBLE, editor.lnCrop.getVisibility());
        Robo.waitUntil(() -> editor.imgCrop.getCroppedImage() != null);
        editor.txtYesCrop.performClick();
        assertTrue("red | blue", reddish(preview(editor, 0.25f)) && Color.blue(preview(editor, 0.75f)) > 200);

        // The crop is saved as a .jpg under the cache directory, with the preview's aspect ratio
        // to within 0.01, and the background mode becomes 2.
        String saved = My_Shared_Preferences.getString(My_Shared_Preferences.backgroundLink, context);
        assertTrue(saved.startsWith(context.getCacheDir().getPath()) && saved.endsWith(".jpg"));
        Bitmap cropped = BitmapFactory.decodeFile(saved);
        assertEquals((double) editor.elvColorLight.getWidth() / editor.elvColorLight.getHeight(),
                (double) cropped.getWidth() / cropped.getHeight(), 0.01);
        assertEquals(2, My_Shared_Preferences.getInt(My_Shared_Preferences.background, context));

        // Apply leads to the save dialog's update and then a name dialog; "Photo" becomes the
        // title used to find the row.
        editor.lnApply.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtUpdate).performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) name.findViewById(R.id.edtFeedback)).setText("Photo");
        name.findViewById(R.id.txtYes).performClick();
        // The Themes table in ThemeDataBase must hold mode 2 and the same cropped file path, so
        // the photo stays with the saved theme.
        Cursor row = new Custom_Themes_Data_Base(context, "ThemeDataBase", null, 1).getReadableDatabase()
                .rawQuery("SELECT checkBackground, linkBg FROM Themes WHERE title = 'Photo'", null);
        assertTrue(row.moveToFirst());
        assertEquals(2, row.getInt(0));
        assertEquals(saved, row.getString(1));

        // The test expects the new theme in the gallery's first row. Its edit button opens the
        // editor on that theme, whose preview must show red on the left again.
        ThemesActivityEdgeLight gallery = ThemeGalleryTest.launchGallery();
        ThemeGalleryTest.row(gallery.rclTheme1, 0).itemView.findViewById(R.id.imgEditTheme).performClick();
        MainSettingActivityEdgeLight reopened = Robolectric.buildActivity(MainSettingActivityEdgeLight.class,
                shadowOf(gallery).getNextStartedActivity()).setup().get();
        assertTrue("reopens on the photo", reddish(preview(reopened, 0.25f)));
    }

    @Test
    public void previewModeMovesTheControlsAwayAndBack() {
        MainSettingActivityEdgeLight editor = openEditor(false);
        // The save dialog's preview choice enters preview mode. 700 ms of looper time lets the
        // panels finish moving before the checks.
        editor.lnApply.performClick();
        Dialog save = ShadowDialog.getLatestDialog();
        save.findViewById(R.id.txtPreviewUpdate).performClick();
        Robo.idle(700);
        assertTrue(editor.checkPreview.isChecked());
        assertEquals(View.INVISIBLE, editor.lnControl.getVisibility());
        assertNotEquals(0f, editor.lnPreview.getTranslationY());
        assertEquals(View.GONE, editor.findViewById(R.id.vB).getVisibility());

        // Unchecking reverses it: the controls are visible again and both panels are back at zero
        // translation.
        editor.checkPreview.setChecked(false);
        Robo.idle(700);
        assertEquals(View.VISIBLE, editor.lnControl.getVisibility());
        assertEquals(0f, editor.lnPreview.getTranslationY(), 0.01);
        assertEquals(0f, editor.lnBottom.getTranslationY(), 0.01);
    }

    @Test
    public void theSwitchesStartTheWallpaperOrTheOverlayExclusivelyAndBackAsksFirst() {
        MainSettingActivityEdgeLight editor = openEditor(false);
        // Size 33 is set before the wallpaper switch. Turning the switch on copies it into
        // finishSize and opens the live-wallpaper chooser for MyWallpaperService.
        editor.sbSize.setProgress(33);
        editor.swEnableWallpaper.setChecked(true);
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(new ComponentName(editor, MyWallpaperService.class),
                chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertEquals(33, My_Shared_Preferences.getInt(My_Shared_Preferences.finishSize, context));

        // Without overlay permission the switch opens the system permission screen. The overlay
        // service, started with "test.action.start", is only checked once the result returns with
        // permission granted.
        ShadowSettings.setCanDrawOverlays(false);
        editor.swEnableOverlayApp.setChecked(true);
        Intent permission = shadowOf(editor).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, permission.getAction());
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(editor).receiveResult(permission, Activity.RESULT_OK, null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(new ComponentName(editor, Wallpaper_Window_Service.class), started.getComponent());
        assertEquals("test.action.start", started.getAction());
        // Starting the overlay unchecks the wallpaper switch and marks the overlay in control.
        // Turning it off stops the service and clears the mark.
        assertFalse(editor.swEnableWallpaper.isChecked());
        assertTrue(My_Shared_Preferences.getBooleanValue(My_Shared_Preferences.controlWindowManager, context));
        editor.swEnableOverlayApp.setChecked(false);
        assertEquals(new ComponentName(editor, Wallpaper_Window_Service.class),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent());
        assertFalse(My_Shared_Preferences.getBooleanValue(My_Shared_Preferences.controlWindowManager, context));
        // Switched back on, now with permission granted, for the next step to turn off.
        editor.swEnableOverlayApp.setChecked(true);

        // Robolectric's ActivityManager lists no running services unless told to. Listing the
        // overlay lets the wallpaper switch find it and stop it, as the next checks show.
        ActivityManager.RunningServiceInfo overlay = new ActivityManager.RunningServiceInfo();
        overlay.service = new ComponentName(context, Wallpaper_Window_Service.class);
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(overlay));
        editor.swEnableWallpaper.setChecked(true);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, shadowOf(editor).getNextStartedActivity().getAction());
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService());
        assertFalse(editor.swEnableOverlayApp.isChecked());
        assertFalse(My_Shared_Preferences.getBooleanValue(My_Shared_Preferences.controlWindowManager, context));

        // Back does not leave at once: it asks with a dialog, and only the dialog's positive
        // button finishes the editor.
        editor.onBackPressed();
        AlertDialog leave = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you Sure you want to leave?", shadowOf(leave).getTitle().toString());
        assertFalse(editor.isFinishing());
        leave.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Robo.idle(100);
        assertTrue(editor.isFinishing());
    }
}
