/*
 * Binds item_report, a layout whose root is itself the single text view, so tvTitle and the root
 * are the same TextView.
 */
package com.elritra.huamucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elritra.huamucloud.R;

public final class ItemReportBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTitle;

  private ItemReportBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportBinding bind(@NonNull View rootView) {
    // An explicit null check replaces the ID lookups. With no children to find, the only failures
    // are a wrong root type or a null root, reported as NullPointerException with message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findViewById: the title is the root, cast once here and again below.
    TextView tvTitle = (TextView) rootView;

    return new ItemReportBinding((TextView) rootView, tvTitle);
  }
}
