/*
 * Shows one timer loaded by the "TIMER_ID" intent extra, together with its relapses, as a month
 * calendar, a live progress readout and dialogs to add, edit or delete relapses and to edit the
 * timer. Each non-null emission of the view model's data replaces userTimer and
 * userTimerWithRelapses, and showLatestData then redraws the labels, the calendar and the
 * percentage and restarts the ticker. The dialogs and the day-cell taps write only through the
 * view model and startWidgetRefresh, so the screen changes when the observed data emits again. The
 * calendar's day binder reads the same two fields on every bind to pick colours and shapes. The
 * one-second ticker is started in startTimer, stopped in onPause and restarted in onResume, and at
 * most one runnable is queued at a time.
 */
package com.zalrovik.timestamp.ui.activities

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.children
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.daysOfWeek
import com.kizitonwose.calendar.core.nextMonth
import com.kizitonwose.calendar.core.previousMonth
import com.kizitonwose.calendar.core.yearMonth
import com.kizitonwose.calendar.view.MarginValues
import com.kizitonwose.calendar.view.MonthDayBinder
import com.kizitonwose.calendar.view.MonthHeaderFooterBinder
import com.kizitonwose.calendar.view.ViewContainer
import com.zalrovik.timestamp.R
import com.zalrovik.timestamp.data.model.Relapse
import com.zalrovik.timestamp.data.model.UserTimer
import com.zalrovik.timestamp.data.model.UserTimerWithRelapses
import com.zalrovik.timestamp.databinding.ActivityAddictionDetailBinding
import com.zalrovik.timestamp.databinding.BsAddRelapseDialogBinding
import com.zalrovik.timestamp.databinding.CalendarDayLayoutBinding
import com.zalrovik.timestamp.databinding.EditAddictionDialogBinding
import com.zalrovik.timestamp.ui.base.BaseActivity
import com.zalrovik.timestamp.ui.bottomsheet.AllRelapsesBs
import com.zalrovik.timestamp.ui.bottomsheet.FirstRelapseBs
import com.zalrovik.timestamp.ui.bottomsheet.StatisticsBs
import com.zalrovik.timestamp.utils.PromptUtils.alertDialog
import com.zalrovik.timestamp.utils.PromptUtils.negativeButton
import com.zalrovik.timestamp.utils.PromptUtils.positiveButton
import com.zalrovik.timestamp.utils.extensions.calculatePercentage
import com.zalrovik.timestamp.utils.extensions.convertToHoursAndMinutes
import com.zalrovik.timestamp.utils.extensions.convertToMinutes
import com.zalrovik.timestamp.utils.extensions.beVisibleIf
import com.zalrovik.timestamp.utils.extensions.beVisibleOrInvisibleIf
import com.zalrovik.timestamp.utils.extensions.getColorError
import com.zalrovik.timestamp.utils.extensions.getColorOnError
import com.zalrovik.timestamp.utils.extensions.getColorOnPrimary
import com.zalrovik.timestamp.utils.extensions.getColorOnSecondary
import com.zalrovik.timestamp.utils.extensions.getColorSecondary
import com.zalrovik.timestamp.utils.extensions.getMileStoneText
import com.zalrovik.timestamp.utils.extensions.getAllMileStone
import com.zalrovik.timestamp.utils.extensions.getPrimaryColor
import com.zalrovik.timestamp.utils.extensions.getSurfaceColor
import com.zalrovik.timestamp.utils.extensions.getSurfaceOnVariantColor
import com.zalrovik.timestamp.utils.extensions.getSurfaceVariantColor
import com.zalrovik.timestamp.utils.extensions.tintToLightColor
import com.zalrovik.timestamp.utils.extensions.tintView
import com.zalrovik.timestamp.utils.extensions.showToast
import com.zalrovik.timestamp.utils.extensions.startWidgetRefresh
import com.zalrovik.timestamp.utils.extensions.displayText
import com.zalrovik.timestamp.utils.extensions.formatMillisToElapsedTime
import com.zalrovik.timestamp.utils.extensions.getDate
import com.zalrovik.timestamp.utils.extensions.getTime
import com.zalrovik.timestamp.utils.extensions.millisToLocalDate
import com.zalrovik.timestamp.utils.extensions.pickTime
import com.zalrovik.timestamp.viewmodels.TimerViewModel
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.TextStyle
import java.util.Calendar
import java.util.Locale

class TimerDetailActivity : BaseActivity() {

    /**
     * Inflated in onCreate before any other use, and the calendarView getter reads through it, so
     * nothing may touch either one before setContentView.
     */
    private lateinit var binding: ActivityAddictionDetailBinding

    /**
     * Filled from the intent in onCreate. It stays 0 when the extra is missing, and that id is
     * still passed to getById.
     */
    private var userTimerId = 0
    /**
     * Read once when the activity is built. The day binder and setDateBackground compare cells
     * against it to mark today.
     */
    private val today = LocalDate.now()
    /**
     * Holds a default object until the first non-null emission. Dialogs mutate this instance in
     * place before passing it to the view model.
     */
    var userTimer: UserTimer = UserTimer()
    /**
     * Replaced on every non-null emission. Before that, the ticker and the day binder read a
     * default, empty object.
     */
    var userTimerWithRelapses: UserTimerWithRelapses = UserTimerWithRelapses()
    private val viewModel: TimerViewModel by viewModels()
    /**
     * Bound to the main looper, so the ticker's refreshPercentage touches views on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Recomputed on each read from the current userTimer, so the calendar's first month and the
     * start-date colouring follow the latest data.
     */
    private val startDate get() = userTimer.startTime.millisToLocalDate()
    /**
     * The calendar always ends at the current month, recomputed on each read.
     */
    private val endMonth get() = YearMonth.now()

    /**
     * The queued ticker. It is null when stopped, and startTimer removes the old one before
     * queuing a new one.
     */
    private var updateTimeRunnable: Runnable? = null

    private var selectedDate: LocalDate? = null
    private val calendarView get() = binding.calendar
    /**
     * Switches setupCalendar from a full setup to rebinding only the months touched by relapses.
     */
    private var calendarSetupDone = false
    /**
     * The relapse list from the last setupCalendar run. Months of relapses that have since been
     * removed are rebound from it.
     */
    private var calendarRelapses = emptyList<Relapse>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddictionDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        userTimerId = intent.getIntExtra("TIMER_ID", 0)

        // Both arrows step one month from the first visible month. refreshButtons hides an arrow
        // at either end of the range, so they never scroll past startDate or endMonth.
        binding.nextMonth.setOnClickListener {
            calendarView.findFirstVisibleMonth()?.let {
                calendarView.smoothScrollToMonth(it.yearMonth.nextMonth)
            }
        }

        binding.previousMonth.setOnClickListener {
            calendarView.findFirstVisibleMonth()?.let {
                calendarView.smoothScrollToMonth(it.yearMonth.previousMonth)
            }
        }

        binding.addRelapse.setOnClickListener {
            // Passes the current time. Because addRelapseDialog keeps presetTime's date, a relapse
            // added here always lands on today, at the picked time of day.
            addRelapseDialog(System.currentTimeMillis())
        }


        // Stays visible until the first non-null emission. A null emission leaves it showing and
        // hides wholeData.
        showProgressBar(true)

        // Runs on each emission. A non-null value refreshes the fields and the whole screen, and a
        // null value leaves the old fields untouched.
        viewModel.getById(userTimerId).observe(this) { nullableUserTimerWithRelapses ->
            nullableUserTimerWithRelapses?.let {
                userTimerWithRelapses = it
                userTimer = it.userTimer
                showLatestData()
                showProgressBar(false)
            }
            beVisibleIf(binding.wholeData, nullableUserTimerWithRelapses != null)
        }

        // Finishing through supportFinishAfterTransition lets any shared-element return transition
        // play instead of a plain finish.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                supportFinishAfterTransition()
            }
        })

    }

    private fun showLatestData() {
        // Reapplied on every emission, so a renamed timer or a changed milestone shows without
        // reopening the screen.
        setToolbar(binding.tl.toolbar, userTimer.prefillTimer.title)
        binding.mileStone.text = getMileStoneText(userTimer.mileStone)
        binding.largestStreak.text = userTimerWithRelapses.longestStreak()

        // When the timer costs neither time nor money, the total is a fixed string instead of a
        // sum in the selected currency.
        if (userTimer.isCostingTimeOrMoney) {
            binding.totalWasted.text = userTimerWithRelapses.getAllWasted(
                appSettings.selectedCurrency
            )
        } else {
            binding.totalWasted.text = getString(R.string.inf_mindspace)
        }

        // The calendar is set up or rebound first. startTimer then replaces any earlier ticker, so
        // repeated emissions still leave exactly one runnable queued.
        setupCalendar()
        refreshPercentage()
        startTimer()

    }


    /**
     * Each arrow is hidden only when the first visible month is at that end of the range. If the
     * timer started in the current month, first and last month are equal and both arrows are
     * hidden.
     */
    private fun refreshButtons() {
        calendarView.findFirstVisibleMonth()?.yearMonth?.let { yearMonth ->
            startDate.yearMonth.let { firstMonth ->
                endMonth.let { lastMonth ->
                    val showPrevious = yearMonth != firstMonth
                    val showNext = yearMonth != lastMonth

                    beVisibleOrInvisibleIf(binding.previousMonth, showPrevious)
                    beVisibleOrInvisibleIf(binding.nextMonth, showNext)
                }
            }
        }
    }


    private fun setupCalendar() {
        // After the first setup, only the months around each relapse are rebound, those shown
        // before included, so a deleted or moved relapse's day is redrawn. The neighbouring
        // months are included because their in/out days show dates from this month. With no
        // relapses the full setup runs again, scroll to the current month included.
        if (calendarSetupDone && userTimerWithRelapses.relapses.isNotEmpty()) {
            (userTimerWithRelapses.relapses + calendarRelapses).forEach {
                // The months before and after are rebound too. For a relapse near a month
                // boundary, the next month's in-dates or the previous month's out-dates show the
                // same day.
                val yearMonth = it.time.millisToLocalDate().yearMonth
                calendarView.notifyMonthChanged(yearMonth)
                calendarView.notifyMonthChanged(yearMonth.previousMonth)
                calendarView.notifyMonthChanged(yearMonth.nextMonth)
            }
            // Stored only after rebinding both lists, so the next call can reach the months of
            // relapses deleted in between.
            calendarRelapses = userTimerWithRelapses.relapses
            return
        }
        // The library orders the weekdays from the locale's first day. The same list drives the
        // header titles and the first-day argument of setup.
        val daysOfWeek = daysOfWeek()

        // On every scroll, the arrows and the month title are updated, and any selected date is
        // cleared and redrawn.
        calendarView.monthScrollListener = { calendarMonth ->
            refreshButtons()
            binding.exFiveMonthYearText.text = calendarMonth.yearMonth.displayText()
            selectedDate?.let {
                selectedDate = null
                binding.calendar.notifyDateChanged(it)
            }
        }

        calendarView.monthMargins = MarginValues(0, 0, 0, 0)

        calendarView.dayBinder = object : MonthDayBinder<DayViewContainer> {
            override fun create(view: View) = DayViewContainer(view)
            // Branch order sets priority: relapse range first, then start date, then days between
            // (excluding today), then today, then plain days. A relapse on today is therefore
            // shown in error colours, not primary.
            override fun bind(container: DayViewContainer, data: CalendarDay) {
                container.day = data
                val date = data.date
                container.textView.text = date.dayOfMonth.toString()
                // Read once per bind, because the startDate getter converts the timestamp again on
                // every access.
                val timerStartDate = startDate
                container.textView.setTextColor(getSurfaceOnVariantColor())

                val isStartDate = (timerStartDate == date)
                // Picks the rounded shape before any branch runs. Each branch below then only
                // overrides the tint and text colour, except the plain branch, which resets the
                // shape with the surface tint.
                setDateBackground(data, container.root, isStartDate = isStartDate)


                if (userTimerWithRelapses.isDateInAnyRelapseRange(date)) {
                    container.textView.setTextColor(getColorOnError())
                    tintView(container.root, getColorError())
                } else if (timerStartDate == date) {
                    setDateBackground(data, container.root, isStartDate = isStartDate)
                    container.textView.setTextColor(getColorOnSecondary())
                    tintView(container.root, getColorSecondary())

                } else if (userTimerWithRelapses.isDateInBetween(date) && date != today) {
                    container.textView.setTextColor(getSurfaceOnVariantColor())
                    tintView(container.root, getSurfaceVariantColor())

                } else if (date == today) {
                    container.textView.setTextColor(getColorOnPrimary())
                    tintView(container.root, getPrimaryColor())
                } else {
                    // Plain days get the surface tint on both the shape and the view, so they show
                    // no band.
                    setDateBackground(
                        data,
                        container.root,
                        getSurfaceColor(),
                        isStartDate = isStartDate
                    )
                    tintView(container.root, getSurfaceColor())

                    // MonthDate cells belong to the shown month. In- and out-dates from
                    // neighbouring months get grey text.
                    if (data.position == DayPosition.MonthDate) {
                        container.textView.setTextColor(getColor(R.color.colorTextPrimary))
                    } else {
                        container.textView.setTextColor(getColor(R.color.colorGrey))
                    }
                }

            }
        }

        calendarView.monthHeaderBinder = object :
            MonthHeaderFooterBinder<MonthViewContainer> {
            override fun create(view: View) = MonthViewContainer(view)
            override fun bind(container: MonthViewContainer, data: CalendarMonth) {
                // The tag marks a header view already filled. Weekday names are the same for every
                // month, so a recycled header is not relabelled. This relies on the container
                // having one TextView child per entry in daysOfWeek.
                if (container.titlesContainer.tag == null) {
                    container.titlesContainer.tag = data.yearMonth
                    container.titlesContainer.children.map { it as TextView }
                        .forEachIndexed { index, textView ->
                            textView.text = daysOfWeek[index].getDisplayName(
                                TextStyle.SHORT, Locale.getDefault()
                            )
                        }
                }
            }
        }
        // The range runs from the timer's start month to the current month, and the screen opens
        // on the current month.
        calendarView.setup(startDate.yearMonth, endMonth, daysOfWeek.first())
        calendarView.scrollToMonth(endMonth)
        // Called directly so the arrows match the initial scroll position without waiting for a
        // scroll event.
        refreshButtons()
        calendarSetupDone = true
        // Setting both flags last means a later emission rebinds months instead of rebuilding the
        // binders.
        calendarRelapses = userTimerWithRelapses.relapses
    }

    /**
     * Picks a drawable so that each week row of tinted days reads as one band with rounded outer
     * ends. tintColor defaults to the surface-variant colour.
     */
    private fun setDateBackground(
        data: CalendarDay,
        root: FrameLayout,
        tintColor: Int = getSurfaceVariantColor(),
        isStartDate: Boolean
    ) {
        val dayOfWeek = data.date.dayOfWeek
        val bgAllCircular = R.drawable.bg_all_circular
        val bgNoCircular = R.drawable.bg_no_circular
        val bgEndCircular = R.drawable.bg_end_circular
        val bgStartCircular = R.drawable.bg_start_circular

        // Branch order matters. Sunday and the start date round the leading edge, Saturday and
        // today round the trailing edge, and the tint is always tintColor whichever branch wins.
        val resId = when {
            dayOfWeek == DayOfWeek.SUNDAY -> {
                tintView(root, tintColor)
                bgStartCircular
            }

            isStartDate -> {
                tintView(root, tintColor)
                bgStartCircular
            }

            dayOfWeek == DayOfWeek.SATURDAY || data.date == today -> {
                tintView(root, tintColor)
                bgEndCircular
            }

            else -> {
                tintView(root, tintColor)
                bgNoCircular
            }
        }

        // A cell rounded on its leading edge that also needs a trailing edge becomes fully round.
        // A Sunday that is today gets bgStartCircular from the first branch, and this check turns
        // it into bgAllCircular. The same happens to a start date falling on a Saturday.
        root.setBackgroundResource(
            if (resId == bgStartCircular && (data.date == today || dayOfWeek == DayOfWeek.SATURDAY)) {
                bgAllCircular
            } else {
                resId
            }
        )
    }

    /**
     * Deletion runs only after the user confirms. The relapse is removed by its relapseId, and the
     * widgets are asked to refresh.
     */
    fun deleteRelapse(relapse: Relapse) {
        alertDialog {
            setMessage(getString(R.string.are_you_sure_you_want_to_delete_this_entry))
            positiveButton(getString(R.string.delete)) {
                viewModel.deleteRelapseById(relapse.relapseId)
                startWidgetRefresh()
                showToast(getString(R.string.relapse_deleted))
                startWidgetRefresh()
            }
            negativeButton(getString(R.string.cancel))
        }.show()
    }

    /**
     * Prefills the dialog from the stored moneyOrTime. Money timers show it as an amount, and time
     * timers split it into hours and minutes with convertToHoursAndMinutes.
     */
    fun editRelapse(relapse: Relapse) {
        var hour = 0
        var minutes = 0
        var amount = 0

        if (userTimer.isCostingMoney) {
            amount = relapse.moneyOrTime
        } else if (userTimer.isCostingTime) {
            val pair = convertToHoursAndMinutes(relapse.moneyOrTime)
            hour = pair.first
            minutes = pair.second
        }

        var finalTime = relapse.time

        alertDialog {
            setTitle(getString(R.string.update_relapse_entry))

            val binding = BsAddRelapseDialogBinding.inflate(layoutInflater)

            // An amount of 0 leaves the field empty rather than showing "0".
            binding.money.setText(
                if (amount != 0) {
                    "$amount"
                } else ""
            )

            binding.hourText.text = hour.toString()
            binding.minutesText.text = minutes.toString()

            tintToLightColor(binding.card1)
            tintToLightColor(binding.card2)

            beVisibleIf(binding.moneyInput, userTimer.isCostingMoney)
            beVisibleIf(binding.timeInput, userTimer.isCostingTime)

            binding.remark.setText(relapse.remark)

            val chooseTime = binding.chooseTime
            chooseTime.icon.setImageResource(R.drawable.schedule)
            // finalTime starts at the relapse's stored time. Each pick overwrites it and updates
            // the label.
            chooseTime.title.text = finalTime.getTime(this@TimerDetailActivity)
            chooseTime.root.setOnClickListener {
                pickTime(this@TimerDetailActivity, finalTime) { timeInMillis ->
                    finalTime = timeInMillis
                    chooseTime.title.text = finalTime.getTime(this@TimerDetailActivity)
                }
            }

            binding.minusHour.setOnClickListener {
                // Hours never go below 0, and there is no upper limit.
                if (hour > 0) {
                    hour -= 1
                    binding.hourText.text = hour.toString()
                }
            }

            binding.addHour.setOnClickListener {
                hour += 1
                binding.hourText.text = hour.toString()
            }

            binding.minusMinutes.setOnClickListener {
                if (minutes > 0) {
                    // Minutes step by 5 and are clamped at 0. A stored remainder of 3 minutes goes
                    // to 0 on one tap, not to -2. Adding does not carry into hours.
                    minutes = maxOf(minutes - 5, 0)
                    binding.minutesText.text = minutes.toString()
                }
            }

            binding.addMinutes.setOnClickListener {
                minutes += 5
                binding.minutesText.text = minutes.toString()
            }

            setView(binding.root)

            positiveButton(getString(R.string.update)){
                val money = binding.money.text.toString().trim()

                // Time timers always store convertToMinutes of the steppers. Money timers store
                // the parsed amount, and an empty field or a timer costing neither stores 0.
                val moneyOrTime = when {
                    userTimer.isCostingTime -> {
                        convertToMinutes(hour, minutes)
                    }

                    userTimer.isCostingMoney && money.isNotEmpty() -> {
                        money.toInt()
                    }
                    
                    else -> {
                        0
                    }
                }

                // The relapse is mutated in place and sent as is. Its time is finalTime exactly as
                // the picker returned it, without the date adjustment that addRelapseDialog
                // applies.
                relapse.apply {
                    time = finalTime
                    remark = binding.remark.text.toString()
                    this.moneyOrTime = moneyOrTime
                }
                
                viewModel.updateRelapse(relapse)
                startWidgetRefresh()

                showToast(getString(R.string.relapse_updated))
            }
            negativeButton(getString(R.string.cancel))
        }.show()
    }

    /**
     * presetTime is either now, from the add button, or the tapped day's start-of-day millis. Its
     * date fixes the day of the new relapse.
     */
    fun addRelapseDialog(presetTime: Long) {
        var hour = 0
        var minutes = 0
        var finalTime = presetTime
        alertDialog {
            setTitle(getString(R.string.add_relapse_entry))

            val binding = BsAddRelapseDialogBinding.inflate(layoutInflater)

            binding.hourText.text = hour.toString()
            binding.minutesText.text = minutes.toString()

            tintToLightColor(binding.card1)
            tintToLightColor(binding.card2)

            beVisibleIf(binding.moneyInput, userTimer.isCostingMoney)
            beVisibleIf(binding.timeInput, userTimer.isCostingTime)

            val chooseTime = binding.chooseTime
            chooseTime.icon.setImageResource(R.drawable.schedule)
            chooseTime.title.text = finalTime.getTime(this@TimerDetailActivity)
            chooseTime.root.setOnClickListener {
                pickTime(this@TimerDetailActivity, finalTime) { timeInMillis ->
                    finalTime = timeInMillis
                    chooseTime.title.text = finalTime.getTime(this@TimerDetailActivity)
                }
            }

            binding.minusHour.setOnClickListener {
                if (hour > 0) {
                    hour -= 1
                    binding.hourText.text = hour.toString()
                }
            }

            binding.addHour.setOnClickListener {
                hour += 1
                binding.hourText.text = hour.toString()
            }

            binding.minusMinutes.setOnClickListener {
                if (minutes > 0) {
                    // The add dialog starts at 0 and only moves in steps of 5. With the > 0 check,
                    // minutes stay a non-negative multiple of 5.
                    minutes -= 5
                    binding.minutesText.text = minutes.toString()
                }
            }

            binding.addMinutes.setOnClickListener {
                minutes += 5
                binding.minutesText.text = minutes.toString()
            }

            setView(binding.root)

            positiveButton(getString(R.string.add_new)) {
                // Only year, month and day come from presetTime. Hour, minute, second and
                // millisecond stay as in finalTime. Opening on a tapped day at midnight and
                // picking 14:30 gives that day at 14:30. With no pick, finalTime equals presetTime
                // and the result is unchanged.
                val presetCalendar = Calendar.getInstance()
                presetCalendar.timeInMillis = presetTime

                val finalCalendar = Calendar.getInstance()
                finalCalendar.timeInMillis = finalTime

                // Keep the picked time of day but use the date the dialog was opened for
                finalCalendar.apply {
                    set(Calendar.YEAR, presetCalendar.get(Calendar.YEAR))
                    set(Calendar.MONTH, presetCalendar.get(Calendar.MONTH))
                    set(Calendar.DAY_OF_MONTH, presetCalendar.get(Calendar.DAY_OF_MONTH))
                }

                val money = binding.money.text.toString().trim()

                val moneyOrTime = when {
                    userTimer.isCostingTime -> {
                        convertToMinutes(hour, minutes)
                    }

                    userTimer.isCostingMoney && money.isNotEmpty() -> {
                        money.toInt()
                    }

                    else -> {
                        0
                    }
                }

                // The relapse is tied to the timer by userTimerWithRelapses.dbId, not by
                // userTimerId from the intent.
                val relapse = Relapse(
                    timerId = userTimerWithRelapses.dbId,
                    remark = binding.remark.text.toString(),
                    moneyOrTime = moneyOrTime,
                    time = finalCalendar.timeInMillis
                )

                // Checked before addRelapse is called, from the list as last emitted. The first
                // relapse opens the FirstRelapseBs sheet instead of the dated toast.
                val isFirstRelapse = userTimerWithRelapses.relapses.isEmpty()
                viewModel.addRelapse(relapse)
                startWidgetRefresh()

                if (isFirstRelapse) {
                    firstRelapse()
                } else {
                    showToast(getString(R.string.relapse_added_on, getDate(finalCalendar.timeInMillis)))
                }
            }
            negativeButton(getString(R.string.cancel))
        }.show()
    }

    fun firstRelapse() {
        FirstRelapseBs.newInstance().show(supportFragmentManager, "first_relapse")
    }

    /**
     * The milestone choice is kept in a local copy. It reaches userTimer only when Update is
     * pressed with a non-empty name, so cancelling leaves the timer as it was.
     */
    private fun editUserTimerDialog() {
        var newMileStone = userTimer.mileStone

        alertDialog {
            setTitle(getString(R.string.edit))

            val binding = EditAddictionDialogBinding.inflate(layoutInflater)
            binding.name.setText(userTimer.prefillTimer.title)

            val chooseMileStone = binding.chooseMileStone

            chooseMileStone.root.setOnClickListener {
                val allMileStone = getAllMileStone()

                // Gives -1 when the chosen milestone is not in the list, so no item is preselected.
                val checkedItem = run {
                    for (i in allMileStone.indices) {
                        if (allMileStone[i] == newMileStone)
                            return@run i
                    }
                    -1
                }


                alertDialog {
                    setTitle(getString(R.string.what_s_your_milestone))

                    positiveButton(getString(R.string.cancel))

                    val milestoneList = allMileStone.map { getMileStoneText(it) }.toTypedArray()

                    // Picking an item dismisses the list at once and updates only the local copy
                    // and its label.
                    setSingleChoiceItems(milestoneList, checkedItem) { dialogInterface: DialogInterface, i: Int ->
                        dialogInterface.dismiss()
                        newMileStone = allMileStone[i]
                        chooseMileStone.title.text = getMileStoneText(newMileStone)
                    }
                }.show()
            }

            chooseMileStone.icon.setImageResource(R.drawable.flag_24)
            chooseMileStone.title.text = getMileStoneText(newMileStone)

            setView(binding.root)

            positiveButton(getString(R.string.update)) {
                val name = binding.name.text.toString()

                if (name.isNotEmpty()) {
                    // The shared userTimer is mutated before updateTimer, so the toolbar and
                    // milestone text on screen change only after the next emission redraws them.
                    userTimer.apply {
                        prefillTimer.title = name
                        mileStone = newMileStone
                    }

                    viewModel.updateTimer(userTimer)
                    startWidgetRefresh()
                } else {
                    showToast(getString(R.string.enter_valid_name))
                }
            }
            negativeButton(getString(R.string.cancel))
        }.show()
    }


    /**
     * Converts a date to midnight in the system zone. Day taps use this value both to look up that
     * day's relapses and as the add dialog's presetTime.
     */
    fun localDateToMillis(date: LocalDate): Long {
        return date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
    }

    @SuppressLint("SetTextI18n")
    private fun refreshPercentage() {
        // The bar receives percentage.toInt(), while the text shows the value's own toString. Both
        // come from the same lastTime and mileStone.
        val percentage = calculatePercentage(userTimerWithRelapses.lastTime, userTimerWithRelapses.mileStone)
        binding.progress.setPercent(percentage.toInt())
        binding.textPercentage.text = percentage.toString()

        // Recomputed on each tick, so the elapsed time advances once a second while the ticker
        // runs.
        binding.timerText.text = userTimerWithRelapses.lastTime.formatMillisToElapsedTime()
    }

    /**
     * Removing the old runnable first keeps onResume and showLatestData from stacking two tickers.
     * The new runnable runs at once and then requeues itself every 1000 ms.
     */
    private fun startTimer() {
        updateTimeRunnable?.let {
            handler.removeCallbacks(it)
        }
        updateTimeRunnable = object : Runnable {
            override fun run() {
                refreshPercentage()
                handler.postDelayed(this, 1000)
            }
        }
        handler.post(updateTimeRunnable!!)
    }

    /**
     * Clears the field as well, so a later startTimer finds nothing to remove.
     */
    private fun stopTimer() {
        updateTimeRunnable?.let {
            handler.removeCallbacks(it)
            updateTimeRunnable = null
        }
    }

    override fun onPause() {
        super.onPause()
        // Stopping here means no ticks run while the screen is in the background.
        stopTimer()
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs before the first emission, so the ticker may briefly render the
        // default object.
        startTimer()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.detail_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Handled items still fall through to the superclass, and its result is returned for every
     * item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.statistics -> {
                // The sheet receives the current snapshot, so later emissions do not reach it.
                val statistics = StatisticsBs.newInstance(userTimerWithRelapses)
                statistics.show(supportFragmentManager, "statistics_bs")
            }

            R.id.edit -> {
                editUserTimerDialog()
            }
        }
        return super.onOptionsItemSelected(item)
    }


    private fun showProgressBar(show: Boolean) {
        with(binding) {
            beVisibleIf(progressBar, show)
        }
    }


    /**
     * This is an inner class so the click handler can read the activity's latest userTimer and
     * userTimerWithRelapses and open its dialogs. day is set by bind before any click can reach
     * the view.
     */
    inner class DayViewContainer(view: View) : ViewContainer(view) {
        lateinit var day: CalendarDay // Will be set when this container is bound.
        val layout = CalendarDayLayoutBinding.bind(view)
        val textView = layout.calendarDayText
        val root = layout.root

        init {
            root.setOnClickListener {
                // Midnight of the tapped day. The relapse lookups below match against this value.
                val date = localDateToMillis(day.date)

                if (userTimerWithRelapses.hasAnyRelapseOnThisDate(date)) {
                    AllRelapsesBs.newInstance(
                        userTimerWithRelapses.timerCostingId,
                        userTimerWithRelapses.getRelapsesOnThisDate(date)
                    ) { action, relapse ->
                        when (action) {
                            "ACTION_ADD_RELAPSE" -> {
                                addRelapseDialog(date)
                            }

                            "ACTION_EDIT" -> {
                                editRelapse(relapse)
                            }

                            "ACTION_DELETE" -> {
                                deleteRelapse(relapse)
                            }
                        }
                    }.show(supportFragmentManager, "all_relapses")
                } else {
                    // Days without relapses accept a new one only when their midnight lies between
                    // the timer's startTime and the current time. Later days get a toast instead.
                    if (date >= userTimer.startTime && date <= System.currentTimeMillis()) {
                        addRelapseDialog(date)
                    } else {
                        showToast(getString(R.string.you_can_t_add_a_relapse_on_this_date))
                    }
                }
            }
        }
    }

    /**
     * The header view itself is the ViewGroup whose TextView children receive the weekday names.
     */
    class MonthViewContainer(view: View) : ViewContainer(view) {
        val titlesContainer = view as ViewGroup
    }
}
