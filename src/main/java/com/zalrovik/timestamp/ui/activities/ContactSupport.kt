/*
 * Shows a feedback form that sends the user's text by email, plus a card listing upcoming changes.
 * onCreate builds the view binding, attaches the list adapter, re-checks the send button on each
 * edit and starts loading the changes. Loading runs in a coroutine, asks the view model for
 * versions, keeps one version's change list and hides the card when that list is empty.
 */
package com.zalrovik.timestamp.ui.activities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalrovik.timestamp.R
import com.zalrovik.timestamp.data.model.UpcomingChanges
import com.zalrovik.timestamp.databinding.ActivityContactSupportBinding
import com.zalrovik.timestamp.ui.adapter.UpcomingChangesAdapter
import com.zalrovik.timestamp.utils.extensions.beVisibleIf
import com.zalrovik.timestamp.utils.extensions.getDeviceInfo
import com.zalrovik.timestamp.utils.extensions.getValue
import com.zalrovik.timestamp.utils.extensions.tintToLightColor
import com.zalrovik.timestamp.viewmodels.AppViewModel
import dagger.hilt.android.AndroidEntryPoint
import de.cketti.mailto.EmailIntentBuilder
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

@AndroidEntryPoint
class ContactSupport : Hilt_ContactSupport() {

    private lateinit var binding: ActivityContactSupportBinding
    private val viewModel by viewModels<AppViewModel>()
    /**
     * Built on first access. It is only touched from main-thread UI code, so it needs no lock, and
     * the list setup and loadUpcomingChanges share this one instance.
     */
    private val changesAdapter by lazy(LazyThreadSafetyMode.NONE) { UpcomingChangesAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContactSupportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbar(binding.tl.toolbar, getString(R.string.contact_support))

        binding.list.run {
            tintToLightColor()
            layoutManager = LinearLayoutManager(this@ContactSupport)
            adapter = changesAdapter
        }

        binding.feedback.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Only this callback acts, so the button state is re-evaluated after every edit.
                buttonEnableDisable()
            }
        })

        binding.sendBtn.setOnClickListener {
            // The body puts the device info first, then two blank lines, then the typed feedback,
            // and start() opens the mail app.
            EmailIntentBuilder.from(this).to("feedback@mail.example")
                .subject("Feedback for ${getString(R.string.app_name)}")
                .body("${getDeviceInfo()}\n\n\n${binding.feedback.getValue()}").start()
        }
        loadUpcomingChanges()
    }

    private fun buttonEnableDisable() {
        // The button stays off at 24 characters and turns on at 25.
        binding.sendBtn.isEnabled = binding.feedback.getValue().length >= 25
    }

    private fun loadUpcomingChanges() {
        // The coroutine is tied to the activity lifecycle, so it is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            val list = getNextUpcomingChange(viewModel.getUpcomingChanges())
            // The card is shown only if the chosen version has changes to list.
            binding.cardUpcoming.beVisibleIf(list.isNotEmpty())
            changesAdapter.submitList(list)
        }
    }

    // Changes of the lowest version code above 1
    private fun getNextUpcomingChange(
        versions: List<UpcomingChanges>
    ): List<String> {
        // For example, codes 3, 1 and 2 sort to 1, 2, 3, and 1 is skipped, so version 2's changes
        // are returned; with no code above 1, an empty list is returned.
        return versions.sortedBy {
            it.versionCode
        }.firstOrNull {
            it.versionCode > 1
        }?.upcomingChanges ?: listOf()
    }


}
