/*
 * Renders search results as rows inflated from item_search_question. Items are stored as generic
 * IModel entries and only SearchResultInfo entries are drawn. Creation and binding go through
 * protected helpers that subclasses can override.
 */
package com.valtalix.im.message.quickbutton;

import android.view.ViewGroup;

import com.kwai.module.component.im.R;
import com.kwai.modules.middleware.adapter.BaseModelAdapter;
import com.zalmevik.framework.common.model.modules.middleware.model.IModel;
import com.kwai.sun.hisense.ui.im.model.SearchResultInfo;

public class SearchQuestionAdapter extends BaseModelAdapter<SearchQuestionViewHolder> {

    @Override
    protected void onBindItemViewHolder(SearchQuestionViewHolder viewHolder, int position) {
        bindSearchViewHolder(viewHolder, position);
    }

    @Override
    protected SearchQuestionViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createSearchViewHolder(parent, viewType);
    }

    protected SearchQuestionViewHolder createSearchViewHolder(ViewGroup parent, int viewType) {
        return new SearchQuestionViewHolder(com.kwai.modules.middleware.util.ViewInflater.INSTANCE.inflate(parent, R.layout.item_search_question));
    }

    protected void bindSearchViewHolder(SearchQuestionViewHolder holder, int position) {
        IModel data = getData(position);
        // Other item types are skipped, so a recycled holder keeps whatever text it showed before.
        if (!(data instanceof SearchResultInfo)) {
            return;
        }
        SearchResultInfo searchResultInfo = (SearchResultInfo) data;
        holder.bind(searchResultInfo, position);
    }
}
