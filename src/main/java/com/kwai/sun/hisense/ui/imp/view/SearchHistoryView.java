/*
 * Shows two tag groups for a search screen: hot queries supplied by the caller, and recent queries
 * kept in default preferences as a JSON list under a per-user key. Tapping a tag hands its text to
 * the OnSearchListener and logs an analytics event. The clear button wipes both the in-memory and
 * the stored history. show() reloads history from storage each time it runs, while
 * addRecentSearch() only updates the list and the stored JSON, so newly added queries appear on
 * the next show(). A group's title and layout are hidden while it has nothing to show; for recent
 * queries, so are the split line and the clear button.
 */
package com.kwai.sun.hisense.ui.imp.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.kwai.module.component.common.utils.PreferenceUtils;
import com.kwai.sun.hisense.R;
import com.zalmevik.framework.common.ui.ui.view.flowlayout.FlowLayout;
import com.zalmevik.framework.common.ui.ui.view.flowlayout.TagAdapter;
import com.zalmevik.framework.common.ui.ui.view.flowlayout.TagFlowLayout;
import com.kwai.sun.hisense.util.log.analytics.EventLogger;
import com.kwai.sun.hisense.util.preference.UserInfoStore;
import com.kwai.sun.hisense.util.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史界面
 */
public class SearchHistoryView extends FrameLayout {
    /**
     * Kept for the PreferenceUtils calls that read and write the history.
     */
    private Context context;
    private TextView hotSearchTitle;
    private TagFlowLayout hotSearchLayout;
    private TextView recentSearchTitle;
    private TagFlowLayout recentSearchLayout;
    private View splitView;
    private TextView clearButton;
    private TagAdapter hotSearchAdapter;
    private TagAdapter recentSearchAdapter;

    /**
     * The adapters are created over these two lists, so updates refill them in place with clear
     * and addAll and then call notifyDataChanged.
     */
    private List<String> hotQueries = new ArrayList<>();
    private List<String> recentQueries = new ArrayList<>();
    private OnSearchListener searchListener;
    /**
     * The key is the user id followed by a suffix, evaluated when the view is constructed.
     * setHistoryKey rebuilds it with the user id at that moment, and show and addRecentSearch use
     * whichever key is current when they run.
     */
    private String historyKey = UserInfoStore.getInstance().getUserId() + "search_history";

    public SearchHistoryView(Context context) {
        this(context, null);
    }

    public SearchHistoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_search_history, this);
        hotSearchTitle = findView(R.id.tv_hot_search);

        hotSearchLayout = findView(R.id.fl_hot_search);

        recentSearchTitle = findView(R.id.tv_recent_search);
        recentSearchLayout = findView(R.id.fl_recent_search);
        splitView = findView(R.id.view_split);
        clearButton = findView(R.id.tv_clear_search);

        hotSearchAdapter = new TagAdapter<String>(hotQueries) {

            @Override
            public View getView(FlowLayout parent, int position, String query) {
                TextView tvTag = (TextView) LayoutInflater.from(getContext())
                        .inflate(R.layout.view_search_tag, hotSearchLayout, false);
                tvTag.setText(query);
                return tvTag;
            }
        };
        hotSearchLayout.setAdapter(hotSearchAdapter);
        // The click handlers return true, which marks the tag click as handled.
        hotSearchLayout.setOnTagClickListener(this::onHotTagClick);

        recentSearchAdapter = new TagAdapter<String>(recentQueries) {

            @Override
            public View getView(FlowLayout parent, int position, String query) {
                TextView tvTag = (TextView) LayoutInflater.from(getContext())
                        .inflate(R.layout.view_search_tag, recentSearchLayout, false);
                tvTag.setText(query);
                return tvTag;
            }
        };
        recentSearchLayout.setAdapter(recentSearchAdapter);
        recentSearchLayout.setOnTagClickListener(this::onRecentTagClick);
        clearButton.setOnClickListener(this::onClearClick);
    }

    private boolean onHotTagClick(View view, int position, FlowLayout parent) {
        // Without a listener, a click does nothing and no event is logged.
        if (searchListener != null) {
            searchListener.search(hotQueries.get(position));
            EventLogger.reportHotSearchClick(hotQueries.get(position));
        }
        return true;
    }

    private boolean onRecentTagClick(View view, int position, FlowLayout parent) {
        if (searchListener != null) {
            String query = recentQueries.get(position);
            searchListener.search(query);
            EventLogger.reportRecentSearchClick(query);
        }
        return true;
    }

    private void onClearClick(View view) {
        clearHistory();
    }

    public void setHotSearch(List<String> queries) {
        // A null or empty list hides the group but leaves the previous hotQueries in place.
        // Otherwise one show event is logged per query.
        if (queries == null || queries.isEmpty()) {
            hotSearchTitle.setVisibility(GONE);
            hotSearchLayout.setVisibility(GONE);
        } else {
            hotQueries.clear();
            hotQueries.addAll(queries);
            hotSearchAdapter.notifyDataChanged();
            hotSearchTitle.setVisibility(VISIBLE);
            hotSearchLayout.setVisibility(VISIBLE);
            for (String query : queries) {
                EventLogger.reportHotSearchShow(query);
            }
        }
    }

    private <V extends View> V findView(int id) {
        return findViewById(id);
    }

    public void setOnSearchListener(OnSearchListener listener) {
        this.searchListener = listener;
    }

    /**
     * Moves the query to the front of the history, dropping any earlier copy and capping the list
     * at six entries. With [a,b,c,d,e,f], adding c gives [c,a,b,d,e,f]. Adding g gives seven
     * entries, and removing index 6 drops f, the oldest. Null or empty queries are ignored.
     */
    public void addRecentSearch(String query) {
        if (TextUtils.isEmpty(query)) {
            return;
        }
        int pos = -1;
        for (int i = 0; i < recentQueries.size(); ++i) {
            String key = recentQueries.get(i);
            if (query.equals(key)) {
                pos = i;
                break;
            }
        }
        if (pos >= 0) {
            recentQueries.remove(pos);
        }
        recentQueries.add(0, query);
        if (recentQueries.size() > 6) {
            recentQueries.remove(6);
        }

        // The whole list is re-serialized and overwrites the stored value on every call.
        PreferenceUtils.setDefaultString(context, historyKey, GsonUtils.getGson().toJson(recentQueries));
    }

    private List<String> getHistory() {
        String queries = PreferenceUtils.getDefaultString(context, historyKey, "");
        if (TextUtils.isEmpty(queries)) {
            // Null means no stored history, and setRecentSearch and show both treat it as empty.
            return null;
        }
        List<String> history = GsonUtils.getGson().fromJson(queries, new TypeToken<List<String>>() {
        }.getType());
        return history;
    }

    private void clearHistory() {
        EventLogger.reportClearHistory();
        // The list is cleared here because setRecentSearch(null) only hides views and leaves
        // recentQueries untouched.
        recentQueries.clear();
        PreferenceUtils.removeDefaultPreference(context, historyKey);
        setRecentSearch(null);
    }

    public void show() {
        setVisibility(VISIBLE);
        // Reading storage on every show keeps the display in step with queries added through
        // addRecentSearch since the last show.
        List<String> queries = getHistory();

        setRecentSearch(queries);
        if (queries != null) {
            for (String query : queries) {
                EventLogger.reportRecentSearchShow(query);
            }
        }
    }

    private void setRecentSearch(List<String> queries) {
        if (queries == null || queries.isEmpty()) {
            recentSearchTitle.setVisibility(GONE);
            recentSearchLayout.setVisibility(GONE);
            splitView.setVisibility(GONE);
            clearButton.setVisibility(GONE);
        } else {
            recentQueries.clear();
            recentQueries.addAll(queries);
            recentSearchAdapter.notifyDataChanged();
            recentSearchTitle.setVisibility(VISIBLE);
            recentSearchLayout.setVisibility(VISIBLE);
            splitView.setVisibility(VISIBLE);
            clearButton.setVisibility(VISIBLE);

            // This view event fires once per non-empty refresh, while show also logs one event per
            // query.
            EventLogger.reportRecentSearchView();
        }
    }

    public void hide() {
        setVisibility(GONE);
    }

    public interface OnSearchListener {
        void search(String query);
    }

    public void setHistoryKey(String key) {
        this.historyKey = UserInfoStore.getInstance().getUserId() + key;
    }
}
