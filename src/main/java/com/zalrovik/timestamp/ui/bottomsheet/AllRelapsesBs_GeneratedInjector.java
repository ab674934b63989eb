/*
 * Declares the callback that fills the fields of an AllRelapsesBs.
 */
package com.zalrovik.timestamp.ui.bottomsheet;

public interface AllRelapsesBs_GeneratedInjector {
  void injectAllRelapsesBs(AllRelapsesBs allRelapsesBs);
}
