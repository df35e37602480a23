/*
 * Wraps an inflated history layout whose RecyclerView shows RoundResult items in a vertical list.
 * setResults hands each list to the adapter and, 250 ms later, scrolls back to the first row.
 * Pending scrolls are dropped when a new list arrives or the view leaves the window.
 */
package co.prirotro.core.ui.views.roulette;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import co.prirotro.core.pojo.RoundResult;

import app.ui.binding.RouletteHistoryBinding;
import app.ui.adapter.RouletteHistoryAdapter;

import java.util.List;

public class RouletteHistoryView extends FrameLayout {

    private final RouletteHistoryAdapter adapter;
    private RouletteHistoryBinding binding;
    /**
     * Created without a looper argument, so it posts to the looper of the thread that builds the
     * view.
     */
    private final Handler handler = new Handler();

    public RouletteHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new RouletteHistoryAdapter();
        setupRecycler();
    }

    private void setupRecycler() {
        // Inflated with this as parent, so the layout becomes the view's child; in the layout
        // editor, setup stops after inflation.
        binding = RouletteHistoryBinding.inflate(LayoutInflater.from(getContext()), this);
        if (isInEditMode())
            return;

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        binding.historyRecyclerView.setLayoutManager(layoutManager);
        binding.historyRecyclerView.setHasFixedSize(true);
        binding.historyRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacksAndMessages(null);
    }

    public void setResults(List<RoundResult> results) {
        // Add results
        adapter.submitList(results);

        // Also reset row position
        handler.removeCallbacksAndMessages(null);
        // Earlier pending scrolls were removed above, so rapid calls produce a single scroll, 250
        // ms after the last one.
        handler.postDelayed(
                () -> binding.historyRecyclerView.scrollToPosition(0),
                250L
        );
    }
}
