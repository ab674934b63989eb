/*
 * Gives typed access to the views of activity_contact_support, whose root is a ScrollView. inflate
 * builds the layout and passes its root to bind. bind resolves the required children in field
 * order, wrapping the included toolbar in a nested ToolbarBinding. The first missing id stops
 * construction with a NullPointerException that carries that id's resource name.
 */
package com.zalrovik.timestamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.zalrovik.timestamp.R;

public final class ActivityContactSupportBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialCardView cardUpcoming;

  @NonNull
  public final TextInputEditText feedback;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final MaterialButton sendBtn;

  /**
   * A nested binding over the included toolbar layout, not a view.
   */
  @NonNull
  public final ToolbarBinding tl;

  private ActivityContactSupportBinding(@NonNull ScrollView rootView,
      @NonNull MaterialCardView cardUpcoming, @NonNull TextInputEditText feedback,
      @NonNull RecyclerView list, @NonNull MaterialButton sendBtn, @NonNull ToolbarBinding tl) {
    this.rootView = rootView;
    this.cardUpcoming = cardUpcoming;
    this.feedback = feedback;
    this.list = list;
    this.sendBtn = sendBtn;
    this.tl = tl;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root has no container layout parameters
    // until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. The root is added afterwards only when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_contact_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactSupportBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in field order, so if both feedback and sendBtn are absent, the error names
    // feedback; no field here mirrors the root.
    missingId: {
      id = R.id.cardUpcoming;
      MaterialCardView cardUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (cardUpcoming == null) {
        break missingId;
      }

      id = R.id.feedback;
      TextInputEditText feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.sendBtn;
      MaterialButton sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.tl;
      // Fetched as a plain View and then passed to ToolbarBinding.bind, which resolves the
      // toolbar's own children.
      View tlView = ViewBindings.findChildViewById(rootView, id);
      if (tlView == null) {
        break missingId;
      }
      ToolbarBinding tl = ToolbarBinding.bind(tlView);

      // The cast throws ClassCastException if the inflated root is not a ScrollView.
      return new ActivityContactSupportBinding((ScrollView) rootView, cardUpcoming, feedback, list,
          sendBtn, tl);
    }
    // Reached only by a break; id still holds the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
