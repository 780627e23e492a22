/*
 * Keeps the LinearLayout root of a pager item layout with no child views that need lookup. The
 * inflate overloads create the views and call bind, whose only work is a null check and a cast.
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

public final class PagerItemTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PagerItemTwoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerItemTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerItemTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; adding to it is decided by attachToParent.
    View root = inflater.inflate(R.layout.pager_item_two, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerItemTwoBinding bind(@NonNull View rootView) {
    // The only validation here, since no child ids are looked up; a null root raises
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException.
    return new PagerItemTwoBinding((LinearLayout) rootView);
  }
}
