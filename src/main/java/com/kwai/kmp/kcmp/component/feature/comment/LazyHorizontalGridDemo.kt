/*
 * Builds a scrolling screen of text cards that describe a horizontal lazy grid and its settings,
 * hosted in a KCMPContainer. willInit installs LazyHorizontalGridDemoContent through setContent.
 * That root LazyColumn lays out seven items in a fixed order, and each item calls one section
 * function. Every section is a rounded white Card holding a Column of Text lines, and the
 * introduction section builds its two-column rows with FeatureItem. The only state is the
 * remembered selectedIds set in InteractiveSection, and the screen shows only its size.
 */
package com.kwai.kmp.kcmp.component.feature.comment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.kwai.kcmp.compose.KCMPContainer
import com.kwai.kcmp.compose.foundation.background
import com.kwai.kcmp.compose.foundation.layout.Arrangement
import com.kwai.kcmp.compose.foundation.layout.Column
import com.kwai.kcmp.compose.foundation.layout.PaddingValues
import com.kwai.kcmp.compose.foundation.layout.Row
import com.kwai.kcmp.compose.foundation.layout.fillMaxSize
import com.kwai.kcmp.compose.foundation.layout.fillMaxWidth
import com.kwai.kcmp.compose.foundation.layout.padding
import com.kwai.kcmp.compose.foundation.layout.width
import com.kwai.kcmp.compose.foundation.lazy.LazyColumn
import com.kwai.kcmp.compose.foundation.shape.RoundedCornerShape
import com.kwai.kcmp.compose.material3.Card
import com.kwai.kcmp.compose.material3.CardDefaults
import kcmp.text.Text
import com.kwai.kcmp.compose.setContent
import com.kwai.kcmp.compose.ui.Modifier
import app.graphics.Color
import com.kwai.kcmp.compose.ui.text.font.FontWeight
import com.kwai.kcmp.compose.ui.unit.dp
import com.kwai.kcmp.compose.ui.unit.sp

/**
 * Demo for LazyHorizontalGrid component
 * 
 * 主要特性：
 * - 懒加载：只渲染可见的网格项目
 * - 水平网格布局：支持水平方向的网格排列
 * - 灵活配置：支持间距、内边距等配置
 * - 性能优化：适用于大量数据的水平网格展示
 */
class LazyHorizontalGridDemo : KCMPContainer() {
    
    /**
     * Lifecycle hook where the container gets its UI: calling super first lets the base
     * container's initialization run before any composable content is attached.
     */
    override fun willInit() {
        super.willInit()
        // Set content
        setContent {
            // The whole screen is this one composable, so adding or reordering sections happens
            // inside LazyHorizontalGridDemoContent rather than here.
            LazyHorizontalGridDemoContent()
        }
    }

    /**
     * Root layout of the demo. A single padding value drives the outer inset, the gap between
     * cards and the vertical content padding, so changing it rescales all three together.
     */
    @Composable
    fun LazyHorizontalGridDemoContent() {
        // Example: with 16dp, the first card starts 32dp below the top edge (16dp modifier padding
        // plus 16dp vertical contentPadding), and consecutive cards are 16dp apart.
        val padding = 16.dp

        // Modifier order matters here: background is applied before padding, so the background
        // colour fills the inset area as well as the content area.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF8F9FA))
                .padding(padding),
            verticalArrangement = Arrangement.spacedBy(padding),
            contentPadding = PaddingValues(vertical = padding)
        ) {
            // 添加组件介绍项目
            item {
                // Each section sits in its own item block, so the lazy column can compose and
                // dispose sections one at a time as they scroll in and out of view.
                ComponentIntroductionSection()
            }

            // 添加简单用法
            item {
                BasicUsageSection()
            }

            // 添加网格配置示例
            item {
                GridConfigurationSection()
            }

            // 添加图片网格
            item {
                CardGridSection()
            }

            // 添加真实应用场景
            item {
                RealWorldExamplesSection()
            }
            
            // 添加交互式状态管理
            item {
                // Because InteractiveSection keeps remembered state, moving this item out of view
                // and back can reset that state if the lazy list disposes the item in between.
                InteractiveSection()
            }
            
            // 添加头部区域
            item {
                // Despite its name, the header section is the last item in the list, since items
                // are shown in the order they are declared.
                HeaderSection()
            }
        }
    }

    /**
     * 组件介绍区域
     */
    @Composable
    fun ComponentIntroductionSection() {
        // Introduction card: a bold title followed by five FeatureItem rows, each pairing a short
        // label with a one-line explanation.
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
        ) {
            Column(
                modifier = Modifier.padding(20.dp)
            ) {
                Text(
                    text = "📋 组件介绍",
                    modifier = Modifier.padding(bottom = 16.dp),
                    color = Color(0xFF1A1A1A),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
                
                // The arguments are positional (title, then description), so swapping them would
                // put the long explanation into the fixed-width label column.
                FeatureItem("⚡ 高效性能", "只渲染可见区域的项目，支持大量数据")
                FeatureItem("📐 网格布局", "支持固定行数和自适应行数配置")
                FeatureItem("🎯 懒加载", "按需加载和回收网格项，优化内存使用")
                FeatureItem("🎨 灵活配置", "支持间距、内边距、对齐方式等配置")
                FeatureItem("🔄 动态更新", "支持动态添加、删除和更新网格项")
            }
        }
    }

    /**
     * 特性项目
     */
    @Composable
    fun FeatureItem(title: String, description: String) {
        // One label/description row. The title has a fixed width and the description takes the
        // remaining width, so descriptions line up in a column across all rows.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp)
        ) {
            // Fixed 120dp label column. Example: on a 360dp-wide screen the card is 328dp wide
            // (360 − 2×16). After the 20dp inner padding on each side, 288dp remain, which leaves
            // 168dp for the description.
            Text(
                text = title,
                modifier = Modifier.width(120.dp),
                color = Color(0xFF333333),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
            // weight(1f) comes from the Row scope and gives this Text all width left after the
            // 120dp title, so a long description wraps instead of pushing the title.
            Text(
                text = description,
                modifier = Modifier.weight(1f),
                color = Color(0xFF666666),
                fontSize = 14.sp
            )
        }
    }

    /**
     * 简单用法示例
     */
    @Composable
    fun BasicUsageSection() {
        // Same card recipe as the other sections (12dp corners, white container, 2dp elevation),
        // with a blue 18sp heading above 12sp grey bullet lines.
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
        ) {
            Column(
                modifier = Modifier.padding(20.dp)
            ) {
                Text(
                    text = "🚀 简单用法",
                    modifier = Modifier.padding(bottom = 12.dp),
                    color = Color(0xFF2196F3),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
                
                // Each bullet adds only bottom padding, so the spacing between lines is 4dp. The
                // last line's 4dp sits on top of the Column's 20dp inner padding.
                Text(
                    text = "• 基础网格：2行的水平滚动网格",
                    modifier = Modifier.padding(bottom = 4.dp),
                    color = Color(0xFF666666),
                    fontSize = 12.sp
                )
                Text(
                    text = "• 支持任意数量的网格项",
                    modifier = Modifier.padding(bottom = 4.dp),
                    color = Color(0xFF666666),
                    fontSize = 12.sp
                )
                Text(
                    text = "• 可配置间距和内边距",
                    modifier = Modifier.padding(bottom = 4.dp),
                    color = Color(0xFF666666),
                    fontSize = 12.sp
                )
            }
        }
    }

    /**
     * 网格配置示例
     */
    @Composable
    fun GridConfigurationSection() {
        // Lists the grid parameters as static text: a 320dp height, two fixed rows, and 16dp
        // horizontal spacing, vertical spacing and content padding.
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
        ) {
            Column(
                modifier = Modifier.padding(20.dp)
            ) {
                Text(
                    text = "⚙️ 网格配置",
                    modifier = Modifier.padding(bottom = 12.dp),
                    color = Color(0xFF2196F3),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
                
                // These values exist only as display strings, so the text must be edited by hand
                // if the described settings change.
                Text(
                    text = "• height - 固定网格高度为 320dp",
                    modifier = Modifier.padding(bottom = 4.dp),
                    color = Color(0xFF666666),
                    fontSize = 12.sp
                )
                Text(
                    text = "• rows: GridCells.Fixed(2) - 固定2行网格",
                    modifier = Modifier.padding(bottom = 4.dp),
                    color = Color(0xFF666666),
                    fontSize = 12.sp
                )
                Text(
                    text = "• horizontalArrangement - 水平间距16dp",
                    modifier = Modifier.padding(bottom = 4.dp),
                    color = Color(0xFF666666),
                    fontSize = 12.sp
                )
                Text(
                    text = "• verticalArrangement - 垂直间距16dp",
                    modifier = Modifier.padding(bottom = 4.dp),
                    color = Color(0xFF666666),
                    fontSize = 12.sp
                )
                Text(
                    text = "• contentPadding - 内容内边距16dp",
                    modifier = Modifier.padding(bottom = 4.dp),
                    color = Color(0xFF666666),
                    fontSize = 12.sp
                )
            }
        }
    }

    /**
     * 图片网格示例
     */
    @Composable
    fun CardGridSection() {
        // Card describing a grid of eight placeholder tiles in two rows, each tile 140x100dp,
        // scrolled horizontally.
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
        ) {
            Column(
                modifier = Modifier.padding(20.dp)
            ) {
                Text(
                    text = "🖼️ 图片网格",
                    modifier = Modifier.padding(bottom = 12.dp),
                    color = Color(0xFF2196F3),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
                
                // With two rows, eight items fill four columns (8 ÷ 2), which is why horizontal
                // scrolling is mentioned for viewing the rest.
                Text(
                    text = "• 8个图片网格，2行布局",
                    modifier = Modifier.padding(bottom = 4.dp),
                    color = Color(0xFF666666),
                    fontSize = 12.sp
                )
                Text(
                    text = "• 每个网格项：140x100dp的图片占位符",
                    modifier = Modifier.padding(bottom = 4.dp),
                    color = Color(0xFF666666),
                    fontSize = 12.sp
                )
                Text(
                    text = "• 支持水平滚动浏览更多图片",
                    modifier = Modifier.padding(bottom = 4.dp),
                    color = Color(0xFF666666),
                    fontSize = 12.sp
                )
                Text(
                    text = "• 使用文本占位符模拟图片内容",
                    modifier = Modifier.padding(bottom = 4.dp),
                    color = Color(0xFF666666),
                    fontSize = 12.sp
                )
            }
        }
    }

    /**
     * 真实应用场景示例
     */
    @Composable
    fun RealWorldExamplesSection() {
        // Card of example use cases: product, app-store, media, social and news grids, shown as
        // five bullet lines.
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
        ) {
            Column(
                modifier = Modifier.padding(20.dp)
            ) {
                Text(
                    text = "🌍 真实应用场景",
                    modifier = Modifier.padding(bottom = 12.dp),
                    color = Color(0xFF2196F3),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
                
                // All bullets share the same padding, colour and size, so any style change has to
                // be repeated on each Text.
                Text(
                    text = "• 产品展示：电商平台的商品网格",
                    modifier = Modifier.padding(bottom = 4.dp),
                    color = Color(0xFF666666),
                    fontSize = 12.sp
                )
                Text(
                    text = "• 应用市场：应用列表的网格展示",
                    modifier = Modifier.padding(bottom = 4.dp),
                    color = Color(0xFF666666),
                    fontSize = 12.sp
                )
                Text(
                    text = "• 媒体库：图片和视频的网格浏览",
                    modifier = Modifier.padding(bottom = 4.dp),
                    color = Color(0xFF666666),
                    fontSize = 12.sp
                )
                Text(
                    text = "• 社交媒体：用户内容的网格展示",
                    modifier = Modifier.padding(bottom = 4.dp),
                    color = Color(0xFF666666),
                    fontSize = 12.sp
                )
                Text(
                    text = "• 新闻应用：新闻卡片的网格布局",
                    modifier = Modifier.padding(bottom = 4.dp),
                    color = Color(0xFF666666),
                    fontSize = 12.sp
                )
            }
        }
    }

    /**
     * 交互式状态管理
     */
    @Composable
    fun InteractiveSection() {
        // remember keeps the set across recompositions of this section. Delegating with by means
        // that assigning a new set to selectedIds would trigger a recomposition.
        var selectedIds by remember { mutableStateOf(setOf<Int>()) }
        
        // Apart from the remembered set, this card has the same structure as the other sections.
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
        ) {
            Column(
                modifier = Modifier.padding(20.dp)
            ) {
                Text(
                    text = "🎮 交互式状态管理",
                    modifier = Modifier.padding(bottom = 12.dp),
                    color = Color(0xFF2196F3),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
                
                Text(
                    text = "• 使用Set管理选择状态",
                    modifier = Modifier.padding(bottom = 4.dp),
                    color = Color(0xFF666666),
                    fontSize = 12.sp
                )
                Text(
                    text = "• 不可变Set确保状态一致性",
                    modifier = Modifier.padding(bottom = 4.dp),
                    color = Color(0xFF666666),
                    fontSize = 12.sp
                )
                Text(
                    text = "• 支持多选和单选模式",
                    modifier = Modifier.padding(bottom = 4.dp),
                    color = Color(0xFF666666),
                    fontSize = 12.sp
                )
                // Shows selectedIds.size, so this line reads the state and recomposes whenever a
                // new set is assigned. For the empty initial set it shows 0.
                Text(
                    text = "• 已选择网格项: ${selectedIds.size}个",
                    modifier = Modifier.padding(bottom = 4.dp),
                    color = Color(0xFF666666),
                    fontSize = 12.sp
                )
            }
        }
    }

    /**
     * 头部区域
     */
    @Composable
    fun HeaderSection() {
        // The only card with 4dp elevation instead of 2dp, which gives it a stronger shadow than
        // the other sections.
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
        ) {
            // Unlike the other sections, this Column has no padding modifier, so its text is laid
            // out directly against the card's inner edges.
            Column(
                
            ) {
                // The heading keeps the same bottom padding and style as the other section titles,
                // so the only visual difference is the card's elevation and missing inner padding.
                Text(
                    text = "📱 响应式布局",
                    modifier = Modifier.padding(bottom = 12.dp),
                    color = Color(0xFF2196F3),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
                
                Text(
                    text = "• 支持自适应行数配置",
                    modifier = Modifier.padding(bottom = 4.dp),
                    color = Color(0xFF666666),
                    fontSize = 12.sp
                )
                Text(
                    text = "• 网格会根据容器大小动态调整",
                    modifier = Modifier.padding(bottom = 4.dp),
                    color = Color(0xFF666666),
                    fontSize = 12.sp
                )
                Text(
                    text = "• 适用于不同屏幕尺寸的设备",
                    modifier = Modifier.padding(bottom = 4.dp),
                    color = Color(0xFF666666),
                    fontSize = 12.sp
                )
                Text(
                    text = "• 确保在各种设备上都有良好体验",
                    modifier = Modifier.padding(bottom = 4.dp),
                    color = Color(0xFF666666),
                    fontSize = 12.sp
                )
            }
        }
    }
}
