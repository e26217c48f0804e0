/*
 * Holds two LiveData values for the editor's tabs: the starting tab index, read from the launching
 * Intent, and a triple of start time, end time and duration.
 */
package app.editor.vm

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class EditorTabViewModel : ViewModel() {

    private val tabIndexData = MutableLiveData<Int>()
    fun getTabIndex(): MutableLiveData<Int> {
        return tabIndexData
    }

    private val timeRangeData = MutableLiveData<Triple<Long, Long, Long>>()
    fun getTimeRange(): MutableLiveData<Triple<Long, Long, Long>> {
        return timeRangeData
    }

    fun readInitTab(intent: Intent) {
        //初始tab记录保存
        tabIndexData.setValue(intent.getIntExtra("init_tab", 0));
    }

    fun postTimeRange(startTime: Long, endTime: Long, duration: Long) {
        timeRangeData.setValue(Triple(startTime, endTime, duration))
    }


    override fun onCleared() {
        super.onCleared()
    }

}
