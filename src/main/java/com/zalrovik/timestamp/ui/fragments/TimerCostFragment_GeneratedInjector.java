/*
 * Declares the callback that fills the fields of a TimerCostFragment.
 */
package com.zalrovik.timestamp.ui.fragments;

public interface TimerCostFragment_GeneratedInjector {
  void injectTimerCostFragment(TimerCostFragment timerCostFragment);
}
