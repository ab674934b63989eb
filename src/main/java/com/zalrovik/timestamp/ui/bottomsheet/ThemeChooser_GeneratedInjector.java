/*
 * Declares the callback that fills the fields of a ThemeChooser.
 */
package com.zalrovik.timestamp.ui.bottomsheet;

public interface ThemeChooser_GeneratedInjector {
  void injectThemeChooser(ThemeChooser themeChooser);
}
