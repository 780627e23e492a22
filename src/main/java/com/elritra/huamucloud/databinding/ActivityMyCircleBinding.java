/*
 * Binds the my-circle screen, which has a refresh layout, a recycler view, a title bar and an
 * included empty-state layout, all under a RelativeLayout root. bind finds each of these by ID in
 * order and stops at the first absent ID. The view at R.id.empty is itself passed to
 * EmptyViewBinding.bind, so the holder nests a second binding rather than a raw view.
 */
package com.elritra.huamucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elritra.common.ui.widget.TitleBar;
import com.elritra.huamucloud.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMyCircleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding for the included layout, whose root is the view found at R.id.empty.
   */
  @NonNull
  public final EmptyViewBinding empty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBar titleBar;

  private ActivityMyCircleBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyViewBinding empty, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.empty = empty;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCircleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID, which is then reported.
    int id;
    missingId: {
      View empty = rootView.findViewById(R.id.empty);
      if (empty == null) {
        id = R.id.empty;
        break missingId;
      }
      // EmptyViewBinding.bind runs before the remaining lookups, so any exception it raises comes
      // before recycler_view, refreshLayout and titleBar are checked.
      EmptyViewBinding binding_empty = EmptyViewBinding.bind(empty);

      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        id = R.id.recycler_view;
        break missingId;
      }

      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        id = R.id.refreshLayout;
        break missingId;
      }

      TitleBar titleBar = rootView.findViewById(R.id.titleBar);
      if (titleBar == null) {
        id = R.id.titleBar;
        break missingId;
      }

      // Passes the nested holder, not the raw R.id.empty view, so callers receive the included
      // layout as an EmptyViewBinding.
      return new ActivityMyCircleBinding((RelativeLayout) rootView, binding_empty, recyclerView,
          refreshLayout, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
