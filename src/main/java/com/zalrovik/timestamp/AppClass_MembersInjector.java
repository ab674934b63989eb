/*
 * Sets an AppClass instance's workerFactory field: injectMembers pulls a HiltWorkerFactory from
 * the provider on each call and passes it to the static setter.
 */
package com.zalrovik.timestamp;

import androidx.hilt.work.HiltWorkerFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppClass_MembersInjector implements MembersInjector<AppClass> {
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  public AppClass_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
  }

  public static MembersInjector<AppClass> create(
      Provider<HiltWorkerFactory> workerFactoryProvider) {
    return new AppClass_MembersInjector(workerFactoryProvider);
  }

  @Override
  public void injectMembers(AppClass instance) {
    injectWorkerFactory(instance, workerFactoryProvider.get());
  }

  public static void injectWorkerFactory(AppClass instance, HiltWorkerFactory workerFactory) {
    // Plain field write, so workerFactory must not be private in AppClass; whatever the provider
    // returned is stored unchanged.
    instance.workerFactory = workerFactory;
  }
}
