/*
 * Applies the stored night mode and accent theme to every subclassed activity as it is created,
 * using injected settings, and offers setToolbar to install a toolbar whose up arrow finishes the
 * activity.
 */
package com.zalrovik.timestamp.ui.base

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.google.android.material.appbar.MaterialToolbar
import com.zalrovik.timestamp.R
import com.zalrovik.timestamp.utils.AppSettings
import com.zalrovik.timestamp.utils.extensions.isNight
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
open class BaseActivity : Hilt_BaseActivity() {

    @Inject lateinit var appSettings: AppSettings

    /**
     * Settings are injected during super.onCreate, so theming must come after it and before any
     * layout inflation in subclasses.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupTheme()
    }

    private fun setupTheme() {
        AppCompatDelegate.setDefaultNightMode(appSettings.appTheme)
        // The black variant is used only when night mode is active and the user enabled it.
        val theme = if (isNight && appSettings.useBlackTheme) {
            appSettings.accent.getBlackTheme()
        } else {
            appSettings.accent.getTheme()
        }
        setTheme(theme)
    }

    fun setToolbar(
        toolbar: MaterialToolbar,
        title: String? = "",
        subTitle: String? = "",
        navigationIcon: Int = R.drawable.arrow_back,
        setNavIcon: Boolean = true,
    ) {
        toolbar.title = title
        // A null or empty subtitle keeps the current one, while the title is always overwritten,
        // so the default empty title clears it.
        if (!subTitle.isNullOrEmpty()) {
            toolbar.subtitle = subTitle
        }
        setSupportActionBar(toolbar)
        if (setNavIcon) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            toolbar.setNavigationIcon(navigationIcon)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow closes the screen, but super still runs and supplies the return value.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
