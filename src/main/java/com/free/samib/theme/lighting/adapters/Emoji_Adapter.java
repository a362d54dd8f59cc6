/*
 * Shows emoji images loaded by Glide from string sources and tints the row whose position equals
 * selectedId with the primary colour. A tap sets selectedId to the tapped position, sends that
 * position to the LisenerGetPostion callback, then rebinds every row so the previous tint is
 * cleared. changeId and changeList let the owner set the selection or swap the list from outside,
 * and each is followed by a full rebind.
 */
package com.free.samib.theme.lighting.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.free.samib.theme.R;
import com.free.samib.theme.lighting.Listener.LisenerGetPostion;
import com.free.samib.theme.lighting.views.Square_Image_View;

import java.util.ArrayList;

public class Emoji_Adapter extends RecyclerView.Adapter<Emoji_Adapter.GetViewHolder> {
    ArrayList<String> stringArrayList;
    LisenerGetPostion lisenerGetPostion;
    Context context;
    /**
     * -1 means no emoji is selected; a tap or changeId changes this value.
     */
    int selectedId = -1;

    /**
     * The context kept here is used for Glide loads and colour lookups; row layouts are inflated
     * with the parent's context instead.
     */
    public Emoji_Adapter(ArrayList<String> stringArrayList, Context context, LisenerGetPostion lisenerGetPostion) {
        this.stringArrayList = stringArrayList;
        this.context = context;
        this.lisenerGetPostion = lisenerGetPostion;
    }

    public void changeId(int id) {
        selectedId = id;
        notifyDataSetChanged();
    }

    /**
     * selectedId is kept across the swap, so it now refers to a position in the new list; with
     * selectedId 5 and a new list of 3 items, no row matches and none is tinted.
     */
    public void changeList(ArrayList<String> stringArrayList) {
        this.stringArrayList = stringArrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        return new GetViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emoji, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GetViewHolder getViewHolder, final int position) {
        // Each entry is passed to Glide as the load source, so the list holds whatever Glide
        // accepts as a string, such as a path or URI.
        Glide.with(context).load(stringArrayList.get(position)).into(getViewHolder.imgEmoji);
        // Only the selected emoji keeps the tint; a recycled view drops the one it had.
        if (selectedId == position) {
            getViewHolder.imgEmoji.setColorFilter(ContextCompat.getColor(context, R.color.primary_color));
        } else {
            getViewHolder.imgEmoji.clearColorFilter();
        }
        // The listener captures the position from this bind; the full rebind after each tap
        // attaches fresh listeners to every visible row.
        getViewHolder.imgEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The tap tints the tapped view and selects it before the listener gets the
                // position. notifyDataSetChanged then rebinds every row.
                getViewHolder.imgEmoji.setColorFilter(ContextCompat.getColor(context, R.color.primary_color));
                selectedId = position;
                lisenerGetPostion.getPosition(position);
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count follows whatever list changeList last installed.
        return stringArrayList.size();
    }

    public class GetViewHolder extends RecyclerView.ViewHolder {
        Square_Image_View imgEmoji;

        public GetViewHolder(@NonNull View itemView) {
            super(itemView);
            imgEmoji = itemView.findViewById(R.id.imgEmoji);
        }
    }


}
