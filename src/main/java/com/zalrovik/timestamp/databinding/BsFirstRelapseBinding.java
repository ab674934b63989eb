/*
 * Inflates or wraps the bs_first_relapse layout and holds its close button, with the root
 * LinearLayout exposed both through getRoot and as main. Both inflate overloads end in bind, which
 * checks the single required child and then builds the instance.
 */
package com.zalrovik.timestamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zalrovik.timestamp.R;

public final class BsFirstRelapseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton close;

  @NonNull
  public final LinearLayout main;

  private BsFirstRelapseBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton close,
      @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.close = close;
    this.main = main;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsFirstRelapseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsFirstRelapseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind gets the layout root. A manual attach then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.bs_first_relapse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsFirstRelapseBinding bind(@NonNull View rootView) {
    // With only one required child there is nothing to break out of, so a missing close view
    // throws right here with its resource name.
    int id = R.id.close;
    MaterialButton close = ViewBindings.findChildViewById(rootView, id);
    if (close == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the layout root is not a LinearLayout.
    LinearLayout main = (LinearLayout) rootView;

    return new BsFirstRelapseBinding((LinearLayout) rootView, close, main);
  }
}
