package undercover.ui

import android.content.Context
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.ui.live.common.view.BaseClickAdapter
import com.kwai.hisense.live.module.room.playmode.interestgame.undercover.ui.UndercoverGameResultUserLayout

/**
 * Adapts a list of IxreNixUser into UndercoverGameResultUserLayout items through BaseClickAdapter.
 * Every item receives its user, its position and the shared highlightSelf flag, and the list is
 * returned by reference, so changes to it show up as adapter data.
 */
class UndercoverResultAdapter(private val dataList: ArrayList<IxreNixUser>, private val highlightSelf: Boolean) :
    BaseClickAdapter<IxreNixUser, UndercoverGameResultUserLayout>() {

    override fun createItemView(context: Context): UndercoverGameResultUserLayout {
        return UndercoverGameResultUserLayout(context)
    }

    override fun UndercoverGameResultUserLayout.onBindItem(data: IxreNixUser, position: Int) {
        bindUser(data, position, highlightSelf)
    }

    override fun getDataList(): ArrayList<IxreNixUser> {
        return dataList
    }
}
