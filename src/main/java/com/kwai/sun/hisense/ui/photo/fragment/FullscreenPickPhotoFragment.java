/*
 * Shows a horizontally paged, full-screen gallery in which the user picks or unpicks the centred
 * photo, up to a maximum count. setMediaData fills mediaList, selectedMedia and focusMedia.
 * initRecyclerView hands mediaList to the adapter and waits until children exist before scrolling
 * to focusMedia. Scrolling and select-button taps both resolve the current photo through
 * findCenterMedia, then update selectedMedia and the button state, and report changes to the
 * hosting activity through PickListener. Tapping a photo slides the top bar out of view or back
 * in.
 */
package com.kwai.sun.hisense.ui.photo.fragment;

import com.kwai.sun.hisense.ui.photo.FullscreenPhotoAdapter;
import com.kwai.sun.hisense.ui.photo.FullscreenPhotoViewHolder;
import mediapick.SelectedImageFactory;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import display.ScreenUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.zalmevik.framework.common.model.editor.video_edit.model.SelectedImageInfo;
import com.kwai.module.component.media.model.QMedia;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.view.recycvleview.OnRecyclerViewItemClickListener;
import com.kwai.sun.hisense.util.loader.LocalMedia;

import ui.decor.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class FullscreenPickPhotoFragment extends BaseFragment implements
        OnRecyclerViewItemClickListener<FullscreenPhotoViewHolder> {
    public ViewGroup topBar;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public FullscreenPhotoAdapter adapter;
    public ImageButton leftButton;
    public Button selectButton;
    public FrameLayout selectButtonContainer;

    /**
     * mediaList holds every photo shown. selectedMedia holds the picked ones, matched by gallery
     * info or path rather than by object identity.
     */
    public List<QMedia> mediaList = new ArrayList<>();
    public List<QMedia> selectedMedia = new ArrayList<>();
    /**
     * Holds the default of 1 until onCreateView reads the "photo_num" argument.
     */
    public int maxCount = 1;
    /**
     * Photo to scroll to on first draw; set by setMediaData.
     */
    public QMedia focusMedia;

    /**
     * Measured once after the first layout; onItemClick uses it to slide the bar fully off the
     * top.
     */
    public int topBarHeight;

    public PickListener pickListener;

    /**
     * The hosting activity implements this. isThreshold returning true silently blocks any new
     * pick.
     */
    public interface PickListener {
        void onMediaAdded(QMedia media);

        void onMediaRemoved(QMedia media);

        boolean isThreshold();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast sits inside the try, so a host that is not a PickListener leaves
            // pickListener null and every callback is skipped. The ImmersionBar setup after it is
            // then skipped too.
            pickListener = (PickListener) getActivity();
            ImmersionBar.with(this)
                    .statusBarColor(R.color.black)
                    .fitsSystemWindows(true)
                    .autoDarkModeEnable(true)
                    .init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getInt returns 0 when the key is absent, which would leave no room for any
            // pick.
            maxCount = getArguments().getInt("photo_num");
        }
        return inflater.inflate(R.layout.message_fullscreen_pick_photo, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerView);
        topBar = view.findViewById(R.id.top_bar);
        leftButton = view.findViewById(R.id.left_btn);
        selectButton = view.findViewById(R.id.select_btn);
        selectButtonContainer = view.findViewById(R.id.select_btn_container);
        initRecyclerView();
    }

    public final void initRecyclerView() {
        // A horizontal list with PagerSnapHelper makes each swipe settle on exactly one photo.
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        adapter = new FullscreenPhotoAdapter(this, getActivity());
        adapter.setData(mediaList);
        recyclerView.addItemDecoration(new SpacingItemDecoration(
                0,
                0,
                0,
                ScreenUtils.dpToPx(10.0F)));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Refreshed on every scroll step, so the button tracks whichever photo is passing
                // the centre.
                refreshSelectButton(findCenterMedia());
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                refreshSelectButton(findCenterMedia());
            }
        });
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
        selectButtonContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSelectButtonClick();
            }
        });
        topBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                topBarHeight = topBar.getHeight();
                // Removed after the first call so the height is captured only once.
                topBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Returning false cancels this frame's draw while no children are laid out. The
                // scroll to focusMedia happens on the first frame that has children, and the
                // listener then removes itself.
                if (recyclerView.getChildCount() > 0) {
                    recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                    layoutManager.scrollToPosition(adapter.indexOf(focusMedia));
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    public final QMedia findCenterMedia() {
        // Child 0 is the leftmost laid-out page. Example with a width of 1080: left = -600 gives
        // 600 > 540, so the next item is chosen; left = -300 keeps this item.
        View firstVisibleView = recyclerView.getChildAt(0);
        int viewPosition = recyclerView.getChildAdapterPosition(firstVisibleView);
        // the next item counts as current once the first one is scrolled more than half out
        if (Math.abs(firstVisibleView.getLeft()) > (firstVisibleView.getMeasuredWidth() / 2)) {
            return (QMedia) adapter.getData(viewPosition + 1);
        } else {
            return (QMedia) adapter.getData(viewPosition);
        }
    }

    /**
     * When both items carry SelectedImageInfo, their galleryImageInfo is compared first. If that
     * differs, or either side lacks it, the path comparison still decides.
     */
    public final boolean isMediaSelected(QMedia media) {
        for (QMedia item : selectedMedia) {
            if (item.extraData instanceof SelectedImageInfo &&
                    media.extraData instanceof SelectedImageInfo) {
                if (Objects.equals(((SelectedImageInfo) item.extraData).galleryImageInfo,
                        ((SelectedImageInfo) media.extraData).galleryImageInfo)) {
                    return true;
                }
            }
            if (TextUtils.equals(item.path, media.path)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onItemClick(View view, int position, FullscreenPhotoViewHolder data) {
        // A Y of 0 means the bar is fully shown, so it slides up by its measured height; otherwise
        // it slides back. Before the first layout topBarHeight is 0 and the bar does not move.
        if (topBar.getY() == 0) {
            topBar.animate().translationY(-topBarHeight).start();
        } else {
            topBar.animate().translationY(0).start();
        }
    }

    /**
     * Unpicking is always allowed. A new pick is blocked silently when the listener reports its
     * threshold, or with a toast once maxCount is reached. Example with maxCount 3: two picked
     * adds the photo, three picked shows the toast.
     */
    public void onSelectButtonClick() {
        QMedia media = findCenterMedia();
        // The button is refreshed before the listener is told, so its state is already current
        // when the host reacts.
        if (isMediaSelected(media)) {
            removeSelectedMedia(media);
            refreshSelectButton(media);
            if (pickListener != null) {
                pickListener.onMediaRemoved(media);
            }
        } else {
            if (pickListener != null && pickListener.isThreshold()) {
                return;
            }
            if (selectedMedia.size() < maxCount) {
                selectedMedia.add(media);
                refreshSelectButton(media);
                if (pickListener != null) {
                    pickListener.onMediaAdded(media);
                }
            } else {
                ToastUtil.showToast(String.format(Locale.US, "最多只能选择%d张照片", maxCount));
            }
        }
    }

    /**
     * Uses the same matching rules as isMediaSelected and removes only the first match.
     */
    public final void removeSelectedMedia(QMedia media) {
        Iterator<QMedia> iterator = selectedMedia.iterator();
        while (iterator.hasNext()) {
            QMedia item = iterator.next();
            if (item.extraData instanceof SelectedImageInfo &&
                    media.extraData instanceof SelectedImageInfo) {
                if (Objects.equals(((SelectedImageInfo) item.extraData).galleryImageInfo,
                        ((SelectedImageInfo) media.extraData).galleryImageInfo)) {
                    iterator.remove();
                    break;
                }
            }
            if (TextUtils.equals(item.path, media.path)) {
                iterator.remove();
                break;
            }
        }
    }

    /**
     * Replaces any earlier contents. Gallery items and already-selected images are converted to
     * QMedia by SelectedImageFactory, and focus goes through the same conversion as the gallery
     * items.
     */
    public void setMediaData(List<LocalMedia> allMedia,
                             ArrayList<SelectedImageInfo> selectedImages,
                             LocalMedia focus) {
        mediaList.clear();
        for (LocalMedia item : allMedia) {
            mediaList.add(SelectedImageFactory.fromLocalMedia(item));
        }
        selectedMedia.clear();
        for (SelectedImageInfo item : selectedImages) {
            selectedMedia.add(SelectedImageFactory.fromSelectedImage(item));
        }
        focusMedia = SelectedImageFactory.fromLocalMedia(focus);
    }

    public final void refreshSelectButton(QMedia media) {
        // findCenterMedia can yield null from the adapter, and the button is then left unchanged.
        if (media == null) {
            return;
        }
        boolean isSelected = isMediaSelected(media);
        // A selected photo keeps the button enabled so it can be unselected. Unselected photos
        // enable it only while fewer than maxCount are picked.
        boolean isEnabled = isSelected | selectedMedia.size() < maxCount;
        selectButton.setSelected(isSelected);
        selectButton.setEnabled(isEnabled);
    }
}
