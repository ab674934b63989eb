/*
 * Gives typed access to the item_user_addiction layout, whose MaterialCardView root holds an icon,
 * a more button, a SemiCircleArcProgressBar and three text views. Both inflate overloads end in
 * bind, which finds all six children below the root in a fixed order and stops at the first one
 * absent. Only once all six exist does bind cast the root and build the binding. A binding is
 * built once per inflated card, and its final fields keep pointing at those views.
 */
package com.zalrovik.timestamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zalrovik.timestamp.R;
import me.bastanfar.semicirclearcprogressbar.SemiCircleArcProgressBar;

/**
 * Holds one timer card of the home list, with its progress arc, percentage and elapsed time.
 */
public final class ItemUserAddictionBinding implements ViewBinding {
  /**
   * The card is the root itself, so getRoot() returns the MaterialCardView and there is no
   * separate card field.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView more;

  /**
   * A view from the semicirclearcprogressbar library, so its API comes from there rather than from
   * the platform.
   */
  @NonNull
  public final SemiCircleArcProgressBar progress;

  @NonNull
  public final TextView textPercentage;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final TextView title;

  private ItemUserAddictionBinding(@NonNull MaterialCardView rootView, @NonNull ImageView icon,
      @NonNull ImageView more, @NonNull SemiCircleArcProgressBar progress,
      @NonNull TextView textPercentage, @NonNull TextView timerText, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.more = more;
    this.progress = progress;
    this.textPercentage = textPercentage;
    this.timerText = timerText;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserAddictionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's XML layout params
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserAddictionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; a true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_user_addiction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserAddictionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which the error below reports.
    int id;
    // Lookups run icon, more, progress, textPercentage, timerText, title. If progress and title
    // are both absent, only progress is reported.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.progress;
      // findChildViewById is generic, so the type is fixed by this assignment. A view with this id
      // that is not a SemiCircleArcProgressBar fails with ClassCastException here, not with the
      // missing-view error.
      SemiCircleArcProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.textPercentage;
      TextView textPercentage = ViewBindings.findChildViewById(rootView, id);
      if (textPercentage == null) {
        break missingId;
      }

      id = R.id.timerText;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The MaterialCardView cast runs only after all six children are found.
      return new ItemUserAddictionBinding((MaterialCardView) rootView, icon, more, progress,
          textPercentage, timerText, title);
    }
    // id still holds the id of the lookup that failed, and its full resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
