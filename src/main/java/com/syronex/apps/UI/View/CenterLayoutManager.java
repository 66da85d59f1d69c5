/*
 * A vertical, non-reversed LinearLayoutManager whose smooth scroll centres the target row instead
 * of scrolling only until it becomes visible. Only smoothScrollToPosition changes; plain
 * scrollToPosition keeps the default behaviour.
 */
package com.syronex.apps.UI.View;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/** Vertical LinearLayoutManager whose smooth scroll stops with the target row centred. */
public class CenterLayoutManager extends LinearLayoutManager {

    public CenterLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Returns the distance that moves the row's centre onto the list's centre. For a
                // box of 0 to 1000 and a row at 100 to 200, the result is 500 - 150 = 350.
                // snapPreference is ignored, and integer division may be off by one pixel.
                return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
