/*
 * Adapts a list of search rank models to NewSearchRankItem views, binding each item with its
 * model, its position and the rank type shared by the whole adapter.
 */
package search.rank

import android.content.Context
import com.zalmevik.features.search.newsearch.model.SearchRankModel
import com.zalmevik.features.search.newsearch.ui.NewSearchRankItem
import com.zalmevik.framework.common.ui.live.common.view.BaseClickAdapter
import java.util.ArrayList

class SearchRankAdapter(private val dataSet: ArrayList<SearchRankModel>, private val rankType: Int) :
    BaseClickAdapter<SearchRankModel, NewSearchRankItem>() {
    /**
     * Returns the list passed to the constructor itself, not a copy.
     */
    override fun getDataList() = dataSet

    override fun createItemView(context: Context): NewSearchRankItem {
        return NewSearchRankItem(context)
    }

    override fun NewSearchRankItem.onBindItem(model: SearchRankModel, position: Int) {
        bindModel(model, position, rankType)
    }
}
