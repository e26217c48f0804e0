/*
 * Final screen of video editing, where the user names the video, picks a cover, and either saves a
 * draft or publishes. It starts from one of two sources: a saved draft, whose project is rebuilt
 * from the draft's video file, or a fresh edit, whose project arrives as Gson JSON and is exported
 * to an MP4 in external storage. While the export runs, the draft and publish buttons stay
 * disabled; ExportListener feeds progress back and re-enables them when the export finishes. Draft
 * and publish both write the screen state into a DraftInfo through DraftManager, and publish also
 * hands an UploadInfo to the upload manager.
 */
package com.kwai.sun.hisense.ui.editor.publish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.base.activity.BaseActivity;
import com.kwai.sun.hisense.ui.editor.VideoInfo;
import com.kwai.sun.hisense.ui.editor.cover.EditorCoverActivity;
import com.kwai.sun.hisense.ui.editor.draft.DraftInfo;
import com.kwai.sun.hisense.ui.editor.draft.DraftManager;
import com.kwai.sun.hisense.ui.editor.lyrics.presenter.EditSdkPresenter;
import com.kwai.sun.hisense.ui.event.PublishEvent;
import com.kwai.sun.hisense.ui.main.MainActivity;
import com.kwai.sun.hisense.ui.message.model.SongDetail;
import com.kwai.sun.hisense.ui.upload.UploadInfo;
import com.kwai.sun.hisense.ui.upload.UploadManagerImpl;
import com.kwai.sun.hisense.util.bitmap.BitmapUtils;
import com.kwai.sun.hisense.util.util.GsonUtils;
import com.kwai.sun.hisense.util.util.ScreenUtils;
import com.kwai.sun.hisense.util.util.StatusBarUtils;
import com.kwai.sun.hisense.util.widget.NormalActionBar;
import com.kwai.video.clipkit.ClipKitUtils;
import com.kwai.video.clipkit.log.ClipEditExtraInfo;
import com.kwai.video.editorsdk2.EditorSdk2InternalErrorException;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.ExportTask;
import com.kwai.video.editorsdk2.PreviewPlayer;
import com.kwai.video.editorsdk2.ThumbnailGenerator;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import org.greenrobot.eventbus.EventBus;

import app.progress.FileUtil2;
import clip.session.EditSession;
import clip.session.ExportSessionState;
import app.util8.DimenUtils;
import display.FileUtils2;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PublishActivity extends BaseActivity {
    @BindView(R.id.iv_cover)
    ImageView mIvCover;

    @BindView(R.id.fl_content)
    FrameLayout flCoverContent;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.et_desc)
    EditText mEtDesc;
    @BindView(R.id.tv_draft)
    TextView mTvDraft;
    @BindView(R.id.tv_publish)
    TextView mTvPublish;
    @BindView(R.id.pb_export)
    ProgressBar mPbExport;
    @BindView(R.id.tv_progress)
    TextView mTvExportProgress;
    @BindView(R.id.cb_personal)
    CheckBox mCbPersonal;
    @BindView(R.id.tv_export_tip)
    TextView mTvExportTip;
    @BindView(R.id.title_root)
    NormalActionBar mTitleRoot;

    /**
     * Path of the video being published: either the draft's file or the MP4 that startExport
     * writes. onCreate uses it to decide whether an export is needed.
     */
    private String filePath;
    /**
     * Cover image path, taken from the draft or set by saveCoverImage; onActivityResult copies
     * edited covers onto this same path.
     */
    private String coverPath;
    /**
     * Null until a draft is loaded or first saved. While it is null, leaving the screen deletes
     * the video and cover files.
     */
    private DraftInfo draftInfo;
    private PreviewPlayer previewPlayer = null;
    /**
     * Project used by the preview player, thumbnail generator, export and upload;
     * initPreviewPlayer assigns it to the player's mProject.
     */
    private EditorSdk2.VideoEditorProject project;
    private List<VideoInfo> videoInfos = null;
    /**
     * Non-null once an export has started; dismissDialog cancels it if the export has not
     * finished.
     */
    private ExportTask exportTask = null;
    /**
     * Song picked during editing; its lyric name becomes a locked title, and its music id goes
     * with the upload.
     */
    private SongDetail songDetail;
    private Bitmap coverBitmap;

    /**
     * Opens the screen for an existing draft; the extra keys must match those onCreate reads.
     */
    public static void startActivity(Context context, DraftInfo draft) {
        Intent intent = new Intent(context, PublishActivity.class);
        intent.putExtra("isFromDraft", true);
        intent.putExtra("draft", draft);
        context.startActivity(intent);
    }

    /**
     * Opens the screen after a fresh edit. The project travels as Gson JSON and the video list as
     * a Serializable, so the list passed in must itself be serializable.
     */
    public static void startActivity(Context context, List<VideoInfo> videos, EditorSdk2.VideoEditorProject project, SongDetail songDetail) {
        Intent intent = new Intent(context, PublishActivity.class);
        intent.putExtra("isFromDraft", false);
        intent.putExtra("videos", (Serializable) videos);
        intent.putExtra("project", GsonUtils.getGson().toJson(project));
        intent.putExtra("songDetail", songDetail);
        context.startActivity(intent);
    }

    /**
     * Views must be bound before either branch writes to the title field. The preview player must
     * be built before the cover and export steps, because both read its project.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, true);
        Intent intent = getIntent();
        if (intent != null) {
            boolean isFromDraft = intent.getBooleanExtra("isFromDraft", false);
            if (isFromDraft) {
                draftInfo = (DraftInfo) intent.getSerializableExtra("draft");
                filePath = draftInfo.mFilePath;
                coverPath = draftInfo.mCover;
                // A draft without a video file leaves filePath empty, so the code further down
                // starts a new export instead.
                if (!TextUtils.isEmpty(filePath)) {
                    videoInfos = new ArrayList<>();
                    videoInfos.add(new VideoInfo(filePath, 0f));
                    try {
                        project = EditorSdk2Utils.createProjectWithFileArray(new String[]{filePath});
                    } catch (EditorSdk2InternalErrorException e) {
                        e.printStackTrace();
                    }
                }
                fillFromDraft(draftInfo);
            } else {
                videoInfos = (List<VideoInfo>) intent.getSerializableExtra("videos");
                project = GsonUtils.getGson().fromJson(intent.getStringExtra("project"), EditorSdk2.VideoEditorProject.class);
                songDetail = (SongDetail) intent.getSerializableExtra("songDetail");
                // A song with a lyric name fixes the title to that name and locks the field. Saved
                // drafts keep this lock through isCanEditName, which fillFromDraft restores.
                if (songDetail != null && !TextUtils.isEmpty(songDetail.mLyricName)) {
                    mEtTitle.setText(songDetail.mLyricName);
                    mEtTitle.setEnabled(false);
                }
            }
        }
        adjustTopHeadLayout();
        initActionBar();
        initPreviewPlayer();
        initCoverView();
        // A known video file means there is nothing to export, so the actions are enabled at once.
        // Otherwise startExport creates filePath and runs the export.
        if (!TextUtils.isEmpty(filePath)) {
            onExportFinished();
        } else {
            startExport();
        }
    }

    /**
     * Called by ExportListener with a whole percent each time that percent changes.
     */
    void updateExportProgress(int progress) {
        mPbExport.setProgress(progress);
        mTvExportProgress.setText(getString(R.string.export_progress, progress));
    }

    /**
     * Ends the export phase: it enables draft and publish and hides the progress bar, percentage
     * and tip. onCreate also calls it directly when no export is needed.
     */
    final void onExportFinished() {
        mTvDraft.setEnabled(true);
        mTvPublish.setEnabled(true);
        mPbExport.setVisibility(View.GONE);
        mTvExportProgress.setVisibility(View.GONE);
        mTvExportTip.setVisibility(View.GONE);
    }

    private void disableActions() {
        mTvDraft.setEnabled(false);
        mTvPublish.setEnabled(false);
    }

    /**
     * Any failure to load the project into the player is rethrown unchecked, which ends creation
     * of the screen.
     */
    private void initPreviewPlayer() {
        previewPlayer = new PreviewPlayer(getApplicationContext());
        previewPlayer.mProject = project;
        try {
            previewPlayer.updateProject();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    private void initCoverView() {
        // Space left for the cover: screen height minus a 350dp block and the status bar. For
        // example, a 1600px screen at density 3 with a 72px status bar gives 1600 - 1050 - 72 =
        // 478px. That is below 240dp (720px), so the frame is shrunk to 478px; taller screens keep
        // the layout height.
        int gap = ScreenUtils.getScreenHeight(this) - DimenUtils.dpToPxInContext(this, 350.0F) - ScreenUtils.getStatusBarHeight(this);
        if (gap < DimenUtils.dpToPxInContext(this, 240.0F)) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams)flCoverContent.getLayoutParams();
            lp.height = gap;
            flCoverContent.setLayoutParams(lp);
        }
        ThumbnailGenerator thumbnailGenerator = new ThumbnailGenerator(getApplicationContext(),
                0.5, 150, 200);
        thumbnailGenerator.setProject(previewPlayer.mProject);
        // Without a cover, the frame at the project's crop start is taken at the full computed
        // video size, shown, and saved to a new file that becomes coverPath.
        if (TextUtils.isEmpty(coverPath)) {
            int videoWidth = EditorSdk2Utils.getComputedWidth(previewPlayer.mProject);
            int videoHeight = EditorSdk2Utils.getComputedHeight(previewPlayer.mProject);
            double pts = EditSdkPresenter.getCropStart(previewPlayer.mProject);
            coverBitmap = thumbnailGenerator.getThumbnailAtPts(pts, videoWidth, videoHeight);
            mIvCover.setImageBitmap(coverBitmap);
            saveCoverImage(coverBitmap);
        } else {
            coverBitmap = BitmapFactory.decodeFile(coverPath);
            mIvCover.setImageBitmap(coverBitmap);
        }
        // The generator is only needed for this one frame, so it is released here.
        thumbnailGenerator.release();
    }

    private void startExport() {
        // Buttons are disabled first so that no draft or upload can point at a half-written file;
        // ExportListener re-enables them when the export finishes.
        disableActions();
        mTvExportTip.setVisibility(View.VISIBLE);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMdd_HHmmss", Locale.US);
        String formattedTime = dateFormat.format(new Date(System.currentTimeMillis()));
        // The output name carries a timestamp to the second (yyMMdd_HHmmss) and the file sits in
        // the external storage root.
        filePath = Environment.getExternalStorageDirectory().getPath() + "/KSF_exported_video_" + formattedTime + ".mp4";
        EditorSdk2.ExportOptions exportOptions;
        try {
            // The SDK computes the export width and height from the project and the 720 by 1280
            // size given here.
            android.util.Pair<Integer, Integer> wh = EditorSdk2Utils.getExportSize(previewPlayer.mProject, 720, 1280);

            exportOptions =
                    EditorSdk2Utils.createDefaultExportOptions();
            // Encoding uses the x264 veryfast preset with constant rate factor 23, plus a video
            // bitrate of 2,000,000.
            exportOptions.x264Preset = "veryfast";
            exportOptions.x264Params = "crf=23";
            exportOptions.width = wh.first;
            exportOptions.height = wh.second;
            exportOptions.videoBitrate = 2 * 1000 * 1000;
            exportOptions.outputFormat = 0;

            // Transcode skipping is enabled with maxBytes of 10,000,000 and advanced colour spaces
            // off. willTranscodeSkip only logs whether the SDK will skip for this project and
            // these options.
            exportOptions.skipTranscodeConfig = new EditorSdk2.ProtoSkipTranscodeConfig();
            exportOptions.skipTranscodeConfig.enabled = true;
            exportOptions.skipTranscodeConfig.supportAdvancedColorspace = false;
            exportOptions.skipTranscodeConfig.maxBytes = 10 * 1000 * 1000;
            android.util.Log.i("Export ",
                    "willTranscodeSkip " + EditorSdk2Utils.willTranscodeSkip(previewPlayer.mProject, exportOptions));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        try {
            // Failures here are only printed; the export still runs with the project as it is.
            previewPlayer.storeMagicTouchDataToProject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (EditorSdk2InternalErrorException e) {
            e.printStackTrace();
        }

        exportTask = new ExportTask(getApplicationContext(), previewPlayer.mProject,
                filePath, exportOptions);
        // Progress and completion arrive through this listener, which calls back into
        // updateExportProgress and onExportFinished.
        exportTask.setExportEventListener(new ExportListener(this));
        exportTask.run();
    }

    /**
     * Restores the text, title lock and privacy flag that showDialogInternal stored.
     */
    private void fillFromDraft(DraftInfo draft) {
        mEtTitle.setText(draft.mName);
        mEtTitle.setEnabled(draft.isCanEditName);
        mEtDesc.setText(draft.mDesc);
        mCbPersonal.setChecked(draft.isPrivate);
    }

    /**
     * Copies the current screen state into the draft and saves it. On first save it creates a
     * draft whose id comes from the current time in milliseconds. After this call draftInfo is
     * non-null, so dismissDialog keeps the files. isUpload marks whether the draft is being
     * published.
     */
    private void showDialogInternal(boolean isUpload) {
        if (draftInfo == null) {
            draftInfo = new DraftInfo();
            draftInfo.mId = "draft_" + System.currentTimeMillis();
        }

        draftInfo.mFilePath = filePath;
        draftInfo.mCover = coverPath;
        draftInfo.mName = mEtTitle.getText().toString();
        draftInfo.mDesc = mEtDesc.getText().toString();
        draftInfo.isCanEditName = mEtTitle.isEnabled();
        draftInfo.isPrivate = mCbPersonal.isChecked();
        draftInfo.mEditTime = System.currentTimeMillis();
        draftInfo.isUploading = isUpload;
        DraftManager.getInstance().saveData(draftInfo);
    }

    /**
     * Exit path for both the back key and the action bar. An unsaved edit deletes its video and
     * cover; a draft keeps them because its record points at them.
     */
    void dismissDialog() {
        if (draftInfo == null) {
            // The publish button stays disabled until the export finishes, so this cancels only an
            // export that is still running.
            if (exportTask != null && !mTvPublish.isEnabled()) {
                exportTask.cancel();
            }
            FileUtil2.deleteFile(filePath);
            FileUtil2.deleteFile(coverPath);
        }
        finish();
    }

    /**
     * Opens the cover editor with the current videos and project; request code 100 is matched in
     * onActivityResult.
     */
    @OnClick(R.id.iv_cover)
    void editCover() {
        Intent intent = new Intent(this, EditorCoverActivity.class);
        intent.putExtra("videos", (Serializable) videoInfos);
        intent.putExtra("project", GsonUtils.getGson().toJson(previewPlayer.mProject));
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 100 && data != null) {
            String tempCoverPath = data.getStringExtra("cover");
            coverBitmap = BitmapFactory.decodeFile(tempCoverPath);
            mIvCover.setImageBitmap(coverBitmap);
            try {
                // The new cover is copied over the existing cover path, so drafts and uploads keep
                // using the same file name.
                FileUtil2.copyFile(new File(tempCoverPath), new File(coverPath));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        dismissDialog();
    }

    @Override
    protected void onDestroy() {
        // Releases the preview player and drops the reference.
        if (previewPlayer != null) {
            previewPlayer.release();
            previewPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * An empty title only shows a hint. Otherwise the draft is saved first with isUploading set,
     * which also guarantees that draftInfo exists for the draft id used below.
     */
    @OnClick(R.id.tv_publish)
    void publish() {
        String name = mEtTitle.getText().toString();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(PublishActivity.this, R.string.song_title_hint, Toast.LENGTH_SHORT).show();
        } else {
            showDialogInternal(true);
            // createTime holds the description text, which is sent as the introduction.
            String createTime = mEtDesc.getText().toString();
            // The checkbox marks the video as private, so the public flag is its inverse.
            boolean isPublic = !mCbPersonal.isChecked();
            UploadInfo request = new UploadInfo();
            request.mVideoPath = filePath;
            request.mCoverPath = coverPath;
            request.mTitle = name;
            request.mIntroduction = createTime;
            request.mPublicFlag = isPublic;
            request.draftId = draftInfo.mId;
            // The upload task holds the edited project and the session it is exported and reported under.
            request.mClipExportProjectInfo = new EditSession(new ExportSessionState(previewPlayer.mProject),
                    ClipKitUtils.createSessionId(), new ClipEditExtraInfo());
            // songDetail is only set on the fresh-edit path, so draft uploads carry no song.
            if (songDetail != null) {
                request.musicId = songDetail.mMusicId;
            }
            // After the upload is handed off, a PublishEvent is posted and the main screen opens
            // on tab 0.
            UploadManagerImpl.getInstance().submitExportTask(request, null, true);
            EventBus.getDefault().post(new PublishEvent());
            MainActivity.startWithTab(this, 0);
        }
    }

    /**
     * Saves the draft without uploading and opens the main screen on tab 2.
     */
    @OnClick(R.id.tv_draft)
    void saveDraft() {
        showDialogInternal(false);
        MainActivity.startWithTab(this, 2);
    }

    /**
     * With a light status bar, the top_head view is sized to the screen width and the status bar
     * height and then shown; otherwise it is hidden.
     */
    private void adjustTopHeadLayout() {
        View topHead = findViewById(R.id.top_head);
        if (StatusBarUtils.isLightStatusBar(this)) {
            ConstraintLayout.LayoutParams layoutParams =
                    new ConstraintLayout.LayoutParams(ScreenUtils.getScreenWidth(this),
                    ScreenUtils.getStatusBarHeight(this));
            topHead.setLayoutParams(layoutParams);
            topHead.setVisibility(View.VISIBLE);
        } else {
            topHead.setVisibility(View.GONE);
        }
    }

    /**
     * The left action bar button uses the same exit path as the back key.
     */
    private void initActionBar() {
        mTitleRoot.setLabels(R.string.edit, 0, R.string.publish_title)
                .setRightIconVisibility(View.GONE)
                .setLeftClickListener(new BackClickListener(this));
        mTvTitle.getPaint().setFakeBoldText(true);
        mTvDesc.getPaint().setFakeBoldText(true);
    }

    /**
     * Writes the bitmap at quality 100 to cover<timestamp>.jpg under a hisense folder in external
     * storage. coverPath is set before writing, so it names the file even if the write fails.
     */
    private void saveCoverImage(final Bitmap bitmap) {
        String rootPath = Environment.getExternalStorageDirectory().getPath() + "/" + "hisense";
        FileUtils2.createDir(rootPath);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMdd_HHmmss", Locale.US);
        String formattedTime = dateFormat.format(new Date(System.currentTimeMillis()));
        coverPath = rootPath + "/cover" + formattedTime + ".jpg";
        try {
            BitmapUtils.saveBitmap(bitmap, coverPath, 100);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
