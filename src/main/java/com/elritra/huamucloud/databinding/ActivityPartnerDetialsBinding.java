/*
 * Gives typed access to the six required views of the activity_partner_detials layout, among them
 * a WebView, two TypefaceTextView items and a TitleBar. Either inflate overload inflates the
 * layout and calls bind. bind looks each view up under the root and returns one instance holding
 * them in final fields. If any view is missing, binding ends with an exception instead.
 */
package com.elritra.huamucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elritra.common.ui.widget.TitleBar;
import com.elritra.common.ui.widget.TypefaceTextView;
import com.elritra.huamucloud.R;

public final class ActivityPartnerDetialsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TypefaceTextView tvArticleTitle;

  @NonNull
  public final TypefaceTextView tvTime;

  @NonNull
  public final WebView webview;

  private ActivityPartnerDetialsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBg,
      @NonNull LinearLayout ll, @NonNull TitleBar titleBar,
      @NonNull TypefaceTextView tvArticleTitle, @NonNull TypefaceTextView tvTime,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ll = ll;
    this.titleBar = titleBar;
    this.tvArticleTitle = tvArticleTitle;
    this.tvTime = tvTime;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPartnerDetialsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPartnerDetialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added with addView only on request, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_partner_detials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPartnerDetialsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id pointing at the view that was not
    // found.
    missingId: {
      // Only iv_bg resolves through the common module's R class; the other five ids, titleBar
      // included, come from this app's R.
      id = com.elritra.common.R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_article_title;
      TypefaceTextView tvArticleTitle = rootView.findViewById(id);
      if (tvArticleTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TypefaceTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with a different root type throws
      // ClassCastException.
      return new ActivityPartnerDetialsBinding((LinearLayout) rootView, ivBg, ll, titleBar,
          tvArticleTitle, tvTime, webview);
    }
    // For example, with iv_bg present but ll absent, the checks stop at the second lookup and the
    // message carries ll's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
