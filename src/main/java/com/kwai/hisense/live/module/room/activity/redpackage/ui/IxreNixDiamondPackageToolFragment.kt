/*
 * Shows a full-width dialog pinned to the bottom of the screen, where the user sets up a diamond
 * red package by picking a target type, a time limit and a diamond amount, then submits it. The
 * choices come from the view model's packageConfig. Picking a target rebuilds the time and amount
 * rows from that target's lists. Each row writes its choice back into the view model as limitType,
 * prepareMinutes and the diamond count. Every option view keeps its value in its tag, and the
 * update methods compare against the tag to highlight the chosen view; submitting shows a progress
 * bar until voteResult or voteError arrives.
 */
package com.kwai.hisense.live.module.room.activity.redpackage.ui

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.framework.common.tools.barrage.extension.onThrottledClick
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.activity.redpackage.model.RedPackageConfig
import com.kwai.hisense.live.module.room.activity.redpackage.viewmodel.IxreNixDiamondPackageToolViewModel
import com.kwai.sun.hisense.R
import app.util6.ClickThrottle
import uiutil.DensityUtils
import app.bridge6.AppFeatureApi
import errors.handleError
import service.ServiceLocator
import span.BitmapIconSpan
import tips.ErrorTips
import tracking.Analytics
import urls.BaseUrlProvider

/**
 * The view fields below are resolved lazily through requireView, so none of them may be touched
 * before onCreateView has returned a view.
 */
@SuppressLint("CheckResult")
class IxreNixDiamondPackageToolFragment : BaseDialogFragment() {
  companion object {
    const val TAG = "IxreNixDiamondPackageToolFragment"

    @JvmStatic
    fun show(fragmentManager: FragmentManager) {
      // Returns before logging or creating anything when W0() on the manager is true; otherwise
      // the fragment gets an empty argument bundle and is handed to O0 under TAG.
      if (fragmentManager.W0()) return
      Analytics.logEvent("HB_SETTING_POPUP")
      val args = Bundle()
      val fragment = IxreNixDiamondPackageToolFragment()
      fragment.arguments = args
      fragment.O0(fragmentManager, TAG)
    }
  }

  /**
   * Human-Interface
   */
  private val textRulesTips by lazy { requireView().findViewById<TextView>(R.id.text_rules_tips) }
  private val linearTargetType by lazy { requireView().findViewById<LinearLayout>(R.id.linear_target_type) }
  private val textLimitPasscodeTips by lazy { requireView().findViewById<TextView>(R.id.text_limit_passcode_tips) }
  private val linearTimeLimit by lazy { requireView().findViewById<LinearLayout>(R.id.linear_time_limit) }
  private val linearAmountLimit by lazy { requireView().findViewById<LinearLayout>(R.id.linear_amount_limit) }
  private val textCreatePackage by lazy { requireView().findViewById<TextView>(R.id.text_create_package) }
  /**
   * Its visibility also works as a busy flag: onBlankClick checks isShown to refuse dismissal
   * while a create request is running.
   */
  private val progressCreatePackage by lazy { requireView().findViewById<ProgressBar>(R.id.progress_create_package) }

  /**
   * 变量
   */
  private val viewModel by lazy {
    // Prefers a view model found on the room player held by IxreNixManager, so the choices live in
    // shared state; with no player or no match it falls back to one scoped to this fragment.
    val factory = IxreNixManager.getInstance().player
      ?.findViewModel(IxreNixDiamondPackageToolViewModel::class.java) as IxreNixDiamondPackageToolViewModel?
    if (factory != null) {
      factory as IxreNixDiamondPackageToolViewModel
    } else {
      ViewModelProvider(this).get(IxreNixDiamondPackageToolViewModel::class.java)
    }
  }
  /**
   * Placeholder that setAmountText replaces with a diamond icon span; it only takes effect when at
   * least one character comes before it.
   */
  private val diamondMarker = "[:IMV_DM]"

  /**
   * Decoded lazily on first use, so it needs the fragment attached; the 12 variant is for option
   * chips and the 14 variant for the create button.
   */
  private val iconDiamond12 by lazy {
    BitmapIconSpan(
      requireContext(), BitmapFactory.decodeResource(
        resources, R.drawable.ktv_icon_gift_shop_diamond_tips_middle_span12
      ), 0
    )
  }

  private val iconDiamond14 by lazy {
    BitmapIconSpan(
      requireContext(), BitmapFactory.decodeResource(
        resources, R.drawable.ktv_icon_gift_shop_diamond_tips_middle_span14
      ), 0
    )
  }

  /**
   * initView
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreenBottom)
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View? {
    val view =
      inflater.inflate(R.layout.ktv_fragment_room_diamond_package_tool, container, false)
    // Starts data preparation as soon as the view is inflated, while the observers are attached
    // later in onViewCreated.
    initArguments(arguments)
    view.findViewById<View>(R.id.view_blank).setOnClickListener {
      onBlankClick(it)
    }
    return view
  }

  override fun onStart() {
    super.onStart()
    val window = dialog?.window
    if (dialog != null && window != null) {
      // Gives the dialog a fixed 446dp height on a transparent background at the bottom edge; the
      // size is applied in onStart because the dialog window exists by then.
      window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(446f))
      window.setBackgroundDrawableResource(android.R.color.transparent)
      window.setGravity(Gravity.BOTTOM)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    bindClickListeners()
    observeData()
  }

  /**
   * Observe Data
   */
  private fun observeData() {
    // Null configs are ignored, and each non-null config rebuilds the whole target row.
    viewModel.packageConfig.observe(viewLifecycleOwner) { config ->
      if (config != null) {
        addTargetOptions(config.targets)
      }
    }

    viewModel.configError.observe(viewLifecycleOwner, ErrorObserver())

    viewModel.voteResult.observe(viewLifecycleOwner) {
      ToastUtil.showToast("红包已发起")
      progressCreatePackage.visibility = View.GONE
      // Uses the state-loss variant so the dialog can still close if the result arrives after
      // state has been saved.
      dismissAllowingStateLoss()
    }

    viewModel.voteError.observe(viewLifecycleOwner) {
      progressCreatePackage.visibility = View.GONE
      // The app feature service gets the first chance to handle the error, and ErrorTips runs only
      // when it returns false.
      if (!ServiceLocator.getService(AppFeatureApi::class.java).handleError(it)) {
        ErrorTips.show(it)
      }
    }
  }

  /**
   * Bind Listeners
   */
  @SuppressLint("SetTextI18n")
  private fun bindClickListeners() {
    textRulesTips.setOnClickListener { onRulesClick(it) }
    textCreatePackage.setOnClickListener { onCreateClick(it) }
    progressCreatePackage.setOnClickListener { onCreatingClick(it) }
  }

  /**
   * Human-Interface
   */
  private fun addTargetOptions(targets: MutableList<RedPackageConfig.Target>) {
    // The row is cleared first so that a repeated config does not duplicate chips; each chip's tag
    // holds its targetType for updateTargetSelection.
    linearTargetType.removeAllViews()
    targets.forEach { target ->
      val textView = TextView(requireContext())
      textView.run {
        gravity = Gravity.CENTER
        setPadding(DensityUtils.dpToPx(12f), 0, DensityUtils.dpToPx(12f), 0)
        text = target.targetName
        textSize = 12f
        tag = target.targetType
        onThrottledClick {
          // A tap on the target that is already selected does nothing, so it does not reopen the
          // passcode editor.
          if (target.targetType == viewModel.limitType) return@onThrottledClick
          when (target.targetType) {
            // Type 2 opens the passcode editor filled with the current watchword, and the
            // selection switches only when a non-empty passcode comes back; otherwise the previous
            // target stays selected.
            2 -> IxreNixDiamondPackageEditPasscodeFragment.show(
              childFragmentManager, viewModel.getWatchword()
            ) { passcode ->
              if (passcode.isNotEmpty()) {
                updateTargetSelection(2)
                viewModel.setWatchword(passcode)
                textLimitPasscodeTips.visibility = View.VISIBLE
                textLimitPasscodeTips.text = "口令：$passcode"
              }
            }
            else -> {
              // Any other type hides and clears the passcode line.
              updateTargetSelection(target.targetType)
              textLimitPasscodeTips.visibility = View.GONE
              textLimitPasscodeTips.text = ""
            }
          }
        }
      }
      linearTargetType.addView(
        textView, LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(28f)
        ).apply { rightMargin = DensityUtils.dpToPx(12f) })
    }
    // The first target is selected by default, which also builds the time and amount rows for it.
    if (targets.isNotEmpty()) {
      updateTargetSelection(targets[0].targetType)
    }
  }

  private fun updateTargetSelection(limitType: Int) {
    // Chips are matched to config targets by index, so the row's child order must match targets;
    // with targets [A(type 1), B(type 2)], selecting 2 hits index 1 and loads B's minutes and
    // diamonds options.
    val targets = viewModel.packageConfig.value?.targets ?: return
    val count = linearTargetType.childCount
    for (index in 0 until count) {
      val tabTextView = linearTargetType.getChildAt(index) as? TextView ?: continue
      if (tabTextView.tag == limitType) {
        tabTextView.run {
          setBackgroundResource(R.drawable.bg_semi_purple)
          setTextColor(Color.parseColor("#ffffff"))
        }
        addTimeOptions(targets[index].minutesOptions)
        addAmountOptions(targets[index].diamondsOptions)
      } else {
        tabTextView.run {
          setBackgroundResource(R.drawable.bg_semi_f4f4fc)
          setTextColor(Color.parseColor("#8965ff"))
        }
      }
    }
    viewModel.limitType = limitType
  }

  @SuppressLint("SetTextI18n")
  private fun addTimeOptions(timeOptions: MutableList<Int>) {
    linearTimeLimit.removeAllViews()
    timeOptions.forEach { minute ->
      val textView = TextView(requireContext())
      textView.run {
        gravity = Gravity.CENTER
        setPadding(DensityUtils.dpToPx(12f), 0, DensityUtils.dpToPx(12f), 0)
        // A minute value of 5 is shown as "5分钟" (5 minutes), and the tag keeps the plain Int for
        // matching.
        text = "$minute" + "分钟"
        textSize = 12f
        tag = minute
        onThrottledClick { updateTimeSelection(minute) }
      }
      linearTimeLimit.addView(
        textView, LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(28f)
        ).apply { rightMargin = DensityUtils.dpToPx(12f) })
    }
    if (timeOptions.isNotEmpty()) {
      // The first minute option is preselected, which also sets prepareMinutes.
      updateTimeSelection(timeOptions[0])
    }
  }

  private fun updateTimeSelection(minutes: Int) {
    val count = linearTimeLimit.childCount
    for (index in 0 until count) {
      val timeTextView = linearTimeLimit.getChildAt(index) as? TextView ?: continue
      if (timeTextView.tag == minutes) {
        timeTextView.run {
          setBackgroundResource(R.drawable.bg_semi_purple)
          setTextColor(Color.parseColor("#ffffff"))
        }
      } else {
        timeTextView.run {
          setBackgroundResource(R.drawable.bg_semi_f4f4fc)
          setTextColor(Color.parseColor("#8965ff"))
        }
      }
    }
    viewModel.prepareMinutes = minutes
  }

  private fun addAmountOptions(amountOptions: MutableList<RedPackageConfig.DiamondOption>) {
    linearAmountLimit.removeAllViews()
    amountOptions.forEach { option ->
      val textView = TextView(requireContext())
      textView.run {
        gravity = Gravity.CENTER
        setPadding(DensityUtils.dpToPx(12f), 0, DensityUtils.dpToPx(12f), 0)
        // The label is the diamond count plus the marker, for example 100 becomes "100" followed
        // by the icon; setAmountText also relabels the create button as a side effect.
        setAmountText(this, "${option.diamonds}" + diamondMarker)
        if (option.optionType == 1) {
          text = "自定义"
        }
        textSize = 12f
        tag = option
        // Fixed options select themselves directly; the custom option (optionType 1) opens an
        // amount editor bounded by minDiamonds and maxDiamonds and filled with
        // viewModel.getVoteCount().
        onThrottledClick {
          if (option.optionType != 1) {
            updateAmountSelection(option.diamonds, false)
            setAmountText(textView, "${option.diamonds}" + diamondMarker)
          } else {
            IxreNixDiamondPackageEditAmountFragment.show(
              childFragmentManager, viewModel.getVoteCount(), option.minDiamonds, option.maxDiamonds
            ) { amount ->
              if (amount > 0) {
                // Non-positive amounts are ignored; a valid amount highlights the custom chip and
                // shows the amount with the icon on it.
                updateAmountSelection(amount, true)
                viewModel.setVoteCount(amount)
                setAmountText(textView, "$amount" + diamondMarker)
              }
            }
          }
        }
      }
      linearAmountLimit.addView(
        textView, LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(28f)
        ).apply { rightMargin = DensityUtils.dpToPx(12f) })
    }
    if (amountOptions.isNotEmpty()) {
      // The first option's diamonds are selected by default.
      updateAmountSelection(amountOptions[0].diamonds, false)
    }
  }

  private fun updateAmountSelection(diamondCount: Int, editDiamond: Boolean) {
    val count = linearAmountLimit.childCount
    for (index in 0 until count) {
      val textView = linearAmountLimit.getChildAt(index) as? TextView ?: continue
      val option = textView.tag as? RedPackageConfig.DiamondOption
      // In edit mode the custom chip is chosen whatever the number is; otherwise the chip with an
      // equal diamonds value is chosen. With options 10, 50 and custom, (50, false) highlights 50
      // and (77, true) highlights custom.
      val selected = if (editDiamond) option?.optionType == 1 else option?.diamonds == diamondCount
      if (selected) {
        textView.run {
          setBackgroundResource(R.drawable.bg_semi_purple)
          setTextColor(Color.parseColor("#ffffff"))
          // Relabels the chosen fixed chip, and through setAmountText the create button, with the
          // current count.
          if (!editDiamond) {
            setAmountText(this, "$diamondCount" + diamondMarker)
          }
        }
      } else {
        textView.run {
          setBackgroundResource(R.drawable.bg_semi_f4f4fc)
          setTextColor(Color.parseColor("#8965ff"))
        }
      }
    }
    // The count reaches the view model even when no chip matched it.
    viewModel.setDiamondCount(diamondCount)
  }

  private fun setAmountText(textView: TextView, textSource: String) {
    // With "100[:IMV_DM]" the marker starts at 3 and its 9 characters span 3 to 12; when the
    // marker is missing or at index 0, neither view is changed.
    val ptr = textSource.indexOf(diamondMarker, 0, false)
    if (ptr > 0) {
      val ssb = SpannableStringBuilder(textSource)
      ssb.setSpan(iconDiamond12, ptr, ptr + diamondMarker.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      textView.text = ssb
      // The same builder is reused for the create button with the larger icon and the suffix "
      // 塞钱进红包" appended after the amount.
      ssb.setSpan(iconDiamond14, ptr, ptr + diamondMarker.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      textCreatePackage.text = ssb.append("   塞钱进红包")
    }
  }

  private fun showProgress() {
    // The progress bar is shown before the request is sent, so blank taps are blocked from the
    // start.
    progressCreatePackage.visibility = View.VISIBLE
    viewModel.tryToCreateVote()
  }

  /**
   * Click Events
   */
  private fun onRulesClick(it: View) {
    if (ClickThrottle.isFastClick()) return
    // Opens the common webview route with the rules URL and an empty title.
    ServiceLocator.build("hisense://common/webview")
      .putString("web_view_url", BaseUrlProvider.RED_PACKAGE_RULES_URL)
      .putString("web_view_title", "")
      .navigate(context)
  }

  private fun onCreateClick(it: View) {
    // Ignores fast repeat taps and taps made before any config has loaded; exceptions from
    // starting the request are only printed.
    if (ClickThrottle.isFastClick() || viewModel.packageConfig.value == null) return
    try {
      showProgress()
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  private fun onCreatingClick(it: View) {
    if (ClickThrottle.isFastClick()) return
    // Shown while a request is running, telling the user it is still being created.
    ToastUtil.showToast("正在创建中～")
  }

  private fun onBlankClick(it: View) {
    if (progressCreatePackage.isShown) return
    dismiss()
  }

  /**
   * Utils
   */
  private fun initArguments(arguments: Bundle?) {
    // Arguments reach the view model only when present, but prepareData always runs.
    if (arguments != null) {
      viewModel.initArguments(arguments)
    }
    viewModel.prepareData()
  }

  /**
   * Casts each value to Throwable before showing it, so it is only usable on sources whose values
   * are Throwables at runtime.
   */
  class ErrorObserver<T> : Observer<T> {
    override fun onChanged(t: T?) {
      ErrorTips.show(t as Throwable)
    }
  }
}
