/*
 * Binds a layout whose root is a LinearLayout holding three text views, exposing them as final
 * fields. Both inflate overloads end in bind, which finds each view by id under the root and
 * builds the holder only when all three exist. Otherwise it throws a NullPointerException carrying
 * the resource name of the first id that had no view.
 */
package com.elritra.huamucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elritra.common.ui.widget.TypefaceTextView;
import com.elritra.huamucloud.R;

public final class DialogShowArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TypefaceTextView tvContent;

  @NonNull
  public final TypefaceTextView tvEnsure;

  @NonNull
  public final TypefaceTextView tvTitle;

  /**
   * Private and reached only from bind after every lookup succeeded, so the stored views are never
   * null.
   */
  private DialogShowArticleBinding(@NonNull LinearLayout rootView,
      @NonNull TypefaceTextView tvContent, @NonNull TypefaceTextView tvEnsure,
      @NonNull TypefaceTextView tvTitle) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvEnsure = tvEnsure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; the parent, if any, only
    // provides layout params.
    View root = inflater.inflate(R.layout.dialog_show_article, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowArticleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // id is reassigned before each lookup, so after a break it holds the id whose view was
    // missing.
    missingId: {
      // This id is declared in the com.elritra.common module's resources, so the layout must use that
      // same id for the lookup to match.
      id = com.elritra.common.R.id.tv_content;
      TypefaceTextView tvContent = (TypefaceTextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The remaining ids are this module's own, unlike tv_content above.
      id = R.id.tv_ensure;
      TypefaceTextView tvEnsure = (TypefaceTextView) rootView.findViewById(id);
      if (tvEnsure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TypefaceTextView tvTitle = (TypefaceTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout and throws ClassCastException otherwise.
      return new DialogShowArticleBinding((LinearLayout) rootView, tvContent, tvEnsure, tvTitle);
    }
    // Converts the failing id into its resource name so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
