/*
 * Wraps the guide screen, whose layout root is itself a ViewPager. inflate builds
 * R.layout.activity_guide and passes the root to bind, which does no ID lookup and stores the same
 * ViewPager object as both root and mViewPager.
 */
package com.elritra.huamucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.elritra.huamucloud.R;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final ViewPager rootView;

  @NonNull
  public final ViewPager mViewPager;

  private ActivityGuideBinding(@NonNull ViewPager rootView, @NonNull ViewPager mViewPager) {
    this.rootView = rootView;
    this.mViewPager = mViewPager;
  }

  @Override
  @NonNull
  public ViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check is what stops a null root from being
    // stored; it fails with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ViewPager mViewPager = (ViewPager) rootView;

    return new ActivityGuideBinding((ViewPager) rootView, mViewPager);
  }
}
