/*
 * Robolectric tests that attach one adapter at a time to a RecyclerView in a bare activity and
 * check its rows. The template test checks that Template_Color_Adapter highlights the tapped title
 * in red, turns the rest white, and reports the tapped position through its callback. The
 * wallpaper test writes a real PNG, waits for Wallpaper_Adapter to show the thumbnail, and checks
 * that a tap opens Full_Wallpaper_Activity with the file path, which then displays it.
 */
package com.free.samib.theme.lighting.adapters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.free.samib.theme.Robo;
import com.free.samib.theme.lighting.activities.Full_Wallpaper_Activity;
import com.free.samib.theme.lighting.models.Template_Color;
import com.free.samib.theme.lighting.models.Wallpaper_Model_Class;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/** The template list and the wallpaper list. */
@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {
    /**
     * JUnit creates a new test instance per test method, so each test gets its own resumed
     * activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * The layout manager is set before the adapter, and the list is set as content so that layout
     * runs; the 100 ms idle lets view holders exist before findViewHolderForAdapterPosition is
     * called.
     */
    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        Robo.idle(100);
        return list;
    }

    @Test
    public void aTappedTemplateTurnsItsTitleRedAndReportsItsPosition() {
        int[] colors = {Color.RED, Color.BLUE, Color.GREEN, Color.CYAN, Color.YELLOW, Color.MAGENTA, Color.RED};
        ArrayList<Template_Color> templates = new ArrayList<>(Arrays.asList(
                new Template_Color("Neon", 5, 20, 30, colors), new Template_Color("Ice", 3, 10, 0, colors)));
        // A one-element array lets the callback lambda store the position, since lambdas cannot
        // assign a local variable.
        int[] reported = {-1};
        RecyclerView list = show(new Template_Color_Adapter(templates, position -> reported[0] = position));
        Template_Color_Adapter.GetViewHolder first = (Template_Color_Adapter.GetViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("Neon", first.txtTitle.getText().toString());
        // Before any tap the first template's title is already red.
        assertEquals(Color.RED, first.txtTitle.getCurrentTextColor());

        ((Template_Color_Adapter.GetViewHolder) list.findViewHolderForAdapterPosition(1)).edgeLightView.performClick();
        Robo.idle(100);
        assertEquals(1, reported[0]);
        // After tapping row 1, red moves to row 1's title and row 0 turns white, so only one title
        // is red at a time.
        assertEquals(Color.RED, ((Template_Color_Adapter.GetViewHolder) list.findViewHolderForAdapterPosition(1)).txtTitle.getCurrentTextColor());
        assertEquals(Color.WHITE, ((Template_Color_Adapter.GetViewHolder) list.findViewHolderForAdapterPosition(0)).txtTitle.getCurrentTextColor());
    }

    @Test
    public void aTappedWallpaperOpensFullScreen() throws Exception {
        // Writes a 90x160 PNG to the cache directory so the adapter has a real file to load.
        File image = new File(activity.getCacheDir(), "wall.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView list = show(new Wallpaper_Adapter(new ArrayList<>(Arrays.asList(new Wallpaper_Model_Class(image.getPath()))), activity));
        ImageView thumbnail = ((Wallpaper_Adapter.ViewHolder) list.findViewHolderForAdapterPosition(0)).wallView;
        // The thumbnail's drawable is not set right after layout, so the test waits for it before
        // tapping.
        Robo.waitUntil(() -> thumbnail.getDrawable() != null);

        thumbnail.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Full_Wallpaper_Activity.class.getName(), open.getComponent().getClassName());
        // The path travels in the "value" extra, and Full_Wallpaper_Activity reads it from there.
        assertEquals(image.getPath(), open.getStringExtra("value"));
        Full_Wallpaper_Activity full = Robolectric.buildActivity(Full_Wallpaper_Activity.class, open).setup().get();
        // The first child of the content view is the ImageView; the test passes once it shows a
        // drawable and would hang or fail if the image never loads.
        ImageView shown = (ImageView) ((android.view.ViewGroup) full.findViewById(android.R.id.content)).getChildAt(0);
        Robo.waitUntil(() -> shown.getDrawable() != null);
    }
}
