/*
 * Shows a list of roulette numbers as colored cells with rounded corners and an outline. Each
 * element is the number itself, so identity is the value and there is no further content to
 * compare. createNumberDrawable builds a new background for every bind from the number's color.
 */
package app.ui.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import co.prirotro.core.pojo.bet.roulette.RouletteTableLayout;

import co.prirotro.live.R;
import app.resources.ResourceIds;

import java.util.Objects;

public class RouletteStatsAdapter extends ListAdapter<Integer, RouletteStatsAdapter.RouletteStatsViewHolder> {

    /**
     * Items are boxed numbers, so equal values count as the same item, and areContentsTheSame has
     * nothing left to check.
     */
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

    public RouletteStatsAdapter() {
        super(diffCallback);
    }

    @Override
    public RouletteStatsAdapter.RouletteStatsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_roulette_stats_number, parent, false);
        return new RouletteStatsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RouletteStatsAdapter.RouletteStatsViewHolder holder, int position) {
        // getItem returns an Integer that is unboxed here, so a null element in the submitted list
        // would throw at this line.
        int number = getItem(position);
        holder.numberText.setText(String.valueOf(number));
        // Each bind creates a new drawable instead of reusing one, so no two rows share a drawable
        // instance.
        holder.numberText.setBackground(createNumberDrawable(number));
    }

    private GradientDrawable createNumberDrawable(int number) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // The array holds an x and a y radius for each of the four corners, so eight equal entries
        // round every corner evenly by 8 pixels. The stroke below is 4 pixels wide.
        drawable.setCornerRadii(new float[]{8, 8, 8, 8, 8, 8, 8, 8});
        drawable.setColor(RouletteTableLayout.getColorByNumber(number));
        drawable.setStroke(4, 0xFFFFFFFF);
        return drawable;
    }

    static class RouletteStatsViewHolder extends RecyclerView.ViewHolder {
        final TextView numberText;

        RouletteStatsViewHolder(View itemView) {
            super(itemView);
            numberText = itemView.findViewById(ResourceIds.roulette_stats_number_txt);
        }
    }

}
