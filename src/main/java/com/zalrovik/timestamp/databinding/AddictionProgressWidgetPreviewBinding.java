/*
 * Inflates or wraps the addiction_progress_widget_preview layout and holds typed references to its
 * name text, logo image and time-progress text. Unlike the widget binding, it exposes no alias
 * field for the root, which is reachable only through getRoot. Both inflate overloads end in bind.
 * bind requires each child to be present and builds the instance through the private constructor
 * only when all are found.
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

public final class AddictionProgressWidgetPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addictionName;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView timeProgress;

  private AddictionProgressWidgetPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addictionName, @NonNull ImageView logo, @NonNull TextView timeProgress) {
    this.rootView = rootView;
    this.addictionName = addictionName;
    this.logo = logo;
    this.timeProgress = timeProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddictionProgressWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddictionProgressWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root that bind expects rather
    // than the parent. Attaching is done afterwards by hand, and that step needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.addiction_progress_widget_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddictionProgressWidgetPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order addiction_name, logo, time_progress. The first null breaks out with
    // id left on that view, so the thrown message names it and later views are not checked.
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

      // The root is cast without a prior check. A root that is not a RelativeLayout throws
      // ClassCastException here, after all three lookups have succeeded.
      return new AddictionProgressWidgetPreviewBinding((RelativeLayout) rootView, addictionName,
          logo, timeProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
