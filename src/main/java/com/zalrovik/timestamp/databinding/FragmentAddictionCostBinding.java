/*
 * Binds fragment_addiction_cost, a NestedScrollView root wrapping a LinearLayout named
 * costingList. The inflate overloads create the view and hand it to bind, which requires
 * costing_list. Otherwise bind throws a NullPointerException with that id's resource name.
 */
package com.zalrovik.timestamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrovik.timestamp.R;

public final class FragmentAddictionCostBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Found by id under the scroll view, so it is distinct from rootView; the binding only holds the
   * reference.
   */
  @NonNull
  public final LinearLayout costingList;

  private FragmentAddictionCostBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout costingList) {
    this.rootView = rootView;
    this.costingList = costingList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddictionCostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddictionCostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done below when asked, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_addiction_cost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddictionCostBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which the error below reports.
    int id;
    missingId: {
      id = R.id.costing_list;
      LinearLayout costingList = ViewBindings.findChildViewById(rootView, id);
      if (costingList == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds; a root that is not a NestedScrollView
      // throws ClassCastException here.
      return new FragmentAddictionCostBinding((NestedScrollView) rootView, costingList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
