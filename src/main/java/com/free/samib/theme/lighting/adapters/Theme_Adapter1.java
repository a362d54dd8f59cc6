/*
 * Shows saved custom themes with the same row layout and half-scale previews as the preset list,
 * but titled from each Theme. Edit opens MainSettingActivityEdgeLight with the Theme, and the use
 * button sends the row's position to the listener. A long press on the preview asks for
 * confirmation and deletes the theme from Custom_Themes_Data_Base by its id. After a deletion the
 * adapter calls refreshList on its context, so it has to be built with a ThemesActivityEdgeLight
 * as the context. Only changeId changes which row reads "using".
 */
package com.free.samib.theme.lighting.adapters;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.free.samib.theme.R;
import com.free.samib.theme.lighting.Listener.LisenerGetPostion;
import com.free.samib.theme.lighting.activities.MainSettingActivityEdgeLight;
import com.free.samib.theme.lighting.activities.ThemesActivityEdgeLight;
import com.free.samib.theme.lighting.database.Custom_Themes_Data_Base;
import com.free.samib.theme.lighting.models.Theme;
import com.free.samib.theme.lighting.ultis.My_Shared_Preferences;
import com.free.samib.theme.lighting.views.Edge_Light_View;
import com.free.samib.theme.lighting.views.Radio_Image_View;

import java.util.List;

public class Theme_Adapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    LisenerGetPostion lisenerGetPostion;
    ProgressDialog simpleProgressBar;
    /**
     * Entries are typed Object but are cast to Theme in bindData, so the list must hold only Theme
     * objects.
     */
    List<Object> themeArrayList;
    /**
     * -1 means no theme is in use. Only changeId changes it.
     */
    int selectedId = -1;

    /**
     * The context must be a ThemesActivityEdgeLight, because the delete path casts it to one to
     * refresh the list.
     */
    public Theme_Adapter1(List<Object> themeLatest, Context context, LisenerGetPostion lisenerGetPostion) {
        this.themeArrayList = themeLatest;
        this.lisenerGetPostion = lisenerGetPostion;
        this.context = context;
    }

    public void changeId(int id) {
        selectedId = id;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        this.simpleProgressBar = new ProgressDialog(context);
        return new GetViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.theme_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        bindData(holder, position);
    }


    private void bindData(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final GetViewHolder itemHolder = (GetViewHolder) holder;
        // A non-Theme entry makes this cast throw when its row is bound.
        final Theme themesLatest = (Theme) themeArrayList.get(position);


        // Sizes are halved for the preview, as in the preset adapter, so a size of 30 draws at 15;
        // speed, top corner, colour and shape are unscaled.
        itemHolder.edgeLightView.changeCustomTheme(themesLatest.getSpeed(), themesLatest.getSize() / 2, themesLatest.getCornerTop(), themesLatest.getColor(), themesLatest.getShape());
        itemHolder.edgeLightView.changeHole(themesLatest.getHoleShape(), themesLatest.getHoleX() / 2, themesLatest.getHoleY() / 2, themesLatest.getHoleRadiusX() / 2, themesLatest.getHoleRadiusY() / 2, themesLatest.getHoleCorner() / 2);
        itemHolder.edgeLightView.changeInfinity(themesLatest.getInfinityShape(), themesLatest.getInfinityWidth() / 2, themesLatest.getInfinityHeight() / 2, themesLatest.getInfinityRadiusTop() / 2, themesLatest.getInfinityRadiusBottom() / 2);
        itemHolder.edgeLightView.changeNotch(themesLatest.isNotchCheck(), themesLatest.getNotchTop() / 2, themesLatest.getNotchBottom() / 2, themesLatest.getNotchHeight() / 2, themesLatest.getNotchRadiusTop() / 2, themesLatest.getNotchRadiusBottom() / 2);
        itemHolder.radioImageViewDvineTechnologies.changeBitmap(themesLatest.getCheckBackground(), themesLatest.getColorBg(), themesLatest.getLinkBg());

        if (selectedId == position) {
            itemHolder.txtUse.setText(R.string.txt_using);
        } else {
            itemHolder.txtUse.setText(R.string.txt_use_now);
        }

        // Unlike the preset list, the name shown here is the theme's own title.
        itemHolder.tvName.setText(themesLatest.getTitle());
        itemHolder.imgEditTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the editor with this Theme under "theme" inside a Bundle, plus an "update"
                // extra. The checkExit preference is then set to true.
                Intent intent = new Intent(context, MainSettingActivityEdgeLight.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("theme", themesLatest);
                intent.putExtra("bundle", bundle);
                intent.putExtra("update", "update");
                context.startActivity(intent);
                My_Shared_Preferences.putBoolean(My_Shared_Preferences.checkExit, true, context);
            }
        });

        itemHolder.txtUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label does not change here; the owner has to call changeId to mark the row
                // as in use.
                lisenerGetPostion.getPosition(position);

            }
        });
        // The dialog cannot be dismissed by tapping outside or pressing back, so it closes only
        // through Yes or No.
        itemHolder.edgeLightView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                new AlertDialog.Builder(context).setCancelable(false).setTitle("Alert!").setMessage("Do you want to delete this theme?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // A database helper is opened on "ThemeDataBase" at version 1, and the id
                        // is turned into text, e.g. id 7 becomes "7". A return above 0 counts as a
                        // deletion, after which the activity reloads the list instead of this
                        // adapter removing the row.
                        if (new Custom_Themes_Data_Base(context, "ThemeDataBase", null, 1).deleteTheme(themesLatest.getId() + "") > 0) {
                            Toast.makeText(context, "Theme is Deleted", Toast.LENGTH_SHORT).show();
                            ((ThemesActivityEdgeLight) context).refreshList();
                        } else {
                            // When nothing is deleted, the list is left as it was.
                            Toast.makeText(context, "Theme is Not Deleted", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // If user click no
                        // then dialog box is canceled.
                        dialog.cancel();
                    }
                }).create().show();
                // Returning false marks the long press as not consumed.
                return false;
            }
        });

    }


    @Override
    public int getItemCount() {
        // The count reflects the list passed in at construction, since this adapter has no method
        // to swap it.
        return themeArrayList.size();
    }

    public class GetViewHolder extends RecyclerView.ViewHolder {
        Radio_Image_View radioImageViewDvineTechnologies;
        Edge_Light_View edgeLightView;
        TextView txtUse, tvName;
        LinearLayout imgEditTheme;

        public GetViewHolder(@NonNull View itemView) {
            super(itemView);
            edgeLightView = itemView.findViewById(R.id.itemThemeEdlighting);
            txtUse = itemView.findViewById(R.id.txtItemUse);
            tvName = itemView.findViewById(R.id.tvName);
            radioImageViewDvineTechnologies = itemView.findViewById(R.id.imgBackground);
            imgEditTheme = itemView.findViewById(R.id.imgEditTheme);
        }
    }


}
