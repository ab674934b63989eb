/*
 * Drives the settings screen under Robolectric. Each preference is clicked, then the test checks
 * its summary, the value AppSettings holds afterwards, or the intent it starts. A separate
 * AppSettings over the same application reads back what the screen wrote. TimerScreens launches
 * the activity and installs WorkManager's test driver, and close destroys what it launched after
 * each test.
 */
package com.zalrovik.timestamp

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalrovik.timestamp.ui.activities.SettingsActivity
import com.zalrovik.timestamp.ui.bottomsheet.ThemeChooser
import com.zalrovik.timestamp.utils.AppSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The settings screen and what each entry opens or stores. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /**
     * Created with each test instance. Its constructor installs the WorkManager test driver before
     * any screen launches.
     */
    private val screens = TimerScreens()

    @After
    fun close() = screens.close()

    /**
     * setup takes the activity through create, start and resume, so the fragment and its
     * preferences exist when this returns.
     */
    private fun <A : Activity> launch(cls: Class<A>, intent: Intent? = null): A = screens.launch(cls, intent).get()

    @Test
    fun settingsEntries() {
        val settings = AppSettings(RuntimeEnvironment.getApplication())
        val a = launch(SettingsActivity::class.java)
        val fragment = a.supportFragmentManager.findFragmentById(R.id.settings) as PreferenceFragmentCompat
        // The !! fails the test at once when a key is missing from the screen.
        fun pref(key: String) = fragment.findPreference<Preference>(key)!!
        // Runs the work posted to the main thread, such as the fragment transaction that shows a
        // sheet.
        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        // Theme chooser sheet: dark by default, light once picked.
        assertEquals("Dark", pref("pref_theme").summary)
        pref("pref_theme").performClick()
        // The sheet is added by a posted transaction. Without idling first, the lookup below would
        // find nothing.
        idle()
        val sheet = fragment.childFragmentManager.findFragmentByTag("theme_chooser") as ThemeChooser
        sheet.requireView().findViewById<View>(R.id.lightTheme)!!.performClick()
        // 1 is light. 2 is the dark default checked in RulesTest.
        assertEquals(1, settings.appTheme)
        assertEquals(View.VISIBLE, sheet.requireView().findViewById<View>(R.id.lightSelected)!!.visibility)
        assertEquals(View.GONE, sheet.requireView().findViewById<View>(R.id.darkSelected)!!.visibility)

        // Currency picker: none at first, then the picked country's currency.
        assertEquals("~", pref("pref_currency").summary)
        pref("pref_currency").performClick()
        // The picker is an AlertDialog with a plain list, and the latest dialog is the one just
        // shown.
        val picker = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // The entry is found by its label rather than its position, so the check does not depend
        // on the list order.
        val germany = (0 until picker.adapter.count).first { picker.adapter.getItem(it).toString().startsWith("Germany") }
        picker.performItemClick(null, germany, 0)
        // The summary shows the symbol, a bullet and the currency name.
        assertEquals("€ \u2022 Euro", pref("pref_currency").summary)
        assertEquals("€", settings.selectedCurrency!!.currencySymbol)

        // Entries that hand over to another app or screen.
        for ((key, expected) in listOf(
            "pref_share_app" to "S.android.intent.extra.TEXT=Track%20the%20habits",
            "pref_rate_review" to "market://details?id=com.zalrovik.timestamp",
            "pref_help_dev" to "https://coffee.example/devname",
            "pref_help_translation" to "mailto:developer@mail.example?subject=Translation%20for%20TimeStamp",
            "pref_email" to "mailto:developer@mail.example?subject=Feedback%20for%20TimeStamp",
            "pref_instagram" to "https://photos.example/devname/",
            "pref_linkedin" to "https://profiles.example/in/devname/",
            "pref_backup_restore" to "component=com.zalrovik.timestamp/.ui.activities.backup.GoogleDriveBackup")) {
            pref(key).performClick()
            // toUri(0) flattens the intent, extras and component included, into one string. That
            // lets one contains check cover data URIs, text extras and target screens alike.
            val uri = shadowOf(a).nextStartedActivity.toUri(0)
            // The failure message names the key and the URI that did not match.
            assertTrue("$key: $uri", uri.contains(expected))
        }

        // Black theme switch: stored where the theme reads it.
        pref("use_black_theme").performClick()
        // The switch writes the same flag that a fresh AppSettings reads.
        assertTrue(settings.useBlackTheme)

        // Accent dialog: picking one stores it.
        assertEquals("Green", pref("pref_accent").summary)
        pref("pref_accent").performClick()
        // The accent dialog is shown by posted work, so the main looper is idled before reading
        // it.
        idle()
        val grid = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.accent_recycler)!!
        // A RecyclerView creates no child views until it is measured and laid out. This forces
        // that step so getChildAt(0) exists.
        grid.measure(0, 0); grid.layout(0, 0, 1000, 1000)
        grid.getChildAt(0).findViewById<View>(R.id.accent)!!.performClick() // red
        // Index 0 is red, matching Accent.from(0) in RulesTest.
        assertEquals(0, settings.accent.index)
    }
}
