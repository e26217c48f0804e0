/*
 * Implements the text-entry step for producing a moment, hosted inside a PalInfoProduceFragment
 * parent. newInstance packs the content type, back flag and send target into arguments, and
 * onCreate copies them into a fragment-scoped CynoZoPublishViewModel. onViewCreated then binds
 * views, listeners and observers, and finally prefills the editor. The text watcher mirrors every
 * edit into viewModel.text, which the finish button publishes. An uploadStatus of 1 hands the
 * result to the parent and closes it, and eventReported and canShowLimitToast are flags shared
 * between prefill and the watcher.
 */
package com.kwai.hisense.features.cynozo.produce.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.selnovel.image.KwaiImageView
import com.kwai.hisense.framework.model.feed.BaseFeedInfo
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import app.account.AccountHolder
import app.analytics.KanasReporter
import app.cynozo.track.CynoZoTracker
import app.player.CynoZoPublishViewModel
import app.util6.ClickThrottle
import display.ScreenUtils

class PalInfoProduceTextFragment : BaseFragment() {

    companion object {
        /**
         * The existing feed is kept only when its bottleType equals contentType. For example,
         * contentType 3 with info.bottleType 2 leaves feedInfo null, so the fragment behaves as a
         * first production and fetches fresh text through refreshLyric2.
         */
        fun newInstance(
            contentType: Int,
            info: BaseFeedInfo?,
            withBack: Boolean,
            sendTargetId: String
        ): PalInfoProduceTextFragment {
            val args = Bundle().apply {
                this.putInt("PAL_INFO_CONTENT_TYPE", contentType)
                this.putBoolean("PAL_INFO_CONTENT_WITH_BACK", withBack)
                this.putString("PAL_SEND_CARD_TARGET_ID", sendTargetId)
            }
            return PalInfoProduceTextFragment().apply {
                if (info != null && info.bottleType == contentType) feedInfo = info
                arguments = args
            }
        }
    }

    private lateinit var backView: ImageView
    private lateinit var titleTextView: TextView
    private lateinit var titleIconView: ImageView
    private lateinit var finishTextView: TextView
    private lateinit var editContent: EditText
    private lateinit var refreshTextView: TextView
    private lateinit var userHeadView: KwaiImageView
    private lateinit var numberTextView: TextView
    private lateinit var refreshIconView: ImageView
    private lateinit var backMaskView: View

    /**
     * The result is computed once on first access and cached by lazy. If the fragment is detached
     * or the activity is finishing at that moment, it stays null for this instance, which is why
     * every use goes through a safe call.
     */
    val viewModel: CynoZoPublishViewModel? by lazy {
        activity?.let {
            if (this.isDetached || this.context == null || it.isFinishing || it.isDestroyed) {
                return@lazy null
            }
            val factory: ViewModelProvider.Factory? = null
            if (factory == null) {
                return@lazy ViewModelProvider(this).get(CynoZoPublishViewModel::class.java)
            }
            return@lazy ViewModelProvider(this, factory).get(CynoZoPublishViewModel::class.java)
        }
    }

    /**
     * A non-null value marks re-production: it prefills the editor with its summary and makes
     * analytics report "re_produce" instead of "first".
     */
    var feedInfo: BaseFeedInfo? = null
    /**
     * Shared by bindFeedInfo and the text watcher so that the send-button show event is reported
     * at most once per fragment instance.
     */
    var eventReported = false

    // Cleared while prefilling a summary that is already at the length limit, so no limit toast shows for it
    var canShowLimitToast = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The -1 fallback applies only when arguments is null, since Bundle.getInt returns 0 for a
        // missing key. initViews treats -1 as "no type chosen".
        viewModel?.momentType = arguments?.getInt("PAL_INFO_CONTENT_TYPE") ?: -1
        viewModel?.publishToFeed = arguments?.getBoolean("PAL_INFO_CONTENT_WITH_BACK") ?: false
        viewModel?.chatTargetUid = arguments?.getString("PAL_SEND_CARD_TARGET_ID") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.pal_fragment_produce_text, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must run first because the later steps touch lateinit views. bindFeedInfo runs
        // last so that its setText already goes through the attached watcher.
        initViews(view)
        bindListeners()
        observeViewModel()
        bindFeedInfo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The watcher is a fragment field, while the EditText belongs to this view. It is detached
        // here, and bindListeners attaches it again on the next onViewCreated.
        editContent.removeTextChangedListener(textWatcher)
    }

    private fun initViews(root: View) {
        backView = root.findViewById(R.id.iv_back)
        titleTextView = root.findViewById(R.id.tv_title)
        titleIconView = root.findViewById(R.id.iv_title)
        finishTextView = root.findViewById(R.id.tv_finish)
        editContent = root.findViewById(R.id.edit_content)
        refreshTextView = root.findViewById(R.id.tv_refresh)
        userHeadView = root.findViewById(R.id.iv_user_head)
        numberTextView = root.findViewById(R.id.tv_number)
        refreshIconView = root.findViewById(R.id.iv_refresh)
        backMaskView = root.findViewById(R.id.view_back_mask)

        // Without a content type, the parent is asked to show its type-selection step instead.
        if (viewModel?.momentType == -1) {
            val parent = parentFragment as? PalInfoProduceFragment
            parent?.showTypeFragment()
        }
        // When there is no back button, the title icon is shifted 12dp from the start to take the
        // place the back icon would occupy.
        if (viewModel?.publishToFeed != true) {
            val layoutParams = titleIconView.layoutParams
            ((layoutParams as? ConstraintLayout.LayoutParams))?.setMarginStart(ScreenUtils.dpToPx(12f))
            backView.visibility = View.GONE
        } else {
            backView.visibility = View.VISIBLE
        }
        // Tapping any empty area of the root view hides the keyboard.
        root.clickWithTrigger {
            UiStringUtils.hideKeyboard(editContent)
        }
    }

    private fun bindListeners() {
        backMaskView.setOnClickListener {
            // Drops rapid repeat taps so the exit dialog is not opened twice.
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            val parent = parentFragment as? PalInfoProduceFragment
            parent?.showExitDialog()
        }

        finishTextView.clickWithTrigger {
            // Reads the view model copy that the watcher keeps in sync. A null or empty value
            // stops here with a toast, but whitespace-only text passes this check even though the
            // button is drawn dimmed.
            val text = viewModel?.text
            if (TextUtils.isEmpty(text)) {
                ToastUtil.showToast("请输入内容")
                return@clickWithTrigger
            }
            // The progress dialog cannot be cancelled. It is closed only by the uploadStatus
            // observer.
            showProgressDialog("正在发送", false)
            viewModel?.publish()

            KanasReporter.reportOperationTaskWithParams(
                "KUOLIE_PAPER_EDIT_PUBLISH_POPUP_SEND_BUTTON",
                Bundle().apply {
                    this.putString(
                        "paper_type",
                        CynoZoTracker.getModeName(viewModel?.momentType!!)
                    )
                    this.putString("produce_type", if (feedInfo != null) "re_produce" else "first")
                })
        }

        refreshTextView.clickWithTrigger {
            viewModel?.refreshLyric2()
        }

        refreshIconView.clickWithTrigger {
            viewModel?.refreshLyric2()
        }

        editContent.addTextChangedListener(textWatcher)
    }

    private fun observeViewModel() {
        // Only status 1 completes the flow. A feed publish notifies the parent with null, while a
        // chat send passes sentContent. Every emitted status dismisses the progress dialog, so
        // other values close it and leave the user on this screen.
        viewModel?.uploadStatus?.observe(viewLifecycleOwner, Observer {
            if (it == 1) {
                val parent = parentFragment as? PalInfoProduceFragment ?: return@Observer
                if (viewModel?.publishToFeed == true) {
                    parent.notifyPublish(null)
                } else {
                    parent.notifyProduce(viewModel?.sentContent)
                }
                parent.dismiss()
            }
            dismissProgressDialog()
        })

        viewModel?.resultText?.observe(viewLifecycleOwner, Observer {
            // Text fetched by refreshLyric2 replaces the whole editor content, with null treated
            // as empty. setText fires the watcher, which updates viewModel.text, and then the
            // cursor is placed at the end.
            editContent.setText(it ?: "")
            if (TextUtils.isEmpty(it)) return@Observer
            editContent.setSelection(it!!.length)
        })
    }

    private fun bindFeedInfo() {
        if (feedInfo == null) {
            viewModel?.refreshLyric2()
        } else {
            feedInfo!!.summary?.let {
                // A summary of exactly 100 characters would otherwise trigger the limit toast
                // during the prefill setText. Clearing the flag suppresses that one toast.
                if (it.length == 100) canShowLimitToast = false
            }
            editContent.setText(feedInfo!!.summary ?: "")

            if (!eventReported) {
                eventReported = true
                KanasReporter.reportElementShowWithBundle(
                    "KUOLIE_PAPER_EDIT_PUBLISH_POPUP_SEND_BUTTON",
                    Bundle().apply {
                        this.putString(
                            "paper_type",
                            CynoZoTracker.getModeName(viewModel?.momentType!!)
                        )
                        this.putString(
                            "produce_type",
                            if (feedInfo != null) "re_produce" else "first"
                        )
                    })
            }
        }

        userHeadView.bindUrl(AccountHolder.getToken())
    }

    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        @SuppressLint("SetTextI18n")
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            viewModel?.text = s.toString()

            // The button is fully opaque only when the text has a non-whitespace character. For
            // example, "  " has a trimmed length of 0, so the alpha stays at 0.5.
            if (!TextUtils.isEmpty(viewModel?.text)) {
                if (TextUtils.getTrimmedLength(viewModel?.text!!) != 0) {
                    if (!eventReported) {
                        eventReported = true
                        KanasReporter.reportElementShowWithBundle(
                            "KUOLIE_PAPER_EDIT_PUBLISH_POPUP_SEND_BUTTON",
                            Bundle().apply {
                                this.putString(
                                    "paper_type",
                                    CynoZoTracker.getModeName(viewModel?.momentType!!)
                                )
                                this.putString(
                                    "produce_type",
                                    if (feedInfo != null) "re_produce" else "first"
                                )
                            })
                    }
                    finishTextView.alpha = 1f
                } else {
                    finishTextView.alpha = 0.5f
                }
            } else {
                finishTextView.alpha = 0.5f
            }

            // The toast fires only when the length is exactly 100. Typing the 100th character
            // shows it, while 99 characters do not.
            if (viewModel?.text?.length == 100 && canShowLimitToast) {
                ToastUtil.showToast("最多输入100字")
            }
            // The flag is restored after every change, so the suppression set in bindFeedInfo
            // covers only the prefill change.
            canShowLimitToast = true
        }
    }
}
