package com.elritra.huamucloud.ui.widget.selectpic;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid manager for the picked-media grid. GridLayoutManager measures every row itself when the
 * RecyclerView wraps its content, so the whole grid shows inside a scrolling page.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
