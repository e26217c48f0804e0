/*
 * Shows the user's stickers in a five-column grid so they can pick some or all and delete them
 * after a confirm dialog. The list arrives through ObjectRegistry: newInstance stores it under a
 * key in the arguments, and onCreate reads and removes it. onViewCreated binds the views and
 * adapter before refreshUi fills the grid with a copy of that list. Selection is tracked in
 * selectedStickers and the allSelected flag, alongside each entity's own selected flag. Deleting
 * removes the files and data through PersonalMaterialManager, drops the items from both lists, and
 * detaches the sticker currently in use if it was deleted.
 */
package com.caltetix.android.sticker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import beauty.sticker.BeautyManagerHolder;
import beauty.sticker.StickerSelection;

import com.zalmevik.framework.common.tools.modules.base.log.LogManager;
import com.zalmevik.framework.common.ui.component.common.dialog.ConfirmDialog;
import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment;
import com.caltetix.android.sticker.base.recycler.RecyclerViewEx;
import com.caltetix.android.sticker.data.PersonalMaterialManager;
import com.caltetix.android.sticker.model.StickerEntity;
import com.kwai.common.android.view.ViewUtils;
import com.kwai.sun.hisense.R;

import com.kwai.sun.hisense.util.util.ListUtils;

import display.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import app.db.StickerDeleteAdapter;

import app.fragments.FragmentTransactions;

import app.util7.ObjectRegistry;

import app.eventbus.AppLogger;

import com.kwai.module.component.common.utils.ResourceUtils;

import app.analytics.KanasReporter;

/***
 * 贴纸管理面板<p>
 */
public class CDeleteStickerFragment extends BaseFragment {

    public static final String FRAGMENT_TAG = CDeleteStickerFragment.class.getSimpleName();
    public static final String DELETE_STICKER_KEY = "key_delete_sticker";
    /**
     * Column count shared by the grid layout manager and the item decoration's spacing math.
     */
    public static final int SPAN_COUNT = 5;

    public View titleLayout;
    public ImageView closeImageView;
    public TextView titleTextView;
    public TextView titleRightTextView;
    public RecyclerViewEx stickerRecyclerView;
    public TextView deleteTextView;
    public LinearLayout contentLayout;
    public TextView emptyView;
    public FrameLayout bottomView;
    public LinearLayout container;

    public StickerDeleteAdapter stickerAdapter;

    public ConfirmDialog confirmDialog;

    /**
     * True after the select-all button has selected every item. The next press then clears the
     * selection instead.
     */
    public boolean allSelected = false;
    /**
     * Stickers chosen for deletion. It drives the delete button's count and alpha, and it is
     * emptied after a delete, on close and in onDestroy.
     */
    public List<StickerEntity> selectedStickers = new ArrayList<>();

    public DeleteCallback deleteListener;

    /**
     * Source list taken from ObjectRegistry. The adapter holds a separate copy of it, so deletions
     * must remove items from both.
     */
    public List<StickerEntity> stickers;

    private void onCloseClicked(View v) {
        closeFragment();
    }

    private void onSelectAllClicked(View v) {
        selectAll();
    }

    private void onDeleteButtonClicked(View v) {
        showDeleteConfirmDialog();
    }

    private void onConfirmDelete() {
        deleteSelectedStickers();

        KanasReporter.reportOperationTaskWithKeyValue("DELETE_STICKER_CONFIRM_POPUP", "click_area", "confirm");
    }

    public static void onCancelDeleteConfirm() {

        KanasReporter.reportOperationTaskWithKeyValue("DELETE_STICKER_CONFIRM_POPUP", "click_area", "cancel");
    }

    /**
     * Copies the tapped entity's current selected flag into selectedStickers without changing the
     * flag. The contains check keeps an entity from being added twice.
     */
    private void onStickerClicked(int position) {
        List<StickerEntity> stickerList = stickerAdapter.getDataList();
        if (ListUtils.isEmpty(stickerList) || position >= stickerList.size()) {
            return;
        }
        StickerEntity sticker = stickerList.get(position);
        if (sticker.getSelected()) {
            if (!selectedStickers.contains(sticker)) {
                selectedStickers.add(sticker);
            }
        } else {
            selectedStickers.remove(sticker);
        }

        updateDeleteButton();
        // Refreshes the select-all label, which may need to switch back once an item is
        // deselected.
        updateSelectAllStatus(stickerList);
    }

    public static CDeleteStickerFragment newInstance(List<StickerEntity> stickers, DeleteCallback listener) {
        CDeleteStickerFragment fragment = new CDeleteStickerFragment();
        fragment.setDeleteListener(listener);
        Bundle bundle = new Bundle();
        // The list goes into a process-wide registry, and only its key string goes into the
        // Bundle. The listener is set directly on this instance rather than passed through the
        // arguments.
        bundle.putString(DELETE_STICKER_KEY, ObjectRegistry.getInstance().put(stickers));
        fragment.setArguments(bundle);
        return fragment;
    }

    public final void setDeleteListener(DeleteCallback listener) {
        this.deleteListener = listener;
    }

    public final void clearPlayingSticker(List<StickerEntity> list){
        // If the sticker currently in use matches any deleted item by material id, it is detached
        // through removeStickerListener. A null current sticker makes this a no-op.
        StickerEntity currentEntity = BeautyManagerHolder.INSTANCE.getManager().getCurrentSticker();
        if(currentEntity == null){
            return;
        }
        boolean isRemove = false;
        if(!ListUtils.isEmpty(list)){
            for(StickerEntity entity: list){
                if(entity.getMaterialId().equals(currentEntity.getMaterialId())){
                    isRemove = true;
                }
            }
        }
        if(isRemove){
            BeautyManagerHolder.INSTANCE.getManager().removeStickerListener(new StickerSelection(currentEntity, null));
        }
    }

    public final void setupRecyclerView() {
        gridLayoutManager = new GridLayoutManager(getContext(), SPAN_COUNT);
        // Prefetch is turned off and fixed size declared on the grid.
        gridLayoutManager.setItemPrefetchEnabled(false);
        if (stickerRecyclerView != null) {
            stickerRecyclerView.setLayoutManager(gridLayoutManager);
            stickerRecyclerView.setHasFixedSize(true);
            stickerRecyclerView.addItemDecoration(createItemDecoration());
        }
    }

    public GridLayoutManager gridLayoutManager;

    public RecyclerView.ItemDecoration createItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each cell's left and right offsets add up to itemWidth, so every column shrinks
                // by the same amount. The gap between neighbouring columns equals unitWidth, and
                // the outer edges get about unitWidth.
                int position = parent.getChildLayoutPosition(view);

                // spread the spare horizontal space over the gaps between the columns
                int unitWidth = (ScreenUtils.getScreenShortSide() - ScreenUtils.dpToPx(304.0f)) / 6;
                int unitHeight = ScreenUtils.dpToPx(8.0f);

                int totalDivider = unitWidth * 6;
                int itemWidth = totalDivider / SPAN_COUNT;

                int columnIndex = position % SPAN_COUNT;
                // Example: with a 1080 px short side and 304 dp at 912 px, unitWidth = 28 and
                // itemWidth = 168 / 5 = 33. Column 0 gets left 28 and right 5, column 1 gets left
                // 23 and right 10, and 5 + 23 gives a 28 px gap.
                int leftDivider = unitWidth * (columnIndex + 1) - columnIndex * itemWidth;
                int rightDivider = itemWidth * (columnIndex + 1) - unitWidth * (columnIndex + 1);

                outRect.left = leftDivider;
                outRect.right = rightDivider;
                outRect.bottom = 0;
                // Every row, including the first, gets an 8 dp top offset and no bottom offset.
                outRect.top = unitHeight;

            }
        };
    }

    public final void initViews(View view) {
        // Setting even a null listener makes the root clickable, so taps on empty areas are
        // consumed by this panel instead of reaching views beneath it.
        view.setOnClickListener(null);

        titleLayout = view.findViewById(R.id.title_layout);
        ((ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams()).topMargin += ScreenUtils.getStatusBarHeight();
        titleLayout.requestLayout();

        closeImageView = view.findViewById(R.id.close_image_view);
        closeImageView.setOnClickListener(v -> onCloseClicked(v));

        titleTextView = view.findViewById(R.id.title_text_view);

        titleRightTextView = view.findViewById(R.id.title_right_text_view);
        ViewGroup.MarginLayoutParams rightParams = (ViewGroup.MarginLayoutParams) titleRightTextView.getLayoutParams();
        rightParams.height = ScreenUtils.dpToPx(28.0f);
        titleRightTextView.setLayoutParams(rightParams);
        int padding = ScreenUtils.dpToPx(16.0f);
        titleRightTextView.setTextColor(Color.WHITE);
        titleRightTextView.setPadding(padding, 0, padding, 0);
        titleRightTextView.setBackgroundResource(R.drawable.bg_8965ff);
        titleRightTextView.setOnClickListener(v -> onSelectAllClicked(v));

        stickerRecyclerView = view.findViewById(R.id.sticker_recycler_view);
        deleteTextView = view.findViewById(R.id.delete_text_view);
        contentLayout = view.findViewById(R.id.content_layout);
        emptyView = view.findViewById(R.id.empty_view);
        bottomView = view.findViewById(R.id.bottom_view);
        bottomView.setOnClickListener(v -> onDeleteButtonClicked(v));
        container = view.findViewById(R.id.container);

        closeImageView.setImageResource(R.drawable.home_navigation_closed_black);
        titleTextView.setText(ResourceUtils.getString(R.string.delete_sticker_title));
        titleTextView.getPaint().setFakeBoldText(true);
        titleRightTextView.setText(ResourceUtils.getString(R.string.all_select));

        // The grid needs stickerRecyclerView bound first, and setupAdapter needs the layout
        // manager already in place. refreshUi then relies on stickerAdapter existing.
        setupRecyclerView();
        setupAdapter();
        updateDeleteButton();
    }

    public final void finish() {
        if (getActivity() != null && isAdded()) {
            // Detaches only when an activity is present and the fragment is added, so a second
            // close does nothing.
            FragmentTransactions.detachFragment(getActivity().getSupportFragmentManager(), this);
        }
    }

    @Nullable
    @Override
    public Bundle getPageParam() {
        // Assumes the host activity is a BaseActivity.
        return ((BaseActivity) getActivity()).getPageParam();
    }

    public void selectAll() {
        if (stickerAdapter != null) {
            List<StickerEntity> stickerList = stickerAdapter.getDataList();
            if (!ListUtils.isEmpty(stickerList)) {
                // Uses allSelected as it was before the press: false selects every item and fills
                // selectedStickers, true deselects all and clears it.
                for (StickerEntity sticker : stickerList) {
                    sticker.setSelected(!allSelected);
                }
                stickerAdapter.notifyDataSetChanged();

            }
            if (!allSelected) {
                selectedStickers.clear();
                selectedStickers.addAll(stickerList);
            } else {
                selectedStickers.clear();
            }
            updateDeleteButton();
        }
        // The flag is flipped after the lists change, so the reported event name describes the new
        // state.
        allSelected = !allSelected;
        updateSelectAllButton();
        KanasReporter.reportOperationTask(allSelected ? "ALL_CHOSE_BUTTON" : "ALL_CANCEL_CHOSE_BUTTON");
    }

    public void closeFragment() {
        if (deleteListener != null) {
            // Notifies the listener before the selection is reset and the fragment detached.
            deleteListener.onClose();
        }
        allSelected = false;
        selectedStickers.clear();
        finish();
    }

    public void showDeleteConfirmDialog() {
        // Nothing happens when no sticker is selected, which matches the dimmed delete button.
        if (selectedStickers.size() == 0) {
            return;
        }

        // The dialog is created once, with its listeners, and reused on each press.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(getContext(), R.style.defaultDialogStyle);
            confirmDialog.setContentText(ResourceUtils.getString(R.string.delete_sticker_dialog_prompt));
            confirmDialog.setTitleText(ResourceUtils.getString(R.string.delete));
            confirmDialog.setConfirmListener(() -> onConfirmDelete());
            confirmDialog.setCancelListener(() -> onCancelDeleteConfirm());
        }
        confirmDialog.show();

        // The count is reported every time the dialog opens, whether or not the user confirms.
        KanasReporter.reportOperationTaskWithKeyValue("DELETE_BUTTON", "count", String.valueOf(selectedStickers.size()));
    }

    public final void deleteSelectedStickers() {
        if (ListUtils.isEmpty(selectedStickers) || stickerAdapter == null) {
            return;
        }
        // This is the adapter's copy built in populateStickers, separate from the stickers list.
        List<StickerEntity> stickerList = stickerAdapter.getDataList();
        // The playing sticker is detached and the files removed before the loop clears each
        // entity's favour and download status and removes it from the lists.
        clearPlayingSticker(selectedStickers);
        PersonalMaterialManager.getInstance().getMySticker().deleteStickerFiles(selectedStickers);
        List<StickerEntity> deleteStickers = new ArrayList<>();
        for (StickerEntity sticker : selectedStickers) {
            // Removed from the adapter's list and the source list one by one, with a single
            // notifyDataSetChanged after the loop.
            stickerList.remove(sticker);
            stickers.remove(sticker);
            if (sticker.isFavour()) {
                sticker.setFavour(false);
            }
            if (sticker.isDownloadDone() || (sticker.isDownloading())) {
                // Download status 0 marks the sticker as not downloaded, whether it was complete
                // or still downloading.
                sticker.setDownloadStatus(0);
            }
            StickerEntity currentSticker = BeautyManagerHolder.INSTANCE.getManager().getCurrentSticker();
            if (currentSticker != null && sticker.getMaterialId().equals(currentSticker.getMaterialId())) {
                BeautyManagerHolder.INSTANCE.getManager().removeStickerListener(new StickerSelection(currentSticker, null));
            }

            deleteStickers.add(sticker);

            logDeletedSticker(sticker);
        }
        // Deletes the stored records for all removed stickers in one call.
        PersonalMaterialManager.getInstance().getMySticker().deleteMultiData(deleteStickers);
        selectedStickers.clear();
        stickerAdapter.notifyDataSetChanged();

        if (stickerList.size() == 0) {
            // With nothing left, the select-all button is hidden and the empty view replaces the
            // grid.
            ViewUtils.gone(titleRightTextView);
        }
        showEmptyView(stickerList.size() == 0);

        updateDeleteButton();
    }

    public final void logDeletedSticker(StickerEntity entity) {
        // Errors while logging are only printed, so they cannot stop a deletion.
        try {
            AppLogger.INSTANCE.error(TAG, "user delete sticker => materialId: " + entity.getMaterialId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface DeleteCallback {
        void onClose();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            String bannerKey = arguments.getString(DELETE_STICKER_KEY);
            // The registry entry is removed whether or not it was found, so it can be read only
            // once; a missing or empty key leaves an empty list.
            if (!TextUtils.isEmpty(bannerKey)) {
                stickers = ObjectRegistry.getInstance().get(bannerKey, List.class);
            }
            ObjectRegistry.getInstance().remove(bannerKey);
        }

        if (stickers == null) {
            stickers = new ArrayList<>();
        }
        LogManager.getTaggedLogger(TAG).debug("onCreate->" + savedInstanceState + "->" + stickers.size());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // stickers is non-null here because onCreate always assigns it.
        LogManager.getTaggedLogger(TAG).debug("onCreateView end->" + savedInstanceState + "->" + stickers.size());

        return LayoutInflater.from(getContext()).inflate(R.layout.layout_delete_sticker, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the selection when the fragment is destroyed.
        selectedStickers.clear();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);
        refreshUi();
    }

    public final void setupAdapter() {
        stickerAdapter = new StickerDeleteAdapter((BaseActivity) getActivity(), 0L);
        stickerRecyclerView.setAdapter(stickerAdapter);

        stickerAdapter.setOnItemClickListener(position -> onStickerClicked(position));
    }

    public final void refreshUi() {
        populateStickers();
        updateSelectAllButton();
    }

    public final void updateSelectAllStatus(List<StickerEntity> stickerList) {
        if (selectedStickers.size() < stickerList.size()) {
            allSelected = false;
        }
        // This only ever resets allSelected; selecting every item one at a time does not set it.
        updateSelectAllButton();
    }

    public final void updateSelectAllButton() {
        if (titleRightTextView == null) {
            return;
        }

        titleRightTextView.setTextColor(ResourceUtils.getColor(R.color.white));
        // Labels the button with the action the next press will take.
        titleRightTextView.setText(allSelected ? ResourceUtils.getString(R.string.cancel_all_select) : ResourceUtils.getString(R.string.all_select));
    }

    public final void updateDeleteButton() {
        if (deleteTextView == null) {
            return;
        }
    
        String deleteText = ResourceUtils.getString(R.string.delete);
        // For three selected stickers the label is the delete text followed by " (3)".
        if(selectedStickers.size() > 0) {
            deleteText = deleteText + " (" + selectedStickers.size() + ")";
        }
        deleteTextView.setText(deleteText);

        // The bottom bar is dimmed to 0.3 alpha while nothing is selected.
        bottomView.setAlpha(ListUtils.isEmpty(selectedStickers) ? 0.3f : 1f);
    }

    public final void showEmptyView(boolean visible) {
        if (visible) {
            ViewUtils.visible(emptyView);
            ViewUtils.gone(contentLayout);
        } else {
            ViewUtils.visible(contentLayout);
            ViewUtils.gone(emptyView);
        }

    }

    @NonNull
    @Override
    public String getPageName() {
        return "STICKER_MANAGE";
    }

    public final void populateStickers() {
        if (!ListUtils.isEmpty(stickers)) {
            // Clears any leftover selection flags and gives the adapter a new list. From then on
            // the adapter's list and stickers are separate lists holding the same entities.
            List<StickerEntity> stickerList = new ArrayList<>();
            for (StickerEntity sticker : stickers) {
                sticker.setSelected(false);
                stickerList.add(sticker);
            }
            // If the adapter is not set, the list is not shown, but the empty view is still
            // updated.
            if (stickerAdapter != null) {
                stickerAdapter.setData(stickerList);
            }
            showEmptyView(false);
        } else {
            showEmptyView(true);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns false while not added or hidden, so the back press passes on; otherwise the
        // panel closes and consumes it.
        if (!isAdded() || isHidden()) {
            return false;
        }
        closeFragment();
        return true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }
}
