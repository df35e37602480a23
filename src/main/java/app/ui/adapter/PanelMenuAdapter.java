/*
 * Binds panel menu entries to rows that each show an icon and a text label, and reports clicks to
 * a single listener. The caller supplies the list and the listener together through setItems. That
 * call replaces the whole data set and rebinds every row, with no diffing. Each row's icon and
 * label are chosen by a switch on the entry's type. A click hands the entry bound to that row,
 * with the row's current adapter position, back to the listener.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.prirotro.core.pojo.misc.PanelMenuItem;

import co.prirotro.live.R;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.ui.listeners.PositionListener;

import java.util.ArrayList;
import java.util.List;

public class PanelMenuAdapter extends RecyclerView.Adapter<PanelMenuAdapter.PanelMenuViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 before setItems is called. After that it is the
     * caller's own list, held by reference, so changing that list outside setItems without a
     * notify leaves the rows out of step with it.
     */
    private List<PanelMenuItem> items = new ArrayList<>();

    /**
     * Null until the first setItems call; it is read only when a row is clicked, never while
     * binding.
     */
    private PositionListener<PanelMenuItem> listener;

    @Override
    public PanelMenuAdapter.PanelMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row layout's own layout params take effect.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_panel_menu, parent, false);
        return new PanelMenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PanelMenuAdapter.PanelMenuViewHolder holder, int position) {
        PanelMenuItem item = items.get(position);
        // Every case sets both views, which matters because holders are recycled: a type with no
        // case here keeps the icon and label the holder showed before. The exit and back-to-lobby
        // entries share one icon and differ only by label.
        switch (item.type) {
            case TYPE_EXIT: {
                holder.icon.setImageResource(R.drawable.ic_panel_menu_exit);
                holder.label.setText(StringResourceIds.action_exit);
                break;
            }
            case TYPE_SIGN_OUT: {
                holder.icon.setImageResource(R.drawable.ic_panel_menu_sign_out);
                holder.label.setText(StringResourceIds.action_sign_out);
                break;
            }
            case TYPE_BACK_TO_LOBBY: {
                holder.icon.setImageResource(R.drawable.ic_panel_menu_exit);
                holder.label.setText(StringResourceIds.action_back_to_lobby);
                break;
            }
            case TYPE_FREE_CHIPS: {
                holder.icon.setImageResource(R.drawable.ic_panel_menu_free_chips);
                holder.label.setText(StringResourceIds.action_free_chips);
                break;
            }
            case TYPE_TABLE_INFO: {
                holder.icon.setImageResource(R.drawable.ic_panel_menu_table_info);
                holder.label.setText(StringResourceIds.action_menu_table_info);
                break;
            }
            case TYPE_HELP: {
                holder.icon.setImageResource(R.drawable.ic_panel_menu_help);
                holder.label.setText(StringResourceIds.action_help);
                break;
            }
            case TYPE_REFRESH_VIDEO: {
                holder.icon.setImageResource(R.drawable.ic_panel_menu_refresh_video);
                holder.label.setText(StringResourceIds.action_refresh_video);
                break;
            }
            case TYPE_SETTINGS: {
                holder.icon.setImageResource(R.drawable.ic_panel_menu_settings);
                holder.label.setText(StringResourceIds.action_settings);
                break;
            }
            case TYPE_STATS: {
                holder.icon.setImageResource(R.drawable.ic_panel_menu_stats);
                holder.label.setText(StringResourceIds.action_stats);
                break;
            }
            case TYPE_SWITCH_VIEW: {
                holder.icon.setImageResource(R.drawable.ic_panel_menu_switch_view);
                holder.label.setText(StringResourceIds.action_switch_view);
                break;
            }
            case TYPE_FACEBOOK_PAGE: {
                holder.icon.setImageResource(R.drawable.ic_panel_menu_facebook_page);
                holder.label.setText(StringResourceIds.action_menu_facebook_page);
                break;
            }
            case TYPE_INSTAGRAM_PAGE: {
                holder.icon.setImageResource(R.drawable.ic_panel_menu_instagram_page);
                holder.label.setText(StringResourceIds.action_menu_instagram_page);
                break;
            }
            case TYPE_STORE: {
                holder.icon.setImageResource(R.drawable.ic_store_chip_cart);
                holder.label.setText(StringResourceIds.txt_store);
                break;
            }
        }

        // The entry is captured at bind time, but the position is read at click time through
        // getAdapterPosition. It therefore reflects moves since the bind, and can be
        // RecyclerView.NO_POSITION while the row is being removed.
        holder.itemView.setOnClickListener(view -> listener.onPositionChanged(item, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the shown menu items and the listener notified when one of them is clicked.
     *
     * @param items    the panel menu items.
     * @param listener the listener notified of clicks.
     */
    public void setItems(List<PanelMenuItem> items, PositionListener<PanelMenuItem> listener) {
        // Both fields are swapped before notifyDataSetChanged, so the full rebind that follows
        // reads the new list and later clicks reach the new listener.
        this.items = items;
        this.listener = listener;
        notifyDataSetChanged();
    }

    /**
     * Looks up the icon and label once per inflated row, so each bind only sets values.
     */
    static class PanelMenuViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView label;

        PanelMenuViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(ResourceIds.panel_menu_item_img);
            label = itemView.findViewById(ResourceIds.panel_menu_item_txt);
        }
    }

}
