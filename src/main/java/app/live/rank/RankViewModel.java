/*
 * Holds the fixed list of rank categories and a refresh signal that screens observe. The
 * constructor fills categories once, in display order. getCategories hands out that same list, and
 * triggerRefresh pulses the LiveData that getRefreshing exposes.
 */
package app.live.rank;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.kwai.hisense.live.module.room.rank.model.Category;
import com.kwai.robust.PatchProxy;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class RankViewModel extends ViewModel {

    @NotNull
    public final ArrayList<Category> categories = new ArrayList<>();

    @NotNull
    public final MutableLiveData<Boolean> refreshing = new MutableLiveData<>();

    public RankViewModel() {
        // Five categories are added. The first gets three period tags, the second one, and each of
        // the other three two, kept in the order given.
        Category hostCategory = new Category();
        hostCategory.category = "房主榜";
        hostCategory.tags = CollectionsKt.mutableListOf(new String[]{"小时榜", "日榜","周榜"});
        categories.add(hostCategory);
        Category liveCategory = new Category();
        liveCategory.category = "直播榜";
        liveCategory.tags = CollectionsKt.mutableListOf(new String[]{"小时榜"});
        categories.add(liveCategory);
        Category contributionCategory = new Category();
        contributionCategory.category = "贡献榜";
        contributionCategory.tags = CollectionsKt.mutableListOf(new String[]{"日榜", "周榜"});
        categories.add(contributionCategory);
        Category charmCategory = new Category();
        charmCategory.category = "魅力榜";
        charmCategory.tags = CollectionsKt.mutableListOf(new String[]{"日榜", "周榜"});
        categories.add(charmCategory);
        Category teamCategory = new Category();
        teamCategory.category = "天团榜";
        teamCategory.tags = CollectionsKt.mutableListOf(new String[]{"日榜", "周榜"});
        categories.add(teamCategory);
    }

    /**
     * Sets true and then at once null, so current observers get one true event while observers
     * that attach later see null rather than a stale true. setValue must run on the main thread.
     * Nothing happens when the patch proxy call returns true.
     */
    public final void triggerRefresh() {
        if (PatchProxy.applyVoid(null, this, RankViewModel.class, "1")) {
            return;
        }
        refreshing.setValue(true);
        refreshing.setValue(null);
    }

    @NotNull
    public final ArrayList<Category> getCategories() {
        return this.categories;
    }

    @NotNull
    public final MutableLiveData<Boolean> getRefreshing() {
        return this.refreshing;
    }
}
