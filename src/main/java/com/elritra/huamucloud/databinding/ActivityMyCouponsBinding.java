/*
 * Binds the my-coupons screen: a CommonTabLayout, a title bar and a ViewPager2 under a
 * LinearLayout root. inflate builds R.layout.activity_my_coupons, and bind looks the three views
 * up in field order, throwing a NullPointerException with the resource name of the first absent
 * one. The holder exposes the tab layout and the pager side by side, and nothing in this class
 * connects them.
 */
package com.elritra.huamucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.CommonTabLayout;
import com.elritra.common.ui.widget.TitleBar;
import com.elritra.huamucloud.R;

public final class ActivityMyCouponsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * From the flyco tab library; the view at R.id.tab_layout must be this class or a subclass.
   */
  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  /**
   * A ViewPager2, unlike the guide screen's older ViewPager root.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private ActivityMyCouponsBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTabLayout tabLayout, @NonNull TitleBar titleBar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_coupons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCouponsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID, which is then reported.
    int id;
    missingId: {
      CommonTabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
      if (tabLayout == null) {
        id = R.id.tab_layout;
        break missingId;
      }

      // titleBar is resolved through com.elritra.common.R, while tab_layout and view_pager use this
      // module's R.
      TitleBar titleBar = rootView.findViewById(com.elritra.common.R.id.titleBar);
      if (titleBar == null) {
        // The ID assigned must be the same one that was searched for, so the exception names the
        // lookup that failed.
        id = com.elritra.common.R.id.titleBar;
        break missingId;
      }

      ViewPager2 viewPager = rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        id = R.id.view_pager;
        break missingId;
      }

      return new ActivityMyCouponsBinding((LinearLayout) rootView, tabLayout, titleBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
