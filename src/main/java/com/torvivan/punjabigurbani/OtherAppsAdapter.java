/*
 * Binds a list of OtherApps to a RecyclerView: each cell is a single TextView with the app's name,
 * and its click listener builds a view intent from the app's link and starts it from the stored
 * context.
 */
package com.torvivan.punjabigurbani;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvivan.Model.OtherApps;

import java.util.List;

/**
 * The splash screen's grid of other apps: one cell per app with its name; a tap opens its link.
 */
public class OtherAppsAdapter extends RecyclerView.Adapter<OtherAppsAdapter.ViewHolder> {
    Context context;
    List<OtherApps> otherApps;

    public OtherAppsAdapter(Context context, List<OtherApps> otherApps) {
        this.context = context;
        this.otherApps = otherApps;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The other_app_item layout's root must be a TextView, or this cast fails.
        return new ViewHolder((TextView) LayoutInflater.from(context).inflate(R.layout.other_app_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the anonymous listener can capture this app.
        final OtherApps app = otherApps.get(position);
        holder.name.setText(app.name);
        // The listener is set again on every bind, so a recycled cell always opens the link of the
        // app it now shows.
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is the application's, so the link opens as a new task.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(app.link));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list given to the constructor.
        return otherApps.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        ViewHolder(TextView name) {
            super(name);
            this.name = name;
        }
    }
}
