/*
 * Holds constants shared across the app: preference and intent keys, WorkManager names, analytics
 * event names, category identifiers, MS_ identifiers, sort options, worker result states and
 * notification actions. Several values must equal string literals written elsewhere, such as
 * worker names, file names and event names. Changing one of them here means changing its literal
 * counterpart too, or the two will no longer match.
 */
package com.zalrovik.timestamp.utils

/**
 * Used as key value in Shared Prefs, firebase Analytics, etc.
 */
object Constants {

    /**
     * RESTORE_WORKER and BACKUP_WORKER equal the names startRestoreNow and startBackupNow pass as
     * literals; BACKUP_WORKER_SCHEDULED equals the tag and unique work name in
     * scheduleBackupWorker.
     */
    const val RESTORE_WORKER = "RESTORE_WORKER"
    const val BACKUP_WORKER = "BACKUP_WORKER"
    const val BACKUP_WORKER_SCHEDULED = "BACKUP_WORKER_SCHEDULED"

    const val CUSTOM_TIMER = "CUSTOM_TIMER"

    /**
     * Each category identifier's value is the same as its constant name.
     */
    const val LIE = "LIE"
    const val SMOKING = "SMOKING"
    const val ALCOHOL = "ALCOHOL"
    const val WEED = "WEED"
    const val PORN = "PORN"
    const val COFFEE = "COFFEE"
    const val SUGAR = "SUGAR"
    const val DRUGS = "DRUGS"
    const val SOCIAL_MEDIA = "SOCIAL_MEDIA"
    const val GAMBLING = "GAMBLING"
    const val BUY_ME_COFFEE = "https://www.buymeacoffee.com/devuser"
    const val VIDEO_GAMES = "VIDEO_GAMES"
    const val MS_HOUR = "MS_HOUR"
    const val MS_24_HOUR = "MS_24_HOUR"
    const val MS_1_WEEK = "MS_1_WEEK"
    const val MS_10_DAYS = "MS_10_DAYS"
    const val MS_2_WEEK = "MS_2_WEEK"
    const val MS_MONTH = "MS_MONTH"
    const val MS_3_MONTH = "MS_3_MONTH"
    const val MS_6_MONTH = "MS_6_MONTH"
    const val MS_YEAR = "MS_YEAR"
    const val MS_2_YEAR = "MS_2_YEAR"
    const val MS_3_DAYS = "MS_3_DAYS"
    const val MS_5_YEAR = "MS_5_YEAR"
    /**
     * Must match the file names createBackupFile writes as literals.
     */
    const val CONFIG_FILE_NAME = "timestamp.config"
    const val BACKUP_ZIP_NAME = "timestamp_backup.zip"
    /**
     * Name of the separate preferences file where AppSettings keeps the last backup result.
     */
    const val BACKUP_PREF = "backup_pref"
    const val APP_SHARED = "app_shared"
    const val HELP_DEVELOPMENT = "help_development"
    /**
     * AppSettings broadcasts CONFIGURATION_UPDATED as the action, with CU_TYPE set to CU_THEME,
     * whenever the accent or the app theme is changed.
     */
    const val CU_THEME = "CU_THEME"
    const val CU_TYPE = "CU_TYPE"
    const val CONFIGURATION_UPDATED = "CONFIGURATION_UPDATED"
    const val DEV_EMAIL = "devuser@mail.example"
    const val APP_EMAIL = "app_email"
    const val MESSAGE = "MESSAGE"
    const val LINKEDIN = "https://www.linkedin.com/in/devuser/"
    const val INSTAGRAM = "https://www.instagram.com/devuser/"
    const val OPEN_LINKEDIN = "open_linkedin"
    const val OPEN_INSTAGRAM = "open_instagram"
    const val COSTING_TIME = "costing_time"
    const val COSTING_MONEY = "costing_money"
    const val COSTING_MIND_SPACE = "costing_mind_space"
    /**
     * SORT_BY_START_TIME and ORDER_BY_ASC are the values AppSettings returns when no sort or order
     * has been stored.
     */
    const val SORT_BY_START_TIME = "SORT_BY_START_TIME"
    const val SORT_BY_MILESTONE = "SORT_BY_MILESTONE"
    const val ORDER_BY_ASC = "ORDER_BY_ASC"
    const val ORDER_BY_DESC = "ORDER_BY_DESC"

    // KEYS FOR FIREBASE ANALYTICS
    const val EV_UPDATE_TIMER = "updated_timer"
    const val EV_DELETE_TIMER = "delete_timer"
    const val EV_ADD_TIMER = "add_timer"
    const val EV_AUTO_ROLL_TIMER = "auto_roll_timer"
    const val RELAPSE_ADDED = "relapse_added"
    const val RELAPSE_UPDATED = "relapse_updated"
    const val RELAPSE_DELETED = "relapse_deleted"
    const val WIDGET_ADDED = "widget_added"
    const val SORT_UPDATED = "sort_updated"

    // Backup Time Schedules constants for backups

    const val WHEN_TO_BACKUP = "when_backup_"
    const val BACKUP_OVER = "backup_over_"
    const val BACKUP_STOP_DELETE = "backup_stop_delete"
    const val BACKUP_AUTO_TRIGGERED = "backup_auto_triggered"
    /**
     * BACKUP_MANUAL_TRIGGERED and RESTORE_MANUAL_TRIGGERED equal the event names startBackupNow
     * and startRestoreNow log as literals.
     */
    const val BACKUP_MANUAL_TRIGGERED = "backup_manual_triggered"
    const val BACKUP_ENABLED = "backup_enabled"
    const val RESTORE_MANUAL_TRIGGERED = "restore_manual_triggered"
    const val BASE_URL = "https://app.example/"


    // FIREBASE EVENTS
    const val THEME_UPDATED = "theme_updated"
    const val CURRENCY_UPDATED = "currency_updated"
    const val COLOR_ACCENT_UPDATED = "color_accent_updated"


    // Widget
    const val WIDGET_REFRESH_WORKER = "WIDGET_REFRESH_WORKER"
    const val WIDGET_REFRESH_WORKER_AUTO = "WIDGET_REFRESH_WORKER_AUTO"
    /**
     * Returned by AppSettings.getUserTimerIdForWidget for a widget that has no stored timer link.
     */
    const val INVALID_WIDGET = -1

    // keys
    const val PROGRESS = "Progress"
    const val TIMER_ID = "TIMER_ID"

    const val WORK_RESULT = "WorkResult"
    const val WR_SUCCESS = "WR_SUCCESS"
    const val WR_RUNNING = "WR_RUNNING"
    const val WR_ERROR = "WR_ERROR"
    /**
     * Key under which AppSettings stores the last backup result as JSON in the backup_pref file.
     */
    const val BACKUP_RESULT = "BACKUP_RESULT"

    // Notification Intent Actions
    const val ACTION_DELETE = "ACTION_DELETE"
    const val ACTION_EDIT = "ACTION_EDIT"
    const val ACTION_ADD_RELAPSE = "ACTION_ADD_RELAPSE"

    // TimePicker
    const val TIME_HOURS = "time_hours"
    const val TIME_MINUTES = "time_minutes"

    // Impulsive Shopping
    const val IMPULSIVE_SHOPPING = "IMPULSIVE_SHOPPING"

    // Over eating
    const val OVER_EATING = "OVER_EATING"

    // Junk
    const val JUNK = "JUNK"

    // Procrastination
    const val PROCRASTINATION = "PROCRASTINATION"

    // Watching Tv/Binge
    const val WATCHING_TV = "WATCHING_TV"

}
