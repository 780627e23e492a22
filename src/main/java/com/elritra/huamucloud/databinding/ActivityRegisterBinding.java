/*
 * Gives typed access to eighteen required views of the activity_register layout: five EditText
 * inputs, three ImageView items, a LineView, six LinearLayout containers and three
 * TypefaceTextView items. Both inflate overloads inflate the layout and hand its root to bind.
 * bind checks every id in a fixed order and builds one instance only when all are found. Because
 * the constructor is private and called only from bind, each public field is non-null and final
 * for the instance's life; getRoot returns the root LinearLayout.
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

import com.elritra.common.ui.widget.LineView;
import com.elritra.common.ui.widget.TypefaceTextView;
import com.elritra.huamucloud.R;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as LinearLayout to match the cast in
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAgainPsw;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPsw;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView ivCircleSelect;

  @NonNull
  public final ImageView ivLogo;

  /**
   * LineView comes from the common widget package and is bound like any other view; bind checks
   * only that it is present.
   */
  @NonNull
  public final LineView lineName;

  @NonNull
  public final LinearLayout llAgainPsw;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llPsw;

  @NonNull
  public final TypefaceTextView tvProtocol;

  @NonNull
  public final TypefaceTextView tvRegister;

  @NonNull
  public final TypefaceTextView tvSend;

  /**
   * Parameters follow the same order as the lookups in bind, and each one is stored unchanged in
   * the field of the same name.
   */
  private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull EditText etAgainPsw,
      @NonNull EditText etCode, @NonNull EditText etName, @NonNull EditText etPhone,
      @NonNull EditText etPsw, @NonNull ImageView imgLeft, @NonNull ImageView ivCircleSelect,
      @NonNull ImageView ivLogo, @NonNull LineView lineName, @NonNull LinearLayout llAgainPsw,
      @NonNull LinearLayout llCode, @NonNull LinearLayout llInfo, @NonNull LinearLayout llName,
      @NonNull LinearLayout llPhone, @NonNull LinearLayout llPsw,
      @NonNull TypefaceTextView tvProtocol, @NonNull TypefaceTextView tvRegister,
      @NonNull TypefaceTextView tvSend) {
    this.rootView = rootView;
    this.etAgainPsw = etAgainPsw;
    this.etCode = etCode;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etPsw = etPsw;
    this.imgLeft = imgLeft;
    this.ivCircleSelect = ivCircleSelect;
    this.ivLogo = ivLogo;
    this.lineName = lineName;
    this.llAgainPsw = llAgainPsw;
    this.llCode = llCode;
    this.llInfo = llInfo;
    this.llName = llName;
    this.llPhone = llPhone;
    this.llPsw = llPsw;
    this.tvProtocol = tvProtocol;
    this.tvRegister = tvRegister;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters because inflation never attaches;
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Every id in this block comes from this app's R class; id is reassigned before each lookup so
    // a break carries the absent view's id out.
    missingId: {
      id = R.id.et_again_psw;
      EditText etAgainPsw = rootView.findViewById(id);
      if (etAgainPsw == null) {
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

      id = R.id.et_psw;
      EditText etPsw = rootView.findViewById(id);
      if (etPsw == null) {
        break missingId;
      }

      id = R.id.img_left;
      ImageView imgLeft = rootView.findViewById(id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.iv_circle_select;
      ImageView ivCircleSelect = rootView.findViewById(id);
      if (ivCircleSelect == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.line_name;
      LineView lineName = rootView.findViewById(id);
      if (lineName == null) {
        break missingId;
      }

      // From here the six container layouts are checked, then the three text views; none of them
      // is optional.
      id = R.id.ll_again_psw;
      LinearLayout llAgainPsw = rootView.findViewById(id);
      if (llAgainPsw == null) {
        break missingId;
      }

      id = R.id.ll_code;
      LinearLayout llCode = rootView.findViewById(id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = rootView.findViewById(id);
      if (llInfo == null) {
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

      id = R.id.ll_psw;
      LinearLayout llPsw = rootView.findViewById(id);
      if (llPsw == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TypefaceTextView tvProtocol = rootView.findViewById(id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TypefaceTextView tvRegister = rootView.findViewById(id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TypefaceTextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new ActivityRegisterBinding((LinearLayout) rootView, etAgainPsw, etCode, etName,
          etPhone, etPsw, imgLeft, ivCircleSelect, ivLogo, lineName, llAgainPsw, llCode, llInfo,
          llName, llPhone, llPsw, tvProtocol, tvRegister, tvSend);
    }
    // Only the first gap is reported: a layout lacking both ll_code and tv_send gets a message
    // naming ll_code, the eleventh lookup, and tv_send is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
