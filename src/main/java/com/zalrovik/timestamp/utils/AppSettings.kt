/*
 * Keeps the app's settings in three SharedPreferences files behind typed properties: the default
 * file, a widget_info file that links widgets to timers, and a backup_pref file for the last
 * backup result. Getters read with a fallback default, and setters write through an editor. The
 * accent and theme setters also log an analytics event and broadcast CONFIGURATION_UPDATED with
 * CU_TYPE set to CU_THEME, so listeners can restyle. Objects such as the currency and the backup
 * result are stored as Gson JSON strings. When a Callback is given, the instance forwards the key
 * of each change to the default file until release() is called.
 */
package com.zalrovik.timestamp.utils

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.hbb20.countrypicker.models.CPCountry
import com.zalrovik.timestamp.R
import com.zalrovik.timestamp.data.model.BackupResult
import com.zalrovik.timestamp.ui.accent.Accent
import com.zalrovik.timestamp.utils.Constants.BACKUP_PREF
import com.zalrovik.timestamp.utils.Constants.BACKUP_RESULT
import com.zalrovik.timestamp.utils.Constants.COLOR_ACCENT_UPDATED
import com.zalrovik.timestamp.utils.Constants.CONFIGURATION_UPDATED
import com.zalrovik.timestamp.utils.Constants.CU_THEME
import com.zalrovik.timestamp.utils.Constants.CU_TYPE
import com.zalrovik.timestamp.utils.Constants.INVALID_WIDGET
import com.zalrovik.timestamp.utils.Constants.ORDER_BY_ASC
import com.zalrovik.timestamp.utils.Constants.SORT_BY_START_TIME
import com.zalrovik.timestamp.utils.Constants.THEME_UPDATED
import com.zalrovik.timestamp.utils.extensions.addFirebaseEvent
import com.zalrovik.timestamp.utils.extensions.getBroadcastManager
import com.zalrovik.timestamp.utils.extensions.unlikelyToBeNull

/**
 * App preferences key and helper methods
 */
class AppSettings(private val context: Context, private val callback: Callback? = null): SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * PreferenceManager's default file, named "<package>_preferences.xml".
     * getSharedPreferences(context) in BackupHelper builds the same name.
     */
    private val inner = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Widget links live in their own file under keys "widget_for_user_timer_<widgetId>", so
     * getAllWidgetIds sees only these links and never the general settings.
     */
    private val widgetsSharedPreferences = context.getSharedPreferences("widget_info", Context.MODE_PRIVATE)

    /**
     * Opened only on the first access to lastBackupResult; the NONE mode skips the lazy
     * initializer's locking.
     */
    private val backupPref: SharedPreferences by lazy(LazyThreadSafetyMode.NONE) {
        context.getSharedPreferences(BACKUP_PREF, Context.MODE_PRIVATE)
    }

    /**
     * The listener is registered only when a callback exists, so instances built without one never
     * receive change events.
     */
    init {
        if(callback!=null){
            inner.registerOnSharedPreferenceChangeListener(this)
        }
    }

    /**
     * Stops change events for this instance; call it when the owner of a callback-backed instance
     * goes away.
     */
    fun release(){
        inner.unregisterOnSharedPreferenceChangeListener(this)
    }

    /**
     * Forwards the changed key to the callback, turning a null key into an empty string.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?)
            = callback.unlikelyToBeNull().onSettingChanged(key = key.orEmpty())

    /**
     * CURRENCY
     */
    var selectedCurrency: CPCountry? get() {
        // A missing or empty stored value gives null without parsing; otherwise the JSON is turned
        // back into a CPCountry.
        val cpCountry = inner.getString(SELECTED_CURRENCY,null)
        return if(cpCountry.isNullOrEmpty()) null else {
            Gson().fromJson(cpCountry,CPCountry::class.java)
        }
    }

    set(currency) {
        val editor = inner.edit()
        editor.putString(SELECTED_CURRENCY, Gson().toJson(currency))
        editor.commit()
        editor.apply()
    }

    var introShown: Boolean get() {
        return inner.getBoolean(INTRO_SHOWN,false)
    }

    set(shown) {
        val editor = inner.edit()
        editor.putBoolean(INTRO_SHOWN, shown)
        editor.commit()
        editor.apply()
    }

    /**
     * Stores the accent's index under a key taken from string resources; Accent.from maps the
     * index back, and Accent.DEFAULT is used when nothing is stored.
     */
    var accent: Accent get() {
        return Accent.from(
            inner.getInt(context.getString(R.string.set_key_accent), Accent.DEFAULT)
        )
    }

    set(accent) {
        val editor = inner.edit()
        // The analytics event is logged before the write, and the broadcast goes out only after
        // commit(), so receivers that read the setting see the new index.
        addFirebaseEvent(COLOR_ACCENT_UPDATED)
        editor.putInt(context.getString(R.string.set_key_accent), accent.index)
        editor.commit()
        context.getBroadcastManager().sendBroadcast(
            Intent(CONFIGURATION_UPDATED).putExtra(CU_TYPE, CU_THEME)
        )
        editor.apply()
    }

    var useBlackTheme: Boolean get() {
        return inner.getBoolean("use_black_theme", false)
    }

    set(useBlackTheme) {
        val editor = inner.edit()
        editor.putBoolean("use_black_theme", useBlackTheme)
        editor.commit()
        editor.apply()
    }

    /**
     * Defaults to true, so rolling to the next milestone stays on until it is turned off.
     */
    var rollToNextMileStone: Boolean get() {
        return inner.getBoolean("pref_roll_next_goal", true)
    }

    set(rollGoals) {
        val editor = inner.edit()
        editor.putBoolean("pref_roll_next_goal", rollGoals)
        editor.commit()
        editor.apply()
    }

    /**
     * Stored values are AppCompatDelegate's night modes: NO for light, YES for dark and
     * FOLLOW_SYSTEM. The default of YES means dark until the user picks a theme.
     */
    var appTheme: Int get() {
        return inner.getInt("app_theme", AppCompatDelegate.MODE_NIGHT_YES)
    }

    set(value) {
        addFirebaseEvent(THEME_UPDATED)
        val editor = inner.edit()
        editor.putInt("app_theme", value)
        editor.commit()
        context.getBroadcastManager().sendBroadcast(
            Intent(CONFIGURATION_UPDATED).putExtra(CU_TYPE, CU_THEME)
        )
        editor.apply()
    }

    /**
     * Maps the stored night mode to a localized label; any value other than the three modes shows
     * "~".
     */
    val appThemeName: String get() {
        return when (appTheme) {
            AppCompatDelegate.MODE_NIGHT_NO -> context.getString(R.string.theme_light)
            AppCompatDelegate.MODE_NIGHT_YES -> context.getString(R.string.theme_dark)
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> context.getString(R.string.theme_follow_system)
            else -> "~"
        }
    }

    /**
     * BACKUP AND RESTORE
     */

    var lastBackupResult: BackupResult? get() {
        // Read from the backup_pref file, not the default one, and null when no result has been
        // stored.
        return backupPref.getString(BACKUP_RESULT,null)?.let {
            Gson().fromJson(it,BackupResult::class.java)
        }
    }

    set(state) {
        val editor = backupPref.edit()
        // A null state stores a null string, which SharedPreferences treats as removing the key,
        // so the getter returns null again.
        editor.putString(BACKUP_RESULT, if(state==null) null else Gson().toJson(state))
        editor.commit()
        editor.apply()
    }

    /**
     * Generic accessors on the default file; BackupHelper keeps RESTORE_FILE_ID through them.
     */
    fun setString(key: String, value: String) {
        val editor = inner.edit()
        editor.putString(key, value)
        editor.commit()
    }
    fun getString(key: String, default: String?): String? {
        return inner.getString(key, default)
    }
    /**
     * CUSTOM TIMER
     */
    var tempValue: Long get() {
        // With nothing stored, the default is the current time, so each read returns a different
        // value.
        return inner.getLong("temp_time_millis", System.currentTimeMillis())
    }

    set(time) {
        val editor = inner.edit()
        editor.putLong("temp_time_millis",time)
        editor.commit()
        editor.apply()
    }


    /**
     * WIDGET
     */
    fun getUserTimerIdForWidget(widgetId: Int): Int {
        // INVALID_WIDGET means no timer is linked to the widget.
        return widgetsSharedPreferences.getInt("widget_for_user_timer_$widgetId", INVALID_WIDGET)
    }

    /**
     * Overwrites any earlier link for the same widget ID; removeWidget deletes the key, so the
     * getter falls back to INVALID_WIDGET.
     */
    fun setUserTimerIdForWidget(widgetId: Int, userTimerId: Int) {
        val editor = widgetsSharedPreferences.edit()
        editor.putInt("widget_for_user_timer_$widgetId", userTimerId)
        editor.commit()
    }

    fun removeWidget(widgetId: Int) {
        widgetsSharedPreferences.edit().remove("widget_for_user_timer_$widgetId").commit()
    }

    /**
     * Keys are the full "widget_for_user_timer_<id>" strings and values are timer IDs stored as
     * Int, so callers must strip the prefix to get widget IDs.
     */
    fun getAllWidgetIds(): Map<String, *> {
        return widgetsSharedPreferences.all
    }

    /**
     * Sort by PROPERTY name
     */

    /**
     *  [SORT_BY_START_TIME] and [Constants.SORT_BY_MILESTONE] are the options
     */
    var sortBy: String get() {
        // The elvis operator only covers a stored null; any other stored string, even an unknown
        // option, is returned unchanged.
        return inner.getString(SORT_BY,SORT_BY_START_TIME)?:SORT_BY_START_TIME
    }

    set(sortBy) {
        val editor = inner.edit()
        editor.putString(SORT_BY,sortBy)
        editor.commit()
        editor.apply()
    }

    /**
     * ASC
     * DESC
     */
    var orderBy: String get() {
        // Same pattern as sortBy, with ORDER_BY_ASC as the fallback.
        return inner.getString(ORDER_BY,ORDER_BY_ASC)?: ORDER_BY_ASC
    }

    set(orderBy) {
        val editor = inner.edit()
        editor.putString(ORDER_BY,orderBy)
        editor.commit()
        editor.apply()
    }

    /**
     * Receives only keys from the default preferences file; widget and backup_pref changes are not
     * reported.
     */
    interface Callback{
        fun onSettingChanged(key: String)
    }

    companion object{
        const val SELECTED_TIME = "SELECTED_TIME"
        const val SELECTED_CURRENCY = "SELECTED_CURRENCY_OF_APP"
        const val INTRO_SHOWN = "INTRO_SHOWN"


        // Sort by PROPERTY
        const val SORT_BY = "SORT_BY"
        const val ORDER_BY = "ORDER_BY"
    }
}
