/*
 * Binds the main screen, whose layout holds one FrameLayout container inside a LinearLayout root.
 * inflate builds R.layout.activity_main, and bind checks that the container exists before wrapping
 * both views. An absent container ends in a NullPointerException naming its resource ID, so
 * callers get either a complete holder or an exception.
 */
package com.elritra.huamucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elritra.huamucloud.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout homeActivityFragContainer;

  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout homeActivityFragContainer) {
    this.rootView = rootView;
    this.homeActivityFragContainer = homeActivityFragContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root instance on every call; nothing is re-inflated.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // With attachToParent true, the root is added as the parent's last child through addView, so
      // the parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID, which is then reported.
    int id;
    missingId: {
      FrameLayout homeActivityFragContainer = rootView.findViewById(R.id.homeActivityFragContainer);
      if (homeActivityFragContainer == null) {
        id = R.id.homeActivityFragContainer;
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, homeActivityFragContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
