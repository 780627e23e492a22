/*
 * Binds the about-app layout to typed fields. inflate builds the view tree from
 * R.layout.activity_about_app, adds it to a parent if asked, and passes the root to bind. bind
 * looks up a TitleBar and two TypefaceTextViews and wraps them, with the root, in a holder whose
 * fields are final. bind also accepts a tree inflated elsewhere, provided its root is a
 * LinearLayout and all three ids resolve; otherwise it throws.
 */
package com.elritra.huamucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elritra.common.ui.widget.TitleBar;
import com.elritra.common.ui.widget.TypefaceTextView;
import com.elritra.huamucloud.R;

public final class ActivityAboutAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TypefaceTextView tvAppInfo;

  @NonNull
  public final TypefaceTextView tvArticle;

  private ActivityAboutAppBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar,
      @NonNull TypefaceTextView tvAppInfo, @NonNull TypefaceTextView tvArticle) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvAppInfo = tvAppInfo;
    this.tvArticle = tvArticle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, so bind gets
    // the LinearLayout it casts. A non-null parent still lets the inflater create layout params
    // for that root.
    View root = inflater.inflate(R.layout.activity_about_app, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutAppBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a break leaves this block it still holds the id that
    // failed, and the exception below names the first view that was not found.
    missingId: {
      id = com.elritra.common.R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(com.elritra.common.R.id.titleBar);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_appInfo;
      TypefaceTextView tvAppInfo = rootView.findViewById(R.id.tv_appInfo);
      if (tvAppInfo == null) {
        break missingId;
      }

      id = R.id.tv_article;
      TypefaceTextView tvArticle = rootView.findViewById(R.id.tv_article);
      if (tvArticle == null) {
        break missingId;
      }

      return new ActivityAboutAppBinding((LinearLayout) rootView, titleBar, tvAppInfo, tvArticle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
