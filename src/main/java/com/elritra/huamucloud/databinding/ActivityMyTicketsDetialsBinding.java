/*
 * Gives typed access to the views of the activity_my_tickets_detials layout. Both inflate
 * overloads build the view tree and pass its root to bind. bind finds four required children by id
 * and wraps them in one instance with final fields. getRoot returns that root for display.
 */
package com.elritra.huamucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elritra.common.ui.widget.TitleBar;
import com.elritra.common.ui.widget.TypefaceTextView;
import com.elritra.huamucloud.R;

public final class ActivityMyTicketsDetialsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TypefaceTextView btShow;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TypefaceTextView tvContent;

  private ActivityMyTicketsDetialsBinding(@NonNull LinearLayout rootView,
      @NonNull TypefaceTextView btShow, @NonNull ImageView ivBg, @NonNull TitleBar titleBar,
      @NonNull TypefaceTextView tvContent) {
    this.rootView = rootView;
    this.btShow = btShow;
    this.ivBg = ivBg;
    this.titleBar = titleBar;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyTicketsDetialsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyTicketsDetialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly: parent only lends layout parameters and addView runs
    // afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_tickets_detials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyTicketsDetialsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so breaking out of this block lets the code below
    // name the first absent view in lookup order.
    missingId: {
      id = R.id.bt_show;
      TypefaceTextView btShow = rootView.findViewById(id);
      if (btShow == null) {
        break missingId;
      }

      // This id and the next two come from the common module's R class, while bt_show uses this
      // app's R.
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

      id = com.elritra.common.R.id.tv_content;
      TypefaceTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new ActivityMyTicketsDetialsBinding((LinearLayout) rootView, btShow, ivBg, titleBar,
          tvContent);
    }
    // If bt_show is absent, the message ends with its full resource name: the package prefix, then
    // :id/bt_show.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
