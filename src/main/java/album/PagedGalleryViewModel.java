/*
 * Loads media for one album in pages of 80 through an ImageMediaLoader, appends each page to the
 * shared mediaList and republishes that same list through mediaLiveData. loadFromIntent seeds the
 * selection from the Intent, sets pageCount from the loader's total and requests the current page,
 * which is page 0 at first. The loading flag allows one request at a time, and pageIndex advances
 * only when a result arrives. switchAlbum clears the list and increments loadGeneration, so a page
 * still in flight for the previous album is discarded instead of appended.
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

import app.gallery2.ImageMediaLoader;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 按相册分页加载的图库，每页 80 条
 */
public final class PagedGalleryViewModel extends GalleryViewModel {

    /**
     * Every setValue in this class passes the mediaList object itself, so observers get the same
     * list instance each time, already changed.
     */
    @NotNull
    public final MutableLiveData<ArrayList<BaseGalleryMedia>> mediaLiveData = new MutableLiveData<ArrayList<BaseGalleryMedia>>();

    @NotNull
    @Override
    public MutableLiveData<ArrayList<BaseGalleryMedia>> getMediaLiveData() {
        return mediaLiveData;
    }

    @NotNull
    public final ImageMediaLoader pager = new ImageMediaLoader();
    public boolean loading;
    /**
     * pageIndex is the next page to request; pageCount is the last page index allowed, set by
     * initFromIntent to getCount()/80.
     */
    public int pageIndex;
    public int pageCount;
    /**
     * Stays -1 until switchAlbum picks an album; it is passed to queryMedia unchanged.
     */
    public long albumId = -1;
    /**
     * switchAlbum increments it; each load captures it at the start, and the result is applied
     * only if the value still matches.
     */
    private int loadGeneration;

    @Override
    public void loadNextPage() {
        // Returns at once when PatchProxy reports that it handled the call; the other PatchProxy
        // checks in this class short-circuit the same way, returning PatchProxy's value whenever
        // it is not PatchProxyResult.class.
        if (PatchProxy.applyVoid(null, this, PagedGalleryViewModel.class, "3")) {
            return;
        }
        if (loading) {
            return;
        }
        // pageCount is a last index, not a count. With getCount() of 200, pageCount is 2, so pages
        // 0, 1 and 2 load and the call with pageIndex 3 is refused. Until initFromIntent runs,
        // pageCount is 0 and only page 0 can load.
        if (pageIndex > pageCount) {
            return;
        }
        loading = true;
        final int generation = loadGeneration;

        // On a generation mismatch, onPageLoaded is skipped entirely, so neither pageIndex nor
        // loading changes; switchAlbum has already reset both for the new album.
        CoroutinesUtilsKt.launchTaskThen(() -> queryPage(this),
                list -> generation == loadGeneration ? onPageLoaded(this, list) : Unit.INSTANCE);
    }

    public final void loadFromIntent(@Nullable Intent intent) {
        if (PatchProxy.applyVoidOneRefs(intent, this, PagedGalleryViewModel.class, "1")) {
            return;
        }
        CoroutinesUtilsKt.launchTask(() -> initFromIntent(intent, this));
    }

    public static final Unit initFromIntent(Intent intent, PagedGalleryViewModel viewModel) {
        Object o = PatchProxy.applyTwoRefsWithListener(intent, viewModel, null, PagedGalleryViewModel.class, "4");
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

            // Keys are hashCode() values, so two items with equal hash codes leave only the later
            // one in the map.
            if (selectList != null) {
                for (BaseGalleryMedia selected : selectList) {
                    viewModel.getSelectedMedia().put(selected.hashCode(), selected);
                }
            }
            viewModel.pager.setSelectedMap(viewModel.getSelectedMedia());
            // Selected-only mode is on only when params exist and getExtraControl() is 2; a
            // missing extra, or one that is not a SelectGalleryParams, turns it off.
            viewModel.pager.setSelectedOnly(params != null && params.getExtraControl() == 2);
        }

        // Also runs for a null Intent, so the first page is still requested, with no selection.
        viewModel.pageCount = viewModel.pager.getCount() / 80;
        viewModel.loadNextPage();

        Unit unit = Unit.INSTANCE;
        PatchProxy.onMethodExit(PagedGalleryViewModel.class, "4");
        return unit;
    }

    public static final ArrayList queryPage(PagedGalleryViewModel viewModel) {
        Object o = PatchProxy.applyOneRefsWithListener(viewModel, null, PagedGalleryViewModel.class, "5");
        if (o != PatchProxyResult.class) {
            return (ArrayList) o;
        }
        ArrayList<BaseGalleryMedia> list = viewModel.pager.queryMedia(viewModel.albumId, viewModel.pageIndex, 80);
        PatchProxy.onMethodExit(PagedGalleryViewModel.class, "5");
        return list;
    }

    public final void switchAlbum(long albumId) {
        if (PatchProxy.isSupport(PagedGalleryViewModel.class) && PatchProxy.applyVoidOneRefs(albumId, this, PagedGalleryViewModel.class, "2")) {
            return;
        }
        // Publishes the emptied list first so observers drop the previous album's items before the
        // new page arrives.
        getMediaList().clear();
        getMediaLiveData().setValue(getMediaList());
        pageIndex = 0;
        this.albumId = albumId;
        // Incrementing the generation voids any load still running, and clearing loading lets the
        // next call start at once instead of being refused because of that stale load.
        loadGeneration++;
        loading = false;
        loadNextPage();
    }

    public static final Unit onPageLoaded(PagedGalleryViewModel viewModel, ArrayList list) {
        Object o = PatchProxy.applyTwoRefsWithListener(viewModel, list, null, PagedGalleryViewModel.class, "6");
        if (o != PatchProxyResult.class) {
            return (Unit) o;
        }
        // pageIndex and loading are updated even when the list is null, so a null result still
        // moves on to the next page.
        viewModel.pageIndex++;
        viewModel.loading = false;
        if (list != null) {
            viewModel.getMediaList().addAll(list);
            viewModel.getMediaLiveData().setValue(viewModel.getMediaList());
        }
        Unit unit = Unit.INSTANCE;
        PatchProxy.onMethodExit(PagedGalleryViewModel.class, "6");
        return unit;
    }
}
