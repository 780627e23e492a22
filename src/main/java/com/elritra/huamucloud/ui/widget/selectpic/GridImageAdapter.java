/*
 * RecyclerView adapter over a list of PictureSelector LocalMedia items, with one extra add cell
 * after the last item. The position equal to the list size is the add cell, which is how
 * getItemCount and getItemViewType agree. Both view types share the gv_filter_image layout, and
 * onBindViewHolder sets up each type. Deleting edits the list in place, and item taps read the
 * holder's current adapter position rather than the position it was bound at.
 */
package com.elritra.huamucloud.ui.widget.selectpic;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elritra.huamucloud.R;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;
import com.luck.picture.lib.tools.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the picked pictures or videos, followed by an "add" cell while fewer than 9 are picked.
 * The add cell calls onAddPicClick; the delete icon removes its item; a tap on an item reports
 * its index in getData() to the OnItemClickListener.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PICTURE = 2;
    /**
     * Once the list reaches 9 items the add cell is dropped; for example, 8 items give 9 cells and
     * 9 items also give 9.
     */
    private static final int SELECT_MAX = 9;

    private LayoutInflater mInflater;
    private Context context;
    private List<LocalMedia> list = new ArrayList<>();
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public List<LocalMedia> getData() {
        return list;
    }

    /**
     * Replaces the whole list and redraws the grid. The adapter keeps this list and removes
     * deleted items from it, so it must be mutable.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

    @Override
    public int getItemCount() {
        // With an empty list this returns 1, so the grid shows only the add cell.
        return list.size() < SELECT_MAX ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // When the list holds 9 items, no position equals list.size(), so every cell is a picture.
        return position == list.size() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.gv_filter_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each branch sets the visibility of every child view and the click listener, because
        // holders are recycled between the two types.
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.fiv.setImageResource(R.mipmap.img_add_pic);
            holder.ivDel.setVisibility(View.INVISIBLE);
            holder.tvDuration.setVisibility(View.GONE);
            // mOnAddPicClickListener is called without a null check, so the constructor must be
            // given a listener.
            holder.itemView.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            return;
        }
        LocalMedia media = list.get(position);
        holder.ivDel.setVisibility(View.VISIBLE);
        holder.ivDel.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            // Taps that no longer map to a picture, such as a tap on a holder that is being
            // removed, are ignored.
            if (index != RecyclerView.NO_POSITION && index < list.size()) {
                list.remove(index);
                // The add cell may come back, so the whole grid is rebound.
                notifyDataSetChanged();
            }
        });
        // A video shows its length, media.getDuration formatted by PictureSelector's DateUtils; a
        // picture hides the label.
        if (PictureMimeType.isHasVideo(media.getMimeType())) {
            holder.tvDuration.setVisibility(View.VISIBLE);
            holder.tvDuration.setText(DateUtils.formatDurationTime(media.getDuration()));
        } else {
            holder.tvDuration.setVisibility(View.GONE);
        }
        // The Android Q path is used when it is non-empty; otherwise the plain path is loaded.
        String path = TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath();
        Glide.with(context).load(path).centerCrop().into(holder.fiv);
        holder.itemView.setOnClickListener(v -> {
            // Read at tap time, so the reported index matches getData() even after earlier
            // deletions have shifted items.
            int index = holder.getAdapterPosition();
            if (mItemClickListener != null && index != RecyclerView.NO_POSITION) {
                mItemClickListener.onItemClick(v, index);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView fiv;
        ImageView ivDel;
        TextView tvDuration;

        public ViewHolder(View view) {
            super(view);
            fiv = view.findViewById(R.id.fiv);
            ivDel = view.findViewById(R.id.iv_del);
            tvDuration = view.findViewById(R.id.tv_duration);
        }
    }
}
