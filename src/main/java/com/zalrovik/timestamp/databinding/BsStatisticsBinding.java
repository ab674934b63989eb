/*
 * Binds the bs_statistics layout, a LinearLayout root that holds a TextView date and a
 * RecyclerView list. Both inflate overloads end in bind, which checks date and then list. It
 * throws a NullPointerException naming the first id that is missing. The root itself is kept
 * twice, as rootView and as main.
 */
package com.zalrovik.timestamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrovik.timestamp.R;

public final class BsStatisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final RecyclerView list;

  /**
   * This is not looked up by id: bind fills it with the root cast to LinearLayout, so it is the
   * same view getRoot returns.
   */
  @NonNull
  public final LinearLayout main;

  private BsStatisticsBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull RecyclerView list, @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.date = date;
    this.list = list;
    this.main = main;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, then adds the view itself only when asked.
    // Callers that pass true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.bs_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsStatisticsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which the error below reports.
    int id;
    // Lookups run in a fixed order, so if both date and list are absent, only date is reported.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      LinearLayout main = (LinearLayout) rootView;

      // The root is cast only after both lookups succeed, so a root of another type throws
      // ClassCastException instead of the missing-id error.
      return new BsStatisticsBinding((LinearLayout) rootView, date, list, main);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
