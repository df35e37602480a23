/*
 * Lists past roulette rounds as cells that show the winning number, each colored by
 * RouletteTableLayout.getColorByNumber. Data comes in through ListAdapter.submitList, and rows are
 * matched by round id.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import co.prirotro.core.pojo.RoundResult;
import co.prirotro.core.pojo.bet.roulette.RouletteTableLayout;

import co.prirotro.live.R;
import app.resources.ResourceIds;

public class RouletteHistoryAdapter extends ListAdapter<RoundResult, RouletteHistoryAdapter.RouletteHistoryViewHolder> {

    /**
     * Contents are always reported equal, so a cell whose round id is already shown is never
     * rebound by a later submitList. Only insertions, removals and moves are applied to existing
     * cells.
     */
    private static final DiffUtil.ItemCallback<RoundResult> diffCallback = new DiffUtil.ItemCallback<RoundResult>() {

        @Override
        public boolean areItemsTheSame(RoundResult oldItem, RoundResult newItem) {
            return oldItem.roundId == newItem.roundId;
        }

        @Override
        public boolean areContentsTheSame(RoundResult oldItem, RoundResult newItem) {
            return true;
        }
    };

    public RouletteHistoryAdapter() {
        super(diffCallback);
    }

    @Override
    public RouletteHistoryAdapter.RouletteHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_roulette_history, parent, false);
        return new RouletteHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RouletteHistoryAdapter.RouletteHistoryViewHolder holder, int position) {
        RoundResult item = getItem(position);
        // String.valueOf is needed because passing a bare int to setText would be taken as a
        // string resource id.
        holder.numberText.setText(String.valueOf(item.rouletteResult.winningNumber));
        // The color int from getColorByNumber is applied directly as the text view's background,
        // so the whole cell takes the number's color.
        holder.numberText.setBackgroundColor(RouletteTableLayout.getColorByNumber(item.rouletteResult.winningNumber));
    }

    static class RouletteHistoryViewHolder extends RecyclerView.ViewHolder {
        final TextView numberText;

        RouletteHistoryViewHolder(View itemView) {
            super(itemView);
            numberText = itemView.findViewById(ResourceIds.roulette_history_item_txt);
        }
    }

}
