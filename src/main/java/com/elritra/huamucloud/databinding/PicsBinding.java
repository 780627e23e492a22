/*
 * Wraps the pics layout, which has a RectImageView and the tvDel text view under a RelativeLayout
 * root. inflate builds the tree and passes it to bind. bind looks up img, then tv_del, and throws
 * naming the first one that is missing.
 */
package com.elritra.huamucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elritra.common.ui.widget.RectImageView;
import com.elritra.huamucloud.R;

public final class PicsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RectImageView img;

  @NonNull
  public final TextView tvDel;

  private PicsBinding(@NonNull RelativeLayout rootView, @NonNull RectImageView img,
      @NonNull TextView tvDel) {
    this.rootView = rootView;
    this.img = img;
    this.tvDel = tvDel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params; attaching is handled by the check below.
    View root = inflater.inflate(R.layout.pics, parent, false);
    // attachToParent true with a null parent throws NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first, so if both views are missing the message names img.
      id = R.id.img;
      RectImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = rootView.findViewById(id);
      if (tvDel == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a RelativeLayout.
      return new PicsBinding((RelativeLayout) rootView, img, tvDel);
    }
    // The numeric id is turned into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
