/*
 * Lets the user pick light, dark or follow-system night mode, stored in the injected
 * appSettings.appTheme. Each option's click writes its AppCompatDelegate mode and reruns
 * updateSelection, which shows the marker for the stored mode and hides the others. Choosing a
 * mode leaves the sheet open; only cancel dismisses it. The follow-system row is hidden on Android
 * versions below Q.
 */
package com.zalrovik.timestamp.ui.bottomsheet

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalrovik.timestamp.databinding.BsThemeChooserBinding
import com.zalrovik.timestamp.utils.AppSettings
import com.zalrovik.timestamp.utils.extensions.beVisibleIf
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.jvm.JvmStatic

@AndroidEntryPoint
class ThemeChooser : Hilt_ThemeChooser() {

    private lateinit var binding : BsThemeChooserBinding

    @Inject
    lateinit var appSettings: AppSettings

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BsThemeChooserBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs once before any click, so the marker reflects the mode already stored when the
        // sheet opens.
        updateSelection()
        binding.cancel.setOnClickListener { dismiss() }
        binding.lightTheme.setOnClickListener {
            updateTheme(AppCompatDelegate.MODE_NIGHT_NO)
        }
        binding.darkTheme.setOnClickListener {
            updateTheme(AppCompatDelegate.MODE_NIGHT_YES)
        }
        binding.followSystem.setOnClickListener {
            updateTheme(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }

    /**
     * Writes the mode first, so the updateSelection call that follows reads back the new value.
     */
    private fun updateTheme(theme : Int){
        appSettings.appTheme = theme
        updateSelection()
    }

    private fun updateSelection(){
        // Q is API 29; below it the follow-system option is not offered.
        val belowQ = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
        binding.followSystem.beVisibleIf(!belowQ)
        val theme = appSettings.appTheme
        // Each marker compares against one mode, so a stored value matching none of the three
        // leaves all markers hidden.
        binding.lightSelected.beVisibleIf(theme == AppCompatDelegate.MODE_NIGHT_NO)
        binding.darkSelected.beVisibleIf(theme == AppCompatDelegate.MODE_NIGHT_YES)
        binding.systemSelected.beVisibleIf(theme == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    companion object {
        @JvmStatic
        fun newInstance(): BottomSheetDialogFragment {
            // Takes no arguments because every value it shows is read from appSettings in
            // onViewCreated.
            return ThemeChooser()
        }
    }
}
