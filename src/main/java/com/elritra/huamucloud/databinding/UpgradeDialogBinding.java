/*
 * Wraps the upgrade dialog layout, exposing two text views, upgradeIgnore and upgradeUpdate, under
 * a RelativeLayout root. inflate builds the views and hands the root to bind. bind looks up both
 * ids in order and throws on the first one missing.
 */
package com.elritra.huamucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elritra.huamucloud.R;

public final class UpgradeDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView upgradeIgnore;

  @NonNull
  public final TextView upgradeUpdate;

  /**
   * Private; reached only from bind once both text views have been found.
   */
  private UpgradeDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView upgradeIgnore,
      @NonNull TextView upgradeUpdate) {
    this.rootView = rootView;
    this.upgradeIgnore = upgradeIgnore;
    this.upgradeUpdate = upgradeUpdate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the manual attach below keeps bind working on the
    // layout root.
    View root = inflater.inflate(R.layout.upgrade_dialog, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.upgrade_ignore;
      TextView upgradeIgnore = rootView.findViewById(id);
      if (upgradeIgnore == null) {
        break missingId;
      }

      // Checked second, so this id is reported only when upgrade_ignore was found.
      id = R.id.upgrade_update;
      TextView upgradeUpdate = rootView.findViewById(id);
      if (upgradeUpdate == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout throws ClassCastException here.
      return new UpgradeDialogBinding((RelativeLayout) rootView, upgradeIgnore, upgradeUpdate);
    }
    // getResourceName turns the failed id into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
