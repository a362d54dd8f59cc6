/*
 * Drives the digital clock wallpaper engine and its settings, date-format and font screens under
 * Robolectric: values are set through digital_clock_Shared_Pref and the outcome is checked. Engine
 * tests draw a frame into a TextCanvas, which records each string in drawing order, so entry 0 is
 * the time and entry 1 the line beneath it. Screen tests build the activity, act on its views and
 * read the stored value back. Expected strings are built with SimpleDateFormat from the clock at
 * the moment of checking.
 */
package com.free.samib.theme.digital_clockk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.BatteryManager;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.free.samib.theme.R;
import com.free.samib.theme.Robo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The clock wallpaper, its settings, the date format and the font lists. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DigitalClockTest {
    /**
     * The Robolectric application. Preferences written through it start empty in each test, and
     * the colour-dialog test depends on that.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** A canvas that draws into a bitmap and keeps every text it is given. */
    static class TextCanvas extends Canvas {
        /**
         * Filled in drawing order, so index 0 is the first text the engine draws.
         */
        final List<String> texts = new ArrayList<>();

        TextCanvas() {
            super(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
        }

        /**
         * Records each text and then still draws it, so the engine renders as it would on a plain
         * Canvas.
         */
        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
            super.drawText(text, x, y, paint);
        }
    }

    private List<String> frame() {
        TextCanvas canvas = new TextCanvas();
        // A new engine for each frame reads the settings as they stand now. Height 1280 is passed
        // before width 720, matching the 720x1280 bitmap.
        new Digital_Clock_Wallpaper_Engine(context).draw(canvas, 1280, 720, 0);
        return canvas.texts;
    }

    /**
     * Formatted in the default locale and time zone at the moment of the call.
     */
    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    @Test
    public void theWallpaperDrawsTheTimeInTheStoredColourAndFont() {
        // With neon and shadow set to 0, the count below looks only for the exact stored colour,
        // with no blended pixels allowed.
        digital_clock_Shared_Pref.setclockcolor(context, 0xFF00FF00);
        digital_clock_Shared_Pref.setfont(context, 4);
        digital_clock_Shared_Pref.setneon(context, 0);
        digital_clock_Shared_Pref.setclockShadow(context, 0);
        Bitmap surface = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        // Read before the draw, so that if the minute turns during the test the first text may
        // match either this reading or a later one.
        String before = now("hh:mm");
        new Digital_Clock_Wallpaper_Engine(context).draw(new Canvas(surface), 1280, 720, 0);

        int green = 0;
        // Every second row and column is sampled: a quarter of 921,600 pixels, 230,400 in all, of
        // which more than 200 must be green.
        for (int y = 0; y < surface.getHeight(); y += 2) {
            for (int x = 0; x < surface.getWidth(); x += 2) {
                if (surface.getPixel(x, y) == 0xFF00FF00) {
                    green++;
                }
            }
        }
        assertTrue(green > 200);
        // Pixel (5,5) lies away from the digits and must be opaque black, the frame's background.
        assertEquals(0xFF000000, surface.getPixel(5, 5));
        List<String> texts = frame();
        assertTrue(texts.get(0).equals(before) || texts.get(0).equals(now("hh:mm")));

        // After a draw on a 20x20 surface, decoding ic_dot for 10x10 is expected to use a sample
        // size of 2, which BitmapFactory reads as half the width and half the height.
        Digital_Clock_Wallpaper_Engine small = new Digital_Clock_Wallpaper_Engine(context);
        small.draw(new Canvas(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)), 20, 20, 0);
        small.getScaledImage(R.drawable.ic_dot, false, 10, 10);
        assertEquals("a 48px image on a 20px surface halves", 2, small.mOptions.inSampleSize);
    }

    @Test
    public void hoursSecondsDayBatteryAndDateFollowTheirSettings() {
        // 0 means 12-hour time: the AM/PM marker appears as a text of its own.
        digital_clock_Shared_Pref.setformateHr(context, 0);
        List<String> twelve = frame();
        assertTrue(twelve.contains(now("a")));
        // 1 means 24-hour time: the first text is HH:mm and no marker is drawn.
        digital_clock_Shared_Pref.setformateHr(context, 1);
        List<String> twentyFour = frame();
        assertTrue(twentyFour.get(0).equals(now("HH:mm")));
        assertFalse(twentyFour.contains(now("a")));

        // Before any date format is set, the date line is expected as "d MMM yyyy"; index 8 then
        // gives "yyyy-MM-dd".
        assertTrue(frame().contains(now("d MMM yyyy")));
        digital_clock_Shared_Pref.setdateFormate(context, 8);
        assertTrue(frame().contains(now("yyyy-MM-dd")));
        // With date, seconds, battery and weekday all at 0, only the time is drawn. Turning on
        // seconds alone adds one text, and the weekday alone becomes the second text.
        digital_clock_Shared_Pref.setdateShowOrNo(context, 0);
        digital_clock_Shared_Pref.setsecondShow(context, 0);
        digital_clock_Shared_Pref.setbattery(context, 0);
        digital_clock_Shared_Pref.setdayOfWeek(context, 0);
        assertEquals(1, frame().size());

        digital_clock_Shared_Pref.setsecondShow(context, 1);
        assertEquals(2, frame().size());
        digital_clock_Shared_Pref.setsecondShow(context, 0);
        digital_clock_Shared_Pref.setdayOfWeek(context, 1);
        assertEquals(now("EEEE"), frame().get(1));

        // The level arrives as a sticky broadcast sent before the engine exists. The first draw is
        // discarded and the main looper is run, and only the draw after that is expected to show
        // 57.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 57));
        Digital_Clock_Wallpaper_Engine engine = new Digital_Clock_Wallpaper_Engine(context);
        digital_clock_Shared_Pref.setbattery(context, 1);
        engine.draw(new TextCanvas(), 1280, 720, 0);
        Robo.idle(50);
        TextCanvas both = new TextCanvas();
        engine.draw(both, 1280, 720, 0);
        // Weekday and battery share one text joined by five spaces; without the weekday the text
        // is just "57%".
        assertEquals(now("EEEE") + "     57%", both.texts.get(1));
        digital_clock_Shared_Pref.setdayOfWeek(context, 0);
        TextCanvas battery = new TextCanvas();
        engine.draw(battery, 1280, 720, 0);
        assertEquals("57%", battery.texts.get(1));
    }

    @Test
    public void settingsLoadTheStoredValuesStoreChangesAndApplyOpensTheChooser() {
        // Stored before the activity is built so its controls start from them: 1 checks the
        // time-format toggle, battery 0 leaves its switch unchecked, and 150 sets the size bar.
        digital_clock_Shared_Pref.setformateHr(context, 1);
        digital_clock_Shared_Pref.setclockSize(context, 150);
        digital_clock_Shared_Pref.setbattery(context, 0);
        Digital_CLock_Wallpaper_Settings settings = Robolectric.buildActivity(Digital_CLock_Wallpaper_Settings.class).setup().get();
        assertTrue(((ToggleButton) settings.findViewById(R.id.Switch_Time_Formate)).isChecked());
        assertFalse(((ToggleButton) settings.findViewById(R.id.Switch_Battery)).isChecked());
        SeekBar clockSize = settings.findViewById(R.id.Seek_Clock_Size);
        assertEquals(150, clockSize.getProgress());
        // The listener is called directly through the shadow, with no progress change between
        // start and stop.
        shadowOf(clockSize).getOnSeekBarChangeListener().onStartTrackingTouch(clockSize);
        shadowOf(clockSize).getOnSeekBarChangeListener().onStopTrackingTouch(clockSize);
        assertEquals("a tap without a drag keeps the shown size", 150, digital_clock_Shared_Pref.getclockSize(context));

        // Seconds start switched on, so one click unchecks the toggle and stores 0. A click on the
        // time format stores 0, turning 24-hour time into 12-hour.
        ToggleButton seconds = settings.findViewById(R.id.Switch_Second_Show);
        seconds.performClick();
        assertFalse(seconds.isChecked());
        assertEquals(0, digital_clock_Shared_Pref.getsecondShow(context));
        settings.findViewById(R.id.Switch_Time_Formate).performClick();
        assertEquals(0, digital_clock_Shared_Pref.getformateHr(context));

        // Here the bar moves between start and stop, and 300 is expected in the stored neon speed
        // afterwards.
        SeekBar neonSpeed = settings.findViewById(R.id.Seek_Neon_Speed);
        shadowOf(neonSpeed).getOnSeekBarChangeListener().onStartTrackingTouch(neonSpeed);
        neonSpeed.setProgress(300);
        shadowOf(neonSpeed).getOnSeekBarChangeListener().onStopTrackingTouch(neonSpeed);
        assertEquals(300, digital_clock_Shared_Pref.getneonSpeed(context));

        // Apply opens the system live-wallpaper chooser with this app's clock service given as the
        // component extra.
        settings.findViewById(R.id.apply_wallpaper).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(new ComponentName(settings, Digital_Clock_Wallpaper_Service.class),
                chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    public void theColourDialogStoresOnOkAndKeepsTheColourOnCancel() {
        Digital_CLock_Wallpaper_Settings settings = Robolectric.buildActivity(Digital_CLock_Wallpaper_Settings.class).setup().get();
        // Cancel must show the toast and leave no "clockcolor" key at all in the preferences file
        // named after the package.
        settings.findViewById(R.id.Txt_Clock_Color).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Robo.idle(50);
        assertEquals("Action canceled!", ShadowToast.getTextOfLatestToast());
        assertFalse(context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).contains("clockcolor"));

        // The swatch opens the same kind of dialog; OK stores a colour, and the swatch is
        // repainted with exactly the stored value.
        settings.findViewById(R.id.Selected_Color).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Robo.idle(50);
        assertTrue(context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).contains("clockcolor"));
        assertEquals(digital_clock_Shared_Pref.getclockcolor(context),
                ((ColorDrawable) settings.findViewById(R.id.Selected_Color).getBackground()).getColor());
    }

    @Test
    public void theDateFormatListShowsTodayInEachPatternAndATapStoresIt() {
        Digital_Clock_Date_Formate screen = Robolectric.buildActivity(Digital_Clock_Date_Formate.class).setup().get();
        ListView list = screen.findViewById(R.id.list);
        // There is one row for each entry in dateFormats, and row 5 shows today in "dd-MM-yyyy".
        assertEquals(digital_clock_Shared_Pref.dateFormats.length, list.getAdapter().getCount());
        TextView row = list.getAdapter().getView(5, null, list).findViewById(R.id.textView);
        assertEquals(now("dd-MM-yyyy"), row.getText().toString());

        // A tap stores the row's index, 5, and closes the screen.
        shadowOf(list).performItemClick(5);
        assertEquals(5, digital_clock_Shared_Pref.getdateFormate(context));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theFontListPreviewsEachFontAndATapStoresIt() {
        Digital_Clock_Fonts screen = Robolectric.buildActivity(Digital_Clock_Fonts.class).setup().get();
        ListView list = screen.findViewById(R.id.list);
        // Row 10 is labelled "Clock Style 11", one more than its index, followed by the current
        // 12-hour time. Its typeface must differ from row 0's.
        assertEquals(digital_clock_Shared_Pref.font.length, list.getAdapter().getCount());
        TextView first = list.getAdapter().getView(0, null, list).findViewById(R.id.textView);
        TextView last = list.getAdapter().getView(10, null, list).findViewById(R.id.textView);
        assertEquals("Clock Style 11 :-  " + now("hh:mm"), last.getText().toString());
        assertNotEquals(first.getTypeface(), last.getTypeface());

        // A tap stores index 10 as the font and closes the screen.
        shadowOf(list).performItemClick(10);
        assertEquals(10, digital_clock_Shared_Pref.getfont(context));
        assertTrue(screen.isFinishing());
    }
}
