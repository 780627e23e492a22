/*
 * Gives typed access to the activity_release_news layout's four required views: btCommit, an
 * EditText, a RecyclerView and a TitleBar. Both inflate overloads create the view tree and
 * delegate to bind. bind finds each view by id and stores them in final fields of a new instance,
 * or throws naming the first one missing.
 */
package com.elritra.huamucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elritra.common.ui.widget.TitleBar;
import com.elritra.common.ui.widget.TypefaceTextView;
import com.elritra.huamucloud.R;

public final class ActivityReleaseNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TypefaceTextView btCommit;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  private ActivityReleaseNewsBinding(@NonNull LinearLayout rootView,
      @NonNull TypefaceTextView btCommit, @NonNull EditText etContent,
      @NonNull RecyclerView recyclerView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btCommit = btCommit;
    this.etContent = etContent;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReleaseNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReleaseNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation; parent only supplies layout parameters, and a
    // non-null parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_release_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReleaseNewsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, btCommit first and titleBar last, all through this app's R
    // class; id keeps the current one so a break can report it.
    missingId: {
      id = R.id.bt_commit;
      TypefaceTextView btCommit = rootView.findViewById(id);
      if (btCommit == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityReleaseNewsBinding((LinearLayout) rootView, btCommit, etContent,
          recyclerView, titleBar);
    }
    // If only recycler_view is missing, the third lookup breaks out and the message carries
    // recycler_view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
