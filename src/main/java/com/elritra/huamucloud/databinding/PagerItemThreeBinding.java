/*
 * Holds the LinearLayout root of a pager item layout that declares no child views needing lookup.
 * inflate builds the layout and passes the root to bind, which only checks it for null and casts
 * it.
 */
package com.elritra.huamucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elritra.huamucloud.R;

public final class PagerItemThreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PagerItemThreeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerItemThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerItemThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params type; attachment is a separate step.
    View root = inflater.inflate(R.layout.pager_item_three, parent, false);
    // Calling with attachToParent true and no parent throws NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerItemThreeBinding bind(@NonNull View rootView) {
    // No child lookups exist to fail, so null is caught explicitly and reported with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException unless the root is a LinearLayout.
    return new PagerItemThreeBinding((LinearLayout) rootView);
  }
}
