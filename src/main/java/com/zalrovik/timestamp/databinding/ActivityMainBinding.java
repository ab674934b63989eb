/*
 * Inflates or wraps the activity_main layout and keeps typed references to its views, so callers
 * avoid repeated lookups. Both inflate overloads end in bind, and the constructor is private, so
 * bind is the only place an instance is built. bind finds every required child before building the
 * object and throws NullPointerException naming the first id it cannot find. A holder is therefore
 * never returned with some of its views missing.
 */
package com.zalrovik.timestamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zalrovik.timestamp.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final MaterialButton getStarted;

  /**
   * Holds the same object as rootView, so main and getRoot return one view.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final MaterialButton restore;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bottomLayout,
      @NonNull MaterialButton getStarted, @NonNull RelativeLayout main,
      @NonNull MaterialButton restore) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.getStarted = getStarted;
    this.main = main;
    this.restore = restore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here so the inflater returns the layout root rather than the parent, while
    // parent still supplies layout params. Attaching is done by hand, so attachToParent true with
    // a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id still set to the failing resource, so the error names the
    // first missing view in the order bottom_layout, get_started, restore.
    missingId: {
      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.get_started;
      MaterialButton getStarted = ViewBindings.findChildViewById(rootView, id);
      if (getStarted == null) {
        break missingId;
      }

      // The root doubles as main, and this cast throws ClassCastException if the inflated root is
      // not a RelativeLayout.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.restore;
      MaterialButton restore = ViewBindings.findChildViewById(rootView, id);
      if (restore == null) {
        break missingId;
      }

      return new ActivityMainBinding((RelativeLayout) rootView, bottomLayout, getStarted, main,
          restore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
