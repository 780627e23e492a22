/*
 * Wraps the activity_edit_info layout: a LinearLayout root with nine required descendants, exposed
 * as public final fields. These cover three edit rows, a send-code text view, a commit text view
 * and a title bar. inflate builds the tree, optionally attaches it, and hands it to bind. bind
 * looks up each child in field order and throws on the first missing one, so a constructed binding
 * never has a null field.
 */
package com.elritra.huamucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elritra.common.ui.widget.TitleBar;
import com.elritra.common.ui.widget.TypefaceTextView;
import com.elritra.huamucloud.R;

public final class ActivityEditInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TypefaceTextView btCommit;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TypefaceTextView tvSendCode;

  /**
   * Private; only bind constructs instances, after all nine lookups succeed.
   */
  private ActivityEditInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TypefaceTextView btCommit, @NonNull EditText etCode, @NonNull EditText etName,
      @NonNull EditText etPhone, @NonNull LinearLayout llCode, @NonNull LinearLayout llName,
      @NonNull LinearLayout llPhone, @NonNull TitleBar titleBar,
      @NonNull TypefaceTextView tvSendCode) {
    this.rootView = rootView;
    this.btCommit = btCommit;
    this.etCode = etCode;
    this.etName = etName;
    this.etPhone = etPhone;
    this.llCode = llCode;
    this.llName = llName;
    this.llPhone = llPhone;
    this.titleBar = titleBar;
    this.tvSendCode = tvSendCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and false.
   */
  @NonNull
  public static ActivityEditInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached, with parent used only for layout params. Attaching is an
   * explicit addView that needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ActivityEditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Since bind comes after addView, a missing view throws while the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout for the final cast. Each findViewById covers rootView and all
   * of its descendants, so the three LinearLayouts can sit at any depth.
   */
  @NonNull
  public static ActivityEditInfoBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one jumps to the error below.
    int id;
    // Because id is set before each lookup, a break always leaves it holding the failing ID. For
    // example, if et_name is missing, bt_commit and et_code have already passed and et_name is
    // reported.
    missingId: {
      id = R.id.bt_commit;
      TypefaceTextView btCommit = rootView.findViewById(id);
      if (btCommit == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ll_code;
      LinearLayout llCode = rootView.findViewById(id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = rootView.findViewById(id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = rootView.findViewById(id);
      if (llPhone == null) {
        break missingId;
      }

      // titleBar is looked up through this module's R here, not through com.elritra.common.R.
      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TypefaceTextView tvSendCode = rootView.findViewById(id);
      if (tvSendCode == null) {
        break missingId;
      }

      // Reached only when all nine views were found.
      return new ActivityEditInfoBinding((LinearLayout) rootView, btCommit, etCode, etName, etPhone,
          llCode, llName, llPhone, titleBar, tvSendCode);
    }
    // Converts the failing ID into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
