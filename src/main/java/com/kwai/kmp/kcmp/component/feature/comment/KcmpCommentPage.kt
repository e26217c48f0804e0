/*
 * Renders a container page listing two fixed groups of demo entries and opens a page by route when
 * an entry is chosen. The static demoGroups list and a remembered route callback are handed to
 * pageListContent inside setContent during willInit. The callback calls openRoute, which looks up
 * the router module by name and opens the route, passing it a JSON object that repeats the route.
 * No state changes after construction, so the list shown is always the one declared here.
 */
package com.kwai.kmp.kcmp.component.feature.comment

import androidx.compose.runtime.remember
import com.kwai.kcmp.compose.KCMPContainer
import com.kwai.kcmp.core.module.RouterModule
import com.kwai.kcmp.core.nvi.serialization.json.JsonObject
import com.kwai.kcmp.compose.ui.platform.setContent
import r41.DemoGroup
import r41.DemoItem

class KcmpCommentPage : KCMPContainer() {

    /**
     * The two groups, component demos then layout demos, are passed to pageListContent in this
     * order.
     */
    private val demoGroups = listOf(
        DemoGroup(
            title = "组件示例",
            demos = listOf(
                DemoItem("Swiper 组件", "KCMPSwiperDemo", "轮播图演示"),
                DemoItem("Button 组件", "KCMPButtonDemo", "按钮演示"),
                DemoItem("Canvas 组件", "KCMPCanvasDemo", "Canvas演示"),
                DemoItem("Input 组件", "KCMPInputDemo", "输入框演示"),
                DemoItem("Loading 组件", "KCMPLoadingDemo", "Loading演示"),
                DemoItem("Text 组件", "KCMPTextDemo", "文本演示"),

                DemoItem("LazyRow 组件", "KCMPLazyRowDemo", "横向列表演示"),
                DemoItem("ScrollView 组件", "KCMPScrollViewDemo", "滚动视图演示"),
                DemoItem("Tab 组件", "KCMPTabDemo", "Tab组件演示"),
                DemoItem("Image 组件", "KCMPImageViewDemo", "ImageView属性展示"),


                DemoItem("Player 组件", "KCMPPlayerDemo", "点播播放器示例"),
                DemoItem("Dialog 组件", "KCMPDialogDemo", "对话框示例"),
                DemoItem("Lottie 组件", "KCMPLottieDemo", "Lottie演示"),
                DemoItem("Toast 组件", "KCMPToastDemo", "Toast演示"),
                DemoItem("AimatedImage 组件", "KCMPAnimatedImageDemo", "AimatedImage演示"),
                DemoItem("canvas曲线", "KCMPCurveCanvasDemo", "canvas曲线演示"),

            )
        ),
        DemoGroup(
            title = "布局示例",
            demos = listOf(
                DemoItem("Box 组件", "BoxDemo", "Box 布局容器演示"),
                DemoItem("Column 组件", "ColumnDemo", "Column 垂直布局演示"),
                DemoItem("Row 组件", "RowDemo", "Row 水平布局演示"),
                DemoItem("LazyColumn", "LazyColumnDemo", "LazyColumn 垂直列表演示"),
                DemoItem("LazyRow", "LazyRowDemo", "LazyRow 水平列表演示"),
                DemoItem("FlowRow", "FlowRowDemo", "FlowRow 流式布局演示"),
                DemoItem("FlowColumn", "FlowColumnDemo", "FlowColumn 瀑布流演示"),
                DemoItem("LazyVerticalGrid", "LazyVerticalGridDemo", "LazyVerticalGrid 垂直网格演示"),
                DemoItem("LazyHorizontalGrid", "LazyHorizontalGridDemo", "LazyHorizontalGrid 水平网格演示"),
                DemoItem("LazyVerticalStaggeredGrid", "LazyVerticalStaggeredGridDemo", "LazyVerticalStaggeredGrid 垂直瀑布流演示"),
                DemoItem("LazyHorizontalStaggeredGrid", "LazyHorizontalStaggeredGridDemo", "LazyHorizontalStaggeredGrid 水平瀑布流演示"),
                DemoItem("Layout 组件", "LayoutDemo", "Layout 布局容器演示"),
                DemoItem("Space 组件", "SpaceDemo", "Space 间距组件演示"),
                DemoItem("Divider 组件", "DividerDemo", "Divider 分割线组件演示"),
                DemoItem("Card 组件", "CardDemo", "Card 卡片组件演示"),
                DemoItem("TabRow 组件", "TabRowDemo", "TabRow 标签栏组件演示"),
                DemoItem("ScrollableTabRow 组件", "ScrollableTabRowDemo", "ScrollableTabRow 可滚动标签栏演示"),
                DemoItem("Surface 组件", "SurfaceDemo", "Surface 表面容器组件演示")
            )
        ),
    )

    /**
     * super.willInit runs first, so the container's own setup is done before content is attached.
     */
    override fun willInit() {
        super.willInit()
        setContent {
            // This local shadows the property and holds the same list instance.
            val demoGroups = demoGroups
            // remember is keyed on this page, so recompositions reuse one lambda instance and
            // pageListContent sees a stable callback. A new lambda is built only if the key
            // changes.
            val onRoutePlus: (String) -> Unit = remember(this@KcmpCommentPage) {
                { route ->
                    openRoute(route)
                }
            }

            pageListContent(demoGroups, onRouteClick = onRoutePlus)

        }
    }

    private fun openRoute(route: String) {
        // The module is fetched by string name and cast with as. If it is absent or of another
        // type, the cast throws instead of skipping navigation.
        val router = getModule("KRRouterModule") as RouterModule
        // The route goes both as the target and under the "route" key of the parameters, so the
        // opened page can read it from its arguments.
        val obj = JsonObject().apply {
            put("route", route)
        }
        router.openPage(
            route,
            obj
        )
    }
}
