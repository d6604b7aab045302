/*
 * Supplies RecyclerView rows for a list of path strings, each row holding an image view and a
 * delete button. Rows are built through createHolder. A tap on a row's delete button is passed on
 * as that row's adapter position to the single DeleteListener set through setListener. The row
 * count always follows the current path list, which setPaths swaps in whole before refreshing
 * every row.
 */
package com.example.photoframe.pattern;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pic.master.cuttlefish.R;

import java.util.Collections;
import java.util.List;

public class PatternDeleteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be set before any delete button is tapped, because the row click handler calls it
     * without a null check.
     */
    DeleteListener listener;
    /**
     * Held by reference rather than copied, so changes the caller makes to the list show up in the
     * row count.
     */
    List<String> paths = Collections.emptyList();
    private LayoutInflater inflater;

    public interface DeleteListener {
        void onDeleteClick(int position);
    }

    class DeleteRowHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView deleteButton;
        ImageView imageView;

        public DeleteRowHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.pattern_delete_image_view);
            this.deleteButton = view.findViewById(R.id.pattern_delete_row_button);
            this.deleteButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // While the row is being removed, getAdapterPosition reports NO_POSITION (-1), and
            // that value is passed through unchanged for the listener to screen out.
            PatternDeleteAdapter.this.listener.onDeleteClick(getAdapterPosition());
        }
    }

    public PatternDeleteAdapter(Context context, List<String> paths) {
        this.inflater = LayoutInflater.from(context);
        this.paths = paths;
    }

    public DeleteRowHolder createHolder(ViewGroup parent, int viewType) {
        return new DeleteRowHolder(this.inflater.inflate(R.layout.pattern_delete_row_layout, parent, false));
    }

    public void setListener(DeleteListener listener) {
        this.listener = listener;
    }

    public void setPaths(List<String> paths) {
        this.paths = paths;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.paths.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
