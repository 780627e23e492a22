/*
 * Wraps the footer layout, whose root is itself the single TypefaceTextView. inflate creates that
 * view and bind exposes it both as the root and as tvTips.
 */
package com.elritra.huamucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elritra.common.ui.widget.TypefaceTextView;
import com.elritra.huamucloud.R;

public final class WidgetFooterViewBinding implements ViewBinding {
  @NonNull
  private final TypefaceTextView rootView;

  @NonNull
  public final TypefaceTextView tvTips;

  private WidgetFooterViewBinding(@NonNull TypefaceTextView rootView,
      @NonNull TypefaceTextView tvTips) {
    this.rootView = rootView;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public TypefaceTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_footer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFooterViewBinding bind(@NonNull View rootView) {
    // Explicit check, since the NonNull annotation does not stop a null argument at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed: the root itself is the tip text, so tvTips and rootView are the
    // same object. A root of any other type throws ClassCastException here.
    TypefaceTextView tvTips = (TypefaceTextView) rootView;

    return new WidgetFooterViewBinding((TypefaceTextView) rootView, tvTips);
  }
}
