/*
 * Declares the callback that fills the fields of a StatisticsBs.
 */
package com.zalrovik.timestamp.ui.bottomsheet;

public interface StatisticsBs_GeneratedInjector {
  void injectStatisticsBs(StatisticsBs statisticsBs);
}
