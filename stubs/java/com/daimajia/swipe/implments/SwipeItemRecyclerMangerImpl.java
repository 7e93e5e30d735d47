// Stand-in for daimajia's AndroidSwipeLayout item manager
// (com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl): keeps one row open at a time and
// remembers which position is open while rows are recycled.
package com.daimajia.swipe.implments;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SwipeItemRecyclerMangerImpl {

    private final RecyclerSwipeAdapter mAdapter;
    private final Set<Integer> mOpenPositions = new HashSet<>();
    private final Set<SwipeLayout> mShownLayouts = new HashSet<>();
    private final Map<SwipeLayout, Integer> mPositions = new HashMap<>();

    public SwipeItemRecyclerMangerImpl(RecyclerSwipeAdapter adapter) {
        mAdapter = adapter;
    }

    /** Ties the row's SwipeLayout to its position and opens or closes it as that position was left. */
    public void bind(View itemView, int position) {
        SwipeLayout layout = (SwipeLayout) itemView.findViewById(mAdapter.getSwipeLayoutResourceId(position));
        if (layout == null) {
            throw new IllegalStateException("can not find SwipeLayout in target view");
        }
        if (mPositions.put(layout, position) == null) {
            layout.addSwipeListener(new SwipeLayout.SwipeListener() {
                @Override
                public void onOpen(SwipeLayout opened) {
                    // Only one row stays open.
                    for (SwipeLayout other : new ArrayList<>(mShownLayouts)) {
                        if (other != opened) {
                            other.close();
                        }
                    }
                    mOpenPositions.clear();
                    mOpenPositions.add(mPositions.get(opened));
                    mShownLayouts.add(opened);
                }

                @Override
                public void onClose(SwipeLayout closed) {
                    mShownLayouts.remove(closed);
                    mOpenPositions.remove(mPositions.get(closed));
                }
            });
        }
        if (mOpenPositions.contains(position)) {
            layout.open();
        } else {
            layout.close();
        }
    }

    public void closeItem(int position) {
        mOpenPositions.remove(position);
        for (SwipeLayout layout : new ArrayList<>(mShownLayouts)) {
            if (mPositions.get(layout) == position) {
                layout.close();
            }
        }
    }

    public void closeAllItems() {
        mOpenPositions.clear();
        for (SwipeLayout layout : new ArrayList<>(mShownLayouts)) {
            layout.close();
        }
        mShownLayouts.clear();
    }

    /** Forgets the layout as shown (its row is going away), without closing it. */
    public void removeShownLayouts(SwipeLayout layout) {
        mShownLayouts.remove(layout);
    }
}
