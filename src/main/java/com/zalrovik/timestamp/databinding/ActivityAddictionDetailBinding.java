/*
 * Holds typed references to the views of the activity_addiction_detail layout, so callers reach
 * each widget through a field instead of looking it up again. Either inflate overload builds the
 * view tree and hands its root to bind. bind finds every required child by id in a fixed order and
 * builds the instance only when all are present; the first absent id ends the search with a
 * NullPointerException that names it. The tl field wraps the included toolbar in its own
 * ToolbarBinding, and main is the root itself, so main and the private root refer to the same
 * LinearLayout.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.kizitonwose.calendar.view.CalendarView;
import com.zalrovik.timestamp.R;

import me.bastanfar.semicirclearcprogressbar.SemiCircleArcProgressBar;

public final class ActivityAddictionDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addRelapse;

  @NonNull
  public final CalendarView calendar;

  @NonNull
  public final TextView exFiveMonthYearText;

  @NonNull
  public final TextView largestStreak;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView mileStone;

  @NonNull
  public final ImageView nextMonth;

  @NonNull
  public final ImageView previousMonth;

  @NonNull
  public final SemiCircleArcProgressBar progress;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final LinearLayout savingsLayout;

  @NonNull
  public final TextView textPercentage;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final ToolbarBinding tl;

  @NonNull
  public final TextView totalWasted;

  @NonNull
  public final NestedScrollView wholeData;

  private ActivityAddictionDetailBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton addRelapse, @NonNull CalendarView calendar,
      @NonNull TextView exFiveMonthYearText, @NonNull TextView largestStreak,
      @NonNull LinearLayout main, @NonNull TextView mileStone, @NonNull ImageView nextMonth,
      @NonNull ImageView previousMonth, @NonNull SemiCircleArcProgressBar progress,
      @NonNull LinearProgressIndicator progressBar, @NonNull LinearLayout savingsLayout,
      @NonNull TextView textPercentage, @NonNull TextView timerText, @NonNull ToolbarBinding tl,
      @NonNull TextView totalWasted, @NonNull NestedScrollView wholeData) {
    this.rootView = rootView;
    this.addRelapse = addRelapse;
    this.calendar = calendar;
    this.exFiveMonthYearText = exFiveMonthYearText;
    this.largestStreak = largestStreak;
    this.main = main;
    this.mileStone = mileStone;
    this.nextMonth = nextMonth;
    this.previousMonth = previousMonth;
    this.progress = progress;
    this.progressBar = progressBar;
    this.savingsLayout = savingsLayout;
    this.textPercentage = textPercentage;
    this.timerText = timerText;
    this.tl = tl;
    this.totalWasted = totalWasted;
    this.wholeData = wholeData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddictionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout parameters from a container and
    // is left for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddictionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, because inflating with attach set to true
    // returns the parent instead of the layout root. Passing parent still lets the root take
    // layout parameters generated by that parent.
    View root = inflater.inflate(R.layout.activity_addiction_detail, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddictionDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Because id is set before each search, it still holds the unfound view's id after a break. If
    // both calendar and timerText are absent, the error names calendar, because it is checked
    // first. findChildViewById searches the descendants of rootView. A view whose class does not
    // match its field fails with a ClassCastException, not with this break.
    missingId: {
      id = R.id.add_relapse;
      MaterialButton addRelapse = ViewBindings.findChildViewById(rootView, id);
      if (addRelapse == null) {
        break missingId;
      }

      id = R.id.calendar;
      CalendarView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.exFiveMonthYearText;
      TextView exFiveMonthYearText = ViewBindings.findChildViewById(rootView, id);
      if (exFiveMonthYearText == null) {
        break missingId;
      }

      id = R.id.largest_streak;
      TextView largestStreak = ViewBindings.findChildViewById(rootView, id);
      if (largestStreak == null) {
        break missingId;
      }

      // main needs no lookup because it is the root itself; the cast throws ClassCastException if
      // the inflated root is not a LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.mileStone;
      TextView mileStone = ViewBindings.findChildViewById(rootView, id);
      if (mileStone == null) {
        break missingId;
      }

      id = R.id.nextMonth;
      ImageView nextMonth = ViewBindings.findChildViewById(rootView, id);
      if (nextMonth == null) {
        break missingId;
      }

      id = R.id.previousMonth;
      ImageView previousMonth = ViewBindings.findChildViewById(rootView, id);
      if (previousMonth == null) {
        break missingId;
      }

      id = R.id.progress;
      SemiCircleArcProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.savings_layout;
      LinearLayout savingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (savingsLayout == null) {
        break missingId;
      }

      id = R.id.textPercentage;
      TextView textPercentage = ViewBindings.findChildViewById(rootView, id);
      if (textPercentage == null) {
        break missingId;
      }

      id = R.id.timerText;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.tl;
      // The include is fetched as a plain View and then handed to ToolbarBinding.bind, which
      // resolves the children of the included layout.
      View tlView = ViewBindings.findChildViewById(rootView, id);
      if (tlView == null) {
        break missingId;
      }
      ToolbarBinding tl = ToolbarBinding.bind(tlView);

      id = R.id.total_wasted;
      TextView totalWasted = ViewBindings.findChildViewById(rootView, id);
      if (totalWasted == null) {
        break missingId;
      }

      id = R.id.whole_data;
      NestedScrollView wholeData = ViewBindings.findChildViewById(rootView, id);
      if (wholeData == null) {
        break missingId;
      }

      // Arguments are matched by position. Many of them share a type, such as the TextView fields,
      // so swapping two would still compile but would bind the wrong view.
      return new ActivityAddictionDetailBinding((LinearLayout) rootView, addRelapse, calendar,
          exFiveMonthYearText, largestStreak, main, mileStone, nextMonth, previousMonth, progress,
          progressBar, savingsLayout, textPercentage, timerText, tl, totalWasted, wholeData);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
