/*
 * Drives the quick-reply and question-search panels of a chat input: a horizontal list of reply
 * keywords loaded from QuickButtonModuleImpl, and a vertical list of results fetched for text
 * typed into the search box. Callers build it with create and then chain the setters;
 * setQuickRecyclerView starts the keyword request straight away. A tap on either list wraps the
 * chosen text in a text message addressed with the targetId and conversationType last stored by
 * setTarget, and passes it to the IQuickButtonListener. Search input arrives through the
 * ILoadDataListener returned by getLoadDataListener. hide and showSearchResult switch between the
 * search list and emptyView.
 */
package com.valtalix.im.message.quickbutton;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.common.android.view.ViewUtils;
import com.kwai.common.collection.CollectionUtils;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.module.component.common.base.BaseActivity;
import com.kwai.module.component.common.utils.ResourceUtils;
import com.kwai.module.component.im.R;
import com.kwai.module.component.service.interfaces.IBackLogger;
import com.kwai.modules.middleware.adapter.BaseRecyclerAdapter;
import com.zalmevik.framework.common.model.modules.middleware.model.IModel;
import com.kwai.modules.middleware.model.ModelUtils;
import com.kwai.sun.hisense.ui.im.model.SearchResultInfo;
import com.valtalix.im.message.quickbutton.module.OnRequestListener;
import com.valtalix.im.message.quickbutton.module.QuickButtonModule;
import com.valtalix.im.message.quickbutton.module.impl.QuickButtonModuleImpl;
import com.valtalix.im.message.utils.MsgFactory;
import com.valtalix.im.message.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class QuickButtonDetector {
    /**
     * Gap of 12dp converted to pixels for the constructing context. It is passed as the second
     * offset of the quick list's SpaceItemDecoration.
     */
    private final int spacing;

    /**
     * Set only by create. It builds the layout managers and the divider, and a finishing activity
     * stops late request callbacks.
     */
    private BaseActivity activity;

    private RecyclerView quickRecyclerView;

    private RecyclerView searchRecyclerView;

    private View emptyView;

    private QuickButtonAdapter quickAdapter;

    private SearchQuestionAdapter searchAdapter;

    /**
     * Chat text box; lifting a finger after touching it hides the search results.
     */
    private EditText inputView;

    /**
     * Search box whose text is rechecked when results arrive and cleared after a result is sent.
     */
    private EditText searchInputView;

    // 键盘输入 快捷回复
    public interface ILoadDataListener {
        // 搜索问题
        void onSearchQuestion(String word);
        // 点击输入框
        void onInputClick(View v);
    }

    /**
     * Receives the host's search text and input clicks; returned by getLoadDataListener.
     */
    private ILoadDataListener loadDataListener = new ILoadDataListener() {
        @Override
        public void onSearchQuestion(String word) {
            logDebug("keyword=" + word);
            loadSearchData(word);
        }

        @Override
        public void onInputClick(View view) {
            // Only an EditText with non-blank text reopens the results. Blank text or any other
            // view leaves visibility as it is.
            if (view != null && view instanceof EditText) {
                String input = ((EditText) view).getText().toString().trim();
                if (TextUtils.isEmpty(input)) {
                    return;
                }
                showSearchResult();
            }
        }
    };

    // 消息点击
    private IQuickButtonListener listener;

    // 请求快捷回复数据
    private QuickButtonModule dataModel = new QuickButtonModuleImpl();

    // 会话
    private String targetId;
    private int conversationType;


    /**
     * Private, so instances come only from create, which also stores the activity.
     */
    private QuickButtonDetector(Context context) {
        spacing = com.kwai.common.android.DisplayUtils.dpToPx(context, 12f);
    }

    public static QuickButtonDetector create(BaseActivity context) {
        QuickButtonDetector instance = new QuickButtonDetector(context);
        instance.activity = context;
        return instance;
    }

    // ================ View ================

    public QuickButtonDetector setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        return this;
    }

    public QuickButtonDetector setQuickRecyclerView(RecyclerView recyclerView) {
        this.quickRecyclerView = recyclerView;
        // Installing the list also starts the keyword request. Its callbacks read emptyView and
        // quickAdapter when they complete, not when this is called.
        initQuickList();
        return this;
    }

    public QuickButtonDetector setSearchRecyclerView(RecyclerView recyclerView) {
        this.searchRecyclerView = recyclerView;
        // Only sets up the layout, the divider and the adapter; search data arrives later through
        // the load listener.
        initSearchList();
        return this;
    }

    public QuickButtonDetector setListener(IQuickButtonListener listener) {
        this.listener = listener;
        return this;
    }

    public QuickButtonDetector setInputView(EditText inputView) {
        this.inputView = inputView;
        // Requests focus and installs the touch listener at once, so the view passed in must be
        // non-null.
        bindInputListener();
        return this;
    }

    public QuickButtonDetector setSearchInputView(EditText editText) {
        this.searchInputView = editText;
        return this;
    }

    public QuickButtonDetector setTarget(String targetId, int conversationType) {
        this.targetId = targetId;
        this.conversationType = conversationType;
        return this;
    }

    /**
     * Returns the same instance unchanged.
     */
    public QuickButtonDetector self() {
        return this;
    }

    // ================ Cancel ================

    // 取消请求
    public void cancel() {
        // Forwards to the data module's cancelRequests; the detector itself keeps no request
        // state.
        if (dataModel != null) {
            dataModel.cancelRequests();
        }
    }

    // ================ 绑定数据 ================

    // 绑定输入框 Touch 事件
    @SuppressLint("ClickableViewAccessibility")
    private void bindInputListener() {
        inputView.requestFocus();
        inputView.setOnTouchListener((v, event) -> onInputTouch(v, event));
    }

    // 输入框弹起取消回复
    private boolean onInputTouch(View v, MotionEvent event) {
        // Returns false, so the touch is not consumed and still reaches the EditText's own
        // handling; hiding happens only when the finger lifts.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            hide();
        }
        return false;
    }

    private void initQuickList() {
        // 设置布局样式
        setupLinearLayout(quickRecyclerView, LinearLayoutManager.HORIZONTAL);
        // 设置间隔
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(0, spacing, 0, 0);
        quickRecyclerView.addItemDecoration(itemDecoration);

        quickAdapter = new QuickButtonAdapter();
        quickRecyclerView.setAdapter(quickAdapter);
        quickAdapter.setOnItemClickListener((adapter, holder, data, position) -> onQuickItemClick(adapter, holder, data, position));
        // The keyword request starts as soon as the list exists.
        loadQuickData();
    }

    private void onQuickItemClick(BaseRecyclerAdapter adapter, QuickButtonViewHolder holder, String data, int position) {
        // Taps that arrive while the adapter has no data are ignored.
        if (quickAdapter == null || quickAdapter.isEmptyData()) {
            logInfo("initQuickRV mQuickAdapter = null or mQuickAdapter.dataList() is empty");
            return;
        }
        String keyword = data;
        if (TextUtils.isEmpty(keyword)) {
            logInfo("initQuickRV: keyword is empty");
            return;
        }
        // The tapped keyword is sent as-is as a chat message; the search box is not touched here.
        sendMessage(keyword);
    }



    // ================ 快捷回复数据 ================

    private void sendMessage(String keyword) {
        // With no listener set, a tap builds nothing and does nothing.
        if (listener != null) {
            List<KwaiMsg> messages = new ArrayList<>();
            // One text message per tap. The list wrapper matches the listener's batch signature.
            KwaiMsg msg = MsgFactory.createTextMsg(conversationType, targetId, keyword);
            messages.add(msg);
            listener.onSendMessages(messages);
        }
    }

    private void loadQuickData() {
        if (dataModel == null) {
            return;
        }
        // The result arrives as an untyped Object and is cast to a list of strings, so the module
        // has to deliver that type.
        dataModel.requestUserKeyword(new OnRequestListener() {
            @Override
            public void onSuccess(Object data, boolean hasMore) {
                onKeywordsLoaded((List<String>)data, hasMore);
            }

            // On failure the quick list stays empty, so emptyView is hidden directly.
            @Override
            public void onFailure(Throwable error) {
                // 切换ui
                ViewUtils.hide(emptyView);
            }

            public void onKeywordsLoaded(List<String> list, boolean hasMore) {
                // An empty list leaves the adapter untouched, and results that arrive after the
                // activity starts finishing are dropped.
                if (CollectionUtils.isEmpty(list) || isActivityFinished()) {
                    logInfo("loadQuickData: keywords is empty or Activity Finish");
                    return;
                }

                // 更新Adapter
                if (quickAdapter != null) {
                    // Stores the keywords. The hide call that follows runs updateEmptyView, which
                    // now finds data and shows emptyView, while the search list stays hidden.
                    quickAdapter.setData(list);
                }

                // 更新ui
                hide();
            }
        });
    }

    // ================ 搜索问题UI ================

    private void initSearchList() {
        // 设置布局样式
        setupLinearLayout(searchRecyclerView, LinearLayoutManager.VERTICAL);
        // divider
        DividerItemDecoration itemDecoration = new DividerItemDecoration(activity, LinearLayout.VERTICAL);
        // The resource drawable replaces DividerItemDecoration's default divider.
        Drawable divider = ResourceUtils.getDrawable(R.drawable.search_item_decoration);
        itemDecoration.setDrawable(divider);
        searchRecyclerView.addItemDecoration(itemDecoration);

        searchAdapter = new SearchQuestionAdapter();
        searchRecyclerView.setAdapter(searchAdapter);

        searchAdapter.setOnItemClickListener((adapter, holder, data, position) -> onSearchItemClick(adapter, holder, data, position));
    }

    private void onSearchItemClick(BaseRecyclerAdapter adapter, SearchQuestionViewHolder holder, IModel data, int position) {
        if (searchAdapter == null || adapter.isEmptyData()) {
            logInfo("initSearchRV mSearchAdapter = null or mSearchAdapter.dataList() is empty");
            return;
        }

        // Items are stored as IModel, and anything other than a SearchResultInfo is ignored.
        if (!(data instanceof SearchResultInfo)) {
            return;
        }
        // The result's title is what gets sent, not the text the user typed.
        String keyword = ((SearchResultInfo)data).title;
        if (TextUtils.isEmpty(keyword)) {
            logInfo("initQuickRV: keyword is empty");
            return;
        }
        sendMessage(keyword);
        // After sending, the results close and the search box is emptied.
        resetSearch();
    }

    // 重置搜索
    private void resetSearch() {
        hide();
        if (searchInputView != null) {
            searchInputView.setText("");
        }
    }

    private void setupLinearLayout(RecyclerView view, int orientation) {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(orientation);
        view.setLayoutManager(manager);
        // Tells RecyclerView that content changes do not change the list's own size, which lets it
        // skip full relayouts.
        view.setHasFixedSize(true);
    }

    private boolean isActivityFinished() {
        // A null activity is treated like a finishing one.
        if (activity == null || activity.isFinishing()) {
            return true;
        }
        return false;
    }

    // ================ 搜索问题数据 ================

    private void loadSearchData(String keyword) {
        if (dataModel == null) {
            return;
        }
        // An empty keyword skips the request and only hides the results. For example, clearing the
        // box from "abc" to "" closes the list.
        if (TextUtils.isEmpty(keyword)) {
            hide();
            return;
        }
        // The result is cast to a list of SearchResultInfo in the callback below.
        dataModel.requestSearchQuestion(keyword, new OnRequestListener() {
            @Override
            public void onSuccess(Object data, boolean hasMore) {
                onSearchResultsLoaded((List<SearchResultInfo>) data, hasMore);
            }

            // A failed search closes the results list.
            @Override
            public void onFailure(Throwable error) {
                // 切换ui
                hide();
            }

            public void onSearchResultsLoaded(List<SearchResultInfo> list, boolean hasMore) {
                // A null list is dropped, but an empty list continues and clears the adapter
                // below.
                if (list == null || isActivityFinished()) {
                    logInfo("loadSearchData: keywords is empty or Activity Finish");
                    return;
                }

                if (searchInputView != null) {
                    logDebug("et=" + searchInputView.getText().toString());
                }
                // Results can come back after the user has erased the box. If the trimmed text is
                // now blank, they are discarded and the list is hidden.
                if (searchInputView == null || TextUtils.isEmpty(searchInputView.getText().toString().trim())) {
                    hide();
                    return;
                }

                // 更新Adapter
                if (searchAdapter != null) {
                    // Wrapped as IModel items for the model adapter; an empty list clears the old
                    // rows and then hides the list.
                    searchAdapter.setData(ModelUtils.toModelList(list));
                }

                // 更新ui
                if (CollectionUtils.isEmpty(list)) {
                    hide();
                } else {
                    showSearchResult();
                }

            }
        });
    }

    private void showSearchResult() {
        // Showing results also hides emptyView, so the two panels do not appear together through
        // this path.
        ViewUtils.show(searchRecyclerView);
        ViewUtils.hide(emptyView);
    }

    public void hide() {
        // Recomputes emptyView from the quick data first, then hides the search list; this is how
        // callers return from search to the quick replies.
        updateEmptyView();
        ViewUtils.hide(searchRecyclerView);
    }

    private void updateEmptyView() {
        // emptyView is shown exactly when quick keywords are loaded. For example, after three
        // keywords load it is shown; before any load, or after a failure, it stays hidden.
        if (quickAdapter == null || quickAdapter.isEmptyData()) {
            // 隐藏ui
            ViewUtils.hide(emptyView);
        } else {
            // 显示ui
            ViewUtils.show(emptyView);
        }
    }

    public ILoadDataListener getLoadDataListener() {
        return loadDataListener;
    }

    private void logInfo(String content) {
        // The logger is looked up by service name on every call, and if none is registered the
        // message is dropped.
        IBackLogger logger = com.kwai.component.serviceloader.ComponentServiceLoader.getService(IBackLogger.class, "back_logger");
        if (logger != null) {
            logger.i("QuickButtonDetector", content);
        }
    }

    // 调试日志，不输出
    private void logDebug(String content) {
    }
}
