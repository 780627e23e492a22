/*
 * Binds item_single_picture, whose LinearLayout root holds a user-info widget, an image and a
 * function widget. bind resolves circle_founction, iv_bg and user_info in that order and reuses
 * the root as llBg. It throws naming the first absent ID, and both inflate overloads end in bind.
 */
package com.elritra.huamucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elritra.common.ui.widget.RectImageView;
import com.elritra.huamucloud.R;
import com.elritra.huamucloud.ui.widget.WidgetCircleUserInfoView;
import com.elritra.huamucloud.ui.widget.WidgetHomeDynamicFounctionView;

public final class ItemSinglePictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WidgetHomeDynamicFounctionView circleFounction;

  @NonNull
  public final RectImageView ivBg;

  /**
   * Same object as rootView; bind assigns the root cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final WidgetCircleUserInfoView userInfo;

  private ItemSinglePictureBinding(@NonNull LinearLayout rootView,
      @NonNull WidgetHomeDynamicFounctionView circleFounction, @NonNull RectImageView ivBg,
      @NonNull LinearLayout llBg, @NonNull WidgetCircleUserInfoView userInfo) {
    this.rootView = rootView;
    this.circleFounction = circleFounction;
    this.ivBg = ivBg;
    this.llBg = llBg;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSinglePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSinglePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens through addView when
    // requested.
    View root = inflater.inflate(R.layout.item_single_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSinglePictureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // circle_founction is checked first, so when it and user_info are both missing the message
      // names circle_founction.
      id = R.id.circle_founction;
      WidgetHomeDynamicFounctionView circleFounction = rootView.findViewById(id);
      if (circleFounction == null) {
        break missingId;
      }

      id = com.elritra.common.R.id.iv_bg;
      RectImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a LinearLayout throws
      // ClassCastException only after circle_founction and iv_bg were found.
      LinearLayout llBg = (LinearLayout) rootView;

      id = R.id.user_info;
      WidgetCircleUserInfoView userInfo = rootView.findViewById(id);
      if (userInfo == null) {
        break missingId;
      }

      return new ItemSinglePictureBinding((LinearLayout) rootView, circleFounction, ivBg, llBg,
          userInfo);
    }
    // id still holds whichever of the three lookups failed, for example R.id.user_info if only
    // that one is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
