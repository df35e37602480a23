/*
 * Shows one leaderboard row per rank, with the position number, profile photo, nickname and
 * balance. The row of the player whose id was given at construction is marked. Updates arrive
 * through ListAdapter's submitList and are diffed by rank, so a different player on an existing
 * rank rebinds that row in place instead of inserting a new one. Photos load through the injected
 * Picasso instance into a UrlImageView, which is also given a default profile drawable.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import co.prirotro.core.pojo.player.PlayerRank;
import co.prirotro.core.ui.views.misc.UrlImageView;

import co.prirotro.live.R;
import app.resources.ResourceIds;
import app.util.ChallengeFormatter;

import java.util.Objects;

public class PlayerRankAdapter extends ListAdapter<PlayerRank, PlayerRankAdapter.PlayerRankViewHolder> {

    // Rows are matched by rank; the player's id, balance, nickname and photo decide whether the row changed.
    private static final DiffUtil.ItemCallback<PlayerRank> diffCallback = new DiffUtil.ItemCallback<PlayerRank>() {

        @Override
        public boolean areItemsTheSame(PlayerRank oldItem, PlayerRank newItem) {
            return oldItem.rank == newItem.rank;
        }

        @Override
        public boolean areContentsTheSame(PlayerRank oldItem, PlayerRank newItem) {
            // A balance, photo or nickname change for the same player on the same rank rebinds the row.
            return oldItem.player.id == newItem.player.id
                    && Objects.equals(oldItem.player.balance, newItem.player.balance)
                    && Objects.equals(oldItem.player.nickname, newItem.player.nickname)
                    && Objects.equals(oldItem.player.photo, newItem.player.photo);
        }
    };

    /**
     * Shared image loader supplied by the caller and passed to each row's UrlImageView on bind.
     */
    private final com.squareup.picasso.Picasso picasso;

    /**
     * Compared with each row's player id to decide which single player's row is highlighted.
     */
    private final long playerId;

    public PlayerRankAdapter(long playerId, com.squareup.picasso.Picasso picasso) {
        super(diffCallback);
        this.playerId = playerId;
        this.picasso = picasso;
    }

    @Override
    public PlayerRankAdapter.PlayerRankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank, parent, false);
        return new PlayerRankViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PlayerRankAdapter.PlayerRankViewHolder holder, int position) {
        PlayerRank item = getItem(position);
        holder.numberText.setText(ChallengeFormatter.formatLong(item.rank));
        holder.profileImage.loadImage(item.player.photo, picasso, R.drawable.img_profile_default);
        holder.nameText.setText(item.player.nickname);
        // Both branches set the text color and the background. Without that, a recycled holder
        // that once showed the highlighted player would keep the highlight on another player's
        // row. For example, with playerId 42 only the row whose player.id is 42 gets the highlight
        // color and background drawable. Every other row is reset to white text and no background,
        // since resource 0 clears it.
        if (playerId == item.player.id) {
            int highlightColor = androidx.core.content.ContextCompat.getColor(holder.itemView.getContext(), R.color.txt_item_rank_highlighted);
            holder.nameText.setTextColor(highlightColor);
            holder.nameText.setBackgroundResource(R.drawable.bg_item_rank_highlighted);
        } else {
            int color = androidx.core.content.ContextCompat.getColor(holder.itemView.getContext(), android.R.color.white);
            holder.nameText.setTextColor(color);
            holder.nameText.setBackgroundResource(0);
        }
        // The balance goes through formatPlain, a different formatter from the formatLong used for
        // the rank number.
        holder.balanceText.setText(ChallengeFormatter.formatPlain(item.player.balance));
    }

    static class PlayerRankViewHolder extends RecyclerView.ViewHolder {
        final TextView numberText;
        final UrlImageView profileImage;
        final TextView nameText;
        final TextView balanceText;

        PlayerRankViewHolder(View view) {
            super(view);
            numberText = view.findViewById(ResourceIds.rank_item_number_txt);
            profileImage = view.findViewById(ResourceIds.rank_item_profile_img);
            nameText = view.findViewById(ResourceIds.rank_item_name_txt);
            balanceText = view.findViewById(ResourceIds.rank_item_balance_txt);
        }
    }

}
