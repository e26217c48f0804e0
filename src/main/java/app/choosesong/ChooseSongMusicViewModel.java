/*
 * Loads the tabs of the song-choosing music page and publishes them with the id of the tab to
 * select first. loadTabs requests the tab list. On success the response's tabs and default id are
 * posted. On failure three local tabs are posted with the recommend tab chosen. Either path writes
 * the live data only while it is still empty, so the first result to arrive is kept and later
 * loads leave the shown tabs unchanged. The success path also records the response's music id.
 */
package app.choosesong;

import androidx.lifecycle.MutableLiveData;

import app.calsavo.CalsaVoName;
import app.choosesong.data.ChooseSongApiManager;

import kotlin.Unit;

import com.zalmevik.features.choosesong.module.songstation.model.ChooseSongMusicTabResponse;
import com.kwai.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import viewmodel.DisposableViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 选歌页音乐 Tab ViewModel
 */
public final class ChooseSongMusicViewModel extends DisposableViewModel {
    /**
     * Ids of the three local tabs built when the tab request fails.
     */
    public static final int TAB_DEFAULT_CID = 80012;
    public static final int TAB_RECOMMEND_CID = 46017;
    public static final int TAB_HOT_CID = 46018;

    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    public final MutableLiveData<Pair<List<ChooseSongMusicTabResponse.Tab>, Integer>> tabsLiveData = new MutableLiveData<>();

    @NotNull
    public String qingMusicId = "";

    public static final void onTabsLoaded(ChooseSongMusicViewModel viewModel, ChooseSongMusicTabResponse response) {
        if (PatchProxy.applyVoidTwoRefsWithListener(viewModel, response, null, ChooseSongMusicViewModel.class, "3")) {
            return;
        }
        // Only the first posted tab list is kept, so a later load never replaces tabs that are
        // already shown.
        if (viewModel.tabsLiveData.getValue() == null) {
            viewModel.tabsLiveData.setValue(new Pair<>(response.tabs, response.defaultCid));
        }
        // The music id is updated on each successful response, even when the tabs were already
        // set.
        String str = response.qingMusicId;
        if (str == null) {
            str = "";
        }
        viewModel.qingMusicId = str;
        PatchProxy.onMethodExit(ChooseSongMusicViewModel.class, "3");
    }

    public static final void onTabsLoadFailed(ChooseSongMusicViewModel viewModel, Throwable error) {
        if (PatchProxy.applyVoidTwoRefsWithListener(viewModel, error, null, ChooseSongMusicViewModel.class, "4")) {
            return;
        }
        // Tabs already posted by an earlier success or failure are left as they are.
        if (viewModel.tabsLiveData.getValue() != null) {
            PatchProxy.onMethodExit(ChooseSongMusicViewModel.class, "4");
            return;
        }

        // 接口失败时使用本地默认 Tab
        ChooseSongMusicTabResponse.Tab defaultTab = new ChooseSongMusicTabResponse.Tab();
        defaultTab.name = CalsaVoName.INSTANCE.getChName();
        defaultTab.cid = TAB_DEFAULT_CID;
        Unit unit = Unit.INSTANCE;
        ChooseSongMusicTabResponse.Tab recommendTab = new ChooseSongMusicTabResponse.Tab();
        recommendTab.name = "推荐";
        recommendTab.cid = TAB_RECOMMEND_CID;
        ChooseSongMusicTabResponse.Tab hotTab = new ChooseSongMusicTabResponse.Tab();
        hotTab.name = "热歌";
        hotTab.cid = TAB_HOT_CID;
        ArrayList<ChooseSongMusicTabResponse.Tab> localTabs = CollectionsKt.arrayListOf(defaultTab, recommendTab, hotTab);

        // The recommend tab, id 46017, is preselected rather than the default tab 80012.
        viewModel.tabsLiveData.setValue(new Pair<>(localTabs, TAB_RECOMMEND_CID));
        PatchProxy.onMethodExit(ChooseSongMusicViewModel.class, "4");
    }

    @NotNull
    public final MutableLiveData<Pair<List<ChooseSongMusicTabResponse.Tab>, Integer>> getTabsLiveData() {
        return this.tabsLiveData;
    }

    public final void loadTabs() {
        if (PatchProxy.applyVoid(null, this, ChooseSongMusicViewModel.class, "2")) {
            return;
        }
        ChooseSongMusicViewModel viewModel = this;
        subscribeSafely(
                ChooseSongApiManager.getInstance().api.getMusicTab()
        , response -> onTabsLoaded(viewModel, response), error -> onTabsLoadFailed(viewModel, error));
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
