/*
 * Supplies APIRepository objects as a Dagger Factory: get resolves the ApiService provider and
 * builds a new repository on every call, while newInstance builds one from an ApiService the
 * caller already holds.
 */
package com.zalrovik.timestamp.data.api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class APIRepository_Factory implements Factory<APIRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public APIRepository_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public APIRepository get() {
    return newInstance(apiServiceProvider.get());
  }

  public static APIRepository_Factory create(Provider<ApiService> apiServiceProvider) {
    return new APIRepository_Factory(apiServiceProvider);
  }

  public static APIRepository newInstance(ApiService apiService) {
    return new APIRepository(apiService);
  }
}
