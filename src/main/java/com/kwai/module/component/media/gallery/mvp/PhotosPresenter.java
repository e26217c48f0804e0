/*
 * Drives the photo grid. It asks MediaGetter for images, videos or both according to the view's
 * SelectType, converts the result into list models for the list base class, and keeps an ordered
 * list of selected media that item bindings query for their index labels. Check, intercept and
 * click events from each cell arrive here, update the selection and its highlight, and are
 * reported back to the MvpView. Loads are tied to the lifecycle owner when one exists and stop at
 * ON_DESTROY. An album refresh is a flagged reload: mPendingRefreshAlbum makes the next result go
 * to the view's refreshCurrentAlbum instead of the list.
 */
package com.kwai.module.component.media.gallery.mvp;

import android.view.View;
import android.widget.CompoundButton;

import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;

import com.kwai.common.android.Size;
import com.kwai.common.util.CollectionUtils;
import com.kwai.module.component.media.gallery.R;
import com.kwai.module.component.media.gallery.ToogleRadioButton;
import com.kwai.module.component.media.gallery.config.PageType;
import com.kwai.module.component.media.gallery.config.SelectType;
import com.kwai.module.component.media.gallery.config.ThemeColor;
import com.kwai.module.component.media.gallery.databinding.ItemViewPhotoBinding;
import com.kwai.module.component.media.model.QAlbum;
import com.kwai.module.component.media.model.QMedia;
import com.kwai.module.component.media.usecase.MediaGetter;
import com.kwai.module.component.common.utils.ToastUtil;
import com.kwai.modules.middleware.fragment.mvp.BaseListPresenter;
import com.kwai.modules.middleware.fragment.mvp.ListMvp;
import com.kwai.modules.middleware.model.ModelConverter;
import com.kwai.modules.middleware.net.dto.ListResultDTO;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.velbeno.utility.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

public class PhotosPresenter extends BaseListPresenter implements PhotoContact.Presenter {

    private final MediaGetter mUseCase;
    private final LifecycleProvider<Lifecycle.Event> mLifecycleProvider;
    private PhotoContact.MvpView mvpView;

    /**
     * Last loaded media; null until the first non-empty result, and while null updateSelectList
     * ignores calls.
     */
    private List<QMedia> mDatas;
    /**
     * Selection in the order items were checked; its positions become the numbers shown on check
     * buttons.
     */
    private List<QMedia> mSelectList = new ArrayList<QMedia>();
    private QAlbum mPendingRefreshAlbum;

    public PhotosPresenter(ListMvp.ListView2 listView, PhotoContact.MvpView mvpView) {
        super(listView);
        this.mvpView = mvpView;
        // The view is given this presenter during construction, before any data is loaded.
        mvpView.attachPresenter(this);

        mUseCase = new MediaGetter();
        // Without a lifecycle owner no provider exists, and getLifecycleTransformer passes the
        // stream through unchanged.
        if (getLifecycleOwner() != null) {
            mLifecycleProvider = AndroidLifecycle.createLifecycleProvider(getLifecycleOwner());
        } else {
            mLifecycleProvider = null;
        }
    }

    @Override
    public void subscribe() {
        super.subscribe();
        loadData(false);
    }

    private <T> ObservableTransformer<T, T> getLifecycleTransformer() {
        if (mLifecycleProvider != null) {
            // Disposes the subscription when the owner reaches ON_DESTROY.
            return mLifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY);
        }
        // 为空就直接返回的Identity
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream;
            }
        };
    }

    private String getRequestAction() {
        SelectType selectType = mvpView.getSelectType();
        // Maps the selection mode to a request action; for example SELECT_SINGLE_VIDEO and
        // SELECT_VIDEO both load videos, and unlisted modes load images.
        switch (selectType) {
            case SELECT_NONE: {
                return "action.mix_image_video";
            }
            case SELECT_SINGLE_IMAGE:
            case SELECT_IMAGE: {
                return "action.image";
            }
            case SELECT_SINGLE_VIDEO:
            case SELECT_VIDEO: {
                return "action.video";
            }
            case SELECT_TAB_IMAGE_VIDEO: {
                PageType pageType = mvpView.getPageType();
                // Tab mode must know its page; any page other than picture or video still loads
                // images.
                if (pageType == null) {
                    throw new IllegalArgumentException("Tab 模式必须指定 PageType");
                }
                if (pageType == PageType.PAGE_TYPE_PICTURE) {
                    return "action.image";
                } else if (pageType == PageType.PAGE_TYPE_VIDEO) {
                    return "action.video";
                }
                return "action.image";
            }
            case SELECT_MIX_MEDIA: {
                return "action.mix_image_video";
            }
            default: {
                return "action.image";
            }
        }
    }

    public void loadData(final boolean pullToRefresh) {
        if (pullToRefresh)
            setLoadingIndicator(true);

        setFooterLoading(false);

        // Only one load runs at a time: a call made while another is in flight returns here, after
        // the indicator and footer changes above have already been applied.
        if (!isFetching.compareAndSet(false, true)) {
            return;
        }

        MediaGetter.RequestValues request = new MediaGetter.RequestValues(getRequestAction());

        ListObserver listGetter = mUseCase.execute(request).getSourceObservable()
                .compose(getLifecycleTransformer())
                .subscribeWith(new ListObserver<ListResultDTO<QMedia>>() {
                    @Override
                    public void onNext(ListResultDTO<QMedia> result) {
                        // An empty or missing result keeps any list already shown; the empty view
                        // appears only when nothing was loaded before.
                        if (result == null || result.getItems() == null || result.getItems().isEmpty()) {
                            if (!dataExisted()) {
                                showEmptyView(false);
                            }
                            return;
                        }

                        List<QMedia> datas = result.getItems();
                        mDatas = datas;
                        // 当前是否是刷新Album数据
                        if (mPendingRefreshAlbum != null) {
                            mvpView.refreshCurrentAlbum();
                            mPendingRefreshAlbum = null;
                            return;
                        }

                        List recyclerDatas = ModelConverter.toListModels(datas);
                        showDatas(recyclerDatas, true, true);
                    }
                });
        // Added to mCompositeDisposable together with the presenter's other subscriptions.
        mCompositeDisposable.add(listGetter);
    }

    /**
     * Paging is not used; loading more does nothing.
     */
    @Override
    public void loadMore() {
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadData(false);
    }

    @Override
    public final void onAlbumPreview(QMedia media, List<Pair<View, String>> sharedElements) {
        mvpView.onAlbumPreview(media, sharedElements);
    }

    @Override
    public List<QMedia> getDataList() {
        return mDatas;
    }

    @Override
    public boolean isPreviewVisible() {
        return mvpView.isPreviewVisible();
    }

    @Override
    public boolean isCheckButtonVisible() {
        return isMultiSelect();
    }

    private boolean isMultiSelect() {
        SelectType selectType = mvpView.getSelectType();
        // Every mode except none and the two single-select modes counts as multi-select, including
        // tab and mixed modes, so only those show check buttons.
        return selectType != SelectType.SELECT_NONE
                && selectType != SelectType.SELECT_SINGLE_IMAGE
                && selectType != SelectType.SELECT_SINGLE_VIDEO;
    }

    @Override
    public void refreshCurrentAlbum() {
        QAlbum currentAlbum = mvpView.getCurrentAlbum();
        // With no current album nothing is reloaded; otherwise onRefresh reloads with the pending
        // flag set.
        if (currentAlbum != null) {
            mPendingRefreshAlbum = currentAlbum;
            onRefresh();
        }
    }

    @Override
    public ArrayList<QMedia> getSelectList() {
        // Returns a copy so callers cannot reorder or change the selection.
        return new ArrayList<>(mSelectList);
    }

    @Override
    public void updateSelectList(List<? extends QMedia> newSelectList) {
        // Ignored until data has loaded; afterwards the selection is replaced by those entries of
        // the new list that appear in mDatas, kept in the new list's order and matched by equals.
        if (mDatas != null) {
            mSelectList.clear();
            for (QMedia data : newSelectList) {
                if (mDatas.contains(data)) {
                    mSelectList.add(data);
                }
            }
        }
    }

    @Override
    public String getSelectIndex(QMedia current) {
        // Numbers are 1-based positions: with selection [a, b, c], b gives indexOf 1, plus 1, so
        // "2"; an unselected item gives -1 + 1 = 0 and the empty string.
        if (CollectionUtils.isEmpty(mSelectList)) {
            return "";
        }
        int index = mSelectList.indexOf(current);
        index += 1;
        if (index > 0) {
            return String.valueOf(index);
        }

        return "";
    }

    @Override
    public void onCheckedChanged(CompoundButton view, QMedia current, boolean isChecked) {
        Log.d("PhotosPresenter", "onCheckedChanged->" + isChecked);
        // The last selected item is taken before the change, so the view can renumber from it
        // after an item is unchecked.
        QMedia last = CollectionUtils.isNotEmpty(mSelectList) ? mSelectList.get(mSelectList.size() - 1) : null;

        if (isChecked) {
            // Repeated checks are ignored so an item is never listed twice.
            if (!mSelectList.contains(current)) {
                current.isSelected = true;
                mSelectList.add(current);
            }
        } else {
            current.isSelected = false;
            mSelectList.remove(current);
        }

        // The label and the select background (found in the button's parent) are set on this cell
        // directly rather than waiting for a rebind.
        if (isChecked) {
            view.setText(getSelectIndex(current));
        } else {
            view.setText("");
        }
        ((View) view.getParent()).findViewById(R.id.view_select_bg).setVisibility(isChecked ? View.VISIBLE : View.GONE);
        // 取消选中时更新相关条目
        if (!isChecked) {
            // Unchecking shifts the numbers of later items, so the view updates the item and the
            // previous last one; removing a from [a, b, c] turns b and c into 1 and 2.
            mvpView.updateSelectItemView(current, last);
        }
        mvpView.onCheckedChanged();
    }

    @Override
    public void onItemClicked(View view, QMedia media) {
        // In multi-select mode a cell click acts as a click on its check button, so it passes
        // through the intercept limit and onCheckedChanged; the clicked view must be the root of
        // an ItemViewPhotoBinding.
        if (isMultiSelect()) {
            ((ItemViewPhotoBinding) DataBindingUtil.getBinding(view)).checkBtn.performClick();
        } else {
            mvpView.onSinglePhotoSelected(media);
        }
    }

    @Override
    public Size getItemSize() {
        return mvpView.getItemSize();
    }

    @Override
    public ThemeColor getThemeColor() {
        return mvpView.getThemeColor();
    }

    @Override
    public boolean onCheckButtonIntercept(ToogleRadioButton button, QMedia qMedia) {
        Log.d("PhotosPresenter", "onCheckButtonIntercept");
        boolean isChecked = button.isChecked();
        // Unchecking is never blocked; only a new check is tested against the limit.
        if (isChecked) return false;

        //选择限制，最多只能选择 getMaxSelectCount() 张
        int maxCount = mvpView.getMaxSelectCount();
        // The count comes from the view, not mSelectList; with a limit of 9 and 9 already
        // selected, a toast is shown and true blocks the check.
        if (mvpView.getAllCurrentSelectCount() >= maxCount) {
            ToastUtil.showToast(getContext().getString(R.string.max_select_limit, maxCount));
            return true;
        }
        return false;
    }


    @Override
    public void unSubscribe() {
        super.unSubscribe();
        // Dropping the pending refresh means a result arriving after a later subscribe is shown as
        // a list instead of refreshing the album.
        mPendingRefreshAlbum = null;
    }
}
