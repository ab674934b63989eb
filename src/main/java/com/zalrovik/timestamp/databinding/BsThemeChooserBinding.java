/*
 * Binds the bs_theme_chooser layout and exposes the children found under its LinearLayout root.
 * These are the LinearLayouts cancel, darkTheme, lightTheme and followSystem, the ImageViews
 * darkSelected, lightSelected and systemSelected, and the TextView tl. Both inflate overloads end
 * in bind, which resolves the eight children one after another and throws a NullPointerException
 * naming the first one not found. Every field is final and set once in the private constructor, so
 * a binding is obtained only through inflate or bind.
 */
package com.zalrovik.timestamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrovik.timestamp.R;

public final class BsThemeChooserBinding implements ViewBinding {
  /**
   * The inflated or passed-in root; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cancel;

  @NonNull
  public final ImageView darkSelected;

  @NonNull
  public final LinearLayout darkTheme;

  @NonNull
  public final LinearLayout followSystem;

  @NonNull
  public final ImageView lightSelected;

  @NonNull
  public final LinearLayout lightTheme;

  @NonNull
  public final ImageView systemSelected;

  @NonNull
  public final TextView tl;

  private BsThemeChooserBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cancel,
      @NonNull ImageView darkSelected, @NonNull LinearLayout darkTheme,
      @NonNull LinearLayout followSystem, @NonNull ImageView lightSelected,
      @NonNull LinearLayout lightTheme, @NonNull ImageView systemSelected, @NonNull TextView tl) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.darkSelected = darkSelected;
    this.darkTheme = darkTheme;
    this.followSystem = followSystem;
    this.lightSelected = lightSelected;
    this.lightTheme = lightTheme;
    this.systemSelected = systemSelected;
    this.tl = tl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsThemeChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsThemeChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params here. The view is added to it afterwards, and only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.bs_theme_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsThemeChooserBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which the error below reports.
    int id;
    // Ids are checked in alphabetical order from cancel to tl. The id always holds the one being
    // checked, so after a break it names exactly the missing view.
    missingId: {
      id = R.id.cancel;
      LinearLayout cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.darkSelected;
      ImageView darkSelected = ViewBindings.findChildViewById(rootView, id);
      if (darkSelected == null) {
        break missingId;
      }

      id = R.id.darkTheme;
      LinearLayout darkTheme = ViewBindings.findChildViewById(rootView, id);
      if (darkTheme == null) {
        break missingId;
      }

      id = R.id.followSystem;
      LinearLayout followSystem = ViewBindings.findChildViewById(rootView, id);
      if (followSystem == null) {
        break missingId;
      }

      id = R.id.lightSelected;
      ImageView lightSelected = ViewBindings.findChildViewById(rootView, id);
      if (lightSelected == null) {
        break missingId;
      }

      id = R.id.lightTheme;
      LinearLayout lightTheme = ViewBindings.findChildViewById(rootView, id);
      if (lightTheme == null) {
        break missingId;
      }

      id = R.id.systemSelected;
      ImageView systemSelected = ViewBindings.findChildViewById(rootView, id);
      if (systemSelected == null) {
        break missingId;
      }

      id = R.id.tl;
      TextView tl = ViewBindings.findChildViewById(rootView, id);
      if (tl == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all eight lookups succeed, so a root of
      // another type throws ClassCastException rather than the missing-id error.
      return new BsThemeChooserBinding((LinearLayout) rootView, cancel, darkSelected, darkTheme,
          followSystem, lightSelected, lightTheme, systemSelected, tl);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the message
    // names the layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
