/*
 * Shows one search result title and colors each of the result's highlight words in the app's main
 * color. The TextView's text is replaced on every bind.
 */
package com.valtalix.im.message.quickbutton;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kwai.common.collection.CollectionUtils;
import com.kwai.module.component.common.utils.ResourceUtils;
import com.kwai.module.component.im.R;
import com.kwai.modules.middleware.adapter.BaseModelAdapter;
import com.kwai.sun.hisense.ui.im.model.SearchResultInfo;

import java.util.List;

public class SearchQuestionViewHolder extends BaseModelAdapter.ItemViewHolder {
    TextView questionText;

    public SearchQuestionViewHolder(@NonNull View itemView) {
        super(itemView);
        questionText = itemView.findViewById(R.id.tv_search_question_item);
    }

    public void bind(SearchResultInfo data, int position) {
        highlightTitle(data);
    }

    private void highlightTitle(SearchResultInfo data) {
        List<String> words = data.highLightList;
        // A null or empty title becomes an empty string, so indexOf below never sees null.
        String original = TextUtils.isEmpty(data.title) ? "" : data.title;

        // With no highlight words or no title, the plain title is set and no spans are built.
        if (CollectionUtils.isEmpty(words) || TextUtils.isEmpty(original)) {
            questionText.setText(original);
            return;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(original);
        for (String word : words) {
            if (TextUtils.isEmpty(word)) {
                continue;
            }
            // Only the first case-sensitive match is colored. For example, title "pay bill pay"
            // with word "pay" gets a span over 0–3 and leaves 9–12 plain.
            int start = original.indexOf(word);
            if (start == -1) {
                continue;
            }
            int end = start + word.length();
            if (end > original.length()) {
                return;
            }

            // to highlight color
            applyHighlight(builder, start, end);
        }
        questionText.setText(builder);
    }

    // highlight
    private void applyHighlight(SpannableStringBuilder builder, int start, int end) {
        // EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text inserted at either edge of
        // the span.
        builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.maincolor_app)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

}
