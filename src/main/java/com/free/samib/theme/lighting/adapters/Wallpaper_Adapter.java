/*
 * Shows wallpapers as rounded thumbnails loaded by Glide from each model's path. Tapping a
 * thumbnail turns that path into a string and opens Full_Wallpaper_Activity with it as the extra
 * "value".
 */
package com.free.samib.theme.lighting.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.free.samib.theme.R;
import com.free.samib.theme.lighting.activities.Full_Wallpaper_Activity;
import com.free.samib.theme.lighting.models.Wallpaper_Model_Class;

import java.util.ArrayList;

public class Wallpaper_Adapter extends RecyclerView.Adapter<Wallpaper_Adapter.ViewHolder> {
    Context context;
    ArrayList<Wallpaper_Model_Class> wallpaperData;
    /**
     * Holds the path of the most recently tapped wallpaper; it is set only in the click handler.
     */
    String pathOfWallpaper;

    public Wallpaper_Adapter(ArrayList<Wallpaper_Model_Class> wallpaperData, Context context) {
        this.wallpaperData = wallpaperData;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context rather than the parent's; attachToRoot is
        // false because RecyclerView attaches the view itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_layout_wallpaper, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Both requests target the same view, and Glide clears the earlier request on a target
        // when a new one starts, so the rounded load is the image that stays.
        Glide.with(context).load(wallpaperData.get(position).getPath()).into(holder.wallView);
        // RoundedCorners(30) clips the bitmap to a corner radius of 30 pixels.
        Glide.with(context).load(wallpaperData.get(position).getPath()).apply(RequestOptions.bitmapTransform(new RoundedCorners(30))).into(holder.wallView);
        holder.wallView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The path is read again at tap time using the position captured at bind, so it
                // comes from the list entry at that index.
                pathOfWallpaper = String.valueOf(wallpaperData.get(position).getPath());
                Intent intent = new Intent(context, Full_Wallpaper_Activity.class);

                intent.putExtra("value", pathOfWallpaper);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return wallpaperData.size();
    }

    /**
     * The holder is static because it needs nothing from the adapter instance.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView wallView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            wallView = itemView.findViewById(R.id.wallpaper_view);
        }
    }
}
