/*
 * Shows one horizontal list on a user card, of gift cards, gift collections or room gifts, chosen
 * by the "type" argument that newInstance stores. The view model comes lazily from
 * RoomUserCardViewModelProvider and may be null, in which case every view-model call is skipped.
 * onViewCreated builds the adapter for the type, asks the view model to load, and then observes
 * three live data sources. Each observer casts the current adapter and does nothing unless it
 * matches. Card exposure is reported through autoLogScrollListener, which onResume and onPause
 * switch on and off, and room-entrance exposure is reported once room gifts are present.
 */
package com.kwai.hisense.live.module.room.usercard.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.KanasReporter
import com.zalmevik.framework.common.model.ktv.KtvGiftCard
import com.zalmevik.framework.common.tools.barrage.extension.setMarginStart
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.data.model.IxreNixUserDetail
import com.kwai.hisense.live.module.room.gift.codex.model.AlvoTraInfo
import com.kwai.hisense.live.module.room.gift.codex.ui.AlvoTraDetailActivity
import com.kwai.hisense.live.module.room.usercard.model.GiftCollectionModel
import com.kwai.hisense.live.module.room.usercard.model.GiftProps
import com.kwai.hisense.live.module.room.usercard.model.GiftRoomModel
import com.kwai.hisense.live.module.room.usercard.viewmodel.RoomUserCardViewModel
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import app.ui.util.dpToPxRoundedInt
import display.ScreenUtils

class GiftCardFragment : BaseFragment() {

  private lateinit var recyclerView: RecyclerView
  private lateinit var emptyWord: TextView
  /**
   * Set when the room-entrance report finds no room data yet; once set, every later room-gift
   * update calls updateRoomEntrance again.
   */
  private var needsRefresh = false
  /**
   * Reports each gift card that scrolls into view. The listener is attached to the RecyclerView
   * only for the card type.
   */
  private val autoLogScrollListener =
    AutoLogLinearLayoutOnScrollListener(object : AutoLogLinearLayoutOnScrollListener.ExposeCallback<KtvGiftCard> {
      override fun onExpose(item: KtvGiftCard, visibleItemPosition: Int) {
        // Throughout this class, when PatchProxy reports that it handled a call, the method
        // returns at once or returns PatchProxy's result.
        if (PatchProxy.isSupport(javaClass) &&
          PatchProxy.applyVoidTwoRefs(item, visibleItemPosition, this, javaClass, "1")
        ) {
          return
        }
        val reportBundle = Bundle()
        reportBundle.putString("gift_card_id", item.giftId)
        reportBundle.putInt("card_type", item.cardType)
        reportBundle.putString("gift_name", item.giftName)
        reportBundle.putString("gift_panel_user_id", viewModel?.userId)
        KanasReporter.reportElementShowWithBundle("GIFT_JIKA_CARD", reportBundle)
      }

      override fun getExposeKey(item: KtvGiftCard): String {
        val applyOneRefs = PatchProxy.applyOneRefs(item, this, javaClass, "2")
        if (applyOneRefs != PatchProxyResult::class.java) {
          return applyOneRefs as String
        }
        // The key is the card's index in the profile's gift cards, which is "-1" if the card is
        // absent and "" if any link in the chain is null.
        return viewModel?.userDetailLiveData?.value?.giftCards?.indexOf(item)?.toString() ?: ""
      }
    })

  /**
   * The provider is invoked on first access, so it must not be read before the fragment has a
   * parent fragment.
   */
  private val viewModelHolder = lazy { RoomUserCardViewModelProvider(this).invoke() }
  /**
   * Null when the fragment has no parent fragment, because the provider returns null in that case.
   */
  private val viewModel: RoomUserCardViewModel?
    get() {
      val applyThreeRefs =
        PatchProxy.apply(null, this, GiftCardFragment::class.java, "1")
      if (applyThreeRefs != PatchProxyResult::class.java) {
        return applyThreeRefs as RoomUserCardViewModel?
      }
      return viewModelHolder.value as RoomUserCardViewModel?
    }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val applyThreeRefs =
      PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this, GiftCardFragment::class.java, "2")
    if (applyThreeRefs != PatchProxyResult::class.java) {
      return applyThreeRefs as View?
    }
    return inflater.inflate(R.layout.fragment_gift_list, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val applyVoidTwoRefs =
      PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, GiftCardFragment::class.java, "3")
    if (applyVoidTwoRefs) {
      return
    }
    super.onViewCreated(view, savedInstanceState)
    // The adapter must exist before fetchData and the observers run, because they cast
    // recyclerView.adapter to decide what to do.
    setupRecyclerView(view)
    fetchData()
    observeViewModel()
  }

  private fun setupRecyclerView(view: View) {
    if (PatchProxy.applyVoidOneRefs(view, this, GiftCardFragment::class.java, "4")) {
      return
    }
    val type = arguments?.getString("type")
    recyclerView = view.findViewById(R.id.rv_list)
    emptyWord = view.findViewById(R.id.empty_word)
    // The adapter class records the type for the rest of the fragment's life. The observers,
    // onResume and the exposure logic all check it by casting.
    recyclerView.adapter = when (type) {
      TYPE_CARD -> KtvGiftListAdapter(viewModel).apply {
        itemClickListener =
          GiftCardClickListener(
            this,
            this@GiftCardFragment
          )
        // The scroll listener needs the RecyclerView before it can compute visible positions for
        // exposure.
        autoLogScrollListener.setRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(autoLogScrollListener)
      }.apply {
        recyclerView.setMarginStart(14.dpToPxRoundedInt())
      }

      TYPE_COLLECTION -> GiftCollectionAdapter(viewModel).apply {
        setItemClickListener(object : BaseGiftViewHolder.ItemClickListener<AlvoTraInfo> {
          override fun onItemClick(roomGift: AlvoTraInfo, position: Int) {
            if (PatchProxy.isSupport(javaClass) &&
              PatchProxy.applyVoidTwoRefs(roomGift, position, this, javaClass, "1")
            ) {
              return
            }
            val reportBundle = Bundle()
            // Reports how many catalogues are loaded, or 0 when the collection has not loaded.
            reportBundle.putInt(
              "number_of_catalogue",
              viewModel?.collectionLiveData?.value?.catalogues?.size ?: 0
            )
            reportBundle.putString("click_area", "catalogue")
            KanasReporter.reportOperationTaskWithParams(
              "GIFT_CATALOGUE_ROOM_ENTRANCE",
              reportBundle
            )
            AlvoTraDetailActivity.start(
              requireContext(),
              viewModel?.userId ?: "",
              viewModel?.userDetailLiveData?.value?.nickName ?: "",
              viewModel?.userDetailLiveData?.value?.avatar ?: "",
              roomGift.catalogueId
            )
          }
        })
      }

      TYPE_ROOM -> GiftRoomListAdapter(viewModel).apply {
        itemClickListener = object : BaseGiftViewHolder.ItemClickListener<GiftProps> {
          override fun onItemClick(roomGift: GiftProps, position: Int) {
            if (PatchProxy.isSupport(javaClass) &&
              PatchProxy.applyVoidTwoRefs(roomGift, position, this, javaClass, "1")
            ) {
              return
            }
            // Assumes the fragment's context is a FragmentActivity, which the cast will enforce.
            GiftRoomDetailFragment.launch(
              (this@GiftCardFragment.context as FragmentActivity),
              viewModel?.userId ?: "",
              viewModel?.userDetailLiveData?.value?.avatar ?: "",
              viewModel?.userDetailLiveData?.value?.nickName ?: "",
              roomGift.skuId ?: ""
            )
            val reportBundle = Bundle()
            reportBundle.putInt("number_of_item", viewModel?.roomGiftLiveData?.value?.props?.size ?: 0)
            reportBundle.putString("click_area", "item")
            KanasReporter.reportOperationTaskWithParams(
              "COLLECTION_HALL_ROOM_ENTRANCE",
              reportBundle
            )
          }
        }
      }.also {
        recyclerView.setMarginStart(11.dpToPxRoundedInt())
      }

      else -> KtvGiftListAdapter(viewModel)
    }
    // Every type scrolls horizontally.
    recyclerView.layoutManager =
      LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
  }

  fun fetchData() {
    if (PatchProxy.applyVoid(null, this, GiftCardFragment::class.java, "6")) {
      return
    }
    // The card type loads nothing here; its cards arrive through userDetailLiveData.
    when (arguments?.getString("type")) {
      TYPE_ROOM -> {
        viewModel?.loadGiftRoom()
        // Runs right after the load request, so if room data is not there yet, the report is
        // deferred through needsRefresh.
        updateRoomEntrance()
      }
      TYPE_COLLECTION -> viewModel?.loadGiftCollections()
    }
  }

  private fun observeViewModel() {
    if (PatchProxy.applyVoid(null, this, GiftCardFragment::class.java, "7")) {
      return
    }
    // This observer is registered for every type, but only a KtvGiftListAdapter receives the
    // cards.
    viewModel?.userDetailLiveData?.observe(viewLifecycleOwner) { data: IxreNixUserDetail? ->
      val patchResult = PatchProxy.applyTwoRefsWithListener(
        this@GiftCardFragment,
        data,
        null,
        GiftCardFragment::class.java,
        "10"
      )
      if (patchResult != PatchProxyResult::class.java) {
        return@observe
      }
      recyclerView.let {
        val any = it.adapter as? KtvGiftListAdapter
        any?.setData(data?.giftCards)
        var size = data?.giftCards?.size ?: 0
        // Exposure reporting turns on only when there is at least one card.
        if (size > 0) {
          autoLogScrollListener.setVisibleToUser(true)
        }
        // From here on size flags whether the first card is invalid
        if (data?.giftCards?.getOrNull(0)?.isValid != false) {
          size = 0
        } else {
          size = 1
        }
        // For example, with a 1080 px short side at 3x density: (1080 − 3 × 318 − 12) / 2 = 57 px
        // start margin.
        if (size != 0 && arguments?.getString("type") == TYPE_CARD) {
          // Center three 106dp cards with 4dp spacing on the screen
          recyclerView.setMarginStart(
            (ScreenUtils.getScreenShortSide() - 106.dpToPxRoundedInt() * 3 - 4.dpToPxRoundedInt()) / 2
          )
        }
        // Runs even when the list is empty, after any margin change, so the first exposure pass
        // sees the final layout.
        autoLogScrollListener.loadFirstTime()
      }
      PatchProxy.onMethodExit(GiftCardFragment::class.java, "10")
    }
    viewModel?.roomGiftLiveData?.observe(viewLifecycleOwner, object : Observer<GiftRoomModel?> {
      override fun onChanged(model: GiftRoomModel?) {
        if (PatchProxy.applyVoidOneRefs(model, this, javaClass, "1")) {
          return
        }
        (recyclerView.adapter as? GiftRoomListAdapter)?.apply {
          if (needsRefresh) {
            updateRoomEntrance()
          }
          // A null model and an empty props list both show the empty text and hide the list.
          if (!model?.props.isNullOrEmpty()) {
            emptyWord.isVisible = false
            recyclerView.isVisible = true
            setData(model?.props)
          } else {
            emptyWord.isVisible = true
            recyclerView.isVisible = false
            emptyWord.text = "暂未收到装扮礼物"
          }
        }
      }
    })
    viewModel?.collectionLiveData?.observe(viewLifecycleOwner, object : Observer<GiftCollectionModel?> {
      override fun onChanged(model: GiftCollectionModel?) {
        if (PatchProxy.applyVoidOneRefs(model, this, javaClass, "1")) {
          return
        }
        (recyclerView.adapter as? GiftCollectionAdapter)?.apply {
          // A null or empty catalogue list shows the empty text in place of the list.
          if (model?.catalogues.isNullOrEmpty()) {
            emptyWord.isVisible = true
            recyclerView.isVisible = false
            emptyWord.text = "暂无点亮图鉴"
          } else {
            emptyWord.isVisible = false
            recyclerView.isVisible = true
            setData(model?.catalogues)
          }
        }
      }
    })
  }

  override fun onResume() {
    if (PatchProxy.applyVoid(null, this, GiftCardFragment::class.java, "8")) {
      return
    }
    super.onResume()

    // Card exposure resumes only when the list already has items, which matches the condition in
    // the user-detail observer.
    val any = recyclerView.adapter as? KtvGiftListAdapter
    if ((any?.itemCount ?: 0) > 0) {
      autoLogScrollListener.setVisibleToUser(true)
    }
  }

  override fun onPause() {
    if (PatchProxy.applyVoid(null, this, GiftCardFragment::class.java, "9")) {
      return
    }
    super.onPause()

    // Only the card type attaches the scroll listener, so only that type switches it off.
    if (arguments?.getString("type") == TYPE_CARD) {
      autoLogScrollListener.setVisibleToUser(false)
    }
  }

  private fun updateRoomEntrance() {
    if (PatchProxy.applyVoid(null, this, GiftCardFragment::class.java, "5")) {
      return
    }
    // A non-null totalCnt marks room data as loaded. Until then, the report waits for the next
    // roomGiftLiveData update.
    if (viewModel?.roomGiftLiveData?.value?.totalCnt != null) {
      val reportBundle = Bundle()
      reportBundle.putInt("number_of_item", viewModel?.roomGiftLiveData?.value?.props?.size ?: 0)
      KanasReporter.reportElementShowWithBundle(
        "COLLECTION_HALL_ROOM_ENTRANCE",
        reportBundle
      )
    } else {
      // Report once the room gifts have loaded
      needsRefresh = true
    }
  }

  companion object {
    const val TYPE_ROOM = "room"
    const val TYPE_CARD = "card"
    const val TYPE_COLLECTION = "collection"

    /**
     * The type should be one of the three constants; any other value falls to the default adapter.
     */
    @JvmStatic
    fun newInstance(type: String): GiftCardFragment {
      val applyOneRefs = PatchProxy.applyOneRefs(type, this, Companion::class.java, "1")
      if (applyOneRefs != PatchProxyResult::class.java) {
        return applyOneRefs as GiftCardFragment
      }
      return GiftCardFragment().also {
        it.arguments = Bundle().also { bundle ->
          bundle.putString("type", type)
        }
      }
    }
  }
}
