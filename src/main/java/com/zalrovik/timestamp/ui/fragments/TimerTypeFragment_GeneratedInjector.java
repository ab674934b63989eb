/*
 * Declares the callback that fills the fields of a TimerTypeFragment.
 */
package com.zalrovik.timestamp.ui.fragments;

public interface TimerTypeFragment_GeneratedInjector {
  void injectTimerTypeFragment(TimerTypeFragment timerTypeFragment);
}
