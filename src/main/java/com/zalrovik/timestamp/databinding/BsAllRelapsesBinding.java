/*
 * Inflates or wraps the bs_all_relapses layout and holds its add button, date text and
 * RecyclerView, with the root LinearLayout also exposed as main. Either inflate overload ends in
 * bind. bind finds the three children in a fixed order, and the private constructor runs only once
 * all three are present. Otherwise a NullPointerException names the first id that could not be
 * found.
 */
package com.zalrovik.timestamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zalrovik.timestamp.R;

public final class BsAllRelapsesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addNew;

  @NonNull
  public final TextView date;

  @NonNull
  public final RecyclerView list;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final LinearLayout main;

  private BsAllRelapsesBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton addNew,
      @NonNull TextView date, @NonNull RecyclerView list, @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.addNew = addNew;
    this.date = date;
    this.list = list;
    this.main = main;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsAllRelapsesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsAllRelapsesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root that bind expects. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bs_all_relapses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsAllRelapsesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The checks run in the order add_new, date, list. Breaking out keeps id on the view that
    // failed, so the message names it.
    missingId: {
      id = R.id.add_new;
      MaterialButton addNew = ViewBindings.findChildViewById(rootView, id);
      if (addNew == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

      return new BsAllRelapsesBinding((LinearLayout) rootView, addNew, date, list, main);
    }
    // For example, a missing list reports com.zalrovik.timestamp:id/list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
