/*
 * Supplies AppViewModel instances to Dagger from an APIRepository provider. get asks the stored
 * provider for a repository and passes it to newInstance, while create builds the factory itself
 * from a provider.
 */
package com.zalrovik.timestamp.viewmodels;

import com.zalrovik.timestamp.data.api.APIRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppViewModel_Factory implements Factory<AppViewModel> {
  private final Provider<APIRepository> repositoryProvider;

  public AppViewModel_Factory(Provider<APIRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AppViewModel get() {
    // A fresh repository lookup happens on every call; whether calls share one repository depends
    // on that provider's scope.
    return newInstance(repositoryProvider.get());
  }

  public static AppViewModel_Factory create(Provider<APIRepository> repositoryProvider) {
    return new AppViewModel_Factory(repositoryProvider);
  }

  public static AppViewModel newInstance(APIRepository repository) {
    return new AppViewModel(repository);
  }
}
