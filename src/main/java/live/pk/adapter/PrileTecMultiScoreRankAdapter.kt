/*
 * Adapter that shows PrileTecRankInfo entries as PrileTecMultiScoreRankView rows. It keeps its own
 * list, which the base adapter reads through getDataList, and fills it through updateData.
 */
package live.pk.adapter

import android.content.Context
import com.zalmevik.framework.common.ui.live.common.view.BaseClickAdapter
import com.kwai.hisense.live.module.room.priletec.v1.model.PrileTecRankInfo
import com.kwai.hisense.live.module.room.priletec.v2.ui.PrileTecMultiScoreRankView

class PrileTecMultiScoreRankAdapter :
    BaseClickAdapter<PrileTecRankInfo, PrileTecMultiScoreRankView>() {

    private val items = ArrayList<PrileTecRankInfo>()

    override fun createItemView(context: Context): PrileTecMultiScoreRankView {
        return PrileTecMultiScoreRankView(context)
    }

    override fun PrileTecMultiScoreRankView.onBindItem(
        data: PrileTecRankInfo,
        position: Int
    ) {
        bindRankInfo(data, position)
    }

    override fun getDataList(): ArrayList<PrileTecRankInfo> {
        return items
    }

    /**
     * A non-load-more call clears the list first, and a null newData then leaves it empty.
     * Load-more appends, and every call ends with a full notifyDataSetChanged.
     */
    fun updateData(newData: List<PrileTecRankInfo>?, isLoadMore: Boolean) {
        if (!isLoadMore) {
            getDataList().clear()
        }
        newData?.apply {
            getDataList().addAll(newData)
        }
        notifyDataSetChanged()
    }
}
