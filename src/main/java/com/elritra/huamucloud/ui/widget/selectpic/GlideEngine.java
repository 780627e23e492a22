/*
 * Adapts Glide to PictureSelector's ImageEngine, so the picker's grid, folder list, GIF and
 * preview screens load through Glide. createGlideEngine creates one shared instance on first use
 * and returns it; the instance holds no state. The preview overload that takes a long-image view
 * chooses between two views from the decoded bitmap's size. The four-argument overload delegates
 * to it with no callback.
 */
package com.elritra.huamucloud.ui.widget.selectpic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector image loading through Glide. One shared instance, from createGlideEngine().
 */
public class GlideEngine implements ImageEngine {

    /**
     * Created on the first call to createGlideEngine and reused after that.
     */
    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Preview: a long picture (as PictureSelector's MediaUtils.isLongImg judges it) goes to the
     * zoomable longImageView, any other one to imageView; the other view is hidden. The callback,
     * if given, hears when loading starts and ends.
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView, @Nullable OnImageCompleteCallback callback) {
        // asBitmap makes Glide deliver a Bitmap whose width and height can be tested.
        // ImageViewTarget binds the request to imageView, so a new load into the same view
        // replaces this one.
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    // A failed load also hides the loading indicator, and neither view gets a new
                    // image.
                    callback.onHideLoading();
                }
            }

            @Override
            protected void setResource(@Nullable Bitmap resource) {
                // The loading indicator is hidden before the null check, so a null resource still
                // ends the loading state.
                if (callback != null) {
                    callback.onHideLoading();
                }
                if (resource == null) {
                    return;
                }
                boolean isLongImg = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                // Exactly one of the two views stays visible; a picture judged long goes to
                // longImageView and imageView becomes GONE.
                longImageView.setVisibility(isLongImg ? View.VISIBLE : View.GONE);
                imageView.setVisibility(isLongImg ? View.GONE : View.VISIBLE);
                if (isLongImg) {
                    longImageView.setQuickScaleEnabled(true);
                    longImageView.setZoomEnabled(true);
                    // With centre-crop as the minimum scale, the picture fills the view in both
                    // directions at its smallest zoom, which for a long picture means filling the
                    // width.
                    longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                    // Starts at the top of the picture.
                    longImageView.setImage(ImageSource.cachedBitmap(resource),
                            new ImageViewState(0, new PointF(0, 0), 0));
                } else {
                    // setResource is overridden, so this is the only place a normal picture
                    // reaches imageView.
                    imageView.setImageBitmap(resource);
                }
            }
        });
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView) {
        loadImage(context, url, imageView, longImageView, null);
    }

    /**
     * Album cover in the folder list: a small centre-cropped bitmap.
     */
    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Glide decodes at 180 x 180 pixels instead of the view's size, and centerCrop makes the
        // cover square.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
    }

    @Override
    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).asGif().load(url).into(imageView);
    }

    /**
     * Thumbnail in the picker grid.
     */
    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Same approach at 200 x 200, but without asBitmap, so an animated image loads as a
        // drawable.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
