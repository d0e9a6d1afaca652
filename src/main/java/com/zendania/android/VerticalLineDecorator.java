package com.zendania.android;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a gap of the given pixels under each row, so the list's background shows as a line.
 */
public class VerticalLineDecorator extends RecyclerView.ItemDecoration {

    private final int space;

    public VerticalLineDecorator(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom is set, so the gap also falls below the last row, and no space is added
        // above the first.
        outRect.bottom = space;
    }
}
