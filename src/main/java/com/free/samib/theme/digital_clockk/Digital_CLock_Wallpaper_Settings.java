/*
 * Settings screen for the digital clock live wallpaper: each control is filled from
 * digital_clock_Shared_Pref when the screen opens and writes back to it when the user changes it.
 * onCreate sets the layout and loads a native ad into native_frame, then listner() wires every
 * control, then the toolbar is set up. Toggles flip a stored 0/1 int, seek bars save only when the
 * finger is lifted, and the clock color comes from an AmbilWarnaDialog. The apply button shows an
 * interstitial through Ad_class, and its callback opens the system live-wallpaper screen for
 * Digital_Clock_Wallpaper_Service.
 */
package com.free.samib.theme.digital_clockk;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;

import com.free.samib.theme.Ad_class;
import com.free.samib.theme.R;
import com.free.samib.theme.lighting.activities.Edge_Light_Base_Activity;

import yuku.ambilwarna.AmbilWarnaDialog;

public class Digital_CLock_Wallpaper_Settings extends Edge_Light_Base_Activity {

    /**
     * Context passed to every digital_clock_Shared_Pref call; it is null until onCreate assigns
     * it, so listner() and openDialog must not run before that.
     */
    Context globle;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup returns null and
        // the first use throws.
        setContentView(R.layout.activity_digital_clock_settings);


        // Assigned before listner() runs, because listner() reads preferences at once to set up
        // each control.
        globle=Digital_CLock_Wallpaper_Settings.this;
        FrameLayout nativeAdLayout=(FrameLayout)findViewById(R.id.native_frame);
        Ad_class.refreshAd(nativeAdLayout,this);
        listner();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Digital Clock");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The qualified super call runs the inherited back handling from
                // Edge_Light_Base_Activity's chain directly, so the toolbar arrow acts like the
                // system back button.
                Digital_CLock_Wallpaper_Settings.super.onBackPressed();
            }
        });


    }

    /**
     * Binds each control to one preference. The set-up order is read the stored value, show it,
     * then attach the listener, so the initial setChecked and setProgress calls fire no handlers.
     */
    private void listner() {
        SeekBar seekBar=findViewById(R.id.Seek_Clock_Size);
        // Both the bar's upper bound and its starting position come from preferences, so the range
        // can differ between devices.
        seekBar.setMax(digital_clock_Shared_Pref.getclockSizeMax(globle));
        seekBar.setProgress(digital_clock_Shared_Pref.getclockSize(globle));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Per-listener copy of the latest position, starting at 0. onStartTrackingTouch
            // reloads it from the bar, so a touch that ends without any change saves the current
            // value instead of 0.
            int progress=0;
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                progress=i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                progress=seekBar.getProgress();
                // Writes an empty error-level log entry with tag "ddd" on every touch start;
                // nothing else reads it.
                Log.e("ddd","");

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The field holds the bar's value from the touch start, or the last change since.
                digital_clock_Shared_Pref.setclockSize(globle,progress);
            }
        });

        TextView textView=(TextView)findViewById(R.id.Txt_Clock_Color);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes true straight into the dialog constructor's boolean argument; the color
                // swatch below opens the same dialog.
                openDialog(true);
            }
        });


        Button applyWallpaper=(Button)findViewById(R.id.apply_wallpaper);
        applyWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The wallpaper intent starts only from Ad_class's click() callback, so the
                // chooser opens only if Ad_class calls it.
                Ad_class.showInterstitial(Digital_CLock_Wallpaper_Settings.this, new Ad_class.onListener() {
                    @Override
                    public void click() {
                        // ACTION_CHANGE_LIVE_WALLPAPER with EXTRA_LIVE_WALLPAPER_COMPONENT opens
                        // the system preview for this one service rather than the general
                        // wallpaper list.
                        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                new ComponentName(Digital_CLock_Wallpaper_Settings.this, Digital_Clock_Wallpaper_Service.class));
                        startActivity(intent);
                    }
                });
            }
        });
        View selectedColorView=findViewById(R.id.Selected_Color);
        // Shows the stored color when the screen opens; openDialog's onOk repaints this view after
        // each new pick.
        selectedColorView.setBackgroundColor(digital_clock_Shared_Pref.getclockcolor(globle));
        selectedColorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialog(true);
            }
        });

        ToggleButton switch_time_formate=(ToggleButton)findViewById(R.id.Switch_Time_Formate);
        // Stored flags are ints: 0 means off and any other value means on.
        if (digital_clock_Shared_Pref.getformateHr(globle)==0){
            switch_time_formate.setChecked(false);
        }else {
            switch_time_formate.setChecked(true);
        }

        // The handler ignores b and flips whatever is stored. Trace: stored 0, user checks, b is
        // true, the button is already checked, so setChecked(true) changes nothing and fires no
        // second callback, and 1 is stored. Unchecking runs the same path with 1 going to 0.
        switch_time_formate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (digital_clock_Shared_Pref.getformateHr(globle)==0){
                    switch_time_formate.setChecked(true);
                    digital_clock_Shared_Pref.setformateHr(globle,1);
                }else {
                    switch_time_formate.setChecked(false);
                    digital_clock_Shared_Pref.setformateHr(globle,0);
                }
            }
        });

        // Battery flag uses the same read, show, flip-stored-value pattern as the time format
        // toggle.
        ToggleButton switch_battery=(ToggleButton)findViewById(R.id.Switch_Battery);
        if (digital_clock_Shared_Pref.getbattery(globle)==0){
            switch_battery.setChecked(false);
        }else {
            switch_battery.setChecked(true);
        }
        switch_battery.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (digital_clock_Shared_Pref.getbattery(globle)==0){
                    switch_battery.setChecked(true);
                    digital_clock_Shared_Pref.setbattery(globle,1);
                }else {
                    switch_battery.setChecked(false);
                    digital_clock_Shared_Pref.setbattery(globle,0);
                }
            }
        });
        // Day-of-week flag, same 0/1 pattern.
        ToggleButton Switch_Day_Of_Week=(ToggleButton)findViewById(R.id.Switch_Day_Of_Week);
        if (digital_clock_Shared_Pref.getdayOfWeek(globle)==0){
            Switch_Day_Of_Week.setChecked(false);
        }else {
            Switch_Day_Of_Week.setChecked(true);
        }
        Switch_Day_Of_Week.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (digital_clock_Shared_Pref.getdayOfWeek(globle)==0){
                    Switch_Day_Of_Week.setChecked(true);
                    digital_clock_Shared_Pref.setdayOfWeek(globle,1);
                }else {
                    Switch_Day_Of_Week.setChecked(false);
                    digital_clock_Shared_Pref.setdayOfWeek(globle,0);
                }
            }
        });

        // Seconds flag, same 0/1 pattern.
        ToggleButton Switch_Second_Show=(ToggleButton)findViewById(R.id.Switch_Second_Show);
        if (digital_clock_Shared_Pref.getsecondShow(globle)==0){
            Switch_Second_Show.setChecked(false);
        }else {
            Switch_Second_Show.setChecked(true);
        }
        Switch_Second_Show.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (digital_clock_Shared_Pref.getsecondShow(globle)==0){
                    Switch_Second_Show.setChecked(true);
                    digital_clock_Shared_Pref.setsecondShow(globle,1);
                }else {
                    Switch_Second_Show.setChecked(false);
                    digital_clock_Shared_Pref.setsecondShow(globle,0);
                }
            }
        });

        // Date visibility flag, same 0/1 pattern.
        ToggleButton Switch_Date_Show_Or_No=(ToggleButton)findViewById(R.id.Switch_Date_Show_Or_No);
        if (digital_clock_Shared_Pref.getdateShowOrNo(globle)==0){
            Switch_Date_Show_Or_No.setChecked(false);
        }else {
            Switch_Date_Show_Or_No.setChecked(true);
        }
        Switch_Date_Show_Or_No.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (digital_clock_Shared_Pref.getdateShowOrNo(globle)==0){
                    Switch_Date_Show_Or_No.setChecked(true);
                    digital_clock_Shared_Pref.setdateShowOrNo(globle,1);
                }else {
                    Switch_Date_Show_Or_No.setChecked(false);
                    digital_clock_Shared_Pref.setdateShowOrNo(globle,0);
                }
            }
        });

        // Date format is chosen in a separate activity; nothing on this screen reads the result
        // back.
        TextView Txt_Date_Formate=(TextView)findViewById(R.id.Txt_Date_Formate);
        Txt_Date_Formate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(Digital_CLock_Wallpaper_Settings.this,Digital_Clock_Date_Formate.class);
                startActivity(intent);
            }
        });

        TextView Txt_Font=(TextView)findViewById(R.id.Txt_Font);
        Txt_Font.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Font choice is handled the same way, in Digital_Clock_Fonts.
                Intent intent=new Intent(Digital_CLock_Wallpaper_Settings.this,Digital_Clock_Fonts.class);
                startActivity(intent);
            }
        });
        // Stroke style flag, same 0/1 pattern.
        ToggleButton Switch_Style_Stroke=(ToggleButton)findViewById(R.id.Switch_Style_Stroke);
        if (digital_clock_Shared_Pref.getstyleStroke(globle)==0){
            Switch_Style_Stroke.setChecked(false);
        }else {
            Switch_Style_Stroke.setChecked(true);
        }
        Switch_Style_Stroke.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (digital_clock_Shared_Pref.getstyleStroke(globle)==0){
                    Switch_Style_Stroke.setChecked(true);
                    digital_clock_Shared_Pref.setstyleStroke(globle,1);
                }else {
                    Switch_Style_Stroke.setChecked(false);
                    digital_clock_Shared_Pref.setstyleStroke(globle,0);
                }
            }
        });

        // Neon flag, same 0/1 pattern; its speed bar follows.
        ToggleButton Switch_Neon=(ToggleButton)findViewById(R.id.Switch_Neon);
        if (digital_clock_Shared_Pref.getneon(globle)==0){
            Switch_Neon.setChecked(false);
        }else {
            Switch_Neon.setChecked(true);
        }
        Switch_Neon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (digital_clock_Shared_Pref.getneon(globle)==0){
                    Switch_Neon.setChecked(true);
                    digital_clock_Shared_Pref.setneon(globle,1);
                }else {
                    Switch_Neon.setChecked(false);
                    digital_clock_Shared_Pref.setneon(globle,0);
                }
            }
        });

        SeekBar Seek_Neon_Speed=(SeekBar) findViewById(R.id.Seek_Neon_Speed);
        // Fixed range 0–900, unlike the clock size bar whose maximum is stored; a stored speed
        // above 900 shows as full.
        Seek_Neon_Speed.setMax(900);
        Seek_Neon_Speed.setProgress(digital_clock_Shared_Pref.getneonSpeed(globle));
        Seek_Neon_Speed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progress=0;
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                progress=i;

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                progress=seekBar.getProgress();
                Log.e("ddd","");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Saves the raw bar position, 0–900, with no scaling.
                digital_clock_Shared_Pref.setneonSpeed(globle,progress);
            }
        });



        // Clock shadow flag, same 0/1 pattern.
        ToggleButton Switch_Clock_Shadow=(ToggleButton)findViewById(R.id.Switch_Clock_Shadow);
        if (digital_clock_Shared_Pref.getclockShadow(globle)==0){
            Switch_Clock_Shadow.setChecked(false);
        }else {
            Switch_Clock_Shadow.setChecked(true);
        }
        Switch_Clock_Shadow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (digital_clock_Shared_Pref.getclockShadow(globle)==0){
                    Switch_Clock_Shadow.setChecked(true);
                    digital_clock_Shared_Pref.setclockShadow(globle,1);
                }else {
                    Switch_Clock_Shadow.setChecked(false);
                    digital_clock_Shared_Pref.setclockShadow(globle,0);
                }
            }
        });

        // Background shadow color flag, same 0/1 pattern; the opacity bar below has its own
        // preference.
        ToggleButton Switch_Back_Shadow_Color=(ToggleButton)findViewById(R.id.Switch_Back_Shadow_Color);
        if (digital_clock_Shared_Pref.getbackgroundShadowColor(globle)==0){
            Switch_Back_Shadow_Color.setChecked(false);
        }else {
            Switch_Back_Shadow_Color.setChecked(true);
        }
        Switch_Back_Shadow_Color.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (digital_clock_Shared_Pref.getbackgroundShadowColor(globle)==0){
                    Switch_Back_Shadow_Color.setChecked(true);
                    digital_clock_Shared_Pref.setbackgroundShadowColor(globle,1);
                }else {
                    Switch_Back_Shadow_Color.setChecked(false);
                    digital_clock_Shared_Pref.setbackgroundShadowColor(globle,0);

                }
            }
        });

        SeekBar Seek_Back_Color_Oppacity=(SeekBar)findViewById(R.id.Seek_Back_Color_Oppacity);

        // Opacity is kept as the raw position, 0–150.
        Seek_Back_Color_Oppacity.setMax(150);
        Seek_Back_Color_Oppacity.setProgress(digital_clock_Shared_Pref.getbackgroundShadowColorOppacity(globle));
        Seek_Back_Color_Oppacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progress=0;
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
             progress=i;


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                progress=seekBar.getProgress();
                Log.e("ddd","");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Saves only on release, so dragging writes to preferences just once.
                digital_clock_Shared_Pref.setbackgroundShadowColorOppacity(globle,progress);

            }
        });

        SeekBar Seek_Horizontal_Space=(SeekBar)findViewById(R.id.Seek_Horizontal_Space);
        // Integer arithmetic: a stored width of 1080 gives 1080/4 = 270, then 540; a width of 1081
        // also gives 540, since the division drops the remainder first.
        Seek_Horizontal_Space.setMax((digital_clock_Shared_Pref.getwidth(globle)/4)*2);
        // The stored value is cast to int, which drops any fraction before it is shown.
        Seek_Horizontal_Space.setProgress((int) digital_clock_Shared_Pref.gethorizontal(globle));
        Seek_Horizontal_Space.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progress=0;
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
progress=i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                progress=seekBar.getProgress();
                Log.e("ddd","");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Saves the int position; it goes back through sethorizontal and is read again
                // through gethorizontal next time.
                digital_clock_Shared_Pref.sethorizontal(globle,progress);

            }
        });

        SeekBar Seek_Vertical_Space=(SeekBar)findViewById(R.id.Seek_Vertical_Space);
        // Double arithmetic, then truncated: a height of 1920 gives 600 × 2 = 1200; a height of
        // 2340 gives 731.25 × 2 = 1462.5, which becomes 1462.
        Seek_Vertical_Space.setMax((int) ((digital_clock_Shared_Pref.getheight(globle)/3.2)*2));
        Seek_Vertical_Space.setProgress((int) digital_clock_Shared_Pref.getvertical(globle));
        Seek_Vertical_Space.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progress=0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                progress=i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                progress=seekBar.getProgress();
                Log.e("ddd","");

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                digital_clock_Shared_Pref.setvertical(globle,progress);
            }
        });
    }

    /**
     * Opens the color picker starting from the stored clock color. onOk repaints the swatch and
     * saves the color, while cancel only shows a toast and saves nothing.
     */
    public void openDialog(boolean b) {
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, digital_clock_Shared_Pref.getclockcolor(globle),b, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
                Toast.makeText(getApplicationContext(), "Action canceled!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                // The swatch is looked up again here rather than captured, so the callback depends
                // only on the activity's current layout.
                View selectedColorView=findViewById(R.id.Selected_Color);
                selectedColorView.setBackgroundColor(color);
                digital_clock_Shared_Pref.setclockcolor(globle,color);
            }
        });
        dialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, including when this screen starts the wallpaper preview or the date
        // format and font activities.
        Ad_class.loadAd(this);
    }

}
