/*
 * Hosts the duet preparation screen and swaps its single child between KtvDuetPageFragment and
 * KtvDuetBuilderFragment. When the view is created, it starts observing the activity-shared
 * DuetWorkListViewModel and then asks it to load works for the prepare view model's music id. The
 * list's style and the loading flag then decide which child is shown. Page analytics parameters
 * are assembled from the shared KtvDuetPrepareViewModel plus camera and headset state.
 */
package com.kwai.hisense.features.record.module.duet.prepare.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.analytics.KanasReporter
import app.music.download.DuetWorkListViewModel
import app.music.download.KtvBgmViewModel
import com.kwai.hisense.features.record.module.duet.prepare.viewmodel.KtvDuetPrepareViewModel
import com.zalmevik.framework.common.model.music.KtvResourceConfig
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.zalmevik.framework.common.tools.framework.model.produce.HeadsetState
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.record.media.CameraSettingsManager

class KtvDuetParentFragment : BaseFragment() {

  /**
   * Activity-scoped, so this fragment shares the instance with other screens of the same activity;
   * requireActivity throws if this is first read before the fragment is attached.
   */
  private val prepareLazy = lazy {
    ViewModelProvider(requireActivity()).get(KtvDuetPrepareViewModel::class.java)
  }
  private val duetListLazy = lazy {
    ViewModelProvider(requireActivity()).get(DuetWorkListViewModel::class.java)
  }
  private val bgmLazy = lazy {
    ViewModelProvider(requireActivity()).get(KtvBgmViewModel::class.java)
  }
  private val prepareViewModel: KtvDuetPrepareViewModel by prepareLazy
  private val duetListViewModel: DuetWorkListViewModel by duetListLazy

  override fun getPageName(): String {
    return "DUET_RECORDING_PRODUCTION_PREPARE"
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.record_fragment_duet_select_parent, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initViews()
    observeViewModels()
    // Loading starts only after both observers are registered, and its results drive
    // switchBuilder.
    duetListViewModel.loadWorkList(prepareViewModel.musicId)
  }

  override fun isPageShowOnCreated(): Boolean {
    return false
  }

  /**
   * Only reaches the builder when it is the current child under this tag; otherwise the safe cast
   * yields null and the config is dropped.
   */
  fun dispatchConfig(ktvResourceConfig: KtvResourceConfig) {
    (childFragmentManager.findFragmentByTag("KtvDuetBuilderFragment") as? KtvDuetBuilderFragment)?.applyLyricStyle(
        ktvResourceConfig)
  }

  private fun initViews() {

  }

  private fun observeViewModels() {
    duetListViewModel.workListLiveData.observe(viewLifecycleOwner) {
      // Style 2 selects the page fragment; style 1, any other value, or a null list selects the
      // builder.
      val page2 = it?.style == 2
      switchBuilder(page2)
      // Posted to the main handler, so the report is sent after this callback and the fragment
      // replacement request have returned.
      getMainHandler().post {
        if (page2) {
          KanasReporter.reportElementShowWithBundle("DUET_PATH_SWITCH", bundleOf("duet_path_default" to "join"))
        } else {
          // For example, style 1 reports create, while style 0 or a null list reports create_only.
          if (it?.style == 1) {
            KanasReporter.reportElementShowWithBundle("DUET_PATH_SWITCH", bundleOf("duet_path_default" to "create"))
          } else {
            KanasReporter.reportElementShowWithBundle("DUET_PATH_SWITCH", bundleOf("duet_path_default" to "create_only"))
          }
        }
      }

    }
    duetListViewModel.loadingLiveData.observe(viewLifecycleOwner) {
      // True shows the page fragment and false shows the builder; a null value changes nothing.
      it?.also { switchBuilder(it) }
    }
  }

  /**
   * Replaces whatever child is in duet_builder_container, tagging it so that dispatchConfig can
   * find the builder.
   */
  private fun switchBuilder(page2: Boolean) {
    if (page2) {
      replaceComponentFragment(R.id.duet_builder_container,
          KtvDuetPageFragment.create(), "KtvDuetPageFragment")

    } else {
      replaceComponentFragment(R.id.duet_builder_container,
          KtvDuetBuilderFragment.newInstance(), "KtvDuetBuilderFragment")
    }
  }

  companion object {
    fun create(): KtvDuetParentFragment {
      val fragment = KtvDuetParentFragment()
      val bundle = Bundle()
      fragment.arguments = bundle
      return fragment
    }
  }


  override fun getPageParam(): Bundle {
    var bundle = Bundle()
    // May be null before music info arrives, in which case llsid is written as an empty string.
    val musicInfo = prepareViewModel.getMusicInfoLiveData().value

    bundle.putString("music_id", prepareViewModel.musicId)
    bundle.putString("llsid", if (musicInfo != null && !TextUtils.isEmpty(musicInfo.llsid)) musicInfo.llsid else "")
    bundle.putString("cid", prepareViewModel.getCid())
    bundle.putString("produce_task_id", prepareViewModel.getProduceTaskId())

    //是否为拍视频
    if (CameraSettingsManager.INSTANCE.isUseCamera()) {
      bundle.putString("status", "video")
    }
    // Only HeadsetState.OFF reports 0; every other state counts as wearing earphones and reports
    // 1.
    bundle.putInt("record_wear_earphone", if (HeadsetBroadcastReceiver.getHeadsetState() == HeadsetState.OFF) 0 else 1)
    val activityId = prepareViewModel.getActivityId()
    if (!TextUtils.isEmpty(activityId)) {
      bundle.putString("activity_id", activityId)
    }
    val topicId = prepareViewModel.getTopicId()
    // Non-positive ids, such as 0, are left out of the bundle.
    if (topicId > 0) {
      bundle.putLong("topic_id", topicId)
    }
    bundle.putString("rec_type", "duet1")
    return bundle
  }
}
