/*
 * Builds the app's settings screen: the activity inflates its layout, sets the toolbar and places
 * a preference fragment in it, and that fragment loads the preference tree from XML. The fragment
 * fills summaries from the injected AppSettings and attaches click or change handlers that open
 * dialogs, a bottom sheet, the email composer, external pages or the backup activity. AppSettings
 * is the shared state. The currency picker writes it, and refreshCurrency reads it back into the
 * currency summary. The black-theme switch recreates the activity and broadcasts a configuration
 * update, so the fragment is built again.
 */
package com.zalrovik.timestamp.ui.activities

import android.content.Intent
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import com.hbb20.countrypicker.dialog.launchCountryPickerDialog
import com.zalrovik.timestamp.R
import com.zalrovik.timestamp.databinding.SettingsActivityBinding
import com.zalrovik.timestamp.ui.accent.AccentCustomizeDialog
import com.zalrovik.timestamp.ui.activities.backup.GoogleDriveBackup
import com.zalrovik.timestamp.ui.base.BaseActivity
import com.zalrovik.timestamp.ui.bottomsheet.ThemeChooser
import com.zalrovik.timestamp.utils.AppSettings
import com.zalrovik.timestamp.utils.extensions.addFirebaseEvent
import com.zalrovik.timestamp.utils.extensions.getBroadcastManager
import com.zalrovik.timestamp.utils.extensions.openUrl
import com.zalrovik.timestamp.utils.extensions.rateReview
import com.zalrovik.timestamp.utils.extensions.shareApp
import dagger.hilt.android.AndroidEntryPoint
import de.cketti.mailto.EmailIntentBuilder
import javax.inject.Inject

@AndroidEntryPoint
class SettingsActivity : Hilt_SettingsActivity() {

    /**
     * Assigned in onCreate before any view is used.
     */
    private lateinit var binding: SettingsActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val toolbar = binding.tl.toolbar
        setToolbar(toolbar, getString(R.string.settings))
        // On recreation, for example after the black-theme switch calls recreate(), the fragment
        // manager restores the existing fragment itself. Adding it again here would stack a second
        // copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.settings, SettingsFragment())
                .commit()
        }
    }

    @AndroidEntryPoint
    class SettingsFragment : Hilt_SettingsActivity_SettingsFragment() {

        /**
         * Hilt injects this when the fragment attaches, which happens before onCreatePreferences
         * reads it.
         */
        @Inject
        lateinit var appSettings: AppSettings

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            // Must run before the lookups below. findPreference returns null for a key missing
            // from the XML, which is why every use goes through ?.
            setPreferencesFromResource(R.xml.root_preferences, rootKey)

            val appVersion = findPreference<Preference>("app_version")
            val translationHelp = findPreference<Preference>("pref_help_translation")
            val backupAndRestore = findPreference<Preference>("pref_backup_restore")
            val emailPref = findPreference<Preference>("pref_email")
            val instagramPref = findPreference<Preference>("pref_instagram")
            val linkedinPref = findPreference<Preference>("pref_linkedin")
            val shareApp = findPreference<Preference>("pref_share_app")
            val rateReview = findPreference<Preference>("pref_rate_review")
            val helpDev = findPreference<Preference>("pref_help_dev")
            val currency = findPreference<Preference>("pref_currency")
            val theme = findPreference<Preference>("pref_theme")
            val accent = findPreference<Preference>("pref_accent")
            val blackTheme = findPreference<SwitchPreference>("use_black_theme")

            appVersion?.summary = "1.0.0"

            // The switch state is set from appSettings each time the screen is built.
            blackTheme?.isChecked = appSettings.useBlackTheme
            // Returning true lets the switch store the new value. The new value itself is ignored
            // here. The activity is recreated to apply the theme, and a CONFIGURATION_UPDATED
            // broadcast with CU_TYPE set to CU_THEME notifies receivers registered on the same
            // broadcast manager.
            blackTheme?.setOnPreferenceChangeListener { _, _ ->
                requireActivity().recreate()
                val bm = context?.getBroadcastManager()
                bm?.let {
                    val intent = Intent("CONFIGURATION_UPDATED")
                    intent.putExtra("CU_TYPE", "CU_THEME")
                    it.sendBroadcast(intent)
                }
                true
            }

            // getName() yields a string resource id, which getString resolves to the display name.
            accent?.summary = getString(appSettings.accent.getName())
            accent?.setOnPreferenceClickListener {
                val dialog = AccentCustomizeDialog()
                dialog.show(childFragmentManager, "accent_changer")
                true
            }

            // This summary, like the accent one, is read only while the preferences are built. It
            // shows a new value only after onCreatePreferences runs again, such as after
            // recreate().
            theme?.summary = appSettings.appThemeName
            theme?.setOnPreferenceClickListener {
                val bottomSheet = ThemeChooser.newInstance()
                bottomSheet.show(childFragmentManager, "theme_chooser")
                true
            }

            // Called before the listener is set so that the stored currency shows as soon as the
            // screen opens.
            refreshCurrency()
            currency?.setOnPreferenceClickListener {
                currencyPicker()
                true
            }

            // Each tracked action logs an analytics event before handing off to another app.
            helpDev?.setOnPreferenceClickListener {
                addFirebaseEvent("help_development")
                requireContext().openUrl("https://coffee.example/devname")
                true
            }

            rateReview?.setOnPreferenceClickListener {
                requireContext().rateReview()
                true
            }

            shareApp?.setOnPreferenceClickListener {
                addFirebaseEvent("app_shared")
                requireContext().shareApp()
                true
            }

            emailPref?.setOnPreferenceClickListener {
                addFirebaseEvent("app_email")
                // Opens the user's email app with the recipient and subject prefilled.
                EmailIntentBuilder.from(requireContext())
                    .to("developer@mail.example")
                    .subject("Feedback for ${getString(R.string.app_name)}")
                    .start()
                true
            }

            translationHelp?.setOnPreferenceClickListener {
                EmailIntentBuilder.from(requireContext())
                    .to("developer@mail.example")
                    .subject("Translation for ${getString(R.string.app_name)}")
                    .body("Hey, I can help you in translating this app in {your language}")
                    .start()
                true
            }

            instagramPref?.setOnPreferenceClickListener {
                addFirebaseEvent("open_instagram")
                requireContext().openUrl("https://photos.example/devname/")
                true
            }

            linkedinPref?.setOnPreferenceClickListener {
                addFirebaseEvent("open_linkedin")
                requireContext().openUrl("https://profiles.example/in/devname/")
                true
            }

            // Opens the backup screen as a separate activity on top of settings.
            backupAndRestore?.setOnPreferenceClickListener {
                startActivity(Intent(requireContext(), GoogleDriveBackup::class.java))
                true
            }
        }

        /**
         * The callback runs once the user picks a country. It stores the choice and then redraws
         * the summary from the stored value.
         */
        private fun currencyPicker() {
            requireContext().launchCountryPickerDialog { country ->
                addFirebaseEvent("currency_updated")
                appSettings.selectedCurrency = country
                refreshCurrency()
            }
        }

        /**
         * Looks the preference up again by key because it is called from the picker callback,
         * outside onCreatePreferences. For example, no stored country gives "~", while a country
         * with symbol "$" and name "US Dollar" gives "$ • US Dollar".
         */
        private fun refreshCurrency() {
            val country = appSettings.selectedCurrency
            val currencyText: String = if (country == null) "~" else "${country.currencySymbol} \u2022 ${country.currencyName}"
            findPreference<Preference>("pref_currency")?.summary = currencyText
        }

    }

}
