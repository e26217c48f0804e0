/*
 * Shows room entries in KtvMelteLioRoomView items through the click adapter base. The base reads
 * rooms via getDataList, createItemView makes each view, and onBindItem passes the entry and
 * position to bind.
 */
package meltelio

import android.content.Context

import com.zalmevik.framework.common.model.ktv.MelteLioRoomInfo
import com.zalmevik.framework.common.ui.live.common.view.BaseClickAdapter
import com.kwai.hisense.live.module.roomlist.ui.adapter.viewholder.KtvMelteLioRoomView

import java.util.ArrayList

class MelteLioRoomAdapter : BaseClickAdapter<MelteLioRoomInfo, KtvMelteLioRoomView>() {

    private val rooms = ArrayList<MelteLioRoomInfo>()

    override fun getDataList(): ArrayList<MelteLioRoomInfo> {
        return rooms
    }

    override fun createItemView(context: Context): KtvMelteLioRoomView {
        return KtvMelteLioRoomView(context)
    }

    override fun KtvMelteLioRoomView.onBindItem(
        data: MelteLioRoomInfo,
        position: Int
    ) {
        bind(data, position)
    }

    /**
     * Clearing before the null check means null empties the list. notifyDataSetChanged rebinds all
     * items.
     */
    fun setData(mDatas: List<MelteLioRoomInfo>?) {
        getDataList().clear()
        if (mDatas != null) {
            getDataList().addAll(mDatas)
        }
        notifyDataSetChanged()
    }
}
