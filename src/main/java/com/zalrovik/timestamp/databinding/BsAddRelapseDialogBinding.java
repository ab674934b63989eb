/*
 * Inflates or wraps the bs_add_relapse_dialog layout, whose root is a NestedScrollView. It holds
 * the hour and minute step buttons and labels, the money and remark text inputs, their containers,
 * and an included chooser. Both inflate overloads end in bind, the only caller of the private
 * constructor. bind checks each required child in a fixed order, and the first missing one stops
 * the process with a NullPointerException that names it. The choose_time view is wrapped in
 * ItemChooserBinding, so its inner views are reached through that nested binding.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.zalrovik.timestamp.R;

public final class BsAddRelapseDialogBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView addHour;

  @NonNull
  public final ImageView addMinutes;

  @NonNull
  public final LinearLayout card1;

  @NonNull
  public final LinearLayout card2;

  /**
   * Wraps the included view with id choose_time rather than referring to it directly.
   */
  @NonNull
  public final ItemChooserBinding chooseTime;

  @NonNull
  public final TextView hourText;

  /**
   * Unlike the other layouts here, main is a child of the scroll view and is looked up by id; it
   * is not the root.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final ImageView minusHour;

  @NonNull
  public final ImageView minusMinutes;

  @NonNull
  public final TextView minutesText;

  @NonNull
  public final TextInputEditText money;

  @NonNull
  public final LinearLayout moneyInput;

  @NonNull
  public final TextInputEditText remark;

  @NonNull
  public final LinearLayout timeInput;

  private BsAddRelapseDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView addHour, @NonNull ImageView addMinutes, @NonNull LinearLayout card1,
      @NonNull LinearLayout card2, @NonNull ItemChooserBinding chooseTime,
      @NonNull TextView hourText, @NonNull LinearLayout main, @NonNull ImageView minusHour,
      @NonNull ImageView minusMinutes, @NonNull TextView minutesText,
      @NonNull TextInputEditText money, @NonNull LinearLayout moneyInput,
      @NonNull TextInputEditText remark, @NonNull LinearLayout timeInput) {
    this.rootView = rootView;
    this.addHour = addHour;
    this.addMinutes = addMinutes;
    this.card1 = card1;
    this.card2 = card2;
    this.chooseTime = chooseTime;
    this.hourText = hourText;
    this.main = main;
    this.minusHour = minusHour;
    this.minusMinutes = minusMinutes;
    this.minutesText = minutesText;
    this.money = money;
    this.moneyInput = moneyInput;
    this.remark = remark;
    this.timeInput = timeInput;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BsAddRelapseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsAddRelapseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the NestedScrollView itself,
    // which bind casts. The later addView needs a non-null parent whenever attachment is
    // requested.
    View root = inflater.inflate(R.layout.bs_add_relapse_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsAddRelapseDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Fourteen lookups run in the order addHour, addMinutes, card1, card2, choose_time, hourText,
    // main, minusHour, minusMinutes, minutesText, money, money_input, remark, time_input.
    // Whichever fails first is the id reported.
    missingId: {
      id = R.id.addHour;
      ImageView addHour = ViewBindings.findChildViewById(rootView, id);
      if (addHour == null) {
        break missingId;
      }

      id = R.id.addMinutes;
      ImageView addMinutes = ViewBindings.findChildViewById(rootView, id);
      if (addMinutes == null) {
        break missingId;
      }

      id = R.id.card1;
      LinearLayout card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.card2;
      LinearLayout card2 = ViewBindings.findChildViewById(rootView, id);
      if (card2 == null) {
        break missingId;
      }

      id = R.id.choose_time;
      // Only the presence of choose_time is checked here. It is then handed to
      // ItemChooserBinding.bind before the remaining lookups run.
      View chooseTime = ViewBindings.findChildViewById(rootView, id);
      if (chooseTime == null) {
        break missingId;
      }
      ItemChooserBinding binding_chooseTime = ItemChooserBinding.bind(chooseTime);

      id = R.id.hourText;
      TextView hourText = ViewBindings.findChildViewById(rootView, id);
      if (hourText == null) {
        break missingId;
      }

      id = R.id.main;
      // A missing main is reported like any other child, because it is searched for under the root
      // rather than taken from it.
      LinearLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.minusHour;
      ImageView minusHour = ViewBindings.findChildViewById(rootView, id);
      if (minusHour == null) {
        break missingId;
      }

      id = R.id.minusMinutes;
      ImageView minusMinutes = ViewBindings.findChildViewById(rootView, id);
      if (minusMinutes == null) {
        break missingId;
      }

      id = R.id.minutesText;
      TextView minutesText = ViewBindings.findChildViewById(rootView, id);
      if (minutesText == null) {
        break missingId;
      }

      id = R.id.money;
      TextInputEditText money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.money_input;
      LinearLayout moneyInput = ViewBindings.findChildViewById(rootView, id);
      if (moneyInput == null) {
        break missingId;
      }

      id = R.id.remark;
      TextInputEditText remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.time_input;
      LinearLayout timeInput = ViewBindings.findChildViewById(rootView, id);
      if (timeInput == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a NestedScrollView.
      return new BsAddRelapseDialogBinding((NestedScrollView) rootView, addHour, addMinutes, card1,
          card2, binding_chooseTime, hourText, main, minusHour, minusMinutes, minutesText, money,
          moneyInput, remark, timeInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
