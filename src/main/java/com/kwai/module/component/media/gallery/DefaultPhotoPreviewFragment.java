/*
 * Shows a full-screen preview of media items from an album, with a page counter, an optional check
 * box and a confirm button, as the default preview page of the photo picker. It is built through
 * the static instance factories, which store the current item, album, item list, an initial
 * selection and a PreviewPageActionCallback before any view exists. Once the view is created, the
 * activity-scoped PhotoPickViewModel's PhotoPickConfig decides whether the check box shows and how
 * the check box and confirm button are themed. Check and confirm clicks write through the
 * callback's selection list, and the callback also handles close and submit.
 */
package com.kwai.module.component.media.gallery;

import android.annotation.TargetApi;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.common.android.DrawableStateUtils;
import com.kwai.common.util.CollectionUtils;
import com.kwai.module.component.common.utils.ResourceUtils;
import com.kwai.module.component.media.gallery.config.PhotoPickConfig;
import com.kwai.module.component.media.gallery.config.PreviewPageActionCallback;
import com.kwai.module.component.media.gallery.config.SelectType;
import com.kwai.module.component.media.gallery.config.ThemeColor;
import com.kwai.module.component.media.gallery.databinding.FrgDefaultPhotoPreviewBinding;
import com.kwai.module.component.media.model.QAlbum;
import com.kwai.module.component.media.model.QMedia;
import com.kwai.modules.middleware.adapter.BaseContentAdapter;

import java.util.ArrayList;
import java.util.List;

public class DefaultPhotoPreviewFragment extends BasePhotoPreviewFragment implements PreviewBtnOwner {

    /**
     * Null until onViewCreated binds it, so members that use it directly, such as getRecyclerView
     * and updateCurrentPreviewIndex, may run only after the view exists.
     */
    private FrgDefaultPhotoPreviewBinding mBinding;

    /**
     * True only for multi-select types. It decides both check box visibility and how the confirm
     * button treats the current item.
     */
    private boolean mCheckButtonVisible = false;
    private PreviewPageActionCallback mActionCb;

    private PhotoPickViewModel mViewModel;
    private String mConfirmBtnText;
    /**
     * The fragment's own copy of the selection passed to the factory. It is used only to mark
     * items selected and set the first confirm button state.
     */
    private List<QMedia> mSelectList = new ArrayList<>();

    public static DefaultPhotoPreviewFragment instance (
            QMedia currentPic,
            List<QMedia> selectList,
            QAlbum currentAlbum,
            List<QMedia> allAlbumPic,
            PreviewPageActionCallback previewAction) {
        DefaultPhotoPreviewFragment fragment = new DefaultPhotoPreviewFragment();
        fragment.setCurrentData(currentPic, currentAlbum, allAlbumPic);
        fragment.setPreviewAction(previewAction);
        // Copies the caller's elements into the fragment's list, so later changes to the caller's
        // list are not seen here. A null selectList would fail in addAll.
        fragment.mSelectList.clear();
        fragment.mSelectList.addAll(selectList);
        return fragment;
    }

    @Deprecated
    public static DefaultPhotoPreviewFragment instance( QMedia currentPic, QAlbum currentAlbum, List<QMedia> allImagePic) {
        // Starts with an empty selection and no callback, so close, confirm and check clicks
        // change only local state.
        return instance(currentPic, new ArrayList<>(), currentAlbum, allImagePic, null);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.frg_default_photo_preview;
    }

    public void setPreviewAction(PreviewPageActionCallback actionCb) {
        mActionCb = actionCb;
    }

    /**
     * 设置选取按钮文字
     *
     * @param text 按钮文字
     */
    @Override
    public void setPreviewConfirmBtnText(String text) {
        mConfirmBtnText = text;
        // The text may arrive before the view exists. It is then kept in mConfirmBtnText and
        // applied in onViewCreated.
        if (mBinding != null) {
            mBinding.btnConfirm.setText(mConfirmBtnText);
        }
    }

    @Override
    protected RecyclerView getRecyclerView () {
        return mBinding.recyclerView;
    }

    @Override
    protected void updateCurrentPreviewIndex(int currentIndex) {
        mBinding.previewIndex.setText( getResources().getString(R.string.preview_index, currentIndex, mPicList.size()));
        // The check box follows the flag stored on the media item itself, so a state set on one
        // page shows again when that page is revisited.
        boolean checked = mCurrentPic.isSelected;
        mBinding.checkBtn.setChecked(checked);
    }

    @Override
    protected BaseContentAdapter<? extends BaseContentAdapter.ContentViewHolder> createPreviewAdapter() {
        return new DefaultPhotoPreviewAdapter();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shared-element transitions exist only from Lollipop on. Older devices open the preview
        // without the move animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TransitionInflater transitionInflater = TransitionInflater.from(getContext());
            Transition transition = transitionInflater.inflateTransition(android.R.transition.move);
            setSharedElementEnterTransition(transition);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBinding = FrgDefaultPhotoPreviewBinding.bind(view);
        // Scoped to the activity, so the picker config is the one shared with the activity's other
        // users of PhotoPickViewModel. It must already hold a value here.
        mViewModel = new ViewModelProvider(getActivity()).get(PhotoPickViewModel.class);
        PhotoPickConfig config = mViewModel.getConfig().getValue();
        SelectType selectType = config.getSelectType();

        // For example, SELECT_SINGLE_IMAGE gives false, so the check box stays hidden and confirm
        // alone picks the current item. Every other type shows the check box.
        mCheckButtonVisible = !(selectType == SelectType.SELECT_NONE || selectType == SelectType.SELECT_SINGLE_IMAGE
                || selectType == SelectType.SELECT_SINGLE_VIDEO);

        if (mConfirmBtnText != null) {
            mBinding.btnConfirm.setText(mConfirmBtnText);
        }

        if (mCheckButtonVisible) {
            mBinding.checkBtn.setVisibility(View.VISIBLE);
        }

        // An empty listener makes the root clickable, so taps on blank areas are consumed here
        // instead of reaching views underneath.
        view.setOnClickListener(v -> { });

        mBinding.previewClose.setOnClickListener( view2 -> {
            if (mActionCb != null) {
                mActionCb.requestBackPressed();
            }
        });

        mBinding.btnConfirm.setOnClickListener( view1 -> {
            if (mActionCb != null) {
                if (!mCheckButtonVisible) {
                    // 不显示勾选框时，当前媒体也需要加入选中列表，以保证选中列表有值
                    ArrayList<QMedia> selectList = mActionCb.getSelectList();
                    if (!selectList.contains(mCurrentPic)) {
                        selectList.add(mCurrentPic);
                    }
                    // The list is handed back through updateSelectList before submit, so the
                    // callback sees the current item when it submits.
                    mActionCb.updateSelectList(selectList, mCurrentPic);
                }
                mActionCb.submit();
            }
        });

        mBinding.checkBtn.setOnCheckedChangeListener( (buttonView, isChecked)-> {
            // The item's flag is set even with no callback, which keeps the page's check state
            // right when the user swipes back to it.
            mCurrentPic.isSelected = isChecked;
            if (mActionCb != null) {
                ArrayList<QMedia> selectList = mActionCb.getSelectList();
                if (isChecked) {
                    if (!selectList.contains(mCurrentPic)) {
                        selectList.add(mCurrentPic);
                    }
                } else {
                    selectList.remove(mCurrentPic);
                }
                mActionCb.updateSelectList(selectList, mCurrentPic);
                // With the check box shown, confirm is enabled only while at least one item is
                // selected, e.g. unchecking the last item disables it.
                mBinding.btnConfirm.setEnabled(CollectionUtils.isNotEmpty(selectList));
            }
        });


        ThemeColor themeColor = config.getThemeColor(getContext());
        if (themeColor != null) {
            //根据主题换肤
            Drawable checked = ResourceUtils.getDrawable(R.drawable.shape_radio_checked_preview);
            StateListDrawable drawable = DrawableStateUtils
                    .createCheckedStateDrawable(ResourceUtils.getDrawable(R.drawable.shape_radio_check_normal), checked);
            mBinding.checkBtn.setButtonDrawable(drawable);

            ColorDrawable pressDrawable = new ColorDrawable(themeColor.getDarkColor());
            ColorDrawable disableColor = new ColorDrawable(themeColor.getDarkColor());
            ColorDrawable enableColor = new ColorDrawable(themeColor.getColor());

            StateListDrawable confirmBtnDrawable = new StateListDrawable();
            // A StateListDrawable uses the first state that matches, so pressed is listed first to
            // win over the plain enabled state.
            confirmBtnDrawable.addState(new int[]{android.R.attr.state_pressed}, pressDrawable);
            confirmBtnDrawable.addState(new int[]{-android.R.attr.state_enabled}, disableColor);
            confirmBtnDrawable.addState(new int[]{android.R.attr.state_enabled}, enableColor);

            mBinding.btnConfirm.setBackground(confirmBtnDrawable);
        }
        syncCheckState();
        // Without a check box, confirm always acts on the current item, so it stays enabled. With
        // one, it is disabled only when no initial selection was given.
        if (!mCheckButtonVisible) {
            mBinding.btnConfirm.setEnabled(true);
        } else {
            if (mSelectList.isEmpty()) {
                mBinding.btnConfirm.setEnabled(CollectionUtils.isNotEmpty(mSelectList));
            }
        }
    }

    /**
     * Marks items in mPicList that appear in mSelectList, matched by equals through contains, as
     * selected. It never clears a flag, so items already flagged stay selected.
     */
    private void syncCheckState() {
        for (QMedia photoMedia : mPicList) {
            if (mSelectList.contains(photoMedia) && !photoMedia.isSelected) {
                photoMedia.isSelected = true;
            }
        }
    }
}
