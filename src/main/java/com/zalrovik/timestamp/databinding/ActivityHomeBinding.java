/*
 * Binds activity_home: a RelativeLayout root holding an extended floating action button, a
 * RecyclerView and two included layouts. Those includes are wrapped as a PlaceholderBinding and a
 * ToolbarBinding. inflate passes the new root to bind, which resolves each child by id. On the
 * first missing one it throws a NullPointerException naming that id, and main is the root itself.
 */
package com.zalrovik.timestamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.zalrovik.timestamp.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton addNew;

  @NonNull
  public final RelativeLayout main;

  /**
   * A nested binding over the included placeholder layout, not a view.
   */
  @NonNull
  public final PlaceholderBinding pl;

  @NonNull
  public final ToolbarBinding tl;

  @NonNull
  public final RecyclerView userList;

  private ActivityHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ExtendedFloatingActionButton addNew, @NonNull RelativeLayout main,
      @NonNull PlaceholderBinding pl, @NonNull ToolbarBinding tl,
      @NonNull RecyclerView userList) {
    this.rootView = rootView;
    this.addNew = addNew;
    this.main = main;
    this.pl = pl;
    this.tl = tl;
    this.userList = userList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is never passed to the inflater. The root is added to parent only when attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.addNew;
      ExtendedFloatingActionButton addNew = ViewBindings.findChildViewById(rootView, id);
      if (addNew == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a RelativeLayout.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.pl;
      // Both includes are fetched as plain views and then bound, placeholder first. If both are
      // absent, the error names pl.
      View plView = ViewBindings.findChildViewById(rootView, id);
      if (plView == null) {
        break missingId;
      }
      PlaceholderBinding pl = PlaceholderBinding.bind(plView);

      id = R.id.tl;
      View tlView = ViewBindings.findChildViewById(rootView, id);
      if (tlView == null) {
        break missingId;
      }
      ToolbarBinding tl = ToolbarBinding.bind(tlView);

      id = R.id.userList;
      RecyclerView userList = ViewBindings.findChildViewById(rootView, id);
      if (userList == null) {
        break missingId;
      }

      // The root is cast again here, so rootView and main hold the same object.
      return new ActivityHomeBinding((RelativeLayout) rootView, addNew, main, pl, tl, userList);
    }
    // Reached only through a break, with id still holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
