/*
 * Gives typed access to the three required views of the activity_receive_ticket layout, whose root
 * is a RelativeLayout. The inflate overloads build the tree and defer to bind. bind looks up each
 * child by id and returns an instance with final fields, or throws naming the first child not
 * found.
 */
package com.elritra.huamucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elritra.common.ui.widget.TitleBar;
import com.elritra.common.ui.widget.TypefaceTextView;
import com.elritra.huamucloud.R;

public final class ActivityReceiveTicketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TypefaceTextView btClick;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TitleBar titleBar;

  private ActivityReceiveTicketBinding(@NonNull RelativeLayout rootView,
      @NonNull TypefaceTextView btClick, @NonNull ImageView ivBg, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btClick = btClick;
    this.ivBg = ivBg;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReceiveTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceiveTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; addView attaches the root only when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_receive_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceiveTicketBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so the error after this block can name the view whose absence
    // broke out of it.
    missingId: {
      id = R.id.bt_click;
      TypefaceTextView btClick = rootView.findViewById(id);
      if (btClick == null) {
        break missingId;
      }

      // iv_bg and titleBar come from the common module's R class, bt_click from this app's.
      id = com.elritra.common.R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = com.elritra.common.R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout fails this cast with ClassCastException.
      return new ActivityReceiveTicketBinding((RelativeLayout) rootView, btClick, ivBg, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
