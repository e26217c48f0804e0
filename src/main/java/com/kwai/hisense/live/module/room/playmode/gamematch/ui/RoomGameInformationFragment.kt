/*
 * Shows a chosen user's game card in a live room. The first option gets its own row with a copy
 * button, the other options sit two to a row, the picture option feeds an image pager, and a
 * one-line summary shows when the card is collapsed. A change of target user or selected game asks
 * GameCardEditViewModel to reload the card, and cardUpdateLiveData is drawn only when its user id
 * matches the current target. canEditLiveData switches between the expanded and collapsed layouts
 * and publishes a matching height to EvvaNixViewModel. Tapping a picture opens a fragment from
 * AppFeatureApi, and once it resumes the pager jumps to the image named by that fragment's tag.
 */
package com.kwai.hisense.live.module.room.playmode.gamematch.ui

import app.analytics.KanasReporter
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.util8.AppContextHolder
import evvanix.EvvaNixViewModel
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.viewpager.LoopViewPager
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.main.ui.RoomSideSlipManager
import com.kwai.hisense.live.module.room.more.model.ImageBean
import com.kwai.hisense.live.module.room.playmode.gamematch.model.ContentType
import com.kwai.hisense.live.module.room.playmode.gamematch.model.GameMatchUserInfo
import com.kwai.hisense.live.module.room.playmode.gamematch.model.GameOption
import com.kwai.hisense.live.module.room.playmode.gamematch.model.UserGameInfo
import com.kwai.hisense.live.module.room.screen.ui.KtvScreenImageViewPager
import com.kwai.sun.hisense.R
import uiutil.DensityUtils
import app.ui.util.dpToPxRoundedInt
import app.bridge6.AppFeatureApi
import app.room.gamecard.GameCardEditViewModel
import app.room.gamecard.GameMatchViewModel
import app.image.ImageLoader
import util.math.MathUtils
import app.liveroom.ext.LiveRoomOwnerHelper
import service.ServiceLocator

/**
 * Views are found in onCreateView and used only from onViewCreated onward, so observers and
 * listeners must not be set up any earlier.
 */
class RoomGameInformationFragment : BaseFragment() {
    companion object {
        const val GAME_INFO_KEY = "ROOM_GAME_INFO"
    }

    /**
     * Reuses the room player's instance when one exists; otherwise the model is scoped to this
     * fragment alone and is not shared with sibling fragments.
     */
    private val infoViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(GameCardEditViewModel::class.java)
            ?: ViewModelProvider(this).get(GameCardEditViewModel::class.java)
    }

    // 优先复用房间内已有的 ViewModel，否则挂到绑定的宿主上
    private val briefViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(GameMatchViewModel::class.java)
            ?: run {
                val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(GameMatchViewModel::class.java)
            }
    }

    /**
     * Found the same way as briefViewModel, so the height set in the canEditLiveData observer
     * reaches every observer that shares the same owner.
     */
    private val shotViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(EvvaNixViewModel::class.java)
            ?: run {
                val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(EvvaNixViewModel::class.java)
            }
    }

    /**
     * Assigned in onCreateView; reading any of these before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var infoDetailLayout: LinearLayout
    private lateinit var showHideImageView: ImageView
    private lateinit var briefTextView: TextView
    private lateinit var imageViewPager: KtvScreenImageViewPager
    private lateinit var textImageIndex: TextView
    private lateinit var textLookBigImage: TextView
    private lateinit var imageSetLayout: FrameLayout
    private lateinit var shotLayout: ViewGroup
    private lateinit var unsetTv: TextView
    private lateinit var showHideClickView: View

    /**
     * Holds the fragment opened from a picture tap until jumpToCurrentImage clears it; onDestroy
     * passes it to runAfterResume with a null callback.
     */
    private var lookBigFragment: Fragment? = null
    /**
     * Id of the last game handled from gameMatchInfoLiveData, with -1 meaning none, so that a
     * repeated emission of the same game does not reload the card.
     */
    private var selectedGameId = -1L

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.ktv_fragment_game_room, container, false)
        infoDetailLayout = rootView.findViewById(R.id.info_detail_layout)
        showHideImageView = rootView.findViewById(R.id.show_hide_iv)
        briefTextView = rootView.findViewById(R.id.brief_tv)
        imageViewPager = rootView.findViewById(R.id.view_pager_image)
        textImageIndex = rootView.findViewById(R.id.text_image_index)
        textLookBigImage = rootView.findViewById(R.id.text_look_big_image)
        imageSetLayout = rootView.findViewById(R.id.images_layout)
        unsetTv = rootView.findViewById(R.id.shot_unset)
        shotLayout = rootView.findViewById(R.id.shot_layout)
        showHideClickView = rootView.findViewById(R.id.show_hide_iv_click)
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        selectedGameId = -1L
        ServiceLocator.getService(AppFeatureApi::class.java)
            .runAfterResume(lookBigFragment, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reverses the bindPager call made in bindListeners, because the pager belongs to the view
        // that is being torn down.
        RoomSideSlipManager.getSwipeLayoutByContext(context)
            ?.unbindPager(imageViewPager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observeViewModels()
        bindListeners()
    }

    private fun observeViewModels() {
        // Each new target user triggers a card reload; a null value is ignored.
        infoViewModel.userLiveData.observe(viewLifecycleOwner, Observer {
            it?.let {
                infoViewModel.updateUserGameCard(it, true)
            }
        })

        infoViewModel.cardUpdateLiveData.observe(viewLifecycleOwner, Observer {
            it?.let {
                // The numeric target id is turned into a string to compare it with the card's
                // string userId, so id 123 matches "123". Cards that arrive for an earlier target
                // are dropped.
                if ("${infoViewModel.userLiveData.value?.targetUserId}" == it.first.userId) {
                    renderGameInfo(it.first)
                    updateBriefText(it.first)
                }
            }
        })

        briefViewModel.gameMatchInfoLiveData?.observe(viewLifecycleOwner, Observer {
            // A non-null game equal to the last one is skipped. A null value always passes, resets
            // selectedGameId to -1 and requests the card with gameId 0.
            if (it != null && selectedGameId == it.gameId) return@Observer
            selectedGameId = it?.gameId ?: -1

            // With no target user yet, -1 is sent as the user id.
            val targetUserId = infoViewModel.userLiveData.value?.targetUserId ?: -1L
            val roomId = IxreNixManager.getInstance().roomId
            infoViewModel.updateUserGameCard(
                GameMatchUserInfo(
                    gameId = it?.gameId ?: 0,
                    targetUserId = targetUserId,
                    roomId = roomId
                ), true
            )
        })

        // Only true expands; false and null both collapse.
        infoViewModel.canEditLiveData.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                showHideImageView.setImageResource(R.drawable.ktv_ic_game_match_info_shrink)
                briefTextView.visibility = View.INVISIBLE
                infoDetailLayout.visibility = View.VISIBLE
                shotLayout.visibility = View.VISIBLE
                // The expanded layout publishes 258 dp and the collapsed layout 216 dp, converted
                // to pixels, for whatever observes heightLiveData.
                shotViewModel.heightLiveData.value = 258.dpToPxRoundedInt()
            } else {
                showHideImageView.setImageResource(R.drawable.ktv_ic_game_match_info_expand)
                briefTextView.visibility = View.VISIBLE
                infoDetailLayout.visibility = View.GONE
                shotLayout.visibility = View.GONE
                shotViewModel.heightLiveData.value = 216.dpToPxRoundedInt()
            }
        })
    }

    private fun initView() {

    }

    private fun bindListeners() {
        showHideClickView.setOnClickListener {
            onShowHideClick(it)
        }

        imageViewPager.ignoreAreaTouchable = true

        // The pager is registered with the room's swipe layout found from this context and
        // unregistered in onDestroyView.
        RoomSideSlipManager.getSwipeLayoutByContext(context)?.bindPager(imageViewPager)

        imageViewPager.setOnPageSelectedListener { position, _ ->
            updateImageIndex(position)
        }

        imageViewPager.setOnItemClickListener(object : LoopViewPager.OnItemClickListener<ImageBean> {
            override fun onItemClick(index: Int, item: ImageBean?) {
                // Uses the first picture-shot option in the latest card, even one with an empty
                // image list; with no such option the tap does nothing and nothing is reported.
                val gameOption = infoViewModel.cardUpdateLiveData.value?.first?.gameOption?.firstOrNull {
                    it.contentType == ContentType.GAME_PIC_SHOT.type
                } ?: return

                val bundle = Bundle()
                // The report carries the label currently shown on textLookBigImage.
                bundle.putString("button_name", textLookBigImage.text.toString())
                KanasReporter.reportOperationTaskWithParams("LOOK_MORE_BUTTON", bundle)

                // Runs once the opened fragment resumes. It reads that fragment's tag, looks for
                // it among the picture URLs and moves the pager there without animation. For
                // example, a tag equal to the third URL moves the pager to index 2. An unmatched
                // tag leaves the pager as it is, and the reference is cleared either way.
                fun jumpToCurrentImage() {
                    val imageList = ArrayList<String>()
                    gameOption.imageInfos?.forEach {
                        imageList.add(it.url)
                    }

                    val fragmentTag = ServiceLocator
                        .getService(AppFeatureApi::class.java)
                        .getFragmentTag(lookBigFragment)
                    val indexInPics = imageList.indexOf(fragmentTag)
                    if (indexInPics in 0 until imageList.size) {
                        imageViewPager.viewPager?.setCurrentItem(
                            indexInPics,
                            false
                        )
                    }
                    lookBigFragment = null
                }

                // The start index is the pager's current index modulo the image count, so index 7
                // with 3 images starts at 1. A null image list falls back to a divisor of 1, which
                // gives 0.
                lookBigFragment = ServiceLocator.getService(AppFeatureApi::class.java)
                    .createMusicPickerFragment(
                        requireActivity(),
                        ArrayList<String>().also { list ->
                            gameOption.imageInfos?.forEach { list.add(it.url) }
                        },
                        imageViewPager.currentIndex % (gameOption.imageInfos?.size ?: 1),
                        false
                    )
                ServiceLocator.getService(AppFeatureApi::class.java)
                    .runAfterResume(lookBigFragment) {
                        jumpToCurrentImage()
                    }
            }
        })
    }

    private fun onShowHideClick(view: View) {
        // Flips the edit state; a null value stays null, and the observer shows that as collapsed.
        infoViewModel.canEditLiveData.value = infoViewModel.canEditLiveData.value?.not()
    }

    private fun updateImageIndex(index: Int, item: ImageBean? = null) {
        // Shown as one-based, so position 0 of 4 reads "1/4".
        textImageIndex.text = "${index + 1}/${imageViewPager.dataSize}"
    }

    @SuppressLint("InflateParams")
    fun renderGameInfo(userGameInfo: UserGameInfo) {
        // The first option always gets its own row, so it is excluded from the paired rows. The
        // picture option is excluded below as well. For example, 6 options with pictures leave 4
        // cells.
        var rowCount = (userGameInfo.gameOption?.size ?: 0) - 1

        // Only a picture option with at least one image counts here; a picture option with no
        // images is still skipped in the cell loop below.
        val pics = userGameInfo.gameOption?.firstOrNull {
            it.contentType == ContentType.GAME_PIC_SHOT.type && it.imageInfos.isNullOrEmpty().not()
        }

        if (pics != null) {
            setImageSetVisible(true, pics)
            // Takes the picture option out of the remaining cell count used by the early return.
            rowCount--
        } else {
            setImageSetVisible(false, null)
        }

        // This returns when there are no options, or when the only option is the picture set. It
        // returns after removeAllViews, so existing rows are cleared.
        infoDetailLayout.removeAllViews()
        if (rowCount < 0) return

        // Remaining cells are laid out two per row, so 5 cells give 3 rows. The picture option
        // keeps its index, so it is counted here and skipped in the loop.
        val infoCellCount = MathUtils.ceilDivide((userGameInfo.gameOption?.size ?: 0) - 1, 2)

        // 第一项单独占一行，并带复制按钮
        val option = userGameInfo.gameOption?.firstOrNull()
        // Inflated with a null parent, so the layout params are set by hand below.
        val favorite: View =
            LayoutInflater.from(requireContext()).inflate(R.layout.ktv_item_game_information, null, false)
        val category: TextView = favorite.findViewById(R.id.info_title)
        val content: TextView = favorite.findViewById(R.id.info_detail)
        val copyView = favorite.findViewById<ImageView>(R.id.copy)
        category.text = "${option?.category} : "
        content.text = option?.content ?: "--"
        // Content that is missing shows "--" in translucent white, and no copy button appears for
        // it.
        if (option?.content == null) content.setTextColor(Color.parseColor("#99FFFFFF"))
        copyView.visibility = if (option?.content != null) View.VISIBLE else View.GONE

        clickWithTrigger(copyView) {
            copyToClipboard(content, it)
        }

        val itemViewRowLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Every row and every cell gets a 4 dp bottom margin.
        itemViewRowLayoutParams.bottomMargin = DensityUtils.dpToPx(requireContext(), 4.0)
        favorite.layoutParams = itemViewRowLayoutParams
        infoDetailLayout.addView(favorite)

        for (rowNumber in 1..infoCellCount) {
            val rowLayout = LinearLayout(requireContext())
            rowLayout.orientation = LinearLayout.HORIZONTAL
            rowLayout.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Row r covers option indices 2r-1 and 2r, so row 1 takes options 1 and 2. With 6
            // options, infoCellCount is ceil(5/2) = 3, and row 3 holds index 5 and skips index 6.
            // A picture option at one of these indices leaves its row with one cell.
            for (j in 2 * rowNumber - 1..2 * rowNumber) {
                // Skips an index past the end of the list, which happens when the option count is
                // even.
                if (j >= (userGameInfo.gameOption?.size ?: 0)) continue
                val game = userGameInfo.gameOption?.get(j)
                if (game?.contentType == ContentType.GAME_PIC_SHOT.type) continue
                val itemView: View =
                    LayoutInflater.from(requireContext()).inflate(R.layout.ktv_item_game_information, null, false)
                val category: TextView = itemView.findViewById(R.id.info_title)
                val content: TextView = itemView.findViewById(R.id.info_detail)
                category.text = "${game?.category} : "
                content.text = game?.content ?: "--"
                if (game?.content == null) content.setTextColor(Color.parseColor("#99FFFFFF"))
                val itemViewColLayoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                itemViewColLayoutParams.bottomMargin = DensityUtils.dpToPx(requireContext(), 4.0)
                itemView.layoutParams = itemViewColLayoutParams
                rowLayout.addView(itemView)
                if (j == 2 * rowNumber) break
            }

            // A row is added even if every index in it was skipped, leaving an empty horizontal
            // layout.
            infoDetailLayout.addView(rowLayout)
            if (rowNumber == infoCellCount) break
        }
    }

    private fun setImageSetVisible(visible: Boolean, gameOption: GameOption?) {
        // When hidden, only the visibilities change; the pager keeps its earlier images.
        if (visible) {
            imageSetLayout.visibility = View.VISIBLE
            unsetTv.visibility = View.GONE
            // Each image URL is wrapped in an ImageBean for the pager; updateImageList ignores a
            // null or empty result.
            val imageBeans = gameOption?.imageInfos?.map {
                ImageBean().also { bean ->
                    bean.url = it.url
                }
            }
            updateImageList(imageBeans)
        } else {
            imageSetLayout.visibility = View.GONE
            unsetTv.visibility = View.VISIBLE
        }
    }

    /**
     * 更新游戏简要描述
     */
    private fun updateBriefText(userGameInfo: UserGameInfo) {
        // Only an explicit true counts as set; false and null both show the placeholder.
        if (userGameInfo.hasSet == true) {
            briefTextView.setTextColor(Color.parseColor("#FFFFFF"))

            // Pictures are left out and missing content becomes "--", so contents "A", null and
            // "B" give "A | -- | B". A null option list leaves the text null.
            val briefText = userGameInfo.gameOption?.filter {
                it.contentType != ContentType.GAME_PIC_SHOT.type
            }?.map {
                it.content ?: "--"
            }?.joinToString(" | ")

            briefTextView.text = briefText

        } else {
            briefTextView.text = "暂未添加游戏名片"
            briefTextView.setTextColor(Color.parseColor("#99FFFFFF"))
        }
    }

    private fun updateImageList(dataList: List<ImageBean>?) {
        // Null or empty data leaves the pager and index text untouched.
        dataList ?: return
        if (dataList.isEmpty()) return
        val imageCount = dataList.size
        val oldImageBeans = imageViewPager.dataList.orEmpty()
        // Skips the reset when the sizes match and every new normalized URL is among the old ones.
        // Old [a, b] with new [b, a] keeps the current page instead of jumping back to the first
        // image.
        if (imageCount == oldImageBeans.size && !dataList.any { new ->
                val newUrl = ImageLoader.normalizeUrl(new.url)
                val oldImageUrls = oldImageBeans.map { old -> ImageLoader.normalizeUrl(old.url) }
                oldImageUrls.contains(newUrl).not()
            }
        ) {
            return
        }

        // A real change always returns the pager to the first image, and the index text matches
        // that.
        textImageIndex.text = "1/${dataList.size}"
        imageViewPager.setViewData(dataList)
        imageViewPager.setCurrentItem(0)
        // A single image hides the index counter.
        val visibility = if (dataList.size == 1) View.GONE else View.VISIBLE
        textImageIndex.visibility = visibility
    }

    /**
     * 复制文本到剪贴板
     */
    private fun copyToClipboard(textView: TextView, v: ImageView) {
        // Uses the application context, so copying does not depend on this fragment's host.
        val clipboardManager: ClipboardManager =
            AppContextHolder.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copies the text currently displayed, which can be the "--" placeholder only if the copy
        // button is visible, and that happens only when content exists.
        val clipData = ClipData.newPlainText("星河", textView.text?.toString())
        clipboardManager.setPrimaryClip(clipData)
        // The confirmation toast is shown after setPrimaryClip returns.
        ToastUtil.showToast("已复制")
    }
}
