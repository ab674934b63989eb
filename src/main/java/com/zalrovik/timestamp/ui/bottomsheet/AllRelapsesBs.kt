/*
 * Shows a bottom sheet that lists relapses, headed by the date of the first one, and reports each
 * user choice through one callback that takes an action string and a relapse. The secondary
 * constructor stores cost, relapses and callback. onCreateView inflates the binding, then
 * onViewCreated attaches a lazily built adapter to the list and submits the relapses. The adapter
 * hands a relapse and its view back to open a popup with edit and delete items, and the add button
 * sends "ACTION_ADD_RELAPSE". On each of the three paths the sheet is dismissed before the
 * callback runs.
 */
package com.zalrovik.timestamp.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.zawadz88.materialpopupmenu.popupMenu
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalrovik.timestamp.R
import com.zalrovik.timestamp.data.model.Relapse
import com.zalrovik.timestamp.databinding.BsAllRelapsesBinding
import com.zalrovik.timestamp.ui.adapter.RelapseAdapter
import com.zalrovik.timestamp.utils.AppSettings
import com.zalrovik.timestamp.utils.extensions.getColorPrimary
import com.zalrovik.timestamp.utils.extensions.getDate
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.jvm.JvmStatic

@AndroidEntryPoint
class AllRelapsesBs(): Hilt_AllRelapsesBs() {

    companion object {
        @JvmStatic
        fun newInstance(cost: String, relapses: List<Relapse>, callback: (String, Relapse) -> Unit): BottomSheetDialogFragment {
            return AllRelapsesBs(cost, relapses, callback)
        }
    }

    @Inject
    lateinit var appSettings: AppSettings

    /**
     * Built on first access in onViewCreated, after Hilt has injected appSettings and the
     * constructor has set cost. NONE skips locking because the adapter is only touched from
     * lifecycle callbacks.
     */
    private val relapseAdapter by lazy(LazyThreadSafetyMode.NONE) {
        RelapseAdapter(cost, appSettings.selectedCurrency) { relapse, view -> showPopUpMenu(relapse, view) }
    }

    /**
     * Starts as a no-op, so a sheet created through the empty constructor can still run its click
     * handlers without a null check.
     */
    var callback: (String, Relapse) -> Unit = { _, _ -> }

    private var relapses: List<Relapse> = emptyList()

    constructor(cost: String, relapses: List<Relapse>, callback: (String, Relapse) -> Unit): this() {
        this.cost = cost
        this.relapses = relapses
        this.callback = callback
    }

    /**
     * Property initializers run before the secondary constructor body, so this "" default never
     * overwrites the cost passed to the constructor.
     */
    private var cost: String = ""

    private lateinit var binding: BsAllRelapsesBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BsAllRelapsesBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system (a rotation, a restored process), the sheet has lost its
        // relapses and callback, which only the constructor sets, so it closes.
        if (savedInstanceState != null) return dismiss()

        with(binding) {
            // With an empty list, the date label keeps whatever text the layout gives it.
            if(relapses.isNotEmpty()) {
                date.text = getDate(relapses.first().time)
            }

            list.run {
                layoutManager = LinearLayoutManager(requireContext())
                addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
                adapter = relapseAdapter
            }

            addNew.setOnClickListener {
                dismiss()
                // The add action has no existing relapse, so a default-constructed Relapse fills
                // the second parameter.
                callback("ACTION_ADD_RELAPSE", Relapse())
            }

            relapseAdapter.submitList(relapses)

        }
    }

    private fun showPopUpMenu(relapse: Relapse, view: View) {
        // If the fragment is no longer attached, activity is null and no menu is shown.
        val activity: FragmentActivity = activity ?: return
        val context = activity
        val labelColorValue = ContextCompat.getColor(context, R.color.colorTextPrimary)
        val colorPrimary = context.getColorPrimary()
        val menu = popupMenu {
            style = R.style.Widget_MPM_Menu_Dark_CustomBackground
            section {
                item {
                    iconDrawable = ContextCompat.getDrawable(activity, R.drawable.edit)
                    iconColor = colorPrimary
                    label = getString(R.string.edit)
                    labelColor = labelColorValue
                    // Inside the item builder, the plain name callback means the item's own
                    // property, so the sheet's callback has to be reached with this@AllRelapsesBs.
                    callback = {
                        dismiss()
                        this@AllRelapsesBs.callback("ACTION_EDIT", relapse)
                    }
                }

                item {
                    iconDrawable = ContextCompat.getDrawable(activity, R.drawable.delete)
                    iconColor = colorPrimary
                    label = getString(R.string.delete)
                    labelColor = labelColorValue
                    callback = {
                        dismiss()
                        this@AllRelapsesBs.callback("ACTION_DELETE", relapse)
                    }
                }
            }
        }
        menu.show(context, view)
    }
}
