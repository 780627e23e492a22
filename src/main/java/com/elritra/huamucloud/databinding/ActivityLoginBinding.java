/*
 * Binds the login screen layout. inflate builds R.layout.activity_login, and bind looks up twelve
 * child views of mixed types before building the holder with the ConstraintLayout root. Every
 * lookup must succeed: the first absent ID in lookup order aborts the build with a
 * NullPointerException. This means a holder with a null field is never returned, and callers can
 * use any field without checking it.
 */
package com.elritra.huamucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elritra.common.ui.widget.TypefaceTextView;
import com.elritra.huamucloud.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TypefaceTextView btLogin;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPsw;

  @NonNull
  public final ImageView ivLoginPsw;

  @NonNull
  public final ImageView ivLoginUser;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivWechat;

  /**
   * Typed as plain View, so only View methods are available through this field, whatever class the
   * layout declares here.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View lineView;

  @NonNull
  public final TypefaceTextView tvForget;

  @NonNull
  public final TypefaceTextView tvHite;

  @NonNull
  public final TypefaceTextView tvRegister;

  /**
   * Private, so instances come only from bind. The argument order must match the call in bind,
   * because several arguments share a type, for example etPhone and etPsw, and a swap would still
   * compile.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypefaceTextView btLogin, @NonNull EditText etPhone, @NonNull EditText etPsw,
      @NonNull ImageView ivLoginPsw, @NonNull ImageView ivLoginUser, @NonNull ImageView ivLogo,
      @NonNull ImageView ivWechat, @NonNull View line, @NonNull View lineView,
      @NonNull TypefaceTextView tvForget, @NonNull TypefaceTextView tvHite,
      @NonNull TypefaceTextView tvRegister) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.etPhone = etPhone;
    this.etPsw = etPsw;
    this.ivLoginPsw = ivLoginPsw;
    this.ivLoginUser = ivLoginUser;
    this.ivLogo = ivLogo;
    this.ivWechat = ivWechat;
    this.line = line;
    this.lineView = lineView;
    this.tvForget = tvForget;
    this.tvHite = tvHite;
    this.tvRegister = tvRegister;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is cast to ConstraintLayout in bind, so the layout's top element must be that class
    // or a subclass.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID, which is then reported.
    int id;
    missingId: {
      TypefaceTextView btLogin = rootView.findViewById(R.id.bt_login);
      if (btLogin == null) {
        id = R.id.bt_login;
        break missingId;
      }

      // etPhone and etPsw share the EditText type, so only the ID tells them apart. Reordering
      // these lookups changes which absent view is reported first, but not the holder that is
      // built.
      EditText etPhone = rootView.findViewById(R.id.et_phone);
      if (etPhone == null) {
        id = R.id.et_phone;
        break missingId;
      }

      EditText etPsw = rootView.findViewById(R.id.et_psw);
      if (etPsw == null) {
        id = R.id.et_psw;
        break missingId;
      }

      ImageView ivLoginPsw = rootView.findViewById(R.id.iv_login_psw);
      if (ivLoginPsw == null) {
        id = R.id.iv_login_psw;
        break missingId;
      }

      ImageView ivLoginUser = rootView.findViewById(R.id.iv_login_user);
      if (ivLoginUser == null) {
        id = R.id.iv_login_user;
        break missingId;
      }

      ImageView ivLogo = rootView.findViewById(R.id.iv_logo);
      if (ivLogo == null) {
        id = R.id.iv_logo;
        break missingId;
      }

      ImageView ivWechat = rootView.findViewById(R.id.iv_wechat);
      if (ivWechat == null) {
        id = R.id.iv_wechat;
        break missingId;
      }

      // With a View target, any view class found at this ID is accepted, so this lookup cannot
      // fail on type.
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        id = R.id.line;
        break missingId;
      }

      View lineView = rootView.findViewById(R.id.line_view);
      if (lineView == null) {
        id = R.id.line_view;
        break missingId;
      }

      TypefaceTextView tvForget = rootView.findViewById(R.id.tv_forget);
      if (tvForget == null) {
        id = R.id.tv_forget;
        break missingId;
      }

      TypefaceTextView tvHite = rootView.findViewById(R.id.tv_hite);
      if (tvHite == null) {
        id = R.id.tv_hite;
        break missingId;
      }

      TypefaceTextView tvRegister = rootView.findViewById(R.id.tv_register);
      if (tvRegister == null) {
        id = R.id.tv_register;
        break missingId;
      }

      return new ActivityLoginBinding((ConstraintLayout) rootView, btLogin, etPhone, etPsw,
          ivLoginPsw, ivLoginUser, ivLogo, ivWechat, line, lineView, tvForget, tvHite, tvRegister);
    }
    // Reached only through a break, and every break is preceded by an assignment, so id is always
    // set here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
