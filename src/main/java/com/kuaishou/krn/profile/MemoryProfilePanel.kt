/*
 * Shows a bottom-sheet panel with six live line charts of process, JS, image, animation,
 * RN-animation and view-hierarchy metrics, plus buttons that drive a view profiler through
 * caller-supplied callbacks. init must run first: it inflates the layout that every lazy view
 * field reads, wires the buttons, and calls styleChart so each chart holds one seeded data set per
 * label. After that, each update method reads a MemoryEvent, writes the latest values into a title
 * TextView and appends one point to every data set of its chart at the next x position. Tapping a
 * chart point runs selectedValues to fill the matching "selected" TextView.
 */
package com.kuaishou.krn.profile

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.kuaishou.krn.apm.MemoryEvent
import com.kwai.sun.hisense.R
import app.krn.context.KrnContext

/**
 * A dialog with the TranslucentDialog style; apart from chart data, its only mutable state is the
 * playing and autoMode flags, which the button handlers share.
 */
class MemoryProfilePanel(context: Context) : BottomSheetDialog(context, R.style.TranslucentDialog) {

    /**
     * Each view field is looked up once on first read and then cached. The !! makes any read
     * before init has set the content view throw, so the update methods, scrollToTop and
     * setRemainingTasks all depend on init having run.
     */
    private val systemMemoryChart: LineChart by lazy { findViewById<LineChart>(R.id.kds_system_memory_chart)!! }
    private val jsMemoryChart: LineChart by lazy { findViewById<LineChart>(R.id.kds_js_memory_chart)!! }
    private val uiMemoryChart: LineChart by lazy { findViewById<LineChart>(R.id.kds_ui_memory_chart)!! }
    private val animMemoryChart: LineChart by lazy { findViewById<LineChart>(R.id.kds_anim_memory_chart)!! }
    private val rnAnimMemoryChart: LineChart by lazy { findViewById<LineChart>(R.id.kds_rn_anim_memory_chart)!! }
    private val uiHierachyChart: LineChart by lazy { findViewById<LineChart>(R.id.kds_ui_hierachy_chart)!! }

    /**
     * Filled once in init with the bundle id and meta name from the KrnContext.
     */
    private val bundleInfoTitle: TextView by lazy { findViewById<TextView>(R.id.kds_memory_bundle_info)!! }

    /**
     * Title views show the values from the most recent update call for their chart.
     */
    private val systemMemoryTitle: TextView by lazy { findViewById<TextView>(R.id.kds_system_memory_latest)!! }
    private val jsMemoryTitle: TextView by lazy { findViewById<TextView>(R.id.kds_js_memory_latest)!! }
    private val uiMemoryTitle: TextView by lazy { findViewById<TextView>(R.id.kds_ui_memory_latest)!! }
    private val animMemoryTitle: TextView by lazy { findViewById<TextView>(R.id.kds_anim_memory_latest)!! }
    private val rnAnimMemoryTitle: TextView by lazy { findViewById<TextView>(R.id.kds_rn_anim_memory_latest)!! }
    private val uiHierachyTitle: TextView by lazy { findViewById<TextView>(R.id.kds_ui_hierachy_latest)!! }

    /**
     * Selected views show the values nearest a tapped x position, and are cleared when the chart
     * reports that nothing is selected.
     */
    private val systemMemorySelected: TextView by lazy { findViewById<TextView>(R.id.kds_system_memory_selected)!! }
    private val jsMemorySelected: TextView by lazy { findViewById<TextView>(R.id.kds_js_memory_selected)!! }
    private val uiMemorySelected: TextView by lazy { findViewById<TextView>(R.id.kds_ui_memory_selected)!! }
    private val animMemorySelected: TextView by lazy { findViewById<TextView>(R.id.kds_anim_memory_selected)!! }
    private val rnAnimMemorySelected: TextView by lazy { findViewById<TextView>(R.id.kds_rn_anim_memory_selected)!! }
    private val uiHierachySelected: TextView by lazy { findViewById<TextView>(R.id.kds_ui_hierachy_selected)!! }

    /**
     * Underlined in init; the export link forwards taps to onSaveCallback and the other link
     * scrolls the body ScrollView back to its origin.
     */
    private val exportTextView: TextView by lazy { findViewById<TextView>(R.id.kds_memory_export)!! }
    private val scrollToTopTextView: TextView by lazy { findViewById<TextView>(R.id.kds_memory_panel_scroll_to_top)!! }
    private val scrollViewBody: ScrollView by lazy { findViewById<ScrollView>(R.id.kds_memory_panel_body)!! }

    // view profiler控件

    private val playViewProfilerButton: Button by lazy { findViewById<Button>(R.id.kds_memory_view_profiler_play)!! }
    private val stepViewProfilerButton: Button by lazy { findViewById<Button>(R.id.kds_memory_view_profiler_step)!! }
    private val slowViewProfilerButton: Button by lazy { findViewById<Button>(R.id.kds_memory_view_profiler_slow)!! }
    private val fastViewProfilerButton: Button by lazy { findViewById<Button>(R.id.kds_memory_view_profiler_fast)!! }
    private val viewProfilerInfo: TextView by lazy { findViewById<TextView>(R.id.kds_memory_view_profiler_info)!! }
    /**
     * The auto button switches the other four profiler buttons between enabled and disabled as a
     * group.
     */
    private val autoViewProfilerButton: Button by lazy { findViewById<Button>(R.id.kds_memory_view_profiler_auto)!! }

    /**
     * Set by the play button on each tap, forced to true when auto mode starts and reset to false
     * when it ends; it also picks the play button's label.
     */
    private var playing = false
    /**
     * Flipped on every auto-button tap; true means the manual profiler buttons are disabled.
     */
    private var autoMode = false

    /**
     * Sets the content view first, because every lazy view field below can only resolve after
     * that. It then attaches handlers and configures all six charts. Calling init twice inflates a
     * new layout, but the lazy fields keep the views they resolved the first time.
     */
    fun init(
            krnContext: KrnContext,
            onSaveCallback: () -> Unit,
            onPlayCallback: (playing: Boolean) -> Unit,
            onStepCallback: () -> Unit,
            onSpeedCallback: (fast: Boolean) -> Unit,
            onAutoPlayCallback: (autoPlay: Boolean) -> Unit) {
        // 点击空白处dialog消失
        setCanceledOnTouchOutside(true)
        // 使用自定义xml填充内容
        setContentView(LayoutInflater.from(context).inflate(R.layout.krn_memory_profile_panel, null))

        // Each tap flips playing, updates the label to match, and passes the new state to
        // onPlayCallback, so the caller always gets the state after the toggle.
        playViewProfilerButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                playing = !playing
                playViewProfilerButton.text = if (playing) "暂停" else "播放"
                onPlayCallback(playing)
            }
        })

        // Step and speed taps hold no state here; they only forward to the callbacks.
        stepViewProfilerButton.setOnClickListener(View.OnClickListener { onStepCallback() })

        // false is passed for the slow button and true for the fast one.
        slowViewProfilerButton.setOnClickListener(View.OnClickListener { onSpeedCallback(false) })

        fastViewProfilerButton.setOnClickListener(View.OnClickListener { onSpeedCallback(true) })

        // Each tap flips autoMode, then changes label, playing and button states to match before
        // telling the caller.
        autoViewProfilerButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                autoMode = !autoMode
                autoViewProfilerButton.text = if (autoMode) "完成" else "自动"

                // Sets both isEnabled and isClickable, so a disabled button neither looks active
                // nor takes taps.
                fun changeButton(b: Button, enabled: Boolean) {
                    b.isEnabled = enabled
                    b.isClickable = enabled
                }

                // Entering auto mode marks the profiler as playing and locks the manual buttons,
                // so a tap on play cannot flip playing while auto mode runs.
                if (autoMode) {
                    playing = true
                    playViewProfilerButton.text = "暂停"
                    changeButton(playViewProfilerButton, false)
                    changeButton(stepViewProfilerButton, false)
                    changeButton(slowViewProfilerButton, false)
                    changeButton(fastViewProfilerButton, false)
                } else {
                    // Leaving auto mode resets `playing` to false, restores the play label and
                    // re-enables the manual buttons.
                    playing = false
                    playViewProfilerButton.text = "播放"
                    changeButton(playViewProfilerButton, true)
                    changeButton(stepViewProfilerButton, true)
                    changeButton(slowViewProfilerButton, true)
                    changeButton(fastViewProfilerButton, true)
                }

                // Called after the local state is updated. onPlayCallback is not called on this
                // path, so the caller learns about the playing change only through
                // onAutoPlayCallback.
                onAutoPlayCallback(autoMode)
            }
        })

        bundleInfoTitle.setText("Bundle信息：${krnContext.bundleId}, 版本号${krnContext.bundleMetaName}")

        // OR-ing in the underline flag keeps any paint flags the view already has.
        exportTextView.paintFlags = exportTextView.paintFlags.or(Paint.UNDERLINE_TEXT_FLAG)
        exportTextView.setOnClickListener(View.OnClickListener { onSaveCallback() })

        scrollToTopTextView.paintFlags = scrollToTopTextView.paintFlags.or(Paint.UNDERLINE_TEXT_FLAG)
        scrollToTopTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                scrollToTop()
            }
        })

        // This list sets the order of data sets, colours and selectedValues results, so its order
        // must match the argument order of formatSystemMemory: yVals[0] is total, and so on.
        val systemLabels = listOf(TOTAL_KEY, JAVA_KEY, NATIVE_KEY, GRAPHICS_KEY, PRIVATE_KEY)
        styleChart(systemMemoryChart, systemLabels)
        systemMemoryChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onNothingSelected() {
                systemMemorySelected.setText("")
            }

            override fun onValueSelected(e: Entry?, h: Highlight?) {
                e?.let {
                    // yVals holds one value per label, in label order, so indexes 0 to 4 are
                    // always present for this five-label list.
                    val yVals = selectedValues(systemLabels, systemMemoryChart, it)
                    systemMemorySelected.setText("选中" + formatSystemMemory(
                            yVals[0],
                            yVals[1],
                            yVals[2],
                            yVals[3],
                            yVals[4])
                    )
                }
            }
        })

        // Two labels, so the listener below reads only yVals[0] and yVals[1].
        val jsLabels = listOf(PHYSICAL_KEY, HEAP_KEY)
        styleChart(jsMemoryChart, jsLabels)
        jsMemoryChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onNothingSelected() {
                jsMemorySelected.setText("")
            }

            override fun onValueSelected(e: Entry?, h: Highlight?) {
                e?.let {
                    val yVals = selectedValues(jsLabels, jsMemoryChart, it)
                    jsMemorySelected.setText("选中" + formatJsMemory(
                            yVals[0],
                            yVals[1])
                    )
                }
            }
        })

        //ui chart labels
        val uiLabels = listOf(KWAI_IMAGE_KEY, RN_IMAGE_KEY, BACKGROUND_KEY)
        // The three labels line up with the kwaiImage, image and background arguments of
        // formatUiMemory.
        styleChart(uiMemoryChart, uiLabels)

        uiMemoryChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onNothingSelected() {
                uiMemorySelected.setText("")
            }

            override fun onValueSelected(e: Entry?, h: Highlight?) {
                e?.let {
                    val yVals = selectedValues(uiLabels, uiMemoryChart, it)
                    uiMemorySelected.setText("选中" + formatUiMemory(
                            yVals[0],
                            yVals[1],
                            yVals[2])
                    )
                }
            }
        })

        // Eight labels, the largest set here; they use colours 0 to 7 of the 20 in lineColor, and
        // their order matches formatAnimMemory's parameters.
        val animLabels = listOf(LOTTIE_LAYER_COUNT_KEY, LOTTIE_IMAGE_BYTES_KEY, LOTTIE_CLIP_BOUND_KEY, LOTTIE_SHAPE_BOUND_KEY, LOTTIE_IMAGE_BOUND_KEY,
                SVG_COUNT_KEY, SVG_CLIP_BOUND_KEY, SVG_SHAPE_BOUND_KEY)
        styleChart(animMemoryChart, animLabels)

        animMemoryChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onNothingSelected() {
                animMemorySelected.setText("")
            }

            override fun onValueSelected(e: Entry?, h: Highlight?) {
                e?.let {
                    val yVals = selectedValues(animLabels, animMemoryChart, it)
                    animMemorySelected.setText("选中" + formatAnimMemory(
                            yVals[0],
                            yVals[1],
                            yVals[2],
                            yVals[3],
                            yVals[4],
                            yVals[5],
                            yVals[6],
                            yVals[7])
                    )
                }
            }
        })

        // Order matches formatRnAnimMemory: animated nodes, timers, then the image cache.
        val rnAnimLabels = listOf(ANIMATED_NODE_SIZE_KEY, TIMER_COUNT_KEY, FRESCO_CACHE_KEY)
        styleChart(rnAnimMemoryChart, rnAnimLabels)

        rnAnimMemoryChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onNothingSelected() {
                rnAnimMemorySelected.setText("")
            }

            override fun onValueSelected(e: Entry?, h: Highlight?) {
                e?.let {
                    val yVals = selectedValues(rnAnimLabels, rnAnimMemoryChart, it)
                    rnAnimMemorySelected.setText("选中" + formatRnAnimMemory(
                            yVals[0],
                            yVals[1],
                            yVals[2])
                    )
                }
            }
        })

        // These two data sets are filled from viewCount and layoutTimes in updateUiHierachy, so a
        // tapped point shows those plotted values through formatUiHierachy.
        val uiHierachyLabels = listOf(VIEW_COUNT_KEY, LAYER_COUNT_KEY)
        styleChart(uiHierachyChart, uiHierachyLabels)
        uiHierachyChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onNothingSelected() {
                uiHierachySelected.setText("")
            }

            override fun onValueSelected(e: Entry?, h: Highlight?) {
                e?.let {
                    val yVals = selectedValues(uiHierachyLabels, uiHierachyChart, it)
                    uiHierachySelected.setText("选中" + formatUiHierachy(
                            yVals[0],
                            yVals[1])
                    )
                }
            }
        })
    }

    /**
     * Sets interaction, legend and axes, then replaces the chart data with one fresh data set per
     * label. Label i gets colour lineColor[i], so a chart can have at most 20 labels before the
     * index goes out of range.
     */
    private fun styleChart(chart: LineChart, dataSetLabels: List<String>) {
        chart.getDescription().setEnabled(false)

        chart.setTouchEnabled(true)
        // A friction value of 0.9 lets a fling keep scrolling for a while after the drag ends.
        chart.setDragDecelerationFrictionCoef(0.9f)
        // enable scaling and dragging
        chart.setDragEnabled(true)
        chart.setScaleEnabled(true)

        chart.setDrawGridBackground(false)

        // Highlighting follows a drag, so dragging across the chart keeps firing onValueSelected
        // with new entries.
        chart.setHighlightPerDragEnabled(true)
        chart.setPinchZoom(true)
        chart.setBackgroundColor(Color.TRANSPARENT)

        // Legend shows line samples in a horizontal row at the bottom left, in black text.
        val l = chart.getLegend()
        l.form = Legend.LegendForm.LINE
        l.i(11f)
        l.textColor = Color.BLACK
        l.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        l.orientation = Legend.LegendOrientation.HORIZONTAL
        l.G(false)

        // X axis labels sit under the plot in black.
        val xl = chart.getXAxis()
        xl.i(11f)
        xl.textColor = Color.BLACK
        xl.F(false)
        xl.E(true)
        xl.position = XAxis.XAxisPosition.BOTTOM

        // The left axis is hidden because createDataSet binds every data set to the right axis,
        // which alone carries the scale.
        val leftAxis = chart.getAxisLeft()
        leftAxis.setEnabled(false)

        val rightAxis = chart.getAxisRight()
        rightAxis.textColor = Color.BLACK
        rightAxis.F(false)
        rightAxis.Y(false)
        rightAxis.K()
        rightAxis.G(false)

        // Built fresh on each call, so restyling a chart discards all the points it already had.
        var data: LineData = LineData()

        // Each set starts with the single (0, 0) point from createDataSet, so every chart's x
        // maximum starts at 0.
        for (i in 0.until(dataSetLabels.size)) {
            val set = createDataSet(dataSetLabels[i])
            set.color = lineColor[i]
            set.valueTextColor = lineColor[i]
            data.addDataSet(set)
        }

        data.setValueTextSize(9f)

        // After this, getData() on the chart returns this LineData; the update methods and
        // selectedValues cast it and fail if styleChart never ran for that chart.
        chart.setData(data)
    }

    // 每个数据集中取x最接近选中点的值
    private fun selectedValues(labels: List<String>, chart: LineChart, entry: Entry): List<Float> {
        // For each label, scans that data set for the entry whose x is closest to the tapped x and
        // adds its y. Example: a tap at x = 3.4 over points at 0 to 4 gives distances 3.4, 2.4,
        // 1.4, 0.4 and 0.6, so the point at x = 3 is chosen.
        val result = mutableListOf<Float>()
        for (label in labels) {
            val current = entry.x
            var diff = Float.MAX_VALUE
            var selected: Entry? = null
            // The lookup ignores case, and the !! below throws if no data set has this label, so
            // the labels passed in must be the ones styleChart created.
            val set: LineDataSet? = (chart.getData() as LineData).getDataSetByLabel(label, true) as LineDataSet?
            for (et in set!!.values) {
                // Strict less-than keeps the first of two equally close entries, so at x = 2.5 the
                // point at 2 wins over the one at 3.
                if (Math.abs(current - et.x) < diff) {
                    selected = et
                    diff = Math.abs(current - et.x)
                }
            }
            // With an empty data set, selected stays null and 0 is recorded, so the result size
            // always equals labels.size.
            selected?.let {
                result.add(it.y)
            }?: result.add(0.0f)
        }
        return result
    }

    /**
     * Scrolls the panel body back to its origin.
     */
    fun scrollToTop() {
        scrollViewBody.scrollTo(0, 0)
    }

    /**
     * Built on first use as 20 colours, indexed by data set position in styleChart. The else
     * branch cannot be reached, because IntArray(20) passes only indexes 0 to 19.
     */
    private val lineColor: List<Int> by lazy {
        val array = IntArray(20) {
            when (it) {
                0 -> context.resources.getColor(R.color.material_amber_500)
                1 -> context.resources.getColor(R.color.material_blue_500)
                2 -> context.resources.getColor(R.color.material_green_500)
                3 -> context.resources.getColor(R.color.material_purple_500)
                4 -> context.resources.getColor(R.color.material_red_500)
                5 -> context.resources.getColor(R.color.material_blue_grey_500)
                6 -> context.resources.getColor(R.color.material_amber_a400)
                7 -> context.resources.getColor(R.color.material_blue_a400)
                8 -> context.resources.getColor(R.color.material_green_a400)
                9 -> context.resources.getColor(R.color.material_purple_a400)
                10 -> context.resources.getColor(R.color.material_red_a400)
                11 -> context.resources.getColor(R.color.material_blue_grey_a400)
                12 -> context.resources.getColor(R.color.material_amber_700)
                13 -> context.resources.getColor(R.color.material_blue_700)
                14 -> context.resources.getColor(R.color.material_green_700)
                15 -> context.resources.getColor(R.color.material_purple_700)
                16 -> context.resources.getColor(R.color.material_red_700)
                17 -> context.resources.getColor(R.color.material_blue_grey_700)
                18 -> Color.WHITE
                19 -> Color.BLACK
                else -> Color.WHITE
            }
        }
        array.toList()
    }

    private fun createDataSet(label: String): LineDataSet {
        // The (0, 0) seed means no set is empty and getXMax starts at 0, so the first update
        // places its points at x = 1.
        val values = mutableListOf<Entry>(Entry(0f, 0f))

        val set = LineDataSet(values, label)

        // Tied to the right axis, the only visible one after styleChart.
        set.axisDependency = YAxis.AxisDependency.RIGHT
        set.lineWidth = 2f
        set.setDrawCircles(false)

        set.fillAlpha = 65
        set.fillColor = Color.RED
        set.setDrawCircleHole(false)

        // Colour of the highlight lines drawn at a selected entry.
        set.highLightColor = Color.rgb(244, 117, 117)

        return set
    }

    /**
     * Divides each stat by 1024 before plotting, and the title labels the result as MB; a stat of
     * 204800 becomes 200.0. The as Int casts require every stat to be a non-null Int, or a
     * ClassCastException or NullPointerException is thrown.
     */
    fun updateSystemMemory(event: MemoryEvent) {
        val pss = (event.totalPssStat as Int) / 1024.0f
        val java = (event.javaHeapStat as Int) / 1024.0f
        val native = (event.nativeHeapStat as Int) / 1024.0f
        val graphics = (event.graphicsStat as Int) / 1024.0f
        val private = (event.privateOtherStat as Int) / 1024.0f

        // Next x is the current maximum plus one: after three updates the maximum is 3, so this
        // sample goes at 4. Every set in the chart gets a point each call, so all lines stay at
        // the same x.
        val xVals = (systemMemoryChart.getData() as LineData).getXMax()

        systemMemoryTitle.text = formatSystemMemory(pss, java, native, graphics, private)

        (systemMemoryChart.getData() as LineData).getDataSetByLabel(TOTAL_KEY, true).addEntry(Entry(xVals + 1, pss))
        (systemMemoryChart.getData() as LineData).getDataSetByLabel(JAVA_KEY, true).addEntry(Entry(xVals + 1, java))
        (systemMemoryChart.getData() as LineData).getDataSetByLabel(NATIVE_KEY, true).addEntry(Entry(xVals + 1, native))
        (systemMemoryChart.getData() as LineData).getDataSetByLabel(GRAPHICS_KEY, true).addEntry(Entry(xVals + 1, graphics))
        (systemMemoryChart.getData() as LineData).getDataSetByLabel(PRIVATE_KEY, true).addEntry(Entry(xVals + 1, private))

        (systemMemoryChart.getData() as LineData).notifyDataChanged()
        systemMemoryChart.u()
        // postInvalidate queues a redraw instead of drawing at once.
        systemMemoryChart.postInvalidate()
    }

    fun updateJsMemory(event: MemoryEvent) {
        // Any null along the chain becomes 0, so a missing memory block plots as zero rather than
        // skipping the sample.
        val physical = (event.coreMemoryInfo?.memoryStats?.totalPhysicalSize ?: 0).toFloat()
        val heap = (event.coreMemoryInfo?.memoryStats?.totalHeapSize ?: 0).toFloat()

        val xVals = (jsMemoryChart.getData() as LineData).getXMax()

        jsMemoryTitle.text = formatJsMemory(physical, heap)

        (jsMemoryChart.getData() as LineData).getDataSetByLabel(PHYSICAL_KEY, true).addEntry(Entry(xVals + 1, physical))
        (jsMemoryChart.getData() as LineData).getDataSetByLabel(HEAP_KEY, true).addEntry(Entry(xVals + 1, heap))

        (jsMemoryChart.getData() as LineData).notifyDataChanged()
        jsMemoryChart.u()
        jsMemoryChart.postInvalidate()
    }

    fun updateUiMemory(event: MemoryEvent) {
        // Values come from a string-keyed map in extraMemoryInfo; a missing key or a null map
        // gives 0.
        val kwaiImage = (event.coreMemoryInfo?.extraMemoryInfo?.map?.get("KwaiImageView") ?: 0L).toFloat()
        val rnImage = (event.coreMemoryInfo?.extraMemoryInfo?.map?.get("RCTImageView") ?: 0L).toFloat()
        val background = (event.coreMemoryInfo?.extraMemoryInfo?.map?.get("BackgroundReactImageView") ?: 0L).toFloat()


        val xVals = (uiMemoryChart.getData() as LineData).getXMax()

        uiMemoryTitle.text = formatUiMemory(kwaiImage, rnImage, background)

        (uiMemoryChart.getData() as LineData).getDataSetByLabel(KWAI_IMAGE_KEY, true).addEntry(Entry(xVals + 1, kwaiImage))
        (uiMemoryChart.getData() as LineData).getDataSetByLabel(RN_IMAGE_KEY, true).addEntry(Entry(xVals + 1, rnImage))
        (uiMemoryChart.getData() as LineData).getDataSetByLabel(BACKGROUND_KEY, true).addEntry(Entry(xVals + 1, background))

        (uiMemoryChart.getData() as LineData).notifyDataChanged()
        uiMemoryChart.u()
        uiMemoryChart.postInvalidate()
    }

    fun updateAnimMemory(event: MemoryEvent) {

        // Same lookup pattern as updateUiMemory: each missing key becomes 0, so all eight lines
        // still advance by one point together.
        val lottieLayerCount = (event.coreMemoryInfo?.extraMemoryInfo?.map?.get("LOTTIE_LAYER_COUNT") ?: 0L).toFloat()
        val lottieImageBytes = (event.coreMemoryInfo?.extraMemoryInfo?.map?.get("LOTTIE_IMAGE_BYTES") ?: 0L).toFloat()
        val lottieClipBound = (event.coreMemoryInfo?.extraMemoryInfo?.map?.get("LOTTIE_CLIP_BOUND") ?: 0L).toFloat()
        val lottieShapeBound = (event.coreMemoryInfo?.extraMemoryInfo?.map?.get("LOTTIE_SHAPE_BOUND") ?: 0L).toFloat()
        val lottieImageBound = (event.coreMemoryInfo?.extraMemoryInfo?.map?.get("LOTTIE_IMAGE_BOUND") ?: 0L).toFloat()

        val svgCount = (event.coreMemoryInfo?.extraMemoryInfo?.map?.get("SVG_COUNT") ?: 0L).toFloat()
        val svgClipBound = (event.coreMemoryInfo?.extraMemoryInfo?.map?.get("SVG_CLIP_BOUND") ?: 0L).toFloat()
        val svgShapeBound = (event.coreMemoryInfo?.extraMemoryInfo?.map?.get("SVG_SHAPE_BOUND") ?: 0L).toFloat()

        val xVals = (animMemoryChart.getData() as LineData).getXMax()

        animMemoryTitle.text = formatAnimMemory(
                lottieLayerCount, lottieImageBytes, lottieClipBound, lottieShapeBound, lottieImageBound,
                svgCount, svgClipBound, svgShapeBound)

        (animMemoryChart.getData() as LineData).getDataSetByLabel(LOTTIE_LAYER_COUNT_KEY, true).addEntry(Entry(xVals + 1, lottieLayerCount))
        (animMemoryChart.getData() as LineData).getDataSetByLabel(LOTTIE_IMAGE_BYTES_KEY, true).addEntry(Entry(xVals + 1, lottieImageBytes))
        (animMemoryChart.getData() as LineData).getDataSetByLabel(LOTTIE_CLIP_BOUND_KEY, true).addEntry(Entry(xVals + 1, lottieClipBound))
        (animMemoryChart.getData() as LineData).getDataSetByLabel(LOTTIE_SHAPE_BOUND_KEY, true).addEntry(Entry(xVals + 1, lottieShapeBound))
        (animMemoryChart.getData() as LineData).getDataSetByLabel(LOTTIE_IMAGE_BOUND_KEY, true).addEntry(Entry(xVals + 1, lottieImageBound))

        (animMemoryChart.getData() as LineData).getDataSetByLabel(SVG_COUNT_KEY, true).addEntry(Entry(xVals + 1, svgCount))
        (animMemoryChart.getData() as LineData).getDataSetByLabel(SVG_CLIP_BOUND_KEY, true).addEntry(Entry(xVals + 1, svgClipBound))
        (animMemoryChart.getData() as LineData).getDataSetByLabel(SVG_SHAPE_BOUND_KEY, true).addEntry(Entry(xVals + 1, svgShapeBound))

        (animMemoryChart.getData() as LineData).notifyDataChanged()
        animMemoryChart.u()
        animMemoryChart.postInvalidate()
    }

    fun updateRnAnimMemory(event: MemoryEvent) {

        // Reads the animated node size, timer count and image cache size from the same map, each
        // defaulting to 0.
        val animatedNodesSize = (event.coreMemoryInfo?.extraMemoryInfo?.map?.get("ANIMATED_NODES_SIZE") ?: 0L).toFloat()
        val timerCount = (event.coreMemoryInfo?.extraMemoryInfo?.map?.get("TIMER_COUNT") ?: 0L).toFloat()
        val frescoCache = (event.coreMemoryInfo?.extraMemoryInfo?.map?.get("FRESCO_CACHE_IN_USE_SIZE") ?: 0L).toFloat()

        val xVals = (rnAnimMemoryChart.getData() as LineData).getXMax()

        rnAnimMemoryTitle.text = formatRnAnimMemory(animatedNodesSize, timerCount, frescoCache)

        (rnAnimMemoryChart.getData() as LineData).getDataSetByLabel(ANIMATED_NODE_SIZE_KEY, true).addEntry(Entry(xVals + 1, animatedNodesSize))
        (rnAnimMemoryChart.getData() as LineData).getDataSetByLabel(TIMER_COUNT_KEY, true).addEntry(Entry(xVals + 1, timerCount))
        (rnAnimMemoryChart.getData() as LineData).getDataSetByLabel(FRESCO_CACHE_KEY, true).addEntry(Entry(xVals + 1, frescoCache))

        (rnAnimMemoryChart.getData() as LineData).notifyDataChanged()
        rnAnimMemoryChart.u()
        rnAnimMemoryChart.postInvalidate()
    }

    fun updateUiHierachy(event: MemoryEvent) {

        // All four stats default to 0 when layoutStats or any part of the chain above it is null.
        val viewCount = (event.coreMemoryInfo?.layoutStats?.viewCount ?: 0).toFloat()
        val layoutTimes = (event.coreMemoryInfo?.layoutStats?.layoutTimes ?: 0).toFloat()
        val maxViewCounts = (event.coreMemoryInfo?.layoutStats?.maxViewCounts ?: 0).toFloat()
        val maxLayoutDepth = (event.coreMemoryInfo?.layoutStats?.maxLayoutDepth ?: 0).toFloat()

        val xVals = (uiHierachyChart.getData() as LineData).getXMax()

        // The title shows the two maximum values, while the chart lines below plot viewCount and
        // layoutTimes.
        uiHierachyTitle.text = formatUiHierachy(maxViewCounts, maxLayoutDepth)

        (uiHierachyChart.getData() as LineData).getDataSetByLabel(VIEW_COUNT_KEY, true).addEntry(Entry(xVals + 1, viewCount))
        (uiHierachyChart.getData() as LineData).getDataSetByLabel(LAYER_COUNT_KEY, true).addEntry(Entry(xVals + 1, layoutTimes))

        (uiHierachyChart.getData() as LineData).notifyDataChanged()
        uiHierachyChart.u()
        uiHierachyChart.postInvalidate()
    }

    /**
     * Float values print through string templates with at least one decimal, e.g. 200.0. The unit
     * in the label is the same for every call and is not derived from the data.
     */
    fun formatSystemMemory(pss: Float, java: Float, native: Float, graphics: Float, private: Float): String {
        return "进程内存(MB)：PSS ${pss}, Java ${java}, Native ${native}, Graphics ${graphics}, Private ${private}"
    }

    /**
     * Values are printed as given; updateJsMemory does not scale them.
     */
    fun formatJsMemory(physical: Float, heap: Float): String {
        return "JS内存(KB)：physical ${physical}, heap ${heap}"
    }

    /**
     * Argument order matches uiLabels, so selectedValues output can be passed straight in.
     */
    fun formatUiMemory(kwaiImage: Float, image: Float, background: Float): String {
        return "UI图片内存(KB)：kwaiImage ${kwaiImage}, image ${image}, background ${background} (暂时只支持此三类组件)"
    }

    /**
     * Eight parameters, in the same order as animLabels in init and as the arguments in
     * updateAnimMemory.
     */
    fun formatAnimMemory(
            lottieLayerCount: Float, lottieImageBytes: Float, lottieClipBound: Float, lottieShapeBound: Float,
            lottieImageBound: Float, svgCount: Float, svgClipBound: Float, svgShapeBound: Float): String {
        return "动画内存：lottieLayerCount ${lottieLayerCount}, lottieImageBytes ${lottieImageBytes}, " +
                "lottieClipBound ${lottieClipBound}, lottieShapeBound ${lottieShapeBound}, lottieImageBound ${lottieImageBound}, " +
                "svgCount ${svgCount}, svgClipBound ${svgClipBound}, svgShapeBound ${svgShapeBound}"
    }

    /**
     * Used for both the latest title and the tapped selection of the RN animation chart.
     */
    fun formatRnAnimMemory(animatedNodesSize: Float, timerCount: Float, frescoCache: Float): String {
        return "RN动画内存：animatedNodesSize ${animatedNodesSize}, timerCount ${timerCount}, frescoCache ${frescoCache}"
    }

    /**
     * Both the title and the selected text go through this, with different values as inputs.
     */
    fun formatUiHierachy(viewCount: Float, layoutDepth: Float): String {
        return "UI层级最大值：View数量 ${viewCount}, 排版深度 ${layoutDepth}"
    }

    /**
     * Data set labels, used both as legend text and as lookup keys in getDataSetByLabel. Lookup
     * ignores case, so within a chart no two keys may differ only by case.
     */
    companion object {
        const val TOTAL_KEY = "total"
        const val JAVA_KEY = "Java"
        const val NATIVE_KEY = "Native"
        const val GRAPHICS_KEY = "Graphics"
        const val PRIVATE_KEY = "Private"

        const val PHYSICAL_KEY = "Physical"
        const val HEAP_KEY = "Heap"

        const val KWAI_IMAGE_KEY = "KwaiImage"
        const val RN_IMAGE_KEY = "RNImage"
        const val BACKGROUND_KEY = "Background"

        const val VIEW_COUNT_KEY = "ViewCount"
        const val LAYER_COUNT_KEY = "LayerCount"

        // lottie key
        const val LOTTIE_LAYER_COUNT_KEY = "LottieLayerCount"
        const val LOTTIE_IMAGE_BYTES_KEY = "LottieImageBytes"
        const val LOTTIE_CLIP_BOUND_KEY = "LottieClipBound"
        const val LOTTIE_SHAPE_BOUND_KEY = "LottieShapeBound"
        const val LOTTIE_IMAGE_BOUND_KEY = "LottieImageBound"
        // svg key
        const val SVG_COUNT_KEY = "SvgCount"
        const val SVG_CLIP_BOUND_KEY = "SvgClipBound"
        const val SVG_SHAPE_BOUND_KEY = "SvgShapeBound"
        // rn-animation key
        const val ANIMATED_NODE_SIZE_KEY = "AnimatedNodeSize"
        const val TIMER_COUNT_KEY = "TimerCount"
        const val FRESCO_CACHE_KEY = "FrescoCache"
    }

    /**
     * Shows the remaining task count from the caller in the profiler info view; like the other
     * view writers, it needs init to have run.
     */
    fun setRemainingTasks(remainingTasks: Int) {
        viewProfilerInfo.text = "剩余任务：${remainingTasks}"
    }
}
