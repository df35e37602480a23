/*
 * Adds spacing around grid items: every item gets right and bottom spacing, while only the first
 * row gets top spacing and only the first column gets left spacing.
 */
package co.prirotro.core.ui.views.misc;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private final int spanCount;

    public SpacingItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        outRect.right = spacing;
        outRect.bottom = spacing;
        if (pos < spanCount) {
            outRect.top = spacing;
        }
        // With spanCount 3, positions 0, 3 and 6 start a row, and positions 0 to 2 form the first
        // row.
        if (pos % spanCount == 0) {
            outRect.left = spacing;
        }
    }
}
