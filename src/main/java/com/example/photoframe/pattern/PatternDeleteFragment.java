/*
 * Shows the stored pattern entries as a deletable list and removes a chosen one from disk after
 * the user confirms. The entries live in the static PatternManager.sdPaths list. loadPaths turns
 * each entry into a full path, and the adapter shows those paths. A delete tap opens a
 * confirmation dialog; on yes, the file or folder is removed recursively, the matching sdPaths
 * entry is dropped by position, and the list is rebuilt from sdPaths. sdPaths is saved to and
 * restored from the instance state bundle under the key sdList, so it survives recreation.
 */
package com.example.photoframe.pattern;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pic.master.cuttlefish.R;

import java.io.File;
import java.util.ArrayList;

public class PatternDeleteFragment extends Fragment {
    Context context;
    private PatternDeleteAdapter adapter;
    /**
     * Owned by the fragment and handed to the adapter by reference, so loadPaths refills the same
     * list the adapter reads.
     */
    private ArrayList<String> paths = new ArrayList<>();
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;

    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            getActivity().onBackPressed();
        }
    }

    class DeleteClickListener implements PatternDeleteAdapter.DeleteListener {
        DeleteClickListener() {
        }

        @Override
        public void onDeleteClick(int position) {
            // Looks up the path through the adapter so the dialog targets the row as currently
            // displayed; a row being removed reports NO_POSITION and is ignored.
            if (position != RecyclerView.NO_POSITION) {
                showDeleteDialog(adapter.paths.get(position), position);
            }
        }
    }

    class DeleteConfirmListener implements DialogInterface.OnClickListener {
        final String path;
        final int position;

        DeleteConfirmListener(String path, int position) {
            this.path = path;
            this.position = position;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            File f = new File(this.path);
            // If the path is already gone or the delete returns false, nothing else happens, so
            // sdPaths and the shown rows stay as they were.
            if (f.exists() && PatternDeleteFragment.deleteRecursively(f)) {
                // The row position can index sdPaths directly because loadPaths builds exactly one
                // path per sdPaths entry, in the same order.
                PatternManager.sdPaths.remove(position);
                loadPaths();
                adapter.setPaths(paths);
                adapter.notifyDataSetChanged();
            }
        }
    }

    class DialogCancelListener implements DialogInterface.OnClickListener {
        DialogCancelListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Replaces the static list with the saved copy; this runs in onCreate, before
            // onCreateView calls loadPaths.
            PatternManager.sdPaths = savedInstanceState.getStringArrayList("sdList");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_pattern_delete, container, false);
        context = root.getContext();
        recyclerView = root.findViewById(R.id.my_recycler_view);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        loadPaths();
        adapter = new PatternDeleteAdapter(context, paths);
        adapter.setListener(new DeleteClickListener());
        recyclerView.setAdapter(adapter);


        root.findViewById(R.id.button_pattern_online_back).setOnClickListener(new BackClickListener());
        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("sdList", PatternManager.sdPaths);
    }

    @SuppressLint({"ResourceType"})
    private void showDeleteDialog(String path, int position) {
        new AlertDialog.Builder(context).setMessage(getString(R.string.save_image_lib_save_image_message)).setCancelable(true).setPositiveButton(getString(android.R.string.yes), new DeleteConfirmListener(path, position)).setNegativeButton(getString(android.R.string.cancel), new DialogCancelListener()).create().show();
    }

    /**
     * Deletes children depth first, since File.delete only removes an empty directory; the results
     * for children are ignored and only the result for f itself is returned.
     */
    public static boolean deleteRecursively(File f) {
        if (f.isDirectory()) {
            for (File child : f.listFiles()) {
                deleteRecursively(child);
            }
        }
        return f.delete();
    }

    void loadPaths() {
        // Clearing first makes each call rebuild the list from sdPaths instead of appending to it.
        paths.clear();
        if (PatternManager.sdPaths != null && PatternManager.sdPaths.size() > 0) {
            for (int i = 0; i < PatternManager.sdPaths.size(); i++) {
                // Each entry is appended after a slash to the directory PatternDetailFragment
                // returns for an empty name, so an entry set1 becomes that directory followed by
                // /set1.
                paths.add(PatternDetailFragment.getPatternDirectory(getActivity(), "") + "/" + PatternManager.sdPaths.get(i));
            }
        }
    }
}
