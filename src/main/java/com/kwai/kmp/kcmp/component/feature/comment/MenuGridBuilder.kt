/*
 * Fills a lazy grid with eight fixed action labels, each drawn as a fixed-size clickable card
 * holding centered green text. Before building anything it offers the call to the patch proxy, and
 * if a patch claims it, nothing is added to the grid. The click handler and content-type function
 * are singleton objects from this package, so every cell reuses the same instances.
 */
package com.kwai.kmp.kcmp.component.feature.comment

import com.kwai.kcmp.compose.foundation.background
import com.kwai.kcmp.compose.foundation.clickable
import com.kwai.kcmp.compose.foundation.layout.Box
import com.kwai.kcmp.compose.foundation.layout.fillMaxSize
import com.kwai.kcmp.compose.foundation.layout.height
import com.kwai.kcmp.compose.foundation.layout.padding
import com.kwai.kcmp.compose.foundation.layout.width
import compose.lazygrid.LazyGridScope
import com.kwai.kcmp.compose.foundation.lazy.grid.items
import com.kwai.kcmp.compose.foundation.shape.RoundedCornerShape
import com.kwai.kcmp.compose.material3.Card
import com.kwai.kcmp.compose.material3.CardDefaults
import kcmp.text.Text
import app.ui.layout.Alignment
import com.kwai.kcmp.compose.ui.Modifier
import app.graphics.Color
import com.kwai.kcmp.compose.ui.text.font.FontWeight
import com.kwai.kcmp.compose.ui.unit.dp
import com.kwai.kcmp.compose.ui.unit.sp
import com.kwai.robust.PatchProxy

object MenuGridBuilder: Function1<LazyGridScope, Unit>  {
    override fun invoke(it: LazyGridScope): Unit {
        // Robust hotfix hook: a loaded patch may handle the call instead
        if (PatchProxy.applyVoidOneRefsWithListener(it, this, MenuGridBuilder::class.java, "1")) {
            return
        }
        // The order of this list sets the order of the grid cells.
        val actions = listOf("新建", "打开", "复制", "粘贴", "撤销", "重做", "删除", "重命名")
        // The content-type function maps every item to null, so all eight cells report the same
        // content type.
        it.items(actions, contentType = NullResultFunction) { action ->
            Card(
                modifier = Modifier.width(100.dp).height(60.dp).clickable(onClick = CardClickLambda),
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
            ) {
                // The box fills the card's 100 by 60 dp area, so the tint covers the whole card.
                // Because padding comes after the background, the text centers within an 84 by 44
                // dp region.
                Box(
                    modifier = Modifier.fillMaxSize().background(Color(0xFFE8F5E8)).padding(8.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = action,
                        color = Color(0xFF2E7D32),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
        }
        // Runs only when no patch handled the call, because the early return above skips this exit
        // notification.
        PatchProxy.onMethodExit(MenuGridBuilder::class.java, "1")
    }
}
