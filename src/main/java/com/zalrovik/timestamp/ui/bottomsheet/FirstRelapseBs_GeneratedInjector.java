/*
 * Declares the callback that fills the fields of a FirstRelapseBs.
 */
package com.zalrovik.timestamp.ui.bottomsheet;

public interface FirstRelapseBs_GeneratedInjector {
  void injectFirstRelapseBs(FirstRelapseBs firstRelapseBs);
}
