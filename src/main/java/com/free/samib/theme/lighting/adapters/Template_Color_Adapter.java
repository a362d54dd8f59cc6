/*
 * Lists colour templates, each row previewing a template's speed, size, corner and colour in an
 * Edge_Light_View with its title below. The row at selectedId shows a red title and the others
 * white. A tap on the preview makes that row the selection, reports its position to the listener
 * and rebinds all rows. changeId lets the owner move the selection without a tap.
 */
package com.free.samib.theme.lighting.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.free.samib.theme.R;
import com.free.samib.theme.lighting.Listener.LisenerGetPostion;
import com.free.samib.theme.lighting.models.Template_Color;
import com.free.samib.theme.lighting.views.Edge_Light_View;

import java.util.ArrayList;

public class Template_Color_Adapter extends RecyclerView.Adapter<Template_Color_Adapter.GetViewHolder> {
    public LisenerGetPostion lisenerGetPostion;
    /**
     * Starts at 0, so the first template shows as selected until a tap or changeId moves it.
     */
    public int selectedId = 0;
    private ArrayList<Template_Color> templateColorDvineTechnologies;

    public Template_Color_Adapter(ArrayList<Template_Color> templateColorDvineTechnologies, LisenerGetPostion lisenerGetPostion) {
        this.templateColorDvineTechnologies = templateColorDvineTechnologies;
        this.lisenerGetPostion = lisenerGetPostion;
    }

    public void changeId(int id) {
        selectedId = id;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GetViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_template_color, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final GetViewHolder getViewHolder, final int position) {
        Template_Color template = templateColorDvineTechnologies.get(position);
        getViewHolder.txtTitle.setText(template.getTitle());
        // The template's values are passed unscaled, so the preview draws at the template's own
        // size.
        getViewHolder.edgeLightView.changeCustomTemplate(template.getSpeed(), template.getSize(), template.getCorner(), template.getColor());
        if (selectedId == position) {
            getViewHolder.txtTitle.setTextColor(Color.RED);
        } else {
            getViewHolder.txtTitle.setTextColor(Color.WHITE);
        }
        getViewHolder.edgeLightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The colour set in either branch is repainted by the rebind below, which colours
                // every title by the updated selectedId; tapping row 2 while row 0 is selected
                // leaves row 2 red and row 0 white.
                if (selectedId == position) {
                    getViewHolder.txtTitle.setTextColor(Color.RED);

                } else {
                    getViewHolder.txtTitle.setTextColor(Color.WHITE);
                    selectedId = position;
                }
                // The listener is called even when the tapped row was already selected.
                lisenerGetPostion.getPosition(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return templateColorDvineTechnologies.size();
    }

    public class GetViewHolder extends RecyclerView.ViewHolder {
        public TextView txtTitle;
        public Edge_Light_View edgeLightView;

        public GetViewHolder(@NonNull View itemView) {
            super(itemView);
            edgeLightView = itemView.findViewById(R.id.itemEdlight);
            txtTitle = itemView.findViewById(R.id.txtTitle);
        }
    }


}
