/*
 * Paints one frame of the digital clock wallpaper from the settings kept in
 * digital_clock_Shared_Pref, and can decode scaled background bitmaps. The service calls draw on
 * every tick. Each call rebuilds the Paint, reads the preferences again, shifts the canvas, fills
 * the background and draws the time, then the optional seconds, weekday, battery level and date
 * around a centre point. The battery text comes from batLevel, which the constructor fills from
 * the sticky battery intent and mBatInfoReceiver later refreshes. draw writes mWidth and mHeight
 * and getScaledImage reads them, so scaling depends on a frame having been drawn first.
 */
package com.free.samib.theme.digital_clockk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Digital_Clock_Wallpaper_Engine {

    float clockSize;
    Context context;
    float stroke=2.0f;
    /**
     * Shared by getScaledImage and getBitmapUsingPreviousSettings. The second decode uses the
     * inSampleSize that the first one left here.
     */
    protected BitmapFactory.Options mOptions;
    private int mWidth;
    private int mHeight;
    /**
     * Switches between 0 and 1 on each frame drawn while neon is on.
     */
    int neon;
    Paint paint;
    String batLevel;


    public Digital_Clock_Wallpaper_Engine(Context context) {
        this.context = context;
        mOptions = new BitmapFactory.Options();
        // The sticky battery intent gives the level for the first frame, before any delivery.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // The level is kept as text. With no sticky intent it stays empty, and the battery text
        // then shows just "%".
        batLevel = battery == null ? "" : String.valueOf(battery.getIntExtra("level", 0));
    }

    public void draw(Canvas canvas, int w, int h, long elapsedMillis)
    {
        // The service passes the surface height as w and the width as h. So mWidth ends up as half
        // the surface width and mHeight as half its height, which is the point the text is centred
        // on.
        mWidth=h/2;
        mHeight=w/2;
        paint=new Paint();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setAntiAlias(true);


        // The typeface is loaded from assets again on every frame, using the index saved by the
        // fonts screen.
        paint.setTypeface(Typeface.createFromAsset(context.getAssets(),digital_clock_Shared_Pref.font[digital_clock_Shared_Pref.getfont(context)]));

        if(digital_clock_Shared_Pref.getstyleStroke(context)==1){
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
        }
        if( digital_clock_Shared_Pref.getneon(context)==1){
            // the glow is drawn only every other frame, which makes it flicker
            if (neon==0){
                paint.setShadowLayer(8.0f, 0.0f, 0.0f, digital_clock_Shared_Pref.getclockcolor(context));
                neon=1;
            }
            else {
                neon=0;
            }
        }
        else{
            if( digital_clock_Shared_Pref.getclockShadow(context)==1) {
                paint.setShadowLayer(8.0f, 0.0f, 0.0f, digital_clock_Shared_Pref.getclockcolor(context));
            }
        }
        // Example: a saved width of 1080 and a clock size of 50 give 1080/10 + 50 = 158 px for the
        // main digits. The seconds and AM/PM then use 158/6 ≈ 26 px, and the day, battery and date
        // use 158/4 = 39.5 px.
        clockSize = (digital_clock_Shared_Pref.getwidth(context)/10)+digital_clock_Shared_Pref.getclockSize(context);
        paint.setColor(digital_clock_Shared_Pref.getclockcolor(context));
        // Moves the origin left by a quarter of the saved width and up by the saved height divided
        // by 3.2, then adds the saved horizontal and vertical offsets to place the clock.
        canvas.translate(-(digital_clock_Shared_Pref.getwidth(context)/4)+digital_clock_Shared_Pref.gethorizontal(context), -(float)(digital_clock_Shared_Pref.getheight(context)/3.2)+digital_clock_Shared_Pref.getvertical(context));
        if(digital_clock_Shared_Pref.getbackgroundShadowColor(context)==0) {
            canvas.drawColor(Color.BLACK);
        }else{
            canvas.drawColor(Color.BLACK);
            // Tints the black fill with the clock colour's RGB, using the saved opacity as alpha.
            // For colour 0xFF00FF00 and opacity 80, this gives argb(80, 0, 255, 0).
            canvas.drawColor(Color.argb(digital_clock_Shared_Pref.getbackgroundShadowColorOppacity(context), (digital_clock_Shared_Pref.getclockcolor(context) >> 16) & 0xFF, (digital_clock_Shared_Pref.getclockcolor(context) >> 8) & 0xFF, (digital_clock_Shared_Pref.getclockcolor(context) >> 0) & 0xFF));
        }

        if(digital_clock_Shared_Pref.getformateHr(context)==0){
            paint.setTextSize(clockSize);
            Paint mViewPaint=new Paint();
            // The copy gets twice the stroke width, so the main digits get a thicker outline in
            // stroke mode while paint keeps the normal width for the smaller text.
            mViewPaint.set(paint);
            mViewPaint.setStrokeWidth(stroke*2);
            canvas.drawText(getData("hh:mm"),mWidth,mHeight,mViewPaint);
            paint.setTextSize(clockSize/6);
            // AM/PM sits 1.4 clock sizes to the right of the centre, on the same baseline. With
            // clockSize 158, that is 221.2 px.
            canvas.drawText(getData("a"),mWidth+(float)(clockSize*1.4),mHeight,paint);
        }else{
            paint.setTextSize(clockSize);
            Paint mViewPaint=new Paint();
            mViewPaint.set(paint);
            mViewPaint.setStrokeWidth(stroke*2);
            canvas.drawText(getData("HH:mm"),mWidth,mHeight,mViewPaint);
        }

        if(digital_clock_Shared_Pref.getsecondShow(context)==1) {
            paint.setTextSize(clockSize/6);
            // Seconds use the same x offset but sit clockSize/1.8 higher, above the AM/PM marker.
            canvas.drawText(getData("ss"),mWidth+(float)(clockSize*1.4),(float)(mHeight-(clockSize/1.8)),paint);
        }



        if(digital_clock_Shared_Pref.getdayOfWeek(context)==1 && digital_clock_Shared_Pref.getbattery(context)==1){
            // Registering again on each frame gets the sticky battery intent delivered, and the
            // receiver unregisters itself after updating batLevel. The value drawn here therefore
            // comes from an earlier delivery.
            context.registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            paint.setTextSize(clockSize/4);
            // The weekday and battery line sits one full clockSize above the centre.
            canvas.drawText(getData("EEEE")+"     "+batLevel+"%",mWidth,(mHeight-(clockSize/1)),paint);
        }else if(digital_clock_Shared_Pref.getdayOfWeek(context)==1 && digital_clock_Shared_Pref.getbattery(context)==0){
            paint.setTextSize(clockSize/4);
            canvas.drawText(getData("EEEE"),mWidth,(mHeight-(clockSize/1)),paint);
        }
        else if(digital_clock_Shared_Pref.getdayOfWeek(context)==0 && digital_clock_Shared_Pref.getbattery(context)==1){
            context.registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            paint.setTextSize(clockSize/4);
            canvas.drawText(batLevel+"%",mWidth,(mHeight-(clockSize/1)),paint);
        }

        if(digital_clock_Shared_Pref.getdateShowOrNo(context)==1) {
            paint.setTextSize(clockSize/4);
            // The saved date-format index selects the pattern from dateFormats. The date is drawn
            // clockSize/2.3 below the centre.
            canvas.drawText(getData(digital_clock_Shared_Pref.dateFormats[digital_clock_Shared_Pref.getdateFormate(context)]),mWidth,(float)(mHeight+(clockSize/2.3)),paint);
        }
    }



    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context arg0, Intent intent) {
            // A missing level extra reads as 0.
            int level = intent.getIntExtra("level", 0);
            batLevel=String.valueOf(level);
            context.unregisterReceiver(this);
        }
    };

    private String getData(String s){
        return new SimpleDateFormat(s).format(Calendar.getInstance().getTime());
    }

    /**
     * The first decode only measures the image. inSampleSize is then set from that size; for
     * example, an outHeight of 3840 with mHeight 960 gives round(3840 / (960 * 2)) = 2.
     */
    public Bitmap getScaledImage(int res, boolean landscape,
                                 int parallaxWidth,int parallaxHeight) {

        // With inTargetDensity 0 and inScaled false, no density scaling is applied, so outWidth
        // and outHeight are the image's own pixel size.
        mOptions.inTargetDensity = 0;
        mOptions.inScaled = false;
        mOptions.inSampleSize = 1;
        // Bounds-only decode: src is null here, and only outWidth and outHeight are filled in.
        mOptions.inJustDecodeBounds = true;

        Bitmap src = BitmapFactory.decodeResource(context.getResources(), res, mOptions);

        if (landscape) { // landscape
            // mWidth * 2 is the full surface width from the last draw. Images that are not wider
            // than that keep inSampleSize 1.
            if(mOptions.outWidth > mWidth * 2) {
                mOptions.inSampleSize = Math.round((float)mOptions.outWidth / ((float)mWidth * 2));
            }
        } else { // portrait
            if(mOptions.outHeight > mHeight * 2) {
                mOptions.inSampleSize = Math.round((float)mOptions.outHeight / ((float)mHeight * 2));
            }
        }
        src = getBitmapUsingPreviousSettings(res,parallaxWidth,parallaxHeight);
        return src;
    }

    public Bitmap getBitmapUsingPreviousSettings(int res,int parallaxWidth,int parallaxHeight) {
        mOptions.inJustDecodeBounds = false;
        Bitmap src = BitmapFactory.decodeResource(context.getResources(), res, mOptions);

        // Scales to the requested parallax size without filtering, whatever size the sampled
        // decode produced.
        return Bitmap.createScaledBitmap(src,parallaxWidth,parallaxHeight,false);
    }
}
