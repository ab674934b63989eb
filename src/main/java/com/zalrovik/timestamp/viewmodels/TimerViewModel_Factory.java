/*
 * Supplies TimerViewModel instances to Dagger from three repository providers, for user timers,
 * relapses and prefill timers. get pulls one object from each provider and hands them to
 * newInstance, which calls the constructor with them in that same order. create is the static
 * entry point for building the factory from the three providers.
 */
package com.zalrovik.timestamp.viewmodels;

import com.zalrovik.timestamp.data.db.repo.PrefillTimerRepository;
import com.zalrovik.timestamp.data.db.repo.RelapseRepository;
import com.zalrovik.timestamp.data.db.repo.UserTimerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimerViewModel_Factory implements Factory<TimerViewModel> {
  private final Provider<UserTimerRepository> repositoryProvider;

  private final Provider<RelapseRepository> relapseRepositoryProvider;

  /**
   * Typed as the prefill timer repository and passed to the constructor's defaultRepo parameter.
   */
  private final Provider<PrefillTimerRepository> defaultRepoProvider;

  public TimerViewModel_Factory(Provider<UserTimerRepository> repositoryProvider,
      Provider<RelapseRepository> relapseRepositoryProvider,
      Provider<PrefillTimerRepository> defaultRepoProvider) {
    this.repositoryProvider = repositoryProvider;
    this.relapseRepositoryProvider = relapseRepositoryProvider;
    this.defaultRepoProvider = defaultRepoProvider;
  }

  @Override
  public TimerViewModel get() {
    // Providers are read in constructor order, and each call to get asks every provider again
    // rather than reusing earlier results.
    return newInstance(repositoryProvider.get(), relapseRepositoryProvider.get(), defaultRepoProvider.get());
  }

  public static TimerViewModel_Factory create(
      Provider<UserTimerRepository> repositoryProvider,
      Provider<RelapseRepository> relapseRepositoryProvider,
      Provider<PrefillTimerRepository> defaultRepoProvider) {
    return new TimerViewModel_Factory(repositoryProvider, relapseRepositoryProvider, defaultRepoProvider);
  }

  /**
   * Builds the view model directly from ready repositories, with no providers involved.
   */
  public static TimerViewModel newInstance(UserTimerRepository repository,
      RelapseRepository relapseRepository, PrefillTimerRepository defaultRepo) {
    return new TimerViewModel(repository, relapseRepository, defaultRepo);
  }
}
