/*
 * Binds a layout with a LinearLayout root and seven child views, including a MultipleStatusView, a
 * RecyclerView, a SmartRefreshLayout, a HorizontalRecyclerView and three text views, as typed
 * final fields. inflate creates the layout without attaching it and passes its root to bind. bind
 * queries each id in order and stops at the first view it cannot find, throwing a
 * NullPointerException with that id's resource name. The private constructor is only reached after
 * all seven lookups succeed, so no field of an instance is null.
 */
package com.elritra.huamucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elritra.common.ui.widget.HorizontalRecyclerView;
import com.elritra.common.ui.widget.MultipleStatusView;
import com.elritra.common.ui.widget.TypefaceTextView;
import com.elritra.huamucloud.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentCircleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultipleStatusView multipleStatusView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final HorizontalRecyclerView rvHorizontal;

  @NonNull
  public final TypefaceTextView tvDynamic;

  @NonNull
  public final TypefaceTextView tvMyCircle;

  @NonNull
  public final TypefaceTextView tvTitleHite;

  /**
   * Called only from bind with seven found views, which is what the NonNull annotations on the
   * fields rely on.
   */
  private FragmentCircleBinding(@NonNull LinearLayout rootView,
      @NonNull MultipleStatusView multipleStatusView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull HorizontalRecyclerView rvHorizontal,
      @NonNull TypefaceTextView tvDynamic, @NonNull TypefaceTextView tvMyCircle,
      @NonNull TypefaceTextView tvTitleHite) {
    this.rootView = rootView;
    this.multipleStatusView = multipleStatusView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rvHorizontal = rvHorizontal;
    this.tvDynamic = tvDynamic;
    this.tvMyCircle = tvMyCircle;
    this.tvTitleHite = tvTitleHite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind was given as the layout root.
    return rootView;
  }

  @NonNull
  public static FragmentCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so bind gets the layout root; the parent, if any, only
    // contributes layout params.
    View root = inflater.inflate(R.layout.fragment_circle, parent, false);
    if (attachToParent) {
      // Throws NullPointerException at this call if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCircleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in declaration order, and the first failure decides the message: with both
    // rvHorizontal and tv_title_hite absent, id is left on rvHorizontal and that is the id
    // reported.
    missingId: {
      id = R.id.multipleStatusView;
      MultipleStatusView multipleStatusView = (MultipleStatusView) rootView.findViewById(id);
      if (multipleStatusView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The cast to SmartRefreshLayout throws ClassCastException if the layout places another
      // widget type under this id.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvHorizontal;
      // The found view must be a HorizontalRecyclerView, not just any RecyclerView, or the cast
      // throws ClassCastException.
      HorizontalRecyclerView rvHorizontal = (HorizontalRecyclerView) rootView.findViewById(id);
      if (rvHorizontal == null) {
        break missingId;
      }

      id = R.id.tv_dynamic;
      TypefaceTextView tvDynamic = (TypefaceTextView) rootView.findViewById(id);
      if (tvDynamic == null) {
        break missingId;
      }

      id = R.id.tv_my_circle;
      TypefaceTextView tvMyCircle = (TypefaceTextView) rootView.findViewById(id);
      if (tvMyCircle == null) {
        break missingId;
      }

      id = R.id.tv_title_hite;
      TypefaceTextView tvTitleHite = (TypefaceTextView) rootView.findViewById(id);
      if (tvTitleHite == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type makes this cast throw ClassCastException.
      return new FragmentCircleBinding((LinearLayout) rootView, multipleStatusView, recyclerView,
          refreshLayout, rvHorizontal, tvDynamic, tvMyCircle, tvTitleHite);
    }
    // Turns the last id tried into its resource name so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
