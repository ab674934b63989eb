/*
 * Binds the dialog_sort layout, a NestedScrollView root containing a LinearLayout main, two
 * MaterialButtonToggleGroups, and the Buttons startTime, milestonePercentage, ascending and
 * descending. Both inflate overloads feed bind, which finds the seven children in a fixed order
 * and throws a NullPointerException naming the first absent id. Here main is looked up by id under
 * the root rather than being the root, so getRoot and main are separate references.
 */
package com.zalrovik.timestamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.zalrovik.timestamp.R;

public final class DialogSortBinding implements ViewBinding {
  /**
   * The scrolling container returned by getRoot. The cast in bind requires the layout root to be a
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button ascending;

  @NonNull
  public final Button descending;

  /**
   * Found by id beneath the scroll view, so it is an inner container and not rootView.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final Button milestonePercentage;

  @NonNull
  public final MaterialButtonToggleGroup orderByGroup;

  @NonNull
  public final MaterialButtonToggleGroup sortByGroup;

  @NonNull
  public final Button startTime;

  private DialogSortBinding(@NonNull NestedScrollView rootView, @NonNull Button ascending,
      @NonNull Button descending, @NonNull LinearLayout main, @NonNull Button milestonePercentage,
      @NonNull MaterialButtonToggleGroup orderByGroup, @NonNull MaterialButtonToggleGroup sortByGroup,
      @NonNull Button startTime) {
    this.rootView = rootView;
    this.ascending = ascending;
    this.descending = descending;
    this.main = main;
    this.milestonePercentage = milestonePercentage;
    this.orderByGroup = orderByGroup;
    this.sortByGroup = sortByGroup;
    this.startTime = startTime;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The view is attached below only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSortBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which the error below reports.
    int id;
    // Checks run in field order from ascending to start_time. The id is reassigned before each
    // lookup, so after a break it holds exactly the view that failed.
    missingId: {
      id = R.id.ascending;
      Button ascending = ViewBindings.findChildViewById(rootView, id);
      if (ascending == null) {
        break missingId;
      }

      id = R.id.descending;
      Button descending = ViewBindings.findChildViewById(rootView, id);
      if (descending == null) {
        break missingId;
      }

      id = R.id.main;
      LinearLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      // The layout ids use snake_case while the fields use camelCase; for example,
      // R.id.milestone_percentage fills milestonePercentage.
      id = R.id.milestone_percentage;
      Button milestonePercentage = ViewBindings.findChildViewById(rootView, id);
      if (milestonePercentage == null) {
        break missingId;
      }

      id = R.id.order_by_group;
      MaterialButtonToggleGroup orderByGroup = ViewBindings.findChildViewById(rootView, id);
      if (orderByGroup == null) {
        break missingId;
      }

      id = R.id.sort_by_group;
      MaterialButtonToggleGroup sortByGroup = ViewBindings.findChildViewById(rootView, id);
      if (sortByGroup == null) {
        break missingId;
      }

      id = R.id.start_time;
      Button startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      // All seven children were found, and only now is the root cast, so a wrong root type throws
      // ClassCastException rather than the missing-id error.
      return new DialogSortBinding((NestedScrollView) rootView, ascending, descending, main,
          milestonePercentage, orderByGroup, sortByGroup, startTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
