/*
 * Binds lobby tables into cards with the dealer photo and name, the table name, the bet limits, an
 * info icon and an action button. The action button reports to the PositionListener passed with
 * the list in setTables. The info icon reports to the hosting Context, which must implement
 * TableListener. Display fields come from a table's first option, except the limits, which run
 * from the first option's minimum to the last option's maximum. setTables rebinds all rows at
 * once, without diffing.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.prirotro.core.pojo.ActiveTable;
import co.prirotro.core.pojo.Table;
import co.prirotro.core.ui.views.misc.DealerImageLayout;

import co.prirotro.live.R;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.game.ezugi.GameConstants;
import app.ui.listeners.PositionListener;
import app.ui.listeners.TableListener;
import app.util.ChallengeFormatter;

import java.util.ArrayList;
import java.util.List;

public class TableAdapter extends RecyclerView.Adapter<TableAdapter.TableViewHolder> {

    /**
     * Empty until setTables is called, then held by reference.
     */
    private List<ActiveTable> tables = new ArrayList<>();

    private final com.squareup.picasso.Picasso picasso;
    /**
     * Null until setTables is called; it is read only in the action button's click handler.
     */
    private PositionListener<ActiveTable> listener;

    public TableAdapter(com.squareup.picasso.Picasso picasso) {
        this.picasso = picasso;
    }

    @Override
    public TableAdapter.TableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_table, parent, false);
        return new TableViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TableAdapter.TableViewHolder holder, int position) {
        ActiveTable table = tables.get(position);
        // The first option supplies the dealer picture and name, the fallback table name and the
        // id that selects the background.
        Table info = table.options.first();
        Context context = holder.itemView.getContext();
        holder.dealerImage.setImage(picasso, info.dealerPictureUrl);

        // The range combines two different options. For example, if the first option's minBet is 1
        // and the last option's maxBet is 5000, formatSuffixed(1) and formatSuffixed(5000) are
        // filled into the bet limits string.
        String limitsText = holder.itemView.getContext().getString(StringResourceIds.txt_bet_limits,
                ChallengeFormatter.formatSuffixed(table.options.first().tableLimits.minBet),
                ChallengeFormatter.formatSuffixed(table.options.last().tableLimits.maxBet));
        // A table-level name takes precedence; the first option's tableName is used only when
        // getName() returns null.
        holder.nameText.setText(table.getName() != null ? table.getName() : info.tableName);
        holder.limitsText.setText(limitsText);

        holder.infoIcon.setOnClickListener(view -> notifyTableInfo(context, table));

        holder.dealerNameText.setText(info.dealerName);
        // Locked is checked first, so a locked table shows the unlock label with the neutral
        // background even when it is also promoted.
        if (table.isLocked()) {
            holder.actionButton.setText(StringResourceIds.action_unlock);
            holder.actionButton.setBackgroundResource(R.drawable.bg_neutral_btn);
        } else {
            holder.actionButton.setText(table.isPromoted()
                    ? StringResourceIds.action_try_now : StringResourceIds.action_play);
            holder.actionButton.setBackgroundResource(R.drawable.bg_positive_btn);
        }
        // Reports the table captured at bind time together with the position read at click time.
        holder.actionButton.setOnClickListener(view -> listener.onPositionChanged(table, holder.getAdapterPosition()));

        // The item background depends on the group the table belongs to.
        if (GameConstants.primaryIds.contains(info.id)) {
            holder.itemView.setBackgroundResource(R.drawable.bg_item_table_ee1);
        } else if (GameConstants.secondaryIds.contains(info.id)) {
            holder.itemView.setBackgroundResource(R.drawable.bg_item_table_ee2);
        } else if (GameConstants.tertiaryIds.contains(info.id)) {
            holder.itemView.setBackgroundResource(R.drawable.bg_item_table_baltic);
        } else {
            // An id in none of the three groups falls back to the first group's background.
            // Because the checks run in order, an id present in several groups takes the first
            // match.
            holder.itemView.setBackgroundResource(R.drawable.bg_item_table_ee1);
        }
    }

    /**
     * Finds the info receiver through the row's Context rather than a field, so it works only when
     * that Context is a TableListener. Otherwise the click is logged as an error through Timber
     * and nothing else happens.
     */
    private void notifyTableInfo(Context context, ActiveTable table) {
        if (context instanceof TableListener) {
            ((TableListener) context).onActiveTable(table);
        } else {
            timber.log.Timber.e(new IllegalArgumentException("Required callback implementation not found!"));
        }
    }

    @Override
    public int getItemCount() {
        return tables.size();
    }

    public void setTables(List<ActiveTable> tables, PositionListener<ActiveTable> listener) {
        this.tables = tables;
        this.listener = listener;
        notifyDataSetChanged();
    }

    static class TableViewHolder extends RecyclerView.ViewHolder {
        final DealerImageLayout dealerImage;
        final TextView nameText;
        final TextView limitsText;
        final ImageView infoIcon;
        final TextView dealerNameText;
        final Button actionButton;

        TableViewHolder(View itemView) {
            super(itemView);
            dealerImage = itemView.findViewById(ResourceIds.table_item_image_layout);
            nameText = itemView.findViewById(ResourceIds.table_item_name_txt);
            limitsText = itemView.findViewById(ResourceIds.table_item_limits_txt);
            infoIcon = itemView.findViewById(ResourceIds.table_item_info_img);
            dealerNameText = itemView.findViewById(ResourceIds.dealer_image_txt);
            actionButton = itemView.findViewById(ResourceIds.table_item_button);
        }
    }

}
