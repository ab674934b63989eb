/*
 * Binds edit_addiction_dialog, a LinearLayout root with a nested chooser view, choose_mile_stone,
 * and a TextInputEditText name. Bind finds the chooser first and wraps it in its own
 * ItemChooserBinding before looking up name. The outer binding therefore exposes the nested layout
 * through chooseMileStone rather than as a raw view.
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

import com.google.android.material.textfield.TextInputEditText;
import com.zalrovik.timestamp.R;

public final class EditAddictionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a binding object, not a view: it is built by ItemChooserBinding.bind on the view found
   * under id choose_mile_stone.
   */
  @NonNull
  public final ItemChooserBinding chooseMileStone;

  @NonNull
  public final TextInputEditText name;

  private EditAddictionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ItemChooserBinding chooseMileStone, @NonNull TextInputEditText name) {
    this.rootView = rootView;
    this.chooseMileStone = chooseMileStone;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditAddictionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditAddictionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attachment happens below when requested and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_addiction_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditAddictionDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which the error below reports.
    int id;
    missingId: {
      id = R.id.choose_mile_stone;
      // Fetched as a plain View because only ItemChooserBinding needs its concrete type.
      View chooseMileStone = ViewBindings.findChildViewById(rootView, id);
      if (chooseMileStone == null) {
        break missingId;
      }
      // Runs before name is checked, so any error raised inside ItemChooserBinding.bind surfaces
      // before a missing name would be reported.
      ItemChooserBinding binding_chooseMileStone = ItemChooserBinding.bind(chooseMileStone);

      id = R.id.name;
      TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new EditAddictionDialogBinding((LinearLayout) rootView, binding_chooseMileStone,
          name);
    }
    // Reached only through a break, with id set to choose_mile_stone or name, whichever lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
