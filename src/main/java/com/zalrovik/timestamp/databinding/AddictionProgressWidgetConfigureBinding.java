/*
 * Inflates or wraps the addiction_progress_widget_configure layout, holding its RecyclerView and
 * two included sub-layouts. The view found under pl goes to PlaceholderBinding.bind and the one
 * under tl goes to ToolbarBinding.bind, so their inner views are reached through those nested
 * bindings. Either inflate overload ends in bind, and the private constructor runs only after
 * every lookup has succeeded.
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

import com.zalrovik.timestamp.R;

public final class AddictionProgressWidgetConfigureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final PlaceholderBinding pl;

  @NonNull
  public final ToolbarBinding tl;

  private AddictionProgressWidgetConfigureBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView list, @NonNull PlaceholderBinding pl, @NonNull ToolbarBinding tl) {
    this.rootView = rootView;
    this.list = list;
    this.pl = pl;
    this.tl = tl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddictionProgressWidgetConfigureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddictionProgressWidgetConfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that bind receives the layout root. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.addiction_progress_widget_configure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddictionProgressWidgetConfigureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order matters: list is checked first, then pl is checked and bound, then tl. If tl is
    // missing, PlaceholderBinding.bind has already run before the NullPointerException names tl.
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.pl;
      // Typed as View because only its existence is tested here. The nested binding does the typed
      // work.
      View pl = ViewBindings.findChildViewById(rootView, id);
      if (pl == null) {
        break missingId;
      }
      PlaceholderBinding binding_pl = PlaceholderBinding.bind(pl);

      id = R.id.tl;
      View tl = ViewBindings.findChildViewById(rootView, id);
      if (tl == null) {
        break missingId;
      }
      ToolbarBinding binding_tl = ToolbarBinding.bind(tl);

      // The cast throws ClassCastException if the inflated root is not a RelativeLayout.
      return new AddictionProgressWidgetConfigureBinding((RelativeLayout) rootView, list, binding_pl,
          binding_tl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
