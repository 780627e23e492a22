/*
 * Wraps the main page title bar layout, holding two image views and a tab layout under a
 * FrameLayout root. inflate creates the views and hands the root to bind. bind looks up the three
 * children in order and fails on the first one missing with a NullPointerException that carries
 * its resource name.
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

import com.flyco.tablayout.CommonTabLayout;
import com.elritra.huamucloud.R;

public final class MainLayoutMainPageTitleBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final ImageView ivSearch;

  /**
   * A CommonTabLayout from com.flyco.tablayout, required by the same id lookup as the two image
   * views.
   */
  @NonNull
  public final CommonTabLayout tabLayout;

  private MainLayoutMainPageTitleBarBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivCalendar, @NonNull ImageView ivSearch,
      @NonNull CommonTabLayout tabLayout) {
    this.rootView = rootView;
    this.ivCalendar = ivCalendar;
    this.ivSearch = ivSearch;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutMainPageTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutMainPageTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create fitting layout params; attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.main_layout_main_page_title_bar, parent, false);
    // A non-null parent is required when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutMainPageTitleBarBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress; after a break it names the view that failed.
    int id;
    missingId: {
      id = R.id.ivCalendar;
      ImageView ivCalendar = rootView.findViewById(id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      // Checked last, so a layout missing both an image and the tab layout reports the image id.
      id = R.id.tabLayout;
      CommonTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new MainLayoutMainPageTitleBarBinding((FrameLayout) rootView, ivCalendar, ivSearch,
          tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
