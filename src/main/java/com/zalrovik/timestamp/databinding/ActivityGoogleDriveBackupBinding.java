/*
 * Binds activity_google_drive_backup, whose LinearLayout root holds buttons, text views, grouping
 * layouts and a progress indicator. inflate builds the layout and passes its root to bind. bind
 * looks up each required child by id in a fixed order and builds the instance only when all are
 * found. Otherwise it throws a NullPointerException naming the first missing id. main is the root
 * itself, and tl wraps the included toolbar in a nested ToolbarBinding.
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

public final class ActivityGoogleDriveBackupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton backup;

  @NonNull
  public final TextView backupFrequency;

  @NonNull
  public final LinearLayout backupOver;

  @NonNull
  public final TextView driveInfo;

  @NonNull
  public final LinearLayout driveSettings;

  @NonNull
  public final TextView email;

  @NonNull
  public final LinearLayout googleAccount;

  @NonNull
  public final LinearLayout main;

  /**
   * A LinearLayout, not an indicator; the indicator is progressBar, which has its own id.
   */
  @NonNull
  public final LinearLayout progress;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final TextView progressMessage;

  @NonNull
  public final MaterialButton restoreNow;

  @NonNull
  public final TextView sizeInfo;

  @NonNull
  public final MaterialButton stopAndLogout;

  /**
   * A nested binding over the included toolbar, not a view.
   */
  @NonNull
  public final ToolbarBinding tl;

  @NonNull
  public final LinearLayout whenToBackup;

  @NonNull
  public final TextView wifiCellularInfo;

  private ActivityGoogleDriveBackupBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton backup, @NonNull TextView backupFrequency,
      @NonNull LinearLayout backupOver, @NonNull TextView driveInfo,
      @NonNull LinearLayout driveSettings, @NonNull TextView email,
      @NonNull LinearLayout googleAccount, @NonNull LinearLayout main, @NonNull LinearLayout progress,
      @NonNull LinearProgressIndicator progressBar, @NonNull TextView progressMessage,
      @NonNull MaterialButton restoreNow, @NonNull TextView sizeInfo,
      @NonNull MaterialButton stopAndLogout, @NonNull ToolbarBinding tl,
      @NonNull LinearLayout whenToBackup, @NonNull TextView wifiCellularInfo) {
    this.rootView = rootView;
    this.backup = backup;
    this.backupFrequency = backupFrequency;
    this.backupOver = backupOver;
    this.driveInfo = driveInfo;
    this.driveSettings = driveSettings;
    this.email = email;
    this.googleAccount = googleAccount;
    this.main = main;
    this.progress = progress;
    this.progressBar = progressBar;
    this.progressMessage = progressMessage;
    this.restoreNow = restoreNow;
    this.sizeInfo = sizeInfo;
    this.stopAndLogout = stopAndLogout;
    this.tl = tl;
    this.whenToBackup = whenToBackup;
    this.wifiCellularInfo = wifiCellularInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoogleDriveBackupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root has no container layout parameters until the caller places
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoogleDriveBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root; passing parent
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_google_drive_backup, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoogleDriveBackupBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The order of checks decides which id is reported. If both email and restoreNow are absent,
    // the message names email, since it is checked earlier. A found view whose class does not
    // match its field throws ClassCastException instead of reaching a break.
    missingId: {
      id = R.id.backup;
      MaterialButton backup = ViewBindings.findChildViewById(rootView, id);
      if (backup == null) {
        break missingId;
      }

      id = R.id.backup_frequency;
      TextView backupFrequency = ViewBindings.findChildViewById(rootView, id);
      if (backupFrequency == null) {
        break missingId;
      }

      id = R.id.backup_over;
      LinearLayout backupOver = ViewBindings.findChildViewById(rootView, id);
      if (backupOver == null) {
        break missingId;
      }

      id = R.id.driveInfo;
      TextView driveInfo = ViewBindings.findChildViewById(rootView, id);
      if (driveInfo == null) {
        break missingId;
      }

      id = R.id.driveSettings;
      LinearLayout driveSettings = ViewBindings.findChildViewById(rootView, id);
      if (driveSettings == null) {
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

      // The root is cast rather than looked up; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.progress;
      // The id progress and the id progress_bar are distinct, so each must be present on its own
      // for bind to succeed.
      LinearLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_message;
      TextView progressMessage = ViewBindings.findChildViewById(rootView, id);
      if (progressMessage == null) {
        break missingId;
      }

      id = R.id.restoreNow;
      MaterialButton restoreNow = ViewBindings.findChildViewById(rootView, id);
      if (restoreNow == null) {
        break missingId;
      }

      id = R.id.sizeInfo;
      TextView sizeInfo = ViewBindings.findChildViewById(rootView, id);
      if (sizeInfo == null) {
        break missingId;
      }

      id = R.id.stopAndLogout;
      MaterialButton stopAndLogout = ViewBindings.findChildViewById(rootView, id);
      if (stopAndLogout == null) {
        break missingId;
      }

      id = R.id.tl;
      // Fetched as a plain View and passed to ToolbarBinding.bind, which resolves the included
      // toolbar's children.
      View tlView = ViewBindings.findChildViewById(rootView, id);
      if (tlView == null) {
        break missingId;
      }
      ToolbarBinding tl = ToolbarBinding.bind(tlView);

      id = R.id.when_to_backup;
      LinearLayout whenToBackup = ViewBindings.findChildViewById(rootView, id);
      if (whenToBackup == null) {
        break missingId;
      }

      id = R.id.wifi_cellular_info;
      TextView wifiCellularInfo = ViewBindings.findChildViewById(rootView, id);
      if (wifiCellularInfo == null) {
        break missingId;
      }

      // Arguments are matched by position, and many share a type, such as the LinearLayout and
      // TextView fields. Swapping two would compile but bind the wrong view to a field.
      return new ActivityGoogleDriveBackupBinding((LinearLayout) rootView, backup, backupFrequency,
          backupOver, driveInfo, driveSettings, email, googleAccount, main, progress, progressBar,
          progressMessage, restoreNow, sizeInfo, stopAndLogout, tl, whenToBackup, wifiCellularInfo);
    }
    // Reached only through a break; id still holds the unfound view, turned into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
