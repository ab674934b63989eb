/*
 * Inflates or wraps the activity_restore_backup layout and holds typed references to its views for
 * the activity that restores a backup. inflate calls the inflater, attaches to the parent only on
 * request, and then delegates to bind. bind finds the required children in a fixed order, wraps
 * the included view found under id tl in ToolbarBinding, and passes everything to the private
 * constructor. If any lookup fails, no instance is created and a NullPointerException names the
 * first id that was not found.
 */
package com.zalrovik.timestamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.zalrovik.timestamp.R;

public final class ActivityRestoreBackupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout account;

  @NonNull
  public final MaterialButton changeAccount;

  @NonNull
  public final TextView driveInfo;

  @NonNull
  public final TextView email;

  @NonNull
  public final LinearLayout googleAccount;

  @NonNull
  public final MaterialButton loadBackup;

  /**
   * The same object as rootView, exposed under the layout's root id.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final LinearLayout progress;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final TextView sizeInfo;

  @NonNull
  public final MaterialButton skip;

  /**
   * Wraps the view found under id tl. Its inner views are reached through this nested binding
   * rather than through fields on this class.
   */
  @NonNull
  public final ToolbarBinding tl;

  private ActivityRestoreBackupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout account, @NonNull MaterialButton changeAccount,
      @NonNull TextView driveInfo, @NonNull TextView email, @NonNull LinearLayout googleAccount,
      @NonNull MaterialButton loadBackup, @NonNull LinearLayout main,
      @NonNull LinearLayout progress, @NonNull LinearProgressIndicator progressBar,
      @NonNull TextView sizeInfo, @NonNull MaterialButton skip, @NonNull ToolbarBinding tl) {
    this.rootView = rootView;
    this.account = account;
    this.changeAccount = changeAccount;
    this.driveInfo = driveInfo;
    this.email = email;
    this.googleAccount = googleAccount;
    this.loadBackup = loadBackup;
    this.main = main;
    this.progress = progress;
    this.progressBar = progressBar;
    this.sizeInfo = sizeInfo;
    this.skip = skip;
    this.tl = tl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRestoreBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRestoreBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root that bind expects rather
    // than the parent. Attaching happens by hand, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_restore_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRestoreBackupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in this order: account, changeAccount, driveInfo, email, google_account,
    // load_backup, progress, progress_bar, sizeInfo, skip, tl. The first null breaks out with id
    // naming that view, and later views are not checked.
    missingId: {
      id = R.id.account;
      LinearLayout account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.changeAccount;
      MaterialButton changeAccount = ViewBindings.findChildViewById(rootView, id);
      if (changeAccount == null) {
        break missingId;
      }

      id = R.id.driveInfo;
      TextView driveInfo = ViewBindings.findChildViewById(rootView, id);
      if (driveInfo == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.google_account;
      LinearLayout googleAccount = ViewBindings.findChildViewById(rootView, id);
      if (googleAccount == null) {
        break missingId;
      }

      id = R.id.load_backup;
      MaterialButton loadBackup = ViewBindings.findChildViewById(rootView, id);
      if (loadBackup == null) {
        break missingId;
      }

      // The root itself serves as main. The cast throws ClassCastException if the layout root is
      // not a LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.progress;
      LinearLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sizeInfo;
      TextView sizeInfo = ViewBindings.findChildViewById(rootView, id);
      if (sizeInfo == null) {
        break missingId;
      }

      id = R.id.skip;
      MaterialButton skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.tl;
      // The lookup is typed as a plain View because only its presence is checked here.
      // ToolbarBinding.bind then works with it as the root of its own binding.
      View tl = ViewBindings.findChildViewById(rootView, id);
      if (tl == null) {
        break missingId;
      }
      // Runs only after tl is known to be non-null, so ToolbarBinding.bind always receives an
      // existing view.
      ToolbarBinding binding_tl = ToolbarBinding.bind(tl);

      return new ActivityRestoreBackupBinding((LinearLayout) rootView, account, changeAccount,
          driveInfo, email, googleAccount, loadBackup, main, progress, progressBar, sizeInfo, skip,
          binding_tl);
    }
    // getResourceName gives the package-qualified name, so a missing skip view reads as
    // com.zalrovik.timestamp:id/skip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
