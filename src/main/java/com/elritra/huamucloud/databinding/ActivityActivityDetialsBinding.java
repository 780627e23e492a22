/*
 * Binds the activity details layout, whose root is a RelativeLayout, to eleven child views: a
 * Banner, a WebView, a LineView, a TitleBar and seven TypefaceTextViews. Both inflate overloads
 * end in bind. bind resolves each id in a fixed order and builds the holder only when every lookup
 * succeeds. The first missing id ends the search and is reported in a NullPointerException. The
 * fields are final and are set once in the private constructor, so a binding keeps pointing at the
 * tree it was built from.
 */
package com.elritra.huamucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elritra.common.ui.widget.LineView;
import com.elritra.common.ui.widget.TitleBar;
import com.elritra.common.ui.widget.TypefaceTextView;
import com.elritra.huamucloud.R;
import com.youth.banner.Banner;

public final class ActivityActivityDetialsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final TypefaceTextView btCommit;

  @NonNull
  public final LineView line;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TypefaceTextView tvActivityAddress;

  @NonNull
  public final TypefaceTextView tvActivityCreate;

  @NonNull
  public final TypefaceTextView tvActivityHite;

  @NonNull
  public final TypefaceTextView tvActivityName;

  @NonNull
  public final TypefaceTextView tvActivityNumber;

  @NonNull
  public final TypefaceTextView tvActivityTime;

  @NonNull
  public final WebView webview;

  private ActivityActivityDetialsBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner,
      @NonNull TypefaceTextView btCommit, @NonNull LineView line, @NonNull TitleBar titleBar,
      @NonNull TypefaceTextView tvActivityAddress, @NonNull TypefaceTextView tvActivityCreate,
      @NonNull TypefaceTextView tvActivityHite, @NonNull TypefaceTextView tvActivityName,
      @NonNull TypefaceTextView tvActivityNumber, @NonNull TypefaceTextView tvActivityTime,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.banner = banner;
    this.btCommit = btCommit;
    this.line = line;
    this.titleBar = titleBar;
    this.tvActivityAddress = tvActivityAddress;
    this.tvActivityCreate = tvActivityCreate;
    this.tvActivityHite = tvActivityHite;
    this.tvActivityName = tvActivityName;
    this.tvActivityNumber = tvActivityNumber;
    this.tvActivityTime = tvActivityTime;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The root is returned typed as RelativeLayout rather than View, so callers that need
    // layout-specific calls need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityActivityDetialsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container from which to create layout params for the
    // root, and nothing is attached; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivityDetialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root rather than parent; attaching, when requested,
    // happens afterwards through addView.
    View root = inflater.inflate(R.layout.activity_activity_detials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivityDetialsBinding bind(@NonNull View rootView) {
    // For example, if banner and btCommit resolve but line does not, id still holds R.id.line at
    // the break, and the message carries that resource's name. Reordering these blocks changes
    // which id is reported when several are missing.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(R.id.banner);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btCommit;
      TypefaceTextView btCommit = rootView.findViewById(R.id.btCommit);
      if (btCommit == null) {
        break missingId;
      }

      id = R.id.line;
      LineView line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(R.id.titleBar);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_activity_address;
      TypefaceTextView tvActivityAddress = rootView.findViewById(R.id.tv_activity_address);
      if (tvActivityAddress == null) {
        break missingId;
      }

      id = R.id.tv_activity_create;
      TypefaceTextView tvActivityCreate = rootView.findViewById(R.id.tv_activity_create);
      if (tvActivityCreate == null) {
        break missingId;
      }

      id = R.id.tv_activity_hite;
      TypefaceTextView tvActivityHite = rootView.findViewById(R.id.tv_activity_hite);
      if (tvActivityHite == null) {
        break missingId;
      }

      id = R.id.tv_activity_name;
      TypefaceTextView tvActivityName = rootView.findViewById(R.id.tv_activity_name);
      if (tvActivityName == null) {
        break missingId;
      }

      id = R.id.tv_activity_number;
      TypefaceTextView tvActivityNumber = rootView.findViewById(R.id.tv_activity_number);
      if (tvActivityNumber == null) {
        break missingId;
      }

      id = R.id.tv_activity_time;
      TypefaceTextView tvActivityTime = rootView.findViewById(R.id.tv_activity_time);
      if (tvActivityTime == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = rootView.findViewById(R.id.webview);
      if (webview == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. A tree rooted in any other type
      // fails here with ClassCastException, even after every child was found.
      return new ActivityActivityDetialsBinding((RelativeLayout) rootView, banner, btCommit, line,
          titleBar, tvActivityAddress, tvActivityCreate, tvActivityHite, tvActivityName,
          tvActivityNumber, tvActivityTime, webview);
    }
    // getResourceName turns the int id into its package:type/entry name for the message. It throws
    // Resources.NotFoundException instead if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
