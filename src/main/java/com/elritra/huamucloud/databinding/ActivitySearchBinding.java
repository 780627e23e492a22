/*
 * Gives typed access to four required views of the activity_search layout, whose root is a
 * ConstraintLayout. Either inflate overload builds the tree and calls bind. bind looks up
 * etSearchKey, imgLeft, ll and llSearch by id and returns one instance holding them, or throws
 * naming the first one not found.
 */
package com.elritra.huamucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elritra.huamucloud.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearchKey;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llSearch;

  private ActivitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSearchKey,
      @NonNull ImageView imgLeft, @NonNull LinearLayout ll, @NonNull LinearLayout llSearch) {
    this.rootView = rootView;
    this.etSearchKey = etSearchKey;
    this.imgLeft = imgLeft;
    this.ll = ll;
    this.llSearch = llSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView attaches the root afterwards only on request, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still names the view that was absent; all
    // four ids come from this app's R.
    missingId: {
      id = R.id.et_search_key;
      EditText etSearchKey = rootView.findViewById(id);
      if (etSearchKey == null) {
        break missingId;
      }

      id = R.id.img_left;
      ImageView imgLeft = rootView.findViewById(id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      // Cast to ConstraintLayout to match getRoot's return type; a root of another type throws
      // ClassCastException.
      return new ActivitySearchBinding((ConstraintLayout) rootView, etSearchKey, imgLeft, ll,
          llSearch);
    }
    // getResourceName turns the numeric id back into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
