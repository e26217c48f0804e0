/*
 * An Android activity that builds a video editing project from the clip paths passed in its
 * launching intent, previews it on a texture view and lets on-screen controls change it live.
 * Almost every control writes straight into the player's project object, previewPlayer.mProject,
 * and then calls updateProject so the preview picks up the change; that shared project is the
 * state all listeners work on. onCreate has to run in order: it initialises the SDK's native
 * layer, copies assets, creates the player, loads the project and only then wires the controls.
 * Export hands the same project to an export task and detaches the preview while the task runs,
 * and the lifecycle callbacks attach and detach the player from the texture view. The project can
 * also be handed to a second activity as serialized bytes and replaced by what that activity
 * returns.
 */
package com.kwai.sun.hisense.ui.editor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.google.protobuf.nano.MessageNano;
import com.kwai.hisense.R;
import com.kwai.sun.hisense.util.util.ListUtils;
import com.kwai.video.editorsdk2.BitmapFilterRenderer;
import com.kwai.video.editorsdk2.EditorSdk2InternalErrorException;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.EncodedSegmentInfo;
import com.kwai.video.editorsdk2.ExportEventListenerV2;
import com.kwai.video.editorsdk2.ExportTask;
import com.kwai.video.editorsdk2.PerfEntryConsumer;
import com.kwai.video.editorsdk2.PreviewEventListener;
import com.kwai.video.editorsdk2.PreviewPlayer;
import com.kwai.video.editorsdk2.ThumbnailGenerator;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The listener fields at the end of the class are created by field initialisers when the instance
 * is constructed, before onCreate runs, but they only read the other fields inside callbacks,
 * which fire after onCreate has assigned them.
 */
public class EditorSDK2ActivityOld extends Activity {
    /**
     * Assigned in onCreate before the clip list is checked, so it exists even when the activity
     * finishes early without a loaded project; refreshPlayButton and onStop still test it for
     * null.
     */
    PreviewPlayer previewPlayer = null;
    /**
     * The view the player renders into; the player is attached with setPreviewPlayer and detached
     * with null during export, in onPause and in onDestroy.
     */
    DemoPreviewTextureView previewTexture;
    ImageView thumbnailView;
    /**
     * Created in onCreate and released in onDestroy; the thumbnail button points it at the current
     * project before each request.
     */
    ThumbnailGenerator thumbnailGenerator;
    TextView infoText;
    TextView playPosText;

    /**
     * Last playback time in seconds reported by onTimeUpdate; the thumbnail button turns it into a
     * thumbnail index.
     */
    double captureTime;
    private Button playButton;
    private Button enhanceButton;
    private Button exportButton;
    private Button undoButton;
    private Button thumbnailButton;
    private Switch reverseSwitch;
    private Switch musicSwitch;
    /**
     * Kept package-private; bindBeautyControls assigns it, and beautyListener reads its checked
     * state before applying bar changes.
     */
    Switch beautySwitch;
    /**
     * Read only at export time, where its checked state picks outputFormat 2 or 0.
     */
    Switch sliceSwitch;
    private SeekBar filterSplitBar;
    private SeekBar trackVolumeBar;
    private SeekBar musicVolumeBar;
    private SeekBar touchScaleBar;
    private SeekBar touchRedBar;
    private SeekBar touchGreenBar;
    private SeekBar touchBlueBar;
    private SeekBar touchAlphaBar;
    private Spinner audioChangerSpinner;
    private Spinner audioEffectSpinner;

    /**
     * Holds the project's time effect from the moment the reverse switch was turned on, so turning
     * it off can put that effect back.
     */
    EditorSdk2.TimeEffectParam savedTimeEffect;
    /**
     * Built once in onCreate with a single random id, so each time reverse is turned on the same
     * effect object is placed in the project.
     */
    EditorSdk2.TimeEffectParam reverseTimeEffect;

    SeekBar brightBar;
    SeekBar qualityBar;
    SeekBar softBar;

    /**
     * Maps each perf tag to one formatted table row; a tag that is reported again replaces its
     * row. HashMap iteration order is not fixed, so rows can change position between refreshes.
     */
    Map<String, String> perfStats = new HashMap<String, String>();
    /**
     * Starting beauty values; bindBeautyControls writes them into the three bars, and
     * beautyListener updates them only on user drags.
     */
    int softValue = 100;
    int brightValue = 100;
    int qualityValue = 60;


    /**
     * Root for the SDK's working files and copied assets; onCreate creates it, initJni uses
     * subfolders of it, and createSubAsset reads an image from its editorsdk subfolder.
     */
    private File workDir = new File("/sdcard/editorsdk2_test");

    /**
     * The four touch colour weights, each in the 0 to 1 range, start at 1 to match the bars'
     * initial full progress; each bar updates one weight and resends all four together.
     */
    float touchRedWeight = 1;
    float touchGreenWeight = 1;
    float touchBlueWeight = 1;
    float touchAlphaWeight = 1;

    /**
     * Sets the label from the player's actual state rather than toggling text, so it stays right
     * whether it is called after a click or from the player's onPlay, onPause and onEnd callbacks.
     */
    final void refreshPlayButton() {
        if (previewPlayer == null)
            return;

        if (previewPlayer.isPlaying() == false)
            playButton.setText("Play");
        else
            playButton.setText("Pause");
    }

    /**
     * Only pauses playback; the player and its project stay alive until onDestroy releases them.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (previewPlayer != null) {
            previewPlayer.pause();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Everything in onCreate runs inside this try, and any exception is rethrown unchecked at
        // the end, so a failure crashes the activity instead of leaving a half-built screen.
        try {
            super.onCreate(savedInstanceState);

            // The return value is not checked; when the folder already exists mkdirs returns false
            // and setup simply continues.
            workDir.mkdirs();

            // Initialises the SDK's native layer with folders under workDir; it comes before the
            // asset copy, the edit session and every other SDK call in this method.
            EditorSdk2Utils.initJni(getApplicationContext(), workDir.getAbsolutePath() + "/editorsdk",
                    workDir.getAbsolutePath() + "/editorsdk/theme", null);

            // Copies the bundled assets into workDir so that file-based resources such as the
            // sub-asset image and the filter images can be opened from disk; a failure is rethrown
            // unchecked.
            try {
                EditorSdk2Utils.saveAssetsToSdCard(getAssets(), workDir.getAbsolutePath());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }

            // Started after the native layer is initialised and before the player or any project
            // is created.
            EditorSdk2Utils.newDefaultEditSession();


            // Created before setContentView but added to the inflated playerViewLayout only after
            // the layout exists.
            previewTexture = new DemoPreviewTextureView(getApplicationContext());

            setContentView(R.layout.activity_editorsdk2);

            RelativeLayout pl = (RelativeLayout) findViewById(com.kwai.hisense.R.id.playerViewLayout);
            pl.addView(previewTexture);

            infoText = (TextView) findViewById(com.kwai.hisense.R.id.textView);
            infoText.setTypeface(Typeface.MONOSPACE);
            infoText.setTextColor(ColorStateList.valueOf(Color.BLACK));
            infoText.setTextSize(11);
            infoText.setShadowLayer(2, 0, 0, Color.WHITE);

            playPosText = (TextView) findViewById(com.kwai.hisense.R.id.playPosTv);

            // The player is created before the clip list is read, so an empty list ends the
            // activity with a player that has no project.
            previewPlayer = new PreviewPlayer(getApplicationContext());


            // The list is read with an unchecked cast from the "videos" extra; it stays null when
            // there is no intent or no such extra.
            Intent intent = getIntent();
            List<VideoInfo> extra = null;
            if (intent != null) {
                extra = (List<VideoInfo>) intent.getSerializableExtra("videos");

            }

            // When ListUtils reports the list as empty the activity finishes, and the return stops
            // onCreate here, so none of the controls below are wired.
            if (ListUtils.isEmpty(extra)) {
                finish();
                return;
            }

            // Copies each clip's path in list order into an array sized to the list, which is the
            // form createProjectWithFileArray takes.
            String[] files = new String[extra.size()];
            int i = 0;
            for (VideoInfo videoInfo : extra) {
                files[i++] = videoInfo.getPath();
            }

            // The project is placed straight on the player's public field; it is not loaded until
            // loadProject is called further down.
            previewPlayer.mProject = EditorSdk2Utils.createProjectWithFileArray(files);

            // A decoder configuration is set through a static call before the project is loaded,
            // so the load below uses it.
            EditorSdk2.AndroidDecoderConfig dc = new EditorSdk2.AndroidDecoderConfig();
            dc.cvdType = "mcbb";
            dc.cvdCacheOn = "true";
            dc.tvdType = "mcs";
            EditorSdk2Utils.setAndroidDecoderConfig(dc);

            // The split bar runs from 0 to 1000 and has no initial progress, so no overlay filter
            // is set until the user moves it.
            filterSplitBar = (SeekBar) findViewById(com.kwai.hisense.R.id.filterSplitSeekBar);

            filterSplitBar.setMax(1000);
            filterSplitBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    Log.d("FilterSplitSeekBar", "progress=" + i + " max=" + seekBar.getMax());
                    // Progress is turned into a weight by dividing by the bar's maximum, for
                    // example 250 of 1000 gives 0.25.
                    float weight = (float) ((double) i / seekBar.getMax());
                    if (weight > 1) {
                        previewPlayer.clearOverlayFilter();
                        return;
                    }

                    // Each move builds a fresh overlay colour filter from one lookup image and
                    // applies it at the current weight without touching the project's own colour
                    // filter.
                    final EditorSdk2.ColorFilterParam param2 = EditorSdk2Utils.createColorFilterParam(2, 50,
                            new String[]{"lookup_Lomo.png"});
                    previewPlayer.setOverlayFilter(param2, weight, false);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });


            // The track volume bar runs from 0 to 1000 and starts full; setProgress is called
            // before the listener is attached, so this initial value does not write volumes into a
            // project that is not loaded yet.
            trackVolumeBar = (SeekBar) findViewById(com.kwai.hisense.R.id.adjust_track_audio_volume_seekbar);
            trackVolumeBar.setMax(1000);
            trackVolumeBar.setProgress(1000);
            trackVolumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    // Progress becomes a volume between 0 and 1, for example 500 gives 0.5, and
                    // the same volume is written to every track asset.
                    float progress = (float) ((double) i / seekBar.getMax());
                    if (previewPlayer != null && previewPlayer.mProject != null
                            && previewPlayer.mProject.trackAssets.length != 0) {

                        EditorSdk2.TrackAsset[] trackAssets = previewPlayer.mProject.trackAssets;
                        for (EditorSdk2.TrackAsset trackAsset : trackAssets) {
                            trackAsset.volume = progress;
                        }

                        // The player is told to reapply the project; on failure the stack trace is
                        // printed and the volumes already written stay in the project.
                        try {
                            previewPlayer.updateProject();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (EditorSdk2InternalErrorException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            // Works like the track volume bar but on the project's audio assets, which only exist
            // while the music switch is on; with an empty array the move does nothing.
            musicVolumeBar = (SeekBar) findViewById(com.kwai.hisense.R.id.adjust_music_audio_volume_seekbar);
            musicVolumeBar.setMax(1000);
            musicVolumeBar.setProgress(1000);
            musicVolumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    float progress = (float) ((double) i / seekBar.getMax());
                    if (previewPlayer != null && previewPlayer.mProject != null
                            && previewPlayer.mProject.audioAssets.length != 0) {

                        EditorSdk2.AudioAsset[] audioAssets = previewPlayer.mProject.audioAssets;
                        for (EditorSdk2.AudioAsset audioAsset : audioAssets) {
                            audioAsset.volume = progress;
                        }

                        try {
                            previewPlayer.updateProject();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (EditorSdk2InternalErrorException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            // The scale bar runs from 0 to 1000 and is multiplied by 3, giving scales from 0 to 3.
            touchScaleBar = (SeekBar) findViewById(com.kwai.hisense.R.id.TouchScaleBar);

            touchScaleBar.setMax(1000);
            touchScaleBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    Log.d("mTouchScaleBar", "progress=" + i + " max=" + seekBar.getMax());
                    float weight = (float) ((double) i / seekBar.getMax()) * 3;
                    // Scales at or below 0.1 are ignored, so progress 33 (0.099) changes nothing
                    // while 34 (0.102) is applied; the last applied scale stays in effect.
                    if (weight <= 0.1) {
                        return;
                    }

                    previewPlayer.setTouchScale(weight);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });


            // The red, green, blue and alpha bars below all follow the same pattern: range 0 to
            // 1000, start full so the weight starts at 1, and progress divided by the maximum
            // gives the channel weight.
            touchRedBar = (SeekBar) findViewById(com.kwai.hisense.R.id.AdjustBarR);

            touchRedBar.setMax(1000);
            touchRedBar.setProgress(1000);
            touchRedBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    Log.d("mTouchAdjustR", "progress=" + i + " max=" + seekBar.getMax());
                    float progress = (float) ((double) i / seekBar.getMax());
                    touchRedWeight = progress;
                    // All four weights are sent together because setTouchColorWeight takes every
                    // channel at once; the other three come from the fields kept by their own
                    // bars.
                    previewPlayer.setTouchColorWeight(touchRedWeight, touchGreenWeight, touchBlueWeight, touchAlphaWeight);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            touchGreenBar = (SeekBar) findViewById(com.kwai.hisense.R.id.AdjustBarG);

            touchGreenBar.setMax(1000);
            touchGreenBar.setProgress(1000);
            touchGreenBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    Log.d("mTouchAdjustG", "progress=" + i + " max=" + seekBar.getMax());
                    float progress = (float) ((double) i / seekBar.getMax());
                    touchGreenWeight = progress;
                    previewPlayer.setTouchColorWeight(touchRedWeight, touchGreenWeight, touchBlueWeight, touchAlphaWeight);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });


            touchBlueBar = (SeekBar) findViewById(com.kwai.hisense.R.id.AdjustBarB);

            touchBlueBar.setMax(1000);
            touchBlueBar.setProgress(1000);
            touchBlueBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    Log.d("mTouchAdjustB", "progress=" + i + " max=" + seekBar.getMax());
                    float progress = (float) ((double) i / seekBar.getMax());
                    touchBlueWeight = progress;
                    previewPlayer.setTouchColorWeight(touchRedWeight, touchGreenWeight, touchBlueWeight, touchAlphaWeight);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            touchAlphaBar = (SeekBar) findViewById(com.kwai.hisense.R.id.AdjustBarA);

            touchAlphaBar.setMax(1000);
            touchAlphaBar.setProgress(1000);
            touchAlphaBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    Log.d("mTouchAdjustA", "progress=" + i + " max=" + seekBar.getMax());
                    float progress = (float) ((double) i / seekBar.getMax());
                    touchAlphaWeight = progress;
                    previewPlayer.setTouchColorWeight(touchRedWeight, touchGreenWeight, touchBlueWeight, touchAlphaWeight);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });


            // Default perf consumer that shows the collected performance counter results on screen.
            previewPlayer.addPerfConsumer("default", new PerfEntryConsumer() {
                // Called for each perf entry; it stores the entry's row and redraws the whole
                // table from every stored row.
                @Override
                public void accept(EditorSdk2.PerfEntry perfEntry) {
                    Log.i("EditorSDK2Activity", String.format("Tag: %s Avg: %.3f", perfEntry.tag, perfEntry.average));
                    // Each row uses fixed widths so the monospace text view lines the columns up
                    // under the header built below.
                    String line = String.format(Locale.getDefault(), "%12s\t%3d\t%6.2f\t%6.2f\t%6.2f\t%6.2f",
                            perfEntry.tag, perfEntry.count, perfEntry.average, perfEntry.minValue, perfEntry.maxValue, perfEntry.percentile95);
                    perfStats.put(perfEntry.tag, line);
                    StringBuilder sb = new StringBuilder();
                    for (Iterator<String> iterator = perfStats.values().iterator(); iterator.hasNext(); ) {
                        String s = iterator.next();
                        sb.append(s);
                        sb.append("\n");
                    }
                    // The header row is prepended to the joined rows, so the text view shows a
                    // table with one line per tag.
                    final String info = String.format(Locale.getDefault(), "%12s\t%3s\t%6s\t%6s\t%6s\t%6s\t\n", "Tag", "Cnt", "Avg", "Min", "Max", "P95") + sb.toString();
                    // The text view is updated through runOnUiThread, so it is only touched on the
                    // UI thread whichever thread calls accept.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            infoText.setText(info);
                        }
                    });
                }
            });

            // Margin and padding colours are set on the project before it is loaded, so the first
            // load already uses them.
            previewPlayer.mProject.marginColor = EditorSdk2Utils.createRGBAColor(1, 1, 1, 1);
            previewPlayer.mProject.paddingColor = EditorSdk2Utils.createRGBAColor(0, 0, 0, 1);
            previewPlayer.setLoop(true);

            try {
                Log.d("LoadProject", "LoadProject start" + System.currentTimeMillis());
                // Loads the project into the player and then applies it with updateProject; the
                // load time is logged before and after, and any failure crashes onCreate.
                previewPlayer.loadProject();
                Log.d("LoadProject", "LoadProject end" + System.currentTimeMillis());

                previewPlayer.updateProject();
            } catch (Exception e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
            // Reads the first track asset, which exists because the clip list was checked as
            // non-empty above.
            Log.d("LoadProject", "track asset 0 has " + EditorSdk2Utils.getTrackAssetNbFrames(previewPlayer.mProject.trackAssets[0]) + " frames");


            // The player is attached to the view only after its project is loaded and updated.
            previewTexture.setPreviewPlayer(previewPlayer);

            // Toggles playback on each click and then refreshes the label; the call after the
            // listener is set gives the button its label before anything has played.
            playButton = (Button) findViewById(com.kwai.hisense.R.id.btnPlayVideo);
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (previewPlayer.isPlaying())
                        previewPlayer.pause();
                    else
                        previewPlayer.play();

                    refreshPlayButton();
                }
            });
            refreshPlayButton();

            enhanceButton = (Button) findViewById(com.kwai.hisense.R.id.btnStartEnhance);
            // The enhancement check runs asynchronously; its callback decides whether to ask the
            // user or just show a toast.
            enhanceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    previewPlayer.checkEnhanceAsync(new PreviewPlayer.CheckEnhanceFilterListener() {
                        @Override
                        public void onEnhanceParamChecked(PreviewPlayer player, final EditorSdk2.EnhanceFilterParam param) {
                            Log.i("previewplayer ", "onEnhanceParamChecked:" + String.valueOf(param.enableEnhanceFilter));
                            if (param.enableEnhanceFilter) {
                                // The dialog is built with the activity as its context, since
                                // Android dialogs need an activity window rather than the
                                // application context.
                                AlertDialog.Builder adb = new AlertDialog.Builder(EditorSDK2ActivityOld.this);
                                adb.setTitle("Enhance Filter");
                                adb.setMessage("Your video need enhnacement" +
                                        " (gray = " + param.privateData.grayFilterType +
                                        ", dehaze = " + param.privateData.dehazeFilterType +
                                        "). Do it?");

                                // Yes stores the checked parameter as the project's enhance filter
                                // and reapplies the project.
                                adb.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        previewPlayer.mProject.enhanceFilter = param;
                                        try {
                                            previewPlayer.updateProject();
                                        } catch (Exception e) {
                                            throw new RuntimeException("Unexpected loadProject IOException", e);
                                        }
                                    }
                                });

                                adb.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // No stores a fresh default parameter, which replaces any
                                        // enhancement accepted earlier.
                                        previewPlayer.mProject.enhanceFilter = new EditorSdk2.EnhanceFilterParam();
                                        try {
                                            previewPlayer.updateProject();
                                        } catch (Exception e) {
                                            throw new RuntimeException("Unexpected loadProject IOException", e);
                                        }
                                    }
                                });

                                // With cancelable set, dismissing the dialog without choosing
                                // leaves the project's enhance filter as it was.
                                adb.setCancelable(true);

                                adb.create().show();
                            } else {
                                Toast.makeText(getApplicationContext(), "No need to enhance.", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }
            });


            // Create a ThumbnailGenerator instance: it helps generating thumbnails for your project.
            thumbnailGenerator = new ThumbnailGenerator(getApplicationContext(), 0.5f, 150, 200);

            thumbnailView = (ImageView) findViewById(com.kwai.hisense.R.id.thumbnailView);
            thumbnailView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Each click requests one thumbnail at index captureTime / 0.5 truncated to an int,
            // for example 2.74 s gives 5.48 and so index 5, at 100 by 150.
            thumbnailButton = (Button) findViewById(com.kwai.hisense.R.id.btnThumbnail);
            thumbnailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 更新VideoEditProject的数据
                    thumbnailGenerator.setProject(previewPlayer.mProject);
                    // 异步获得Thumbnail
                    thumbnailGenerator.getThumbnailAtIndexAsync((int) (captureTime / 0.5f), 100, 150, new ThumbnailGenerator.OnFinishListener() {
                        @Override
                        public void onFinish(ThumbnailGenerator thumbnailGenerator, Bitmap b) {

                            // The bitmap is shown as returned, then passed through a
                            // BitmapFilterRenderer with a gray enhance parameter and set again, so
                            // the view ends up showing whatever filterBitmap leaves in that same
                            // bitmap.
                            thumbnailView.setImageBitmap(b);
                            Log.e("ThumbnailCapture", " captureTime=" + captureTime + "  b==null:" + (b == null));

                            BitmapFilterRenderer filterRenderer = new BitmapFilterRenderer();
                            EditorSdk2.EnhanceFilterParam param = new EditorSdk2.EnhanceFilterParam();
                            param.enableEnhanceFilter = true;
                            param.privateData = new EditorSdk2.EnhanceFilterParamPrivate();
                            param.privateData.grayFilterType = 1;
                            filterRenderer.filterBitmap(b, null, null, param);
                            thumbnailView.setImageBitmap(b);
                        }
                    });
                }
            });

            // Adds one sub asset at the end of the project's list: a new array one longer is
            // filled with the existing entries in order and the new entry goes in the last slot.
            findViewById(com.kwai.hisense.R.id.addSubAssetBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null subAssets array is treated as zero entries, so the first click
                    // creates an array of length 1.
                    int subAssetNum = previewPlayer.mProject.subAssets == null ? 0 : previewPlayer.mProject.subAssets.length;
                    EditorSdk2.SubAsset[] subAssets = new EditorSdk2.SubAsset[subAssetNum + 1];
                    for (int i = 0; i < subAssetNum; i++) {
                        subAssets[i] = previewPlayer.mProject.subAssets[i];
                    }

                    try {
                        EditorSdk2.SubAsset subAsset = createSubAsset(previewPlayer.getCurrentTime());
                        // createSubAsset returns null when the image cannot be opened; then the
                        // project is left untouched and nothing is reapplied.
                        if (subAsset == null) {
                            Log.e("EditorSDK2", "Failed to create sub asset, check console output");
                        } else {
                            subAssets[subAssetNum] = subAsset;
                            previewPlayer.mProject.subAssets = subAssets;
                            previewPlayer.updateProject();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (EditorSdk2InternalErrorException e) {
                        e.printStackTrace();
                    }
                }
            });

            // Removes the first, oldest sub asset, so together with the add button the list
            // behaves like a queue; for example [a, b, c] becomes [b, c].
            findViewById(com.kwai.hisense.R.id.delSubAssetBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int subAssetNum = previewPlayer.mProject.subAssets == null ? 0 : previewPlayer.mProject.subAssets.length;

                    if (subAssetNum == 0)
                        return;

                    // With only one entry the array is set to null rather than to an empty array;
                    // with none the click returns without reapplying.
                    if (subAssetNum == 1) {
                        previewPlayer.mProject.subAssets = null;
                    } else {
                        EditorSdk2.SubAsset[] subAssets = new EditorSdk2.SubAsset[subAssetNum - 1];
                        for (int i = 0; i < subAssetNum - 1; i++) {
                            subAssets[i] = previewPlayer.mProject.subAssets[i + 1];
                        }
                        previewPlayer.mProject.subAssets = subAssets;
                    }
                    try {
                        previewPlayer.updateProject();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (EditorSdk2InternalErrorException e) {
                        e.printStackTrace();
                    }
                }
            });

            // Each click builds export options, stores touch data into the project, creates an
            // export task on the player's current project and runs it while the preview is
            // detached.
            exportButton = (Button) findViewById(com.kwai.hisense.R.id.btnExport);
            exportButton.setOnClickListener(new View.OnClickListener() {
                String filePath = "";

                public View.OnClickListener setPath(String path) {
                    filePath = path;
                    return this;
                }

                @Override
                public void onClick(View v) {
                    // The file name carries a timestamp formatted with Locale.US so the digits
                    // stay ASCII whatever the device locale is, for example KSF_exported_video_
                    // followed by yyMMdd_HHmmss and .mp4.
                    String date = new SimpleDateFormat("yyMMdd_HHmmss", Locale.US)
                            .format(new Date(System.currentTimeMillis()));

                    String savePath = "/sdcard/" + "KSF_exported_video_"
                            + date + ".mp4";

                    EditorSdk2.ExportOptions exportOptions;
                    try {
                        // The SDK derives the output width and height for this project from the
                        // 720 and 1280 bounds; the pair is copied into the options.
                        Pair<Integer, Integer> wh = EditorSdk2Utils.getExportSize(previewPlayer.mProject, 720, 1280);
                        exportOptions = EditorSdk2Utils.createDefaultExportOptions();
                        exportOptions.x264Preset = "veryfast";
                        exportOptions.x264Params = "crf=23";
                        exportOptions.width = wh.first;
                        exportOptions.height = wh.second;
                        exportOptions.videoBitrate = 2000000L;
                        // The slice switch is read at click time, so its current state picks the
                        // output format for this export only.
                        exportOptions.outputFormat = sliceSwitch.isChecked() ? 2 : 0;
                        // Skip-transcode is enabled with a limit of 10,000,000 bytes;
                        // willTranscodeSkip is only logged and does not change the options.
                        exportOptions.skipTranscodeConfig = new EditorSdk2.ProtoSkipTranscodeConfig();
                        exportOptions.skipTranscodeConfig.enabled = true;
                        exportOptions.skipTranscodeConfig.supportAdvancedColorspace = false;
                        exportOptions.skipTranscodeConfig.maxBytes = 10000000;

                        boolean willSkip = EditorSdk2Utils.willTranscodeSkip(previewPlayer.mProject, exportOptions);
                        Log.i("Export ", "willTranscodeSkip " + willSkip);

                    } catch (Exception e) {
                        // Any failure while building the options is rethrown unchecked, so no
                        // export starts.
                        throw new RuntimeException(e);
                    }

                    /** 在做export之前将之前做的MagicTouch的数据存到工程文件 **/
                    try {
                        // A failure here is only printed, and the export still goes ahead with the
                        // project as it is.
                        previewPlayer.storeMagicTouchDataToProject();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (EditorSdk2InternalErrorException e) {
                        e.printStackTrace();
                    }

                    ExportTask exportTask = null;
                    try {
                        // If the task cannot be created the click returns here; the preview is
                        // still attached because it is only detached just before the run.
                        exportTask = new ExportTask(getApplicationContext(),
                                previewPlayer.mProject, savePath, exportOptions);
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }

                    // The listener keeps its own state per export: the last whole percentage shown
                    // and a single toast reused for segment messages.
                    exportTask.setExportEventListener(new ExportEventListenerV2() {
                        // Starts at -1 so the first progress callback always updates the text,
                        // including at 0%.
                        private int lastProgress = -1;
                        private Toast toast = null;

                        @Override
                        public void onSegmentEncoded(final ExportTask task, EncodedSegmentInfo segment) {
                            String text = "Exported segment from " +
                                    segment.getStartByte() + ", size=" + segment.getByteLength() +
                                    " duration=" + segment.getSegmentDuration() +
                                    " isVideo=" + segment.isVideoSegment();
                            // The first segment creates the toast and later segments only change
                            // its text, so messages replace one another instead of queuing up.
                            if (toast == null) {
                                toast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT);
                            } else {
                                toast.setText(text);
                            }
                            toast.show();
                        }

                        @Override
                        public void onFinished(ExportTask task, EditorSdk2.RenderRange[] rangeArray) {
                            Toast.makeText(getApplicationContext(), "Exported video finished!", Toast.LENGTH_LONG).show();
                            boolean transcodeSkipped = task.isTranscodeSkipped();
                            Log.d("ExportFinished", " isTranscodeSkipped " + transcodeSkipped);
                            for (EditorSdk2.RenderRange range : rangeArray) {
                                Log.d("ExportFinished", "asset_id: " + range.assetId + " start_frame: " + range.startFrame + " end_frame: " + range.endFrame);
                            }

                            // The export has finished, so the preview goes back on the player.
                            // Every terminal path calls release() on the task.
                            previewTexture.setPreviewPlayer(previewPlayer);
                            task.release();
                        }

                        @Override
                        public void onProgress(ExportTask task, double progress) {
                            // Progress is truncated to a whole percentage, for example 0.457 gives
                            // 45, and the text only changes when that number changes.
                            int newProgress = (int) (progress * 100);
                            if (newProgress != lastProgress) {
                                lastProgress = newProgress;
                                infoText.setText("Exported progress " + lastProgress + "%");
                            }
                        }

                        @Override
                        public void onError(ExportTask task) {
                            // The error path shows the task's error and, like the finished path,
                            // attaches the player back to the preview before releasing the task.
                            Log.e("Export", "Export error!" + task.getError());
                            Toast.makeText(getApplicationContext(), "Exported video error!" + task.getError().message, Toast.LENGTH_LONG).show();

                            previewTexture.setPreviewPlayer(previewPlayer);
                            task.release();
                        }

                        @Override
                        public void onCancelled(ExportTask task) {
                            Log.e("Export", "Export task cancelled!");
                            Toast.makeText(getApplicationContext(), "Exported video cancelled!", Toast.LENGTH_SHORT).show();
                            task.release();
                        }
                    });
                    // The preview is detached before the task runs; onFinished and onError attach
                    // the player back.
                    previewTexture.setPreviewPlayer(null);
                    exportTask.run();
                }
            }.setPath(getIntent().getStringExtra("filePath")));

            undoButton = (Button) findViewById(com.kwai.hisense.R.id.btnUndo);
            // Logs how much touch data the player holds, then undoes one touch step.
            undoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("EditorSDK2Activity", " before undo, data size:" + previewPlayer.getTouchDataSize());
                    previewPlayer.undoMagicTouch(1);
                }
            });


            // The reverse effect is prepared once here and reused by the switch below.
            reverseTimeEffect = new EditorSdk2.TimeEffectParam();
            reverseTimeEffect.timeEffectType = 3;
            reverseTimeEffect.id = EditorSdk2Utils.getRandomID();

            reverseSwitch = (Switch) findViewById(com.kwai.hisense.R.id.switchReverse);
            reverseSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Turning the switch on first saves the project's current time effect and then
                    // installs the reverse effect; turning it off restores the saved one. Both
                    // paths then reapply the project and seek to the computed duration.
                    try {
                        if (b) {
                            savedTimeEffect = previewPlayer.mProject.timeEffect;
                            previewPlayer.mProject.timeEffect = reverseTimeEffect;
                        } else {
                            previewPlayer.mProject.timeEffect = savedTimeEffect;
                        }
                        previewPlayer.updateProject();
                        // seek to end
                        previewPlayer.seek(EditorSdk2Utils.getComputedDuration(previewPlayer.mProject));
                    } catch (Exception e) {
                        throw new RuntimeException("Unexpected loadProject IOException", e);
                    }
                }
            });

            musicSwitch = (Switch) findViewById(com.kwai.hisense.R.id.musicSwitch);
            // On installs one audio asset opened from a fixed path, with bit 0x1 set in its flag,
            // as the project's only audio; off replaces the audio with an empty array.
            musicSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    try {
                        if (b) {
                            final EditorSdk2.AudioAsset audioAssets[];
                            try {
                                // If the file cannot be opened the IOException is dropped, the
                                // project's audio stays as it was, and the project is still
                                // reapplied below.
                                EditorSdk2.AudioAsset audioAsset = EditorSdk2Utils.openAudioAsset("/sdcard/a.mp3");
                                audioAsset.assetAudioFlag = audioAsset.assetAudioFlag | 0x1;
                                audioAssets = new EditorSdk2.AudioAsset[]{audioAsset};
                                previewPlayer.mProject.audioAssets = audioAssets;
                            } catch (IOException e) {
                            }
                        } else {
                            final EditorSdk2.AudioAsset audioAssets[] = new EditorSdk2.AudioAsset[0];
                            previewPlayer.mProject.audioAssets = audioAssets;
                        }
                        previewPlayer.updateProject();
                    } catch (Exception e) {
                        throw new RuntimeException("Unexpected loadProject IOException", e);
                    }
                }
            });
            // The beauty switch and its three bars are wired in their own method.
            bindBeautyControls();

            sliceSwitch = (Switch) findViewById(com.kwai.hisense.R.id.switchSlice);

            // The position bar maps 0 to 10000 onto the project's duration; onTimeUpdate moves it
            // during playback, and videoSeekListener turns user drags into seeks.
            SeekBar seekbar = (SeekBar) findViewById(com.kwai.hisense.R.id.seekBarVideo);
            seekbar.setMax(10000);
            seekbar.setOnSeekBarChangeListener(videoSeekListener);

            // Colour intensity runs from 0 to 100 and starts at 50; colorFilterListener only
            // reacts to user drags.
            SeekBar colorIntesityBar = (SeekBar) findViewById(com.kwai.hisense.R.id.colorIntensitySeekBar);
            colorIntesityBar.setMax(100);
            colorIntesityBar.setProgress(50);
            colorIntesityBar.setOnSeekBarChangeListener(colorFilterListener);
            // A final copy of the bar so the anonymous player listener below can capture it.
            final SeekBar finalSeekbar = seekbar;
            previewPlayer.setPreviewEventListener(new PreviewEventListener() {
                @Override
                public void onFrameRender(PreviewPlayer player, double ts, long[] texture) {
                    infoText.setText(previewPlayer.getPreviewPlayerStats().toString());
                }

                @Override
                public void onLoadedData(PreviewPlayer player) {
                    Log.i("EditorSDK2Activity", "onLoadedData");
                }

                @Override
                public void onPlay(PreviewPlayer player) {
                    refreshPlayButton();
                }

                @Override
                public void onPause(PreviewPlayer player) {
                    refreshPlayButton();
                }

                @Override
                public void onWaiting(PreviewPlayer player) {
                }

                @Override
                public void onPlaying(PreviewPlayer player) {
                }

                @Override
                public void onSeeking(PreviewPlayer player) {
                }

                @Override
                public void onSeeked(PreviewPlayer player) {
                }

                @Override
                public void onError(PreviewPlayer player) {
                    EditorSdk2.EditorSdkError err = player.getError();
                    AlertDialog.Builder dlgAlert = new AlertDialog.Builder(EditorSDK2ActivityOld.this);
                    dlgAlert.setTitle("Playback Error");
                    dlgAlert.setMessage("Type:" + err.type + " Code:" + err.code + " Message:" + err.message);
                    dlgAlert.setPositiveButton("OK", null);
                    dlgAlert.show();
                }

                @Override
                public void onTimeUpdate(PreviewPlayer player, double ts) {
                    // Playback time is turned back into bar progress, for example ts 3.0 with
                    // duration 12.0 gives 2500; this update does not count as a user change, so
                    // videoSeekListener does not seek again.
                    finalSeekbar.setProgress((int) (10000 * ts / EditorSdk2Utils.getComputedDuration(player.mProject)));
                    playPosText.setText(String.format("%.2f", ts));
                    // Kept for the thumbnail button, which turns it into a thumbnail index.
                    captureTime = ts;

                    infoText.setText(previewPlayer.getPreviewPlayerStats().toString());
                }

                @Override
                public void onEnd(PreviewPlayer player) {
                    refreshPlayButton();
                }

                @Override
                public void onSlideShowReady(PreviewPlayer player) {
                    Log.i("previewplayer ", "onSlideShowReady");
                }
            });

            // The filter spinner's position is used directly as the colour filter type, since 1 +
            // position - 1 equals position; position 0 builds a type 0 filter.
            Spinner spinner = (Spinner) findViewById(com.kwai.hisense.R.id.spinner);
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.filters_array,
                    android.R.layout.simple_spinner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    CharSequence char_sequence = (CharSequence) parent.getItemAtPosition(position);
                    android.util.Log.i("SPINNER", "Selected char sequence: " + char_sequence);
                    previewPlayer.mProject.colorFilter = EditorSdk2Utils.createColorFilterParam(1 + position - 1, 50);

                    // Types 1 to 10 replace the filter's resource files: types 1 and 2 use
                    // absolute paths under the same sdcard folder as workDir, while the others use
                    // bare file names. Any other type keeps what createColorFilterParam set.
                    switch (previewPlayer.mProject.colorFilter.type) {
                        case 1: {
                            previewPlayer.mProject.colorFilter.resourceFiles = new String[]{"/sdcard/editorsdk2_test/backRes1.png", "/sdcard/editorsdk2_test/mapFilter3.png"};
                        }
                        break;

                        case 2: {
                            previewPlayer.mProject.colorFilter.resourceFiles = new String[]{"/sdcard/editorsdk2_test/gingham_lookup.png"};
                        }
                        break;

                        case 3: {
                            previewPlayer.mProject.colorFilter.resourceFiles = new String[]{"overRes3.png", "mapFilter6.png", "edgeRes4.png", "mapFilter8.png"};
                        }
                        break;
                        case 4: {
                            previewPlayer.mProject.colorFilter.resourceFiles = new String[]{"edgeRes1.png", "overRes1.png", "mapFilter9.png"};
                        }
                        break;
                        case 5: {
                            previewPlayer.mProject.colorFilter.resourceFiles = new String[]{"mapFilter10.png"};
                        }
                        break;
                        case 6: {
                            previewPlayer.mProject.colorFilter.resourceFiles = new String[]{"texRes1.png", "edgeRes2.png", "overRes2.png", "mapFilter14.png"};
                        }
                        break;
                        case 7: {
                            previewPlayer.mProject.colorFilter.resourceFiles = new String[]{"lut4x4_qiaokeli8.png"};
                        }
                        break;
                        case 8: {
                            previewPlayer.mProject.colorFilter.resourceFiles = new String[]{"lut16x16_PARI_04.jpg"};
                        }
                        break;
                        case 9: {
                            previewPlayer.mProject.colorFilter.resourceFiles = new String[]{"lut32x1_yishan_tanxiangshan.png"};
                        }
                        break;
                        case 10: {
                            previewPlayer.mProject.colorFilter.resourceFiles = new String[]{"blend_paris23.png"};
                        }
                        break;
                    }

                    try {
                        previewPlayer.updateProject();
                    } catch (Exception e) {
                        throw new RuntimeException("Unexpected loadProject IOException", e);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // The effects spinner installs a single visual effect of type position over the time
            // range 0 to 200; position 0 clears the effects with an empty array.
            Spinner spinner2 = (Spinner) findViewById(com.kwai.hisense.R.id.spinner2);
            ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this, R.array.effects_array,
                    android.R.layout.simple_spinner_item);
            adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner2.setAdapter(adapter2);
            spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    CharSequence char_sequence = (CharSequence) parent.getItemAtPosition(position);
                    Log.i("SPINNER2", "Selected char sequence: " + char_sequence);

                    if ((position) > 0) {
                        previewPlayer.mProject.visualEffects = new EditorSdk2.VisualEffectParam[1];
                        previewPlayer.mProject.visualEffects[0] = EditorSdk2Utils.createVisualEffectParam(position + 0, EditorSdk2Utils.createTimeRange(0, 200));

                    } else {
                        previewPlayer.mProject.visualEffects = new EditorSdk2.VisualEffectParam[0];
                    }

                    try {
                        previewPlayer.updateProject();
                    } catch (Exception e) {
                        throw new RuntimeException("Unexpected loadProject IOException", e);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            // The variable names and view ids are crossed here: this spinner uses the spinner4
            // view id and the touch array, and its log tag follows the id.
            Spinner spinner3 = (Spinner) findViewById(com.kwai.hisense.R.id.spinner4);
            ArrayAdapter<CharSequence> adapter3 = ArrayAdapter.createFromResource(this, R.array.touch_array,
                    android.R.layout.simple_spinner_item);
            adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner3.setAdapter(adapter3);
            spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    CharSequence char_sequence = (CharSequence) parent.getItemAtPosition(position);
                    Log.i("SPINNER4", "Selected char sequence: " + char_sequence);

                    // Position 0 resets the touch effect to a default parameter, and a higher
                    // position builds a touch effect of that type over the range 0 to 200;
                    // resource readiness for the position is only logged.
                    if ((position) > 0) {
                        previewPlayer.mProject.touchEffects = new EditorSdk2.TouchEffectParam();
                        previewPlayer.mProject.touchEffects = EditorSdk2Utils.createTouchEffectParam(position + 0, EditorSdk2Utils.createTimeRange(0, 200));

                    } else {
                        previewPlayer.mProject.touchEffects = new EditorSdk2.TouchEffectParam();
                    }
                    Log.i("SPINNER4", "Check touch resource exist: " + previewPlayer.isTouchResourceReady(position + 0));
                    try {
                        previewPlayer.updateProject();
                    } catch (Exception e) {
                        throw new RuntimeException("Unexpected loadProject IOException", e);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            // Each selected rotation entry is parsed as an integer and set on the first track
            // asset only, so every entry in the rotation array must be a plain integer or parseInt
            // throws before the project is touched.
            Spinner spinner4 = (Spinner) findViewById(com.kwai.hisense.R.id.spinner3);
            ArrayAdapter<CharSequence> adapter4 = ArrayAdapter.createFromResource(this, R.array.rotation_array,
                    android.R.layout.simple_spinner_item);
            adapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner4.setAdapter(adapter4);
            spinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    CharSequence char_sequence = (CharSequence) parent.getItemAtPosition(position);
                    Log.i("SPINNER3", "Selected char sequence: " + char_sequence);
                    previewPlayer.mProject.trackAssets[0].rotationDeg = Integer.parseInt(char_sequence.toString());

                    try {
                        previewPlayer.updateProject();
                    } catch (Exception e) {
                        throw new RuntimeException("Unexpected loadProject IOException", e);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // The voice changer spinner replaces the first track's audio filter with a new one
            // whose change type is the position, keeping the effect type and denoise flag that
            // were set before.
            audioChangerSpinner = (Spinner) findViewById(com.kwai.hisense.R.id.spinner_audio_changer_type);
            ArrayAdapter<CharSequence> adapterAudioChanger = ArrayAdapter.createFromResource(
                    this, R.array.audio_changer_array, android.R.layout.simple_spinner_item);
            adapterAudioChanger.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            audioChangerSpinner.setAdapter(adapterAudioChanger);
            audioChangerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    CharSequence char_sequence = (CharSequence) parent.getItemAtPosition(position);
                    Log.i("spinner_audio_changer", "Selected char sequence: " + char_sequence);
                    if (previewPlayer == null ||
                            previewPlayer.mProject == null ||
                            previewPlayer.mProject.trackAssets.length == 0) {
                        return;
                    }
                    // When the track has no audio filter yet, the effect type defaults to 0 and
                    // denoise to false.
                    int audioEffectType = previewPlayer.mProject.trackAssets[0].audioFilterParam == null
                            ? 0 : previewPlayer.mProject.trackAssets[0].audioFilterParam.audioEffectType;
                    boolean enableDenoise = previewPlayer.mProject.trackAssets[0].audioFilterParam == null
                            ? false : previewPlayer.mProject.trackAssets[0].audioFilterParam.enableDenoise;
                    previewPlayer.mProject.trackAssets[0].audioFilterParam = EditorSdk2Utils.createAudioFilterParam(0 + position, audioEffectType, enableDenoise);
                    try {
                        previewPlayer.updateProject();
                    } catch (Exception e) {
                        throw new RuntimeException("Unexpected loadProject IOException", e);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // The audio effect spinner mirrors the voice changer: it keeps the existing change
            // type and denoise flag and sets the effect type to the position.
            audioEffectSpinner = (Spinner) findViewById(com.kwai.hisense.R.id.spinner_audio_effect_type);
            ArrayAdapter<CharSequence> adapterAudioEffect = ArrayAdapter.createFromResource(
                    this, R.array.audio_effect_array, android.R.layout.simple_spinner_item);
            adapterAudioEffect.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            audioEffectSpinner.setAdapter(adapterAudioEffect);
            audioEffectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    CharSequence char_sequence = (CharSequence) parent.getItemAtPosition(position);
                    Log.i("spinner_audio_effect", "Selected char sequence: " + char_sequence);
                    if (previewPlayer == null ||
                            previewPlayer.mProject == null ||
                            previewPlayer.mProject.trackAssets.length == 0) {
                        return;
                    }
                    int audioChangeType = previewPlayer.mProject.trackAssets[0].audioFilterParam == null
                            ? 0 : previewPlayer.mProject.trackAssets[0].audioFilterParam.audioChangeType;
                    boolean enableDenoise = previewPlayer.mProject.trackAssets[0].audioFilterParam == null
                            ? false : previewPlayer.mProject.trackAssets[0].audioFilterParam.enableDenoise;
                    previewPlayer.mProject.trackAssets[0].audioFilterParam = EditorSdk2Utils.createAudioFilterParam(audioChangeType, 0 + position, enableDenoise);
                    try {
                        previewPlayer.updateProject();
                    } catch (Exception e) {
                        throw new RuntimeException("Unexpected loadProject IOException", e);
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // Positions in this list are only logged as unsupported and leave the project
            // unchanged; the spinner's listener captures the list, which is why it is declared
            // outside it.
            List<Integer> photoMovieUnSupportType = Arrays.asList(1, 2, 3, 4, 5, 6, 7, 14);
            Spinner photoMovieTransitionSpinner = (Spinner) findViewById(com.kwai.hisense.R.id.spinner_photomovie_transition_type);
            ArrayAdapter<CharSequence> adapterPhotoMovieTransition = ArrayAdapter.createFromResource(
                    this, R.array.photo_movie_transition_type_array, android.R.layout.simple_spinner_item);
            adapterPhotoMovieTransition.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            photoMovieTransitionSpinner.setAdapter(adapterPhotoMovieTransition);
            photoMovieTransitionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    CharSequence photoMovieTransitionName = (CharSequence) parent.getItemAtPosition(position);
                    Log.i("photo movie", "Selected char sequence: " + photoMovieTransitionName);
                    if (previewPlayer == null ||
                            previewPlayer.mProject == null ||
                            previewPlayer.mProject.trackAssets.length == 0) {
                        return;
                    }

                    if (photoMovieUnSupportType.contains(position)) {
                        Log.e("EditorSDK2Demo", "not support " + (0 + position) + " for  now!");

                    } else {
                        // For a supported position, readiness of the slide show resources is
                        // logged and a photo movie parameter of that type is placed on the
                        // project.
                        Log.i("photo movie", "Check resource exist: " + previewPlayer.isSlideShowResourceReady(0 + position));
                        previewPlayer.mProject.kwaiPhotoMovieParam = EditorSdk2Utils.createKwaiPhotoMovieParam(0 + position);
                        try {
                            previewPlayer.updateProject();
                        } catch (Exception e) {
                            throw new RuntimeException("Unexpected loadProject IOException", e);
                        }
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // The denoise switch creates a zeroed audio filter on the first track when it has
            // none, so the flag always has an object to be written to, and then sets
            // enableDenoise.
            Switch audioDenoiseSwitch = (Switch) findViewById(com.kwai.hisense.R.id.denoiseSwitch);
            audioDenoiseSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (previewPlayer == null ||
                            previewPlayer.mProject == null ||
                            previewPlayer.mProject.trackAssets.length == 0) {
                        return;
                    }
                    if (previewPlayer.mProject.trackAssets[0].audioFilterParam == null) {
                        previewPlayer.mProject.trackAssets[0].audioFilterParam = EditorSdk2Utils.createAudioFilterParam(0, 0, false);
                    }
                    previewPlayer.mProject.trackAssets[0].audioFilterParam.enableDenoise = isChecked;
                    try {
                        previewPlayer.updateProject();
                    } catch (Exception e) {
                        throw new RuntimeException("Unexpected loadProject IOException", e);
                    }
                }
            });

            // The AGC switch also creates a zeroed audio filter when needed, then sets enableAgc
            // together with fixed values for originAudioMaxValue and agcTargetEnergy, which are
            // written whether the switch is on or off.
            Switch audioAgcSwitch = (Switch) findViewById(com.kwai.hisense.R.id.agcSwitch);
            audioAgcSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (previewPlayer == null ||
                            previewPlayer.mProject == null ||
                            previewPlayer.mProject.trackAssets.length == 0) {
                        return;
                    }
                    if (previewPlayer.mProject.trackAssets[0].audioFilterParam == null) {
                        previewPlayer.mProject.trackAssets[0].audioFilterParam = EditorSdk2Utils.createAudioFilterParam(0, 0, false);
                    }
                    previewPlayer.mProject.trackAssets[0].audioFilterParam.enableAgc = isChecked;

                    previewPlayer.mProject.trackAssets[0].audioFilterParam.originAudioMaxValue = 3276;
                    previewPlayer.mProject.trackAssets[0].audioFilterParam.agcTargetEnergy = 80;
                    try {
                        previewPlayer.updateProject();
                    } catch (Exception e) {
                        throw new RuntimeException("Unexpected loadProject IOException", e);
                    }
                }
            });
            // The project is serialized to bytes with MessageNano and sent under "project" with
            // request code 11; onActivityResult only accepts a reply with result code 12.
            findViewById(R.id.editProject).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(EditorSDK2ActivityOld.this, EditProjectActivity.class);
                    intent.putExtra("project", MessageNano.toByteArray(previewPlayer.mProject));
                    startActivityForResult(intent, 11);
                }
            });
        } catch (Exception e) {
            // Wraps any exception from the setup above so onCreate fails loudly.
            throw new RuntimeException(e);
        }

    }

    /**
     * Opens the heart image from the copied assets as a sub asset and fills in its display range
     * and transform; it returns null when opening fails, so callers test the result.
     */
    final EditorSdk2.SubAsset createSubAsset(double time) {
        EditorSdk2.SubAsset subAsset = null;
        try {
            subAsset =
                    EditorSdk2Utils.openSubAsset(workDir.getAbsolutePath() + "/editorsdk/heart.png");

            // The sub asset shows from 1.0 to 5.5 on the project timeline whatever the current
            // playback time is.
            subAsset.displayRange = EditorSdk2Utils.createTimeRange(1.0, 5.5);
            subAsset.assetTransform = new EditorSdk2.AssetTransform();
            subAsset.assetTransform.anchorX = 50;
            subAsset.assetTransform.anchorY = 50;
            subAsset.assetTransform.positionX = 30;
            subAsset.assetTransform.positionY = 30;
            subAsset.assetTransform.scaleX = 100;
            subAsset.assetTransform.scaleY = 100;
            subAsset.assetTransform.rotate = 60;
            // Every transform field is set explicitly on a new AssetTransform; the values are
            // passed to the SDK as given here.
            subAsset.assetTransform.opacity = 0;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (EditorSdk2InternalErrorException e) {
            e.printStackTrace();
        }
        return subAsset;
    }

    /**
     * Wires the beauty switch and its three bars; the bars start disabled and hold the starting
     * values until the switch is turned on.
     */
    private void bindBeautyControls() {
        beautySwitch = (Switch) findViewById(com.kwai.hisense.R.id.beauty_switch);
        // The switch listener refers to the bars assigned below; that works because it only runs
        // when the switch is toggled, after this method has returned.
        beautySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    softBar.setEnabled(true);
                    brightBar.setEnabled(true);
                    qualityBar.setEnabled(true);

                    // On, the beauty filter is rebuilt with type 1 and the current values; off, it
                    // is rebuilt with type 0 but keeps the same values, so turning it back on
                    // restores the user's settings.
                    previewPlayer.mProject.beautyFilter = EditorSdk2Utils.createBeautyFilterParam(1, brightValue, softValue, qualityValue);
                } else {
                    softBar.setEnabled(false);
                    brightBar.setEnabled(false);
                    qualityBar.setEnabled(false);

                    previewPlayer.mProject.beautyFilter = EditorSdk2Utils.createBeautyFilterParam(0, brightValue, softValue, qualityValue);
                }

                try {
                    previewPlayer.updateProject();
                } catch (Exception e) {
                    throw new RuntimeException("Unexpected loadProject IOException", e);
                }
            }
        });
        softBar = (SeekBar) findViewById(com.kwai.hisense.R.id.beauty_soft);
        // Progress is set before the listener is attached, and beautyListener ignores changes that
        // are not from the user anyway.
        softBar.setEnabled(false);
        softBar.setProgress(softValue);
        softBar.setOnSeekBarChangeListener(beautyListener);
        brightBar = (SeekBar) findViewById(com.kwai.hisense.R.id.beauty_bright);
        brightBar.setEnabled(false);
        brightBar.setProgress(brightValue);
        brightBar.setOnSeekBarChangeListener(beautyListener);
        qualityBar = (SeekBar) findViewById(com.kwai.hisense.R.id.beauty_quality);
        qualityBar.setEnabled(false);
        qualityBar.setProgress(qualityValue);
        qualityBar.setOnSeekBarChangeListener(beautyListener);
    }

    /**
     * Releases the thumbnail generator, then detaches the player from the view before releasing
     * it, so the view is not left pointing at a released player.
     */
    @Override
    protected void onDestroy() {
        if (thumbnailGenerator != null) {
            thumbnailGenerator.release();
        }
        if (previewPlayer != null) {
            previewTexture.onPause();
            previewTexture.setPreviewPlayer(null);
            previewPlayer.release();
        }
        previewTexture.onPause();
        super.onDestroy();
    }

    /**
     * Pauses the view and detaches the player while the activity is hidden.
     */
    @Override
    protected void onPause() {
        super.onPause();
        previewTexture.onPause();
        previewTexture.setPreviewPlayer(null);
    }

    /**
     * Resumes the view and attaches the player again if nothing is attached, which is the case
     * after onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        previewTexture.onResume();
        if (previewTexture.getPlayer() == null) {
            previewTexture.setPreviewPlayer(previewPlayer);
        }
    }

    /**
     * Only a reply to request 11 with result code 12 is used; the returned bytes replace the
     * player's project, which is then loaded and applied.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11 && resultCode == 12) {
            byte[] projectBytes = data.getByteArrayExtra("project");
            try {
                // If parsing or loading fails the stack trace is printed; when parsing fails the
                // player keeps its old project.
                EditorSdk2.VideoEditorProject project = EditorSdk2.VideoEditorProject.parseFrom(projectBytes);
                if (previewPlayer != null) {
                    previewPlayer.mProject = project;
                    previewPlayer.loadProject();
                    previewPlayer.updateProject();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shared by all three beauty bars; it tells them apart by view id and ignores changes that do
     * not come from the user.
     */
    SeekBar.OnSeekBarChangeListener beautyListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            if (b) {
                switch (seekBar.getId()) {
                    case com.kwai.hisense.R.id.beauty_bright:
                        brightValue = i;
                        break;
                    case com.kwai.hisense.R.id.beauty_quality:
                        qualityValue = i;
                        break;
                    case com.kwai.hisense.R.id.beauty_soft:
                        softValue = i;
                        break;
                }

                // While the switch is off the new value is only stored, and the switch listener
                // applies it when the beauty filter is turned on.
                if (beautySwitch.isChecked()) {
                    previewPlayer.mProject.beautyFilter = EditorSdk2Utils.createBeautyFilterParam(1, brightValue, softValue, qualityValue);

                    try {
                        previewPlayer.updateProject();
                    } catch (Exception e) {
                        throw new RuntimeException("Unexpected loadProject IOException", e);
                    }
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    private SeekBar.OnSeekBarChangeListener videoSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            if (b && previewPlayer != null) {
                // This turns seek-bar progress back into seconds. For example, progress 2500 with
                // duration 12.0 gives 3.0 s. It uses the duration recomputed from the current
                // project.
                double t = i * EditorSdk2Utils.getComputedDuration(previewPlayer.mProject) / 10000;

                // Seeks closer than 0.05 s to the current time are skipped; with a 12 s project
                // each progress step is 0.0012 s, so a move of about 41 steps or fewer does not
                // seek.
                if (Math.abs(t - previewPlayer.getCurrentTime()) < 0.05)
                    return;
                previewPlayer.seek(t);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    /**
     * User drags set the project's colour filter intensity to the progress, 0 to 100, and reapply
     * the project.
     */
    private SeekBar.OnSeekBarChangeListener colorFilterListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            if (b && previewPlayer != null && previewPlayer.mProject != null) {
                // When no colour filter exists yet, a type 2 filter with one lookup image is
                // created first, so the intensity always has a filter to apply to.
                if (previewPlayer.mProject.colorFilter == null) {
                    previewPlayer.mProject.colorFilter = EditorSdk2Utils.createColorFilterParam(
                            2, 50, new String[]{"lookup_V_Yaoyuandeshouwangzhe.png"});
                }
                previewPlayer.mProject.colorFilter.intensity = i;

                try {
                    previewPlayer.updateProject();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (EditorSdk2InternalErrorException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };
}
