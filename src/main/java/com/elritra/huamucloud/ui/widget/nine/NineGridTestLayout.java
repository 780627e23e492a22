/*
 * Custom ViewGroup that turns a list of image URLs into ImageView children loaded by Glide and
 * places them in a grid of square cells. setUrlList creates the children and picks the column
 * count. onMeasure sizes every cell from the width, and onLayout places each child by its index;
 * these three methods share the columns field. The cell size always divides the width by three, so
 * a four-picture grid has two cells of that size per row, not wider cells.
 */
package com.elritra.huamucloud.ui.widget.nine;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elritra.huamucloud.ui.activity.bigPic.LookBigPicActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of square thumbnails: 3 columns, 2 for exactly four pictures. Unless setIsShowAll(true),
 * at most 9 are shown. Tapping a thumbnail opens LookBigPicActivity on the whole list at that
 * index.
 */
public class NineGridTestLayout extends ViewGroup {

    private static final int MAX_COUNT = 9;

    private List<String> urlList = new ArrayList<>();
    private boolean isShowAll = false;
    private int spacing;
    private int columns = 3;

    public NineGridTestLayout(Context context) {
        this(context, null);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The gap between cells is 4 dp in pixels, for example 12 px on a density-3 screen.
        spacing = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setIsShowAll(boolean isShowAll) {
        this.isShowAll = isShowAll;
    }

    public List<String> getUrlList() {
        return urlList;
    }

    /**
     * Rebuilds the thumbnails, so setIsShowAll must be called before this to take effect.
     */
    public void setUrlList(List<String> urlList) {
        this.urlList = urlList == null ? new ArrayList<>() : urlList;
        removeAllViews();
        // For example, 12 URLs give 9 children unless isShowAll is set, and then all 12 are added.
        int count = isShowAll ? this.urlList.size() : Math.min(this.urlList.size(), MAX_COUNT);
        // Four pictures form a 2 x 2 square; every other count, including 1 or 2, uses three
        // columns.
        columns = count == 4 ? 2 : 3;
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final int position = i;
            imageView.setOnClickListener(v -> {
                Intent intent = new Intent(getContext(), LookBigPicActivity.class);
                // The whole list is passed, not only the visible part, so position is also the
                // index into the list the viewer receives.
                intent.putStringArrayListExtra("images", new ArrayList<>(this.urlList));
                intent.putExtra("position", position);
                getContext().startActivity(intent);
            });
            addView(imageView);
            Glide.with(getContext()).load(this.urlList.get(i)).centerCrop().into(imageView);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        if (count == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        // For example, 330 px of content and 4 px spacing give (330 - 8) / 3 = 107 px cells;
        // integer division drops the remainder.
        int cellSize = (contentWidth - spacing * (3 - 1)) / 3;
        // Rounds up: 5 children in 3 columns give 2 rows.
        int rows = (count + columns - 1) / columns;
        int cellSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        int height = rows * cellSize + (rows - 1) * spacing + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cellSize = child.getMeasuredWidth();
            int left = getPaddingLeft() + (i % columns) * (cellSize + spacing);
            int top = getPaddingTop() + (i / columns) * (cellSize + spacing);
            child.layout(left, top, left + cellSize, top + cellSize);
        }
    }
}
