/*
 * Runs a hold-to-record voice message panel. Touch events from the VoiceRecordView root go to the
 * shared AudioWithAsrViewModel as integer states, and one observer turns those states into layout
 * changes and recorder calls. The recorder model reports back through its state, progress,
 * sound-level and speech-result LiveData, which the fragment either draws or forwards to the IM
 * model. Both models are fetched once from the activity through lazy suppliers.
 */
package com.kwai.hisense.features.social.im.sendvoice.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.barrage.module.feed.barrage.ui.operation.OnTouchStatusListener
import com.kwai.hisense.features.social.im.sendvoice.ui.view.VoiceRecordView
import com.kwai.sun.hisense.R
import app.analytics.KanasReporter
import app.fragments.PermissionRequester
import app.ktv.IxreNixView
import app.process2.ResourcesHelper
import service.ServiceLocator
import kotlin.math.min

class VoiceProduceFragment : BaseFragment() {
  // View
  private lateinit var mRootView: VoiceRecordView
  private lateinit var mProgressRecordTime: ProgressBar
  private lateinit var mIvStartRecord: ImageView
  private lateinit var mIvRecording: View
  private lateinit var mIvCancelRecord: ImageView
  private lateinit var mAnimRecording: View
  private lateinit var mTvRecordState: TextView

  /**
   * This is the most extra scale the sound level can add: a level of 50 or more scales the
   * animation to 1.3.
   */
  private val recordingScale = 0.3f

  // ViewModel
  private val imViewModel = lazy(ImViewModelSupplier(this))

  /**
   * lazy runs the supplier on first access and keeps that result, null included, for this fragment
   * instance; the IM model above behaves the same way.
   */
  private val sendVoiceViewModel = lazy(SendVoiceViewModelSupplier(this))

  companion object {
    const val TAG = "SendVoiceFragment"
    fun newInstance(): VoiceProduceFragment {
      val args = Bundle()
      val fragment = VoiceProduceFragment()
      fragment.arguments = args
      return fragment
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.im_fragment_voice_produce, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Views are bound before any observer is added because every observer writes to the lateinit
    // views.
    bindViews(view)
    observeViewModels()
    bindRecordListeners()
    // This forces the shared state to idle (1), so the panel starts in the idle layout even if the
    // activity-scoped model kept an earlier state.
    getImViewModel()?.stateLiveData?.value = 1
  }

  override fun onPause() {
    super.onPause()
    // If the user leaves the screen mid-recording, the recorder is cancelled instead of being left
    // running.
    getSendVoiceViewModel()?.cancelIfRecording()
  }

  private fun bindRecordListeners() {
    mRootView.touchStatusListener = object : OnTouchStatusListener {
      override fun onTouchStatus(state: Int) {
        // Touch states reach the IM model only when the record permission is granted; otherwise
        // the touch is dropped.
        if (ContextCompat.checkSelfPermission(
            activity!!,
            Manifest.permission.RECORD_AUDIO
          ) == PackageManager.PERMISSION_GRANTED
        ) {
          getImViewModel()?.setState(state)
        }
      }
    }
    mRootView.commentTouchListener = object : VoiceRecordView.OnCommentTouchListener {
      override fun onLongClickToRecordComment(): Boolean {
        val audioPermission = ContextCompat.checkSelfPermission(
          activity!!,
          Manifest.permission.RECORD_AUDIO
        )
        if (audioPermission != PackageManager.PERMISSION_GRANTED) {
          // Both callbacks are empty, so nothing here starts recording after a grant; recording
          // begins with a later press.
          PermissionRequester.showFragmentPermissionDialog(
            arrayOf(Manifest.permission.RECORD_AUDIO),
            this@VoiceProduceFragment,
            "权限申请",
            "",
            onCancel = {},
            onResult = { _ -> }
          )
        }
        // This runs whether or not permission was granted, and returning true consumes the long
        // click.
        ServiceLocator.getService(IxreNixView::class.java)
          .setFlags(true, true)
        return true
      }
    }
  }

  private fun observeViewModels() {
    // State 2 shows the recording layout and starts the recorder, 3 goes idle and resets it, 4
    // goes idle and finishes it; 1, 5 and 6 change only the layout.
    getImViewModel()?.stateLiveData?.observe(viewLifecycleOwner, Observer { state ->
      when (state) {
        1 -> showIdleState()
        6 -> showRecordingView()
        5 -> showCancelState()
        2 -> {
          showRecordingView()
          KanasReporter.reportTaskOfType3(
            "VOICE_IM_PRESS_BUTTON",
            Bundle()
          )
          // When the IM model is unavailable, the robot flag falls back to false.
          getSendVoiceViewModel()?.startRecording(getImViewModel()?.isRobotUser() ?: false)
        }
        3 -> {
          showIdleState()
          getSendVoiceViewModel()?.reset()
        }
        4 ->
          {
            showIdleState()
            getSendVoiceViewModel()?.finishRecording()
          }
      }
    })

    getImViewModel()?.loadingLiveData?.observe(viewLifecycleOwner, Observer {
      // A null value counts as not loading and dismisses the dialog.
      if (it == true) {
        showProgressDialog("", false)
      } else {
        dismissProgressDialog()
      }
    })

    getSendVoiceViewModel()?.getAsrResultLiveData()?.observe(viewLifecycleOwner, Observer {
      // Null results are skipped, and only fixResult is passed on.
      it?.apply {
        getImViewModel()?.receiveAsrResult(fixResult)
      }
    })

    getSendVoiceViewModel()?.getStateLiveData()?.observe(viewLifecycleOwner, Observer {
      // Recorder state 3 sends the file and 4 only returns the panel to idle; any other state is
      // ignored.
      when (it) {
        3 -> {
          KanasReporter.reportTaskOfType3(
            "VOICE_IM_SEND_BUTTON",
            Bundle()
          )
          // The duration is divided by 1000 with integer division, so 4,800 becomes 4; a null
          // duration sends 0.
          getImViewModel()?.encodeAndSendAudio(
            getSendVoiceViewModel()?.getAudioFilePath(),
            (getSendVoiceViewModel()?.getDuration()?.toInt() ?: 0) / 1000
          )
          // Setting the shared state back to 1 runs showIdleState through the state observer.
          getImViewModel()?.stateLiveData?.value = 1
        }

        4 -> {
          getImViewModel()?.stateLiveData?.value = 1
        }
      }
    })

    getSendVoiceViewModel()?.getProgressLiveData()?.observe(viewLifecycleOwner, Observer {
      val state = getImViewModel()?.stateLiveData?.value
      // Only states 2, 5 and 6 show the recording progress
      if (state != 2 &&
        state != 5 &&
        state != 6
      ) {
        return@Observer
      }
      // The value is truncated to whole units and null counts as 0: 52,300 gives 52, which passes
      // the 50 threshold, switches to the count drawable and shows the tip followed by 52".
      val time: Int = (it ?: 0) / 1000
      // In the cancel state 5, the count drawable is used no matter how much time has passed.
      if (time < 50 && state != 5) {
        mProgressRecordTime.progressDrawable = ResourcesHelper.getDrawable(R.drawable.bg_progress_record_normal)
      } else {
        mProgressRecordTime.progressDrawable = ResourcesHelper.getDrawable(R.drawable.bg_progress_record_count)
      }
      mProgressRecordTime.progress = time

      val tips: String = if (state == 5) {
        "松手取消  "
      } else {
        "松开即可发送，上滑取消  "
      }
      mTvRecordState.text = tips + time + "\""
    })

    getSendVoiceViewModel()?.getDbLevelLiveData()?.observe(viewLifecycleOwner, Observer {
      val progress: Int = it ?: 0
      // For example, a level of 25 gives 1 + 0.5 × 0.3 = 1.15, and any level from 50 up is capped
      // at 1.3.
      val scale = 1 + min(progress / 50f, 1.0f) * recordingScale
      mAnimRecording.scaleX = scale
      mAnimRecording.scaleY = scale
    })
  }

  private fun bindViews(view: View) {
    // The layout root must be a VoiceRecordView, or this cast throws.
    mRootView = view as VoiceRecordView
    mProgressRecordTime = view.findViewById(R.id.progress_record_time)
    mIvStartRecord = view.findViewById(R.id.iv_start_record)
    mIvRecording = view.findViewById(R.id.iv_recording)
    mIvCancelRecord = view.findViewById(R.id.iv_cancel_record)
    mAnimRecording = view.findViewById(R.id.anim_recording)
    mTvRecordState = view.findViewById(R.id.tv_record_state)

    // A max of 60 matches the whole units the progress observer writes.
    mProgressRecordTime.max = 60
    mProgressRecordTime.progressDrawable = ResourcesHelper.getDrawable(R.drawable.bg_progress_record_normal)
  }

  /**
   * The cancel layout keeps the progress bar, swaps the recording icon for the cancel icon and
   * undoes the sound-level scaling.
   */
  private fun showCancelState() {
    mProgressRecordTime.visibility = View.VISIBLE
    mAnimRecording.visibility = View.INVISIBLE
    mAnimRecording.scaleX = 1f
    mAnimRecording.scaleY = 1f
    mIvRecording.visibility = View.INVISIBLE
    mIvCancelRecord.visibility = View.VISIBLE
    mIvStartRecord.visibility = View.INVISIBLE
    mProgressRecordTime.progressDrawable = ResourcesHelper.getDrawable(R.drawable.bg_progress_record_count)
  }

  private fun showIdleState() {
    mProgressRecordTime.visibility = View.INVISIBLE
    mAnimRecording.visibility = View.INVISIBLE
    mAnimRecording.scaleX = 1f
    mAnimRecording.scaleY = 1f
    mIvRecording.visibility = View.INVISIBLE
    mIvCancelRecord.visibility = View.INVISIBLE
    mTvRecordState.text = "按住说话"
    mIvStartRecord.visibility = View.VISIBLE

    // Resetting the progress to 0 with the normal drawable makes the next recording start from an
    // empty bar.
    mProgressRecordTime.progress = 0
    mProgressRecordTime.progressDrawable = ResourcesHelper.getDrawable(R.drawable.bg_progress_record_normal)
  }

  /**
   * The text and progress are left unchanged here; the progress observer fills them in.
   */
  private fun showRecordingView() {
    mProgressRecordTime.visibility = View.VISIBLE
    mAnimRecording.visibility = View.VISIBLE
    mIvRecording.visibility = View.VISIBLE
    mIvCancelRecord.visibility = View.INVISIBLE
    mIvStartRecord.visibility = View.INVISIBLE
  }

  /**
   * Either getter can return null, so every call site uses safe calls.
   */
  private fun getImViewModel() = imViewModel.value
  private fun getSendVoiceViewModel() = sendVoiceViewModel.value

}
