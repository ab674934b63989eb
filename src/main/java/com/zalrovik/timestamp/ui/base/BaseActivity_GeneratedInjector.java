/*
 * Declares the callback that fills the fields of a BaseActivity.
 */
package com.zalrovik.timestamp.ui.base;

public interface BaseActivity_GeneratedInjector {
  void injectBaseActivity(BaseActivity baseActivity);
}
