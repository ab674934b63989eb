package com.zalrovik.timestamp.ui.widget;

/**
 * The component implements this to set TimerProgressWidget's injected fields in one call.
 */
public interface TimerProgressWidget_GeneratedInjector {
  void injectTimerProgressWidget(TimerProgressWidget timerProgressWidget);
}
