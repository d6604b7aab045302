package com.example.photoframe.pattern;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pic.master.cuttlefish.R;

/**
 * The entries beside the pattern sets (the set list's more entry): the host's own picture as the
 * background, and the deletion of stored sets. A click reports its row.
 */
public class PatternSetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final PatternItemAdapter.PatternItemListener listener;
    final int normalColor;
    final int selectedColor;

    public PatternSetAdapter(PatternItemAdapter.PatternItemListener listener, int normalColor, int selectedColor) {
        this.listener = listener;
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        // The padding is in raw pixels, not density-independent units.
        row.setPadding(24, 24, 24, 24);
        row.setTextColor(parent.getResources().getColor(R.color.white));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(holder.itemView.getResources().getStringArray(R.array.pattern_options)[position]);
        // Binding resets the color, so a row recycled after a click is drawn as normal again.
        holder.itemView.setBackgroundColor(normalColor);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the clicked row turns selected. Other rows keep their color until they are
                // bound again.
                view.setBackgroundColor(selectedColor);
                // The position is read at click time, so it follows moves since binding. It is
                // NO_POSITION (-1) while a layout is pending.
                listener.onPositionClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Fixed at two rows: the host picture and the deletion of stored sets.
        return 2;
    }
}
