/*
 * Binds item_single_picture_nobg, with the same fields and lookup order as the single-picture row.
 * It checks circle_founction, then iv_bg from the common library, then user_info, and the
 * LinearLayout root doubles as llBg. Any missing child aborts bind with a NullPointerException
 * naming that ID; otherwise inflate and bind return a holder of final fields.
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

public final class ItemSinglePictureNobgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WidgetHomeDynamicFounctionView circleFounction;

  @NonNull
  public final RectImageView ivBg;

  /**
   * Not looked up: it is the root view cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final WidgetCircleUserInfoView userInfo;

  private ItemSinglePictureNobgBinding(@NonNull LinearLayout rootView,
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
  public static ItemSinglePictureNobgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSinglePictureNobgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, as addView is called on it directly.
    View root = inflater.inflate(R.layout.item_single_picture_nobg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSinglePictureNobgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.circle_founction;
      WidgetHomeDynamicFounctionView circleFounction = rootView.findViewById(id);
      if (circleFounction == null) {
        break missingId;
      }

      // iv_bg resolves against com.elritra.common.R, so that library must define it.
      id = com.elritra.common.R.id.iv_bg;
      RectImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      // A ClassCastException here means the root is not a LinearLayout. It can only occur once the
      // first two lookups succeeded.
      LinearLayout llBg = (LinearLayout) rootView;

      id = R.id.user_info;
      WidgetCircleUserInfoView userInfo = rootView.findViewById(id);
      if (userInfo == null) {
        break missingId;
      }

      return new ItemSinglePictureNobgBinding((LinearLayout) rootView, circleFounction, ivBg, llBg,
          userInfo);
    }
    // If iv_bg is absent, for example, id equals the common library's iv_bg value and its name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
