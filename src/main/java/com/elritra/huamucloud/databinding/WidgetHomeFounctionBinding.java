/*
 * Holds typed references to the views of the widget_home_founction layout so callers can reach
 * them without repeated lookups. Either inflate overload builds the view tree from
 * R.layout.widget_home_founction and passes its root to bind. bind looks up each required child by
 * id and constructs the binding only when all twelve are found; otherwise it throws a
 * NullPointerException naming the missing id. The layout and this class must therefore keep the
 * same ids and view types.
 */
package com.elritra.huamucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elritra.common.ui.widget.TypefaceTextView;
import com.elritra.huamucloud.R;

public final class WidgetHomeFounctionBinding implements ViewBinding {
  /**
   * The top view of the tree. bind casts whatever view it receives to ConstraintLayout, so binding
   * a root of another type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This and the other eleven child fields are final and set once in the constructor, so they keep
   * pointing at the views found when bind ran.
   */
  @NonNull
  public final LinearLayout llHuoban;

  @NonNull
  public final LinearLayout llShengtai;

  @NonNull
  public final LinearLayout llShuzi;

  @NonNull
  public final LinearLayout llWenhua;

  @NonNull
  public final TypefaceTextView tv1;

  @NonNull
  public final TypefaceTextView tv2;

  @NonNull
  public final TypefaceTextView tv3;

  @NonNull
  public final TypefaceTextView tv4;

  @NonNull
  public final TypefaceTextView tvSubtitle1;

  @NonNull
  public final TypefaceTextView tvSubtitle2;

  @NonNull
  public final TypefaceTextView tvSubtitle3;

  @NonNull
  public final TypefaceTextView tvSubtitle4;

  /**
   * Private, so instances come only from bind, directly or through inflate, which has already
   * checked every argument for null.
   */
  private WidgetHomeFounctionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llHuoban, @NonNull LinearLayout llShengtai,
      @NonNull LinearLayout llShuzi, @NonNull LinearLayout llWenhua, @NonNull TypefaceTextView tv1,
      @NonNull TypefaceTextView tv2, @NonNull TypefaceTextView tv3, @NonNull TypefaceTextView tv4,
      @NonNull TypefaceTextView tvSubtitle1, @NonNull TypefaceTextView tvSubtitle2,
      @NonNull TypefaceTextView tvSubtitle3, @NonNull TypefaceTextView tvSubtitle4) {
    this.rootView = rootView;
    this.llHuoban = llHuoban;
    this.llShengtai = llShengtai;
    this.llShuzi = llShuzi;
    this.llWenhua = llWenhua;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvSubtitle1 = tvSubtitle1;
    this.tvSubtitle2 = tvSubtitle2;
    this.tvSubtitle3 = tvSubtitle3;
    this.tvSubtitle4 = tvSubtitle4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached tree: with no parent the inflater builds no parent layout params for the
   * root, and nothing is attached.
   */
  @NonNull
  public static WidgetHomeFounctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetHomeFounctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater even when attaching is requested. parent only shapes the
    // root's layout params, and addView does the attaching, so the layout root rather than parent
    // reaches bind. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_home_founction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the whole subtree under rootView, so the ids need not be direct
   * children. The lookups run in field order.
   */
  @NonNull
  public static WidgetHomeFounctionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.ll_huoban;
      LinearLayout llHuoban = rootView.findViewById(id);
      if (llHuoban == null) {
        break missingId;
      }

      id = R.id.ll_shengtai;
      LinearLayout llShengtai = rootView.findViewById(id);
      if (llShengtai == null) {
        break missingId;
      }

      id = R.id.ll_shuzi;
      LinearLayout llShuzi = rootView.findViewById(id);
      if (llShuzi == null) {
        break missingId;
      }

      id = R.id.ll_wenhua;
      LinearLayout llWenhua = rootView.findViewById(id);
      if (llWenhua == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TypefaceTextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TypefaceTextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TypefaceTextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_4;
      TypefaceTextView tv4 = rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_1;
      TypefaceTextView tvSubtitle1 = rootView.findViewById(id);
      if (tvSubtitle1 == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_2;
      TypefaceTextView tvSubtitle2 = rootView.findViewById(id);
      if (tvSubtitle2 == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_3;
      TypefaceTextView tvSubtitle3 = rootView.findViewById(id);
      if (tvSubtitle3 == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_4;
      TypefaceTextView tvSubtitle4 = rootView.findViewById(id);
      if (tvSubtitle4 == null) {
        break missingId;
      }

      return new WidgetHomeFounctionBinding((ConstraintLayout) rootView, llHuoban, llShengtai,
          llShuzi, llWenhua, tv1, tv2, tv3, tv4, tvSubtitle1, tvSubtitle2, tvSubtitle3,
          tvSubtitle4);
    }
    // getResourceName turns the numeric id into its full resource name for the message. For
    // example, a missing ll_shuzi yields a message ending in id/ll_shuzi.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
