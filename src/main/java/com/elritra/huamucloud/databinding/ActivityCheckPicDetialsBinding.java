/*
 * Binds the picture details layout, rooted in a FrameLayout, to a header FrameLayout, an
 * ImageView, a TypefaceTextView and a ViewPager2. Both inflate overloads route through bind. bind
 * resolves the four ids in a fixed order and either returns the holder or throws, naming the first
 * id it could not find.
 */
package com.elritra.huamucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.elritra.common.ui.widget.TypefaceTextView;
import com.elritra.huamucloud.R;

public final class ActivityCheckPicDetialsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * flHeader has the same type as the root but is a separate child found by id; getRoot returns
   * the outer FrameLayout, not this one.
   */
  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TypefaceTextView tvPhotoCount;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityCheckPicDetialsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flHeader, @NonNull ImageView ivBack,
      @NonNull TypefaceTextView tvPhotoCount, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.flHeader = flHeader;
    this.ivBack = ivBack;
    this.tvPhotoCount = tvPhotoCount;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckPicDetialsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckPicDetialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the FrameLayout root as the return value, so bind searches and casts that root
    // rather than parent.
    View root = inflater.inflate(R.layout.activity_check_pic_detials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckPicDetialsBinding bind(@NonNull View rootView) {
    // For example, if flHeader and iv_back resolve but tv_photo_count does not, id still holds
    // R.id.tv_photo_count at the break, and viewPager is never looked up.
    int id;
    missingId: {
      id = R.id.flHeader;
      FrameLayout flHeader = rootView.findViewById(R.id.flHeader);
      if (flHeader == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_photo_count;
      TypefaceTextView tvPhotoCount = rootView.findViewById(R.id.tv_photo_count);
      if (tvPhotoCount == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, or this cast throws ClassCastException after all
      // four children were found.
      return new ActivityCheckPicDetialsBinding((FrameLayout) rootView, flHeader, ivBack,
          tvPhotoCount, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
