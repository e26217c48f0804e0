/*
 * Lets the user pick one or more local videos from a four-column grid and sends them to the
 * editor. onCreate reads an optional MusicInfo from the intent, sets up the grid and empty view
 * and asks VideoPermissionHelper for storage permission; loading starts when
 * dismissProgressInternal is called. The adapter reports taps through the VideoSelectListener
 * methods, which keep selectedList in tap order and refresh the confirm icon. Confirm sums the
 * selected durations, rejects totals outside the allowed range and starts EditorSDK2Activity with
 * the videos and the music info.
 */
package com.kwai.sun.hisense.ui.imp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.base.activity.BaseFragmentActivity;
import com.kwai.sun.hisense.ui.detail.event.VisibilityEvent;
import com.kwai.sun.hisense.ui.editor.EditorSDK2Activity;
import com.kwai.sun.hisense.ui.editor.VideoInfo;
import com.kwai.sun.hisense.ui.imp.adapter.ImportVideoAdapter;
import com.kwai.sun.hisense.ui.imp.adapter.VideoSelectListener;
import com.kwai.sun.hisense.ui.imp.model.MusicInfo;
import com.kwai.sun.hisense.ui.view.GlobalEmptyView;
import decoration.GridSpacingItemDecoration;
import com.kwai.sun.hisense.util.GeneralUtil;
import com.kwai.middleware.facerecognition.utils.PermissionHelper;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.font2.FontManager;
import com.kwai.sun.hisense.util.loader.LocalMedia;
import com.kwai.sun.hisense.util.loader.LocalMediaLoader;
import com.kwai.sun.hisense.util.util.ListUtils;
import com.kwai.sun.hisense.util.util.ScreenUtils;
import com.kwai.sun.hisense.util.util.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ImportVideoActivity
        extends BaseFragmentActivity
        implements VideoSelectListener {

    @BindView(R.id.title_left_tv)
    TextView titleLeftTv;

    @BindView(R.id.video_rv)
    RecyclerView videoRv;

    @BindView(R.id.confirm_iv)
    ImageView confirmIv;

    @BindView(R.id.empty_view)
    GlobalEmptyView emptyView;

    /**
     * Holds everything the loader returned; replaced as a whole on each load.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();

    /**
     * Selected videos in the order tapped; lookups match entries by path.
     */
    private List<LocalMedia> selectedList = new ArrayList<>();

    private ImportVideoAdapter adapter;

    private LocalMediaLoader mediaLoader;

    /**
     * Null when opened through start(), set when opened through startWithMusic, and passed to the
     * editor either way.
     */
    private MusicInfo musicInfo;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ImportVideoActivity.class));
    }

    public static void startWithMusic(Context context, MusicInfo musicInfo) {
        Intent intent = new Intent(context, ImportVideoActivity.class);
        intent.putExtra("musicInfo", musicInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_video);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.title_bar_bg), true);
        EventBus.getDefault().post(new VisibilityEvent(false));
        // readMusicInfo runs before initViews, so musicInfo is set before any load or confirm can
        // happen.
        readMusicInfo();
        adjustTopHead();
        initViews();
    }

    private void adjustTopHead() {
        View topHead = findViewById(R.id.top_head);
        if (StatusBarUtils.isLightStatusBar(this)) {
            int width = ScreenUtils.getScreenWidth(this);
            int height = ScreenUtils.getStatusBarHeight(this);
            topHead.setLayoutParams(new ConstraintLayout.LayoutParams(width, height));
            topHead.setVisibility(View.VISIBLE);
        } else {
            topHead.setVisibility(View.GONE);
        }
    }

    private void readMusicInfo() {
        if (getIntent() != null) {
            musicInfo = (MusicInfo) getIntent().getSerializableExtra("musicInfo");
        }
    }

    private void initViews() {
        titleLeftTv.setTypeface(FontManager.getOswaldSemiBold());
        adapter = new ImportVideoAdapter(this, this);
        videoRv.setHasFixedSize(true);
        videoRv.addItemDecoration(
                new GridSpacingItemDecoration(4, getResources().getDimensionPixelSize(
                        R.dimen.import_video_grid_space),
                        false));
        videoRv.setLayoutManager(new GridLayoutManager(this, 4));
        videoRv.setAdapter(adapter);

        // The empty view gets the no-video tip once here; showCancelableProgress later only
        // toggles its visibility.
        emptyView.showTipWithIcon(getResources().getString(R.string.no_video),
                R.drawable.image_placeholder_myvideos);
        mediaLoader = new LocalMediaLoader(this, 0, 0L, 0L);
        // Media loading does not start here; it starts through dismissProgressInternal, which is
        // package-private so other classes in this package can call it.
        VideoPermissionHelper.requestStoragePermission(this);
    }

    /**
     * true shows the empty view and hides the grid and the confirm button; false does the reverse.
     */
    private void showCancelableProgress(boolean visible) {
        if (visible) {
            emptyView.setVisibility(View.VISIBLE);
            confirmIv.setVisibility(View.GONE);
            videoRv.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            confirmIv.setVisibility(View.VISIBLE);
            videoRv.setVisibility(View.VISIBLE);
        }
    }

    private void loadMedia() {
        // The callback checks adapter, so a result with no adapter present is ignored. A null or
        // empty result shows the empty view instead of the grid.
        mediaLoader.loadAllMedia(media -> {
            if (adapter != null) {
                if (media == null || media.isEmpty()) {
                    showCancelableProgress(true);
                } else {
                    showCancelableProgress(false);
                    mediaList = media;
                    if (mediaList == null) {
                        mediaList = new ArrayList<>();
                    }
                    adapter.setMediaList(mediaList);
                }
            }
        });
    }

    /**
     * Package-private entry that starts the media load; nothing in this class calls it.
     */
    void dismissProgressInternal() {
        loadMedia();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        VideoPermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    void openAppSettings() {
        PermissionHelper.openPermissionSettings(this);
    }

    void openAppPermissions() {
        PermissionHelper.openPermissionSettings(this);
    }

    @Override
    public void onSelect(LocalMedia item, int position) {
        // Appending keeps the newest selection as the last entry; only the tapped row is
        // refreshed.
        selectedList.add(item);
        updateConfirmIcon(position);
        adapter.notifyItemChanged(position);
    }

    private boolean removeMedia(LocalMedia item) {
        Iterator<LocalMedia> iterator = selectedList.iterator();
        while (iterator.hasNext()) {
            if (TextUtils.equals(iterator.next().getPath(), item.getPath())) {
                iterator.remove();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDeselect(LocalMedia item, int position) {
        // Removal by equals is tried first; if no element is equal, the first entry with the same
        // path is removed instead, so a different object for the same file still deselects it.
        if (!selectedList.remove(item)) {
            removeMedia(item);
        }
        updateConfirmIcon(position);
        // Every row is redrawn because removing one entry lowers getSelectedIndex for each item
        // after it.
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getSelectedIndex(LocalMedia item) {
        if (!ListUtils.isEmpty(selectedList)) {
            for (int i = 0; i < selectedList.size(); i++) {
                if (TextUtils.equals(selectedList.get(i).getPath(), item.getPath())) {
                    return i;
                }
            }
            return -1;
        }
        return -1;
    }

    @Override
    public boolean isSelected(LocalMedia item) {
        // An item counts as selected when its path matches the last entry of selectedList, the
        // most recent selection.
        int index = getSelectedIndex(item);
        return index == selectedList.size() - 1;
    }

    /**
     * Shows the highlighted confirm icon whenever at least one video is selected; position is not
     * consulted.
     */
    private void updateConfirmIcon(int position) {
        if (selectedList.size() > 0) {
            confirmIv.setImageResource(R.drawable.icon_import_video_confirm_selected);
        } else {
            confirmIv.setImageResource(R.drawable.icon_import_video_confirm_normal);
        }
    }

    @OnClick(R.id.close_iv)
    protected void clickClose() {
        finish();
    }

    /**
     * Accepts totals from 10 * 1000 to 15 * 60 * 1000 inclusive and shows a toast otherwise: 9,999
     * gives the low toast, 900,000 passes and 900,001 gives the high toast.
     */
    private boolean checkDuration(long duration) {
        boolean result = false;
        if (duration < 10 * 1000) {
            GeneralUtil.showToastRes(R.string.video_duration_low_tips);
        } else if (duration > 15 * 60 * 1000) {
            GeneralUtil.showToastRes(R.string.video_duration_high_tips);
        } else {
            result = true;
        }
        return result;
    }

    @OnClick(R.id.confirm_iv)
    protected void clickConfirm() {
        // Tapping confirm with nothing selected returns without a toast.
        if (ListUtils.isEmpty(selectedList)) {
            return;
        }
        List<VideoInfo> videos = new ArrayList<>();
        long totalDuration = 0;
        // Videos keep selection order and each duration adds to the total checked below; two clips
        // of 6,000 sum to 12,000 and pass.
        for (LocalMedia media : selectedList) {
            totalDuration += media.getDuration();
            VideoInfo info = new VideoInfo(media.getPath(), media.getDuration());
            videos.add(info);
        }
        if (!checkDuration(totalDuration)) {
            return;
        }
        Intent intent = new Intent(this, EditorSDK2Activity.class);
        intent.putExtra("testCaseType", 1);
        intent.putExtra("copyResources", true);
        // The cast picks the Serializable overload of putExtra; the list built above is an
        // ArrayList, which implements Serializable.
        intent.putExtra("videos", (Serializable) videos);
        intent.putExtra("musicInfo", musicInfo);
        startActivity(intent);
    }
}
