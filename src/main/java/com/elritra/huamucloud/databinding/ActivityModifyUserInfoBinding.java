/*
 * Binds the modify-user-info screen. inflate builds R.layout.activity_modify_user_info, and bind
 * resolves nine views: a confirm button, three edit fields, a send-code widget, two row
 * containers, the title bar and a text view. It then wraps them with the LinearLayout root. The
 * send-code widget is this module's own WidgetSendCodeViewView class. Lookups follow the field
 * order and stop at the first absent ID.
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
import com.elritra.huamucloud.ui.widget.WidgetSendCodeViewView;

public final class ActivityModifyUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TypefaceTextView btEnsure;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final WidgetSendCodeViewView lineSendCode;

  /**
   * Held as LinearLayout, so the element at R.id.ll_name must be a LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TypefaceTextView tvHite;

  /**
   * Three EditText arguments sit next to each other, so a swapped order in the call from bind
   * would compile and fill the wrong fields.
   */
  private ActivityModifyUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TypefaceTextView btEnsure, @NonNull EditText etContent, @NonNull EditText etName,
      @NonNull EditText etPhone, @NonNull WidgetSendCodeViewView lineSendCode,
      @NonNull LinearLayout llName, @NonNull LinearLayout llPhone, @NonNull TitleBar titleBar,
      @NonNull TypefaceTextView tvHite) {
    this.rootView = rootView;
    this.btEnsure = btEnsure;
    this.etContent = etContent;
    this.etName = etName;
    this.etPhone = etPhone;
    this.lineSendCode = lineSendCode;
    this.llName = llName;
    this.llPhone = llPhone;
    this.titleBar = titleBar;
    this.tvHite = tvHite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A root inflated with a null parent has no layout parameters from a container until it is
    // attached elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_modify_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyUserInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID, which is then reported.
    int id;
    missingId: {
      TypefaceTextView btEnsure = rootView.findViewById(R.id.bt_ensure);
      if (btEnsure == null) {
        id = R.id.bt_ensure;
        break missingId;
      }

      EditText etContent = rootView.findViewById(R.id.et_content);
      if (etContent == null) {
        id = R.id.et_content;
        break missingId;
      }

      EditText etName = rootView.findViewById(R.id.et_name);
      if (etName == null) {
        id = R.id.et_name;
        break missingId;
      }

      EditText etPhone = rootView.findViewById(R.id.et_phone);
      if (etPhone == null) {
        id = R.id.et_phone;
        break missingId;
      }

      // The result is assigned to a WidgetSendCodeViewView variable, so the type check happens
      // here. A non-null view of another class throws ClassCastException instead of the ID
      // exception below.
      WidgetSendCodeViewView lineSendCode = rootView.findViewById(R.id.line_send_code);
      if (lineSendCode == null) {
        id = R.id.line_send_code;
        break missingId;
      }

      LinearLayout llName = rootView.findViewById(R.id.ll_name);
      if (llName == null) {
        id = R.id.ll_name;
        break missingId;
      }

      LinearLayout llPhone = rootView.findViewById(R.id.ll_phone);
      if (llPhone == null) {
        id = R.id.ll_phone;
        break missingId;
      }

      // Unlike some sibling screens, this lookup uses this module's R.id.titleBar.
      TitleBar titleBar = rootView.findViewById(R.id.titleBar);
      if (titleBar == null) {
        id = R.id.titleBar;
        break missingId;
      }

      TypefaceTextView tvHite = rootView.findViewById(R.id.tv_hite);
      if (tvHite == null) {
        id = R.id.tv_hite;
        break missingId;
      }

      return new ActivityModifyUserInfoBinding((LinearLayout) rootView, btEnsure, etContent, etName,
          etPhone, lineSendCode, llName, llPhone, titleBar, tvHite);
    }
    // A NullPointerException is thrown rather than null being returned, so callers of bind never
    // get a partly filled holder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
