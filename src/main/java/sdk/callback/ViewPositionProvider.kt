package sdk.callback

import android.view.View

/**
 * 用来判断view的位置
 */
interface ViewPositionProvider {

    /**
     * 根据rootView获取他的位置
     *
     * @param rootView 根view
     */
    fun getPosition(rootView: View): Int
}
