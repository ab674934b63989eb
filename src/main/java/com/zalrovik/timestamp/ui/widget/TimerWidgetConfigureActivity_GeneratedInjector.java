package com.zalrovik.timestamp.ui.widget;

/**
 * The component implements this to set TimerWidgetConfigureActivity's injected fields in one call.
 */
public interface TimerWidgetConfigureActivity_GeneratedInjector {
  void injectTimerWidgetConfigureActivity(TimerWidgetConfigureActivity timerWidgetConfigureActivity);
}
