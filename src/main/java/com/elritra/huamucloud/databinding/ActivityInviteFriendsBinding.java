/*
 * Binds the invite-friends layout. inflate creates R.layout.activity_invite_friends, and bind
 * resolves the invite button, the title bar and the number text by ID, then stores them with the
 * LinearLayout root in final fields. Lookups run in field order and stop at the first ID that is
 * absent, so only that one is named in the thrown exception. A root of any type other than
 * LinearLayout fails the cast in bind.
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

public final class ActivityInviteFriendsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TypefaceTextView btInvite;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TypefaceTextView tvNumber;

  private ActivityInviteFriendsBinding(@NonNull LinearLayout rootView,
      @NonNull TypefaceTextView btInvite, @NonNull TitleBar titleBar,
      @NonNull TypefaceTextView tvNumber) {
    this.rootView = rootView;
    this.btInvite = btInvite;
    this.titleBar = titleBar;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root gets no layout parameters from a container
    // and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_invite_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteFriendsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID, which is then reported.
    int id;
    missingId: {
      TypefaceTextView btInvite = rootView.findViewById(R.id.bt_invite);
      if (btInvite == null) {
        id = R.id.bt_invite;
        break missingId;
      }

      TitleBar titleBar = rootView.findViewById(R.id.titleBar);
      if (titleBar == null) {
        id = R.id.titleBar;
        break missingId;
      }

      TypefaceTextView tvNumber = rootView.findViewById(R.id.tv_number);
      if (tvNumber == null) {
        id = R.id.tv_number;
        break missingId;
      }

      return new ActivityInviteFriendsBinding((LinearLayout) rootView, btInvite, titleBar, tvNumber);
    }
    // getResourceName turns the numeric ID into its qualified resource name, so the exception text
    // carries the entry's name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
