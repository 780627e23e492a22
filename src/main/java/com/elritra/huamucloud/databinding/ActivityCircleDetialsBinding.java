/*
 * Wraps the view tree of the activity_circle_detials layout, whose root is a RelativeLayout, and
 * exposes fourteen of its descendants as public final fields so callers need no lookups of their
 * own. Both inflate overloads end in bind. bind finds every child by ID and throws a
 * NullPointerException naming the first absent ID. Only when all are found does it call the
 * private constructor. A built instance therefore holds non-null references to views of a single
 * tree, and getRoot returns that tree's top view.
 */
package com.elritra.huamucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elritra.common.ui.widget.MultipleStatusView;
import com.elritra.common.ui.widget.RectImageView;
import com.elritra.common.ui.widget.TypefaceTextView;
import com.elritra.huamucloud.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityCircleDetialsBinding implements ViewBinding {
  /**
   * Top view of the inflated tree; kept private and reachable only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout clLayout;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RectImageView ivCircleLogo;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final MultipleStatusView multipleStatusView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TypefaceTextView tvCircleName;

  @NonNull
  public final TypefaceTextView tvCircleNumber;

  @NonNull
  public final TypefaceTextView tvCircleTitle;

  @NonNull
  public final TypefaceTextView tvJoin;

  @NonNull
  public final TypefaceTextView tvSend;

  /**
   * Private so that instances come only from bind, after every reference has been checked for
   * null.
   */
  private ActivityCircleDetialsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout clLayout, @NonNull ImageView imgLeft, @NonNull ImageView ivBg,
      @NonNull RectImageView ivCircleLogo, @NonNull LinearLayout llTitle,
      @NonNull MultipleStatusView multipleStatusView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull NestedScrollView scrollView,
      @NonNull TypefaceTextView tvCircleName, @NonNull TypefaceTextView tvCircleNumber,
      @NonNull TypefaceTextView tvCircleTitle, @NonNull TypefaceTextView tvJoin,
      @NonNull TypefaceTextView tvSend) {
    this.rootView = rootView;
    this.clLayout = clLayout;
    this.imgLeft = imgLeft;
    this.ivBg = ivBg;
    this.ivCircleLogo = ivCircleLogo;
    this.llTitle = llTitle;
    this.multipleStatusView = multipleStatusView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.tvCircleName = tvCircleName;
    this.tvCircleNumber = tvCircleNumber;
    this.tvCircleTitle = tvCircleTitle;
    this.tvJoin = tvJoin;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): the tree is built without parent layout params
   * and is left detached.
   */
  @NonNull
  public static ActivityCircleDetialsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when a parent is given, so the parent only supplies
   * layout params and attaching is done by hand with addView. A true attachToParent needs a
   * non-null parent, or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityCircleDetialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_circle_detials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * The root must itself be a RelativeLayout, or the final cast throws ClassCastException.
   * findViewById searches the root and its descendants, so if an ID appears twice the view reached
   * first by that search is taken.
   */
  @NonNull
  public static ActivityCircleDetialsBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one jumps to the error below.
    int id;
    // id always holds the ID tried last, so when a break leaves the block it names the lookup that
    // failed. The lookups run in a fixed order, so if both img_left and tv_send are absent, only
    // img_left is reported.
    missingId: {
      id = R.id.cl_layout;
      RelativeLayout clLayout = rootView.findViewById(id);
      if (clLayout == null) {
        break missingId;
      }

      id = R.id.img_left;
      ImageView imgLeft = rootView.findViewById(id);
      if (imgLeft == null) {
        break missingId;
      }

      // This ID and the scrollView ID come from com.elritra.common.R, so the layout must use the
      // common module's IDs for these two views.
      id = com.elritra.common.R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_circle_logo;
      RectImageView ivCircleLogo = rootView.findViewById(id);
      if (ivCircleLogo == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.multiple_status_view;
      MultipleStatusView multipleStatusView = rootView.findViewById(id);
      if (multipleStatusView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = com.elritra.common.R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_circle_name;
      TypefaceTextView tvCircleName = rootView.findViewById(id);
      if (tvCircleName == null) {
        break missingId;
      }

      id = R.id.tv_circle_number;
      TypefaceTextView tvCircleNumber = rootView.findViewById(id);
      if (tvCircleNumber == null) {
        break missingId;
      }

      id = R.id.tv_circle_title;
      TypefaceTextView tvCircleTitle = rootView.findViewById(id);
      if (tvCircleTitle == null) {
        break missingId;
      }

      id = R.id.tv_join;
      TypefaceTextView tvJoin = rootView.findViewById(id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TypefaceTextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast is the one place the root's
      // type is checked.
      return new ActivityCircleDetialsBinding((RelativeLayout) rootView, clLayout, imgLeft, ivBg,
          ivCircleLogo, llTitle, multipleStatusView, recyclerView, refreshLayout, scrollView,
          tvCircleName, tvCircleNumber, tvCircleTitle, tvJoin, tvSend);
    }
    // Turns the numeric ID into its resource name, of the form package:id/entry, so a failed first
    // lookup yields a message ending in id/cl_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
