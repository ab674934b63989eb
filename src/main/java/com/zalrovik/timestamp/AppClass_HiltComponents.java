/*
 * Declares the Dagger component tree for the app as nested abstract classes, with a singleton root
 * and subcomponents for activity-retained, activity, fragment, view, view-with-fragment, ViewModel
 * and service lifetimes. A parent reaches each child only through a builder module listed in the
 * parent's modules. That module registers the child as a subcomponent and binds Hilt's generic
 * builder type to the child's Builder, so Hilt's component managers can create children at runtime
 * through the entry-point interfaces each parent implements. The resulting chains are SingletonC
 * to ActivityRetainedC to ActivityC to FragmentC to ViewWithFragmentC, with ViewC under ActivityC,
 * ViewModelC under ActivityRetainedC and ServiceC under SingletonC. Each component also implements
 * the injector interfaces of the Android classes it injects.
 */
package com.zalrovik.timestamp;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.zalrovik.timestamp.background.BackupWorker_HiltModule;
import com.zalrovik.timestamp.background.RefreshWidgetWorker_HiltModule;
import com.zalrovik.timestamp.background.RestoreWorker_HiltModule;
import com.zalrovik.timestamp.ui.accent.AccentCustomizeDialog_GeneratedInjector;
import com.zalrovik.timestamp.ui.activities.ContactSupport_GeneratedInjector;
import com.zalrovik.timestamp.ui.activities.HomeActivity_GeneratedInjector;
import com.zalrovik.timestamp.ui.activities.SettingsActivity_GeneratedInjector;
import com.zalrovik.timestamp.ui.activities.SettingsActivity_SettingsFragment_GeneratedInjector;
import com.zalrovik.timestamp.ui.activities.backup.GoogleDriveBackup_GeneratedInjector;
import com.zalrovik.timestamp.ui.activities.backup.RestoreBackupActivity_GeneratedInjector;
import com.zalrovik.timestamp.ui.base.BaseActivity_GeneratedInjector;
import com.zalrovik.timestamp.ui.bottomsheet.AllRelapsesBs_GeneratedInjector;
import com.zalrovik.timestamp.ui.bottomsheet.FirstRelapseBs_GeneratedInjector;
import com.zalrovik.timestamp.ui.bottomsheet.StatisticsBs_GeneratedInjector;
import com.zalrovik.timestamp.ui.bottomsheet.ThemeChooser_GeneratedInjector;
import com.zalrovik.timestamp.ui.fragments.TimerCostFragment_GeneratedInjector;
import com.zalrovik.timestamp.ui.fragments.TimerLastTimeFragment_GeneratedInjector;
import com.zalrovik.timestamp.ui.fragments.TimerTypeFragment_GeneratedInjector;
import com.zalrovik.timestamp.ui.widget.TimerProgressWidget_GeneratedInjector;
import com.zalrovik.timestamp.ui.widget.TimerWidgetConfigureActivity_GeneratedInjector;
import com.zalrovik.timestamp.utils.di.AppModule;
import com.zalrovik.timestamp.utils.di.NetworkModule;
import com.zalrovik.timestamp.viewmodels.AppViewModel_HiltModules;
import com.zalrovik.timestamp.viewmodels.TimerViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Pure holder for the nested types. Where a class's injector interface is listed decides which
 * bindings it can receive, because a child component sees its ancestors' bindings but never its
 * children's. AppClass and TimerProgressWidget are injected by SingletonC, so they get only
 * application-wide bindings such as those from AppModule and NetworkModule. The activities are
 * injected by ActivityC, and the dialogs, bottom sheets and fragments by FragmentC. A fragment
 * injected by FragmentC can therefore draw on bindings from ActivityC, ActivityRetainedC and
 * SingletonC.
 */
public final class AppClass_HiltComponents {
  /**
   * Private so the holder is never instantiated; only its nested types are used.
   */
  private AppClass_HiltComponents() {
  }

  /**
   * A component whose lifetime is the life of the application.
   */
  @Singleton
  @Component(
      modules = {
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          AppModule.class,
          BackupWorker_HiltModule.class,
          NetworkModule.class,
          RefreshWidgetWorker_HiltModule.class,
          RestoreWorker_HiltModule.class
      }
  )
  public abstract static class SingletonC implements AppClass_GeneratedInjector,
      TimerProgressWidget_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * A component whose lifetime is the life of the service.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    /**
     * A builder of {@link ServiceC}.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the activity retained.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          AppViewModel_HiltModules.KeyModule.class,
          TimerViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    /**
     * A builder of {@link ActivityRetainedC}.
     */
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the activity.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          HiltWrapper_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements ContactSupport_GeneratedInjector,
      HomeActivity_GeneratedInjector,
      SettingsActivity_GeneratedInjector,
      GoogleDriveBackup_GeneratedInjector,
      RestoreBackupActivity_GeneratedInjector,
      BaseActivity_GeneratedInjector,
      TimerWidgetConfigureActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * A builder of {@link ActivityC}.
     */
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the fragment.
   */
  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class
      }
  )
  public abstract static class FragmentC implements AccentCustomizeDialog_GeneratedInjector,
      SettingsActivity_SettingsFragment_GeneratedInjector,
      AllRelapsesBs_GeneratedInjector,
      FirstRelapseBs_GeneratedInjector,
      StatisticsBs_GeneratedInjector,
      ThemeChooser_GeneratedInjector,
      TimerCostFragment_GeneratedInjector,
      TimerLastTimeFragment_GeneratedInjector,
      TimerTypeFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * A builder of {@link FragmentC}.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the fragment's view.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * A builder of {@link ViewWithFragmentC}.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the view.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * A builder of {@link ViewC}.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * A component whose lifetime is the life of the {@link ViewModel}.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          AppViewModel_HiltModules.BindsModule.class,
          TimerViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    /**
     * A builder of {@link ViewModelC}.
     */
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Installed only in ActivityC, so FragmentC exists only as a child of an activity component and
   * sees activity-level bindings. If this module were dropped from ActivityC's list, FragmentC
   * would have no parent and no way to be built.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Lets code holding ActivityC through its
     * FragmentComponentManager.FragmentComponentBuilderEntryPoint ask for the generic
     * FragmentComponentBuilder and get one that produces FragmentC.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed only in ActivityRetainedC, which makes ActivityC a child of the activity-retained
   * component. ActivityC can therefore inject retained-scope bindings alongside its own.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Backs the builder returned through
     * ActivityComponentManager.ActivityComponentBuilderEntryPoint, which ActivityRetainedC
     * implements, so activity components are always created from a retained parent.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed only in ActivityC, so ViewC is a child of the activity component and its views can
   * receive activity-level bindings but not fragment-level ones.
   */
  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Maps the generic ViewComponentBuilder to ViewC.Builder for callers that obtain it via
     * ViewComponentManager.ViewComponentBuilderEntryPoint on ActivityC.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed only in ActivityRetainedC, not in ActivityC. ViewModelC can use retained-scope and
   * singleton bindings but cannot see anything bound in ActivityC or FragmentC.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Supplies the ViewModelComponentBuilder that the ViewModel factory path uses to build
     * ViewModelC. That path runs through the HiltViewModelFactory entry points implemented by
     * ActivityC and ViewModelC.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed only in FragmentC, so a view tied to a fragment gets a component whose parent is
   * that fragment's component, and fragment-level bindings are visible to it.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Resolves the ViewWithFragmentComponentBuilder requested through
     * ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, which FragmentC implements.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed only in SingletonC, making ActivityRetainedC the root of the whole activity branch.
   * Everything under it inherits application-wide bindings such as AppModule's.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Feeds the builder fetched via the ActivityRetainedComponentBuilderEntryPoint that SingletonC
     * implements. Each ActivityRetainedC instance is created from the single SingletonC.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed only in SingletonC, so ServiceC is a direct child of the application component, with
   * no activity or fragment bindings available to services.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Backs the ServiceComponentBuilder handed out through
     * ServiceComponentManager.ServiceComponentBuilderEntryPoint on SingletonC.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
