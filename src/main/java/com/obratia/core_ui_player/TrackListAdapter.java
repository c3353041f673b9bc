/*
 * Lists CastDevice entries by name in a RecyclerView and reports the tapped device to a listener.
 * The list can be swapped through setTracks, which rebinds every row. Each bind attaches a click
 * handler that captures that row's device.
 */
package com.obratia.core_ui_player;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import model.CastDevice;

public class TrackListAdapter extends RecyclerView.Adapter<TrackListAdapter.TrackViewHolder> {
    /**
     * Not final: setTracks replaces the whole list rather than editing it in place.
     */
    List<CastDevice> tracks;

    final TrackSelectListener listener;

    interface TrackSelectListener
    {
        void onTrackSelected(CastDevice device);
    }

    TrackListAdapter(List<CastDevice> tracks, TrackSelectListener listener)
    {
        this.tracks = tracks;
        this.listener = listener;
    }

    /**
     * The view argument is unused; only the device is passed on.
     */
    private void onTrackClicked(CastDevice device, View v) {
        listener.onTrackSelected(device);
    }

    @NonNull
    @Override
    public TrackViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.track_list_item,
                        parent,
                        false);

        return new TrackViewHolder(itemView);
    }

    /**
     * notifyDataSetChanged rebinds all rows, so replacing the list needs no per-item change
     * tracking.
     */
    public void setTracks(List<CastDevice> tracks) {
        this.tracks = tracks;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull TrackViewHolder holder, int position) {
        CastDevice track = tracks.get(position);
        holder.label.setText(track.name());
        holder.itemView.setOnClickListener(view -> onTrackClicked(track, view));
    }

    @Override
    public int getItemCount() {
        return tracks.size();
    }

    public static class TrackViewHolder extends RecyclerView.ViewHolder {
        final TextView label;

        public TrackViewHolder(@NonNull View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.track_label);
        }
    }
}
