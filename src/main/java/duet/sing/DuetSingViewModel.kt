/*
 * Decides from the playback time whether the local user should be singing in a duet.
 * initRecordContext must run first to copy the mode, choice and sing groups from a
 * KtvRecordContext; before that, no time matches a group. onPlayTimeChange posts the result of
 * isCurrentSelfSing to mSelfSingData as a code. Each method first offers the call to PatchProxy
 * and returns early if PatchProxy takes it.
 */
package duet.sing

import androidx.lifecycle.MutableLiveData
import com.zalmevik.framework.common.model.music.MusicInfo
import com.kwai.hisense.features.record.module.duet.prepare.model.DuetExtraInfo
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.ui.record.ktv.KtvRecordContext
import com.kwai.sun.hisense.ui.record.ktv.score.helper.OfflineDuetHelper
import viewmodel.DisposableViewModel

class DuetSingViewModel : DisposableViewModel() {
    var duetMode = 0
        private set
    private var solmelixChoice = 0

    //演唱分组数据
    private var duetGroups: ArrayList<MusicInfo.DuetGroup>? = null

    //拓展信息
    var duetExtraInfo: DuetExtraInfo? = null
        private set
    private var recordContext: KtvRecordContext? = null

    /**
     * ---------------------------------------------------------------------
     * 演唱上下文
     * ---------------------------------------------------------------------
     */
    fun initRecordContext(recordContext: KtvRecordContext) {
        // When PatchProxy takes the call, nothing is stored and the fields keep their earlier
        // values.
        if (PatchProxy.applyVoidOneRefs(
                recordContext,
                this,
                DuetSingViewModel::class.java,
                "1"
            )
        ) {
            return
        }
        this.recordContext = recordContext
        duetMode = recordContext.duetMode
        solmelixChoice = recordContext.solmelixChoice
        duetGroups = recordContext.mDuetGroups
        duetExtraInfo = recordContext.mDuetExtraInfo
    }

    /**
     * ---------------------------------------------------------------------
     * 演唱状态数据
     * ---------------------------------------------------------------------
     */
    val mSelfSingData = MutableLiveData<Int>()

    fun onPlayTimeChange(time: Long) {
        if (PatchProxy.isSupport(DuetSingViewModel::class.java)) {
            val support = PatchProxy.applyVoidOneRefs(time, this, DuetSingViewModel::class.java, "2")
            if (support) {
                return
            }
        }
        // 1: 自己演唱, 2: 非自己演唱, 0: 不在任何分组内
        mSelfSingData.postValue(
            when(isCurrentSelfSing(time)) {
                true -> 1
                false -> 2
                else -> 0
            }
        )
    }

    fun isCurrentSelfSing(time: Long): Boolean? {
        if (PatchProxy.isSupport(DuetSingViewModel::class.java)) {
            val support = PatchProxy.applyOneRefs(time, this, DuetSingViewModel::class.java, "3")
            if (support != PatchProxyResult::class.java) {
                return support as Boolean?
            }
        }
        // Both bounds are inclusive, and the first matching group in list order wins; no match, or
        // null groups, gives null, which is posted as 0.
        return duetGroups?.firstOrNull {
            time >= it.beginTime && time <= it.endTime
        }?.let {
            // A mode that is neither builder nor joiner gives false, which is posted as 2, not
            // null.
            when {
                // Builder and joiner take opposite groups: with solmelixChoice 0 the builder sings
                // group 0 and the joiner group 1; any other choice swaps them.
                OfflineDuetHelper.INSTANCE.isDuetBuilderMode(duetMode) -> if (solmelixChoice == 0) it.group == 0 else it.group == 1
                // Example: with group 0 at 0–5000 and group 1 at 5001–9000, a joiner with choice 0
                // at time 6000 matches group 1, returns true and posts 1.
                OfflineDuetHelper.INSTANCE.isDuetJoinerMode(duetMode) -> if (solmelixChoice == 0) it.group == 1 else it.group == 0
                else -> false
            }
        }
    }
}
