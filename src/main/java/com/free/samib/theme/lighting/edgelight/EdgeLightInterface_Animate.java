/*
 * Holds all edge-light settings and turns them into a Path and a SweepGradient. The change methods
 * that affect geometry or colours call update, which rebuilds both, while changeSpeed,
 * changeRotate, changeShape and setBitmap only store values. onLayout must run before anything is
 * drawn: until it sets a positive width and height, onDraw paints only the background. Each onDraw
 * call advances the rotation angle by speed and turns the gradient's local matrix, so nothing is
 * rebuilt per frame.
 */
package com.free.samib.theme.lighting.edgelight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.SweepGradient;

/**
 * Draws the edge light: a border along the edges of a w x h surface, stroke changeSize wide,
 * with its own top and bottom corner radii, coloured by a sweep gradient of the changeColor
 * colours that turns by changeSpeed degrees a frame. The top edge dips round a centred notch or
 * U/V infinity cut-out, and changeHole adds an outline round a camera hole. "line" strokes the
 * border; any other shape stamps its bitmap along it (named shapes take the gradient's colours,
 * emoji keep their own). An optional background bitmap is drawn underneath.
 */
public class EdgeLightInterface_Animate {
    /**
     * Stroke paint for the "line" shape; update gives it the gradient and a width of size.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * No shader, so the background and the stamped bitmaps are drawn with their own pixels.
     */
    private final Paint plainPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * With SRC_IN, drawPaint keeps the gradient only where stamps have already been drawn, taking
     * their alpha.
     */
    private final Paint tintPaint = new Paint();
    private final Path path = new Path();
    private final Matrix rotation = new Matrix();
    private final RectF bounds = new RectF();
    private int width, height;
    private int[] colors = {Color.RED, Color.BLUE, Color.MAGENTA, Color.CYAN, Color.YELLOW, Color.GREEN, Color.RED};
    private SweepGradient gradient;
    /**
     * Default speed is 5 degrees a frame; at the service's 30 ms delay a full turn takes 72
     * frames, a little over 2 s.
     */
    private int speed = 5, size = 20, radiusTop, radiusBottom;
    private boolean rotate = true;
    private float angle;
    private String shape = "line";
    private Bitmap shapeBitmap;
    private boolean notch;
    private int notchTop, notchBottom, notchHeight, notchRadiusTop, notchRadiusBottom;
    private String infinity = "No";
    private int infinityWidth, infinityHeight, infinityRadiusTop, infinityRadiusBottom;
    private String hole = "No";
    private int holeX, holeY, holeRadiusX, holeRadiusY, holeCorner;
    private Bitmap background;

    public EdgeLightInterface_Animate(Context context) {
        paint.setStyle(Paint.Style.STROKE);
        tintPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    public void onLayout(int width, int height) {
        this.width = width;
        this.height = height;
        bounds.set(0, 0, width, height);
        update();
    }

    public void onDraw(Canvas canvas) {
        if (background != null) {
            canvas.drawBitmap(background, null, bounds, plainPaint);
        }
        // This also keeps a null gradient out of the code below: a positive width exists only
        // after onLayout, which has run update.
        if (width <= 0 || height <= 0) {
            return;
        }
        if (rotate) {
            // The modulo keeps a positive angle under 360: 355 + 10 gives 5.
            angle = (angle + speed) % 360;
        }
        // Turning the shader's local matrix round the centre spins the colours while the path
        // stays where it is.
        rotation.setRotate(angle, width / 2f, height / 2f);
        gradient.setLocalMatrix(rotation);
        if (shape.equals("line") || shapeBitmap == null) {
            canvas.drawPath(path, paint);
        } else {
            stamp(canvas);
        }
    }

    /**
     * Stamps the shape bitmap every size pixels along each contour of the border and the hole;
     * named shapes are then filled with the gradient, emoji keep their own colours.
     */
    private void stamp(Canvas canvas) {
        // With size 0 or less, the loop below would never advance d.
        if (size <= 0) {
            return;
        }
        // The offscreen layer confines the SRC_IN tint to the stamps drawn into it, leaving the
        // background beneath untouched.
        int layer = canvas.saveLayer(0, 0, width, height, null);
        float[] pos = new float[2];
        RectF dst = new RectF();
        PathMeasure measure = new PathMeasure(path, false);
        do {
            // A contour 1000 px long with size 20 gets stamps at 0, 20, ..., 980: fifty in all.
            for (float d = 0; d < measure.getLength(); d += size) {
                measure.getPosTan(d, pos, null);
                dst.set(pos[0] - size / 2f, pos[1] - size / 2f, pos[0] + size / 2f, pos[1] + size / 2f);
                canvas.drawBitmap(shapeBitmap, null, dst, plainPaint);
            }
        } while (measure.nextContour());
        if (!shape.startsWith("emoji")) {
            canvas.drawPaint(tintPaint);
        }
        canvas.restoreToCount(layer);
    }

    public void changeColor(int[] colors) {
        this.colors = colors;
        update();
    }

    public void changeSpeed(int speed) {
        this.speed = speed;
    }

    public void changeSize(int size) {
        this.size = size;
        update();
    }

    public void changeRadius(int radiusTop, int radiusBottom) {
        this.radiusTop = radiusTop;
        this.radiusBottom = radiusBottom;
        update();
    }

    public void changeRotate(boolean rotate) {
        this.rotate = rotate;
    }

    public void changeShape(String shape, Bitmap bitmap) {
        this.shape = shape;
        shapeBitmap = bitmap;
    }

    public void changeNotch(boolean notch, int topWidth, int bottomWidth, int height, int radiusTop, int radiusBottom) {
        this.notch = notch;
        notchTop = topWidth;
        notchBottom = bottomWidth;
        notchHeight = height;
        notchRadiusTop = radiusTop;
        notchRadiusBottom = radiusBottom;
        update();
    }

    public void changeInfinity(String shape, int width, int height, int radiusTop, int radiusBottom) {
        infinity = shape;
        infinityWidth = width;
        infinityHeight = height;
        infinityRadiusTop = radiusTop;
        infinityRadiusBottom = radiusBottom;
        update();
    }

    public void changeHole(String shape, int x, int y, int radiusX, int radiusY, int corner) {
        hole = shape;
        holeX = x;
        holeY = y;
        holeRadiusX = radiusX;
        holeRadiusY = radiusY;
        holeCorner = corner;
        update();
    }

    public void setBitmap(Bitmap bitmap) {
        background = bitmap;
    }

    /** Rebuilds the gradient and the border path after any change of size or shape. */
    private void update() {
        gradient = new SweepGradient(width / 2f, height / 2f, colors, null);
        paint.setShader(gradient);
        tintPaint.setShader(gradient);
        paint.setStrokeWidth(size);
        path.reset();
        if (width <= 0 || height <= 0) {
            return;
        }
        // Insetting by half the stroke keeps the whole stroke inside the surface.
        float inset = size / 2f;
        float left = inset, top = inset, right = width - inset, bottom = height - inset;
        // Radii are clamped to half the shorter inner side: on 1080 x 2340 with size 20 the inner
        // box is 1060 x 2320, so a top radius of 600 becomes 530.
        float maxRadius = Math.max(0, Math.min(right - left, bottom - top) / 2);
        float rt = Math.min(Math.max(radiusTop, 0), maxRadius);
        float rb = Math.min(Math.max(radiusBottom, 0), maxRadius);
        float cx = width / 2f;

        path.moveTo(left, top + rt);
        path.arcTo(left, top, left + 2 * rt, top + 2 * rt, 180, 90, false);
        // Half the length of the straight top edge between the corner arcs; cut-out half-widths
        // are capped by it so the cut-out never runs into the arcs.
        float half = Math.max(0, (right - left) / 2 - rt);
        if (notch) {
            // The bottom half-width is capped by the top one, so the notch never widens downward:
            // notchTop 300 and notchBottom 400 give 150 for both.
            float tw = Math.min(notchTop / 2f, half), bw = Math.min(notchBottom / 2f, tw);
            cutOut(new float[]{cx - tw, cx - bw, cx + bw, cx + tw}, new float[]{top, top + notchHeight, top + notchHeight, top},
                    new float[]{notchRadiusTop, notchRadiusBottom, notchRadiusBottom, notchRadiusTop}, left + rt, right - rt, top);
        } else if ("infilityU".equals(infinity)) {
            float iw = Math.min(infinityWidth / 2f, half);
            // The U's bottom corners take iw as radius, which cutOut caps at half the shorter
            // neighbouring segment: with iw 50 and depth 80 the sides are 80 and the bottom 100,
            // so r becomes 40.
            cutOut(new float[]{cx - iw, cx - iw, cx + iw, cx + iw}, new float[]{top, top + infinityHeight, top + infinityHeight, top},
                    new float[]{infinityRadiusTop, iw, iw, infinityRadiusTop}, left + rt, right - rt, top);
        } else if ("infilityV".equals(infinity)) {
            float iw = Math.min(infinityWidth / 2f, half);
            cutOut(new float[]{cx - iw, cx, cx + iw}, new float[]{top, top + infinityHeight, top},
                    new float[]{infinityRadiusTop, infinityRadiusBottom, infinityRadiusTop}, left + rt, right - rt, top);
        }
        path.lineTo(right - rt, top);
        path.arcTo(right - 2 * rt, top, right, top + 2 * rt, 270, 90, false);
        path.lineTo(right, bottom - rb);
        path.arcTo(right - 2 * rb, bottom - 2 * rb, right, bottom, 0, 90, false);
        path.lineTo(left + rb, bottom);
        path.arcTo(left, bottom - 2 * rb, left + 2 * rb, bottom, 90, 90, false);
        path.close();

        // The hole is a separate closed contour; only "circle" and "round" draw one, and the
        // circle uses radiusX alone.
        if ("circle".equals(hole)) {
            path.addCircle(holeX, holeY, Math.max(holeRadiusX, 0), Path.Direction.CW);
        } else if ("round".equals(hole)) {
            path.addRoundRect(new RectF(holeX - holeRadiusX, holeY - holeRadiusY, holeX + holeRadiusX, holeY + holeRadiusY),
                    holeCorner, holeCorner, Path.Direction.CW);
        }
    }

    /**
     * Continues the top edge through the cut-out's corners (xs, ys), each rounded by its radius,
     * kept within half of the segments beside it. from and to are where the straight top edge
     * starts and ends.
     */
    private void cutOut(float[] xs, float[] ys, float[] radii, float from, float to, float top) {
        // For each corner: a straight line to the point r before it, then a quadratic curve with
        // the corner as control point to the point r after it.
        int n = xs.length;
        for (int i = 0; i < n; i++) {
            float px = i == 0 ? from : xs[i - 1], py = i == 0 ? top : ys[i - 1];
            float nx = i == n - 1 ? to : xs[i + 1], ny = i == n - 1 ? top : ys[i + 1];
            float in = (float) Math.hypot(xs[i] - px, ys[i] - py), out = (float) Math.hypot(nx - xs[i], ny - ys[i]);
            // Example: segments of 80 in and 100 out with a radius of 60 give r = min(60, 40) =
            // 40.
            float r = Math.max(0, Math.min(radii[i], Math.min(in, out) / 2));
            float tin = in > 0 ? r / in : 0, tout = out > 0 ? r / out : 0;
            path.lineTo(xs[i] + (px - xs[i]) * tin, ys[i] + (py - ys[i]) * tin);
            path.quadTo(xs[i], ys[i], xs[i] + (nx - xs[i]) * tout, ys[i] + (ny - ys[i]) * tout);
        }
    }
}
