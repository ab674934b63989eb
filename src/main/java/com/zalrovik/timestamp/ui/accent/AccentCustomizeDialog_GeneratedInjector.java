/*
 * Declares the one method a component offers to inject an AccentCustomizeDialog.
 */
package com.zalrovik.timestamp.ui.accent;

public interface AccentCustomizeDialog_GeneratedInjector {
  void injectAccentCustomizeDialog(AccentCustomizeDialog accentCustomizeDialog);
}
