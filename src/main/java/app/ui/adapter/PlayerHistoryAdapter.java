/*
 * Shows a player's past rounds as rows of game name, bet, win and date. Updates go through
 * ListAdapter's submitList and are diffed rather than rebinding everything. Rows are matched by
 * round id, and all text is produced by ChallengeFormatter at bind time.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import co.prirotro.core.pojo.player.PlayerHistory;

import co.prirotro.live.R;
import app.resources.ResourceIds;
import app.util.ChallengeFormatter;

public class PlayerHistoryAdapter extends ListAdapter<PlayerHistory, PlayerHistoryAdapter.PlayerHistoryViewHolder> {

    /**
     * areContentsTheSame always returns true, so a row whose round id is still present after a
     * submitList is never rebound. Only added, removed or moved rounds change on screen. A
     * different bet or win for an existing round appears only when that row is bound again for
     * another reason.
     */
    private static final DiffUtil.ItemCallback<PlayerHistory> diffCallback = new DiffUtil.ItemCallback<PlayerHistory>() {

        @Override
        public boolean areItemsTheSame(PlayerHistory oldItem, PlayerHistory newItem) {
            return oldItem.roundId == newItem.roundId;
        }

        @Override
        public boolean areContentsTheSame(PlayerHistory oldItem, PlayerHistory newItem) {
            return true;
        }
    };

    public PlayerHistoryAdapter() {
        super(diffCallback);
    }

    @Override
    public PlayerHistoryAdapter.PlayerHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_player_history, parent, false);
        return new PlayerHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PlayerHistoryAdapter.PlayerHistoryViewHolder holder, int position) {
        PlayerHistory item = getItem(position);
        // The game name needs the row's Resources to turn the game type into display text. The
        // amounts and the date are formatted without any context.
        holder.gameText.setText(ChallengeFormatter.getGameName(item.gameType, holder.itemView.getResources()));
        holder.betText.setText(ChallengeFormatter.formatCompact(item.bet));
        holder.winText.setText(ChallengeFormatter.formatCompact(item.win));
        holder.dateText.setText(ChallengeFormatter.formatDateTime(item.date));
    }

    static class PlayerHistoryViewHolder extends RecyclerView.ViewHolder {
        final TextView gameText;
        final TextView betText;
        final TextView winText;
        final TextView dateText;

        PlayerHistoryViewHolder(View itemView) {
            super(itemView);
            gameText = itemView.findViewById(ResourceIds.player_history_item_game_txt);
            betText = itemView.findViewById(ResourceIds.player_history_item_bet_txt);
            winText = itemView.findViewById(ResourceIds.player_history_item_win_txt);
            dateText = itemView.findViewById(ResourceIds.player_history_item_date_txt);
        }
    }

}
