package com.zalrovik.timestamp.ui.widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalrovik.timestamp.R
import com.zalrovik.timestamp.data.db.repo.UserTimerRepository
import com.zalrovik.timestamp.data.model.UserTimerWithRelapses
import com.zalrovik.timestamp.databinding.AddictionProgressWidgetConfigureBinding
import com.zalrovik.timestamp.ui.adapter.UserTimerHomeAdapter
import com.zalrovik.timestamp.utils.extensions.addFirebaseEvent
import com.zalrovik.timestamp.utils.extensions.beVisibleIf
import com.zalrovik.timestamp.viewmodels.TimerViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

/**
 * The configuration screen that lets the user pick the timer shown by the progress AppWidget.
 */


@AndroidEntryPoint
class TimerWidgetConfigureActivity : Hilt_TimerWidgetConfigureActivity() {
    @Inject
    lateinit var userTimerRepository: UserTimerRepository
    private lateinit var binding: AddictionProgressWidgetConfigureBinding
    /**
     * Stays INVALID_APPWIDGET_ID when the launch intent has no extras, so the check below finishes
     * the activity.
     */
    private var appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID
    private val viewModel by viewModels<TimerViewModel>()
    /**
     * NONE is enough because the adapter is only touched on the main thread, in onCreate and in
     * the LiveData observer.
     */
    private val userTimerHomeAdapter by lazy(LazyThreadSafetyMode.NONE) {
        UserTimerHomeAdapter(
            false,
            {
                // Tapping a timer binds it to this widget and closes the screen.
                setWidgetWithUserTimer(it)
            },
            { _, _, _ -> }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set the result to CANCELED.  This will cause the widget host to cancel
        // out of the widget placement if the user presses the back button.
        setResult(RESULT_CANCELED)

        binding = AddictionProgressWidgetConfigureBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = binding.tl.toolbar
        setToolbar(toolbar, getString(R.string.select_addiction))

        // Find the widget id from the intent.
        val intent = intent
        val extras = intent.extras
        if (extras != null) {
            appWidgetId = extras.getInt(
                AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID
            )
        }

        // If this activity was started with an intent without an app widget ID, finish with an error.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            // The result is already CANCELED here, so the host drops the widget placement.
            finish()
            return
        }

        // The list is set up only after the widget id is validated, so an activity that finishes
        // early never observes timers.
        binding.list.apply {
            layoutManager = LinearLayoutManager(this@TimerWidgetConfigureActivity)
            adapter = userTimerHomeAdapter
        }
        viewModel.allUserTimers.observe(this) {
            // An empty list shows the placeholder, and the adapter still receives it so old rows
            // are cleared.
            showPlaceholder(it.isEmpty())
            userTimerHomeAdapter.submitList(it)
        }
    }

    private fun setWidgetWithUserTimer(userTimer: UserTimerWithRelapses) {
        addFirebaseEvent("widget_added")
        // Stored before updateAppWidget runs, which is given the same settings.
        appSettings.setUserTimerIdForWidget(appWidgetId, userTimer.dbId)

        val appWidgetManager = AppWidgetManager.getInstance(this)
        updateAppWidget(
            this,
            appWidgetManager,
            appWidgetId,
            appSettings,
            userTimerRepository
        )

        // Make sure we pass back the original appWidgetId
        val resultValue = Intent()
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        setResult(RESULT_OK, resultValue)
        finish()
    }

    private fun showPlaceholder(show: Boolean) {
        binding.pl.root.beVisibleIf(show)
    }
}
