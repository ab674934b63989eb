/*
 * Builds RefreshWidgetWorker instances by combining the Context and WorkerParameters given at
 * creation time with app settings and a timer repository taken from providers. The get method
 * reads both providers on each call and passes everything to newInstance, the only place here that
 * calls the worker constructor.
 */
package com.zalrovik.timestamp.background;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.zalrovik.timestamp.data.db.repo.UserTimerRepository;
import com.zalrovik.timestamp.utils.AppSettings;

import javax.inject.Provider;

public final class RefreshWidgetWorker_Factory {
    private final Provider<AppSettings> appSettingsProvider;
    private final Provider<UserTimerRepository> userTimerRepositoryProvider;

    public RefreshWidgetWorker_Factory(Provider<AppSettings> appSettingsProvider, Provider<UserTimerRepository> userTimerRepositoryProvider) {
        this.appSettingsProvider = appSettingsProvider;
        this.userTimerRepositoryProvider = userTimerRepositoryProvider;
    }

    public RefreshWidgetWorker get(
            Context context,
            WorkerParameters workerParams) {
        // Both providers are queried once per worker, so how long those objects live is set by
        // their bindings, not by this factory.
        return newInstance(context, workerParams, appSettingsProvider.get(), userTimerRepositoryProvider.get());
    }

    public static RefreshWidgetWorker_Factory create(Provider<AppSettings> appSettingsProvider, Provider<UserTimerRepository> userTimerRepositoryProvider) {
        return new RefreshWidgetWorker_Factory(appSettingsProvider, userTimerRepositoryProvider);
    }

    /**
     * Parameter order mirrors the RefreshWidgetWorker constructor and must change with it.
     */
    public static RefreshWidgetWorker newInstance(Context appContext,
                                                  WorkerParameters params,
                                                  AppSettings appSettings,
                                                  UserTimerRepository userTimerRepository) {
        return new RefreshWidgetWorker(appContext, params, appSettings, userTimerRepository);
    }
}
