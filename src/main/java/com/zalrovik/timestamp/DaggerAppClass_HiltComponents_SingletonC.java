/*
 * Builds the app's dependency graph: one singleton component and child components for retained
 * activity state, activities, fragments, views inside fragments, plain views, view models and
 * services. Each child is made by a builder that checks its one required seed object and then
 * passes in references to its ancestors. Every shared object comes from the singleton's providers
 * and is built lazily on the first get(). Activities and fragments get their fields from those
 * shared providers. View models are looked up by class name in a provider map. Workers are created
 * through a HiltWorkerFactory that the singleton builds from a map of worker names and injects
 * into AppClass.
 */
package com.zalrovik.timestamp;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;

import com.google.gson.Gson;
import com.zalrovik.timestamp.background.BackupWorker_AssistedFactory;
import com.zalrovik.timestamp.background.BackupWorker_AssistedFactory_Impl;
import com.zalrovik.timestamp.background.BackupWorker_Factory;
import com.zalrovik.timestamp.background.RefreshWidgetWorker_AssistedFactory;
import com.zalrovik.timestamp.background.RefreshWidgetWorker_AssistedFactory_Impl;
import com.zalrovik.timestamp.background.RefreshWidgetWorker_Factory;
import com.zalrovik.timestamp.background.RestoreWorker_AssistedFactory;
import com.zalrovik.timestamp.background.RestoreWorker_AssistedFactory_Impl;
import com.zalrovik.timestamp.background.RestoreWorker_Factory;
import com.zalrovik.timestamp.data.api.APIRepository;
import com.zalrovik.timestamp.data.api.APIRepository_Factory;
import com.zalrovik.timestamp.data.api.ApiService;
import com.zalrovik.timestamp.data.db.AppDatabase;
import com.zalrovik.timestamp.data.db.repo.PrefillTimerRepository;
import com.zalrovik.timestamp.data.db.repo.RelapseRepository;
import com.zalrovik.timestamp.data.db.repo.UserTimerRepository;
import com.zalrovik.timestamp.ui.accent.AccentCustomizeDialog;
import com.zalrovik.timestamp.ui.accent.AccentCustomizeDialog_MembersInjector;
import com.zalrovik.timestamp.ui.activities.ContactSupport;
import com.zalrovik.timestamp.ui.activities.HomeActivity;
import com.zalrovik.timestamp.ui.activities.HomeActivity_MembersInjector;
import com.zalrovik.timestamp.ui.activities.SettingsActivity;
import com.zalrovik.timestamp.ui.activities.SettingsActivity_SettingsFragment_MembersInjector;
import com.zalrovik.timestamp.ui.activities.backup.GoogleDriveBackup;
import com.zalrovik.timestamp.ui.activities.backup.GoogleDriveBackup_MembersInjector;
import com.zalrovik.timestamp.ui.activities.backup.RestoreBackupActivity;
import com.zalrovik.timestamp.ui.activities.backup.RestoreBackupActivity_MembersInjector;
import com.zalrovik.timestamp.ui.base.BaseActivity;
import com.zalrovik.timestamp.ui.base.BaseActivity_MembersInjector;
import com.zalrovik.timestamp.ui.bottomsheet.AllRelapsesBs;
import com.zalrovik.timestamp.ui.bottomsheet.AllRelapsesBs_MembersInjector;
import com.zalrovik.timestamp.ui.bottomsheet.FirstRelapseBs;
import com.zalrovik.timestamp.ui.bottomsheet.StatisticsBs;
import com.zalrovik.timestamp.ui.bottomsheet.StatisticsBs_MembersInjector;
import com.zalrovik.timestamp.ui.bottomsheet.ThemeChooser;
import com.zalrovik.timestamp.ui.bottomsheet.ThemeChooser_MembersInjector;
import com.zalrovik.timestamp.ui.fragments.TimerCostFragment;
import com.zalrovik.timestamp.ui.fragments.TimerCostFragment_MembersInjector;
import com.zalrovik.timestamp.ui.fragments.TimerLastTimeFragment;
import com.zalrovik.timestamp.ui.fragments.TimerTypeFragment;
import com.zalrovik.timestamp.ui.widget.TimerProgressWidget;
import com.zalrovik.timestamp.ui.widget.TimerProgressWidget_MembersInjector;
import com.zalrovik.timestamp.ui.widget.TimerWidgetConfigureActivity;
import com.zalrovik.timestamp.ui.widget.TimerWidgetConfigureActivity_MembersInjector;
import com.zalrovik.timestamp.utils.AppSettings;
import com.zalrovik.timestamp.utils.BackupHelper;
import com.zalrovik.timestamp.utils.FileUtil;
import com.zalrovik.timestamp.utils.GoogleDriveHelper;
import com.zalrovik.timestamp.utils.NotificationUtil;
import com.zalrovik.timestamp.utils.di.AppModule;
import com.zalrovik.timestamp.utils.di.NetworkModule;
import com.zalrovik.timestamp.viewmodels.AppViewModel;
import com.zalrovik.timestamp.viewmodels.AppViewModel_Factory;
import com.zalrovik.timestamp.viewmodels.AppViewModel_HiltModules;
import com.zalrovik.timestamp.viewmodels.TimerViewModel;
import com.zalrovik.timestamp.viewmodels.TimerViewModel_Factory;
import com.zalrovik.timestamp.viewmodels.TimerViewModel_HiltModules_KeyModule_ProvideFactory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The whole component tree of AppClass_HiltComponents. Each *CImpl extends its component and
 * keeps its parents, so a child reads the parents' providers directly. @Singleton bindings are
 * held once in SingletonCImpl behind DoubleCheck; unscoped ones are made anew on each request.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAppClass_HiltComponents_SingletonC {
  // Instances are never made; builder() is the only way in.
  private DaggerAppClass_HiltComponents_SingletonC() {
  }

  // The caller must supply an ApplicationContextModule before build(); there is no other seed for
  // the graph.
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Source of the application Context that every context-taking case in SwitchingProvider reads.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // Null is rejected here, when it is set, so a bad argument fails at the call that passed it
      // rather than later inside build().
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public AppClass_HiltComponents.SingletonC build() {
      // Throws if applicationContextModule() was never called, so a graph cannot exist without a
      // Context source.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Each build() makes a separate SingletonCImpl with its own DoubleCheck caches, so building
      // twice would give two sets of "singletons", for example two AppDatabase instances.
      return new SingletonCImpl(applicationContextModule);
    }
  }

  // Needs no seed object; every build() gives a fresh retained component with its own lifecycle
  // holder.
  private static final class ActivityRetainedCBuilder implements AppClass_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public AppClass_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  // Builder for per-activity components; the activity must be set before build().
  private static final class ActivityCBuilder implements AppClass_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // A null activity fails here, at the setter.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public AppClass_HiltComponents.ActivityC build() {
      // Throws if activity() was never called.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Fragment components keep the singleton, retained and activity components, so fragment
  // injection can reach any of their providers.
  private static final class FragmentCBuilder implements AppClass_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public AppClass_HiltComponents.FragmentC build() {
      // Throws if fragment() was never called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Builder for views hosted in a fragment; a view must be given before build().
  private static final class ViewWithFragmentCBuilder implements AppClass_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public AppClass_HiltComponents.ViewWithFragmentC build() {
      // Throws if view() was never called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Builder for views attached straight to an activity, so it has no fragment component to pass
  // on.
  private static final class ViewCBuilder implements AppClass_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public AppClass_HiltComponents.ViewC build() {
      // Throws if view() was never called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Builder for one view model's component; both the SavedStateHandle and the ViewModelLifecycle
  // are required.
  private static final class ViewModelCBuilder implements AppClass_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public AppClass_HiltComponents.ViewModelC build() {
      // SavedStateHandle is checked first, so if both are missing the error names
      // SavedStateHandle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Each build() gives a new ViewModelCImpl, so each view model gets its own component and its
      // own provider objects.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Service components hang straight off the singleton and skip the activity levels.
  private static final class ServiceCBuilder implements AppClass_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public AppClass_HiltComponents.ServiceC build() {
      // Throws if service() was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Keeps references to every ancestor and declares no bindings of its own, so it has no inject
  // methods.
  private static final class ViewWithFragmentCImpl extends AppClass_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  // Injects fragments and bottom sheets; each inject method delegates to a private helper that
  // sets the fields from singleton providers.
  private static final class FragmentCImpl extends AppClass_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public void injectAccentCustomizeDialog(AccentCustomizeDialog accentCustomizeDialog) {
      injectAccentCustomizeDialog2(accentCustomizeDialog);
    }

    @Override
    public void injectSettingsActivity_SettingsFragment(
        SettingsActivity.SettingsFragment settingsFragment) {
      injectSettingsFragment(settingsFragment);
    }

    @Override
    public void injectAllRelapsesBs(AllRelapsesBs allRelapsesBs) {
      injectAllRelapsesBs2(allRelapsesBs);
    }

    /**
     * Nothing is injected into FirstRelapseBs here, so this call has no effect.
     */
    @Override
    public void injectFirstRelapseBs(FirstRelapseBs firstRelapseBs) {
    }

    @Override
    public void injectStatisticsBs(StatisticsBs statisticsBs) {
      injectStatisticsBs2(statisticsBs);
    }

    @Override
    public void injectThemeChooser(ThemeChooser themeChooser) {
      injectThemeChooser2(themeChooser);
    }

    @Override
    public void injectTimerCostFragment(TimerCostFragment timerCostFragment) {
      injectTimerCostFragment2(timerCostFragment);
    }

    /**
     * No fields are set for TimerLastTimeFragment here.
     */
    @Override
    public void injectTimerLastTimeFragment(TimerLastTimeFragment timerLastTimeFragment) {
    }

    /**
     * No fields are set for TimerTypeFragment here.
     */
    @Override
    public void injectTimerTypeFragment(TimerTypeFragment timerTypeFragment) {
    }

    /**
     * Fragments reuse the activity's view-model factory, so a fragment and its activity use the
     * same set of Hilt view-model keys.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Each call gives a new builder, so every view in a fragment gets its own component.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * The AppSettings passed in is the one cached singleton, the same object activities, workers
     * and the widget receive.
     */
    private AccentCustomizeDialog injectAccentCustomizeDialog2(AccentCustomizeDialog instance) {
      AccentCustomizeDialog_MembersInjector.injectSettings(instance, singletonCImpl.provideAppSettingsProvider.get());
      return instance;
    }

    /**
     * SettingsFragment is a nested class of SettingsActivity, and its injector is named after
     * both.
     */
    private SettingsActivity.SettingsFragment injectSettingsFragment(
        SettingsActivity.SettingsFragment instance) {
      SettingsActivity_SettingsFragment_MembersInjector.injectAppSettings(instance, singletonCImpl.provideAppSettingsProvider.get());
      return instance;
    }

    private AllRelapsesBs injectAllRelapsesBs2(AllRelapsesBs instance) {
      AllRelapsesBs_MembersInjector.injectAppSettings(instance, singletonCImpl.provideAppSettingsProvider.get());
      return instance;
    }

    private StatisticsBs injectStatisticsBs2(StatisticsBs instance) {
      StatisticsBs_MembersInjector.injectAppSettings(instance, singletonCImpl.provideAppSettingsProvider.get());
      return instance;
    }

    private ThemeChooser injectThemeChooser2(ThemeChooser instance) {
      ThemeChooser_MembersInjector.injectAppSettings(instance, singletonCImpl.provideAppSettingsProvider.get());
      return instance;
    }

    /**
     * All six non-empty fragment helpers read only provideAppSettingsProvider, so the first one to
     * run builds AppSettings and the rest reuse it.
     */
    private TimerCostFragment injectTimerCostFragment2(TimerCostFragment instance) {
      TimerCostFragment_MembersInjector.injectAppSettings(instance, singletonCImpl.provideAppSettingsProvider.get());
      return instance;
    }
  }

  private static final class ViewCImpl extends AppClass_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  // Injects activities. Each helper sets the BaseActivity field first and then the fields of the
  // subclass.
  private static final class ActivityCImpl extends AppClass_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public void injectContactSupport(ContactSupport contactSupport) {
      injectContactSupport2(contactSupport);
    }

    @Override
    public void injectHomeActivity(HomeActivity homeActivity) {
      injectHomeActivity2(homeActivity);
    }

    @Override
    public void injectSettingsActivity(SettingsActivity settingsActivity) {
      injectSettingsActivity2(settingsActivity);
    }

    @Override
    public void injectGoogleDriveBackup(GoogleDriveBackup googleDriveBackup) {
      injectGoogleDriveBackup2(googleDriveBackup);
    }

    @Override
    public void injectRestoreBackupActivity(RestoreBackupActivity restoreBackupActivity) {
      injectRestoreBackupActivity2(restoreBackupActivity);
    }

    @Override
    public void injectBaseActivity(BaseActivity baseActivity) {
      injectBaseActivity2(baseActivity);
    }

    @Override
    public void injectTimerWidgetConfigureActivity(
        TimerWidgetConfigureActivity timerWidgetConfigureActivity) {
      injectTimerWidgetConfigureActivity2(timerWidgetConfigureActivity);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Puts the view-model key set together with a fresh ViewModelCBuilder, so any view model
      // made through this factory gets a new ViewModelCImpl built on this activity's retained
      // component.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * The keys of the view models the ViewModelC map holds; Hilt's factory creates only these and
     * hands any other view model to the default factory.
     */
    @Override
    public Set<String> getViewModelKeys() {
      // The size hint of 2 matches the two add calls, AppViewModel's key followed by
      // TimerViewModel's key.
      return SetBuilder.<String>newSetBuilder(2).add(AppViewModel_HiltModules.KeyModule.provide()).add(TimerViewModel_HiltModules_KeyModule_ProvideFactory.provide()).build();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Gives a new builder on each call, tied to the same retained component.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Fragments built here share this activity component as their parent.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * ContactSupport takes only the BaseActivity field, AppSettings.
     */
    private ContactSupport injectContactSupport2(ContactSupport instance) {
      BaseActivity_MembersInjector.injectAppSettings(instance, singletonCImpl.provideAppSettingsProvider.get());
      return instance;
    }

    /**
     * HomeActivity's first BackupHelper request can build the database, both repositories,
     * AppSettings and FileUtil if nothing has built them yet, because case 9 of SwitchingProvider
     * needs them.
     */
    private HomeActivity injectHomeActivity2(HomeActivity instance) {
      BaseActivity_MembersInjector.injectAppSettings(instance, singletonCImpl.provideAppSettingsProvider.get());
      HomeActivity_MembersInjector.injectBackupHelper(instance, singletonCImpl.provideBackupHelperProvider.get());
      return instance;
    }

    private SettingsActivity injectSettingsActivity2(SettingsActivity instance) {
      BaseActivity_MembersInjector.injectAppSettings(instance, singletonCImpl.provideAppSettingsProvider.get());
      return instance;
    }

    /**
     * GoogleDriveHelper and BackupHelper share one FileUtil instance, since both cases read the
     * same cached provideFileUtilProvider.
     */
    private GoogleDriveBackup injectGoogleDriveBackup2(GoogleDriveBackup instance) {
      BaseActivity_MembersInjector.injectAppSettings(instance, singletonCImpl.provideAppSettingsProvider.get());
      GoogleDriveBackup_MembersInjector.injectGoogleDriveHelper(instance, singletonCImpl.provideGoogleDriveHelperProvider.get());
      GoogleDriveBackup_MembersInjector.injectBackupHelper(instance, singletonCImpl.provideBackupHelperProvider.get());
      return instance;
    }

    /**
     * Sets the same three fields as GoogleDriveBackup, in the same order.
     */
    private RestoreBackupActivity injectRestoreBackupActivity2(RestoreBackupActivity instance) {
      BaseActivity_MembersInjector.injectAppSettings(instance, singletonCImpl.provideAppSettingsProvider.get());
      RestoreBackupActivity_MembersInjector.injectGoogleDriveHelper(instance, singletonCImpl.provideGoogleDriveHelperProvider.get());
      RestoreBackupActivity_MembersInjector.injectBackupHelper(instance, singletonCImpl.provideBackupHelperProvider.get());
      return instance;
    }

    /**
     * A BaseActivity injected on its own gets only AppSettings.
     */
    private BaseActivity injectBaseActivity2(BaseActivity instance) {
      BaseActivity_MembersInjector.injectAppSettings(instance, singletonCImpl.provideAppSettingsProvider.get());
      return instance;
    }

    /**
     * The widget configuration screen gets the same UserTimerRepository the widget itself gets at
     * the singleton level.
     */
    private TimerWidgetConfigureActivity injectTimerWidgetConfigureActivity2(
        TimerWidgetConfigureActivity instance) {
      BaseActivity_MembersInjector.injectAppSettings(instance, singletonCImpl.provideAppSettingsProvider.get());
      TimerWidgetConfigureActivity_MembersInjector.injectUserTimerRepository(instance, singletonCImpl.provideUserTimerRepositoryProvider.get());
      return instance;
    }
  }

  // One instance per view model. Its providers are not wrapped in DoubleCheck, so each get() makes
  // a new view model object.
  private static final class ViewModelCImpl extends AppClass_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Assigned in initialize(); it stays null until the constructor has run.
     */
    private Provider<AppViewModel> appViewModelProvider;

    private Provider<TimerViewModel> timerViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // Neither the SavedStateHandle nor the lifecycle is passed to any factory in initialize(),
      // so neither view model receives them from here.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // The factory holds the singleton's APIRepository provider, so every AppViewModel shares one
      // APIRepository.
      this.appViewModelProvider = AppViewModel_Factory.create(singletonCImpl.aPIRepositoryProvider);
      // The provider order, user timers, relapses and then prefill timers, is the order
      // TimerViewModel_Factory.create takes them. Swapping two of the same shape would fail to
      // compile only if their types differ.
      this.timerViewModelProvider = TimerViewModel_Factory.create(singletonCImpl.provideUserTimerRepositoryProvider, singletonCImpl.provideRelapseRepositoryProvider, singletonCImpl.prefillTimerRepositoryProvider);
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Each string key is the fully qualified class name, and it maps to that class's unscoped
      // provider. The raw Provider casts widen each typed provider to Provider<ViewModel>.
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(2).put("com.zalrovik.timestamp.viewmodels.AppViewModel", ((Provider) appViewModelProvider)).put("com.zalrovik.timestamp.viewmodels.TimerViewModel", ((Provider) timerViewModelProvider)).build();
    }
  }

  // Lives as long as the retained activity scope and parents every activity component made from
  // it.
  private static final class ActivityRetainedCImpl extends AppClass_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();

    }

    private void initialize() {
      // DoubleCheck caches the lifecycle, so every getActivityRetainedLifecycle() call on this
      // component returns the same object.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.create());
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Every activity component built here shares this retained component and its lifecycle.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }
  }

  // Holds only the singleton reference; it declares no inject methods for services.
  private static final class ServiceCImpl extends AppClass_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }
  }

  // Holds every app-wide provider. DoubleCheck wraps the twelve SwitchingProviders and
  // APIRepository, so each of those objects is built at most once per graph.
  private static final class SingletonCImpl extends AppClass_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    private Provider<NotificationUtil> provideNotificationUtilProvider;

    private Provider<AppSettings> provideAppSettingsProvider;

    private Provider<AppDatabase> provideDatabaseProvider;

    private Provider<UserTimerRepository> provideUserTimerRepositoryProvider;

    private Provider<PrefillTimerRepository> prefillTimerRepositoryProvider;

    private Provider<RelapseRepository> provideRelapseRepositoryProvider;

    private Provider<Gson> provideGsonProvider;

    private Provider<FileUtil> provideFileUtilProvider;

    private Provider<GoogleDriveHelper> provideGoogleDriveHelperProvider;

    private Provider<BackupHelper> provideBackupHelperProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<ApiService> provideApiServiceProvider;

    private Provider<APIRepository> aPIRepositoryProvider;

    private Provider<BackupWorker_AssistedFactory> backupWorker_AssistedFactoryProvider;

    private Provider<RefreshWidgetWorker_AssistedFactory> refreshWidgetWorker_AssistedFactoryProvider;

    private Provider<RestoreWorker_AssistedFactory> restoreWorker_AssistedFactoryProvider;

    /**
     * The module is stored before initialize() runs, because SwitchingProvider reads
     * singletonCImpl.applicationContextModule when a context-backed binding is first requested.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    /**
     * The module bindings go first: the factories made after them keep the provider objects they
     * are given.
     */
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // Wrapping in DoubleCheck makes the first get() run the module method and later gets return
      // the cached result. Nothing is built here; these lines only create the provider objects.
      this.provideNotificationUtilProvider = DoubleCheck.provider(new SwitchingProvider<NotificationUtil>(singletonCImpl, 0));
      this.provideAppSettingsProvider = DoubleCheck.provider(new SwitchingProvider<AppSettings>(singletonCImpl, 1));
      this.provideDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonCImpl, 2));
      this.provideUserTimerRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserTimerRepository>(singletonCImpl, 3));
      this.prefillTimerRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PrefillTimerRepository>(singletonCImpl, 4));
      this.provideRelapseRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<RelapseRepository>(singletonCImpl, 5));
      this.provideGsonProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(singletonCImpl, 6));
      this.provideFileUtilProvider = DoubleCheck.provider(new SwitchingProvider<FileUtil>(singletonCImpl, 7));
      this.provideGoogleDriveHelperProvider = DoubleCheck.provider(new SwitchingProvider<GoogleDriveHelper>(singletonCImpl, 8));
      this.provideBackupHelperProvider = DoubleCheck.provider(new SwitchingProvider<BackupHelper>(singletonCImpl, 9));
      this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 10));
      this.provideApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<ApiService>(singletonCImpl, 11));
      // Trace of the first APIRepository request: the factory calls
      // provideApiServiceProvider.get(), which is case 11. That calls
      // provideRetrofitProvider.get(), which is case 10, then builds ApiService from the cached
      // Retrofit. The result is cached by the outer DoubleCheck.
      this.aPIRepositoryProvider = DoubleCheck.provider(APIRepository_Factory.create(provideApiServiceProvider));
      // The worker factories are not cached: each worker creation calls the wrapped providers
      // again. The singleton bindings among them still return the same instances.
      this.backupWorker_AssistedFactoryProvider = BackupWorker_AssistedFactory_Impl.create(BackupWorker_Factory.create(provideNotificationUtilProvider, provideGoogleDriveHelperProvider, provideBackupHelperProvider));
      // RefreshWidgetWorker needs only AppSettings and the user-timer repository, so building it
      // never touches the Drive or backup helpers.
      this.refreshWidgetWorker_AssistedFactoryProvider = RefreshWidgetWorker_AssistedFactory_Impl.create(RefreshWidgetWorker_Factory.create(provideAppSettingsProvider, provideUserTimerRepositoryProvider));
      // RestoreWorker takes eight providers, including Gson and FileUtil. Its first run can build
      // most of the singleton bindings that nothing has requested yet.
      this.restoreWorker_AssistedFactoryProvider = RestoreWorker_AssistedFactory_Impl.create(RestoreWorker_Factory.create(provideNotificationUtilProvider, provideGoogleDriveHelperProvider, provideBackupHelperProvider, provideGsonProvider, provideFileUtilProvider, provideAppSettingsProvider, provideUserTimerRepositoryProvider, provideRelapseRepositoryProvider));
    }

    /**
     * The worker-factory map, keyed by each worker's class name as WorkManager passes it.
     */
    private Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf(
        ) {
      // The size hint 3 matches the three put calls. The raw Provider casts widen each typed
      // assisted-factory provider to the map's value type.
      return MapBuilder.<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>>newMapBuilder(3).put("com.zalrovik.timestamp.background.BackupWorker", ((Provider) backupWorker_AssistedFactoryProvider)).put("com.zalrovik.timestamp.background.RefreshWidgetWorker", ((Provider) refreshWidgetWorker_AssistedFactoryProvider)).put("com.zalrovik.timestamp.background.RestoreWorker", ((Provider) restoreWorker_AssistedFactoryProvider)).build();
    }

    private HiltWorkerFactory hiltWorkerFactory() {
      // A new HiltWorkerFactory on each call, though its map holds the same shared provider
      // objects every time.
      return new HiltWorkerFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
    }

    @Override
    public void injectAppClass(AppClass appClass) {
      // Must be called on the application before WorkManager reads workManagerConfiguration.
      // AppClass's workerFactory is lateinit, and reading it before injection throws.
      injectAppClass2(appClass);
    }

    @Override
    public void injectTimerProgressWidget(TimerProgressWidget timerProgressWidget) {
      // The widget is injected from the singleton component directly, with no activity or fragment
      // component in between.
      injectTimerProgressWidget2(timerProgressWidget);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // An empty set binds no value for this flag.
      return Collections.<Boolean>emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call gives a new builder, and each retained component it builds has its own
      // lifecycle.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Services hang straight off this component.
      return new ServiceCBuilder(singletonCImpl);
    }

    private AppClass injectAppClass2(AppClass instance) {
      // Creates the worker factory here rather than fetching a cached one, and hands it to
      // AppClass exactly once per injection.
      AppClass_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
      return instance;
    }

    private TimerProgressWidget injectTimerProgressWidget2(TimerProgressWidget instance) {
      // AppSettings is set before the repository. Getting the repository may build the database on
      // the first call.
      TimerProgressWidget_MembersInjector.injectAppSettings(instance, provideAppSettingsProvider.get());
      TimerProgressWidget_MembersInjector.injectUserTimerRepository(instance, provideUserTimerRepositoryProvider.get());
      return instance;
    }

    /**
     * Calls AppModule and NetworkModule by id. The DAOs are unscoped, so each request asks the
     * singleton database again.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @Override
      public T get() {
        // Each id must match the index given to this binding in initialize(). Any other id throws
        // AssertionError, so a mismatch shows up on the first get() rather than returning a wrong
        // type.
        switch (id) {
          case 0: // com.zalrovik.timestamp.utils.NotificationUtil
          // The Context comes from the stored module on each call. The outer DoubleCheck ensures
          // this runs only once per graph.
          return (T) AppModule.INSTANCE.provideNotificationUtil(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 1: // com.zalrovik.timestamp.utils.AppSettings
          return (T) AppModule.INSTANCE.provideAppSettings(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 2: // com.zalrovik.timestamp.data.db.AppDatabase
          // Only this case opens the database. Cases 3 to 5 reach it through the cached provider,
          // so all three repositories share one AppDatabase.
          return (T) AppModule.INSTANCE.provideDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 3: // com.zalrovik.timestamp.data.db.repo.UserTimerRepository
          // Trace of the first get(): provideDatabaseProvider.get() builds the database through
          // case 2 and caches it. The DAO is then taken from it and wrapped in a repository, which
          // DoubleCheck caches. A later call returns that repository without reaching this line.
          return (T) AppModule.INSTANCE.provideUserTimerRepository(AppModule.INSTANCE.provideUserTimerDao(singletonCImpl.provideDatabaseProvider.get()));

          case 4: // com.zalrovik.timestamp.data.db.repo.PrefillTimerRepository
          // Same path as case 3, but with the prefill-timer DAO. The module method for this one is
          // prefillTimerRepository, not provide...
          return (T) AppModule.INSTANCE.prefillTimerRepository(AppModule.INSTANCE.providePrefillTimerDao(singletonCImpl.provideDatabaseProvider.get()));

          case 5: // com.zalrovik.timestamp.data.db.repo.RelapseRepository
          return (T) AppModule.INSTANCE.provideRelapseRepository(AppModule.INSTANCE.provideRelapseDao(singletonCImpl.provideDatabaseProvider.get()));

          case 6: // com.google.gson.Gson
          // Gson takes no Context or other binding, so building it never triggers other providers.
          return (T) AppModule.INSTANCE.provideGson();

          case 7: // com.zalrovik.timestamp.utils.FileUtil
          return (T) AppModule.INSTANCE.provideFileUtil(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 8: // com.zalrovik.timestamp.utils.GoogleDriveHelper
          // Asking for GoogleDriveHelper first also builds FileUtil through case 7. A later
          // BackupHelper then reuses that FileUtil.
          return (T) AppModule.INSTANCE.provideGoogleDriveHelper(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideFileUtilProvider.get());

          case 9: // com.zalrovik.timestamp.utils.BackupHelper
          // The argument order is Context, AppSettings, user-timer repository, relapse repository,
          // FileUtil. Each get() here may build its dependency on first use, so the first
          // BackupHelper request can open the database.
          return (T) AppModule.INSTANCE.provideBackupHelper(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideAppSettingsProvider.get(), singletonCImpl.provideUserTimerRepositoryProvider.get(), singletonCImpl.provideRelapseRepositoryProvider.get(), singletonCImpl.provideFileUtilProvider.get());

          case 10: // retrofit2.Retrofit
          // Retrofit takes no arguments from the graph, and its settings come wholly from
          // NetworkModule.
          return (T) NetworkModule.INSTANCE.provideRetrofit();

          case 11: // com.zalrovik.timestamp.data.api.ApiService
          // Built from the cached Retrofit, so asking for ApiService never builds a second
          // Retrofit.
          return (T) NetworkModule.INSTANCE.provideApiService(singletonCImpl.provideRetrofitProvider.get());

          // Reached only if a SwitchingProvider is made with an id outside 0 to 11.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
