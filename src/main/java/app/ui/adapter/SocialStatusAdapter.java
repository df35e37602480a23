/*
 * Shows status codes as emoji, one per element, and reports the tapped one to the listener given
 * at construction. Items are boxed integers that ListAdapter diffs by value. StringUtils.getEmoji
 * turns each code into the text that is displayed.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import co.prirotro.live.R;
import app.resources.ResourceIds;
import app.ui.listeners.PositionListener;
import app.util.StringUtils;

import java.util.Objects;

public class SocialStatusAdapter extends ListAdapter<Integer, SocialStatusAdapter.SocialStatusViewHolder> {

    private static final DiffUtil.ItemCallback<Integer> diffCallback = new DiffUtil.ItemCallback<Integer>() {

        @Override
        public boolean areItemsTheSame(Integer oldItem, Integer newItem) {
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(Integer oldItem, Integer newItem) {
            return true;
        }
    };

    /**
     * Fixed for the adapter's lifetime, unlike the adapters in this package that receive their
     * listener together with the data.
     */
    private final PositionListener<Integer> listener;

    public SocialStatusAdapter(PositionListener<Integer> listener) {
        super(diffCallback);
        this.listener = listener;
    }

    @Override
    public SocialStatusAdapter.SocialStatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_social_player_status, parent, false);
        return new SocialStatusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SocialStatusAdapter.SocialStatusViewHolder holder, int position) {
        Integer status = getItem(position);
        // intValue() unboxes the status, so a null element would throw before any text is set.
        holder.statusText.setText(StringUtils.getEmoji(status.intValue()));
        // The click is attached to the text view rather than the whole row. It passes the status
        // captured at bind time together with the position read at click time, which can be
        // RecyclerView.NO_POSITION while the row is being removed.
        holder.statusText.setOnClickListener(view ->
                listener.onPositionChanged(status, holder.getAdapterPosition()));
    }

    static class SocialStatusViewHolder extends RecyclerView.ViewHolder {
        final TextView statusText;

        SocialStatusViewHolder(View itemView) {
            super(itemView);
            statusText = itemView.findViewById(ResourceIds.social_panel_status_item);
        }
    }

}
