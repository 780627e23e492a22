/*
 * Wraps one inflated item_multiple_pictures_nobg layout and keeps direct references to its
 * function bar, nine-grid picture layout and user-info widget, so callers do not repeat lookups.
 * Both inflate overloads build the view tree and pass it to bind, which finds every required child
 * in a fixed order and throws on the first one that is absent. bind can also be called on its own
 * for a view that was inflated elsewhere. The root also serves as llBg, so both fields point at
 * the same ConstraintLayout.
 */
package com.elritra.huamucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elritra.huamucloud.R;
import com.elritra.huamucloud.ui.widget.WidgetCircleUserInfoView;
import com.elritra.huamucloud.ui.widget.WidgetHomeDynamicFounctionView;
import com.elritra.huamucloud.ui.widget.nine.NineGridTestLayout;

public final class ItemMultiplePicturesNobgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WidgetHomeDynamicFounctionView circleFounction;

  @NonNull
  public final ConstraintLayout llBg;

  @NonNull
  public final NineGridTestLayout ninePic;

  @NonNull
  public final WidgetCircleUserInfoView userInfo;

  private ItemMultiplePicturesNobgBinding(@NonNull ConstraintLayout rootView,
      @NonNull WidgetHomeDynamicFounctionView circleFounction, @NonNull ConstraintLayout llBg,
      @NonNull NineGridTestLayout ninePic, @NonNull WidgetCircleUserInfoView userInfo) {
    this.rootView = rootView;
    this.circleFounction = circleFounction;
    this.llBg = llBg;
    this.ninePic = ninePic;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultiplePicturesNobgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiplePicturesNobgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it, and attaching is
    // done separately below. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_multiple_pictures_nobg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultiplePicturesNobgBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.circle_founction;
      WidgetHomeDynamicFounctionView circleFounction = rootView.findViewById(id);
      if (circleFounction == null) {
        break missingId;
      }

      // llBg is the root view itself, so it needs no lookup and cannot be missing. The cast
      // requires the layout's root to be a ConstraintLayout.
      ConstraintLayout llBg = (ConstraintLayout) rootView;

      id = R.id.nine_pic;
      NineGridTestLayout ninePic = rootView.findViewById(id);
      if (ninePic == null) {
        break missingId;
      }

      id = R.id.user_info;
      WidgetCircleUserInfoView userInfo = rootView.findViewById(id);
      if (userInfo == null) {
        break missingId;
      }

      return new ItemMultiplePicturesNobgBinding((ConstraintLayout) rootView, circleFounction,
          llBg, ninePic, userInfo);
    }
    // The resource name is resolved only here, so the success path does no name lookup. For
    // example, a missing nine_pic gives a message ending in id/nine_pic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
