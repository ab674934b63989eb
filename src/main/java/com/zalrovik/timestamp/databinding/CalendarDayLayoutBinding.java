/*
 * Binds calendar_day_layout, a FrameLayout root with a calendarDayText TextView inside it. The
 * inflate overloads build the view and pass it to bind. Bind requires calendarDayText and
 * otherwise throws with its resource name. The root is exposed both by getRoot and by the public
 * root field.
 */
package com.zalrovik.timestamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrovik.timestamp.R;

public final class CalendarDayLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView calendarDayText;

  /**
   * Refers to the same FrameLayout as rootView; bind fills it by casting the root rather than by
   * an id lookup.
   */
  @NonNull
  public final FrameLayout root;

  private CalendarDayLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView calendarDayText, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.calendarDayText = calendarDayText;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout params. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.calendar_day_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDayLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which the error below reports.
    int id;
    // If calendarDayText is missing, control leaves this block with id still set to it, skipping
    // the cast and the constructor.
    missingId: {
      id = R.id.calendarDayText;
      TextView calendarDayText = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayText == null) {
        break missingId;
      }

      FrameLayout root = (FrameLayout) rootView;

      return new CalendarDayLayoutBinding((FrameLayout) rootView, calendarDayText, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
