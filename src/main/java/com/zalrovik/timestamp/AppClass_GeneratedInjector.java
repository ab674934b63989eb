/*
 * Interface with a single method that takes an AppClass to inject; SingletonC in
 * AppClass_HiltComponents implements it.
 */
package com.zalrovik.timestamp;

public interface AppClass_GeneratedInjector {
  void injectAppClass(AppClass appClass);
}
