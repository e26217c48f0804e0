/*
 * Renders one row of a search ranking list and routes taps on it. Each constructor inflates the
 * row layout into this RelativeLayout, and the child views are looked up lazily on first use, so
 * bindModel can only work after inflation. bindModel fills the row from a SearchRankModel: index
 * picks the rank color and number, and type picks the title and description fields, the button
 * label and the button color. Each bind installs a click listener that passes the model and type
 * to onItemClick. That handler drops rapid repeat taps, then opens the model's link, or otherwise
 * starts singing and, for type 3, opens the topic page.
 */
package com.zalmevik.features.search.newsearch.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.editor.api.EditorDefaults
import app.editor.api.EditorNavigator
import app.font2.FontManager
import app.image.ImageLoader
import app.search.banner.SearchTracker
import app.task3.EarbackSettings
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.zalmevik.features.search.newsearch.model.SearchRankModel
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R
import service.ServiceLocator

class NewSearchRankItem : RelativeLayout {
    /**
     * Each child view is looked up once on first access and then cached.
     */
    private val textRank by lazy { findTextRank() }

    private val textTitle by lazy { findTextTitle() }

    private val textDesc by lazy { findTextDesc() }

    private val textOperator by lazy { findTextOperator() }

    private val imageInfo by lazy { findImageInfo() }

    constructor(context: Context) : super(context) {
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateLayout(context)
    }

    private fun findTextRank() = findViewById<TextView>(R.id.text_rank)

    private fun findTextTitle() = findViewById<TextView>(R.id.text_title)

    private fun findTextDesc() = findViewById<TextView>(R.id.text_desc)

    private fun findTextOperator() = findViewById<TextView>(R.id.text_operator)

    private fun findImageInfo() = findViewById<KwaiImageView>(R.id.image_info)

    private fun inflateLayout(context: Context) {
        if (PatchProxy.applyVoidOneRefs(
                context,
                this,
                NewSearchRankItem::class.java,
                "6"
            )
        ) {
            return
        }
        // With attachToRoot set to true, the inflated views become direct children of this item.
        LayoutInflater.from(context).inflate(R.layout.search_item_music_rank, this, true)
    }

    fun bindModel(model: SearchRankModel, index: Int, type: Int) {
        if (PatchProxy.isSupport(NewSearchRankItem::class.java) && PatchProxy.applyVoidThreeRefs(
                model,
                index,
                type,
                this,
                NewSearchRankItem::class.java,
                "7"
            )
        ) {
            return
        }
        // The first three ranks (index 0 to 2) each get their own color, and all later ranks share
        // one color.
        when (index) {
            0 -> textRank.setTextColor(Color.parseColor("#FE6382"))
            1 -> textRank.setTextColor(Color.parseColor("#FFA179"))
            2 -> textRank.setTextColor(Color.parseColor("#FDDD5F"))
            else -> textRank.setTextColor(Color.parseColor("#C4C9D5"))
        }
        textRank.typeface = FontManager.getOswaldSemiBold()
        // index is zero-based, so index 0 shows "1".
        textRank.text = (index + 1).toString()
        // Type 1 shows musicName as the title; every other type shows topicName.
        textTitle.text = if (type == 1) model.musicName else model.topicName
        // Type 2 shows musicName as the description; every other type shows recoReason.
        textDesc.text = if (type == 2) model.musicName else model.recoReason
        textOperator.paint.isFakeBoldText = true
        // Type 3 uses buttonText and falls back to a fixed label when buttonText is null or empty;
        // all other types get a single fixed label.
        textOperator.text = if (type == 3) {
            if (model.buttonText.isNullOrEmpty()) "参与" else model.buttonText
        } else "演唱"
        // For a type outside 1 to 3, the operator color is not set here, so it keeps the color
        // from the layout or from an earlier bind.
        when (type) {
            1 -> textOperator.setTextColor(Color.parseColor("#FB833F"))
            2 -> textOperator.setTextColor(Color.parseColor("#7F5EFD"))
            3 -> textOperator.setTextColor(Color.parseColor("#FF8A00"))
        }
        // A null or empty icon hides the image, so an icon from an earlier bind does not stay on
        // screen.
        if (model.topicIcon.isNullOrEmpty()) {
            imageInfo.visibility = View.GONE
        } else {
            imageInfo.visibility = View.VISIBLE
            ImageLoader.load(imageInfo, model.topicIcon)
        }
        // The listener is replaced on each bind, so a tap always acts on the most recently bound
        // model and type.
        setOnClickListener {
            onItemClick(type, model, this@NewSearchRankItem, it)
        }
    }

    companion object {
        private fun onItemClick(type: Int, model: SearchRankModel, item: NewSearchRankItem, view: View) {
            if (PatchProxy.isSupport2(NewSearchRankItem::class.java, "13") && PatchProxy.applyVoidFourRefsWithListener(
                    type,
                    model,
                    item,
                    view,
                    null,
                    NewSearchRankItem::class.java,
                    "13"
                )
            ) {
                return
            }

            // A tap that comes too soon after the previous one is ignored. PatchProxy.onMethodExit
            // is called on this early return as well as at the normal end.
            if (ClickThrottle.isShortInterval()) {
                PatchProxy.onMethodExit(NewSearchRankItem::class.java, "13")
                return
            }

            // Type 3 taps are logged before any routing, whichever branch follows.
            if (type == 3) { //上报挑战点击
                SearchTracker.logChallengeCard(model.id, model.topicName)
            }
            // With no link, the two actions below are independent: a type 3 model with a musicId
            // both starts singing and opens the topic page.
            if (model.link.isNullOrEmpty()) {
                if (!model.musicId.isNullOrEmpty()) {
                    //直接开始演唱。
                    val prepareTaskId = EarbackSettings.generateTaskId()
                    EditorDefaults.startKtvPrepareActivity(
                        ServiceLocator.getService(EditorNavigator::class.java),
                        item.context,
                        "",
                        model.musicId,
                        0, 0,
                        "",
                        "",
                        null, null, null, null, null, 0, 0, null, null, null, null,
                        null, null, null, null,
                        0x1C0000, null
                    )
                    SearchTracker.logSingButton(model.musicId, "search_result", "", null, model.cid, prepareTaskId)
                }
                if (type == 3) { //点击参与，进话题页
                    ServiceLocator.route("hisense://feed/topic_works")
                        .param("topic_name", model.topicName)
                        .param("refer_id", "")
                        .param("from", "activity")
                        .open(item.context)
                }
            } else { //link
                //跳转落地页
                ServiceLocator.route("hisense://app/link")
                    .param("router_request_build_uri", model.link)
                    .param("from", if (type == 1) "hot_rank" else "doukuai_rank")
                    .open(item.context)
            }
            PatchProxy.onMethodExit(NewSearchRankItem::class.java, "13")
        }
    }
}
