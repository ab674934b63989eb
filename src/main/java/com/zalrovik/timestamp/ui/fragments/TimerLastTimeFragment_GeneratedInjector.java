/*
 * Declares the callback that fills the fields of a TimerLastTimeFragment.
 */
package com.zalrovik.timestamp.ui.fragments;

public interface TimerLastTimeFragment_GeneratedInjector {
  void injectTimerLastTimeFragment(TimerLastTimeFragment timerLastTimeFragment);
}
