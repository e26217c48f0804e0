/*
 * Lets the user trim a video's start and end and rotate it, working on the PreviewPlayer, texture
 * view, thumbnail generator and bitmap cache taken from callerContext. onCreateView binds views,
 * takes those objects, mounts the fragment's own texture view and builds a VideoFrameAdapter,
 * whose constructor sets the duration, frame interval, trimmer listeners and a full-length
 * selection. Handle drags in VideoTrimmerListener write startMs, endMs, startFrame and endFrame on
 * the fragment. saveCrop checks the length, snapshots these fields into SaveData and writes them
 * to the project as deleted ranges. applyCrop (back or left button) restores the last snapshot, or
 * the full video, and reapplies it. beforeShow removes the deleted ranges while the fragment is
 * visible, so the whole video can be previewed during editing.
 */
package com.kwai.sun.hisense.ui.editor.crop;

import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.editor.BaseEditorFragment;
import com.kwai.sun.hisense.ui.editor.BitmapCache.BitmapCache;
import com.kwai.sun.hisense.ui.editor.DemoPreviewTextureView;
import com.kwai.sun.hisense.ui.editor.presenter.PlayBtnPresenter;
import com.kwai.sun.hisense.ui.view.trimvideo.FrameAdapter;
import com.kwai.sun.hisense.ui.view.trimvideo.RangeSelectListener;
import com.kwai.sun.hisense.ui.view.trimvideo.SeekListener;
import com.kwai.sun.hisense.ui.view.trimvideo.VideoTrimmer;
import com.kwai.sun.hisense.util.GeneralUtil;
import com.kwai.sun.hisense.util.util.ScreenUtils;
import com.kwai.sun.hisense.util.util.StatusBarUtils;
import com.kwai.sun.hisense.util.widget.NormalActionBar;
import com.kwai.video.editorsdk2.EditorSdk2InternalErrorException;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.PreviewPlayer;
import com.kwai.video.editorsdk2.ThumbnailGenerator;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import app.util8.ThreadUtils2;

import net.lucode.hackware.magicindicator.buildins.b_2;

import java.io.IOException;

/**
 * 视频剪切
 */
public class EditorCropFragment extends BaseEditorFragment {

    /**
     * Tag used for most of the log calls in this fragment.
     */
    String TAG = "EditorCropFragment@kpl@test@VideoTrimmer";

    @BindView(R.id.right_duration)
    TextView mRightText;

    @BindView(R.id.left_duration)
    TextView mLeftText;

    @BindView(R.id.title_root)
    NormalActionBar mTitleRoot;

    @BindView(R.id.videoTrimmer)
    VideoTrimmer mVideoTrimmer;

    @BindView(R.id.playerViewLayout)
    RelativeLayout mPlayerContainer;

    /**
     * Obtained from callerContext; this fragment changes its project's deletedRanges and
     * first-track rotation directly.
     */
    PreviewPlayer previewPlayer = null;
    private View rootView;
    /**
     * playerView is created here inside mPlayerContainer, while demoPreviewView belongs to the
     * caller; the player is moved between them in hideFragment and setupPreview, and each is
     * paused or resumed against the other in onHiddenChanged.
     */
    private DemoPreviewTextureView playerView;
    private DemoPreviewTextureView demoPreviewView;
    VideoFrameAdapter frameAdapter;
    /**
     * Full video length in milliseconds, set by the VideoFrameAdapter constructor from the
     * computed project duration.
     */
    long videoDuration;

    /**
     * Current selection in milliseconds; after a selection these are frame indices times
     * frameInterval, and originDuration holds the untrimmed length.
     */
    int startMs;
    int endMs;
    int originDuration;

    /**
     * Milliseconds between trimmer thumbnails, at most 200; it converts frame indices to times
     * throughout.
     */
    int frameInterval;

    PlayBtnPresenter playBtnPresenter;

    /**
     * Set while the user drags; onPressEnd restarts playback only when a press paused it.
     */
    boolean isSeeking;

    /**
     * Stay -1 until a selection is stored, and beforeShow skips restoring the trimmer handles
     * while either is negative.
     */
    int startFrame = -1;
    int endFrame = -1;

    /**
     * Degrees written to the first track asset; onRotationBtnClick keeps it in 0, 90, 180 or 270.
     */
    int rotation = 0;

    private IClickListener clickListener;

    ThumbnailGenerator thumbnailGenerator;
    /**
     * Held as a separate object from the caller's cache; when the caller has none or clone throws,
     * an empty BitmapCache is used instead.
     */
    BitmapCache bitmapCache;

    /**
     * Lets the host react when this fragment is hidden or shown and after a crop is saved.
     */
    public interface IClickListener {
        void onHideCropFragment(boolean hide);

        void onClickSave();
    }

    public void setListener(IClickListener listener) {
        clickListener = listener;
    }

    /**
     * Supplies the layout resource that onCreateView inflates.
     */
    protected int removeChildFragments() {
        return R.layout.fragment_crop;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root view is inflated only once and reused when the fragment's view is recreated,
        // but ButterKnife rebinds it every time.
        if (rootView == null) {
            rootView = inflater
                    .inflate(removeChildFragments(), container,
                            false);
        }
        ButterKnife.bind(this, rootView);
        // initPlayers must run before setupPreview, which reads previewPlayer and demoPreviewView;
        // on first creation playerView is still null, so setupPreview builds the trimmer instead
        // of initPlayers.
        initPlayers();
        setupTopHead();
        setupPreview();
        setupActionBar();
        return rootView;
    }

    private void setupTopHead() {
        // With a light status bar, the spacer gets the screen width and status bar height so
        // content starts below the bar; otherwise it is removed from layout.
        View topHead = rootView.findViewById(R.id.top_head);
        if (StatusBarUtils.isLightStatusBar(getActivity())) {
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                    ScreenUtils.getScreenWidth(getContext()),
                    ScreenUtils.getStatusBarHeight(getContext()));
            topHead.setLayoutParams(mParams);
            topHead.setVisibility(View.VISIBLE);
        } else {
            topHead.setVisibility(View.GONE);
        }
    }


    private void initPlayers() {
        // Without a callerContext there is no player to edit, so the fragment hides itself.
        if (callerContext != null) {
            previewPlayer = callerContext.getPreviewPlayer();
            demoPreviewView = callerContext.getDemoPreviewTextureView();
            thumbnailGenerator = callerContext.getThumbnailGenerator();
            if (callerContext.getBitmapCache() != null) {
                try {
                    bitmapCache = (BitmapCache) callerContext.getBitmapCache().clone();
                } catch (Throwable e) {
                    Log.e(TAG, e.getMessage());
                }
            }
            if (bitmapCache == null) {
                bitmapCache = new BitmapCache();
            }
            // Only on a recreated view does playerView already exist; the player is then moved
            // from the caller's view to this one and the trimmer is rebuilt.
            if (playerView != null) {
                if (demoPreviewView != null) {
                    demoPreviewView.onPause();
                }
                demoPreviewView.setPreviewPlayer(null);

                playerView.setPreviewPlayer(previewPlayer);
                if (playerView != null) {
                    playerView.onResume();
                }
                setupTrimmer();
            }
        } else {
            hideFragment();
        }


    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e(TAG, " onDestroyView 22222 innnn");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, " onDestroy 22222 innnn");
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // The host hears about the change before any views are swapped.
        if (clickListener != null) {
            clickListener.onHideCropFragment(hidden);
        }
        super.onHiddenChanged(hidden);
        Log.w(TAG, "onHiddenChanged hidden=" + hidden);
        // On show, the caller's view pauses and this fragment's resumes, deleted ranges are
        // cleared and the play button is bound again; on hide the two views swap back.
        if (!hidden) {
            if (demoPreviewView != null) {
                demoPreviewView.onPause();
            }
            if (playerView != null) {
                playerView.onResume();
            }
            beforeShow();
            if (playBtnPresenter != null) {
                playBtnPresenter.bind(previewPlayer, null);
            }
        } else {
            if (playerView != null) {
                playerView.onPause();
            }
            if (demoPreviewView != null) {
                demoPreviewView.onResume();
            }
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        Log.e(TAG, " onDetach 22222 innnn");
    }

    /**
     * 返回
     */
    protected void applyCrop() {
        if (saveData != null) {
            saveData.restore();
        } else {
            rotation = 0;
            startMs = 0;
            endMs = (int) videoDuration;

            startFrame = 0;
            endFrame = frameAdapter.getOriginCount() - 1;
        }

        applyRotation();

        // The first range removes everything before startMs and the second everything after endMs;
        // createTimeRange takes a start and a length in seconds.
        EditorSdk2.TimeRange[] ranges = new EditorSdk2.TimeRange[2];
        ranges[0] = EditorSdk2Utils.createTimeRange(0, startMs / 1000.0);
        ranges[1] = EditorSdk2Utils.createTimeRange(endMs / 1000.0, (videoDuration - endMs) / 1000.0);
        previewPlayer.mProject.deletedRanges = ranges;

        try {
            previewPlayer.updateProject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (EditorSdk2InternalErrorException e) {
            e.printStackTrace();
        }
        hideFragment();

    }

    /**
     * Gives the player back to the caller's texture view, hides this fragment with a slide
     * animation and pauses playback.
     */
    public void hideFragment() {
        if (demoPreviewView != null) {
            playerView.onPause();
            demoPreviewView.setPreviewPlayer(previewPlayer);
            demoPreviewView.onResume();
        }


        FragmentTransaction transaction =
                getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.push_bottom_in, R.anim.push_bottom_out);
        transaction.hide(this).commit();

        if (previewPlayer != null && previewPlayer.isPlaying()) {
            previewPlayer.pause();
        }
    }

    /**
     * Takes a length in milliseconds and allows 300 ms of slack at each limit: it rejects lengths
     * below 9700 ms and above 900300 ms. For example, 9800 gives 10100, which passes, while 9600
     * gives 9900 and shows the too-short toast.
     */
    private boolean isDurationValid(long endMs) {
        boolean isValid = true;
        if (300 + endMs < 10 * 1000f) {
            GeneralUtil.showToastRes(R.string.video_duration_low_tips);
            isValid = false;
        } else if (endMs > 300 + 900 * 1000) {
            GeneralUtil.showToastRes(R.string.video_duration_high_tips);
            isValid = false;
        }

        return isValid;
    }

    //保存裁减信息，返回时恢复
    public class SaveData {
        int rotation;
        int startMs;
        int endMs;
        int startFrame;
        int endFrame;

        public SaveData(int rotation, int startMs, int endMs, int startFrame, int endFrame) {
            save(rotation, startMs, endMs, startFrame, endFrame);
        }

        public void save(int rotation, int startMs, int endMs, int startFrame, int endFrame) {
            this.rotation = rotation;
            this.startMs = startMs;
            this.endMs = endMs;
            this.startFrame = startFrame;
            this.endFrame = endFrame;
        }

        public void restore() {
            EditorCropFragment.this.rotation = rotation;
            EditorCropFragment.this.startMs = startMs;
            EditorCropFragment.this.endMs = endMs;
            EditorCropFragment.this.startFrame = startFrame;
            EditorCropFragment.this.endFrame = endFrame;

        }
    }

    private SaveData saveData;

    /**
     * If the selected length passes the check, it snapshots the state, deletes the parts outside
     * the selection and updates the project; when any of that throws, it logs and returns without
     * hiding or notifying the listener.
     */
    protected void saveCrop() {

        if (isDurationValid(endMs - startMs)) {

            if (saveData == null) {
                saveData = new SaveData(rotation, startMs, endMs, startFrame, endFrame);
            } else {
                saveData.save(rotation, startMs, endMs, startFrame, endFrame);
            }

            try {
                EditorSdk2.TimeRange[] ranges = new EditorSdk2.TimeRange[2];
                ranges[0] = EditorSdk2Utils.createTimeRange(0, startMs / 1000.0);
                ranges[1] = EditorSdk2Utils.createTimeRange(endMs / 1000.0, (videoDuration - endMs) / 1000.0);
                previewPlayer.mProject.deletedRanges = ranges;

                if (previewPlayer.mProject != null) {
                    previewPlayer.updateProject();
                }

            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
                return;
            }
            hideFragment();
            if (clickListener != null) {
                clickListener.onClickSave();
            }

        }
    }

    public void beforeShow() {

        // Deleted ranges are cleared only when the selection is shorter than the whole video, so
        // the preview shows the full length while editing.
        if (startMs > 0 || endMs < videoDuration) {
            try {
                previewPlayer.mProject.deletedRanges = null;
                if (previewPlayer.mProject != null) {
                    previewPlayer.updateProject();
                }

            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }
        // The handles are restored only for a stored, ordered selection.
        if (startFrame >= 0 && endFrame >= 0 && startFrame <= endFrame) {
            try {
                // endFrame is clamped to the last index the adapter reports; with getOriginCount
                // 303, an endFrame of 303 becomes 302.
                if (endFrame >= frameAdapter.getOriginCount()) {
                    endFrame = frameAdapter.getOriginCount() - 1;
                }
                mVideoTrimmer.setSelectedRange(startFrame, endFrame);

            } catch (Exception e) {
                Log.w(TAG, e.getMessage());
            }
        }
    }


    private void applyRotation() {
        // Only the first track asset is rotated, and only when the project has at least one.
        try {
            if (previewPlayer != null && previewPlayer.mProject != null && previewPlayer.mProject.trackAssets != null && previewPlayer.mProject.trackAssets.length > 0) {
                previewPlayer.mProject.trackAssets[0].rotationDeg = rotation;
                if (previewPlayer.mProject != null) {
                    previewPlayer.updateProject();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick(R.id.rotate_button)
    void onRotationBtnClick(View view) {
        // Adding 360 before the modulo keeps the result non-negative, because Java's % keeps the
        // dividend's sign; the sequence runs 0, 270, 180, 90, 0.
        rotation -= 90;
        rotation += 360;
        rotation %= 360;

        applyRotation();

    }


    private void setupPreview() {
        // The fragment's own texture view is created once and kept in the container across later
        // calls.
        if (playerView == null) {
            playerView = new DemoPreviewTextureView(getContext());
            mPlayerContainer.addView(playerView);
        }
        if (previewPlayer != null) {
            demoPreviewView.onPause();

            playerView.setPreviewPlayer(previewPlayer);
            playerView.onResume();

            setupTrimmer();
            playBtnPresenter = new PlayBtnPresenter(rootView);
            playBtnPresenter.bind(previewPlayer, null);

        }
    }

    private void setupActionBar() {
        mTitleRoot
                .setLabels(R.string.edit,
                        R.string.sure, 0)
                .setRightIconVisibility(View.GONE)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        applyCrop();
                    }
                })
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveCrop();
                    }
                });

    }

    private void setupTrimmer() {
        // The adapter's constructor sets its own seek listener, and the one below replaces it with
        // the same behaviour.
        frameAdapter = new VideoFrameAdapter(this);

        mVideoTrimmer.setFrameAdapter(frameAdapter);
        mVideoTrimmer.setSeekListener(new SeekListener() {
            @Override
            public void onPositionChange(float f) {
                // The trimmer's seek position is passed straight to the player.
                previewPlayer.seek(f);
            }

            @Override
            public void onSeekStart() {
                isSeeking = true;
            }

            @Override
            public void onSeekEnd() {
                isSeeking = false;
            }
        });
    }

    /**
     * Optionally jumps back to the selection start, then resumes through the play button presenter
     * after 50 ms.
     */
    private void seekAndResume(boolean seek) {
        if (previewPlayer == null) {
            return;
        }
        if (seek) {
            // startMs is converted from milliseconds to seconds, so 2000 seeks to 2.0.
            previewPlayer.seek(frameToSeconds(startMs));
        }
        // 延迟50ms后恢复播放
        ThreadUtils2.postDelayed(new Runnable() {
            @Override
            public void run() {
                playBtnPresenter.resume();
            }
        }, 50L);

    }


    /**
     * Turns milliseconds into seconds: 1500 gives 1.5.
     */
    private double frameToSeconds(int frame) {
        double d = frame;
        return d / 1000.0f;
    }

    /**
     * Progress arrives in seconds and moves the trimmer's position marker; it is then scaled to
     * milliseconds so playback loops inside the selection.
     */
    public void playProgressUpdate(double progress) {

        if (mVideoTrimmer != null) {
            mVideoTrimmer.setVideoProgress((float) progress);
        }

        progress *= 1000;
        Log.e("tomlin998", " progress=" + progress + " end=" + endMs + " start=" + startMs);
        // With startMs 2000 and endMs 12000, a progress of 12.0 s becomes 12000, which reaches the
        // end and seeks back to 2.0 s; the same happens for any time before the start.
        if ((progress >= endMs && progress > startMs || progress < startMs) && previewPlayer != null) {

            seekAndResume(true);
        }
    }


    /**
     * Back behaves like the left action-bar button: unsaved trimming and rotation are discarded.
     */
    @Override
    public boolean onBackPressed() {
        applyCrop();
        return true;
    }


    public int getRotation() {
        return rotation;
    }


    /**
     * Turns handle drags into seeks, time labels and a new selection; lastStartFrame and
     * lastEndFrame drop repeated callbacks for the same frame.
     */
    class VideoTrimmerListener implements RangeSelectListener {
        int lastStartFrame = -1;
        int lastEndFrame = -1;
        boolean isPressed;//按下后首次帧变化时显示时间文字

        @Override
        public void onPressed() {
            // Playback is paused only if it was running, and isSeeking records that so onPressEnd
            // can restart it.
            if (previewPlayer != null && previewPlayer.isPlaying()) {
                previewPlayer.pause();
                isSeeking = true;
            }
            isPressed = true;
            Log.e("tomlin99999", " onPressed");
        }

        @Override
        public void onPressEnd() {
            // Playback restarts only when onPressed paused it; both time labels are hidden again
            // on release.
            if (isSeeking) {
                previewPlayer.play();
            }
            isSeeking = false;
            Log.e("tomlin99999", " onPressEnd");

            mLeftText.setVisibility(View.INVISIBLE);
            mRightText.setVisibility(View.INVISIBLE);
        }

        private void positionLabel(View targetView, int position) {

            RelativeLayout.LayoutParams lp =
                    (RelativeLayout.LayoutParams) targetView.getLayoutParams();
            // Centres the label on the thumb's x position: an 80-pixel label at 300 gets a left
            // margin of 260.
            lp.leftMargin = position - (targetView.getWidth() / 2);
            targetView.setLayoutParams(lp);
            targetView.requestLayout();
        }

        @Override
        public void onStartFrameChange(int firstFrameIndex) {

            if (firstFrameIndex == lastStartFrame) {
                return;
            }
            lastStartFrame = firstFrameIndex;
            // The frame index becomes milliseconds: index 30 at 33 ms per frame gives 990 ms, so
            // the player seeks to 0.99 s.
            int firstFrameAudioTime = (frameInterval * firstFrameIndex);

            if (previewPlayer != null) {
                previewPlayer.pause();
                previewPlayer.seek(frameToSeconds(firstFrameAudioTime));
            }

            b_2.a(mLeftText, frameToSeconds(firstFrameAudioTime));
            positionLabel(mLeftText, mVideoTrimmer.getStartThumbPosition());

            // The label appears only on the first frame change after a press; isPressed is then
            // cleared so later changes just move it.
            if (isPressed) {
                mLeftText.setVisibility(View.VISIBLE);
                isPressed = false;
            }
        }

        @Override
        public void onEndFrameChange(int endFrameIndex) {
            // Mirrors onStartFrameChange for the right handle, seeking to the end handle's time
            // and placing the right label.
            if (endFrameIndex == lastEndFrame) {
                return;
            }
            lastEndFrame = endFrameIndex;
            int lastFrameAudioTime = (int) ((frameInterval * endFrameIndex));
            if (previewPlayer != null) {
                previewPlayer.pause();
                previewPlayer.seek(frameToSeconds(lastFrameAudioTime));
            }

            b_2.a(mRightText, frameToSeconds(lastFrameAudioTime));
            positionLabel(mRightText, mVideoTrimmer.getEndThumbPosition());
            if (isPressed) {
                mRightText.setVisibility(View.VISIBLE);
                isPressed = false;
            }
        }

        @Override
        public void onRangeChange(int startFrameIndex, int endFrameIndex) {
            // Uses the same lastStartFrame as onStartFrameChange, so a start frame already handled
            // there is not seeked again.
            if (startFrameIndex == lastStartFrame) {
                return;
            }
            lastStartFrame = startFrameIndex;
            int firstFrameAudioTime = (frameInterval * startFrameIndex);

            if (previewPlayer != null) {
                previewPlayer.pause();
                previewPlayer.seek(frameToSeconds(firstFrameAudioTime));
            }

        }

        @Override
        public void onRangeSelected(float left, float right, int firstFrameIndex,
                                    int lastFrameIndex, boolean isLeftChanging, boolean ACTION_UP) {
            {
                // Inverted selections and updates while the left handle is moving leave the
                // selection unchanged.
                if (lastFrameIndex < firstFrameIndex) {
                    return;
                }
                if (isLeftChanging) {
                    return;
                }

                // The span is rounded and then raised to a multiple of frameInterval. With
                // frameInterval 40 and right−left 1010.3, (int)1010.8 is 1010; adding 39 gives
                // 1049, and subtracting 1049 % 40 gives 1040.
                int audioDuration = (int) (((right - left) + 0.5)) + frameInterval - 1;
                audioDuration -= audioDuration % frameInterval;
                int leftMs = (int) ((frameInterval * firstFrameIndex));
                int rightMs = (int) ((frameInterval * lastFrameIndex));
                // If the frame span misses that length by one frame, the end frame moves by one.
                // With first 10, last 35 and interval 40, 25×40 is 1000, not 1040, but 26×40 is
                // 1040, so the end frame becomes 36 and rightMs becomes 1440.
                if (rightMs - leftMs != audioDuration) {

                    //如果右边帧+1，时长正好为选择的时长，则右边帧+1
                    //否则如果右边帧-1，时长正好为选择的时长，则右边帧-1
                    //如果时长都不一致，那么直接使用边框对应的时长，精度也能达到帧的精度
                    if ((lastFrameIndex + 1 - firstFrameIndex) * frameInterval == audioDuration) {
                        lastFrameIndex++;
                    } else if (lastFrameIndex > 0 && (lastFrameIndex - 1 - firstFrameIndex) * frameInterval == audioDuration) {
                        lastFrameIndex--;
                    }
                    rightMs = (int) ((frameInterval * lastFrameIndex));
                }

                com.velbeno.utility.Log.d("test",
                        "firstFrameIndex :" + firstFrameIndex + " firstFrameAudioTime :" + leftMs);

                // Selections under one second update only the millisecond bounds; the frame
                // indices stay as they were and playback is not moved.
                if (rightMs - leftMs < 1000) {
                    startMs = leftMs;
                    endMs = rightMs;
                    return;
                }

                // A changed selection is stored in both milliseconds and frames, and playback
                // jumps to the new start unless the finger has been lifted; an unchanged one only
                // resumes.
                if (leftMs != startMs || rightMs != endMs) {
                    startMs = leftMs;
                    endMs = rightMs;
                    startFrame = firstFrameIndex;
                    endFrame = lastFrameIndex;
                    seekAndResume(!ACTION_UP);
                } else {
                    if (previewPlayer != null && previewPlayer != null) {
                        long ms = (long) (previewPlayer.getCurrentTime() * 1000);

                    }

                    playBtnPresenter.resume();

                }


            }


        }

    }


    /**
     * Supplies the trimmer's thumbnail size, count and bitmaps. Its constructor also sets the
     * fragment's duration, frame interval, trimmer duration and listeners, and resets the
     * selection to the whole video.
     */
    class VideoFrameAdapter implements FrameAdapter {
        private int frameWidth;
        private int frameHeight;
        final EditorCropFragment fragment;
        private long duration;

        public long getDuration() {
            return duration;
        }

        VideoFrameAdapter(EditorCropFragment fragment) {
            this.fragment = fragment;
            // The project duration is in seconds, so it is scaled to milliseconds.
            this.fragment.videoDuration = (long) (EditorSdk2Utils.getComputedDuration(previewPlayer.mProject) * 1000);

            double fps = EditorSdk2Utils.getComputedFps(previewPlayer.mProject);

            // The interval is 1000/fps capped at 200 ms, or 200 when fps is unknown: 30 fps gives
            // 33, and 4 fps gives 250, which is capped to 200.
            this.fragment.frameInterval = 200;
            if (fps > 0) {
                fragment.frameInterval = (int) (1000 / fps);
                fragment.frameInterval = Math.min(fragment.frameInterval, 200);
            }

            Log.w(TAG,
                    "mOriginVideoDuration =" + this.fragment.videoDuration + " mInputVideoFrameInterval=" + this.fragment.frameInterval + " fps=" + fps + " mInputVideoFrameInterval=" + fragment.frameInterval);

            int projectWidth = EditorSdk2Utils.getTrackAssetWidth(previewPlayer.mProject.trackAssets[0]);
            int projectHeight = EditorSdk2Utils.getTrackAssetHeight(previewPlayer.mProject.trackAssets[0]);
            frameHeight = (int) (getResources().getDimension(R.dimen.frame_height));
            // Thumbnail width keeps the first track's aspect ratio at the fixed height: a
            // 1920×1080 track with a height of 60 gives 106 after integer division.
            frameWidth = projectWidth * frameHeight / projectHeight;

            int endMs = (int) this.fragment.videoDuration;
            this.fragment.originDuration = (int) this.fragment.videoDuration;
            this.fragment.mVideoTrimmer.setDuration((int) this.fragment.videoDuration);
            this.fragment.mVideoTrimmer.setSeekListener(new SeekListener() {
                @Override
                public void onPositionChange(float f) {
                    EditorCropFragment.this.previewPlayer.seek(f);
                }

                @Override
                public void onSeekStart() {
                    EditorCropFragment.this.isSeeking = true;
                }

                @Override
                public void onSeekEnd() {
                    EditorCropFragment.this.isSeeking = false;
                }
            });
            // Every new adapter resets the selection to the full video, from 0 to originDuration.
            this.fragment.startMs = 0;
            this.fragment.endMs = this.fragment.startMs + this.fragment.originDuration;
            duration = this.fragment.videoDuration;

            this.fragment.mVideoTrimmer.setRangeSelectListener(new VideoTrimmerListener());

        }

        @Override
        public int getWidth() {
            return frameWidth;
        }

        @Override
        public int getHeight() {
            return frameHeight;
        }


        @Override
        public long getFrameInterval() {
            return this.fragment.frameInterval;
        }

        @Override
        public int getCount() {
            // Rounds up, so a partial last interval still gets a frame: 10000 ms at 33 ms gives
            // 304.
            return (int) Math.ceil(getDuration() / (float) this.fragment.frameInterval);
        }

        @Override
        public int getOriginCount() {
            // A long is divided by an int here, so the quotient is already truncated before ceil:
            // 10000 at 33 gives 303, one fewer than getCount.
            return (int) Math.ceil(getDuration() / this.fragment.frameInterval);
        }

        public Bitmap getFrame(int index) {
            Bitmap bitmap = null;
            {
                // Builds a second cache key from the frame time: index 50 at 33 ms is 1.65 s,
                // (int)2.65 is 2, it stays 2 after rounding down to an even number, and the key is
                // 2.5.
                int ms = (int) (this.fragment.frameInterval * index / (double) 1000 + 1.0);
                ms = (ms / 2) * 2;
                double d = ms + 0.5;

                Log.e("tomlin1211", " index=" + index + " mInputVideoFrameInterval=" + this.fragment.frameInterval + " d=" + d);


                // The exact frame time in seconds, used both as the fallback cache key and for
                // generating thumbnails.
                double ts = (this.fragment.frameInterval * index / (double) 1000);

                if (fragment.bitmapCache != null) {
                    // The cache is tried with the even-second key first and then with the exact
                    // time.
                    bitmap = fragment.bitmapCache.getCacheBitmap(d);
                    if (bitmap == null) {
                        bitmap = fragment.bitmapCache.getCacheBitmap(ts);
                    }
                }

                Log.w(TAG, "1 getFrame index=" + index + " ts=" + System.currentTimeMillis() + " mBitmapCache.size=" + fragment.bitmapCache.size());
                if (bitmap == null) {
                    // On a cache miss a thumbnail is generated at frame size and cached under the
                    // exact time; if generation fails, the bitmap cached at time 0 is returned
                    // instead, which can also be null.
                    bitmap = fragment.thumbnailGenerator.getThumbnailAtPts(ts, frameWidth, frameHeight);
                    if (bitmap != null) {
                        fragment.bitmapCache.putCacheBitmap(ts, bitmap);
                    } else {
                        Log.w("tomlin1218", "2 getFrame index=" + index + " ts=" + System.currentTimeMillis() + " mBitmapCache.size=" + fragment.bitmapCache.size());
                        if (fragment.bitmapCache != null) {
                            bitmap = fragment.bitmapCache.getCacheBitmap(0);
                        }
                    }
                }
                return bitmap;
            }
        }
    }


}
