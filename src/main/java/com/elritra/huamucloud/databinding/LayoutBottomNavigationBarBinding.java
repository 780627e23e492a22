/*
 * Wraps the bottom navigation bar layout, which holds three tabs, each made of a Group, an icon
 * and a label. inflate builds the views and passes the root to bind. bind looks up nine required
 * children in a fixed order and throws on the first one missing. Callers reach the views through
 * the public final fields.
 */
package com.elritra.huamucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.elritra.common.ui.widget.TypefaceTextView;
import com.elritra.huamucloud.R;

public final class LayoutBottomNavigationBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Group is a ConstraintLayout helper that draws nothing itself; changing its visibility applies
   * to every view it references.
   */
  @NonNull
  public final Group btnCircle;

  @NonNull
  public final Group btnHomePage;

  @NonNull
  public final Group btnMine;

  @NonNull
  public final ImageView ivCircle;

  @NonNull
  public final ImageView ivHomePage;

  @NonNull
  public final ImageView ivMine;

  @NonNull
  public final TypefaceTextView tvCircle;

  @NonNull
  public final TypefaceTextView tvHomePage;

  @NonNull
  public final TypefaceTextView tvMine;

  /**
   * Private; only bind calls it, after all nine lookups have succeeded.
   */
  private LayoutBottomNavigationBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group btnCircle, @NonNull Group btnHomePage, @NonNull Group btnMine,
      @NonNull ImageView ivCircle, @NonNull ImageView ivHomePage, @NonNull ImageView ivMine,
      @NonNull TypefaceTextView tvCircle, @NonNull TypefaceTextView tvHomePage,
      @NonNull TypefaceTextView tvMine) {
    this.rootView = rootView;
    this.btnCircle = btnCircle;
    this.btnHomePage = btnHomePage;
    this.btnMine = btnMine;
    this.ivCircle = ivCircle;
    this.ivHomePage = ivHomePage;
    this.ivMine = ivMine;
    this.tvCircle = tvCircle;
    this.tvHomePage = tvHomePage;
    this.tvMine = tvMine;
  }

  /**
   * Returns the ConstraintLayout root that the fields below were found under.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomNavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the actual attach happens below, so bind gets
    // the layout root and not the parent.
    View root = inflater.inflate(R.layout.layout_bottom_navigation_bar, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomNavigationBarBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the error message below can name it.
    int id;
    missingId: {
      // Lookups follow field order, so if several views are absent the message names the earliest,
      // e.g. btn_circle rather than tv_mine.
      id = R.id.btn_circle;
      Group btnCircle = rootView.findViewById(id);
      if (btnCircle == null) {
        break missingId;
      }

      id = R.id.btn_home_page;
      Group btnHomePage = rootView.findViewById(id);
      if (btnHomePage == null) {
        break missingId;
      }

      id = R.id.btn_mine;
      Group btnMine = rootView.findViewById(id);
      if (btnMine == null) {
        break missingId;
      }

      id = R.id.iv_circle;
      ImageView ivCircle = rootView.findViewById(id);
      if (ivCircle == null) {
        break missingId;
      }

      id = R.id.iv_home_page;
      ImageView ivHomePage = rootView.findViewById(id);
      if (ivHomePage == null) {
        break missingId;
      }

      id = R.id.iv_mine;
      ImageView ivMine = rootView.findViewById(id);
      if (ivMine == null) {
        break missingId;
      }

      id = R.id.tv_circle;
      TypefaceTextView tvCircle = rootView.findViewById(id);
      if (tvCircle == null) {
        break missingId;
      }

      id = R.id.tv_home_page;
      TypefaceTextView tvHomePage = rootView.findViewById(id);
      if (tvHomePage == null) {
        break missingId;
      }

      id = R.id.tv_mine;
      TypefaceTextView tvMine = rootView.findViewById(id);
      if (tvMine == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ConstraintLayout.
      return new LayoutBottomNavigationBarBinding((ConstraintLayout) rootView, btnCircle,
          btnHomePage, btnMine, ivCircle, ivHomePage, ivMine, tvCircle, tvHomePage, tvMine);
    }
    // Converts the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
