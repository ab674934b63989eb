/*
 * Binds dialog_accent, whose root is itself a DialogRecyclerView. Bind needs no child lookup, and
 * the same view is both returned by getRoot and held in accentRecycler.
 */
package com.zalrovik.timestamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalrovik.timestamp.R;
import com.zalrovik.timestamp.ui.accent.DialogRecyclerView;

public final class DialogAccentBinding implements ViewBinding {
  @NonNull
  private final DialogRecyclerView rootView;

  /**
   * This is the same object as rootView, kept as a named field so callers can reach the list
   * without going through getRoot.
   */
  @NonNull
  public final DialogRecyclerView accentRecycler;

  private DialogAccentBinding(@NonNull DialogRecyclerView rootView,
      @NonNull DialogRecyclerView accentRecycler) {
    this.rootView = rootView;
    this.accentRecycler = accentRecycler;
  }

  @Override
  @NonNull
  public DialogRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_accent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccentBinding bind(@NonNull View rootView) {
    // Guards against a null root, which would otherwise pass both casts and produce a binding with
    // null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the layout root is not a DialogRecyclerView.
    DialogRecyclerView accentRecycler = (DialogRecyclerView) rootView;

    return new DialogAccentBinding((DialogRecyclerView) rootView, accentRecycler);
  }
}
