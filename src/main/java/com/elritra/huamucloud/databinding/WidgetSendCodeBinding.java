/*
 * Binds the widget_send_code layout, exposing an EditText, a TypefaceTextView and the LinearLayout
 * root under the name llCode. inflate builds the tree and hands its root to bind. bind resolves
 * et_code and tv_send by id and throws a NullPointerException naming whichever of them is missing
 * first.
 */
package com.elritra.huamucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elritra.common.ui.widget.TypefaceTextView;
import com.elritra.huamucloud.R;

public final class WidgetSendCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCode;

  /**
   * Same instance as rootView; bind casts the root itself rather than searching for it.
   */
  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final TypefaceTextView tvSend;

  private WidgetSendCodeBinding(@NonNull LinearLayout rootView, @NonNull EditText etCode,
      @NonNull LinearLayout llCode, @NonNull TypefaceTextView tvSend) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.llCode = llCode;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSendCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSendCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment goes through addView, so the layout root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.widget_send_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSendCodeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      // Taken from the root instead of a lookup, so this step cannot break out; only et_code and
      // tv_send can be reported missing.
      LinearLayout llCode = (LinearLayout) rootView;

      id = R.id.tv_send;
      TypefaceTextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      return new WidgetSendCodeBinding((LinearLayout) rootView, etCode, llCode, tvSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
