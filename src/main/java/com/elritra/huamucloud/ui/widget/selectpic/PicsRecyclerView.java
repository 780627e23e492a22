package com.elritra.huamucloud.ui.widget.selectpic;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView declared by the feedback layout. No code drives it, so it adds nothing to the
 * plain RecyclerView.
 */
public class PicsRecyclerView extends RecyclerView {

    public PicsRecyclerView(@NonNull Context context) {
        super(context);
    }

    public PicsRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
