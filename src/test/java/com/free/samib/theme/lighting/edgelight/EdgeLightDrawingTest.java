/*
 * Drives one EdgeLightInterface_Animate, laid out at 200 by 400, through its setters and reads
 * pixels from frames drawn into fresh bitmaps. The constructor gives each test a 10-pixel,
 * square-cornered, all-red border. Each test then changes settings on that instance in sequence,
 * so every assertion depends on the calls before it in the same method. A point 5 pixels in from
 * an edge lies inside the border, while an untouched pixel reads 0 (transparent).
 */
package com.free.samib.theme.lighting.edgelight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import com.free.samib.theme.R;
import com.free.samib.theme.lighting.Listener.Listener_Change_Wallpaper;
import com.free.samib.theme.lighting.ultis.Constants;
import com.free.samib.theme.lighting.ultis.My_Shared_Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The drawing behind every preview, the live wallpaper and the overlay. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EdgeLightDrawingTest {
    private static final int W = 200, H = 400;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new test instance for each test method, so settings changed in one test never
     * carry into another.
     */
    private final EdgeLightInterface_Animate animate = new EdgeLightInterface_Animate(context);

    public EdgeLightDrawingTest() {
        animate.onLayout(W, H);
        animate.changeSize(10);
        // Zero radius keeps the corners square, which is why the corner point (3, 3) is expected
        // to be lit.
        animate.changeRadius(0, 0);
        animate.changeColor(new int[]{Color.RED, Color.RED, Color.RED, Color.RED, Color.RED, Color.RED, Color.RED});
    }

    /**
     * Draws a new frame into its own transparent bitmap. The animation moves between onDraw calls,
     * so two calls in a row can differ at the same pixel.
     */
    static Bitmap frame(EdgeLightInterface_Animate animate) {
        Bitmap bitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        animate.onDraw(new Canvas(bitmap));
        return bitmap;
    }

    static boolean lit(Bitmap frame, int x, int y) {
        return Color.alpha(frame.getPixel(x, y)) > 128;
    }

    @Test
    public void aFrameDrawsTheBorderInTheGivenColoursAlongTheEdgesOnlyAndMovesFrameToFrame() {
        Bitmap frame = frame(animate);
        // The points sit 5 pixels in from the left, right, top and bottom edges, plus one corner
        // point, so all fall inside the 10-pixel border.
        for (int[] p : new int[][]{{5, 200}, {195, 200}, {100, 5}, {100, 395}, {3, 3}}) {
            assertEquals(Color.RED, frame.getPixel(p[0], p[1]));
        }
        assertEquals(0, frame.getPixel(100, 200));
        assertEquals(0, frame.getPixel(20, 20));

        animate.changeColor(new int[]{Color.RED, Color.BLUE, Color.RED, Color.BLUE, Color.RED, Color.BLUE, Color.RED});
        // With red and blue alternating and a nonzero speed, (5, 200) changes from one frame to
        // the next. After changeRotate(false), two frames read the same there.
        animate.changeSpeed(30);
        int before = frame(animate).getPixel(5, 200);
        assertNotEquals(before, frame(animate).getPixel(5, 200));
        animate.changeRotate(false);
        int still = frame(animate).getPixel(5, 200);
        assertEquals(still, frame(animate).getPixel(5, 200));
    }

    @Test
    public void theTopEdgeFollowsTheNotchAndTheInfinityCutOutAndTheHoleIsOutlined() {
        // With the notch on, the top edge at x = 100 stays empty. The border is lit at y = 65
        // below that point and at x = 30 beside it, so it runs around the cut-out, and y = 30 lies
        // inside the cut-out.
        animate.changeNotch(true, 120, 80, 60, 0, 0);
        Bitmap notch = frame(animate);
        assertEquals(0, notch.getPixel(100, 5));
        assertEquals(Color.RED, notch.getPixel(100, 65));
        assertEquals(Color.RED, notch.getPixel(30, 5));
        assertEquals(0, notch.getPixel(100, 30));

        animate.changeNotch(false, 120, 80, 60, 0, 0);
        animate.changeInfinity("infilityV", 100, 50, 0, 0);
        Bitmap infinity = frame(animate);
        assertEquals(0, infinity.getPixel(100, 5));
        // The V cut-out moves the border down to y = 53 at the centre and through (75, 30) on its
        // slope.
        assertEquals(Color.RED, infinity.getPixel(100, 53));
        assertEquals(Color.RED, infinity.getPixel(75, 30));
        assertEquals(0, infinity.getPixel(100, 30));

        animate.changeInfinity("No", 100, 50, 0, 0);
        // (80, 150), 20 pixels right of (60, 150), is on the outline, while (60, 150) itself and
        // the centre stay empty.
        animate.changeHole("circle", 60, 150, 20, 20, 0);
        Bitmap hole = frame(animate);
        assertEquals(Color.RED, hole.getPixel(100, 5));
        assertEquals(Color.RED, hole.getPixel(80, 150));
        assertEquals(0, hole.getPixel(60, 150));
        assertEquals(0, hole.getPixel(100, 150));
    }

    @Test
    public void everySliderValueDrawsIncludingZeroAndShapesAreStampedAlongTheBorder() {
        // This part checks only that drawing does not throw: first with zero size, radii, cut-outs
        // and hole, then with values far beyond the 200 by 400 view.
        animate.changeSize(0);
        animate.changeRadius(0, 0);
        for (String cut : new String[]{"infilityU", "infilityV"}) {
            animate.changeInfinity(cut, 0, 0, 0, 0);
            frame(animate);
        }
        animate.changeNotch(true, 0, 0, 0, 0, 0);
        animate.changeHole("round", 0, 0, 0, 0, 0);
        animate.changeShape("heart", BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_love));
        frame(animate);
        animate.changeRadius(1000, 1000);
        animate.changeNotch(true, 1000, 1000, 1000, 1000, 1000);
        frame(animate);

        animate.changeNotch(false, 0, 0, 0, 0, 0);
        animate.changeHole("No", 0, 0, 0, 0, 0);
        animate.changeRadius(0, 0);
        animate.changeSize(20);
        // With the notch and hole cleared and size 20, the heart lights (10, 12) near the left
        // edge, while the centre stays empty.
        Bitmap hearts = frame(animate);
        assertEquals(Color.RED, hearts.getPixel(10, 12));
        assertEquals(0, hearts.getPixel(100, 200));
    }

    @Test
    public void theListenerHandsTheWorkingSetInDemoModeAndTheAppliedSetOtherwise() {
        // The working set is green and 30 wide, and the applied set is blue and 4 wide, so both
        // colour and width show which set was loaded.
        String[] working = {My_Shared_Preferences.color1, My_Shared_Preferences.color2, My_Shared_Preferences.color3,
                My_Shared_Preferences.color4, My_Shared_Preferences.color5, My_Shared_Preferences.color6};
        String[] applied = {My_Shared_Preferences.finishColor1, My_Shared_Preferences.finishColor2, My_Shared_Preferences.finishColor3,
                My_Shared_Preferences.finishColor4, My_Shared_Preferences.finishColor5, My_Shared_Preferences.finishColor6};
        for (int i = 0; i < 6; i++) {
            My_Shared_Preferences.setString(context, working[i], "#00FF00");
            My_Shared_Preferences.setString(context, applied[i], "#0000FF");
        }
        My_Shared_Preferences.setInt(My_Shared_Preferences.size, 30, context);
        My_Shared_Preferences.setInt(My_Shared_Preferences.finishSize, 4, context);
        My_Shared_Preferences.setString(context, My_Shared_Preferences.shape, "line");
        My_Shared_Preferences.setString(context, My_Shared_Preferences.finishShape, "line");
        Listener_Change_Wallpaper listener = new Listener_Change_Wallpaper(animate, context, W, H);

        // The demo action loads the working set, so (25, 200) falls inside a 30-pixel border.
        listener.lisenerChangeColor(Constants.actionDemoLiveWallpaper);
        listener.lisenerChangeBorder(Constants.actionDemoLiveWallpaper);
        Bitmap demo = frame(animate);
        assertEquals(Color.GREEN, demo.getPixel(25, 200));

        // "finish" loads the applied set: (2, 200) lies inside the 4-pixel border, and (25, 200)
        // now falls outside it.
        listener.lisenerChangeColor("finish");
        listener.lisenerChangeBorder("finish");
        Bitmap live = frame(animate);
        assertEquals(Color.BLUE, live.getPixel(2, 200));
        assertEquals(0, live.getPixel(25, 200));
    }
}
