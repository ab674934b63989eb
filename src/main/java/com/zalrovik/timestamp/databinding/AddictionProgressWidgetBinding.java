/*
 * Inflates or wraps the addiction_progress_widget layout and holds typed references to its name
 * text, logo image and time-progress text. Both inflate overloads end in bind, which is also the
 * only path to the private constructor. bind requires all three children to be present. On the
 * first one missing it throws NullPointerException with that view's resource name, so a returned
 * binding always has every field set.
 */
package com.zalrovik.timestamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrovik.timestamp.R;

public final class AddictionProgressWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addictionName;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView timeProgress;

  /**
   * Refers to the same RelativeLayout as rootView, exposed under the root's own id.
   */
  @NonNull
  public final RelativeLayout widgetHolder;

  private AddictionProgressWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addictionName, @NonNull ImageView logo, @NonNull TextView timeProgress,
      @NonNull RelativeLayout widgetHolder) {
    this.rootView = rootView;
    this.addictionName = addictionName;
    this.logo = logo;
    this.timeProgress = timeProgress;
    this.widgetHolder = widgetHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddictionProgressWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddictionProgressWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root itself, which bind needs. When
    // the caller asks to attach, the manual addView requires a non-null parent.
    View root = inflater.inflate(R.layout.addiction_progress_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddictionProgressWidgetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The checks run in the order addiction_name, logo, time_progress. Breaking out keeps id on
    // the view that failed, so the message after the block names it.
    missingId: {
      id = R.id.addiction_name;
      TextView addictionName = ViewBindings.findChildViewById(rootView, id);
      if (addictionName == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.time_progress;
      TextView timeProgress = ViewBindings.findChildViewById(rootView, id);
      if (timeProgress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout widgetHolder = (RelativeLayout) rootView;

      return new AddictionProgressWidgetBinding((RelativeLayout) rootView, addictionName, logo, timeProgress, widgetHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
