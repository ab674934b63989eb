/*
 * Gives typed access to the item_relapse layout: a LinearLayout root with a more button and three
 * text views for time, remark and wasted. inflate always passes the new root to bind, which finds
 * more, remark, time and wasted below the root in that order. It throws on the first one it cannot
 * find and builds the binding only when all four exist.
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

/**
 * Holds one relapse row: its time, remark, wasted amount and the more button that anchors its menu.
 */
public final class ItemRelapseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An ImageView, so callers attach a click listener to it rather than to the row.
   */
  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView remark;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView wasted;

  private ItemRelapseBinding(@NonNull LinearLayout rootView, @NonNull ImageView more,
      @NonNull TextView remark, @NonNull TextView time, @NonNull TextView wasted) {
    this.rootView = rootView;
    this.more = more;
    this.remark = remark;
    this.time = time;
    this.wasted = wasted;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRelapseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRelapseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; a true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_relapse, parent, false);
    if (attachToParent) {
      // The view goes to the end of parent's children, keeping the layout params the inflater
      // built from parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelapseBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which the error below reports.
    int id;
    // If both remark and wasted are absent, the message names only remark, since the search stops
    // at the first gap.
    missingId: {
      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.remark;
      TextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.wasted;
      TextView wasted = ViewBindings.findChildViewById(rootView, id);
      if (wasted == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child is found. A wrong root type
      // therefore raises ClassCastException rather than the missing-view error.
      return new ItemRelapseBinding((LinearLayout) rootView, more, remark, time, wasted);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
