/*
 * Loads media in pages of 80 through a VideoMediaLoader, appends each page to the shared mediaList
 * and republishes that same list through mediaLiveData. loadFromIntent seeds the selection from
 * the Intent's select_params extra and sets pageCount from the loader's total, but does not
 * request a page; nothing here loads until loadNextPage is called. The loading flag allows one
 * request at a time, and pageIndex advances only when a result arrives. There is no album
 * switching and no stale-result check, so every result is appended.
 */
package album;

import android.content.Intent;
import android.os.Parcelable;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;

import com.zalmevik.component.album.model.BaseGalleryMedia;
import com.zalmevik.component.album.model.SelectGalleryParams;
import com.zalmevik.framework.common.tools.barrage.extension.CoroutinesUtilsKt;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.gallery2.VideoMediaLoader;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 分页加载的图库，每页 80 条
 */
public final class SimpleGalleryViewModel extends GalleryViewModel {

    @NotNull
    public final MutableLiveData<ArrayList<BaseGalleryMedia>> mediaLiveData = new MutableLiveData<ArrayList<BaseGalleryMedia>>();

    @NotNull
    @Override
    public MutableLiveData<ArrayList<BaseGalleryMedia>> getMediaLiveData() {
        return mediaLiveData;
    }

    @NotNull
    public final VideoMediaLoader pager = new VideoMediaLoader();
    public boolean loading;
    /**
     * pageIndex is the next page to request; pageCount is the last page index allowed, set by
     * initFromIntent to getCount()/80.
     */
    public int pageIndex;
    public int pageCount;
    /**
     * No method in this class changes it, so queries use -1 unless it is assigned from outside.
     */
    public long albumId = -1;

    @Override
    public void loadNextPage() {
        // Returns at once when PatchProxy reports that it handled the call; the other PatchProxy
        // checks here return PatchProxy's value whenever it is not PatchProxyResult.class.
        if (PatchProxy.applyVoid(null, this, SimpleGalleryViewModel.class, "2")) {
            return;
        }
        if (loading) {
            return;
        }
        // pageCount is a last index: with getCount() of 79 it is 0, so only page 0 loads, and the
        // call with pageIndex 1 is refused.
        if (pageIndex > pageCount) {
            return;
        }
        loading = true;
        // Every result reaches onPageLoaded; with no generation check, nothing discards a late
        // page.
        CoroutinesUtilsKt.launchTaskThen(() -> queryPage(this), list -> onPageLoaded(this, list));
    }

    public final void loadFromIntent(@Nullable Intent intent) {
        if (PatchProxy.applyVoidOneRefs(intent, this, SimpleGalleryViewModel.class, "1")) {
            return;
        }
        CoroutinesUtilsKt.launchTask(() -> initFromIntent(intent, this));

    }

    public static final Unit initFromIntent(Intent intent, SimpleGalleryViewModel viewModel) {
        Object o = PatchProxy.applyTwoRefsWithListener(intent, viewModel, null, SimpleGalleryViewModel.class, "3");
        if (o != PatchProxyResult.class) {
            return (Unit) o;
        }
        if (intent != null) {
            SelectGalleryParams params = null;
            Parcelable parcelableExtra = intent.getParcelableExtra("select_params");
            if(parcelableExtra instanceof SelectGalleryParams){
                params = (SelectGalleryParams) parcelableExtra;
            }

            List<BaseGalleryMedia> selectList = null;
            if (params != null) {
                selectList = params.getSelectList();
            }

            // Keys are hashCode() values, so items with equal hash codes leave only the later one.
            if (selectList != null) {
                for (BaseGalleryMedia selected : selectList) {
                    viewModel.getSelectedMedia().put(selected.hashCode(), selected);
                }
            }
            // Only the selection map is given to the loader; no selected-only mode is set here.
            viewModel.pager.setSelectedMap(viewModel.getSelectedMedia());
        }

        // Also runs for a null Intent. Because no page is requested here, pageCount stays 0 until
        // this finishes, and only page 0 can load before then.
        viewModel.pageCount = viewModel.pager.getCount() / 80;
        Unit unit = Unit.INSTANCE;
        PatchProxy.onMethodExit(SimpleGalleryViewModel.class, "3");
        return unit;
    }

    public static final ArrayList queryPage(SimpleGalleryViewModel viewModel) {
        Object o = PatchProxy.applyOneRefsWithListener(viewModel, null, SimpleGalleryViewModel.class, "4");
        if (o != PatchProxyResult.class) {
            return (ArrayList) o;
        }
        ArrayList<BaseGalleryMedia> list = viewModel.pager.queryMedia(viewModel.albumId, viewModel.pageIndex, 80);
        PatchProxy.onMethodExit(SimpleGalleryViewModel.class, "4");
        return list;
    }

    public static final Unit onPageLoaded(SimpleGalleryViewModel viewModel, ArrayList list) {
        Object o = PatchProxy.applyTwoRefsWithListener(viewModel, list, null, SimpleGalleryViewModel.class, "5");
        if (o != PatchProxyResult.class) {
            return (Unit) o;
        }
        // pageIndex and loading are updated even for a null list, so a null result still moves on
        // to the next page.
        viewModel.pageIndex++;
        viewModel.loading = false;
        if (list != null) {
            viewModel.getMediaList().addAll(list);
            viewModel.getMediaLiveData().setValue(viewModel.getMediaList());
        }
        Unit unit = Unit.INSTANCE;
        PatchProxy.onMethodExit(SimpleGalleryViewModel.class, "5");
        return unit;
    }
}
