/*
 * Shows a bottom-sheet dialog of extra publish options: a scheduled publish time, friends invited
 * to sing, and a download permission switch. All state lives in a MultiChoiceUserViewModel scoped
 * to the hosting activity, so the values survive the dialog closing and are shared with the
 * activity. The view model first reads the launch arguments and registers its listener in
 * initData. After the view exists, the rows are wired to open the time picker or the invite sheet.
 * LiveData observers then repaint the row texts whenever the schedule time or the invited id list
 * changes.
 */
package com.kwai.sun.hisense.ui.setting

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.util8.AppContextHolder
import app.barrage3.PublishScheduleTopBar
import app.bridge6.UserProfileProvider
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.sun.hisense.ui.view.ToggleButton
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.config.date.HourData
import com.kwai.sun.hisense.config.date.MinuteData
import com.kwai.sun.hisense.config.date.MonthDayData
import com.kwai.sun.hisense.ui.pickerview.OptionPicker
import app.ui.util.dpToPxRoundedInt
import app.multichoice.MultiChoiceUserViewModel
import app.process2.ResourcesHelper
import service.ServiceLocator
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * A full-screen-styled dialog fragment whose window is resized in onStart to sit at the bottom of
 * the screen.
 */
class PublishMoreSettingFragment : BaseDialogFragment() {

    companion object {

        const val TAG = "PublishMoreSettingFragment"

        /**
         * Does nothing when the manager is null, because the safe call yields null and null ==
         * false is false, and also when state is already saved, since committing a show then would
         * throw.
         */
        @JvmStatic
        fun show(manager: FragmentManager?, scheduleEnable: Boolean, inviteSingEnable: Boolean) {
            if (manager?.isStateSaved == false) {
                val fragment = PublishMoreSettingFragment()
                val arg = Bundle()
                // These two flags are passed in the arguments bundle, which initData hands to the
                // view model.
                arg.putBoolean("publish_schedule_enable", scheduleEnable)
                arg.putBoolean("invite_sing_enable", inviteSingEnable)
                fragment.arguments = arg
                fragment.show(manager, TAG)
            }
        }
    }

    /**
     * Each view lookup is lazy and calls requireView, so it must first be touched only after
     * onCreateView has returned a view.
     */
    private val scheduleLayout by lazy { findScheduleLayout() }
    private val publishTimeView by lazy { findPublishTimeView() }
    private val inviteLayout by lazy { findInviteLayout() }
    private val downloadLayout by lazy { findDownloadLayout() }
    private val inviteCountView by lazy { findInviteCountView() }
    private val downloadSwitch by lazy { findDownloadSwitch() }

    // Shared with the hosting activity
    private val viewModel: MultiChoiceUserViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MultiChoiceUserViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.publish_ktv_fragment_more_setting, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Makes the window full width with content height, removes the default background so the
        // layout's own shape shows, and anchors it to the bottom edge.
        dialog?.window?.let { window ->
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun initData(bundle: Bundle?) {
        // Must run before setupViews, which reads scheduleEnabled and inviteSingEnabled from the
        // view model.
        viewModel.readArguments(arguments)
        viewModel.registerListener()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    private fun setupViews() {
        // Rows whose feature flag is off are removed from layout entirely rather than hidden in
        // place.
        scheduleLayout.visibility = if (viewModel.scheduleEnabled) View.VISIBLE else View.GONE
        scheduleLayout.clickWithTrigger { showSchedulePicker() }
        inviteLayout.visibility = if (viewModel.inviteSingEnabled) View.VISIBLE else View.GONE
        inviteLayout.clickWithTrigger {
            val list = viewModel.userIds.value
            // The currently invited ids are joined with underscores, e.g. ids 3 and 7 become
            // "3_7", and are passed as selectedIds so the sheet opens with them preselected.
            val selectUserIdsStr = list?.joinToString("_")
            val path = "imv://kds/bottom_sheet?" +
                "bundleId=IMVMultipleChoiceUserDialog&" +
                "componentName=IMVMultipleChoiceUserDialog&" +
                "tag=${TAG}&" +
                "disableEmptyInteract=1&" +
                "dialogTitle=邀请好友唱弹幕&" +
                "maskOpacity=0&" +
                "selectedIds=$selectUserIdsStr"
            (ServiceLocator.build("hisense://app/link")
                .withString("router_request_build_uri", path))
                .navigate(context)
        }
        initDownloadToggle()
    }

    private fun initDownloadToggle() {
        // The switch state depends on the profile first: if the author has disabled downloads for
        // all works, it is forced off regardless of the view model.
        val userInfo = ServiceLocator.getService(UserProfileProvider::class.java).getProfile()
        val disableDownloadAllWorks = userInfo?.authorInfo?.disableDownloadAllWorks == true
        if (disableDownloadAllWorks) {
            downloadSwitch.setToggleOff()
        } else {
            // Otherwise loading == true means downloads are off and false or unset means on, so
            // the view model's value is the inverse of the switch.
            val status = viewModel.loading.value ?: false
            if (status) {
                downloadSwitch.setToggleOff()
            } else {
                downloadSwitch.setToggleOn()
            }
        }
        downloadSwitch.setOnToggleChanged(object : ToggleButton.OnToggleChangeListener {
            override fun onToggle(toggled: Boolean) {
                // Stores the inverse of the switch, keeping the same convention used when the
                // switch was initialised.
                viewModel.loading.value = !toggled
            }

            override fun canToggle(): Boolean {
                // Returning false blocks the toggle and shows a toast, so the switch cannot be
                // turned on while the profile disables all downloads.
                if (disableDownloadAllWorks) {
                    ToastUtil.showToast("已设置不允许下载所有作品，可在「隐私设置」中设置允许")
                    return false
                } else {
                    return true
                }
            }
        })
    }

    private fun observeViewModel() {
        // duration holds an absolute epoch time in milliseconds, as set from the picker, and 0
        // means no schedule; a null value leaves the text untouched.
        viewModel.duration.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                if (it == 0L) {
                    publishTimeView.setText(R.string.publish_close)
                    publishTimeView.setTextColor(ContextCompat.getColor(AppContextHolder.getAppContext(), R.color.hs_text_hint))
                } else {
                    publishTimeView.text = formatPublishTime(it)
                    publishTimeView.setTextColor(ContextCompat.getColor(AppContextHolder.getAppContext(), R.color.hs_main_theme))
                }
            }
        })
        viewModel.userIds.observe(viewLifecycleOwner, Observer {
            // A null list counts as zero, so both null and empty show the not-invited text in the
            // hint color.
            if ((it?.size ?: 0) > 0) {
                inviteCountView.setTextColor(ContextCompat.getColor(AppContextHolder.getAppContext(), R.color.hs_main_theme))
                inviteCountView.text = ResourcesHelper.getFormattedString(R.string.publish_invite_count, it?.size)
            } else {
                inviteCountView.setTextColor(ContextCompat.getColor(AppContextHolder.getAppContext(), R.color.hs_text_hint))
                inviteCountView.text = ResourcesHelper.getString(R.string.publish_not_invite)
            }
        })
    }

    private fun showSchedulePicker() {
        // Builds a three-column picker of day, hour and minute; the callback ignores any selection
        // whose columns are not exactly those three data types.
        val picker = OptionPicker.Builder(requireContext(), 3) { picker, positions, optionDataArr ->
            if (optionDataArr != null && optionDataArr.size == 3 &&
                optionDataArr[0] is MonthDayData &&
                optionDataArr[1] is HourData &&
                optionDataArr[2] is MinuteData
            ) {
                val data1 = optionDataArr[0] as MonthDayData
                val data2 = optionDataArr[1] as HourData
                val data3 = optionDataArr[2] as MinuteData
                try {
                    val year = Integer.parseInt(data1.year)
                    // Calendar months are zero-based, so the picked month is reduced by one before
                    // it is set, e.g. March, stored as "3", becomes 2.
                    val month = Integer.parseInt(data1.month)
                    val day = Integer.parseInt(data1.day)
                    val hour = Integer.parseInt(data2.value)
                    val minute = Integer.parseInt(data3.value)
                    Calendar.getInstance().apply {
                        set(Calendar.YEAR, year)
                        set(Calendar.MONTH, month - 1)
                        set(Calendar.DAY_OF_MONTH, day)
                        set(Calendar.HOUR_OF_DAY, hour)
                        set(Calendar.MINUTE, minute)
                        set(Calendar.SECOND, 0)
                    }.let { cal ->
                        // The chosen time must lie between 59 minutes and 14 days from now
                        if (cal.timeInMillis < System.currentTimeMillis() + 3540000
                            || cal.timeInMillis > System.currentTimeMillis() + 14 * 86400000L
                        ) {
                            // Out-of-range times only show a toast and keep the picker open so the
                            // user can pick again.
                            ToastUtil.showToast(R.string.publish_time_is_out_date)
                        } else {
                            // Only an accepted time is stored and closes the picker, and the
                            // duration observer then shows it as the schedule text.
                            viewModel.setDuration(cal.timeInMillis)
                            picker.getDialog().dismiss()
                        }
                    }
                } catch (e: Exception) {
                    // Unparsable option values leave the selection unchanged
                }
            }
        }.setTopBar {
            PublishScheduleTopBar(it)
        }.build()
        // Preselects the hour and minute columns with the next hour and the current minute, so the
        // default lands close to the earliest time the range check allows.
        val (days, currHour, currMinutes) = buildDateOptions()
        picker.setDayOptions(days)
        picker.setSelectedValues("", "$currHour", "$currMinutes")
        // Widens the date column by giving its LinearLayout params a weight of 1.5; when the
        // params are some other type the layout is left unchanged.
        picker.getPickerViews().first().layoutParams
            .takeIf { it is LinearLayout.LayoutParams }
            ?.let { it as LinearLayout.LayoutParams }
            ?.weight = 1.5f
        val duration = viewModel.duration.value ?: 0L
        // A cancel button is added below the wheels only when a schedule already exists.
        if (duration > 0) {
            picker.getContentLayout().addView(
                LinearLayout(requireContext()).apply {
                    gravity = Gravity.CENTER
                    setBackgroundColor(Color.WHITE)
                    addView(
                        TextView(requireContext()).apply {
                            gravity = Gravity.CENTER
                            setText(R.string.publish_cancel_schedule)
                            setTextColor(ContextCompat.getColor(AppContextHolder.getAppContext(), R.color.hs_main_theme))
                            setBackgroundResource(R.drawable.bg_semi_f4f4fc)
                            setOnClickListener {
                                picker.getDialog().dismiss()
                                // Setting 0 clears the schedule, which the duration observer
                                // renders as the closed text.
                                viewModel.setDuration(0L)
                            }
                        },
                        LinearLayout.LayoutParams(263.dpToPxRoundedInt(), 48.dpToPxRoundedInt()).apply {
                            topMargin = 24.dpToPxRoundedInt()
                            bottomMargin = 24.dpToPxRoundedInt()
                        }
                    )
                },
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            )
        }
        picker.setCyclic(false)
        // The picker can be closed only by confirming a valid time, cancelling, or the top bar,
        // not by tapping outside.
        picker.setOutsideCancelable(false)
        picker.show()
    }

    private fun buildDateOptions(): Triple<List<MonthDayData>, Int, Int> {
        val cal = Calendar.getInstance()
        // Uses the next hour capped at 23, so at 23:40 the computed 24 becomes 23 instead of
        // leaving the 0 to 23 range.
        val hour = cal.get(Calendar.HOUR_OF_DAY) + 1
        val currHour = hour.coerceAtMost(24 - 1)
        val currMinutes = cal.get(Calendar.MINUTE)
        val days = mutableListOf<MonthDayData>()
        // The full weekday name in Chinese is stored with each day as its display label.
        val dateFormat = SimpleDateFormat("EEEE", Locale.CHINA)
        // Builds 15 consecutive days starting today, enough to cover the 14-day limit checked in
        // the picker callback; adding by DAY_OF_YEAR rolls over into the next month and year.
        for (i in 0 until 15) {
            val monthDayData = MonthDayData(
                "${cal.get(Calendar.YEAR)}",
                "${cal.get(Calendar.MONTH) + 1}",
                "${cal.get(Calendar.DAY_OF_MONTH)}",
                dateFormat.format(Date(cal.timeInMillis))
            )
            days.add(monthDayData)
            cal.add(Calendar.DAY_OF_YEAR, 1)
        }
        return Triple(days, currHour, currMinutes)
    }

    private fun formatPublishTime(duration: Long): String {
        // Formats the stored epoch time as month, day, hour and minute in Chinese style, then
        // places it into the publish_date_tips template.
        val dateFormat = SimpleDateFormat("MM月dd日HH:mm", Locale.CHINA)
        val res = ResourcesHelper.getFormattedString(R.string.publish_date_tips, dateFormat.format(Date(duration)))
        return res
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with registerListener in initData so the view model stops listening once the
        // dialog's view is gone.
        viewModel.unregisterListener()
    }

    private fun findScheduleLayout(): LinearLayout {
        return requireView().findViewById(R.id.linear_schedule_publish)
    }

    private fun findPublishTimeView(): TextView {
        return requireView().findViewById(R.id.text_publish_ts)
    }

    private fun findInviteLayout(): LinearLayout {
        return requireView().findViewById(R.id.linear_barrage_invite)
    }

    private fun findDownloadLayout(): LinearLayout {
        return requireView().findViewById(R.id.linear_download)
    }

    private fun findInviteCountView(): TextView {
        return requireView().findViewById(R.id.text_invite_count)
    }

    private fun findDownloadSwitch(): ToggleButton {
        return requireView().findViewById(R.id.switch_download)
    }
}
