/*
 * Binds the article details layout to a LinearLayout container and a TitleBar, both under a
 * LinearLayout root. inflate creates the tree detached, attaches it if asked, and passes it to
 * bind. bind fails with a NullPointerException that names whichever id is missing first;
 * ll_container is checked before titleBar.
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
import com.elritra.huamucloud.R;

public final class ActivityArticleDetialsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TitleBar titleBar;

  private ActivityArticleDetialsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArticleDetialsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticleDetialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated LinearLayout as the return value, so bind searches from the layout
    // root rather than from parent.
    View root = inflater.inflate(R.layout.activity_article_detials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArticleDetialsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(R.id.ll_container);
      if (llContainer == null) {
        // A break here leaves id at R.id.ll_container, so the titleBar lookup is skipped and only
        // the container is reported.
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(R.id.titleBar);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout; finding both children does not
      // ensure that.
      return new ActivityArticleDetialsBinding((LinearLayout) rootView, llContainer, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
