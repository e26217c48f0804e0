/*
 * Shows a full-screen, bottom-aligned dialog that lists comments for an expose id and gives each
 * comment a long-press popup. show() refuses an empty id and passes it through the arguments.
 * onViewCreated gives those arguments to an activity-scoped ReportCheckViewModel and dismisses the
 * dialog if no id results. It then binds the list, feeds the view model's comment LiveData into
 * the adapter and asks for a load. Long-pressing a row opens one popup that is reused for later
 * presses. Its two actions either ask the view model to report exposure, closing on success, or
 * close the dialog and open a report web page built from the comment and the expose id.
 */
package com.kwai.hisense.features.userwork.reportcheck.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.features.userwork.reportcheck.model.MiniReportCommentModel
import com.kwai.hisense.features.userwork.reportcheck.ui.adapter.CommentReportCheckAdapter
import com.kwai.sun.hisense.R
import com.velbeno.utility.TextUtils
import app.ui.constants.WebUrls
import display.ScreenUtils
import app.reportcheck2.ReportCheckViewModel
import service.ServiceLocator
import java.util.HashMap

class CommentReportCheckFragment : BaseDialogFragment() {

  /**
   * Is null when the fragment is detached or the activity is finishing or destroyed. Because lazy
   * caches the first result, a null from an early access stays null for this fragment, so every
   * use is null-safe. It is scoped to the activity, not the fragment.
   */
  private val viewModel by lazy {
    val activity = activity
    if (isDetached || context == null || activity == null || activity.isFinishing ||
        activity.isDestroyed) {
      null
    } else ViewModelProvider(activity).get(ReportCheckViewModel::class.java)
  }

  private lateinit var mListData: RecyclerView
  private val adapter = CommentReportCheckAdapter()
  /**
   * Created on the first long press and kept for later ones.
   */
  private var popupWindow: PopupWindow? = null

  companion object {
    const val EXPOSE_ID_KEY = "EXPOSE_ID"

    fun show(activity: FragmentActivity, exposeId: String?) {
      // A null or empty id shows nothing at all.
      if (exposeId.isNullOrEmpty()) return
      val bundle = Bundle().apply { putString(EXPOSE_ID_KEY, exposeId) }
      val dialog = CommentReportCheckFragment().apply {
        arguments = bundle
      }
      dialog.showDialogSafely(activity, "CommentReportCheckFragment")
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreenBottom)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.uw_item_report_chec_comment, container, false)
  }

  override fun onStart() {
    super.onStart()
    // Done in onStart because the dialog window exists by then. The layout is full-screen with a
    // transparent background and bottom gravity, and resizes for the keyboard.
    var window = dialog?.window
    window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    if (dialog != null && window != null) {
      window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
      window!!.setBackgroundDrawableResource(android.R.color.transparent)
      window!!.setGravity(Gravity.BOTTOM)

    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    viewModel?.restoreState(arguments)
    // Also true when viewModel is null, because the safe call yields null, so the dialog closes in
    // that case too.
    if (viewModel?.exposeId.isNullOrEmpty()) {
      dismiss()
      return
    }
    mListData = view.findViewById(R.id.list_comment)
    mListData.layoutManager = LinearLayoutManager(requireContext())
    mListData.adapter = adapter
    // The observer is tied to viewLifecycleOwner, so updates stop when the view is destroyed.
    observeComments()

    viewModel?.loadComments()

    adapter.itemClickListener = object : CommentReportCheckAdapter.OnItemClickListener {
      override fun onItemLongClick(view: View, model: MiniReportCommentModel, position: Int) {
        showOperatorPopup(view, model)
      }
    }

    // A tap on the root view that no child consumes closes the dialog.
    view.clickWithTrigger { dismiss() }
  }

  private fun showOperatorPopup(view: View, item: MiniReportCommentModel) {
    if (popupWindow == null) {
      popupWindow = PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      val contentView = LayoutInflater.from(requireContext()).inflate(R.layout.uw_pop_view_message_operator, null, false)
      popupWindow!!.contentView = contentView
      popupWindow!!.isFocusable = true
      popupWindow!!.isOutsideTouchable = true
    }
    // Click listeners are rebound on every show, so the report action always uses the comment that
    // was just pressed.
    popupWindow!!.contentView?.apply {
      val viewA = findViewById<View>(R.id.view_with_a)
      val viewReport = findViewById<View>(R.id.view_report)

      // Asks the view model to report exposure. The dialog and popup close only if dismissOnResult
      // receives true.
      viewA.clickWithTrigger { bindDismissListener(it) }
      // Closes the dialog, navigates to the web view route with the report URL for this comment,
      // then closes the popup.
      viewReport.clickWithTrigger {
        dismiss()
        ServiceLocator.build("hisense://common/webview")
          .withString("web_view_url", buildReportUrl(item))
          .navigate(requireActivity())
        popupWindow?.dismiss()
      }
    }
    val popLocation: IntArray = IntArray(2)
    view.getLocationOnScreen(popLocation)
    val activity = requireActivity()
    val decorView: View = activity.window.decorView
    val decorViewLocation = IntArray(2)
    decorView.getLocationOnScreen(decorViewLocation)

    // Place the popup above the pressed item, centred horizontally on it
    var popY = popLocation[1] - ScreenUtils.dpToPx(56.0f) - decorViewLocation[1]

    popupWindow!!.showAtLocation(view, Gravity.NO_GRAVITY,
      popLocation[0] + view.width / 2 - ScreenUtils.dpToPx(120.0f) / 2, popY)
  }

  /**
   * Adds type, nickName, exposeId and avatar as query parameters to the report page URL. exposeId
   * becomes empty if the view model is null, and the parameters are kept in a HashMap, so their
   * order is not fixed.
   */
  private fun buildReportUrl(item: MiniReportCommentModel): String {
    val url = WebUrls.getBaseUrl() + "app/report/index.html?"
    val params = HashMap<String, String>()
    params["type"] = "comment"
    params["nickName"] = item.nickName
    params["exposeId"] = viewModel?.exposeId.orEmpty()
    params["avatar"] = item.headUrl
    return TextUtils.appendQueryParams(url, params)
  }

  private fun observeComments() {
    val viewModel = viewModel ?: return
    val liveData = viewModel.reportComments ?: return
    liveData.observe(viewLifecycleOwner, Observer {
      adapter.setItems(it)
    })
  }

  /**
   * Callback for reportExposure. A false result leaves both the dialog and the popup open.
   */
  private fun dismissOnResult(result:Boolean) {
    if (result) {
      dismiss()
      popupWindow?.dismiss()
    }
  }

  private fun bindDismissListener(view: View) {
    viewModel?.reportExposure(::dismissOnResult)
  }

}
