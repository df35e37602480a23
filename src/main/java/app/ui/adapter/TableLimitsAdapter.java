/*
 * Lists a table's bet limit options as buttons labeled with a minimum and a maximum, and reports
 * the chosen option to the listener given at construction. Options arrive through
 * ListAdapter.submitList and are matched by id, so an option that keeps its id is updated in
 * place.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import co.prirotro.core.pojo.TableLimits;

import co.prirotro.live.R;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.ui.listeners.PositionListener;
import app.util.ChallengeFormatter;

public class TableLimitsAdapter extends ListAdapter<TableLimits, TableLimitsAdapter.TableLimitsViewHolder> {

    private static final DiffUtil.ItemCallback<TableLimits> diffCallback = new DiffUtil.ItemCallback<TableLimits>() {

        @Override
        public boolean areItemsTheSame(TableLimits oldItem, TableLimits newItem) {
            return oldItem.id == newItem.id;
        }

        @Override
        public boolean areContentsTheSame(TableLimits oldItem, TableLimits newItem) {
            // An option that keeps its id is rebound when its limits change.
            return oldItem.minBet == newItem.minBet && oldItem.maxBet == newItem.maxBet;
        }
    };

    /**
     * Fixed at construction and called from every option button's click handler.
     */
    private final PositionListener<TableLimits> listener;

    public TableLimitsAdapter(PositionListener<TableLimits> listener) {
        super(diffCallback);
        this.listener = listener;
    }

    @Override
    public TableLimitsAdapter.TableLimitsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_table_limits_option, parent, false);
        return new TableLimitsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TableLimitsAdapter.TableLimitsViewHolder holder, int position) {
        TableLimits limits = getItem(position);
        // Both bounds are shortened by formatCompactLimited and passed as two format arguments to
        // txt_limits_wp, minimum first and maximum second.
        holder.limitsButton.setText(holder.itemView.getContext().getString(StringResourceIds.txt_limits_wp,
                ChallengeFormatter.formatCompactLimited(limits.minBet),
                ChallengeFormatter.formatCompactLimited(limits.maxBet)));
        // The listener receives the option captured at bind time and the position read at click
        // time. That position can be RecyclerView.NO_POSITION while the row is being removed.
        holder.limitsButton.setOnClickListener(view ->
                listener.onPositionChanged(limits, holder.getAdapterPosition()));
    }

    static class TableLimitsViewHolder extends RecyclerView.ViewHolder {
        final Button limitsButton;

        TableLimitsViewHolder(View itemView) {
            super(itemView);
            limitsButton = itemView.findViewById(ResourceIds.table_limits_option_item_button);
        }
    }

}
