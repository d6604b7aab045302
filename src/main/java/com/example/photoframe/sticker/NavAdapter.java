/*
 * Feeds the sticker-set drawer list. Each NavItem becomes one row showing its title, its icon
 * drawable and a "new" badge. Row views are recycled through a holder kept in the view's tag, and
 * every title is drawn in one typeface loaded once from the app assets.
 */
package com.example.photoframe.sticker;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pic.master.cuttlefish.R;

public class NavAdapter extends BaseAdapter {

    Context context;
    NavItem[] items;
    private Typeface typeface;


    static class NavViewHolder {
        TextView titleView;
        ImageView iconView;
        ImageView badgeView;
    }

    /**
     * The typeface is built once here and reused for every row, rather than being read from assets
     * on each getView call.
     */
    public NavAdapter(Context context, NavItem[] items) {
        this.context = context;
        this.items = items;
        AssetManager mngr = context.getAssets();
        String fontToUse = "roboto.regular.ttf";
        typeface = Typeface.createFromAsset(mngr, fontToUse);
    }


    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    /**
     * Every row reports id 0, so click listeners must go by the position argument, not the id.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        NavViewHolder holder;

        // The first time a row is drawn, it is inflated and its three child views are cached in a
        // holder. The context must be an Activity, or the cast throws ClassCastException.
        if(convertView == null) {
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            convertView = inflater.inflate(R.layout.sticker_nav_list_item, parent, false);
            holder = new NavViewHolder();
            holder.titleView = convertView.findViewById(R.id.nav_list_text);
            holder.iconView = convertView.findViewById(R.id.nav_list_image);
            holder.badgeView = convertView.findViewById(R.id.nav_list_new_badge);
            convertView.setTag(holder);
        } else {
            holder = (NavViewHolder)convertView.getTag();
        }

        holder.titleView.setText(items[position].title);
        holder.iconView.setImageResource(items[position].iconRes);
        // INVISIBLE, not GONE, keeps the badge's space so titles stay aligned whether or not a row
        // is new.
        holder.badgeView.setVisibility(items[position].isNew ? View.VISIBLE : View.INVISIBLE);
        holder.titleView.setTypeface(this.typeface);

        return convertView;
    }

}
