/*
 * Shows a row of pattern swatches from the drawable ids in patterns and outlines the one whose
 * index is stored in SharedPreferences. RecyclerView's create and bind calls go through createItem
 * and bindItem. A tap tells the hosting ColorsView to apply the pattern, commits the index and
 * rebinds every row so the outline moves. The "positionPref" file is also opened by
 * FontStyleAdapter, so the two keys "position" and "posOfFontStyle" must stay distinct.
 */
package com.example.photoframe.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.photoframe.activity.ColorsView;
import com.pic.master.cuttlefish.R;

/**
 * Text pattern picker; the selected index persists in "positionPref" under "position", so it
 * survives restarts.
 */
public class PatternAdapter extends RecyclerView.Adapter {
    int index = 0;
    private int[] patterns;

    private Context context;
    private LayoutInflater inflater;
    public SharedPreferences prefs;
    public int selectedPosition = 0;

    public class PatternViewHolder extends RecyclerView.ViewHolder {
        public View root;
        public ImageView swatch;

        public PatternViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            swatch = itemView.findViewById(R.id.imgItem);
        }
    }

    public PatternAdapter(Context context, int[] patterns) {
        this.context = context;
        this.patterns = patterns;
        inflater = LayoutInflater.from(context);
        prefs = context.getSharedPreferences("positionPref", Context.MODE_PRIVATE);
    }

    public PatternViewHolder createItem(ViewGroup parent, int viewType) {
        // With a null parent, the layout params of raw_font_pattern's root are not applied to the
        // row.
        return new PatternViewHolder(inflater.inflate(R.layout.raw_font_pattern, null));
    }

    public void bindItem(PatternViewHolder holder, final int position) {
        holder.swatch.setImageResource(patterns[position]);
        // The index is read on every bind and defaults to 0 when unset, so the first swatch is
        // outlined until a choice is saved.
        selectedPosition = prefs.getInt("position", 0);
        if (selectedPosition == position) {
            holder.swatch.setBackgroundResource(R.drawable.color_thumb);
        } else {
            holder.swatch.setBackgroundResource(R.drawable.out_line);
        }
        holder.swatch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                ((ColorsView) context).setTextPattern(position);
                selectedPosition = position;
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("position", selectedPosition);
                // commit is synchronous, so the rebinds from notifyDataSetChanged below read the
                // new index.
                editor.commit();
                notifyDataSetChanged();
            }
        });
    }

    public int getItemViewType(int position) {
        // Each position has its own view type, so holders are never shared between positions.
        return position;
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((PatternViewHolder) holder, position);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItem(parent, viewType);
    }

    public int getItemCount() {
        return patterns.length;
    }
}
