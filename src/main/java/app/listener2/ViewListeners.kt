package app.listener2

import android.view.View
import androidx.annotation.IntRange
import com.smile.gifshow.annotation.api.annotation.API
import com.smile.gifshow.annotation.api.annotation.APIAccessLevel

/**
 * View 相关监听器
 */
@API(level = APIAccessLevel.PUBLIC)
interface ViewListeners {

    /** View 点击监听 */
    @API(level = APIAccessLevel.PUBLIC)
    fun interface OnItemClickListener {
        /**
         * view被点击时回调
         *
         * @param holder 与 view 对应的 ViewHolder
         * @param position item 的位置
         * @param clickedView 被点击的 view
         */
        fun onItemClick(holder: BaseCommentViewHolder, clickedView: View?, @IntRange(from = 0) position: Int)
    }

    /** View 选中监听 */
    @API(level = APIAccessLevel.PUBLIC)
    fun interface OnItemSelectListener {
        /**
         * view被选中时回调
         *
         * @param holder 与 view 对应的 ViewHolder
         * @param selectedView 被选中的 view
         * @param position item 的位置
         */
        fun onItemSelected(holder: BaseCommentViewHolder, selectedView: View, @IntRange(from = 0) position: Int)
    }

    /** View 绑定监听 */
    @API(level = APIAccessLevel.PUBLIC)
    fun interface OnViewBindListener {
        /**
         * view被绑定时回调
         *
         * @param holder 与 view 对应的 ViewHolder
         * @param targetView 被监听的 view
         */
        fun onViewBind(holder: BaseCommentViewHolder, targetView: View)
    }
}
