/*
 * Binds fragment_addiction_last_time, a LinearLayout root with two nested chooser views, each
 * wrapped in its own ItemChooserBinding. Bind resolves choose_last_time and then choose_milestone,
 * binding each one as soon as it is found. It throws a NullPointerException naming the first of
 * the two ids that is missing.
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

import com.zalrovik.timestamp.R;

public final class FragmentAddictionLastTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both fields share the ItemChooserBinding type, so they are told apart only by the id each was
   * bound from: choose_last_time here, choose_milestone below.
   */
  @NonNull
  public final ItemChooserBinding chooseLastTime;

  @NonNull
  public final ItemChooserBinding chooseMilestone;

  private FragmentAddictionLastTimeBinding(@NonNull LinearLayout rootView,
      @NonNull ItemChooserBinding chooseLastTime, @NonNull ItemChooserBinding chooseMilestone) {
    this.rootView = rootView;
    this.chooseLastTime = chooseLastTime;
    this.chooseMilestone = chooseMilestone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddictionLastTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddictionLastTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The view is added to it below when requested, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_addiction_last_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddictionLastTimeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which the error below reports.
    int id;
    missingId: {
      id = R.id.choose_last_time;
      // Looked up as a plain View and converted right away, so chooseLastTime is bound before
      // choose_milestone is even searched.
      View chooseLastTime = ViewBindings.findChildViewById(rootView, id);
      if (chooseLastTime == null) {
        break missingId;
      }
      ItemChooserBinding binding_chooseLastTime = ItemChooserBinding.bind(chooseLastTime);

      id = R.id.choose_milestone;
      View chooseMilestone = ViewBindings.findChildViewById(rootView, id);
      if (chooseMilestone == null) {
        break missingId;
      }
      ItemChooserBinding binding_chooseMilestone = ItemChooserBinding.bind(chooseMilestone);

      return new FragmentAddictionLastTimeBinding((LinearLayout) rootView, binding_chooseLastTime,
          binding_chooseMilestone);
    }
    // Reached only by a break; id holds choose_last_time or choose_milestone, whichever lookup
    // returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
