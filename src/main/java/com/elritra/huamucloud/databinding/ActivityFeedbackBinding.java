/*
 * Binds the activity_feedback layout: a LinearLayout root whose seven required descendants are
 * exposed as public final fields. These are two edit fields, two image views, a PicsRecyclerView,
 * a commit text view and a title bar. inflate creates the tree and passes it to bind. bind
 * resolves every child by ID and throws on the first one absent, so callers either get a fully
 * populated binding or an exception.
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
import androidx.viewbinding.ViewBinding;

import com.elritra.common.ui.widget.TitleBar;
import com.elritra.common.ui.widget.TypefaceTextView;
import com.elritra.huamucloud.R;
import com.elritra.huamucloud.ui.widget.selectpic.PicsRecyclerView;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TypefaceTextView btCommit;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final PicsRecyclerView picsImage;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private; only bind creates instances, after each view has been checked for null.
   */
  private ActivityFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull TypefaceTextView btCommit, @NonNull EditText etContent, @NonNull EditText etPhone,
      @NonNull ImageView ivDel, @NonNull ImageView ivPic, @NonNull PicsRecyclerView picsImage,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btCommit = btCommit;
    this.etContent = etContent;
    this.etPhone = etPhone;
    this.ivDel = ivDel;
    this.ivPic = ivPic;
    this.picsImage = picsImage;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach, giving a detached root.
   */
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, so parent only lends layout params. A true attachToParent adds the
   * root afterwards and needs parent to be non-null.
   */
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind comes after the attach, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout for the final cast. The lookups follow field order, so with
   * iv_del and titleBar both absent, iv_del is the one named.
   */
  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one jumps to the error below.
    int id;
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

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = rootView.findViewById(id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.picsImage;
      PicsRecyclerView picsImage = rootView.findViewById(id);
      if (picsImage == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // All seven lookups succeeded, so every field is non-null.
      return new ActivityFeedbackBinding((LinearLayout) rootView, btCommit, etContent, etPhone,
          ivDel, ivPic, picsImage, titleBar);
    }
    // id holds the last ID tried, which is the one that failed; it becomes a package:id/entry name
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
