/*
 * Feeds a list of media routes to a list view, showing each route's name in an inflated row. Rows
 * are recycled by storing a holder in the view's tag, so the name view is looked up once per
 * inflated row.
 */
package com.jwplayer.ui.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.mediarouter.media.MediaRouter;

import java.util.ArrayList;
import java.util.List;

import resources.Ids;
import resources.Layouts;

public final class CastDeviceAdapter extends BaseAdapter {

    /**
     * Public, and nothing in this class fills it or calls notifyDataSetChanged, so whoever changes
     * it must refresh the list. Positions index straight into it, so an out-of-range position
     * throws.
     */
    public List<MediaRouter.RouteInfo> routes = new ArrayList<>();

    public final int getCount() {
        return this.routes.size();
    }

    public final Object getItem(int position) {
        return this.routes.get(position);
    }

    public final long getItemId(int position) {
        // The id is the hash of the route's toString text, so two routes with equal text share an
        // id.
        return this.routes.get(position).toString().hashCode();
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        DeviceViewHolder holder;

        if (convertView == null) {
            View view = LayoutInflater.from(parent.getContext()).inflate(Layouts.components_cast_device_list_item, parent, false);
            holder = new DeviceViewHolder(view);
            view.setTag(holder);
            convertView = view;
        } else {
            // A recycled row already carries the holder set in the branch above, so this cast
            // holds only for views this adapter inflated.
            holder = (DeviceViewHolder) convertView.getTag();
        }

        MediaRouter.RouteInfo info = (MediaRouter.RouteInfo) this.getItem(position);
        holder.nameText.setText(info.getName());

        return convertView;
    }

    public final class DeviceViewHolder {

        TextView nameText;

        public DeviceViewHolder(View itemView) {
            this.nameText = itemView.findViewById(Ids.device_name_list_item);
        }
    }
}
