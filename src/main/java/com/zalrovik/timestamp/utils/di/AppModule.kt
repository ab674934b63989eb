/*
 * Tells Hilt how to build the app-wide objects: utilities, the Room database, its DAOs, the
 * repositories, and the backup and Drive helpers. Each @Singleton provider is built once for the
 * application component and shared. Hilt fills constructor parameters from the other providers
 * here: AppDatabase feeds the DAOs, the DAOs feed the repositories, and one FileUtil instance
 * reaches both GoogleDriveHelper and BackupHelper. Each provider that takes a Context is given the
 * application Context rather than an Activity.
 */
package com.zalrovik.timestamp.utils.di

import android.content.Context
import androidx.room.Room
import com.google.gson.Gson
import com.zalrovik.timestamp.data.db.AppDatabase
import com.zalrovik.timestamp.data.db.dao.PrefillTimerDao
import com.zalrovik.timestamp.data.db.dao.RelapseDao
import com.zalrovik.timestamp.data.db.dao.UserTimerDao
import com.zalrovik.timestamp.data.db.repo.PrefillTimerRepository
import com.zalrovik.timestamp.data.db.repo.RelapseRepository
import com.zalrovik.timestamp.data.db.repo.UserTimerRepository
import com.zalrovik.timestamp.utils.AppSettings
import com.zalrovik.timestamp.utils.BackupHelper
import com.zalrovik.timestamp.utils.FileUtil
import com.zalrovik.timestamp.utils.GoogleDriveHelper
import com.zalrovik.timestamp.utils.NotificationUtil
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Singleton
    fun provideNotificationUtil(@ApplicationContext context: Context): NotificationUtil {
        return NotificationUtil(context)
    }

    @Provides
    @Singleton
    fun provideAppSettings(@ApplicationContext context: Context) : AppSettings{
        return AppSettings(context)
    }

    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext appContext: Context): AppDatabase {
        // "timestamp_db" is the on-device database name; changing it makes Room open a different,
        // empty database.
        return Room.databaseBuilder(
            appContext,
            AppDatabase::class.java,
            "timestamp_db"
        ).build()
    }

    @Provides
    @Singleton
    fun provideUserTimerRepository(userTimerDao: UserTimerDao): UserTimerRepository {
        return UserTimerRepository(userTimerDao)
    }

    /**
     * This provider is not scoped, so each injection calls userTimerDao() again, though the
     * database behind it is still the single instance.
     */
    @Provides
    fun provideUserTimerDao(database: AppDatabase): UserTimerDao {
        return database.userTimerDao()
    }

    @Provides
    @Singleton
    fun prefillTimerRepository(prefillTimerDao: PrefillTimerDao): PrefillTimerRepository {
        return PrefillTimerRepository(prefillTimerDao)
    }

    @Provides
    fun providePrefillTimerDao(database: AppDatabase): PrefillTimerDao {
        return database.prefillTimerDao()
    }

    @Provides
    @Singleton
    fun provideRelapseRepository(relapseDao: RelapseDao): RelapseRepository {
        return RelapseRepository(relapseDao)
    }

    @Provides
    fun provideRelapseDao(database: AppDatabase): RelapseDao {
        return database.relapseDao()
    }

    /**
     * One shared Gson with default settings.
     */
    @Provides
    @Singleton
    fun provideGson(): Gson {
        return Gson()
    }

    @Provides
    @Singleton
    fun provideFileUtil(@ApplicationContext context: Context) : FileUtil {
        return FileUtil(context)
    }

    @Provides
    @Singleton
    fun provideGoogleDriveHelper(@ApplicationContext context: Context,fileUtil: FileUtil) : GoogleDriveHelper {
        return GoogleDriveHelper(context,fileUtil)
    }

    /**
     * BackupHelper receives the same AppSettings, repositories and FileUtil singletons that the
     * other providers here hand out.
     */
    @Provides
    @Singleton
    fun provideBackupHelper(
        @ApplicationContext context: Context,
        appSettings: AppSettings,
        userTimerRepository: UserTimerRepository,
        relapseRepository: RelapseRepository,
        fileUtil: FileUtil
    ) : BackupHelper {
        return BackupHelper(context,appSettings,userTimerRepository,relapseRepository,fileUtil)
    }
}
