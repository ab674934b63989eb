/*
 * Serves as the entry screen, which either forwards to HomeActivity once the intro has been
 * completed or shows buttons to restore a backup or to start creating a timer. When the intro
 * screen is shown, it also asks the view model to insert the prefill timers.
 */
package com.zalrovik.timestamp.ui.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.zalrovik.timestamp.databinding.ActivityMainBinding
import com.zalrovik.timestamp.ui.activities.backup.RestoreBackupActivity
import com.zalrovik.timestamp.ui.base.BaseActivity
import com.zalrovik.timestamp.utils.extensions.getAllPrefillTimers
import com.zalrovik.timestamp.viewmodels.TimerViewModel

class MainActivity : BaseActivity() {
    private lateinit var binding: ActivityMainBinding
    private val viewModel: TimerViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        // Records the current time on every creation, before either branch runs.
        appSettings.tempValue = System.currentTimeMillis()
        if (appSettings.introShown) {
            startActivity(Intent(this, HomeActivity::class.java))
            // Removes this screen from the task so back from HomeActivity does not show it again.
            finishAffinity()
            return
        } else {
            setContentView(binding.root)

            binding.restore.setOnClickListener {
                startActivity(Intent(this, RestoreBackupActivity::class.java))
            }

            binding.getStarted.setOnClickListener {
                startActivity(Intent(this, CreateTimerActivity::class.java))
            }

            // Runs each time the intro screen is created, not only on the very first launch.
            viewModel.insertPrefillTimers(getAllPrefillTimers())
        }
    }
}
