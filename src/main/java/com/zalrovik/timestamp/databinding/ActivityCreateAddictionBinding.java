/*
 * Binds activity_create_addiction, whose RelativeLayout root contains a ViewPager2, previous and
 * next buttons, a LinearProgressIndicator and a WormDotsIndicator. inflate creates the layout and
 * passes its root to bind. bind checks each required child in a fixed order and throws a
 * NullPointerException naming the first absent id. The main field is the root itself, so it needs
 * no lookup, and this layout has no nested bindings.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.zalrovik.timestamp.R;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

public final class ActivityCreateAddictionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final MaterialButton next;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final MaterialButton previous;

  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final WormDotsIndicator wormDotsIndicator;

  private ActivityCreateAddictionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull RelativeLayout main,
      @NonNull MaterialButton next, @NonNull ViewPager2 pager, @NonNull MaterialButton previous,
      @NonNull LinearProgressIndicator progress, @NonNull WormDotsIndicator wormDotsIndicator) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.main = main;
    this.next = next;
    this.pager = pager;
    this.previous = previous;
    this.progress = progress;
    this.wormDotsIndicator = wormDotsIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateAddictionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateAddictionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the layout root rather than the parent;
    // parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_create_addiction, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateAddictionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // bottom_layout is checked first, so a root missing every child reports bottom_layout.
    // findChildViewById searches only the descendants of rootView.
    missingId: {
      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout. No break follows
      // it before id is reassigned, so the stale id is never reported.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.next;
      MaterialButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.previous;
      MaterialButton previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }

      // Here the id named progress resolves to a LinearProgressIndicator. The lookup is confined
      // to this root, so the same id on another widget type in a different layout does not clash.
      id = R.id.progress;
      LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.worm_dots_indicator;
      WormDotsIndicator wormDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (wormDotsIndicator == null) {
        break missingId;
      }

      // Arguments are positional and several share a type, such as the two MaterialButtons.
      // Swapping next and previous would compile but would wire the wrong button.
      return new ActivityCreateAddictionBinding((RelativeLayout) rootView, bottomLayout, main, next,
          pager, previous, progress, wormDotsIndicator);
    }
    // Reached only through a break; getResourceName gives the package:type/entry form of the
    // unfound id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
