/*
 * For a touched chart entry, collects the y value at the same x position from each line data set,
 * one per category, in category order.
 */
package com.kuaishou.krn.profile

import chartdata.LineDataSetSource
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData

object LineEntryValues :
    (List<String>, LineChart, Entry) -> List<Float> {

    override fun invoke(category: List<String>, chart: LineChart, entry: Entry): List<Float> {
        // 遍历那么多条数据，获取这个数据里面数据
        val valueList = mutableListOf<Float>()
        val count = category.size
        for (i in 0 until count) {
            val data = (chart.data as LineData)
                .getDataSetByIndex(i) as LineDataSetSource
            // The x value is truncated to an index, so an x of 2.7 reads entry 2 of each set.
            val entryForIndex = data.getEntryForIndex(entry.x.toInt())
            valueList.add(entryForIndex.y)
        }
        return valueList
    }
}
