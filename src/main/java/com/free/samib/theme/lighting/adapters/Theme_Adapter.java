/*
 * Shows preset themes as rows with a half-scale edge-light preview, a background preview, the name
 * "Default N" and a use button. The button reads "using" for the row at selectedId and "use now"
 * for the others. The edit control opens MainSettingActivityEdgeLight with the row's Theme. The
 * use button only reports the position to the listener, and the selection label moves only when
 * the owner calls changeId.
 */
package com.free.samib.theme.lighting.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.free.samib.theme.R;
import com.free.samib.theme.lighting.Listener.LisenerGetPostion;
import com.free.samib.theme.lighting.activities.MainSettingActivityEdgeLight;
import com.free.samib.theme.lighting.models.Theme;
import com.free.samib.theme.lighting.ultis.My_Shared_Preferences;
import com.free.samib.theme.lighting.views.Edge_Light_View;
import com.free.samib.theme.lighting.views.Radio_Image_View;

import java.util.List;

public class Theme_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * -1 means no row is marked as in use; the use button does not change it, only changeId does.
     */
    private int selectedId = -1;
    public LisenerGetPostion lisenerGetPostion;
    public Context context;
    ProgressDialog simpleProgressBar;
    private List<Object> themeArrayList;

    public Theme_Adapter(List<Object> themeLatest, Context context, LisenerGetPostion lisenerGetPostion) {
        this.themeArrayList = themeLatest;
        this.lisenerGetPostion = lisenerGetPostion;
        this.context = context;
    }

    /**
     * selectedId is not reset, so it keeps pointing at the same position in the new list.
     */
    public void changeList(List<Object> objectList) {
        themeArrayList = objectList;
        notifyDataSetChanged();
    }

    public void changeId(int id) {
        selectedId = id;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // A new ProgressDialog replaces the previous one each time a view holder is created.
        this.simpleProgressBar = new ProgressDialog(context);
        return new GetViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.theme_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        bindData(holder, position);
    }


    private void bindData(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final GetViewHolder itemHolder = (GetViewHolder) holder;
        // Entries are typed Object, so every entry must be a Theme or this cast throws at bind
        // time.
        final Theme themesLatest = (Theme) themeArrayList.get(position);

        // Size is halved for the small preview, so a theme size of 20 draws at 10, while speed,
        // top corner, colour and shape pass through as stored.
        itemHolder.edgeLightView.changeCustomTheme(themesLatest.getSpeed(), themesLatest.getSize() / 2, themesLatest.getCornerTop(), themesLatest.getColor(), themesLatest.getShape());
        // Hole, infinity and notch measurements are halved like the border size, keeping the
        // cut-outs in proportion to the shrunken preview; the shapes and the notch flag are passed
        // unchanged.
        itemHolder.edgeLightView.changeHole(themesLatest.getHoleShape(), themesLatest.getHoleX() / 2, themesLatest.getHoleY() / 2, themesLatest.getHoleRadiusX() / 2, themesLatest.getHoleRadiusY() / 2, themesLatest.getHoleCorner() / 2);
        itemHolder.edgeLightView.changeInfinity(themesLatest.getInfinityShape(), themesLatest.getInfinityWidth() / 2, themesLatest.getInfinityHeight() / 2, themesLatest.getInfinityRadiusTop() / 2, themesLatest.getInfinityRadiusBottom() / 2);
        itemHolder.edgeLightView.changeNotch(themesLatest.isNotchCheck(), themesLatest.getNotchTop() / 2, themesLatest.getNotchBottom() / 2, themesLatest.getNotchHeight() / 2, themesLatest.getNotchRadiusTop() / 2, themesLatest.getNotchRadiusBottom() / 2);
        // The background preview gets the theme's background switch, colour and link together.
        itemHolder.radioImageViewDvineTechnologies.changeBitmap(themesLatest.getCheckBackground(), themesLatest.getColorBg(), themesLatest.getLinkBg());

        if (selectedId == position) {
            itemHolder.txtUse.setText(R.string.txt_using);
        } else {
            itemHolder.txtUse.setText(R.string.txt_use_now);
        }

        // The name comes from the position, not from the Theme: position 0 shows "Default 1" and
        // position 4 shows "Default 5".
        itemHolder.tvName.setText("Default " + (position + 1));
        itemHolder.imgEditTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the editor with the Theme in a Bundle under "theme", plus an "update"
                // extra. The checkExit preference is set to true after the activity is started.
                Intent intent = new Intent(context, MainSettingActivityEdgeLight.class);
                Bundle bundle = new Bundle();
                // The Theme is passed as a Serializable, so the editor receives a copy rather than
                // this list entry.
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
                // Whether the row then shows "using" depends on the owner calling changeId with
                // this position.
                lisenerGetPostion.getPosition(position);
            }
        });

    }


    @Override
    public int getItemCount() {
        // The count follows whatever list changeList last installed.
        return themeArrayList.size();
    }

    public class GetViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout imgEditTheme;
        public Radio_Image_View radioImageViewDvineTechnologies;
        public Edge_Light_View edgeLightView;
        public TextView txtUse, tvName;

        /**
         * The view ids are the same as those of the custom theme adapter, since both inflate
         * theme_item.
         */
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
