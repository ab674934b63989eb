/*
 * Gives the StatisticsBs bottom sheet a dependency component, injected fields and Hilt's view
 * model factory. Each attach calls super.onAttach, builds the wrapped context if none exists yet,
 * then injects if that has not happened yet. The component comes from one manager per instance,
 * which is created on first use and then reused.
 */
package com.zalrovik.timestamp.ui.bottomsheet;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for StatisticsBs that injects its fields when it is attached. Its context and layout
 * inflater are wrapped in a FragmentContextWrapper, so views inflated from them reach this
 * fragment.
 */
public abstract class Hilt_StatisticsBs extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Built from the first host context and then kept, so a later attach to another host still gets
   * this first wrapper.
   */
  private ContextWrapper componentContext;

  /**
   * Set only together with componentContext. Until then it is false, so getContext returns null
   * before the first attach.
   */
  private boolean disableGetContextFix;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_StatisticsBs() {
    super();
  }

  @Override
  public void onAttach(Context context) {
    // Runs on every attach, but each of the two steps below does its work only once per instance.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Null while detached, as Fragment.getContext() is, unless the app turned that fix off.
   */
  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Unlike getContext, this makes a new wrapper on each call, around the inflater the bottom
    // sheet base returned.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: once the volatile field is set, it is read without the lock. The
    // second check stops two threads that both saw null from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected void inject() {
    // Only the first call injects; later attaches of the same instance keep the fields.
    if (!injected) {
      // The flag is set before injecting, so a call made again during injection does nothing.
      injected = true;
      ((StatisticsBs_GeneratedInjector) this.generatedComponent()).injectStatisticsBs(UnsafeCasts.<StatisticsBs>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory builds the view models it knows and hands all others to the base class's
    // factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
