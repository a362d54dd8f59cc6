/*
 * Edits one edge-light theme on screen. It loads a Theme from the launching intent, copies each
 * value into working keys of My_Shared_Preferences and into an Edge_Light_View preview, then keeps
 * both in step as the toggles, seek bars, color picker, type icons and background pickers change.
 * The cutout, border, color and type handlers also broadcast Constants.actionChangeWindow with a
 * "ControlWindow" extra of "Border", "Notch", "Color" or "All" while the controlWindowManager key
 * is true, so a running Wallpaper_Window_Service can redraw. The notch, hole and infinity cutouts
 * are kept mutually exclusive by their toggles, and so are the overlay window and the live
 * wallpaper. Applying copies the working keys into the finish keys, saves the theme with an SQL
 * UPDATE or INSERT, and then either opens the system live wallpaper chooser for MyWallpaperService
 * or leaves through onBackPressed.
 */
package com.free.samib.theme.lighting.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.free.samib.theme.Ad_class;
import com.free.samib.theme.R;
import com.free.samib.theme.lighting.Listener.LisenerGetPostion;
import com.free.samib.theme.lighting.adapters.Emoji_Adapter;
import com.free.samib.theme.lighting.database.Custom_Themes_Data_Base;
import com.free.samib.theme.lighting.llivewallpaper.MyWallpaperService;
import com.free.samib.theme.lighting.models.Theme;
import com.free.samib.theme.lighting.ultis.Constants;
import com.free.samib.theme.lighting.ultis.My_Shared_Preferences;
import com.free.samib.theme.lighting.views.Edge_Light_View;
import com.free.samib.theme.lighting.views.Square_Image_View;
import com.free.samib.theme.lighting.windowmanager.Wallpaper_Window_Service;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.ColorPickerDialog;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

public class MainSettingActivityEdgeLight extends Edge_Light_Base_Activity {

    /**
     * Request codes for the overlay permission screen, the image picker and the storage permission
     * request. onActivityResult and onRequestPermissionsResult tell the answers apart by these
     * values, so the three must stay distinct.
     */
    private static final int ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE = 5469, PICK_IMAGE = 1234, STORAGE_PERMISSION = 56789;
    /**
     * Becomes true once a theme is saved or the leave dialog is confirmed. onBackPressed then
     * finishes at once instead of showing dialogBack.
     */
    boolean checkBack = false;
    CheckBox checkCircle, checkInfinityU, checkInfinityV, checkPreview, checkRound;
    /**
     * Theme colors from the loaded Theme. Entries 0 to 5 back the six swatches and the six color
     * keys, and the whole array is handed to the preview after every pick.
     */
    int[] colorArray;
    LinearLayout lnApply, lnBack, lnBottom, lnControl, lnControlHole, lnControlInfinity, lnControlNotch, lnCrop, lnHole, lnInfinity, lnNotch, lnPreview, lnRound;
    ProgressBar progressBarAdsPreview;
    RecyclerView rclEmoji;
    SeekBar sbCenterX, sbCenterY, sbHeightNotch, sbHoleCorner, sbHoleRadius, sbHoleRadiusY, sbInfinityHeight, sbInfinityRadius,
            sbInfinityRadiusB, sbInfinityWidth, sbNotchRadiusBottom, sbNotchRadiusTop, sbRadiusBottom, sbRadiusTop, sbSize, sbSpeed, sbWidthBottom,
            sbWidthTop;
    ToggleButton swEnableOverlayApp, swEnableWallpaper, swHole, swInfinity, swNotch;
    TextView txtApply, txtCorner, txtInfinityRadiusB, txtMoreType, txtNoCrop, txtRadiusX, txtYesCrop;
    /**
     * active holds the "update" intent extra and picks the update or create path. checkColor names
     * the target of the next color pick: "color1" to "color6" for a swatch, or "colorBG" for the
     * background.
     */
    String active = "", checkColor = "";
    /**
     * checkBottom is set when the top-width bar moves the bottom width, and it locks the
     * bottom-width bar until that bar reaches the stored bottom width. checkExit stays true unless
     * the screen is left through onBackPressed, and onStop sends the live wallpaper "run" only
     * while it is true.
     */
    boolean checkBottom = false, checkExit = true;
    /**
     * Background mode, mirrored in the background key: 0 for a solid color set by pickColor, 1 for
     * the wallpaper option, 2 for a photo set by the photo button and the crop step.
     */
    int checkBackground;
    boolean checkNotch = false;
    /**
     * True while the controls are hidden for preview. lnApply clicks are ignored while it is set.
     */
    boolean checkPreviewMode = false;
    /**
     * checkSwitchWallpaper lets the wallpaper toggle's listener open the live wallpaper chooser.
     * checkSetupLiveWallpaper clears it for one programmatic check, and the listener sets it back,
     * so resuming while this app's wallpaper is active does not reopen the chooser.
     */
    boolean checkRadiusBottom = false, checkSwitchWallpaper = true;
    /**
     * Working copy of the theme's numeric settings. getData loads them, the seek bar listeners
     * change them, and updateDatabase and addTheme write them. speed holds half of the speed bar's
     * progress.
     */
    int cornerBottom, cornerTop, holeCorner, holeRadius, holeRadiusY, holeX, holeY, infinityHeight, infinityWidth,
            infinityBottom, infinityTop, notchBottom, notchHeight, notchRadiusBottom, notchRadiusTop, notchTop, size, speed, themeId;
    /**
     * holeShape is "No", "circle" or "round". infinityShape is "No", "infilityU" or "infilityV".
     * type is a built-in name or "emoji" plus a grid index.
     */
    String holeShape, infinityShape, type;
    ColorPickerDialog.Builder builderColor;
    /**
     * Helper for the Themes table, created in init. Its queryData receives the UPDATE and INSERT
     * strings built in updateDatabase and addTheme.
     */
    Custom_Themes_Data_Base customThemesDataBaseDvineTechnologies;
    AlertDialog.Builder dialogBack;
    Dialog dialogTheme;
    Dialog dialogUpdate;
    EditText edtTheme;
    Edge_Light_View elvColorLight;
    Emoji_Adapter emoji;
    int height = 0;
    Handler handler;
    ArrayList<String> listEmoji;
    ProgressDialog simpleProgressBar;
    BottomSheetDialog sheetDialogEmoji;
    NestedScrollView svControl;
    TextView txtDismissUpdate, txtPreviewUpdate, txtTitleTheme, txtTitleUpdate, txtUpdate;
    int width = 0;
    int navigation = 0, statusBar = 0;
    Square_Image_View imgColor1, imgColor2, imgColor3, imgColor4, imgColor5, imgColor6;
    Button txtCancelTheme, txtCreateTheme;
    /**
     * linkBG is the background image link or path. colorBg is a color string whose first character
     * is cut off before saving; pickColor sets it with a leading "#". nameTheme is the title:
     * taken from the Theme on update, or from the name dialog on create.
     */
    String linkBG, colorBg, nameTheme = "";
    CropImageView imgCrop;
    ImageView imgColorBg, imgPhotoBg, imgTypeDot, imgTypeHeart, imgTypeLine, imgTypeMoon, imgTypeSnow, imgTypeSun, imgWallpaperBG;

    /**
     * Builds the screen in a fixed order: find every view, load the theme into them, create the
     * dialogs, attach the listeners, and finally build the emoji sheet and fill it from the
     * assets.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edge_light_settings);

        final FrameLayout nativeAdContainer = (FrameLayout) findViewById(R.id.native_frame);
        Ad_class.refreshAd(nativeAdContainer, this);

        simpleProgressBar = new ProgressDialog(this);

        // Every view is found before getData runs, because getData calls the init methods, and
        // those set text, checks, visibility and progress on these views.
        checkCircle = (CheckBox) findViewById(R.id.checkCircle);
        checkInfinityU = (CheckBox) findViewById(R.id.checkInfilityU);
        checkInfinityV = (CheckBox) findViewById(R.id.checkInfilityV);
        checkPreview = (CheckBox) findViewById(R.id.checkPreview);
        checkRound = (CheckBox) findViewById(R.id.checkRound);
        elvColorLight = (Edge_Light_View) findViewById(R.id.elvColorLight);
        imgColor1 = (Square_Image_View) findViewById(R.id.imgColor1);
        imgColor2 = (Square_Image_View) findViewById(R.id.imgColor2);
        imgColor3 = (Square_Image_View) findViewById(R.id.imgColor3);
        imgColor4 = (Square_Image_View) findViewById(R.id.imgColor4);
        imgColor5 = (Square_Image_View) findViewById(R.id.imgColor5);
        imgColor6 = (Square_Image_View) findViewById(R.id.imgColor6);
        imgColorBg = (ImageView) findViewById(R.id.imgColorBg);
        imgCrop = (CropImageView) findViewById(R.id.imgCrop);
        imgPhotoBg = (ImageView) findViewById(R.id.imgPhotoBg);
        imgTypeDot = (ImageView) findViewById(R.id.imgTypeDot);
        imgTypeHeart = (ImageView) findViewById(R.id.imgTypeHeart);
        imgTypeLine = (ImageView) findViewById(R.id.imgTypeLine);
        imgTypeMoon = (ImageView) findViewById(R.id.imgTypeMoon);
        imgTypeSnow = (ImageView) findViewById(R.id.imgTypeSnow);
        imgTypeSun = (ImageView) findViewById(R.id.imgTypeSun);
        imgWallpaperBG = (ImageView) findViewById(R.id.imgWallpaperBG);
        lnApply = (LinearLayout) findViewById(R.id.lnApply);
        lnBack = (LinearLayout) findViewById(R.id.lnBack);
        lnBottom = (LinearLayout) findViewById(R.id.lnBottom);
        lnControl = (LinearLayout) findViewById(R.id.lnControl);
        lnControlHole = (LinearLayout) findViewById(R.id.lnControlHole);
        lnControlInfinity = (LinearLayout) findViewById(R.id.lnControlInfility);
        lnControlNotch = (LinearLayout) findViewById(R.id.lnControlNotch);
        lnCrop = (LinearLayout) findViewById(R.id.lnCrop);
        lnHole = (LinearLayout) findViewById(R.id.lnHole);
        lnInfinity = (LinearLayout) findViewById(R.id.lnInfility);
        lnNotch = (LinearLayout) findViewById(R.id.lnNotch);
        lnPreview = (LinearLayout) findViewById(R.id.lnPreview);
        lnRound = (LinearLayout) findViewById(R.id.lnRound);
        progressBarAdsPreview = (ProgressBar) findViewById(R.id.progress_bar_ads_preview);
        sbCenterX = (SeekBar) findViewById(R.id.sbCenterX);
        sbCenterY = (SeekBar) findViewById(R.id.sbCenterY);
        sbHeightNotch = (SeekBar) findViewById(R.id.sbHeightNotch);
        sbHoleCorner = (SeekBar) findViewById(R.id.sbHoleCorner);
        sbHoleRadius = (SeekBar) findViewById(R.id.sbHoleRadius);
        sbHoleRadiusY = (SeekBar) findViewById(R.id.sbHoleRadiusY);
        sbInfinityHeight = (SeekBar) findViewById(R.id.sbInfilityHeight);
        sbInfinityRadius = (SeekBar) findViewById(R.id.sbInfilityRadius);
        sbInfinityRadiusB = (SeekBar) findViewById(R.id.sbInfilityRadiusB);
        sbInfinityWidth = (SeekBar) findViewById(R.id.sbInfilityWidth);
        sbNotchRadiusBottom = (SeekBar) findViewById(R.id.sbNotchRadiusBottom);
        sbNotchRadiusTop = (SeekBar) findViewById(R.id.sbNotchRadiusTop);
        sbRadiusBottom = (SeekBar) findViewById(R.id.sbRadiusBottom);
        sbRadiusTop = (SeekBar) findViewById(R.id.sbRadiusTop);
        sbSize = (SeekBar) findViewById(R.id.sbSize);
        sbSpeed = (SeekBar) findViewById(R.id.sbSpeed);
        sbWidthBottom = (SeekBar) findViewById(R.id.sbWidthBottom);
        sbWidthTop = (SeekBar) findViewById(R.id.sbWidthTop);
        svControl = (NestedScrollView) findViewById(R.id.svControl);
        swEnableOverlayApp = (ToggleButton) findViewById(R.id.swEnableOverlayApp);
        swEnableWallpaper = (ToggleButton) findViewById(R.id.swEnableWallpaper);
        swHole = (ToggleButton) findViewById(R.id.swHole);
        swInfinity = (ToggleButton) findViewById(R.id.swInfility);
        swNotch = (ToggleButton) findViewById(R.id.swNotch);
        txtApply = (TextView) findViewById(R.id.txtApply);
        txtCorner = (TextView) findViewById(R.id.txtCorner);
        txtInfinityRadiusB = (TextView) findViewById(R.id.txtInfilityRadiusB);
        txtMoreType = (TextView) findViewById(R.id.txtMoreType);
        txtNoCrop = (TextView) findViewById(R.id.txtNoCrop);
        txtRadiusX = (TextView) findViewById(R.id.txtRadiusX);
        txtYesCrop = (TextView) findViewById(R.id.txtYesCrop);

        // The order matters. getData pushes the theme into the views while no listener is attached
        // yet, so its setChecked and setProgress calls do not run the handlers below and write
        // nothing back to the preferences. init then opens the database, the setup calls build the
        // three dialogs, and only then do the event methods attach the listeners.
        getData();
        init();
        setupDialogBack();
        setupDialogUpdate();
        setupDialog();
        eventClick();
        eventSeekbarNotch();
        eventSeekbarHole();
        eventSeekbarInfinity();
        eventSeekbarBorder();
        eventClickColor();
        eventChooseType();
        eventBackground();

        // The emoji sheet is built after eventChooseType has attached the type icon listeners.
        // Those listeners read the emoji field only when clicked, and by then it has been set
        // here.
        sheetDialogEmoji = new BottomSheetDialog(this);
        sheetDialogEmoji.setContentView(R.layout.bottom_sheet_emoji);
        rclEmoji = (RecyclerView) sheetDialogEmoji.findViewById(R.id.rclEmoji);
        listEmoji = new ArrayList<>();
        // The adapter starts with an empty list; readAllAssetImage later builds a new list and
        // passes it through changeList. A picked position becomes the type string, so position 3
        // gives "emoji3", which initType applies and saves.
        emoji = new Emoji_Adapter(listEmoji, MainSettingActivityEdgeLight.this, new LisenerGetPostion() {
            @Override
            public void getPosition(int i) {
                type = "emoji" + i;
                initType();
            }
        });
        // The emoji grid shows six cells per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6);
        rclEmoji.setLayoutManager(gridLayoutManager);
        rclEmoji.setAdapter(emoji);
        readAllAssetImage();
    }

    /**
     * Sets the immersive flags again on every start, so they hold each time the activity comes
     * back to the foreground.
     */
    @Override
    public void onStart() {
        super.onStart();
        fullScreen();
    }


    private void fullScreen() {
        // IMMERSIVE_STICKY with HIDE_NAVIGATION hides the navigation bar; a swipe from the edge
        // shows it for a moment, and it hides again without the flags being cleared.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * Reads the Theme from the intent, copies every value into a field, then seeds the working
     * preference keys and pushes the values into the views and preview through startApp and the
     * init methods.
     */
    private void getData() {

        Intent intentData = getIntent();
        // The theme arrives as a Serializable "theme" inside a "bundle" extra. A separate "update"
        // string extra marks that an existing row is being edited.
        Bundle bundleIn = intentData.getBundleExtra("bundle");
        Theme myObjData = null;

        if (bundleIn != null) {

            myObjData = (Theme) bundleIn.getSerializable("theme");

            active = intentData.getStringExtra("update");

            // Any value other than "update", including a missing extra, takes the create path and
            // labels the button as create. Only the update path keeps the stored title in
            // nameTheme; on the create path nameTheme stays empty until the name dialog fills it.
            if (active == null || !active.equals("update")) {
                txtApply.setText(getResources().getString(R.string.text_create));

            } else {
                txtApply.setText(getResources().getString(R.string.text_update));
                nameTheme = myObjData.getTitle();
            }

            // themeId is the row that updateDatabase matches in its WHERE clause.
            themeId = myObjData.getId();

        }

        // Each theme value is copied into a field. The fields are the state that the listeners
        // change and that the two save methods write.
        checkNotch = myObjData.isNotchCheck();
        notchTop = myObjData.getNotchTop();
        notchBottom = myObjData.getNotchBottom();
        notchRadiusTop = myObjData.getNotchRadiusTop();
        notchRadiusBottom = myObjData.getNotchRadiusBottom();
        notchHeight = myObjData.getNotchHeight();

        holeShape = myObjData.getHoleShape();
        holeX = myObjData.getHoleX();
        holeY = myObjData.getHoleY();
        holeRadius = myObjData.getHoleRadiusX();
        holeRadiusY = myObjData.getHoleRadiusY();
        holeCorner = myObjData.getHoleCorner();

        infinityShape = myObjData.getInfinityShape();
        infinityWidth = myObjData.getInfinityWidth();
        infinityHeight = myObjData.getInfinityHeight();
        infinityTop = myObjData.getInfinityRadiusTop();
        infinityBottom = myObjData.getInfinityRadiusBottom();

        size = myObjData.getSize();
        speed = myObjData.getSpeed();
        cornerTop = myObjData.getCornerTop();
        cornerBottom = myObjData.getCornerBottom();
        colorArray = myObjData.getColor();
        type = myObjData.getShape();


        // The background mode, color and image link are carried into startApp, which writes them
        // to the background keys.
        checkBackground = myObjData.getCheckBackground();
        colorBg = myObjData.getColorBg();
        linkBG = myObjData.getLinkBg();

        // startApp runs first, writing the working keys from these fields. The init calls after it
        // set the views and the preview; of them, only initColor and initType write keys, for the
        // colors and the shape.
        startApp();
        initColor();
        initType();
        initNotch();
        initHole();
        initInfinity();
        initBorder();

    }

    /**
     * Paints the six swatches and writes the six color keys from colorArray, then sends the array
     * to the preview.
     */
    private void initColor() {
        // The swatches always start with these fixed colors, whatever the theme holds. A swatch
        // shows the theme's own color only after the user picks a new one for it.
        imgColor1.setBackgroundColor(Color.YELLOW);
        imgColor2.setBackgroundColor(Color.GRAY);
        imgColor3.setBackgroundColor(Color.GREEN);
        imgColor4.setBackgroundColor(Color.RED);
        imgColor5.setBackgroundColor(Color.WHITE);
        imgColor6.setBackgroundColor(Color.BLUE);

        // Each color key gets "#" plus six hex digits from convertIntToString, so the alpha byte
        // is dropped. An entry of 0x80112233 is stored as "#112233".
        My_Shared_Preferences.setString(this, My_Shared_Preferences.color1, convertIntToString(colorArray[0]));
        My_Shared_Preferences.setString(this, My_Shared_Preferences.color2, convertIntToString(colorArray[1]));
        My_Shared_Preferences.setString(this, My_Shared_Preferences.color3, convertIntToString(colorArray[2]));
        My_Shared_Preferences.setString(this, My_Shared_Preferences.color4, convertIntToString(colorArray[3]));
        My_Shared_Preferences.setString(this, My_Shared_Preferences.color5, convertIntToString(colorArray[4]));
        My_Shared_Preferences.setString(this, My_Shared_Preferences.color6, convertIntToString(colorArray[5]));

        // The preview receives the whole array, including any entries past index 5.
        elvColorLight.changeColor(colorArray);

    }

    /**
     * Loads the size, speed and corner bars from the fields and draws the border in the preview.
     */
    private void initBorder() {
        // These progress values are set while no listener is attached, so nothing is written back
        // to the preferences.
        sbSize.setProgress(size);
        // The speed bar holds twice the speed, the inverse of the halving in its listener. A speed
        // of 5 shows as progress 10.
        sbSpeed.setProgress(speed * 2);
        sbRadiusTop.setProgress(cornerTop);
        sbRadiusBottom.setProgress(cornerBottom);

        elvColorLight.changeSize(size);
        elvColorLight.changeSpeed(speed);
        elvColorLight.changeBorder(cornerTop, cornerBottom);

    }

    /**
     * Applies type to the preview and saves it under the shape key. While the overlay window is in
     * control, it also asks the window to redraw the border. Runs on every built-in type or emoji
     * pick.
     */
    public void initType() {

        chooseType(type);
        elvColorLight.changeType(type);

        My_Shared_Preferences.setString(this, My_Shared_Preferences.shape, type);
        if (My_Shared_Preferences.getBooleanValue(My_Shared_Preferences.controlWindowManager, this)) {
            Intent intent = new Intent(Constants.actionChangeWindow);
            intent.putExtra("ControlWindow", "Border");
            sendBroadcast(intent);
        }
    }

    /**
     * Gives all six built-in type icons the same tint. The type passed in does not change which
     * icon is tinted.
     */
    private void chooseType(String type2) {
        this.imgTypeLine.setColorFilter(Color.parseColor("#7100ec"));
        this.imgTypeHeart.setColorFilter(Color.parseColor("#7100ec"));
        this.imgTypeDot.setColorFilter(Color.parseColor("#7100ec"));
        this.imgTypeSun.setColorFilter(Color.parseColor("#7100ec"));
        this.imgTypeMoon.setColorFilter(Color.parseColor("#7100ec"));
        this.imgTypeSnow.setColorFilter(Color.parseColor("#7100ec"));
    }

    /**
     * Sets the notch toggle, the bar ranges and the bar positions from the loaded values, then
     * draws the notch in the preview.
     */
    private void initNotch() {
        this.swNotch.setChecked(this.checkNotch);
        this.lnControlNotch.setVisibility(View.VISIBLE);

        DisplayMetrics dp = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dp);
        // Each notch width bar can go up to half the screen width minus 200 pixels. On a screen
        // 1080 pixels wide that is 540 - 200 = 340.
        int maxTopBottom = (dp.widthPixels / 2) - 200;

        this.sbWidthTop.setMax(maxTopBottom);
        this.sbWidthBottom.setMax(maxTopBottom);
        // The maxima are set before the progress values, because SeekBar clamps progress to its
        // current maximum. A stored width of 300 set against the default maximum of 100 would be
        // cut to 100.
        this.sbHeightNotch.setMax(150);

        this.sbWidthTop.setProgress(this.notchTop);
        this.sbWidthBottom.setProgress(this.notchBottom);
        this.sbNotchRadiusTop.setProgress(this.notchRadiusTop);
        this.sbNotchRadiusBottom.setProgress(this.notchRadiusBottom);
        this.sbHeightNotch.setProgress(this.notchHeight);

        if (!this.checkNotch) {
            this.lnControlNotch.setVisibility(View.GONE);
        } else {
            this.lnControlNotch.setVisibility(View.VISIBLE);
        }
        // The preview gets the field values, which are not clamped by the bars.
        this.elvColorLight.changeNotch(this.checkNotch, this.notchTop, this.notchBottom, this.notchHeight, this.notchRadiusTop, this.notchRadiusBottom);

    }

    /**
     * Sets the hole toggle, the shape boxes and the hole bars from the loaded values, then draws
     * the hole in the preview.
     */
    private void initHole() {

        // A null shape becomes "No" but leaves the toggle, boxes and panel as the layout set them.
        // Only an explicit "No" resets them.
        if (this.holeShape == null) {
            this.holeShape = "No";

        } else if (this.holeShape.equals("No")) {
            this.swHole.setChecked(false);
            this.lnControlHole.setVisibility(View.GONE);
            if (this.checkRound.isChecked()) {
                this.checkRound.setChecked(false);
            }
            this.lnRound.setVisibility(View.GONE);
            this.checkCircle.setChecked(true);

        } else {
            // Any shape other than "No" turns the toggle on. A shape that is neither "circle" nor
            // "round" leaves the boxes and labels as they were.
            this.swHole.setChecked(true);
            this.lnControlHole.setVisibility(View.VISIBLE);

            // A circle uses a single radius, so the round-only corner bar and its label are
            // hidden. "round" shows them and relabels the first radius bar as the width.
            if (this.holeShape.equals("circle")) {
                this.txtRadiusX.setText(getResources().getString(R.string.txt_hole_radius));
                this.checkCircle.setChecked(true);
                this.checkRound.setChecked(false);
                this.lnRound.setVisibility(View.GONE);
                this.txtCorner.setVisibility(View.GONE);
                this.sbHoleCorner.setVisibility(View.GONE);

            } else if (this.holeShape.equals("round")) {
                this.txtRadiusX.setText(getResources().getString(R.string.hole_width));
                this.lnRound.setVisibility(View.VISIBLE);
                this.txtCorner.setVisibility(View.VISIBLE);
                this.sbHoleCorner.setVisibility(View.VISIBLE);
                this.checkCircle.setChecked(false);
                this.checkRound.setChecked(true);
            }
        }

        DisplayMetrics dp = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dp);

        // The center bars span the whole display in pixels. A hole centered on a 1080 by 2400
        // screen sits at progress 540 and 1200.
        int maxWidth = dp.widthPixels;
        int maxHeight = dp.heightPixels;

        sbCenterX.setMax(maxWidth);
        sbCenterX.setProgress(holeX);

        sbCenterY.setMax(maxHeight);
        sbCenterY.setProgress(holeY);

        // The radius bars stop at 200 and the corner bar at 70. A loaded value above these limits
        // is clamped on the bar, but its field keeps the loaded value until the bar moves.
        sbHoleRadius.setMax(200);
        sbHoleRadiusY.setMax(200);
        sbHoleRadiusY.setProgress(holeRadiusY);
        sbHoleRadius.setProgress(holeRadius);

        sbHoleCorner.setMax(70);
        sbHoleCorner.setProgress(holeCorner);

        this.elvColorLight.changeHole(this.holeShape, holeX, holeY, holeRadius, holeRadiusY, holeCorner);

    }

    /**
     * Sets the infinity toggle, the U and V boxes and the infinity bars from the loaded values,
     * then draws the cutout in the preview.
     */
    private void initInfinity() {

        // Same pattern as initHole: null becomes "No" without touching the views. "No" clears V
        // and checks U, the state the infinity toggle sets when turned on.
        if (this.infinityShape == null) {
            this.infinityShape = "No";
        } else if (this.infinityShape.equals("No")) {
            this.swInfinity.setChecked(false);
            this.lnControlInfinity.setVisibility(View.GONE);
            if (this.checkInfinityV.isChecked()) {
                this.checkInfinityV.setChecked(false);
            }
            this.checkInfinityU.setChecked(true);
        } else {
            this.swInfinity.setChecked(true);
            this.lnControlInfinity.setVisibility(View.VISIBLE);
            // The exact strings "infilityU" and "infilityV" are what the listeners below store and
            // what is compared here. The bottom radius bar is shown only for the V shape.
            if (this.infinityShape.equals("infilityU")) {
                this.txtInfinityRadiusB.setVisibility(View.GONE);
                this.sbInfinityRadiusB.setVisibility(View.GONE);
                this.checkInfinityU.setChecked(true);
                this.checkInfinityV.setChecked(false);
            } else if (this.infinityShape.equals("infilityV")) {
                this.checkInfinityU.setChecked(false);
                this.checkInfinityV.setChecked(true);
                this.txtInfinityRadiusB.setVisibility(View.VISIBLE);
                this.sbInfinityRadiusB.setVisibility(View.VISIBLE);
            }
        }

        // Maxima come before progress, as in initNotch, so loaded values are clamped against these
        // limits: width up to 150, the other three up to 100.
        this.sbInfinityWidth.setMax(150);
        this.sbInfinityHeight.setMax(100);
        this.sbInfinityRadius.setMax(100);
        this.sbInfinityRadiusB.setMax(100);

        this.sbInfinityWidth.setProgress(this.infinityWidth);
        this.sbInfinityHeight.setProgress(this.infinityHeight);
        this.sbInfinityRadius.setProgress(this.infinityTop);
        this.sbInfinityRadiusB.setProgress(this.infinityBottom);

        this.elvColorLight.changeInfinity(this.infinityShape, this.infinityWidth, this.infinityHeight, this.infinityTop, this.infinityBottom);

    }

    /**
     * Brings the two output toggles into line with what the device is showing, and runs on every
     * resume.
     */
    private void checkSetupLiveWallpaper() {
        // getWallpaperInfo returns null when a plain image wallpaper is set, so null or a
        // different package means this app's live wallpaper is not active.
        WallpaperInfo info = WallpaperManager.getInstance(this).getWallpaperInfo();
        if (info == null || !info.getPackageName().equals(getPackageName())) {
            // The flag is set before setChecked, because setChecked calls the eventClick listener
            // only when the state changes, and that listener reads the flag. If the toggle had
            // been checked, unchecking it runs the listener's off path, which calls
            // turnOffWallpaper and so WallpaperManager.clear.
            this.checkSwitchWallpaper = true;
            this.swEnableWallpaper.setChecked(false);
        } else {
            // Clearing the flag first makes the listener skip the chooser when the toggle turns on
            // here, and the listener restores it. The live wallpaper is then sent "stop" while
            // this screen is in front; onStop sends "run".
            this.checkSwitchWallpaper = false;
            this.swEnableWallpaper.setChecked(true);
            Intent intent = new Intent(Constants.actionLiveWallpaper);
            intent.putExtra(Constants.actionStopLiveWallpaper, "stop");
            sendBroadcast(intent);

        }

        // The overlay toggle follows whether the window service is running. Turning it on here
        // runs checkPermission, which may start the service again or open the overlay permission
        // screen; turning it off stops the service and clears controlWindowManager.
        if (isMyServiceRunning(Wallpaper_Window_Service.class)) {
            swEnableOverlayApp.setChecked(true);
            Toast.makeText(MainSettingActivityEdgeLight.this, "running", Toast.LENGTH_SHORT).show();
        } else {
            swEnableOverlayApp.setChecked(false);
            Toast.makeText(MainSettingActivityEdgeLight.this, " not running", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Looks for a running service with the same fully qualified class name. From Android 8.0 the
     * platform lists only the caller's own services, which still covers this app's service
     * classes.
     */
    public boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Attaches the handlers for the overlay and wallpaper toggles, the preview box, back, the crop
     * panel, apply and the emoji sheet.
     */
    private void eventClick() {

        // Checking the toggle does not start the service directly. checkPermission first makes
        // sure overlays may be drawn, and onActivityResult unchecks the toggle again if the
        // permission is refused.
        swEnableOverlayApp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    MainSettingActivityEdgeLight.this.checkPermission();
                } else {
                    // Unchecking stops the window service and clears controlWindowManager, as
                    // the wallpaper toggle does when it takes over.
                    Intent intent = new Intent(MainSettingActivityEdgeLight.this, Wallpaper_Window_Service.class);
                    intent.setAction("test.action.stop");
                    MainSettingActivityEdgeLight.this.stopService(intent);
                    My_Shared_Preferences.putBoolean(My_Shared_Preferences.controlWindowManager, false, MainSettingActivityEdgeLight.this);
                }
            }
        });
        swEnableWallpaper.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The live wallpaper and the overlay window are kept exclusive, so a running
                    // window service is stopped first. Unchecking the overlay toggle also runs
                    // that toggle's own listener, which stops the same service and clears the same
                    // key.
                    if (MainSettingActivityEdgeLight.this.isMyServiceRunning(Wallpaper_Window_Service.class)) {
                        MainSettingActivityEdgeLight.this.swEnableOverlayApp.setChecked(false);
                        Intent intent = new Intent(MainSettingActivityEdgeLight.this, Wallpaper_Window_Service.class);
                        intent.setAction("test.action.stop");
                        MainSettingActivityEdgeLight.this.stopService(intent);
                        My_Shared_Preferences.putBoolean(My_Shared_Preferences.controlWindowManager, false, MainSettingActivityEdgeLight.this);
                        Toast.makeText(MainSettingActivityEdgeLight.this, "not running", Toast.LENGTH_SHORT).show();
                    }
                    // The system chooser opens with MyWallpaperService preselected, and the
                    // working keys are copied into the finish keys straight away. Only a
                    // programmatic check from checkSetupLiveWallpaper, with the flag cleared,
                    // skips this.
                    if (MainSettingActivityEdgeLight.this.checkSwitchWallpaper) {
                        Intent intent2 = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                        intent2.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(MainSettingActivityEdgeLight.this, MyWallpaperService.class));
                        MainSettingActivityEdgeLight.this.startActivity(intent2);

                        MainSettingActivityEdgeLight.this.applyBackgroundLiveWallpaper();
                        MainSettingActivityEdgeLight.this.applyBorderLiveWallpaper();
                        Toast.makeText(MainSettingActivityEdgeLight.this, "running", Toast.LENGTH_SHORT).show();
                    }
                    // The flag is restored on both paths, so the next check by the user opens the
                    // chooser again.
                    MainSettingActivityEdgeLight.this.checkSwitchWallpaper = true;
                    return;
                }
                MainSettingActivityEdgeLight.this.turnOffWallpaper();
                MainSettingActivityEdgeLight.this.checkSwitchWallpaper = true;
            }
        });

        checkPreview.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    // Heights are read at click time, after layout. lnPreview moves down by half
                    // the control height less its own height, and lnBottom up by that half less
                    // its own height. With hControl 1200, hPreview 300 and hBottom 150, lnPreview
                    // ends at translationY 300 and lnBottom at -450.
                    int hPreview = MainSettingActivityEdgeLight.this.lnPreview.getHeight();
                    int hBottom = MainSettingActivityEdgeLight.this.lnBottom.getHeight();
                    int hControl = MainSettingActivityEdgeLight.this.lnControl.getHeight();

                    MainSettingActivityEdgeLight.this.checkPreviewMode = true;

                    MainSettingActivityEdgeLight.this.move(MainSettingActivityEdgeLight.this.lnPreview, 0.0f, (hControl / 2) - hPreview, 500);
                    MainSettingActivityEdgeLight.this.move(MainSettingActivityEdgeLight.this.lnBottom, 0.0f, (-hControl / 2) + hBottom, 500);
                    // lnControl fades out and becomes INVISIBLE rather than GONE, so it keeps its
                    // size and hControl reads the same value when preview mode ends.
                    MainSettingActivityEdgeLight.this.lnControl.animate().alpha(0.0f).setDuration(500).setListener(new AnimatorListenerAdapter() {
                        public void onAnimationEnd(Animator animation) {
                            MainSettingActivityEdgeLight.this.lnControl.setVisibility(View.INVISIBLE);
                        }
                    });
                    // vB is taken out of the layout while previewing and put back when the box is
                    // cleared.
                    MainSettingActivityEdgeLight.this.findViewById(R.id.vB).setVisibility(View.GONE);
                    return;
                }

                // Leaving preview animates from the same computed offsets back to 0, so the
                // heights must not change while preview is on.
                int hPreview2 = MainSettingActivityEdgeLight.this.lnPreview.getHeight();
                int hBottom2 = MainSettingActivityEdgeLight.this.lnBottom.getHeight();
                int hControl2 = MainSettingActivityEdgeLight.this.lnControl.getHeight();

                MainSettingActivityEdgeLight.this.checkPreviewMode = false;

                MainSettingActivityEdgeLight.this.move(MainSettingActivityEdgeLight.this.lnPreview, (hControl2 / 2) - hPreview2, 0.0f, 500);
                MainSettingActivityEdgeLight.this.move(MainSettingActivityEdgeLight.this.lnBottom, (-hControl2 / 2) + hBottom2, 0.0f, 500);
                // Visibility is restored before the fade-in starts. setListener(null) removes the
                // end listener set on the way in, which the view's animator keeps; without it, the
                // end of the fade-in would make lnControl INVISIBLE again.
                MainSettingActivityEdgeLight.this.lnControl.setVisibility(View.VISIBLE);
                MainSettingActivityEdgeLight.this.lnControl.animate().alpha(1.0f).setDuration(500).setListener(null);

                MainSettingActivityEdgeLight.this.findViewById(R.id.vB).setVisibility(View.VISIBLE);
            }
        });

        // The back button in the layout goes through the same onBackPressed as the system back
        // key.
        lnBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                MainSettingActivityEdgeLight.this.onBackPressed();
            }
        });

        txtNoCrop.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Declining only hides the crop panel. The background key was already set to 2
                // when the photo option was pressed.
                MainSettingActivityEdgeLight.this.lnCrop.setVisibility(View.GONE);
            }
        });

        txtYesCrop.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Accepting the crop puts the background in photo mode (2), both in the field and
                // in the background key.
                MainSettingActivityEdgeLight.this.checkBackground = 2;
                My_Shared_Preferences.setInt(My_Shared_Preferences.background, 2, MainSettingActivityEdgeLight.this);

                // The cropped image goes to a new JPEG in the app cache. linkBG and the
                // backgroundLink key receive its absolute path, or null when the write failed.
                String linkSave = MainSettingActivityEdgeLight.this.saveBitmapToLocal(MainSettingActivityEdgeLight.this.imgCrop.getCroppedImage(), MainSettingActivityEdgeLight.this);

                My_Shared_Preferences.setString(MainSettingActivityEdgeLight.this, My_Shared_Preferences.backgroundLink, linkSave);

                MainSettingActivityEdgeLight.this.linkBG = linkSave;
                // setBitmap is called only after the mode and link keys are written, as in every
                // background handler in this class.
                MainSettingActivityEdgeLight.this.elvColorLight.setBitmap();
                MainSettingActivityEdgeLight.this.lnCrop.setVisibility(View.GONE);
            }
        });


        lnApply.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Apply is ignored in preview mode. Otherwise the dialog offers update or create,
                // preview and dismiss.
                if (!MainSettingActivityEdgeLight.this.checkPreviewMode) {
                    MainSettingActivityEdgeLight.this.dialogUpdate.show();

                }
            }
        });

        this.txtMoreType.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The recycler is made visible each time before the sheet opens.
                rclEmoji.setVisibility(View.VISIBLE);
                sheetDialogEmoji.show();
            }
        });
    }

    /**
     * Each swatch records its slot in checkColor before opening the picker. The picker's callback
     * reads checkColor to decide which slot to change.
     */
    private void eventClickColor() {
        imgColor1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                MainSettingActivityEdgeLight.this.checkColor = "color1";
                MainSettingActivityEdgeLight.this.pickColor();
            }
        });
        this.imgColor2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                MainSettingActivityEdgeLight.this.checkColor = "color2";
                MainSettingActivityEdgeLight.this.pickColor();
            }
        });
        this.imgColor3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                MainSettingActivityEdgeLight.this.checkColor = "color3";
                MainSettingActivityEdgeLight.this.pickColor();
            }
        });
        this.imgColor4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                MainSettingActivityEdgeLight.this.checkColor = "color4";
                MainSettingActivityEdgeLight.this.pickColor();
            }
        });
        this.imgColor5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                MainSettingActivityEdgeLight.this.checkColor = "color5";
                MainSettingActivityEdgeLight.this.pickColor();
            }
        });
        this.imgColor6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                MainSettingActivityEdgeLight.this.checkColor = "color6";
                MainSettingActivityEdgeLight.this.pickColor();
            }
        });
    }

    /**
     * Turns the live wallpaper off. The flag is reset so the next check by the user opens the
     * chooser. Unchecking a checked toggle runs its off path, which calls this method again; by
     * then the toggle is already unchecked, so setChecked does not call the listener a second
     * time.
     */
    public void turnOffWallpaper() {
        this.checkSwitchWallpaper = true;
        this.swEnableWallpaper.setChecked(false);

        try {
            // WallpaperManager.clear puts back the system default wallpaper. Any exception it
            // throws is caught and logged with an empty message.
            WallpaperManager.getInstance(this).clear();
        } catch (Exception exception) {
            Log.e("ff", "");
        }
    }

    /**
     * Writes the bitmap to a new JPEG file and returns the file's absolute path, or null when a
     * file call fails.
     */
    public String saveBitmapToLocal(Bitmap bitmap, Context context) {
        try {
            // The file lives in the app cache directory, named by Calendar's current time in
            // milliseconds followed by ".jpg".
            File mFile = new File(context.getCacheDir(), Calendar.getInstance().getTimeInMillis() + ".jpg");
            if (!mFile.exists()) {
                mFile.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(mFile);
            // JPEG at quality 100, the top of the 0 to 100 scale. JPEG stores no alpha channel.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // On success the absolute path is returned. A FileNotFoundException or IOException
            // leads to null, which the crop handler stores as the link.
            return mFile.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        return null;
    }

    /**
     * Opens the database helper, reads the screen and bar sizes, and counts how often this screen
     * is created.
     */
    private void init() {
        // The helper is opened under the name "ThemeDataBase" with version 1 and no cursor
        // factory.
        this.customThemesDataBaseDvineTechnologies = new Custom_Themes_Data_Base(this, "ThemeDataBase", null, 1);
        this.handler = new Handler();

        DisplayMetrics dp = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dp);
        this.width = dp.widthPixels;
        this.height = dp.heightPixels;

        // The status and navigation bar heights come from the platform's own dimension resources,
        // looked up by name in the "android" package.
        int statusBarId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int navigationId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        this.statusBar = getResources().getDimensionPixelSize(statusBarId);
        this.navigation = getResources().getDimensionPixelSize(navigationId);

        // timeCounterRate counts the creations of this screen: each onCreate reads the stored
        // value and writes it back plus 1.
        My_Shared_Preferences.setInt(My_Shared_Preferences.timeCounterRate, My_Shared_Preferences.getInt(My_Shared_Preferences.timeCounterRate, this) + 1, this);
    }

    /**
     * Seeds each working key from the loaded theme, so readers such as applyBorderLiveWallpaper
     * and applyBackgroundLiveWallpaper see this theme even before any control is touched. The
     * color keys are written later, in initColor.
     */
    private void startApp() {
        My_Shared_Preferences.setInt(My_Shared_Preferences.size, this.size, this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.cornerTop, this.cornerTop, this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.cornerBottom, this.cornerBottom, this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.notchTop, this.notchTop, this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.notchRadiusTop, this.notchRadiusTop, this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.notchRadiusBottom, this.notchRadiusBottom, this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.notchBottom, this.notchBottom, this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.notchHeight, this.notchHeight, this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.holeX, this.holeX, this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.holeY, this.holeY, this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.holeRadiusX, this.holeRadius, this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.holeRadiusY, this.holeRadiusY, this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.holeCorner, this.holeCorner, this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.infinityWidth, this.infinityWidth, this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.infinityHeight, this.infinityHeight, this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.infinityRadiusTop, this.infinityTop, this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.infinityRadiusBottom, this.infinityBottom, this);

        My_Shared_Preferences.setString(this, My_Shared_Preferences.holeShape, this.holeShape);
        My_Shared_Preferences.setString(this, My_Shared_Preferences.infinityShape, this.infinityShape);

        My_Shared_Preferences.setInt(My_Shared_Preferences.speed, this.speed, this);
        My_Shared_Preferences.putBoolean(My_Shared_Preferences.notchCheck, this.checkNotch, this);

        My_Shared_Preferences.setString(this, My_Shared_Preferences.shape, this.type);

        My_Shared_Preferences.setInt(My_Shared_Preferences.background, this.checkBackground, this);
        My_Shared_Preferences.setString(this, My_Shared_Preferences.backgroundColor, this.colorBg);
        My_Shared_Preferences.setString(this, My_Shared_Preferences.backgroundLink, this.linkBG);
        // setBitmap runs only after the background mode, color and link keys are written.
        elvColorLight.setBitmap();

        // A running window service is told to redraw everything with "All", since every key has
        // just changed at once.
        if (isMyServiceRunning(Wallpaper_Window_Service.class)) {
            Intent intent = new Intent(Constants.actionChangeWindow);
            intent.putExtra("ControlWindow", "All");
            sendBroadcast(intent);
        }
    }

    /**
     * Makes sure the app may draw over other apps, then starts the overlay window service. It
     * takes action only on API 23 and above, where that right needs the user's grant in system
     * settings.
     */
    public void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                // Opens the overlay settings page for this package. The answer comes back in
                // onActivityResult under this request code.
                startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getPackageName())), ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE);
            } else if (this.swEnableWallpaper.isChecked()) {
                turnOffWallpaper();
                My_Shared_Preferences.putBoolean(My_Shared_Preferences.controlWindowManager, true, MainSettingActivityEdgeLight.this);
                startWindowManager();
            } else {
                My_Shared_Preferences.putBoolean(My_Shared_Preferences.controlWindowManager, true, MainSettingActivityEdgeLight.this);
                startWindowManager();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cancels the progress dialog each time the screen comes back.
        this.simpleProgressBar.cancel();
        checkSetupLiveWallpaper();
        // post waits until the preview has been laid out, so its width and height are real sizes.
        // They go to the width and height keys, which onActivityResult uses for the crop frame.
        this.elvColorLight.post(new Runnable() {
            public void run() {
                int wElv = MainSettingActivityEdgeLight.this.elvColorLight.getWidth();
                int hElv = MainSettingActivityEdgeLight.this.elvColorLight.getHeight();
                My_Shared_Preferences.setInt(My_Shared_Preferences.width, wElv, MainSettingActivityEdgeLight.this);
                My_Shared_Preferences.setInt(My_Shared_Preferences.height, hElv, MainSettingActivityEdgeLight.this);
                Log.d("duongcv", "run: " + wElv + " :" + hElv);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // checkExit is cleared only when leaving through onBackPressed or the leave dialog. So
        // going to the background, or opening the wallpaper chooser, sends "run" to the live
        // wallpaper and undoes the "stop" sent on resume.
        if (this.checkExit) {
            Intent intent = new Intent(Constants.actionLiveWallpaper);
            intent.putExtra(Constants.actionStopLiveWallpaper, "run");
            sendBroadcast(intent);
        }
    }

    /**
     * Copies the working border, cutout and color keys into the finish keys. The working keys
     * change with every control, while the finish keys change only on apply or when the live
     * wallpaper is switched on.
     */
    public void applyBorderLiveWallpaper() {

        String color1 = My_Shared_Preferences.getString(My_Shared_Preferences.color1, this);
        String color2 = My_Shared_Preferences.getString(My_Shared_Preferences.color2, this);
        String color3 = My_Shared_Preferences.getString(My_Shared_Preferences.color3, this);
        String color4 = My_Shared_Preferences.getString(My_Shared_Preferences.color4, this);
        String color5 = My_Shared_Preferences.getString(My_Shared_Preferences.color5, this);
        String color6 = My_Shared_Preferences.getString(My_Shared_Preferences.color6, this);

        // A color key that was never written falls back to a fixed default, so each finish color
        // key gets a value.
        if (color1 == null) color1 = "#EB1111";
        if (color2 == null) color2 = "#1A11EB";
        if (color3 == null) color3 = "#EB11DA";
        if (color4 == null) color4 = "#11D6EB";
        if (color5 == null) color5 = "#EBDA11";
        if (color6 == null) color6 = "#11EB37";

        int speed1 = My_Shared_Preferences.getInt(My_Shared_Preferences.speed, this);
        int size1 = My_Shared_Preferences.getInt(My_Shared_Preferences.size, this);
        int cornerTop1 = My_Shared_Preferences.getInt(My_Shared_Preferences.cornerTop, this);
        int cornerBottom1 = My_Shared_Preferences.getInt(My_Shared_Preferences.cornerBottom, this);

        boolean checkNotch1 = My_Shared_Preferences.getBooleanValue(My_Shared_Preferences.notchCheck, this);
        int notchTop1 = My_Shared_Preferences.getInt(My_Shared_Preferences.notchTop, this);
        int notchRadiusTop1 = My_Shared_Preferences.getInt(My_Shared_Preferences.notchRadiusTop, this);
        int notchRadiusBottom1 = My_Shared_Preferences.getInt(My_Shared_Preferences.notchRadiusBottom, this);
        int notchBottom1 = My_Shared_Preferences.getInt(My_Shared_Preferences.notchBottom, this);
        int notchHeight1 = My_Shared_Preferences.getInt(My_Shared_Preferences.notchHeight, this);

        String holeShape1 = My_Shared_Preferences.getString(My_Shared_Preferences.holeShape, this);
        // A missing hole shape becomes "No". The infinity shape is copied as is, even when it is
        // null.
        if (holeShape1 == null) holeShape1 = "No";

        int holeX1 = My_Shared_Preferences.getInt(My_Shared_Preferences.holeX, this);
        int holeY1 = My_Shared_Preferences.getInt(My_Shared_Preferences.holeY, this);
        int holeRadius1 = My_Shared_Preferences.getInt(My_Shared_Preferences.holeRadiusX, this);
        int holeRadiusY1 = My_Shared_Preferences.getInt(My_Shared_Preferences.holeRadiusY, this);
        int holeCorner1 = My_Shared_Preferences.getInt(My_Shared_Preferences.holeCorner, this);

        String infinityShape1 = My_Shared_Preferences.getString(My_Shared_Preferences.infinityShape, this);

        int infinityWidth1 = My_Shared_Preferences.getInt(My_Shared_Preferences.infinityWidth, this);
        int infinityHeight1 = My_Shared_Preferences.getInt(My_Shared_Preferences.infinityHeight, this);
        int infinityTop1 = My_Shared_Preferences.getInt(My_Shared_Preferences.infinityRadiusTop, this);
        int infinityBottom1 = My_Shared_Preferences.getInt(My_Shared_Preferences.infinityRadiusBottom, this);


        My_Shared_Preferences.setInt(My_Shared_Preferences.finishSize, size1, this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.finishCornerTop, cornerTop1, this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.finishCornerBottom, cornerBottom1, this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.finishNotchTop, notchTop1, this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.finishNotchRadiusTop, notchRadiusTop1, this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.finishNotchRadiusBottom, notchRadiusBottom1, this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.finishNotchBottom, notchBottom1, this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.finishNotchHeight, notchHeight1, this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.finishHoleX, holeX1, this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.finishHoleY, holeY1, this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.finishHoleRadiusX, holeRadius1, this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.finishHoleRadiusY, holeRadiusY1, this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.finishHoleCorner, holeCorner1, this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.finishInfinityWidth, infinityWidth1, this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.finishInfinityHeight, infinityHeight1, this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.finishInfinityRadiusTop, infinityTop1, this);
        My_Shared_Preferences.setInt(My_Shared_Preferences.finishInfinityRadiusBottom, infinityBottom1, this);

        My_Shared_Preferences.setString(this, My_Shared_Preferences.finishColor1, color1);
        My_Shared_Preferences.setString(this, My_Shared_Preferences.finishColor2, color2);
        My_Shared_Preferences.setString(this, My_Shared_Preferences.finishColor3, color3);
        My_Shared_Preferences.setString(this, My_Shared_Preferences.finishColor4, color4);
        My_Shared_Preferences.setString(this, My_Shared_Preferences.finishColor5, color5);
        My_Shared_Preferences.setString(this, My_Shared_Preferences.finishColor6, color6);
        My_Shared_Preferences.setString(this, My_Shared_Preferences.finishHoleShape, holeShape1);
        My_Shared_Preferences.setString(this, My_Shared_Preferences.finishInfinityShape, infinityShape1);

        My_Shared_Preferences.setInt(My_Shared_Preferences.finishSpeed, speed1, this);
        My_Shared_Preferences.putBoolean(My_Shared_Preferences.finishNotchCheck, checkNotch1, this);

    }

    /**
     * Copies the shape and the background mode, color and link into the finish keys: the
     * background half of the copy that applyBorderLiveWallpaper does for the border.
     */
    public void applyBackgroundLiveWallpaper() {

        int checkBackground1 = My_Shared_Preferences.getInt(My_Shared_Preferences.background, this);
        String color1 = My_Shared_Preferences.getString(My_Shared_Preferences.backgroundColor, this);
        String link1 = My_Shared_Preferences.getString(My_Shared_Preferences.backgroundLink, this);
        String shap = My_Shared_Preferences.getString(My_Shared_Preferences.shape, this);

        My_Shared_Preferences.setString(this, My_Shared_Preferences.finishShape, shap);
        My_Shared_Preferences.setInt(My_Shared_Preferences.finishBackground, checkBackground1, this);
        My_Shared_Preferences.setString(this, My_Shared_Preferences.finishBackgroundColor, color1);
        My_Shared_Preferences.setString(this, My_Shared_Preferences.finishBackgroundLink, link1);
    }

    /**
     * Handles two answers: the overlay permission screen and the image picker.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE) {
            // Whether overlays are allowed is read again here; resultCode is not used for this
            // request. On refusal the toggle is unchecked, which runs its off path, stopping the
            // service and clearing controlWindowManager.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !Settings.canDrawOverlays(this)) {
                this.swEnableOverlayApp.setChecked(false);
            } else if (this.swEnableWallpaper.isChecked()) {
                turnOffWallpaper();
                startWindowManager();
            } else {
                startWindowManager();
            }
        } else if (requestCode == PICK_IMAGE && resultCode == RESULT_OK) {

            // A cancelled pick fails the RESULT_OK test and changes nothing. The picked URI is
            // handed to Glide as a string.
            String linkBGURI = data.getData().toString();

            this.lnCrop.setVisibility(View.VISIBLE);
            this.imgCrop.setShowCropOverlay(true);

            // The crop frame uses the preview's size from the width and height keys, so the crop
            // matches the preview; 1080 by 1920 gives a 9:16 frame. onActivityResult runs before
            // onResume, so these are the sizes stored on the previous resume.
            int w = My_Shared_Preferences.getInt(My_Shared_Preferences.width, this);
            int h = My_Shared_Preferences.getInt(My_Shared_Preferences.height, this);

            this.imgCrop.setAspectRatio(w, h);

            Log.d("duongcv", "onActivityResult: " + w + " :" + h);
            // Glide decodes the image off the main thread and delivers the bitmap to
            // onResourceReady on the main thread. The no-argument CustomTarget asks for the image
            // at its original size.
            Glide.with(this).asBitmap().load(linkBGURI).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    MainSettingActivityEdgeLight.this.imgCrop.setImageBitmap(resource);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                    // onLoadCleared only logs; the crop view keeps the bitmap it was given.
                    Log.e("fff", "");
                }
            });

        }
    }

    /**
     * Starts the window service with the start action and -1 for both the width and height extras.
     * It then sets controlWindowManager, so every control handler starts broadcasting changes to
     * the window.
     */
    private void startWindowManager() {
        Intent intent = new Intent(MainSettingActivityEdgeLight.this, Wallpaper_Window_Service.class);
        intent.setAction("test.action.start");
        intent.putExtra("width", -1);
        intent.putExtra("height", -1);
        startService(intent);
        My_Shared_Preferences.putBoolean(My_Shared_Preferences.controlWindowManager, true, MainSettingActivityEdgeLight.this);
    }

    /**
     * Animates translationY from start to end over mTime milliseconds, one update per frame. The
     * layout position does not change, so heights read later are not affected. setRepeatCount(0)
     * plays it once.
     */
    public void move(final LinearLayout view, float start, float end, int mTime) {
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(mTime);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                view.setTranslationY(((Float) valueAnimator.getAnimatedValue()).floatValue());
            }
        });
        animator.setRepeatCount(0);
        animator.start();
    }

    /**
     * Attaches the notch toggle and the five notch bars. The top and bottom widths and the bottom
     * radius are coupled; height and top radius are stored as given.
     */
    private void eventSeekbarNotch() {
        // Turning the notch on turns off the hole and the infinity cutout, so only one cutout is
        // shown. Their setChecked(false) calls also run those toggles' off paths, which write the
        // same "No" values and redraw.
        this.swNotch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (MainSettingActivityEdgeLight.this.swHole.isChecked()) {
                        MainSettingActivityEdgeLight.this.swHole.setChecked(false);
                        MainSettingActivityEdgeLight.this.lnControlHole.setVisibility(View.GONE);
                        My_Shared_Preferences.setString(MainSettingActivityEdgeLight.this, My_Shared_Preferences.holeShape, "No");
                        MainSettingActivityEdgeLight.this.holeShape = "No";
                        MainSettingActivityEdgeLight.this.elvColorLight.changeHole(MainSettingActivityEdgeLight.this.holeShape, MainSettingActivityEdgeLight.this.holeX, MainSettingActivityEdgeLight.this.holeY, MainSettingActivityEdgeLight.this.holeRadius, MainSettingActivityEdgeLight.this.holeRadiusY, MainSettingActivityEdgeLight.this.holeCorner);
                    }
                    if (MainSettingActivityEdgeLight.this.swInfinity.isChecked()) {
                        MainSettingActivityEdgeLight.this.lnControlInfinity.setVisibility(View.GONE);
                        MainSettingActivityEdgeLight.this.swInfinity.setChecked(false);
                        My_Shared_Preferences.setString(MainSettingActivityEdgeLight.this, My_Shared_Preferences.infinityShape, "No");
                        MainSettingActivityEdgeLight.this.infinityShape = "No";
                        MainSettingActivityEdgeLight.this.elvColorLight.changeInfinity(MainSettingActivityEdgeLight.this.infinityShape, MainSettingActivityEdgeLight.this.infinityWidth, MainSettingActivityEdgeLight.this.infinityHeight, MainSettingActivityEdgeLight.this.infinityTop, MainSettingActivityEdgeLight.this.infinityBottom);
                    }
                    MainSettingActivityEdgeLight.this.lnControlNotch.setVisibility(View.VISIBLE);
                } else {
                    MainSettingActivityEdgeLight.this.lnControlNotch.setVisibility(View.GONE);
                }
                // The notch flag is saved on both the on and off paths, before the preview and
                // window redraw.
                My_Shared_Preferences.putBoolean(My_Shared_Preferences.notchCheck, isChecked, MainSettingActivityEdgeLight.this);
                MainSettingActivityEdgeLight.this.checkNotch = isChecked;
                MainSettingActivityEdgeLight.this.elvColorLight.changeNotch(MainSettingActivityEdgeLight.this.checkNotch, MainSettingActivityEdgeLight.this.notchTop, MainSettingActivityEdgeLight.this.notchBottom, MainSettingActivityEdgeLight.this.notchHeight, MainSettingActivityEdgeLight.this.notchRadiusTop, MainSettingActivityEdgeLight.this.notchRadiusBottom);
                // While the overlay window is in control, it is told to reread the notch settings.
                // The hole and infinity handlers send the same "Notch" value.
                if (My_Shared_Preferences.getBooleanValue(My_Shared_Preferences.controlWindowManager, MainSettingActivityEdgeLight.this)) {
                    Intent intent = new Intent(Constants.actionChangeWindow);
                    intent.putExtra("ControlWindow", "Notch");
                    MainSettingActivityEdgeLight.this.sendBroadcast(intent);
                }
            }
        });
        this.sbWidthTop.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.e("fff", "");
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.e("fff", "");
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every notch bar change also writes "No" to the holeShape key, though the
                // holeShape field is left as it is.
                My_Shared_Preferences.setString(MainSettingActivityEdgeLight.this, My_Shared_Preferences.holeShape, "No");
                // notch is the top width stored before this change, so notch - progress is how far
                // the bar moved. The key is rewritten with progress at the end.
                int notch = My_Shared_Preferences.getInt(My_Shared_Preferences.notchTop, MainSettingActivityEdgeLight.this);
                // Below 55 the bar changes nothing but the holeShape key, so the stored top width
                // never drops under 55 from this bar.
                if (progress >= 55) {
                    // If the new top is at or under the bottom width, the bottom snaps to the top.
                    // Otherwise the bottom shifts by the same amount the top moved: with notch
                    // 120, bottom 80 and progress 130, it becomes 80 - (120 - 130) = 90. A shift
                    // that would go negative is skipped. Each write sets checkBottom, which locks
                    // the bottom bar.
                    if (progress <= MainSettingActivityEdgeLight.this.notchBottom) {
                        MainSettingActivityEdgeLight.this.checkBottom = true;
                        My_Shared_Preferences.setInt(My_Shared_Preferences.notchBottom, progress, MainSettingActivityEdgeLight.this);
                        MainSettingActivityEdgeLight.this.notchBottom = progress;
                    } else {
                        int newBottom = MainSettingActivityEdgeLight.this.notchBottom - (notch - progress);
                        if (newBottom >= 0) {
                            MainSettingActivityEdgeLight.this.checkBottom = true;
                            My_Shared_Preferences.setInt(My_Shared_Preferences.notchBottom, newBottom, MainSettingActivityEdgeLight.this);
                            MainSettingActivityEdgeLight.this.notchBottom = newBottom;
                        }
                    }
                    // The bottom radius follows the same pattern. At or above the new top, it is
                    // set to the top; otherwise it keeps its distance from the old top. With notch
                    // 120, radius 40 and progress 130, it becomes 130 - (120 - 40) = 50. A
                    // negative result is skipped.
                    if (progress <= MainSettingActivityEdgeLight.this.notchRadiusBottom) {
                        MainSettingActivityEdgeLight.this.checkRadiusBottom = true;
                        My_Shared_Preferences.setInt(My_Shared_Preferences.notchRadiusBottom, progress, MainSettingActivityEdgeLight.this);
                        // If the radius bar is not already at 0, setProgress(0) runs its listener
                        // at once. That listener writes the notchRadiusBottom key and field from
                        // notchBottom, so the assignment that follows decides the field's final
                        // value.
                        MainSettingActivityEdgeLight.this.sbNotchRadiusBottom.setProgress(0);
                        MainSettingActivityEdgeLight.this.notchRadiusBottom = progress;
                    } else {
                        int newRadius = progress - (notch - MainSettingActivityEdgeLight.this.notchRadiusBottom);
                        if (newRadius >= 0) {
                            MainSettingActivityEdgeLight.this.checkRadiusBottom = true;
                            My_Shared_Preferences.setInt(My_Shared_Preferences.notchRadiusBottom, newRadius, MainSettingActivityEdgeLight.this);
                            MainSettingActivityEdgeLight.this.notchRadiusBottom = newRadius;
                        }
                    }
                    // The top key and field are written last, after the bottom values have been
                    // derived from the old top.
                    My_Shared_Preferences.setInt(My_Shared_Preferences.notchTop, progress, MainSettingActivityEdgeLight.this);
                    MainSettingActivityEdgeLight.this.notchTop = progress;
                    MainSettingActivityEdgeLight.this.elvColorLight.changeNotch(MainSettingActivityEdgeLight.this.checkNotch, MainSettingActivityEdgeLight.this.notchTop, MainSettingActivityEdgeLight.this.notchBottom, MainSettingActivityEdgeLight.this.notchHeight, MainSettingActivityEdgeLight.this.notchRadiusTop, MainSettingActivityEdgeLight.this.notchRadiusBottom);
                    if (My_Shared_Preferences.getBooleanValue(My_Shared_Preferences.controlWindowManager, MainSettingActivityEdgeLight.this)) {
                        Intent intent = new Intent(Constants.actionChangeWindow);
                        intent.putExtra("ControlWindow", "Notch");
                        MainSettingActivityEdgeLight.this.sendBroadcast(intent);
                    }
                }
            }
        });
        this.sbWidthBottom.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.e("ddd", "");
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.e("ddd", "");
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                My_Shared_Preferences.setString(MainSettingActivityEdgeLight.this, My_Shared_Preferences.holeShape, "No");
                // Reaching or passing the stored bottom width releases the lock set by the top
                // bar. If the top bar pushed the bottom to 90, a drag to 85 is ignored, while a
                // drag to 90 or more goes through.
                if (progress >= MainSettingActivityEdgeLight.this.notchBottom) {
                    MainSettingActivityEdgeLight.this.checkBottom = false;
                }
                // A bottom width is accepted only when unlocked, at least 50, and not above the
                // top width. Outside that range the bar moves but nothing is stored.
                if (!MainSettingActivityEdgeLight.this.checkBottom && progress >= 50 && progress <= MainSettingActivityEdgeLight.this.notchTop) {
                    // Here setProgress(0) runs before the key write, so whatever the radius bar's
                    // listener writes is replaced, and both the key and the field end at progress.
                    if (progress <= MainSettingActivityEdgeLight.this.notchRadiusBottom) {
                        MainSettingActivityEdgeLight.this.checkRadiusBottom = true;
                        MainSettingActivityEdgeLight.this.sbNotchRadiusBottom.setProgress(0);
                        My_Shared_Preferences.setInt(My_Shared_Preferences.notchRadiusBottom, progress, MainSettingActivityEdgeLight.this);
                        MainSettingActivityEdgeLight.this.notchRadiusBottom = progress;
                    } else {
                        // Otherwise the gap between the bottom width and the bottom radius is
                        // kept. With bottom 90, radius 30 and progress 80, the gap of 60 gives a
                        // radius of 20; a negative result is skipped.
                        int gap = MainSettingActivityEdgeLight.this.notchBottom - MainSettingActivityEdgeLight.this.notchRadiusBottom;
                        int newRadius = progress - gap;
                        if (newRadius >= 0) {
                            MainSettingActivityEdgeLight.this.checkRadiusBottom = true;
                            My_Shared_Preferences.setInt(My_Shared_Preferences.notchRadiusBottom, newRadius, MainSettingActivityEdgeLight.this);
                            MainSettingActivityEdgeLight.this.notchRadiusBottom = newRadius;
                        }
                    }
                    My_Shared_Preferences.setInt(My_Shared_Preferences.notchBottom, progress, MainSettingActivityEdgeLight.this);
                    MainSettingActivityEdgeLight.this.notchBottom = progress;
                    MainSettingActivityEdgeLight.this.elvColorLight.changeNotch(MainSettingActivityEdgeLight.this.checkNotch, MainSettingActivityEdgeLight.this.notchTop, MainSettingActivityEdgeLight.this.notchBottom, MainSettingActivityEdgeLight.this.notchHeight, MainSettingActivityEdgeLight.this.notchRadiusTop, MainSettingActivityEdgeLight.this.notchRadiusBottom);
                    if (My_Shared_Preferences.getBooleanValue(My_Shared_Preferences.controlWindowManager, MainSettingActivityEdgeLight.this)) {
                        Intent intent = new Intent(Constants.actionChangeWindow);
                        intent.putExtra("ControlWindow", "Notch");
                        MainSettingActivityEdgeLight.this.sendBroadcast(intent);
                    }
                }
            }
        });
        this.sbHeightNotch.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.e("ddd", "");
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.e("ddd", "");
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                My_Shared_Preferences.setString(MainSettingActivityEdgeLight.this, My_Shared_Preferences.holeShape, "No");
                // The notch height is stored as the bar gives it, with no coupling to the widths.
                My_Shared_Preferences.setInt(My_Shared_Preferences.notchHeight, progress, MainSettingActivityEdgeLight.this);
                MainSettingActivityEdgeLight.this.notchHeight = progress;
                MainSettingActivityEdgeLight.this.elvColorLight.changeNotch(MainSettingActivityEdgeLight.this.checkNotch, MainSettingActivityEdgeLight.this.notchTop, MainSettingActivityEdgeLight.this.notchBottom, MainSettingActivityEdgeLight.this.notchHeight, MainSettingActivityEdgeLight.this.notchRadiusTop, MainSettingActivityEdgeLight.this.notchRadiusBottom);
                if (My_Shared_Preferences.getBooleanValue(My_Shared_Preferences.controlWindowManager, MainSettingActivityEdgeLight.this)) {
                    Intent intent = new Intent(Constants.actionChangeWindow);
                    intent.putExtra("ControlWindow", "Notch");
                    MainSettingActivityEdgeLight.this.sendBroadcast(intent);
                }
            }
        });
        this.sbNotchRadiusTop.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.e("ddd", "");
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.e("ddd", "");
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                My_Shared_Preferences.setString(MainSettingActivityEdgeLight.this, My_Shared_Preferences.holeShape, "No");
                // The top radius is stored as the bar gives it, with no coupling to the widths.
                My_Shared_Preferences.setInt(My_Shared_Preferences.notchRadiusTop, progress, MainSettingActivityEdgeLight.this);
                MainSettingActivityEdgeLight.this.notchRadiusTop = progress;
                MainSettingActivityEdgeLight.this.elvColorLight.changeNotch(MainSettingActivityEdgeLight.this.checkNotch, MainSettingActivityEdgeLight.this.notchTop, MainSettingActivityEdgeLight.this.notchBottom, MainSettingActivityEdgeLight.this.notchHeight, MainSettingActivityEdgeLight.this.notchRadiusTop, MainSettingActivityEdgeLight.this.notchRadiusBottom);
                if (My_Shared_Preferences.getBooleanValue(My_Shared_Preferences.controlWindowManager, MainSettingActivityEdgeLight.this)) {
                    Intent intent = new Intent(Constants.actionChangeWindow);
                    intent.putExtra("ControlWindow", "Notch");
                    MainSettingActivityEdgeLight.this.sendBroadcast(intent);
                }
            }
        });
        this.sbNotchRadiusBottom.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.e("ddd", "");
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.e("ddd", "");
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                My_Shared_Preferences.setString(MainSettingActivityEdgeLight.this, My_Shared_Preferences.holeShape, "No");
                // This bar is inverted: the stored radius is the bottom width minus the progress,
                // so progress 0 gives a radius equal to the bottom width. With bottom 90 and
                // progress 30 the radius is 60. Progress above the bottom width is ignored.
                if (progress <= MainSettingActivityEdgeLight.this.notchBottom) {
                    int NRB = MainSettingActivityEdgeLight.this.notchBottom - progress;
                    if (NRB >= 0) {
                        My_Shared_Preferences.setInt(My_Shared_Preferences.notchRadiusBottom, NRB, MainSettingActivityEdgeLight.this);
                        MainSettingActivityEdgeLight.this.notchRadiusBottom = NRB;
                        MainSettingActivityEdgeLight.this.elvColorLight.changeNotch(MainSettingActivityEdgeLight.this.checkNotch, MainSettingActivityEdgeLight.this.notchTop, MainSettingActivityEdgeLight.this.notchBottom, MainSettingActivityEdgeLight.this.notchHeight, MainSettingActivityEdgeLight.this.notchRadiusTop, MainSettingActivityEdgeLight.this.notchRadiusBottom);
                        if (My_Shared_Preferences.getBooleanValue(My_Shared_Preferences.controlWindowManager, MainSettingActivityEdgeLight.this)) {
                            Intent intent = new Intent(Constants.actionChangeWindow);
                            intent.putExtra("ControlWindow", "Notch");
                            MainSettingActivityEdgeLight.this.sendBroadcast(intent);
                        }
                    }
                }
            }
        });
    }

    /**
     * Attaches the hole toggle, the circle and round boxes, and the five hole bars. Each handler
     * updates the field and key, redraws the preview, and notifies the window when it is in
     * control.
     */
    private void eventSeekbarHole() {
        // Turning the hole on clears the notch and infinity toggles, whose own listeners also run,
        // and starts from the circle shape with the round options hidden.
        this.swHole.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (MainSettingActivityEdgeLight.this.swNotch.isChecked()) {
                        MainSettingActivityEdgeLight.this.lnControlNotch.setVisibility(View.GONE);
                        MainSettingActivityEdgeLight.this.swNotch.setChecked(false);
                        My_Shared_Preferences.putBoolean(My_Shared_Preferences.notchCheck, false, MainSettingActivityEdgeLight.this);
                        MainSettingActivityEdgeLight.this.checkNotch = false;
                        MainSettingActivityEdgeLight.this.elvColorLight.changeNotch(MainSettingActivityEdgeLight.this.checkNotch, MainSettingActivityEdgeLight.this.notchTop, MainSettingActivityEdgeLight.this.notchBottom, MainSettingActivityEdgeLight.this.notchHeight, MainSettingActivityEdgeLight.this.notchRadiusTop, MainSettingActivityEdgeLight.this.notchRadiusBottom);
                    }
                    if (MainSettingActivityEdgeLight.this.swInfinity.isChecked()) {
                        MainSettingActivityEdgeLight.this.swInfinity.setChecked(false);
                        MainSettingActivityEdgeLight.this.lnControlInfinity.setVisibility(View.GONE);
                        My_Shared_Preferences.setString(MainSettingActivityEdgeLight.this, My_Shared_Preferences.infinityShape, "No");
                        MainSettingActivityEdgeLight.this.infinityShape = "No";
                        MainSettingActivityEdgeLight.this.elvColorLight.changeInfinity(MainSettingActivityEdgeLight.this.infinityShape, MainSettingActivityEdgeLight.this.infinityWidth, MainSettingActivityEdgeLight.this.infinityHeight, MainSettingActivityEdgeLight.this.infinityTop, MainSettingActivityEdgeLight.this.infinityBottom);
                    }
                    MainSettingActivityEdgeLight.this.lnControlHole.setVisibility(View.VISIBLE);
                    if (MainSettingActivityEdgeLight.this.checkRound.isChecked()) {
                        MainSettingActivityEdgeLight.this.checkRound.setChecked(false);
                    }
                    MainSettingActivityEdgeLight.this.lnRound.setVisibility(View.GONE);
                    MainSettingActivityEdgeLight.this.txtRadiusX.setText("Hole radius");
                    MainSettingActivityEdgeLight.this.checkCircle.setChecked(true);
                    My_Shared_Preferences.setString(MainSettingActivityEdgeLight.this, My_Shared_Preferences.holeShape, "circle");
                    MainSettingActivityEdgeLight.this.holeShape = "circle";
                } else {
                    // Turning the hole off stores "No" and hides the panel; the hole values stay
                    // for the next time it is turned on.
                    MainSettingActivityEdgeLight.this.lnControlHole.setVisibility(View.GONE);
                    My_Shared_Preferences.setString(MainSettingActivityEdgeLight.this, My_Shared_Preferences.holeShape, "No");
                    MainSettingActivityEdgeLight.this.holeShape = "No";
                }
                MainSettingActivityEdgeLight.this.elvColorLight.changeHole(MainSettingActivityEdgeLight.this.holeShape, MainSettingActivityEdgeLight.this.holeX, MainSettingActivityEdgeLight.this.holeY, MainSettingActivityEdgeLight.this.holeRadius, MainSettingActivityEdgeLight.this.holeRadiusY, MainSettingActivityEdgeLight.this.holeCorner);
                if (My_Shared_Preferences.getBooleanValue(My_Shared_Preferences.controlWindowManager, MainSettingActivityEdgeLight.this)) {
                    Intent intent = new Intent(Constants.actionChangeWindow);
                    intent.putExtra("ControlWindow", "Notch");
                    MainSettingActivityEdgeLight.this.sendBroadcast(intent);
                }
            }
        });
        // The two shape boxes act as a pair through click listeners, so setChecked calls elsewhere
        // do not run these handlers. Each click clears the other box and stores its own shape.
        this.checkCircle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                if (MainSettingActivityEdgeLight.this.checkRound.isChecked()) {
                    MainSettingActivityEdgeLight.this.checkRound.setChecked(false);
                }
                MainSettingActivityEdgeLight.this.lnRound.setVisibility(View.GONE);
                MainSettingActivityEdgeLight.this.txtRadiusX.setText("Hole radius");
                My_Shared_Preferences.setString(MainSettingActivityEdgeLight.this, My_Shared_Preferences.holeShape, "circle");
                MainSettingActivityEdgeLight.this.holeShape = "circle";
                MainSettingActivityEdgeLight.this.elvColorLight.changeHole(MainSettingActivityEdgeLight.this.holeShape, MainSettingActivityEdgeLight.this.holeX, MainSettingActivityEdgeLight.this.holeY, MainSettingActivityEdgeLight.this.holeRadius, MainSettingActivityEdgeLight.this.holeRadiusY, MainSettingActivityEdgeLight.this.holeCorner);
                if (My_Shared_Preferences.getBooleanValue(My_Shared_Preferences.controlWindowManager, MainSettingActivityEdgeLight.this)) {
                    Intent intent = new Intent(Constants.actionChangeWindow);
                    intent.putExtra("ControlWindow", "Notch");
                    MainSettingActivityEdgeLight.this.sendBroadcast(intent);
                }
            }
        });
        // The round shape shows the corner bar and its label, and the first radius bar becomes the
        // width.
        this.checkRound.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                if (MainSettingActivityEdgeLight.this.checkCircle.isChecked()) {
                    MainSettingActivityEdgeLight.this.checkCircle.setChecked(false);
                }
                MainSettingActivityEdgeLight.this.lnRound.setVisibility(View.VISIBLE);
                MainSettingActivityEdgeLight.this.txtCorner.setVisibility(View.VISIBLE);
                MainSettingActivityEdgeLight.this.sbHoleCorner.setVisibility(View.VISIBLE);
                MainSettingActivityEdgeLight.this.txtRadiusX.setText("Hole width");
                My_Shared_Preferences.setString(MainSettingActivityEdgeLight.this, My_Shared_Preferences.holeShape, "round");
                MainSettingActivityEdgeLight.this.holeShape = "round";
                MainSettingActivityEdgeLight.this.elvColorLight.changeHole(MainSettingActivityEdgeLight.this.holeShape, MainSettingActivityEdgeLight.this.holeX, MainSettingActivityEdgeLight.this.holeY, MainSettingActivityEdgeLight.this.holeRadius, MainSettingActivityEdgeLight.this.holeRadiusY, MainSettingActivityEdgeLight.this.holeCorner);
                if (My_Shared_Preferences.getBooleanValue(My_Shared_Preferences.controlWindowManager, MainSettingActivityEdgeLight.this)) {
                    Intent intent = new Intent(Constants.actionChangeWindow);
                    intent.putExtra("ControlWindow", "Notch");
                    MainSettingActivityEdgeLight.this.sendBroadcast(intent);
                }
            }
        });
        this.sbCenterX.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.e("ddd", "");
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.e("ddd", "");
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The center bars store progress as given; their range is the screen size in
                // pixels set in initHole.
                My_Shared_Preferences.setInt(My_Shared_Preferences.holeX, progress, MainSettingActivityEdgeLight.this);
                MainSettingActivityEdgeLight.this.holeX = progress;
                MainSettingActivityEdgeLight.this.elvColorLight.changeHole(MainSettingActivityEdgeLight.this.holeShape, MainSettingActivityEdgeLight.this.holeX, MainSettingActivityEdgeLight.this.holeY, MainSettingActivityEdgeLight.this.holeRadius, MainSettingActivityEdgeLight.this.holeRadiusY, MainSettingActivityEdgeLight.this.holeCorner);
                if (My_Shared_Preferences.getBooleanValue(My_Shared_Preferences.controlWindowManager, MainSettingActivityEdgeLight.this)) {
                    Intent intent = new Intent(Constants.actionChangeWindow);
                    intent.putExtra("ControlWindow", "Notch");
                    MainSettingActivityEdgeLight.this.sendBroadcast(intent);
                }
            }
        });
        this.sbCenterY.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.e("ddd", "");
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.e("ddd", "");
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                My_Shared_Preferences.setInt(My_Shared_Preferences.holeY, progress, MainSettingActivityEdgeLight.this);
                MainSettingActivityEdgeLight.this.holeY = progress;
                MainSettingActivityEdgeLight.this.elvColorLight.changeHole(MainSettingActivityEdgeLight.this.holeShape, MainSettingActivityEdgeLight.this.holeX, MainSettingActivityEdgeLight.this.holeY, MainSettingActivityEdgeLight.this.holeRadius, MainSettingActivityEdgeLight.this.holeRadiusY, MainSettingActivityEdgeLight.this.holeCorner);
                if (My_Shared_Preferences.getBooleanValue(My_Shared_Preferences.controlWindowManager, MainSettingActivityEdgeLight.this)) {
                    Intent intent = new Intent(Constants.actionChangeWindow);
                    intent.putExtra("ControlWindow", "Notch");
                    MainSettingActivityEdgeLight.this.sendBroadcast(intent);
                }
            }
        });
        this.sbHoleRadius.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.e("ddd", "");
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.e("ddd", "");
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The two radius bars and the corner bar store progress as given, within the
                // limits of 200 and 70 set in initHole.
                My_Shared_Preferences.setInt(My_Shared_Preferences.holeRadiusX, progress, MainSettingActivityEdgeLight.this);
                MainSettingActivityEdgeLight.this.holeRadius = progress;
                MainSettingActivityEdgeLight.this.elvColorLight.changeHole(MainSettingActivityEdgeLight.this.holeShape, MainSettingActivityEdgeLight.this.holeX, MainSettingActivityEdgeLight.this.holeY, MainSettingActivityEdgeLight.this.holeRadius, MainSettingActivityEdgeLight.this.holeRadiusY, MainSettingActivityEdgeLight.this.holeCorner);
                if (My_Shared_Preferences.getBooleanValue(My_Shared_Preferences.controlWindowManager, MainSettingActivityEdgeLight.this)) {
                    Intent intent = new Intent(Constants.actionChangeWindow);
                    intent.putExtra("ControlWindow", "Notch");
                    MainSettingActivityEdgeLight.this.sendBroadcast(intent);
                }
            }
        });
        this.sbHoleRadiusY.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.e("ddd", "");
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.e("ddd", "");
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                My_Shared_Preferences.setInt(My_Shared_Preferences.holeRadiusY, progress, MainSettingActivityEdgeLight.this);
                MainSettingActivityEdgeLight.this.holeRadiusY = progress;
                MainSettingActivityEdgeLight.this.elvColorLight.changeHole(MainSettingActivityEdgeLight.this.holeShape, MainSettingActivityEdgeLight.this.holeX, MainSettingActivityEdgeLight.this.holeY, MainSettingActivityEdgeLight.this.holeRadius, MainSettingActivityEdgeLight.this.holeRadiusY, MainSettingActivityEdgeLight.this.holeCorner);
                if (My_Shared_Preferences.getBooleanValue(My_Shared_Preferences.controlWindowManager, MainSettingActivityEdgeLight.this)) {
                    Intent intent = new Intent(Constants.actionChangeWindow);
                    intent.putExtra("ControlWindow", "Notch");
                    MainSettingActivityEdgeLight.this.sendBroadcast(intent);
                }
            }
        });
        this.sbHoleCorner.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.e("ddd", "");
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.e("ddd", "");
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                My_Shared_Preferences.setInt(My_Shared_Preferences.holeCorner, progress, MainSettingActivityEdgeLight.this);
                MainSettingActivityEdgeLight.this.holeCorner = progress;
                MainSettingActivityEdgeLight.this.elvColorLight.changeHole(MainSettingActivityEdgeLight.this.holeShape, MainSettingActivityEdgeLight.this.holeX, MainSettingActivityEdgeLight.this.holeY, MainSettingActivityEdgeLight.this.holeRadius, MainSettingActivityEdgeLight.this.holeRadiusY, MainSettingActivityEdgeLight.this.holeCorner);
                if (My_Shared_Preferences.getBooleanValue(My_Shared_Preferences.controlWindowManager, MainSettingActivityEdgeLight.this)) {
                    Intent intent = new Intent(Constants.actionChangeWindow);
                    intent.putExtra("ControlWindow", "Notch");
                    MainSettingActivityEdgeLight.this.sendBroadcast(intent);
                }
            }
        });
    }

    /**
     * Attaches the infinity toggle, the U and V boxes, and the four infinity bars, in the same
     * pattern as the hole handlers.
     */
    private void eventSeekbarInfinity() {
        // Turning infinity on clears the notch and the hole, whose listeners also run, and starts
        // from the U shape.
        this.swInfinity.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (MainSettingActivityEdgeLight.this.swNotch.isChecked()) {
                        MainSettingActivityEdgeLight.this.lnControlNotch.setVisibility(View.GONE);
                        MainSettingActivityEdgeLight.this.swNotch.setChecked(false);
                        My_Shared_Preferences.putBoolean(My_Shared_Preferences.notchCheck, false, MainSettingActivityEdgeLight.this);
                        MainSettingActivityEdgeLight.this.checkNotch = false;
                        MainSettingActivityEdgeLight.this.elvColorLight.changeNotch(MainSettingActivityEdgeLight.this.checkNotch, MainSettingActivityEdgeLight.this.notchTop, MainSettingActivityEdgeLight.this.notchBottom, MainSettingActivityEdgeLight.this.notchHeight, MainSettingActivityEdgeLight.this.notchRadiusTop, MainSettingActivityEdgeLight.this.notchRadiusBottom);
                    }
                    if (MainSettingActivityEdgeLight.this.swHole.isChecked()) {
                        MainSettingActivityEdgeLight.this.swHole.setChecked(false);
                        MainSettingActivityEdgeLight.this.lnControlHole.setVisibility(View.GONE);
                        My_Shared_Preferences.setString(MainSettingActivityEdgeLight.this, My_Shared_Preferences.holeShape, "No");
                        MainSettingActivityEdgeLight.this.lnControlHole.setVisibility(View.GONE);
                        MainSettingActivityEdgeLight.this.holeShape = "No";
                        MainSettingActivityEdgeLight.this.elvColorLight.changeHole(MainSettingActivityEdgeLight.this.holeShape, MainSettingActivityEdgeLight.this.holeX, MainSettingActivityEdgeLight.this.holeY, MainSettingActivityEdgeLight.this.holeRadius, MainSettingActivityEdgeLight.this.holeRadiusY, MainSettingActivityEdgeLight.this.holeCorner);
                    }
                    MainSettingActivityEdgeLight.this.lnControlInfinity.setVisibility(View.VISIBLE);
                    My_Shared_Preferences.setString(MainSettingActivityEdgeLight.this, My_Shared_Preferences.infinityShape, "infilityU");
                    MainSettingActivityEdgeLight.this.checkInfinityU.setChecked(true);
                    MainSettingActivityEdgeLight.this.checkInfinityV.setChecked(false);
                    MainSettingActivityEdgeLight.this.infinityShape = "infilityU";
                } else {
                    // Turning infinity off stores "No" and hides the panel; the sizes stay for the
                    // next time it is turned on.
                    MainSettingActivityEdgeLight.this.lnControlInfinity.setVisibility(View.GONE);
                    My_Shared_Preferences.setString(MainSettingActivityEdgeLight.this, My_Shared_Preferences.infinityShape, "No");
                    MainSettingActivityEdgeLight.this.infinityShape = "No";
                }
                MainSettingActivityEdgeLight.this.elvColorLight.changeInfinity(MainSettingActivityEdgeLight.this.infinityShape, MainSettingActivityEdgeLight.this.infinityWidth, MainSettingActivityEdgeLight.this.infinityHeight, MainSettingActivityEdgeLight.this.infinityTop, MainSettingActivityEdgeLight.this.infinityBottom);
                if (My_Shared_Preferences.getBooleanValue(My_Shared_Preferences.controlWindowManager, MainSettingActivityEdgeLight.this)) {
                    Intent intent = new Intent(Constants.actionChangeWindow);
                    intent.putExtra("ControlWindow", "Notch");
                    MainSettingActivityEdgeLight.this.sendBroadcast(intent);
                }
            }
        });
        // The U shape hides the bottom radius bar, and V shows it. As with the hole boxes, click
        // listeners keep programmatic checks from running these handlers.
        this.checkInfinityU.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                if (MainSettingActivityEdgeLight.this.checkInfinityV.isChecked()) {
                    MainSettingActivityEdgeLight.this.checkInfinityV.setChecked(false);
                }
                MainSettingActivityEdgeLight.this.txtInfinityRadiusB.setVisibility(View.GONE);
                MainSettingActivityEdgeLight.this.sbInfinityRadiusB.setVisibility(View.GONE);
                My_Shared_Preferences.setString(MainSettingActivityEdgeLight.this, My_Shared_Preferences.infinityShape, "infilityU");
                MainSettingActivityEdgeLight.this.infinityShape = "infilityU";
                MainSettingActivityEdgeLight.this.elvColorLight.changeInfinity(MainSettingActivityEdgeLight.this.infinityShape, MainSettingActivityEdgeLight.this.infinityWidth, MainSettingActivityEdgeLight.this.infinityHeight, MainSettingActivityEdgeLight.this.infinityTop, MainSettingActivityEdgeLight.this.infinityBottom);
                if (My_Shared_Preferences.getBooleanValue(My_Shared_Preferences.controlWindowManager, MainSettingActivityEdgeLight.this)) {
                    Intent intent = new Intent(Constants.actionChangeWindow);
                    intent.putExtra("ControlWindow", "Notch");
                    MainSettingActivityEdgeLight.this.sendBroadcast(intent);
                }
            }
        });
        this.checkInfinityV.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                if (MainSettingActivityEdgeLight.this.checkInfinityU.isChecked()) {
                    MainSettingActivityEdgeLight.this.checkInfinityU.setChecked(false);
                }
                MainSettingActivityEdgeLight.this.txtInfinityRadiusB.setVisibility(View.VISIBLE);
                MainSettingActivityEdgeLight.this.sbInfinityRadiusB.setVisibility(View.VISIBLE);
                My_Shared_Preferences.setString(MainSettingActivityEdgeLight.this, My_Shared_Preferences.infinityShape, "infilityV");
                MainSettingActivityEdgeLight.this.infinityShape = "infilityV";
                MainSettingActivityEdgeLight.this.elvColorLight.changeInfinity(MainSettingActivityEdgeLight.this.infinityShape, MainSettingActivityEdgeLight.this.infinityWidth, MainSettingActivityEdgeLight.this.infinityHeight, MainSettingActivityEdgeLight.this.infinityTop, MainSettingActivityEdgeLight.this.infinityBottom);
                if (My_Shared_Preferences.getBooleanValue(My_Shared_Preferences.controlWindowManager, MainSettingActivityEdgeLight.this)) {
                    Intent intent = new Intent(Constants.actionChangeWindow);
                    intent.putExtra("ControlWindow", "Notch");
                    MainSettingActivityEdgeLight.this.sendBroadcast(intent);
                }
            }
        });
        this.sbInfinityWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.e("ddd", "");
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.e("ddd", "");
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The infinity bars store their progress as given: infinityRadiusTop backs the
                // radius bar, and infinityRadiusBottom the V-only bar.
                My_Shared_Preferences.setInt(My_Shared_Preferences.infinityWidth, progress, MainSettingActivityEdgeLight.this);
                MainSettingActivityEdgeLight.this.infinityWidth = progress;
                MainSettingActivityEdgeLight.this.elvColorLight.changeInfinity(MainSettingActivityEdgeLight.this.infinityShape, MainSettingActivityEdgeLight.this.infinityWidth, MainSettingActivityEdgeLight.this.infinityHeight, MainSettingActivityEdgeLight.this.infinityTop, MainSettingActivityEdgeLight.this.infinityBottom);
                if (My_Shared_Preferences.getBooleanValue(My_Shared_Preferences.controlWindowManager, MainSettingActivityEdgeLight.this)) {
                    Intent intent = new Intent(Constants.actionChangeWindow);
                    intent.putExtra("ControlWindow", "Notch");
                    MainSettingActivityEdgeLight.this.sendBroadcast(intent);
                }
            }
        });
        this.sbInfinityHeight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.e("ddd", "");
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.e("ddd", "");
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                My_Shared_Preferences.setInt(My_Shared_Preferences.infinityHeight, progress, MainSettingActivityEdgeLight.this);
                MainSettingActivityEdgeLight.this.infinityHeight = progress;
                MainSettingActivityEdgeLight.this.elvColorLight.changeInfinity(MainSettingActivityEdgeLight.this.infinityShape, MainSettingActivityEdgeLight.this.infinityWidth, MainSettingActivityEdgeLight.this.infinityHeight, MainSettingActivityEdgeLight.this.infinityTop, MainSettingActivityEdgeLight.this.infinityBottom);
                if (My_Shared_Preferences.getBooleanValue(My_Shared_Preferences.controlWindowManager, MainSettingActivityEdgeLight.this)) {
                    Intent intent = new Intent(Constants.actionChangeWindow);
                    intent.putExtra("ControlWindow", "Notch");
                    MainSettingActivityEdgeLight.this.sendBroadcast(intent);
                }
            }
        });
        this.sbInfinityRadius.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.e("ddd", "");
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.e("ddd", "");
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                My_Shared_Preferences.setInt(My_Shared_Preferences.infinityRadiusTop, progress, MainSettingActivityEdgeLight.this);
                MainSettingActivityEdgeLight.this.infinityTop = progress;
                MainSettingActivityEdgeLight.this.elvColorLight.changeInfinity(MainSettingActivityEdgeLight.this.infinityShape, MainSettingActivityEdgeLight.this.infinityWidth, MainSettingActivityEdgeLight.this.infinityHeight, MainSettingActivityEdgeLight.this.infinityTop, MainSettingActivityEdgeLight.this.infinityBottom);
                if (My_Shared_Preferences.getBooleanValue(My_Shared_Preferences.controlWindowManager, MainSettingActivityEdgeLight.this)) {
                    Intent intent = new Intent(Constants.actionChangeWindow);
                    intent.putExtra("ControlWindow", "Notch");
                    MainSettingActivityEdgeLight.this.sendBroadcast(intent);
                }
            }
        });
        this.sbInfinityRadiusB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.e("ddd", "");
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.e("ddd", "");
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                My_Shared_Preferences.setInt(My_Shared_Preferences.infinityRadiusBottom, progress, MainSettingActivityEdgeLight.this);
                MainSettingActivityEdgeLight.this.infinityBottom = progress;
                MainSettingActivityEdgeLight.this.elvColorLight.changeInfinity(MainSettingActivityEdgeLight.this.infinityShape, MainSettingActivityEdgeLight.this.infinityWidth, MainSettingActivityEdgeLight.this.infinityHeight, MainSettingActivityEdgeLight.this.infinityTop, MainSettingActivityEdgeLight.this.infinityBottom);
                if (My_Shared_Preferences.getBooleanValue(My_Shared_Preferences.controlWindowManager, MainSettingActivityEdgeLight.this)) {
                    Intent intent = new Intent(Constants.actionChangeWindow);
                    intent.putExtra("ControlWindow", "Notch");
                    MainSettingActivityEdgeLight.this.sendBroadcast(intent);
                }
            }
        });
    }

    /**
     * Attaches the speed, size and corner bars. Each one redraws the preview and sends "Border" to
     * the window when it is in control.
     */
    private void eventSeekbarBorder() {
        this.sbSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.e("ddd", "");
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.e("ddd", "");
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is halved with integer division, so progress 6 and 7 both give speed 3;
                // initBorder doubles the speed when loading.
                int p = progress / 2;
                My_Shared_Preferences.setInt(My_Shared_Preferences.speed, p, MainSettingActivityEdgeLight.this);
                MainSettingActivityEdgeLight.this.speed = p;
                MainSettingActivityEdgeLight.this.elvColorLight.changeSpeed(MainSettingActivityEdgeLight.this.speed);
                if (My_Shared_Preferences.getBooleanValue(My_Shared_Preferences.controlWindowManager, MainSettingActivityEdgeLight.this)) {
                    Intent intent = new Intent(Constants.actionChangeWindow);
                    intent.putExtra("ControlWindow", "Border");
                    MainSettingActivityEdgeLight.this.sendBroadcast(intent);
                }
            }
        });
        this.sbSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.e("ddd", "");
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.e("ddd", "");
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The size is stored as the bar gives it.
                My_Shared_Preferences.setInt(My_Shared_Preferences.size, progress, MainSettingActivityEdgeLight.this);
                MainSettingActivityEdgeLight.this.size = progress;
                MainSettingActivityEdgeLight.this.elvColorLight.changeSize(MainSettingActivityEdgeLight.this.size);
                if (My_Shared_Preferences.getBooleanValue(My_Shared_Preferences.controlWindowManager, MainSettingActivityEdgeLight.this)) {
                    Intent intent = new Intent(Constants.actionChangeWindow);
                    intent.putExtra("ControlWindow", "Border");
                    MainSettingActivityEdgeLight.this.sendBroadcast(intent);
                }
            }
        });
        this.sbRadiusTop.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.e("ddd", "");
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.e("ddd", "");
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                My_Shared_Preferences.setInt(My_Shared_Preferences.cornerTop, progress, MainSettingActivityEdgeLight.this);
                MainSettingActivityEdgeLight.this.cornerTop = progress;
                // A corner change redraws with both corner values, so the preview always gets the
                // pair.
                MainSettingActivityEdgeLight.this.elvColorLight.changeBorder(MainSettingActivityEdgeLight.this.cornerTop, MainSettingActivityEdgeLight.this.cornerBottom);
                if (My_Shared_Preferences.getBooleanValue(My_Shared_Preferences.controlWindowManager, MainSettingActivityEdgeLight.this)) {
                    Intent intent = new Intent(Constants.actionChangeWindow);
                    intent.putExtra("ControlWindow", "Border");
                    MainSettingActivityEdgeLight.this.sendBroadcast(intent);
                }
            }
        });
        this.sbRadiusBottom.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.e("ddd", "");
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.e("ddd", "");
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                My_Shared_Preferences.setInt(My_Shared_Preferences.cornerBottom, progress, MainSettingActivityEdgeLight.this);
                MainSettingActivityEdgeLight.this.cornerBottom = progress;
                MainSettingActivityEdgeLight.this.elvColorLight.changeBorder(MainSettingActivityEdgeLight.this.cornerTop, MainSettingActivityEdgeLight.this.cornerBottom);
                if (My_Shared_Preferences.getBooleanValue(My_Shared_Preferences.controlWindowManager, MainSettingActivityEdgeLight.this)) {
                    Intent intent = new Intent(Constants.actionChangeWindow);
                    intent.putExtra("ControlWindow", "Border");
                    MainSettingActivityEdgeLight.this.sendBroadcast(intent);
                }
            }
        });
    }

    /**
     * Attaches the three background options: a solid color, the wallpaper, or a photo to crop.
     */
    private void eventBackground() {
        imgColorBg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // "colorBG" sends the next pick to the background color instead of a swatch.
                checkColor = "colorBG";
                pickColor();
            }
        });
        imgWallpaperBG.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The wallpaper option sets mode 1 at once and redraws. With permission granted it
                // only shows a toast and opens no picker.
                checkBackground = 1;
                My_Shared_Preferences.setInt(My_Shared_Preferences.background, checkBackground, MainSettingActivityEdgeLight.this);
                elvColorLight.setBitmap();
                checkWallpaper = true;
                checkPermissionStorage();
            }
        });
        imgPhotoBg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The photo option sets mode 2 at once, but the image and link change only when a
                // crop is accepted.
                checkBackground = 2;
                My_Shared_Preferences.setInt(My_Shared_Preferences.background, checkBackground, MainSettingActivityEdgeLight.this);
                checkWallpaper = false;
                checkPermissionStorage();
            }
        });
    }

    /**
     * Builds and shows a new color dialog on every call, with alpha and brightness bars. The
     * selection callback reads checkColor at that moment to decide what to change.
     */
    public void pickColor() {
        builderColor = new ColorPickerDialog.Builder(this, 4).setTitle("Choose color").setPreferenceName("MyColorPickerDialog").setPositiveButton("Choose", new ColorEnvelopeListener() {
            public void onColorSelected(ColorEnvelope colorEnvelope, boolean fromUser) {
                if (checkColor.equals("color1")) {

                    imgColor1.setBackgroundColor(colorEnvelope.getColor());
                    // Swatch colors are stored as "#" plus the picker's hex code, whereas
                    // initColor stores the six-digit form from convertIntToString.
                    My_Shared_Preferences.setString(MainSettingActivityEdgeLight.this, My_Shared_Preferences.color1, "#" + colorEnvelope.getHexCode());
                    colorArray[0] = colorEnvelope.getColor();
                    // The first color is also written to index 6, so colorArray must hold at least
                    // seven entries when this path runs.
                    colorArray[6] = colorEnvelope.getColor();
                } else if (checkColor.equals("color2")) {
                    imgColor2.setBackgroundColor(colorEnvelope.getColor());
                    My_Shared_Preferences.setString(MainSettingActivityEdgeLight.this, My_Shared_Preferences.color2, "#" + colorEnvelope.getHexCode());
                    colorArray[1] = colorEnvelope.getColor();
                } else if (checkColor.equals("color3")) {
                    imgColor3.setBackgroundColor(colorEnvelope.getColor());
                    My_Shared_Preferences.setString(MainSettingActivityEdgeLight.this, My_Shared_Preferences.color3, "#" + colorEnvelope.getHexCode());
                    colorArray[2] = colorEnvelope.getColor();
                } else if (checkColor.equals("color4")) {
                    imgColor4.setBackgroundColor(colorEnvelope.getColor());
                    My_Shared_Preferences.setString(MainSettingActivityEdgeLight.this, My_Shared_Preferences.color4, "#" + colorEnvelope.getHexCode());
                    colorArray[3] = colorEnvelope.getColor();
                } else if (checkColor.equals("color5")) {
                    imgColor5.setBackgroundColor(colorEnvelope.getColor());
                    My_Shared_Preferences.setString(MainSettingActivityEdgeLight.this, My_Shared_Preferences.color5, "#" + colorEnvelope.getHexCode());
                    colorArray[4] = colorEnvelope.getColor();
                } else if (checkColor.equals("color6")) {
                    imgColor6.setBackgroundColor(colorEnvelope.getColor());
                    My_Shared_Preferences.setString(MainSettingActivityEdgeLight.this, My_Shared_Preferences.color6, "#" + colorEnvelope.getHexCode());
                    colorArray[5] = colorEnvelope.getColor();
                } else if (checkColor.equals("colorBG")) {
                    // A background pick switches to color mode (0), stores the color in the key
                    // and the field, and redraws; colorArray is left unchanged.
                    My_Shared_Preferences.setString(MainSettingActivityEdgeLight.this, My_Shared_Preferences.backgroundColor, "#" + colorEnvelope.getHexCode());

                    checkBackground = 0;
                    My_Shared_Preferences.setInt(My_Shared_Preferences.background, checkBackground, MainSettingActivityEdgeLight.this);
                    colorBg = "#" + colorEnvelope.getHexCode();
                    elvColorLight.setBitmap();
                }

                // The preview gets the array after every pick, a background pick included, and the
                // window is told to reread the colors.
                elvColorLight.changeColor(colorArray);
                if (My_Shared_Preferences.getBooleanValue(My_Shared_Preferences.controlWindowManager, MainSettingActivityEdgeLight.this)) {
                    Intent intent = new Intent(Constants.actionChangeWindow);
                    intent.putExtra("ControlWindow", "Color");
                    sendBroadcast(intent);
                }

            }
        }).setNegativeButton("Dismiss", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).attachAlphaSlideBar(true).attachBrightnessSlideBar(true);
        this.builderColor.show();
    }

    /**
     * Each built-in type sets type and applies it through initType, then passes -1 to the emoji
     * adapter's changeId, where an emoji pick passes its grid index.
     */
    private void eventChooseType() {
        imgTypeLine.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                type = "line";
                initType();
                emoji.changeId(-1);
            }
        });
        imgTypeHeart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                type = "heart";
                initType();
                emoji.changeId(-1);
            }
        });
        imgTypeDot.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                type = "dot";
                initType();
                emoji.changeId(-1);
            }
        });
        imgTypeSun.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                type = "sun";
                initType();
                emoji.changeId(-1);
            }
        });
        imgTypeMoon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                type = "moon";
                initType();
                emoji.changeId(-1);
            }
        });
        imgTypeSnow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                type = "snow";
                initType();
                emoji.changeId(-1);
            }
        });
    }

    /**
     * Opens a chooser for ACTION_PICK on any image type. The result comes back to onActivityResult
     * under PICK_IMAGE.
     */
    private void chooseImage() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction("android.intent.action.PICK");
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE);
    }

    /**
     * Tells checkPermissionStorage and the permission callback whether the request came from the
     * wallpaper option (true) or the photo option (false).
     */
    boolean checkWallpaper = false;

    public void checkPermissionStorage() {
        // Below API 23, or with read access already granted, the action runs at once: a toast for
        // the wallpaper option, the image picker for the photo option.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            if (checkWallpaper) {
                Toast.makeText(this, "Add wallpaper", Toast.LENGTH_LONG).show();
            } else {
                chooseImage();
            }
        } else {
            // Both read and write storage are requested; the answer arrives in
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, STORAGE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, the read permission, is checked. Only the photo option goes on to
        // the picker after a grant; a refusal, or the wallpaper option, stops here.
        if (requestCode == STORAGE_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && !checkWallpaper) {
            chooseImage();
        }
    }

    /**
     * Saves the edited theme and makes it the shown one. The finish keys are filled before the
     * save and before the chooser opens, so the live wallpaper reads the edited theme.
     */
    public void functionApply() {

        // Whether this app's live wallpaper or the overlay window is already showing decides what
        // happens after saving.
        WallpaperInfo info = WallpaperManager.getInstance(this).getWallpaperInfo();

        boolean checkOverlap = isMyServiceRunning(Wallpaper_Window_Service.class);

        applyBackgroundLiveWallpaper();
        applyBorderLiveWallpaper();
        // When neither output is active, the theme is saved and the system chooser opens for
        // MyWallpaperService while this screen stays. checkBack is set first, so a later back
        // finishes without the leave dialog.
        if ((info == null || !info.getPackageName().equals(getPackageName())) && !checkOverlap) {
            checkBack = true;
            if (active.equals("update")) {
                updateDatabase();
            } else {
                addTheme();
            }

            Intent intent2 = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
            intent2.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(this, MyWallpaperService.class));
            startActivity(intent2);


        } else {
            // When something already shows the theme, it is saved, a toast is shown, and the
            // screen is left through onBackPressed, which finishes because checkBack is true.
            checkBack = true;
            if (active.equals("update")) {
                updateDatabase();
                Toast.makeText(this, "Update finish", Toast.LENGTH_SHORT).show();
            } else {
                addTheme();
                Toast.makeText(this, "Create finish", Toast.LENGTH_LONG).show();

            }
            onBackPressed();
        }
    }

    /**
     * Writes every field into the existing Themes row with the loaded id.
     */
    private void updateDatabase() {

        int checkNotch0 = 0;
        // notchCheck is stored as 1 or 0.
        if (this.checkNotch) checkNotch0 = 1;
        // Each color is saved as six hex digits without "#", so "#112233" becomes "112233".
        // colorBg loses its first character the same way.
        String color1 = convertIntToString(colorArray[0]).substring(1);
        String color2 = convertIntToString(colorArray[1]).substring(1);
        String color3 = convertIntToString(colorArray[2]).substring(1);
        String color4 = convertIntToString(colorArray[3]).substring(1);
        String color5 = convertIntToString(colorArray[4]).substring(1);
        String color6 = convertIntToString(colorArray[5]).substring(1);
        String colorBgSub = colorBg.substring(1);
        // escape quotes so the user-typed name cannot break the SQL literal
        String safeName = nameTheme == null ? null : nameTheme.replace("'", "''");

        // Every value, numbers included, goes in as a quoted literal, and the row is picked by
        // themeId from the loaded Theme. The column names use the table's own spelling, such as
        // infilityWidth.
        this.customThemesDataBaseDvineTechnologies.queryData("UPDATE Themes SET title ='" + safeName + "'," +
                "speed ='" + this.speed + "'," +
                "size ='" + this.size + "'," +
                "cornerTop ='" + this.cornerTop + "'," +
                "cornerBottom ='" + this.cornerBottom + "'," +
                "color1 ='" + color1 + "'," +
                "color2 ='" + color2 + "'," +
                "color3 ='" + color3 + "'," +
                "color4 ='" + color4 + "'," +
                "color5 ='" + color5 + "'," +
                "color6 ='" + color6 + "'," +
                "shape ='" + this.type + "'," +
                "checkBackground ='" + this.checkBackground + "'," +
                "colorBg ='" + colorBgSub + "'," +
                "linkBg ='" + this.linkBG + "'," +
                "notchTop ='" + this.notchTop + "'," +
                "notchBottom ='" + this.notchBottom + "'," +
                "notchHeight ='" + this.notchHeight + "'," +
                "notchRadiusBottom ='" + this.notchRadiusBottom + "'," +
                "notchRadiusTop ='" + this.notchRadiusTop + "'," +
                "notchCheck ='" + checkNotch0 + "'," +
                "holeX ='" + this.holeX + "'," +
                "holeY ='" + this.holeY + "'," +
                "holeRadiusX ='" + this.holeRadius + "'," +
                "holeRadiusY ='" + this.holeRadiusY + "'," +
                "holeCorner ='" + this.holeCorner + "'," +
                "holeShape ='" + this.holeShape + "'," +
                "infilityWidth ='" + this.infinityWidth + "'," +
                "infilityHeight ='" + this.infinityHeight + "'," +
                "infilityRadiusTop ='" + this.infinityTop + "'," +
                "infilityRadiusBottom ='" + this.infinityBottom + "'," +
                "infilityShape ='" + this.infinityShape + "'" +
                " WHERE Id ='" + themeId + "'");
    }

    /**
     * Inserts the fields as a new Themes row, with the same color and flag handling as
     * updateDatabase.
     */
    private void addTheme() {

        int checkNotch0 = 0;
        if (this.checkNotch) checkNotch0 = 1;
        String color1 = convertIntToString(colorArray[0]).substring(1);
        String color2 = convertIntToString(colorArray[1]).substring(1);
        String color3 = convertIntToString(colorArray[2]).substring(1);
        String color4 = convertIntToString(colorArray[3]).substring(1);
        String color5 = convertIntToString(colorArray[4]).substring(1);
        String color6 = convertIntToString(colorArray[5]).substring(1);
        String colorBgSub = colorBg.substring(1);
        // escape quotes so the user-typed name cannot break the SQL literal
        String safeName = nameTheme == null ? null : nameTheme.replace("'", "''");


        // No column list is given, so the values must follow the column order of the Themes table.
        // The first column gets null, and the rest come in the same order as the UPDATE in
        // updateDatabase.
        this.customThemesDataBaseDvineTechnologies.queryData("INSERT INTO Themes VALUES(null,'" + safeName + "','" + this.speed + "','" + this.size + "','"
                + this.cornerTop + "','" + this.cornerBottom + "','" + color1 + "','" + color2 + "','" + color3 + "','" + color4 + "','"
                + color5 + "','" + color6 + "','" + this.type + "','" + this.checkBackground + "','" + colorBgSub + "','" + this.linkBG + "','"
                + this.notchTop + "','" + this.notchBottom + "','" + this.notchHeight + "','" + this.notchRadiusBottom + "','" + this.notchRadiusTop + "','"
                + checkNotch0 + "','" + this.holeX + "','" + this.holeY + "','" + this.holeRadius + "','" + this.holeRadiusY + "','"
                + this.holeCorner + "','" + this.holeShape + "','" + this.infinityWidth + "','" + this.infinityHeight + "','" + this.infinityTop + "','"
                + this.infinityBottom + "','" + this.infinityShape + "')");

    }

    /**
     * Every back press goes through Ad_class.showInterstitial, including the calls from
     * functionApply and the leave dialog; the decision is made in its click callback.
     */
    @Override
    public void onBackPressed() {

        Ad_class.showInterstitial(MainSettingActivityEdgeLight.this, new Ad_class.onListener() {
            @Override
            public void click() {
                // After a save or a confirmed leave, checkExit is cleared so onStop does not send
                // "run", and the activity finishes. Otherwise the leave dialog is shown.
                if (checkBack) {
                    checkExit = false;
                    finish();
                } else {
                    dialogBack.show();
                }
            }
        });

    }

    /**
     * Builds the leave dialog once; onBackPressed shows it each time the screen is left without
     * saving.
     */
    private void setupDialogBack() {
        this.dialogBack = new AlertDialog.Builder(this);
        this.dialogBack.setTitle("Are you Sure you want to leave?");
        this.dialogBack.setPositiveButton(R.string.text_yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Yes sets both flags and calls onBackPressed again, which shows the interstitial
                // once more and then finishes.
                MainSettingActivityEdgeLight.this.checkBack = true;
                MainSettingActivityEdgeLight.this.checkExit = false;
                dialog.dismiss();
                MainSettingActivityEdgeLight.this.onBackPressed();
            }
        });
        this.dialogBack.setNegativeButton(R.string.text_no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds the apply dialog, with update or create, preview and dismiss. Its labels depend on
     * the "update" extra.
     */
    private void setupDialogUpdate() {
        // The dialog is 90 percent of the screen width and wraps its height, on a transparent
        // window so the layout's own background shows. Touches outside do not close it.
        this.dialogUpdate = new Dialog(this);
        this.dialogUpdate.setContentView(R.layout.update_new_theme_dialog);
        this.dialogUpdate.setCanceledOnTouchOutside(false);
        DisplayMetrics dp = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dp);
        this.dialogUpdate.getWindow().setLayout((int) (dp.widthPixels * 0.9d), ViewGroup.LayoutParams.WRAP_CONTENT);
        this.dialogUpdate.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.txtTitleUpdate = (TextView) this.dialogUpdate.findViewById(R.id.txtTitleUpdate);
        this.txtDismissUpdate = (TextView) this.dialogUpdate.findViewById(R.id.txtDismissUpdate);
        this.txtPreviewUpdate = (TextView) this.dialogUpdate.findViewById(R.id.txtPreviewUpdate);
        this.txtUpdate = (TextView) this.dialogUpdate.findViewById(R.id.txtUpdate);

        // Reads the same "update" extra as getData. It decides the update or create path, both in
        // this dialog and in functionApply.
        this.active = getIntent().getStringExtra("update");

        if (this.active.equals("update")) {
            this.txtTitleUpdate.setText(R.string.text_update_theme);
            this.txtUpdate.setText(R.string.text_update);
        } else {
            this.txtTitleUpdate.setText(R.string.text_add_theme);
            this.txtUpdate.setText(R.string.text_create);
        }
        this.txtDismissUpdate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                MainSettingActivityEdgeLight.this.dialogUpdate.dismiss();
            }
        });
        this.txtPreviewUpdate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                MainSettingActivityEdgeLight.this.dialogUpdate.dismiss();


                // The heights are read before setChecked(true), and setChecked also runs the
                // checkPreview listener when the box was unchecked.
                int hPreview = MainSettingActivityEdgeLight.this.lnPreview.getHeight();
                int hBottom = MainSettingActivityEdgeLight.this.lnBottom.getHeight();
                int hControl = MainSettingActivityEdgeLight.this.lnControl.getHeight();
                MainSettingActivityEdgeLight.this.checkPreviewMode = true;
                MainSettingActivityEdgeLight.this.checkPreview.setChecked(true);
                MainSettingActivityEdgeLight.this.move(MainSettingActivityEdgeLight.this.lnPreview, 0.0f, (hControl / 2) - hPreview, 500);
                MainSettingActivityEdgeLight.this.move(MainSettingActivityEdgeLight.this.lnBottom, 0.0f, (-hControl / 2) + hBottom, 500);
                MainSettingActivityEdgeLight.this.lnControl.animate().alpha(0.0f).setDuration(500).setListener(new AnimatorListenerAdapter() {
                    public void onAnimationEnd(Animator animation) {
                        MainSettingActivityEdgeLight.this.lnControl.setVisibility(View.INVISIBLE);
                    }
                });

            }
        });
        this.txtUpdate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainSettingActivityEdgeLight.this.dialogUpdate.dismiss();
                // Update saves at once with the existing title; create first asks for a name
                // through dialogTheme.
                if (MainSettingActivityEdgeLight.this.active.equals("update")) {
                    MainSettingActivityEdgeLight.this.functionApply();
                } else {
                    MainSettingActivityEdgeLight.this.dialogTheme.show();
                }
            }
        });
    }

    /**
     * Builds the name dialog for a new theme, with the same sizing as dialogUpdate.
     */
    private void setupDialog() {
        this.dialogTheme = new Dialog(this);
        this.dialogTheme.setContentView(R.layout.dialog_create_new_theme_activity);
        this.dialogTheme.setCanceledOnTouchOutside(false);
        DisplayMetrics dp = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dp);
        this.dialogTheme.getWindow().setLayout((int) (dp.widthPixels * 0.9d), ViewGroup.LayoutParams.WRAP_CONTENT);
        this.dialogTheme.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The name field and both buttons are looked up in the dialog's layout, not the
        // activity's.
        this.edtTheme = (EditText) this.dialogTheme.findViewById(R.id.edtFeedback);
        this.txtCancelTheme = (Button) this.dialogTheme.findViewById(R.id.txtNO);
        this.txtCreateTheme = (Button) this.dialogTheme.findViewById(R.id.txtYes);
        eventClickDialog();
    }

    /**
     * Attaches the cancel and create buttons of the name dialog.
     */
    private void eventClickDialog() {
        this.txtCancelTheme.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainSettingActivityEdgeLight.this.dialogTheme.dismiss();
            }
        });
        this.txtCreateTheme.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only an empty string is refused, so a name made only of spaces passes. A valid
                // name is kept in nameTheme, which addTheme escapes and writes.
                MainSettingActivityEdgeLight.this.nameTheme = MainSettingActivityEdgeLight.this.edtTheme.getText().toString();
                if (MainSettingActivityEdgeLight.this.nameTheme.equals("")) {
                    Toast.makeText(MainSettingActivityEdgeLight.this, "Enter theme name!", Toast.LENGTH_SHORT).show();
                    return;
                }
                MainSettingActivityEdgeLight.this.dialogTheme.dismiss();
                MainSettingActivityEdgeLight.this.functionApply();
            }
        });
    }

    public void readAllAssetImage() {

        // Each call builds a new list and assigns it to the field.
        listEmoji = new ArrayList<>();


        try {
            for (String f : getAssets().list("emoji")) {
                String filePath = "file:///android_asset/emoji" + File.separator + f;
                // Add a new Item to the array
                listEmoji.add(filePath);
            }

            // The adapter gets the new list through changeList because it was built with the
            // earlier, empty one. On an IOException it keeps whatever it already had.
            if (emoji != null) emoji.changeList(listEmoji);

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Masking with 0xFFFFFF drops the alpha byte, and the format pads to six uppercase hex
     * digits. 0xFF7100EC gives "#7100EC", and 0x000000FF gives "#0000FF".
     */
    private String convertIntToString(int color) {
        return "#" + String.format("%06X", (0xFFFFFF & color));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each pause calls Ad_class.loadAd with this activity.
        Ad_class.loadAd(this);
    }

}
