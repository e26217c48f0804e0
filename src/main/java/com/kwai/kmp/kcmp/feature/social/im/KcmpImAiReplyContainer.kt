/*
 * Shows a panel of suggested ice-breaker replies and emoji for an IM chat, sends the one the user
 * taps, and then closes the hosting native container. The page composes the panel and asks the
 * shared AiChatViewModel for suggestions using the page parameters. The composable redraws from
 * the view model's uiState flow. Through the bridge module it either closes the container or
 * resizes it, depending on that state and on which suggestion lists are present.
 */
package com.kwai.kmp.kcmp.feature.social.im

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.kwai.kcmp.compose.foundation.background
import com.kwai.kcmp.compose.foundation.border
import com.kwai.kcmp.compose.foundation.clickable
import com.kwai.kcmp.compose.foundation.kcmp.image.Image
import com.kwai.kcmp.compose.foundation.kcmp.image.ResPath
import com.kwai.kcmp.compose.foundation.layout.Arrangement
import com.kwai.kcmp.compose.foundation.layout.Box
import com.kwai.kcmp.compose.foundation.layout.Column
import com.kwai.kcmp.compose.foundation.layout.Row
import com.kwai.kcmp.compose.foundation.layout.Spacer
import com.kwai.kcmp.compose.foundation.layout.fillMaxWidth
import com.kwai.kcmp.compose.foundation.layout.height
import com.kwai.kcmp.compose.foundation.layout.padding
import com.kwai.kcmp.compose.foundation.layout.size
import com.kwai.kcmp.compose.foundation.layout.width
import com.kwai.kcmp.compose.foundation.lazy.LazyRow
import com.kwai.kcmp.compose.foundation.lazy.items
import com.kwai.kcmp.compose.foundation.shape.CircleShape
import com.kwai.kcmp.compose.foundation.shape.RoundedCornerShape
import kcmp.text.Text
import app.ui.layout.Alignment
import com.kwai.kcmp.compose.ui.Modifier
import com.kwai.kcmp.compose.ui.draw.clip
import com.kwai.kcmp.compose.ui.graphics.Brush
import app.graphics.Color
import com.kwai.kcmp.compose.ui.platform.LocalContainer
import com.kwai.kcmp.compose.ui.platform.setContent
import com.kwai.kcmp.compose.ui.unit.LayoutDirection
import com.kwai.kcmp.compose.ui.unit.dp
import com.kwai.kcmp.compose.ui.unit.sp
import com.kwai.kmp.kcmp.feature.social.im.viewmodel.AiChatViewModel
import container.BasePage
import bridge5.RouterModule
import container.ViewModelHelper
import kotlinx.serialization.encodeToString
import logger.LogProvider
import sender.MessageSender
import serialization.JsonProvider
import com.kwai.performance.fluency.startup.monitor.tracker.base.Tracker

/**
 * A page hosted in a native container, and reached through the "HRBridgeModule" bridge, which is
 * used for closing and resizing.
 */
class KcmpImAiReplyContainer : BasePage() {
    /**
     * This single view model instance backs the initial request, the refresh button and every
     * render, so they all observe the same uiState.
     */
    private val viewModel = ViewModelHelper(viewModelStore).get(AiChatViewModel::class, AiChatViewModel())

    override fun willInit() {
        super.willInit()
        // The direction is fixed before composition starts, so the row order is the same under any
        // system layout direction.
        layoutDirection = LayoutDirection.Ltr
        setContent(this) {
            IceBreakerAssistant()
        }
        // This request is made after setContent, so the first composition sees whatever uiState
        // holds before any reply arrives. The fifth argument is "false" here and "true" on
        // refresh; every other argument is read again from the same page params.
        viewModel.requestAiSuggest(
            pageContext.params.getString("targetId"),
            pageContext.params.getString("type"),
            pageContext.params.getString("lastMsgTime"),
            pageContext.params.getString("bottleVersion"),
            "false",
            pageContext.params.getString("sceneType")
            )
    }

    @Composable
    fun IceBreakerAssistant() {
        // The bridge is optional. Every close and updateHeight call below uses a safe call, so a
        // missing module turns them into no-ops.
        val routerModule = LocalContainer.current.pager
            .get("HRBridgeModule") as RouterModule?
        println("IceBreakerAssistant  $routerModule")
        val response by viewModel.uiState.collectAsState()
        // A state with loading still null is treated as not ready, and nothing is drawn. A null
        // state falls through and is drawn.
        if (response != null && response.loading == null) {
            return;
        }
        // When loading has finished as false, the container is closed instead of drawing an empty
        // panel.
        if (response?.loading == false){
            routerModule?.close(null)
            return;
        }

        // The fixed 134 dp height matches the value later passed to updateHeight when both texts
        // and emotions are present.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, Color(0x99E5E6FD), RoundedCornerShape(16.dp))
                .background(Color(0xFFF5F5FF))
                .padding(12.dp, 16.dp, 12.dp, 12.dp)
                .height(134.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Box(
                        modifier = Modifier
                            .size(16.dp)
                            .clip(CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            src = ResPath.file("ic_try_title.png"),
                            modifier = Modifier
                                .size(16.dp)
                        )
                    }
                    Spacer(modifier = Modifier.width(4.dp))
                    Text("试试这些破冰神助攻", color = Color(0xFF433A7A), fontSize = 13.sp)
                }
                // The weight takes the width left after the title, so Arrangement.End pushes the
                // refresh and close icons to the right edge.
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.End
                ) {
                    Box(modifier = Modifier
                        .padding(12.dp, 0.dp)
                        .clickable {
                            // Refreshing runs the same request as willInit, only with "true" as
                            // the fifth argument. The new result reaches this composable through
                            // uiState.
                            viewModel.requestAiSuggest(
                                pageContext.params.getString("targetId"),
                                pageContext.params.getString("type"),
                                pageContext.params.getString("lastMsgTime"),
                                pageContext.params.getString("bottleVersion"),
                                "true",
                                pageContext.params.getString("sceneType")
                            )
                        }) {
                        Image(
                            src = ResPath.file("ic_refresh_hello.png"),
                            modifier = Modifier
                                .size(16.dp),
                            contentDescription = "刷新"
                        )
                    }
                    Box(modifier = Modifier.clickable {
                        routerModule?.close(null);
                    }) {
                        Image(
                            src = ResPath.file("ic_close_hello.png"),
                            modifier = Modifier
                                .size(16.dp),
                            contentDescription = "关闭"
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
            // Each text suggestion becomes one horizontally scrolling chip.
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
            ) {
                // With no text list, the row is left empty rather than failing the non-null
                // assertion below.
                if (response.texts == null) {
                    return@LazyRow
                }
                items(response.texts!!) { text ->
                    println("zhangsan: $text")
                    Box(modifier = Modifier.padding(0.dp, 0.dp, 9.dp, 0.dp)) {
                        Box(
                            modifier = Modifier
                                .clickable {
                                    // The targetId and targetType logged here are the same values
                                    // passed to sendText, which helps trace where a message went.
                                    LogProvider.logger?.log(
                                        "KcmpImAiReplyContainer",
                                        "${pageContext.params.getString("targetId")}, ${pageContext.params.getInt("targetType")}"
                                    )
                                    // The message is sent and the click reported before the
                                    // container closes, so both run while the page is still alive.
                                    MessageSender.sendText(
                                        text,
                                        pageContext.params.getString("targetId"),
                                        pageContext.params.getInt("targetType")
                                    )
                                    Tracker.report("AIBOT_POBING_CLICK", mapOf("text" to text))
                                    routerModule?.close(null)
                                }
                                .clip(RoundedCornerShape(8.dp))
                                .background(Brush.linearGradient(listOf(Color(0xFFF2EDFF), Color(0xFFE8F0FF))))
                                .border(0.5.dp, Color(0xFFE1E2FD))
                                .padding(10.dp, 10.dp)
                        ) {
                            Text(text, color = Color(0xFF333333), fontSize = 12.sp)
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            // SpaceAround spreads the emoji evenly across the width, whatever their count.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceAround
            ) {
                // Without emoji suggestions the native panel gets a lower height
                response?.emotions?.forEach { emojiData ->
                    Box(
                        modifier = Modifier
                            .size(32.dp)
                            .clickable {
                                // The whole emoji object is sent as JSON text through the shared
                                // JsonProvider serializer, not just its URL.
                                MessageSender.sendEmoji(
                                    JsonProvider.json.encodeToString(emojiData),
                                    pageContext.params.getString("targetId"),
                                    pageContext.params.getInt("targetType")
                                )
                                Tracker.reporter?.logEvent("EMOJI_CHICKEN", null)
                                routerModule?.close(null)
                            }
                    ) {
                        // Emoji images load from their remote URL, while the header icons come
                        // from bundled files.
                        Image(
                            src = ResPath.url(emojiData.url),
                            modifier = Modifier
                                .size(32.dp)
                        )
                    }
                } ?: routerModule?.updateHeight(100, null)
            }
            // This runs on every composition in which both lists are present, and sets the
            // container back to the 134 used by the Column.
            if (response.emotions != null && response.texts != null) {
                routerModule?.updateHeight(134, null)
            }
        }
    }
}
