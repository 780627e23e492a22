/*
 * Binds the views of one layout whose root is a RelativeLayout, exposing an image view, two
 * LinearLayouts and a text view as final fields. inflate creates the layout and forwards its root
 * to bind. bind searches for each view by id in order and constructs the holder only when every
 * lookup succeeds. The first absent view ends the search with a NullPointerException naming its
 * id.
 */
package com.elritra.huamucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elritra.common.ui.widget.TypefaceTextView;
import com.elritra.huamucloud.R;

public final class DialogShowShareTaobaoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llGo;

  @NonNull
  public final TypefaceTextView tvContent;

  /**
   * Called only from bind after all four views were found, so none of these fields is ever null.
   */
  private DialogShowShareTaobaoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout ll, @NonNull LinearLayout llGo,
      @NonNull TypefaceTextView tvContent) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ll = ll;
    this.llGo = llGo;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received as the layout root.
    return rootView;
  }

  @NonNull
  public static DialogShowShareTaobaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowShareTaobaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind sees the layout's own root; any parent only contributes layout
    // params here.
    View root = inflater.inflate(R.layout.dialog_show_share_taobao, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, since this call would then throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowShareTaobaoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookup order decides which id is reported: if both ll_go and tv_content are absent, the
    // break happens at ll_go and that is the name in the message.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = (LinearLayout) rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll_go;
      LinearLayout llGo = (LinearLayout) rootView.findViewById(id);
      if (llGo == null) {
        break missingId;
      }

      // The tv_content id comes from com.elritra.common's resources, not this module's R.
      id = com.elritra.common.R.id.tv_content;
      TypefaceTextView tvContent = (TypefaceTextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new DialogShowShareTaobaoBinding((RelativeLayout) rootView, ivClose, ll, llGo,
          tvContent);
    }
    // Resolves the id that failed into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
