/*
 * Shows a horizontal strip of social feature entries inside one list row and sends each tap to the
 * matching feature. bind hides the row when the list is empty. Otherwise it sizes the cells
 * through configureLayout before handing the list to the adapter, so each width is known before
 * the items draw. A tap goes from the adapter's click listener into handleItemClick, which reports
 * an analytics event, records that the entry's tip was seen and then opens the feature. Real-name
 * verification uses both constructor callbacks: the dialog asks the owner for verification info
 * through onRequestVerifyInfo, the owner later passes the resulting url to onVerifyInfoReceived,
 * and that forwards it to onStartVerification.
 */
package app.im.holder

import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.KanasReporter
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import app.social.function.SocialFunctionAdapter
import app.logging2.Logger2
import service.ServiceLocator
import app.social.config.SocialFunctionConfig
import app.util6.ClickThrottle
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.middleware.adapter.BaseRecyclerAdapter
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.kwai.hisense.features.social.im.model.ImPageTopFunctionVO
import com.kwai.hisense.features.social.im.util.UserAssistHelper
import com.kwai.sun.hisense.R

class SocialFunctionBarHolder(
    itemView: View,
    private val onStartVerification: (String) -> Unit,
    private val onRequestVerifyInfo: (String) -> Unit,
) : RecyclerView.ViewHolder(itemView) {
    private val recyclerView: RecyclerView = itemView.findViewById(R.id.recycler_social_functions)
    private val adapter: SocialFunctionAdapter = SocialFunctionAdapter()

    init {
        adapter.setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener { _, _, vo, position ->
            handleItemClick(vo, position)
        })
        recyclerView.adapter = adapter
        // With no item animator, the notifyItemChanged calls made after a tap redraw the cell in
        // place instead of running a change animation.
        recyclerView.itemAnimator = null
    }

    fun bind(functions: List<ImPageTopFunctionVO>) {
        if (functions.isEmpty()) {
            itemView.visibility = View.GONE
            return
        }
        itemView.visibility = View.VISIBLE
        // This runs on every bind, so the layout manager, cell width and spacing always follow the
        // current list size.
        configureLayout(functions.size)
        adapter.setData(functions)
    }

    fun configureLayout(size: Int) {
        // Each configureLayout adds one SpacingDecoration, so the old ones must go first or the
        // gaps would grow with every rebind.
        while (recyclerView.itemDecorationCount > 0) {
            recyclerView.removeItemDecorationAt(0)
        }
        recyclerView.layoutManager = LinearLayoutManager(
            itemView.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        // Example on a 1080px screen at density 3: the container is 1080 - 72 = 1008px. Four items
        // give 30px gaps and cells of (1008 - 90) / 4 = 229px. Five items give 24px gaps and cells
        // of 912 / 5 = 182px.
        val container = itemView.context.resources.displayMetrics.widthPixels - dpToPx(24)
        val spacing: Int
        val itemWidth: Int
        when (size) {
            4 -> {
                spacing = dpToPx(10)
                itemWidth = (container - spacing * (size - 1)) / size
                recyclerView.isNestedScrollingEnabled = false
            }

            5 -> {
                spacing = dpToPx(8)
                itemWidth = (container - spacing * (size - 1)) / size
                recyclerView.isNestedScrollingEnabled = false
            }

            else -> {
                spacing = dpToPx(8)
                itemWidth = (container - spacing * 4) / 5
                recyclerView.isNestedScrollingEnabled = true
            }
        }
        adapter.setItemWidth(itemWidth)
        recyclerView.addItemDecoration(SpacingDecoration(spacing))
    }

    fun handleItemClick(vo: ImPageTopFunctionVO, position: Int) {
        // A tap that ClickThrottle reports as too soon after the last one is dropped before
        // anything is reported or opened.
        if (ClickThrottle.isShortInterval()) return
        // A missing author, or any gender value other than 1 or 2, is reported as "UN".
        val isFemale = ServiceLocator.getService(UserProfileProvider::class.java).getAuthor()?.gender
        val gender = when (isFemale) {
            1 -> "TRUE"
            2 -> "FALSE"
            else -> "UN"
        }

        // Types 1 to 3 send their event with the gender parameter, type 4 sends its event without
        // it, and other types send nothing.
        when (vo.functionType) {
            1 -> KanasReporter.reportOperationTaskWithParams("FOREST_ADVENTUR_ENTRANCE", Bundle().apply {
                putString("is_male", gender)
            })

            2 -> KanasReporter.reportOperationTaskWithParams("CALL_RESPONSE_ENTRANCE", Bundle().apply {
                putString("is_male", gender)
            })

            3 -> KanasReporter.reportOperationTaskWithParams("PAPER_ENTRANCE", Bundle().apply {
                putString("is_male", gender)
            })

            4 -> KanasReporter.reportOperationTask("AIBOT_ENTRANCE")
        }
        // Clearing the tip here is what hides the badge on the redraw: SocialFunctionItemHolder
        // checks the same UserAssistHelper flag or saved tip version. Other types are only saved
        // when tipVersion is above 0.
        if (vo.functionType == 4) {
            UserAssistHelper.markAiBotTipsShown()
            adapter.notifyItemChanged(position)
        } else if (vo.tipVersion > 0) {
            SocialFunctionConfig.saveTipVersion(vo.functionType, vo.tipVersion)
            adapter.notifyItemChanged(position)
        }
        when (vo.functionType) {
            1 -> openChatMatch(vo.chatMatchCard)
            2 -> openDuetMatch(vo.duetCard)
            3 -> openSmallNotes()
            // A type 4 entry with no link is still reported and its tip cleared, but nothing
            // opens.
            4 -> if (!vo.link.isNullOrEmpty()) {
                ServiceLocator.route("hisense://app/link").withString("router_request_build_uri", vo.link)
                    .navigate(itemView.context)
            }
        }
    }

    fun openChatMatch(card: ImPageTopFunctionVO.ChatMatchCard?) {
        // With no card, the match page opens without an age and skips every check below.
        if (card == null) {
            ServiceLocator.route("hisense://pal/match").navigate(itemView.context)
            return
        }
        val context = itemView.context
        // The checks run in order and the first match wins. Teenager mode blocks the feature
        // first. Then a verified user under 18 is blocked. An unverified user gets the
        // verification dialog only when enableAgeUpdateVerify is set. A realNameStatus other than
        // 0 or 1 skips both age checks.
        if (ServiceLocator.getService(AppFeatureApi::class.java).isTeenagerMode()) {
            ToastUtil.showToast("为保护未成年，未满18周岁暂时无法使用此功能")
        } else if (card.realNameStatus == 1 && card.age < 18) {
            ToastUtil.showToast("为保护未成年，未满18周岁暂时无法使用此功能")
        } else if (card.realNameStatus == 0 && card.enableAgeUpdateVerify) {
            // The positive button starts the verification round trip whose answer arrives in
            // onVerifyInfoReceived.
            AlertDialog.Builder(context)
                .setTitle("使用森林奇遇需实名认证")
                .setMessage("为保护未成年安全，应政策要求请先实名认证，注意每个身份证只能绑定一个回森账号")
                .setPositiveButton("去认证", DialogInterface.OnClickListener { dialog, which ->
                    onRequestVerifyInfo("IMV_CHAT_MATCH")
                })
                .setNegativeButton("取消", DialogInterface.OnClickListener { dialog, which ->
                })
                .show()
        } else if (card.leftMatchTimes == 0) {
            // Only exactly 0 remaining matches blocks the user; any other count falls through to
            // the match page.
            ToastUtil.showToast("今日匹配次数已用完～")
        } else
            ServiceLocator.route("hisense://pal/match?age=${card.age}").navigate(context)
    }

    fun openDuetMatch(card: ImPageTopFunctionVO.DuetCard?) {
        // Auto matching is on only when the card reports at least one song the user wants to sing;
        // a null card gives false.
        ServiceLocator.route("hisense://duet/match")
            .withBoolean("is_auto_match", (card?.wantSingCnt ?: 0) > 0)
            .navigate(itemView.context)
    }

    fun openSmallNotes() {
        ServiceLocator.route("hisense://app/link")
            .withString("router_request_build_uri", "imv://krn?bundleId=IMVSmallNotes&componentName=IMVSmallNotes")
            .navigate(itemView.context)
    }

    /**
     * Lets the owner redraw one cell from outside, which re-runs its badge check.
     */
    fun refreshItem(position: Int) {
        adapter.notifyItemChanged(position)
    }

    fun onVerifyInfoReceived(url: String?) {
        // A null or empty url is logged and dropped, so onStartVerification never receives an
        // empty value.
        if (url.isNullOrEmpty()) {
            Logger2.ImLogger.e(TAG, "onVerifyInfoReceived: empty url, skip verification")
            return
        }
        onStartVerification(url)
    }

    fun dpToPx(dp: Int): Int {
        // Adding 0.5 rounds to the nearest pixel: 10dp at density 2.75 is 27.5 + 0.5, which
        // truncates to 28.
        return (dp * itemView.context.resources.displayMetrics.density + 0.5f).toInt()
    }

    class SpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            // Every item except the first gets a left gap, so n items have n - 1 gaps, which
            // matches the spacing * (size - 1) term in configureLayout. A view with no adapter
            // position (-1) gets no gap either.
            if (parent.getChildAdapterPosition(view) > 0) {
                outRect.left = spacing
            }
        }
    }

    companion object {
        const val TAG = "SocialFunctionBar"
    }
}
