/*
 * Shows a row of font samples, each drawn in a typeface loaded from the asset path at that index
 * of fonts, and highlights the one whose index is stored in SharedPreferences. RecyclerView's
 * create and bind calls go through createItem and bindItem. A tap tells the hosting ColorsView to
 * apply the font, commits the index and rebinds every row so the highlight moves.
 */
package com.example.photoframe.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.photoframe.activity.ColorsView;
import com.pic.master.cuttlefish.R;

/**
 * Font picker sharing the "positionPref" file with PatternAdapter, but under its own key
 * "posOfFontStyle".
 */
public class FontStyleAdapter extends RecyclerView.Adapter {
    int index = 0;
    private Context context;
    private String[] fonts;
    private LayoutInflater inflater;
    public SharedPreferences prefs;
    public int selectedPosition = 0;

    public class FontViewHolder extends RecyclerView.ViewHolder {
        public TextView fontLabel;
        public View root;
        Typeface typeface;

        public FontViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            fontLabel = itemView.findViewById(R.id.tvFont);
        }
    }

    public FontStyleAdapter(Context context, String[] fonts) {
        this.context = context;
        this.fonts = fonts;
        inflater = LayoutInflater.from(context);
        prefs = context.getSharedPreferences("positionPref", Context.MODE_PRIVATE);
    }

    public FontViewHolder createItem(ViewGroup parent, int viewType) {
        // With a null parent, the layout params of raw_font_style's root are not applied to the
        // row.
        return new FontViewHolder(inflater.inflate(R.layout.raw_font_style, null));
    }

    public void bindItem(FontViewHolder holder, final int position) {
        // A new Typeface is created from assets on every bind, including the rebinds that each tap
        // triggers.
        holder.typeface = Typeface.createFromAsset(this.context.getAssets(), this.fonts[position]);
        holder.fontLabel.setTypeface(holder.typeface);
        // The stored index is read again on each bind, so the highlight follows what was last
        // committed; with nothing stored it is 0 and the first font shows as selected.
        this.selectedPosition = this.prefs.getInt("posOfFontStyle", 0);
        if (this.selectedPosition == position) {
            holder.fontLabel.setBackgroundResource(R.drawable.color_thumb);
        } else {
            holder.fontLabel.setBackgroundResource(R.drawable.out_line);
        }
        holder.fontLabel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                ((ColorsView) FontStyleAdapter.this.context).setFont(position);
                FontStyleAdapter.this.selectedPosition = position;
                SharedPreferences.Editor editor = FontStyleAdapter.this.prefs.edit();
                editor.putInt("posOfFontStyle", FontStyleAdapter.this.selectedPosition);
                // commit writes synchronously, so the rebinds from notifyDataSetChanged read the
                // new index in bindItem.
                editor.commit();
                FontStyleAdapter.this.notifyDataSetChanged();
            }
        });
    }

    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView only reuses a holder for the same
        // position.
        return position;
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((FontViewHolder) holder, position);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItem(parent, viewType);
    }

    public int getItemCount() {
        return this.fonts.length;
    }
}
