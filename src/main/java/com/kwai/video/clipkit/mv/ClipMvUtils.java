/*
 * Builds editable video projects from template directories and edits their assets afterwards. The
 * older path reads settings.json and assets.json, requires a config.json beside them, and opens
 * the background video as the project's first track. It then turns each visibleTime pair of each
 * asset into one animated sub asset, and gathers the replaceable assets and per-photo area details
 * into a creation result. The four-argument overload instead hands a directory that holds a
 * project file to TemplateManager. The result's template type later steers
 * replaceFileForAllMatchedAssets, which swaps a file and then derives and copies crop options onto
 * the project assets whose refId matches.
 */
package com.kwai.video.clipkit.mv;

import android.text.TextUtils;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.kwai.annotation.KeepClassWithPublicMembers;
import com.kwai.video.clipkit.ClipKitUtils;
import com.kwai.video.clipkit.KSClipLog;
import com.kwai.video.clipkit.TextFilter;
import com.kwai.video.clipkit.error.EditorSdk2MvCreationException;
import com.kwai.video.clipkit.model.nano.ClipkitSdk;
import com.kwai.video.editorsdk2.EditorSdk2InternalErrorException;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.logger.EditorSdkLogger;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.kwai.video.editorsdk2.spark.template.ExtraInterface;
import com.kwai.video.editorsdk2.spark.template.LogInterface;
import com.kwai.video.editorsdk2.spark.template.SparkReplaceableAsset;
import com.kwai.video.editorsdk2.spark.template.SparkTemplateInfo;
import com.kwai.video.editorsdk2.spark.template.TemplateManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.wysaid.nativePort.CGETextEffect;

@KeepClassWithPublicMembers
public class ClipMvUtils {
    /**
     * externalAssetId given to the sub background sub asset that createProjectWithTemplate puts at
     * index 0, so it can be told apart from the template's own sub assets, whose externalAssetId
     * is the "id" value from assets.json.
     */
    public static final String SUB_BACKGROUND_EXTERNAL_ASSET_ID = "sub_background_video";
    private static final String TAG = "ClipMVUtils";
    /**
     * Returned by getTemplateVersion whenever the reflective lookup fails.
     */
    private static final int DEFAULT_SPARK_TEMPLATE_VERSION = 1;

    /**
     * Reads the static int field SPARK_TEMPLATE_VERSION by reflection, so the class holding it
     * need not be present at run time. Any failure, such as a missing class, a missing field or a
     * non-int field, prints the stack trace and falls back to DEFAULT_SPARK_TEMPLATE_VERSION,
     * which is 1.
     */
    public static int getTemplateVersion() {
        try {
            return Class.forName("com.kwai.video.editorsdk2.spark.proto.nano.SparkTemplateModels")
                    .getField("SPARK_TEMPLATE_VERSION")
                    .getInt(null);
        } catch (Exception e) {
            e.printStackTrace();
            return DEFAULT_SPARK_TEMPLATE_VERSION;
        }
    }

    /**
     * Returns the "activityId" string from settings.json in the given directory. An empty
     * directory argument, a missing settings.json file or an empty file each raise IOException. A
     * file without the key raises EditorSdk2MvCreationException instead of returning null.
     */
    public static String getActivityIdWithTemplate(String directory)
            throws IOException, EditorSdk2MvCreationException {
        String activityId = null;

        if (TextUtils.isEmpty(directory)) {
            EditorSdkLogger.e(TAG, "getActivityIdWithTemplate directory is empty");
            throw new IOException("getActivityIdWithTemplate directory is empty");
        }

        // The check is on settings.json itself, so a directory that exists but lacks the file also
        // fails here.
        File settingsFile = new File(directory, "settings.json");
        if (!settingsFile.exists()) {
            EditorSdkLogger.e(TAG, "getActivityIdWithTemplate directory not exists! dir: " + directory);
            throw new IOException("getActivityIdWithTemplate directory not exists!");
        }

        JSONObject root = parseSettingsJson(settingsFile.toString());
        // parseSettingsJson returns null only when the file content is empty; malformed JSON has
        // already thrown EditorSdk2MvCreationException from inside it.
        if (root == null) {
            throw new IOException("getActivityIdWithTemplate parseSettingsJson failed! path: " + settingsFile.toString());
        }
        try {
            activityId = root.getString("activityId");
        } catch (JSONException e) {
            throw new EditorSdk2MvCreationException("Error parsing settings.json: " + e.toString(), e);
        }

        return activityId;
    }

    /**
     * Builds a project from a template directory laid out as settings.json, assets.json,
     * config.json and the media files they name by relative path. Bad input that is detected up
     * front yields an error result object rather than an exception. Malformed JSON or a missing
     * required key throws EditorSdk2MvCreationException. On success the result carries the
     * project, the render positions of the edit photos, the video size, one EditorSdk2MvAsset per
     * asset that has visibleTime, the collected parameters and the optional lyrics config.
     */
    public static EditorSdk2MvCreationResult createProjectWithTemplate(String directory, int defaultEncryptKey)
            throws IOException, EditorSdk2InternalErrorException, EditorSdk2MvCreationException {
        // A negative defaultEncryptKey is rejected here because it becomes the fallback for the
        // "decryptKey" setting below.
        if (TextUtils.isEmpty(directory) || defaultEncryptKey < 0) {
            return new EditorSdk2MvCreationResultImpl(9, -50001, "invalid param");
        }
        TextFilter.TextEffectConfig textEffectConfig = null;

        ArrayList<EditorSdk2MvAsset> mvAssets = new ArrayList<EditorSdk2MvAsset>();

        EditorSdk2.VideoEditorProject project;

        int videoWidth;
        int videoHeight;

        ArrayList<Integer> renderPosList = new ArrayList<Integer>();

        String configJsonPath = directory + "/config.json";
        File configJsonFile = new File(configJsonPath);

        // Both JSON files are parsed in full, while config.json is only checked for existence here
        // and then handed on by path through mvParam.configJsonPath. A missing or empty file in
        // any of the three gives the same error result.
        JSONObject root = parseSettingsJson(directory + "/settings.json");
        JSONArray assetArray = parseAssetsArray(directory + "/assets.json");
        if (root == null || assetArray == null || !configJsonFile.exists()) {
            return new EditorSdk2MvCreationResultImpl(9, -50002, "error parse json");
        }

        String bgVideo;
        int blendMode;
        String bgAudio = null;
        JSONArray photos;
        int order;
        int minVersion;
        boolean restoreAlpha;
        int encyptedMethod;

        // backgroundVideo, editPhotos, width and height are required and throw when absent.
        // blendMode, order and minVersion default to 0, restoreAlpha defaults to true, and
        // decryptKey falls back to the caller's defaultEncryptKey.
        try {
            bgVideo = root.getString("backgroundVideo");
            blendMode = root.optInt("blendMode");
            photos = root.getJSONArray("editPhotos");
            order = root.optInt("order");
            minVersion = root.optInt("minVersion");
            restoreAlpha = root.optBoolean("restoreAlpha", true);

            videoWidth = root.getInt("width");
            videoHeight = root.getInt("height");

            encyptedMethod = root.optInt("decryptKey", defaultEncryptKey);
        } catch (JSONException e) {
            throw new EditorSdk2MvCreationException("Error parsing settings.json: " + e.toString(), e);
        }

        // backgroundAudio is optional. When the key is missing, bgAudio stays null and only a
        // warning is logged, so the project keeps the background video's own audio handling.
        try {
            bgAudio = root.getString("backgroundAudio");
        } catch (JSONException e) {
            e.printStackTrace();
            EditorSdkLogger.w(TAG, "Settings.json do not has backgroundAudio. path: " + directory);
        }

        if (TextUtils.isEmpty(bgVideo) || blendMode < 0 || photos == null) {
            return new EditorSdk2MvCreationResultImpl(9, -50002, "invalid bgVideo/blendMode/photoPos");
        }
        // The lyric path is resolved against the template directory. A missing file or an effect
        // type past the last CGETextEffect.EffectType index drops the lyric. textEffectConfig is
        // set only when the file exists and the index is in range; for example, lyricEffectType 0
        // picks values()[0].
        String lyric = root.optString("lyric");
        if (!TextUtils.isEmpty(lyric)) {
            lyric = directory + File.separator + lyric;
            if (!new File(lyric).exists()) {
                KSClipLog.e(TAG, "lyricPath:" + lyric + " not exist,lyric will be ignore");
                lyric = null;
            } else {
                int lyricEffect = root.optInt("lyricEffectType");
                if (lyricEffect > CGETextEffect.EffectType.values().length - 1) {
                    KSClipLog.e(TAG, "lyricEffect:" + lyricEffect + " not support now");
                    lyric = null;
                } else {
                    textEffectConfig = ClipKitUtils.parseLyricsConfigFromFile(lyric, null, CGETextEffect.EffectType.values()[lyricEffect]);
                }
            }
        }

        // Track 0 of the new project is the background video file; later steps write alpha, volume
        // and audio settings onto trackAssets[0].
        project = EditorSdk2Utils.createProjectWithFile(directory + File.separator + bgVideo);

        // For a still image the track is clipped to the settings duration divided by 1000,
        // starting at 0; a duration of 4500 gives a range of 0 to 4.5.
        if (!TextUtils.isEmpty(bgVideo) && EditorSdk2Utils.isSingleImagePath(bgVideo)) {
            EditorSdk2.TrackAsset trackAsset = project.trackAssets[0];
            double duration = root.optDouble("duration") / 1000.0;
            trackAsset.clippedRange = EditorSdk2Utils.createTimeRange(0, duration);
        }
        // restoreAlpha defaults to true, so alphaInfo is set to 1 on track 0 unless settings.json
        // sets it to false.
        if (restoreAlpha) {
            project.trackAssets[0].alphaInfo = 1;
        }
        // With a lyrics config, the audio becomes the project's single audio asset and track 0 is
        // muted. Without one, the audio is attached to track 0 through assetAudioPath at volume 1.
        if( !TextUtils.isEmpty(bgAudio)){
            String audioPath = directory + File.separator + bgAudio;
            if(textEffectConfig != null){
                project.audioAssets = new EditorSdk2.AudioAsset[1];
                project.audioAssets[0] = EditorSdk2Utils.openAudioAsset(audioPath);
                project.trackAssets[0].volume = 0;
            }else{
                project.trackAssets[0].assetAudioPath = audioPath;
                project.trackAssets[0].volume = 1;
            }
        }

        project.isKwaiMv = true;

        // mvParam collects the template settings and parsed background videos; it is attached to
        // the result near the end through setMVParam, together with the photo infos and area
        // details filled in later.
        KwaiMvParam mvParam = new KwaiMvParam();
        mvParam.templateDirectory = directory;
        mvParam.configJsonPath = configJsonPath;
        mvParam.blendMode = blendMode;
        mvParam.encyptedMethod = encyptedMethod;
        mvParam.renderOrder = order;
        mvParam.minVersion = minVersion;

        // The settings root itself describes the main background video; parseBackgroundVideo reads
        // its size, duration, file and blend fields relative to the template directory.
        try {
            mvParam.bgVideo = parseBackgroundVideo(root, directory);
            if (mvParam.bgVideo == null) {
                return new EditorSdk2MvCreationResultImpl(9, -50003, "create background video failed");
            }
        } catch (JSONException e) {
            throw new EditorSdk2MvCreationException("Error parsing BackgroundVideo: " + e.toString(), e);
        }

        // subVideo is optional. When present, it is parsed the same way, its presence reserves
        // slot 0 of animatedSubAssets, and a JSON error in it aborts creation.
        try {
            JSONObject subBgVideoObject = root.optJSONObject("subVideo");
            if (subBgVideoObject != null) {
                mvParam.subBgVideo = parseBackgroundVideo(subBgVideoObject, directory);
                if (mvParam.subBgVideo == null) {
                    return new EditorSdk2MvCreationResultImpl(9, -50003, "create sub background video failed");
                }
            }
        } catch (JSONException e) {
            throw new EditorSdk2MvCreationException("Error parsing BackgroundVideo: " + e.toString(), e);
        }

        // Assets without visibleTime add nothing to the count, so a template whose assets all lack
        // it yields the empty-asset error.
        int animatedSubAssetsCount = getAnimatedSubAssetsCount(assetArray);
        if (animatedSubAssetsCount <= 0) {
            return new EditorSdk2MvCreationResultImpl(9, -50002, "empty asset array");
        }

        // The array is sized to hold exactly one sub asset per visibleTime pair, plus the sub
        // background when present. For example, visibleTime arrays of lengths 4 and 2 give 3
        // slots, or 4 with a subVideo.
        project.animatedSubAssets = new EditorSdk2.AnimatedSubAsset[mvParam.subBgVideo == null ? animatedSubAssetsCount
                : animatedSubAssetsCount + 1];
        int animatedSubAssetsIndex = 0;

        // The sub background spans 0 to its own duration with one identity keyframe over that
        // whole range, and it takes alpha from its own restoreAlpha flag rather than from the root
        // one.
        if (mvParam.subBgVideo != null) {
            project.animatedSubAssets[0] = EditorSdk2Utils.openAnimatedSubAsset(mvParam.subBgVideo.fullPath);
            project.animatedSubAssets[0].renderType = 1;
            project.animatedSubAssets[0].externalAssetId = SUB_BACKGROUND_EXTERNAL_ASSET_ID;
            EditorSdk2.TimeRange range = EditorSdk2Utils.createTimeRange(0, mvParam.subBgVideo.duration);
            project.animatedSubAssets[0].displayRange = range;
            if (mvParam.subBgVideo.restoreAlpha) {
                project.animatedSubAssets[0].alphaInfo = 1;
            }
            EditorSdk2.SubAssetAnimationKeyFrame keyframe = new EditorSdk2.SubAssetAnimationKeyFrame();
            keyframe.duration = range.duration;
            keyframe.assetTransformation = EditorSdk2Utils.createIdentityTransform();

            project.animatedSubAssets[0].keyFrames = new EditorSdk2.SubAssetAnimationKeyFrame[]{keyframe};
            animatedSubAssetsIndex++;
        }
        // Each asset with visibleTime produces one EditorSdk2MvAsset, plus one animated sub asset
        // for each pair of its visibleTime values. animatedSubAssetsIndex advances once per pair,
        // so it ends equal to the array length.
        for (int i = 0; i < assetArray.length(); ++i) {
            try {
                JSONObject asset = assetArray.getJSONObject(i);

                if (!asset.has("visibleTime")) {
                    continue;
                }
                // "p" is the image file name relative to the template directory.
                String picture = directory + File.separator + asset.getString("p");
                String[] opications = {"png", "PNG", "jpg", "JPG", "jpeg", "JPEG"};
                File imageFile = new File(picture);
                // Only names whose extension is exactly one of the listed spellings qualify. The
                // inner loop stops at the first candidate that exists as a regular file.
                if (!imageFile.exists() || !imageFile.isFile()) {
                    // try the same name with the other known image extensions
                    int dotIndex = picture.lastIndexOf(".");
                    if (dotIndex > 0) {
                        String extension = picture.substring(dotIndex + 1);
                        for (String option : opications) {
                            if (extension.equals(option)) {
                                String candidate = picture;
                                for (String replacement : opications) {
                                    candidate = picture.substring(0, dotIndex + 1) + replacement;
                                    File candidateFile = new File(candidate);
                                    if (candidateFile.exists() && candidateFile.isFile()) {
                                        break;
                                    }
                                }
                                picture = candidate;
                                break;
                            }
                        }
                    }
                }

                // tm is optional and enables the time map below. metadata is a JSON string that
                // defaults to "{}", and that exact text skips parsing.
                JSONArray timeArray = asset.optJSONArray("tm");
                JSONArray visArray = asset.getJSONArray("visibleTime");
                String ky_metadata = asset.optString("metadata", "{}");
                // The group id starts as the asset id and is replaced by metadata ky_groupId when
                // present. Integer.MIN_VALUE marks the key as absent, so ky_groupId 7 gives group
                // id "7".
                String group_id = asset.getString("id");
                JSONObject metadataObject = null;
                if (!ky_metadata.equals("{}")) {
                    try {
                        metadataObject = new JSONObject(ky_metadata);
                        int id = metadataObject.optInt("ky_groupId", Integer.MIN_VALUE);
                        if (id != Integer.MIN_VALUE) {
                            group_id = String.valueOf(id);
                        }
                    } catch (JSONException e) {
                        EditorSdkLogger.w(TAG, "asset.json " + i + " current index " + animatedSubAssetsIndex +
                                " metadata parse error. path: " + directory);
                    }

                }
                // Collects the display range of every pair for this asset; it becomes the
                // EditorSdk2MvAsset's visible time ranges.
                ArrayList<EditorSdk2.TimeRange> timeRange = new ArrayList<>();
                // Values are read as start/end pairs. For [1.0, 3.5, 5, 6] this makes two sub
                // assets, one starting at 1.0 for 2.5 and one starting at 5 for 1. A trailing odd
                // value is ignored, which matches the length / 2 used by
                // getAnimatedSubAssetsCount.
                for (int j = 0; j + 1 < visArray.length(); j += 2) {
                    // Each pair opens the picture as a separate sub asset with the same
                    // externalAssetId, the raw "id" and not group_id. This is why refId lookups
                    // return lists of sub assets.
                    project.animatedSubAssets[animatedSubAssetsIndex] = EditorSdk2Utils.openAnimatedSubAsset(picture);
                    project.animatedSubAssets[animatedSubAssetsIndex].renderType = 1;
                    project.animatedSubAssets[animatedSubAssetsIndex].externalAssetId = asset.getString("id");
                    EditorSdk2.TimeRange range = EditorSdk2Utils.createTimeRange(visArray.getDouble(j),
                            visArray.getDouble(j + 1) - visArray.getDouble(j));
                    project.animatedSubAssets[animatedSubAssetsIndex].displayRange = range;

                    timeRange.add(EditorSdk2Utils.createTimeRange(range.start, range.duration));

                    EditorSdk2.SubAssetAnimationKeyFrame keyframe = new EditorSdk2.SubAssetAnimationKeyFrame();
                    keyframe.duration = visArray.getDouble(j + 1) - visArray.getDouble(j);
                    keyframe.assetTransformation = EditorSdk2Utils.createIdentityTransform();

                    project.animatedSubAssets[animatedSubAssetsIndex].keyFrames =
                            new EditorSdk2.SubAssetAnimationKeyFrame[]{keyframe};

                    // Crop size comes from the asset's w and h, with an identity transform;
                    // replaceFile methods later overwrite this crop with a computed one.
                    EditorSdk2.CropOptions cropOptions = new EditorSdk2.CropOptions();
                    project.animatedSubAssets[animatedSubAssetsIndex].cropOptions = cropOptions;

                    cropOptions.width = asset.getInt("w");
                    cropOptions.height = asset.getInt("h");
                    cropOptions.transform = EditorSdk2Utils.createIdentityTransform();

                    // Here a missing extraRequirement throws from getJSONObject and is only logged
                    // at info level; requireClipBody is set only when it is true.
                    try {
                        JSONObject extraRequirement = asset.getJSONObject("extraRequirement");
                        if (extraRequirement.getBoolean("requireClipBody")) {
                            project.animatedSubAssets[animatedSubAssetsIndex].requireClipBody = true;
                        }
                    } catch (JSONException e) {
                        EditorSdkLogger.i(TAG, "asset.json " + i + " current index " + animatedSubAssetsIndex +
                                " do not has extraRequirement. path: " + directory);
                    }

                    // A non-empty ky_fmName names a subfolder of the template. Its params.txt
                    // index file and a range equal to this sub asset's display range go into the
                    // face magic parameters.
                    if (metadataObject != null) {
                        String metadata = metadataObject.optString("ky_fmName", "");
                        if (!metadata.isEmpty()) {
                            EditorSdk2.WesterosFaceMagicParam westerosFaceMagicParam =
                                    new EditorSdk2.WesterosFaceMagicParam();
                            westerosFaceMagicParam.assetDir = directory + File.separator + metadata;
                            westerosFaceMagicParam.indexFile = westerosFaceMagicParam.assetDir + File.separator + "params.txt";
                            westerosFaceMagicParam.trackAssetTimeRange
                                    = EditorSdk2Utils.createTimeRange(project.animatedSubAssets[animatedSubAssetsIndex]
                                    .displayRange.start, project.animatedSubAssets[animatedSubAssetsIndex].displayRange.duration);
                            project.animatedSubAssets[animatedSubAssetsIndex].westerosFaceMagicParam = westerosFaceMagicParam;
                        }
                    }


                    // Two passes over tm: the first counts keyframes whose originalPts falls
                    // inside this display range so the array gets exact size, and the second fills
                    // that array in the same order.
                    if (timeArray != null) {
                        EditorSdk2.TimeRange displayRange = project.animatedSubAssets[animatedSubAssetsIndex].displayRange;
                        int validTimeMapKeyFrameNumber = 0;
                        for (int k = 0; k < timeArray.length(); k++) {
                            JSONObject timeObject = timeArray.getJSONObject(k);
                            double originPts = timeObject.getDouble("originalPts");
                            if (EditorSdk2Utils.isPtsInsideTimeRange(displayRange, originPts)) {
                                validTimeMapKeyFrameNumber++;
                            }
                        }
                        EditorSdk2.TimeMapKeyFrame[] timeMapKeyFrames = new EditorSdk2.TimeMapKeyFrame[validTimeMapKeyFrameNumber];
                        int validTimeMapKeyFrameIndex = 0;
                        for (int k = 0; k < timeArray.length(); k++) {
                            JSONObject timeObject = timeArray.getJSONObject(k);
                            double originPts = timeObject.getDouble("originalPts");
                            if (EditorSdk2Utils.isPtsInsideTimeRange(displayRange, originPts)) {
                                timeMapKeyFrames[validTimeMapKeyFrameIndex] = new EditorSdk2.TimeMapKeyFrame();
                                timeMapKeyFrames[validTimeMapKeyFrameIndex].isHold =
                                        timeObject.optBoolean("isHold", false);
                                timeMapKeyFrames[validTimeMapKeyFrameIndex].mappedTrackAssetPts =
                                        timeObject.getDouble("mappedPts");
                                // Original pts become relative to the display start; with a
                                // display start of 2.0 and an originalPts of 2.5 the stored value
                                // is 0.5. mappedPts is stored unchanged.
                                timeMapKeyFrames[validTimeMapKeyFrameIndex].originalTrackAssetPts =
                                        timeObject.getDouble("originalPts") - displayRange.start;

                                // Bezier handles start from the defaults and are overridden only
                                // by a two-element array. Missing elements fall back to 0 for
                                // nextBazierIn and to 1 for lastBazierOut.
                                timeMapKeyFrames[validTimeMapKeyFrameIndex].nextBazierIn =
                                        EditorSdk2Utils.createDefaultBazierIn();
                                JSONArray nextARray = timeObject.optJSONArray("nextBazierIn");
                                if (nextARray != null && nextARray.length() == 2) {
                                    timeMapKeyFrames[validTimeMapKeyFrameIndex].nextBazierIn.x =
                                            nextARray.optDouble(0, 0);
                                    timeMapKeyFrames[validTimeMapKeyFrameIndex].nextBazierIn.y =
                                            nextARray.optDouble(1, 0);
                                }

                                timeMapKeyFrames[validTimeMapKeyFrameIndex].lastBazierOut =
                                        EditorSdk2Utils.createDefaultBazierOut();
                                JSONArray lastSARray = timeObject.optJSONArray("lastBazierOut");
                                if (lastSARray != null && lastSARray.length() == 2) {
                                    timeMapKeyFrames[validTimeMapKeyFrameIndex].lastBazierOut.x =
                                            lastSARray.optDouble(0, 1);
                                    timeMapKeyFrames[validTimeMapKeyFrameIndex].lastBazierOut.y =
                                            lastSARray.optDouble(1, 1);
                                }
                                validTimeMapKeyFrameIndex++;
                            }
                        }
                        // A time map is attached even when no keyframe falls inside the range, in
                        // which case it holds an empty keyframe array over the display duration.
                        project.animatedSubAssets[animatedSubAssetsIndex].timeMap = new EditorSdk2.TimeMapParams();
                        project.animatedSubAssets[animatedSubAssetsIndex].timeMap.keyFrames = timeMapKeyFrames;
                        project.animatedSubAssets[animatedSubAssetsIndex].timeMap.originalDuration =
                                displayRange.duration;
                    }

                    animatedSubAssetsIndex++;
                }

                // w, h, p, id and replaceable are required here; a missing one throws and aborts
                // the whole creation through the catch below.
                EditorSdk2MvAssetImpl mvAsset = new EditorSdk2MvAssetImpl();
                mvAsset.setRefId(asset.getString("id"));
                mvAsset.setGroupId(group_id);
                mvAsset.setPicture(asset.getString("p"));
                mvAsset.setAssetPath(picture);
                mvAsset.setWidth(asset.getInt("w"));
                mvAsset.setHeight(asset.getInt("h"));
                mvAsset.setIsReplaceable(asset.getBoolean("replaceable"));
                mvAsset.setVisibleTimeRanges(timeRange);

                // This second read of extraRequirement uses opt methods, so each flag defaults to
                // false and the server-processing fields are read only when that object exists.
                JSONObject extraRequirement = asset.optJSONObject("extraRequirement");
                if (extraRequirement != null) {
                    mvAsset.setRequireClipBody(extraRequirement.optBoolean("requireClipBody", false));
                    mvAsset.setRequireFacialReco(extraRequirement.optBoolean("requireFacialReco", false));
                    mvAsset.setRequireFaceBlend(extraRequirement.optBoolean("requireFaceBlend", false));
                    mvAsset.setFaceBlendPath(extraRequirement.optString("faceBlendPath"));
                    JSONObject serviceRequire = extraRequirement.optJSONObject("requireServerProcessing");
                    if (serviceRequire != null) {
                        mvAsset.setServiceType(serviceRequire.optString("serviceType"));
                        mvAsset.setReturnMediaType(serviceRequire.optString("returnMediaType"));
                    }
                }
                mvAssets.add(mvAsset);
            } catch (Exception e) {
                throw new EditorSdk2MvCreationException("Error parsing assets.json: " + e.toString(), e);
            }
        }

        // mvPhotoInfos and allDetails.details grow in step, one entry per editPhotos element in
        // settings order.
        ArrayList<MvPhotoInfo> mvPhotoInfos = new ArrayList<MvPhotoInfo>(photos.length());
        mvParam.mvPhotoInfos = mvPhotoInfos;
        mvParam.allDetails = new AllMvReplaceableAreaDetail();
        mvParam.allDetails.details = new ArrayList<MvReplaceableAreaDetail>(photos.length());
        for (int i = 0; i < photos.length(); ++i) {
            try {
                JSONObject photo = photos.getJSONObject(i);
                MvPhotoInfo photoInfo = new MvPhotoInfo();
                mvParam.mvPhotoInfos.add(photoInfo);
                photoInfo.time = photo.getInt("time");

                // get(i) is the photoInfo added just above, because exactly one entry is added per
                // iteration; renderPosList therefore follows editPhotos order.
                renderPosList.add(mvParam.mvPhotoInfos.get(i).time);
                photoInfo.rules = new ArrayList<MvReplaceAreaRule>();
                if (photo.has("rule")) {
                    JSONObject rule = photo.getJSONObject("rule");
                    if (rule != null) {
                        // When "rule" is present, "skip" is required. Each of its keys becomes a
                        // rule holding that key's int value.
                        JSONObject skip = rule.getJSONObject("skip");
                        if (skip != null) {
                            Iterator<String> itor = skip.keys();
                            while (itor.hasNext()) {
                                MvReplaceAreaRule mvReplaceAreaRule = new MvReplaceAreaRule();

                                mvReplaceAreaRule.key = itor.next();
                                mvReplaceAreaRule.val = skip.getInt(mvReplaceAreaRule.key);
                                photoInfo.rules.add(mvReplaceAreaRule);
                            }
                        }
                    }
                }
                photoInfo.areas = new ArrayList<>();
                MvReplaceableAreaDetail replaceableDetail = new MvReplaceableAreaDetail();
                replaceableDetail.info = photoInfo;
                mvParam.allDetails.details.add(replaceableDetail);
                // areas is optional. Without it, replaceableAreaDetail stays unset and
                // photoInfo.areas stays empty.
                JSONArray areas = photo.optJSONArray("areas");
                if (areas != null && areas.length() > 0) {
                    replaceableDetail.replaceableAreaDetail = new ArrayList<ReplaceableAreaInfo>(areas.length());
                    for (int areaIndex = 0; areaIndex < areas.length(); ++areaIndex) {
                        JSONObject area = areas.optJSONObject(areaIndex);
                        if (area != null) {
                            ReplaceableAreaInfo replaceableAreaInfo = new ReplaceableAreaInfo();
                            replaceableDetail.replaceableAreaDetail.add(replaceableAreaInfo);
                            replaceableAreaInfo.refId = area.optString("assetRefId");
                            JSONArray rect = area.optJSONArray("rect");
                            replaceableAreaInfo.rect = new EditorSdk2.RectF();
                            // rect is read as x, y, width, height and stored as edges, so [10, 20,
                            // 100, 50] gives left 10, top 20, right 110 and bottom 70.
                            replaceableAreaInfo.rect.left = (float)rect.optDouble(0);
                            replaceableAreaInfo.rect.top = (float)rect.optDouble(1);
                            replaceableAreaInfo.rect.right = (float) (replaceableAreaInfo.rect.left + rect.optDouble(2));
                            replaceableAreaInfo.rect.bottom = (float)(replaceableAreaInfo.rect.top + rect.optDouble(3));

                            photoInfo.areas.add(replaceableAreaInfo);
                        }
                    }
                }
            } catch (JSONException e) {
                throw new EditorSdk2MvCreationException("Error parsing settings.json: " + e.toString(), e);
            }
        }

        // The lyrics config is null whenever no usable lyric file and effect type were found
        // above.
        EditorSdk2MvCreationResultImpl result = new EditorSdk2MvCreationResultImpl();
        result.setProject(project);
        result.setRenderPosList(renderPosList);
        result.setVideoHeight(videoHeight);
        result.setVideoWidth(videoWidth);
        result.setMvAssets(mvAssets);
        result.setTemplateType(EditorSdk2MvCreationResult.TemplateType.TEMPLATE_TYPE_MV);
        result.setMVParam(mvParam);

        result.setLyricsConfig(textEffectConfig);
        return result;
    }

    /**
     * Swaps in a new audio file and lyrics for a built project and returns the new lyrics config,
     * or null when either path is empty or missing or when the audio cannot be opened. Lyrics are
     * parsed with the Daoyazi effect, updating the given config. Track 0 is muted and the audio
     * goes into audioAssets[0], replacing an existing first entry or creating a one-element array.
     */
    public static TextFilter.TextEffectConfig updateAudioAndLyricsConfig(String audioPath,String lyricsPath,EditorSdk2.VideoEditorProject project,TextFilter.TextEffectConfig textEffectConfig){
        if(TextUtils.isEmpty(audioPath) || !new File(audioPath).exists() || TextUtils.isEmpty(lyricsPath) || !new File(lyricsPath).exists()){
            KSClipLog.e(TAG,"audioPath or lyricsPath not exist");
            return null;
        }
        TextFilter.TextEffectConfig textEffectConfig1 = ClipKitUtils.parseLyricsConfigFromFile(lyricsPath,textEffectConfig, CGETextEffect.EffectType.Daoyazi);
        // Muting and the array allocation happen before the open attempt, so they remain in place
        // when the open fails and null is returned.
        project.trackAssets[0].volume = 0;
        if(project.audioAssets == null || project.audioAssets.length == 0){
            project.audioAssets = new EditorSdk2.AudioAsset[1];
        }
        try{
            project.audioAssets[0] = EditorSdk2Utils.openAudioAsset(audioPath);
        }catch (Exception e){
            KSClipLog.e(TAG,"updateAudioAsset:" + audioPath + " failed");
            textEffectConfig1 = null;
        }

        return textEffectConfig1;
    }

    /**
     * Returns the index in replaceableAssets of the first entry whose id matches the assetId of
     * the given track, or -1 when none matches. trackAssetIndex must be a valid index into
     * project.trackAssets.
     */
    public static int isTrackAssetReplaceable(EditorSdk2.VideoEditorProject project, int trackAssetIndex, List<SparkReplaceableAsset> replaceableAssets) {
        for(int i = 0; i < replaceableAssets.size(); i++) {
            if(replaceableAssets.get(i).getId() == project.trackAssets[trackAssetIndex].assetId)
                return i;
        }
        return -1;
    }

    /**
     * Same search as isTrackAssetReplaceable, but it matches the assetId of
     * project.animatedAe2Assets[ae2AssetIndex].
     */
    public static int isAnimatedAe2AssetReplaceable(EditorSdk2.VideoEditorProject project, int ae2AssetIndex, List<SparkReplaceableAsset> replaceableAssets) {
        for(int i = 0; i < replaceableAssets.size(); i++) {
            if(replaceableAssets.get(i).getId() == project.animatedAe2Assets[ae2AssetIndex].assetId)
                return i;
        }
        return -1;
    }

    /**
     * Type 0 looks the index up among track assets, type 1 among Ae2 assets, and any other type
     * matches nothing. On a match it marks tmpMvAsset replaceable and copies size and timing from
     * the replaceable asset. It also records the visible range in replaceableRanges under that
     * asset's id, which the photo-time calculation of the four-argument overload reads later. It
     * returns the match index, or -1 with tmpMvAsset left unchanged.
     */
    private static int setMvAssetInfoWithReplaceableAssets(EditorSdk2.VideoEditorProject project,
                                                    List<SparkReplaceableAsset> replaceableAssets, EditorSdk2MvAssetImpl tmpMvAsset,
                                                    Map<Long, EditorSdk2.TimeRange> replaceableRanges,
                                                    int index, int type) {
        int replaceableIndex = -1;
        if(type == 0) {
            replaceableIndex = isTrackAssetReplaceable(project, index, replaceableAssets);
        }
        else if(type == 1) {
            replaceableIndex = isAnimatedAe2AssetReplaceable(project, index, replaceableAssets);
        }
        if(replaceableIndex >= 0) {
            tmpMvAsset.setWidth(replaceableAssets.get(replaceableIndex).getWidth());
            tmpMvAsset.setHeight(replaceableAssets.get(replaceableIndex).getHeight());
            tmpMvAsset.setIsReplaceable(true);
            // The clipped range always starts at 0 while the visible range starts at the playback
            // start. For a render duration of 3 and a playback start of 10, the clipped range is 0
            // for 3 and the visible range is 10 for 3.
            tmpMvAsset.setClipedRange(EditorSdk2Utils.createTimeRange(0, replaceableAssets.get(replaceableIndex).getRenderPosDuration()));
            final EditorSdk2.TimeRange range = EditorSdk2Utils.createTimeRange(replaceableAssets.get(replaceableIndex).getPlayBackPtsStart(), replaceableAssets.get(replaceableIndex).getRenderPosDuration());
            ArrayList<EditorSdk2.TimeRange> timeRanges = new ArrayList<EditorSdk2.TimeRange>();
            timeRanges.add(range);
            tmpMvAsset.setVisibleTimeRanges(timeRanges);
            replaceableRanges.put(replaceableAssets.get(replaceableIndex).getId(), range);
        }
        return replaceableIndex;
    }

    /**
     * Each field is set only when its key exists. A file name naming an existing regular file
     * gives type 0. A name containing the literal text backgroundVideo/% is accepted without a
     * file check as type 1. Otherwise fullPath stays null and the blend fields are skipped. When
     * fullPath is set, blendMode and order become required and throw JSONException when absent.
     */
    private static ClipkitSdk.ClipKitBackgroundVideo parseBackgroundVideo(JSONObject root, String directory)
        throws JSONException {
        ClipkitSdk.ClipKitBackgroundVideo backgroundVideo = new ClipkitSdk.ClipKitBackgroundVideo();

        if (root.has("width")) {
            backgroundVideo.width = root.getInt("width");
        }

        if (root.has("height")) {
            backgroundVideo.height = root.getInt("height");
        }

        if (root.has("duration")) {
            // The int is cast before dividing, so 4500 becomes 4.5 rather than 4.
            backgroundVideo.duration = (double) root.getInt("duration") / 1000;
        }

        if (root.has("backgroundVideo")) {
            String backgroundVideoFileName = root.getString("backgroundVideo");
            if (backgroundVideoFileName != null && backgroundVideoFileName.length() > 0) {
                File backgroundVideoFile = new File(directory, backgroundVideoFileName);
                if (backgroundVideoFile.exists() && backgroundVideoFile.isFile()) {
                    backgroundVideo.fileName = backgroundVideoFileName;
                    backgroundVideo.fullPath = backgroundVideoFile.toString();
                    backgroundVideo.type = 0;
                }
                else if (backgroundVideoFileName.contains("backgroundVideo/%")) {
                    backgroundVideo.fileName = backgroundVideoFileName;
                    backgroundVideo.fullPath = backgroundVideoFile.toString();
                    backgroundVideo.type = 1;
                }
            }

            if(backgroundVideo.fullPath != null) {
                backgroundVideo.blendMode = root.getInt("blendMode");
                backgroundVideo.renderOrder = root.getInt("order");
                backgroundVideo.restoreAlpha = root.optBoolean("restoreAlpha", true);
            }
        }

        return backgroundVideo;
    }

    /**
     * Uses TemplateManager when the directory holds a regular file named "project"; otherwise it
     * delegates to the two-argument overload and ignores both interfaces. In the TemplateManager
     * case every track and Ae2 asset becomes an EditorSdk2MvAsset whose refId is its assetId in
     * decimal, and that refId is also written to externalAssetId. Each replaceable asset adds one
     * render position and one full-frame area detail. Any failure in that path is wrapped in
     * EditorSdk2MvCreationException.
     */
    public static EditorSdk2MvCreationResult createProjectWithTemplate(String directory, int defaultEncryptKey, ExtraInterface extraInterface, LogInterface logInterface)
            throws IOException, EditorSdk2InternalErrorException, EditorSdk2MvCreationException {

        if (TextUtils.isEmpty(directory) || defaultEncryptKey < 0) {
            return new EditorSdk2MvCreationResultImpl(9, -50001, "invalid param");
        }
        String projectPath = directory + File.separator + "project";
        File projectFile = new File(projectPath);
        boolean projectExist = projectFile.exists() && projectFile.isFile();

        if(!projectExist) {
            return createProjectWithTemplate(directory, defaultEncryptKey);
        }
        else {
            EditorSdk2.VideoEditorProject project;
            EditorSdk2MvCreationResultImpl result = null;
            try {
                TemplateManager templateManager = new TemplateManager(extraInterface, logInterface);
                SparkTemplateInfo templateInfo = templateManager.parseTemplateData(directory);
                project = templateManager.setTemplateData(templateInfo, 0);

                final List<SparkReplaceableAsset> replaceableAssets = templateInfo.getReplaceableAssets();
                final Map<Long, EditorSdk2.TimeRange> replaceableRanges = new HashMap<Long, EditorSdk2.TimeRange>();
                final List<Integer> renderPosList = new ArrayList<Integer>();
                final ArrayList<EditorSdk2MvAsset> mvAssets = new ArrayList<EditorSdk2MvAsset>();
                final List<Integer> animatedAe2AssetRenders = new ArrayList<Integer>();
                // Track assets come first and Ae2 assets follow, so mvAssets keeps that order.
                // Writing externalAssetId makes getAssetType and the Ae2 index lookup find these
                // assets by the same refId string.
                for(int trackIndex = 0; trackIndex < project.trackAssets.length; trackIndex++) {
                    final EditorSdk2MvAssetImpl tmpMvAsset = new EditorSdk2MvAssetImpl();
                    final EditorSdk2.TrackAsset trackAsset = project.trackAssets[trackIndex];
                    tmpMvAsset.setRefId(Long.toString(trackAsset.assetId));
                    tmpMvAsset.setAssetPath(trackAsset.assetPath);
                    tmpMvAsset.setIsReplaceable(false);
                    setMvAssetInfoWithReplaceableAssets(project, replaceableAssets, tmpMvAsset, replaceableRanges, trackIndex, 0);
                    mvAssets.add(tmpMvAsset);
                    trackAsset.externalAssetId = tmpMvAsset.getRefId();
                    if(trackAsset.audioFilterParam != null)
                        trackAsset.audioFilterParam.enableDenoise = false;
                }

                for(int ae2Index = 0; ae2Index < project.animatedAe2Assets.length; ae2Index++) {
                    final EditorSdk2MvAssetImpl tmpMvAsset = new EditorSdk2MvAssetImpl();
                    tmpMvAsset.setRefId(Long.toString(project.animatedAe2Assets[ae2Index].assetId));

                    tmpMvAsset.setAssetPath(project.animatedAe2Assets[ae2Index].assetPath);
                    tmpMvAsset.setIsReplaceable(false);
                    int replaceableIndex = setMvAssetInfoWithReplaceableAssets(project, replaceableAssets, tmpMvAsset, replaceableRanges, ae2Index, 1);
                    if(replaceableIndex >= 0) {
                        animatedAe2AssetRenders.add(replaceableIndex);
                    }
                    mvAssets.add(tmpMvAsset);
                    project.animatedAe2Assets[ae2Index].externalAssetId = tmpMvAsset.getRefId();
                }
                // Audio denoise is turned off in the same way as for track assets;
                // project.audioAssets must be non-null here, or the exception is wrapped like any
                // other.
                for(int audioAssetIndex = 0; audioAssetIndex < project.audioAssets.length; audioAssetIndex++) {
                    EditorSdk2.AudioAsset audio = project.audioAssets[audioAssetIndex];
                    if(audio.audioFilterParam != null)
                        audio.audioFilterParam.enableDenoise = false;
                }

                // Each replaceable asset gets a single area covering the whole frame; a 720 by
                // 1280 project gives right 719 and bottom 1279.
                AllMvReplaceableAreaDetail allDetails = new AllMvReplaceableAreaDetail();
                allDetails.details = new ArrayList<MvReplaceableAreaDetail>(replaceableAssets.size());
                for (int i = 0; i < replaceableAssets.size(); i++) {
                    ReplaceableAreaInfo areaInfo = new ReplaceableAreaInfo();
                    areaInfo.refId = Long.toString(replaceableAssets.get(i).getId());
                    areaInfo.layerId = 0;

                    EditorSdk2.RectF rc = new EditorSdk2.RectF();
                    rc.left = 0;
                    rc.top = 0;
                    rc.right = templateInfo.getProjectWidth() - 1;
                    rc.bottom = templateInfo.getProjectHeight() - 1;
                    areaInfo.rect = rc;

                    MvPhotoInfo photoInfo = new MvPhotoInfo();
                    // The start in seconds is shifted by 0.005 and then truncated to an int after
                    // scaling by 1000; a start of 2.0 gives 2005. The range must have been
                    // recorded by setMvAssetInfoWithReplaceableAssets for this id.
                    photoInfo.time = (int) ((replaceableRanges.get(replaceableAssets.get(i).getId()).start + 0.005) * 1000);
                    renderPosList.add(photoInfo.time);

                    MvReplaceableAreaDetail replaceableDetail = new MvReplaceableAreaDetail();
                    replaceableDetail.replaceableAreaDetail = new ArrayList<ReplaceableAreaInfo>(1);
                    replaceableDetail.replaceableAreaDetail.add(areaInfo);
                    replaceableDetail.info = photoInfo;
                    allDetails.details.add(replaceableDetail);
                }
                // This assignment replaces any private data that setTemplateData had set with a
                // fresh object that carries only the isSparkMv flag.
                project.privateData = new EditorSdk2.VideoEditorProjectPrivate();
                project.privateData.isSparkMv = true;
                result = new EditorSdk2MvCreationResultImpl();
                result.setProject(project);
                result.setMvAssets(mvAssets);
                result.setRenderPosList(renderPosList);
                result.setTemplateType(EditorSdk2MvCreationResult.TemplateType.TEMPLATE_TYPE_SPARK);
                result.setVideoWidth(templateInfo.getProjectWidth());
                result.setVideoHeight(templateInfo.getProjectHeight());
                result.setSparkAllDetail(allDetails);
            } catch (Exception e) {
                throw new EditorSdk2MvCreationException("Error parsing settings.json: " + e.toString(), e);
            }
            return result;
        }
    }

    /**
     * Returns, in array order, the indices of all animated sub assets whose externalAssetId equals
     * refId, or an empty list when refId, the project or the array is null or empty.
     */
    private static List<Integer> getIndexListForAllMatchedAnimatedSubAssets(EditorSdk2.VideoEditorProject project, String refId) {
        ArrayList<Integer> indexList = new ArrayList<Integer>();
        if(refId != null && project != null && project.animatedSubAssets != null && project.animatedSubAssets.length > 0) {
            for (int i = 0; i < project.animatedSubAssets.length; ++i) {
                if (project.animatedSubAssets[i].externalAssetId.equals(refId)) {
                    indexList.add(new Integer(i));
                }
            }
        }

        return indexList;
    }

    /**
     * Returns the matching sub asset objects themselves, not copies, so callers that change them
     * change the project. The list is empty, never null, for null or empty input.
     */
    public static List<EditorSdk2.AnimatedSubAsset> getListForAllMatchedAnimatedSubAssets(EditorSdk2.VideoEditorProject project, String refId) {
        List<EditorSdk2.AnimatedSubAsset> animatedSubs = new ArrayList<>();
        if(refId != null && project != null && project.animatedSubAssets != null && project.animatedSubAssets.length > 0) {
            for (int i = 0; i < project.animatedSubAssets.length; ++i) {
                EditorSdk2.AnimatedSubAsset animatedSubAsset = project.animatedSubAssets[i];
                if (animatedSubAsset.externalAssetId.equals(refId)) {
                    animatedSubs.add(animatedSubAsset);
                }
            }
        }

        return animatedSubs;
    }

    /**
     * Ae2 assets share the AnimatedSubAsset type and are matched by externalAssetId like sub
     * assets.
     */
    public static List<EditorSdk2.AnimatedSubAsset> getListForAllMatchedAnimatedAe2Assets(EditorSdk2.VideoEditorProject project, String refId) {
        List<EditorSdk2.AnimatedSubAsset> animatedAe2s = new ArrayList<>();
        if(refId != null && project != null && project.animatedAe2Assets != null && project.animatedAe2Assets.length > 0) {
            for (int i = 0; i < project.animatedAe2Assets.length; ++i) {
                EditorSdk2.AnimatedSubAsset animatedAe2Asset = project.animatedAe2Assets[i];
                if (animatedAe2Asset.externalAssetId.equals(refId)) {
                    animatedAe2s.add(animatedAe2Asset);
                }
            }
        }

        return animatedAe2s;
    }

    /**
     * Track assets are matched by their assetId written in decimal, not by externalAssetId; the
     * TemplateManager path sets both to the same text.
     */
    public static List<EditorSdk2.TrackAsset> getListForAllMatchedTrackAssets(EditorSdk2.VideoEditorProject project, String refId) {
        List<EditorSdk2.TrackAsset> trackAssets = new ArrayList<>();
        if(refId != null && project != null && project.trackAssets != null && project.trackAssets.length > 0) {
            for (int i = 0; i < project.trackAssets.length; ++i) {
                EditorSdk2.TrackAsset trackAsset = project.trackAssets[i];
                if (Long.toString(trackAsset.assetId).equals(refId)) {
                    trackAssets.add(trackAsset);
                }
            }
        }

        return trackAssets;
    }

    /**
     * Returns only the first matching sub asset index, or -1; the list-based methods cover assets
     * that appear at several times.
     */
    @Deprecated
    private static int getAnimatedSubAssetsIndexByRefId(EditorSdk2.VideoEditorProject project, String refId) {
        if(refId != null && project != null && project.animatedSubAssets != null && project.animatedSubAssets.length > 0) {
            for(int i = 0; i < project.animatedSubAssets.length; ++i) {
                if(project.animatedSubAssets[i].externalAssetId.equals(refId))
                    return i;
            }
        }
        return -1;
    }
    /**
     * First track whose decimal assetId equals refId, or -1 when none matches or input is null or
     * empty.
     */
    private static int getTrackAssetIndexByRefId(EditorSdk2.VideoEditorProject project, String refId) {
        if(refId != null && project != null && project.trackAssets != null && project.trackAssets.length > 0) {
            for(int i = 0; i < project.trackAssets.length; ++i) {
                if(Long.toString(project.trackAssets[i].assetId).equals(refId))
                    return i;
            }
        }
        return -1;
    }

    /**
     * First Ae2 asset whose externalAssetId equals refId, or -1.
     */
    private static int getAnimatedAe2AssetIndexByRefId(EditorSdk2.VideoEditorProject project, String refId) {
        if(refId != null && project != null && project.animatedAe2Assets != null && project.animatedAe2Assets.length > 0) {
            for(int i = 0; i < project.animatedAe2Assets.length; ++i) {
                if(project.animatedAe2Assets[i].externalAssetId.equals(refId))
                    return i;
            }
        }
        return -1;
    }

    /**
     * Uses the size recorded for the first replaceable EditorSdk2MvAsset with this refId as the
     * fit size. It returns null when the result is null or no replaceable asset matches.
     */
    private static EditorSdk2.CropOptions getCropOptionsByAssetSizeAndRefId(int assetWidth, int assetHeight, EditorSdk2MvCreationResult result, String refId, int cropFlags) {
        EditorSdk2.CropOptions cropOptions = null;
        if(result != null) {
            for(EditorSdk2MvAsset mvAsset : result.getMvAssets()) {
                if(mvAsset.isReplaceable() && mvAsset.getRefId().equals(refId))
                {
                    cropOptions = getCropOptionsByReplaceableAssetSize(assetWidth, assetHeight, mvAsset.getWidth(), mvAsset.getHeight(), cropFlags);
                    break;
                }
            }
        }
        return cropOptions;
    }
    /**
     * Each matched sub asset gets its own copy of cropOptions through a nano protobuf serialize
     * and parse round trip, so they do not share one object; it returns how many were set.
     */
    @Deprecated
    public static int setCropOptionsForAllMatchedAnimatedSubAssets(EditorSdk2.VideoEditorProject project, String refId, EditorSdk2.CropOptions cropOptions) {
        List<EditorSdk2.AnimatedSubAsset> animatedSubs = getListForAllMatchedAnimatedSubAssets(project, refId);
        if(animatedSubs != null && animatedSubs.size() > 0) {
            for(EditorSdk2.AnimatedSubAsset animatedSub : animatedSubs) {
                try {
                    animatedSub.cropOptions = EditorSdk2.CropOptions.parseFrom(EditorSdk2.CropOptions.toByteArray(cropOptions));
                } catch (InvalidProtocolBufferNanoException e) {
                    EditorSdkLogger.e(TAG, "setCropOptionsForAllMatchedAnimatedSubAssets() catch protobuf excption: " + e.toString());
                }
            }
            return animatedSubs.size();
        }
        return 0;
    }
    /**
     * Replaces the file of every sub asset with this refId, then computes crop options from the
     * new size of the first match and the recorded replaceable size and copies them to all
     * matches. It returns null when nothing matches or when any step throws, which is logged.
     */
    @Deprecated
    public static EditorSdk2.CropOptions replaceFileForAllMatchedAnimatedSubAssets(EditorSdk2.VideoEditorProject project, EditorSdk2MvCreationResult result, String refId, String filePath, int cropFlags) {
        EditorSdk2.CropOptions cropOptions = null;
        try {
            List<EditorSdk2.AnimatedSubAsset> animatedSubs = getListForAllMatchedAnimatedSubAssets(project, refId);
            if (animatedSubs != null && animatedSubs.size() > 0) {
                for (EditorSdk2.AnimatedSubAsset animatedSub : animatedSubs) {
                    EditorSdk2Utils.animatedSubAssetReplaceFile(animatedSub, filePath);
                }
                cropOptions = getCropOptionsByAssetSizeAndRefId(EditorSdk2Utils.getAnimatedSubAssetWidth(animatedSubs.get(0)),
                        EditorSdk2Utils.getAnimatedSubAssetHeight(animatedSubs.get(0)),
                        result, refId, cropFlags);
                setCropOptionsForAllMatchedAnimatedSubAssets(project, refId, cropOptions);
                return cropOptions;
            }
        } catch (Exception e) {
            EditorSdkLogger.e(TAG, "replaceFileForAllMatchedAnimatedSubAssets excption: " + e.toString());
        }
        return null;
    }

    /**
     * Flags 16 leave bit 0x20 clear, so the crop scales to fill the replaceable area.
     */
    @Deprecated
    public static EditorSdk2.CropOptions replaceFileForAllMatchedAnimatedSubAssets(EditorSdk2.VideoEditorProject project, EditorSdk2MvCreationResult result, String refId, String filePath) {
        return replaceFileForAllMatchedAnimatedSubAssets(project, result, refId, filePath, 16);
    }

    /**
     * Sub assets take precedence; only when none match is the first matching track used, then the
     * first matching Ae2 asset. It returns the number of assets changed, which is 0 when none
     * match. Each target receives its own protobuf copy of cropOptions.
     */
    public static int setCropOptionsForAllMatchedAssets(EditorSdk2.VideoEditorProject project, String refId, EditorSdk2.CropOptions cropOptions) {
        List<EditorSdk2.AnimatedSubAsset> animatedSubs = getListForAllMatchedAnimatedSubAssets(project, refId);
        final int trackAssetIndex = getTrackAssetIndexByRefId(project, refId);

        if(animatedSubs != null && animatedSubs.size() > 0) {
            for(EditorSdk2.AnimatedSubAsset animatedSub : animatedSubs) {
                try {
                    animatedSub.cropOptions = EditorSdk2.CropOptions.parseFrom(EditorSdk2.CropOptions.toByteArray(cropOptions));
                } catch (InvalidProtocolBufferNanoException e) {
                    EditorSdkLogger.e(TAG, "setCropOptionsForAllMatchedAnimatedSubAssets() catch protobuf excption: " + e.toString());
                }
            }
            return animatedSubs.size();
        }
        else if(trackAssetIndex >= 0) {
            try {
                project.trackAssets[trackAssetIndex].cropOptions = EditorSdk2.CropOptions.parseFrom(EditorSdk2.CropOptions.toByteArray(cropOptions));
            } catch (InvalidProtocolBufferNanoException e) {
                EditorSdkLogger.e(TAG, "setCropOptionsForAllMatchedAssets() catch protobuf excption: " + e.toString());
            }
            return 1;
        }
        else {
            final int animatedAe2AssetIndex = getAnimatedAe2AssetIndexByRefId(project, refId);
            if(animatedAe2AssetIndex >= 0) {
                try {
                    project.animatedAe2Assets[animatedAe2AssetIndex].cropOptions = EditorSdk2.CropOptions.parseFrom(EditorSdk2.CropOptions.toByteArray(cropOptions));
                } catch (InvalidProtocolBufferNanoException e) {
                    EditorSdkLogger.e(TAG, "setCropOptionsForAllMatchedAniamtedAe2Assets() catch protobuf excption: " + e.toString());
                }
                return 1;
            }
            return 0;
        }
    }

    /**
     * Uses flags 16, which leave bit 0x20 clear and therefore fill the area.
     */
    public static EditorSdk2.CropOptions replaceFileForAllMatchedAssets(EditorSdk2.VideoEditorProject project, EditorSdk2MvCreationResult result, String refId, String filePath) {
        return replaceFileForAllMatchedAssets(project, result, refId, filePath, 16);
    }

    /**
     * Dispatches on the result's template type. MV results replace files on sub assets.
     * TemplateManager results try the first matching track, then the first matching Ae2 asset, and
     * return null when neither matches or on an exception. Any other type returns null.
     */
    public static EditorSdk2.CropOptions replaceFileForAllMatchedAssets(EditorSdk2.VideoEditorProject project, EditorSdk2MvCreationResult result, String refId, String filePath, int cropFlags) {
        if(result.getTemplateType() == EditorSdk2MvCreationResult.TemplateType.TEMPLATE_TYPE_MV) {
            return replaceFileForAllMatchedAnimatedSubAssets(project, result, refId, filePath, cropFlags);
        }
        else if(result.getTemplateType() == EditorSdk2MvCreationResult.TemplateType.TEMPLATE_TYPE_SPARK){
            EditorSdk2.CropOptions cropOptions = null;
            final int trackAssetIndex = getTrackAssetIndexByRefId(project, refId);
            try {
                if(trackAssetIndex >= 0) {
                    EditorSdk2Utils.trackAssetReplaceFile(project.trackAssets[trackAssetIndex], filePath);
                    cropOptions = getCropOptionsByAssetSizeAndRefId(EditorSdk2Utils.getTrackAssetWidth(project.trackAssets[trackAssetIndex]),
                            EditorSdk2Utils.getTrackAssetHeight(project.trackAssets[trackAssetIndex]),
                            result, refId, cropFlags);
                    setCropOptionsForAllMatchedAssets(project, refId, cropOptions);
                }
                else {
                    final int animatedAe2AssetIndex = getAnimatedAe2AssetIndexByRefId(project, refId);
                    if(animatedAe2AssetIndex >= 0) {
                        EditorSdk2Utils.animatedSubAssetReplaceFile(project.animatedAe2Assets[animatedAe2AssetIndex], filePath);
                        cropOptions = getCropOptionsByAssetSizeAndRefId(EditorSdk2Utils.getAnimatedSubAssetWidth(project.animatedAe2Assets[animatedAe2AssetIndex]),
                                EditorSdk2Utils.getAnimatedSubAssetHeight(project.animatedAe2Assets[animatedAe2AssetIndex]),
                                result, refId, cropFlags);
                        setCropOptionsForAllMatchedAssets(project, refId, cropOptions);
                    }
                }
                return cropOptions;
            } catch (Exception e) {
                EditorSdkLogger.e(TAG, "replaceFileForAllMatchedAnimatedSubAssets excption: " + e.toString());
            }
            return null;
        }
        return null;
    }

    /**
     * Maps a rectangle inside the asset into transform values in percent units, where right and
     * bottom act as extents. With assetWidth 1000, left 100, right 500 and a fit width of 250,
     * scaleX is 250 * 100 / 500 = 50 and positionX is -(100 - 500) * 100 / 500 = 80.
     */
    public static EditorSdk2.CropOptions getCropOptionsByAssetRectangle(int assetWidth, int assetHeight, int assetLeft, int assetTop, int assetRight, int assetBottom,
                                                             int fitReplaceableAssetWidth, int fitReplaceableAssetHeight) {
        final EditorSdk2.CropOptions opt = new EditorSdk2.CropOptions();
        try {
            opt.transform = EditorSdk2Utils.createIdentityTransform();
        } catch (Exception e) {
            EditorSdkLogger.e(TAG, "createIdentityTransform excption: " + e.toString());
        }
        opt.width = fitReplaceableAssetWidth;
        opt.height = fitReplaceableAssetHeight;

        opt.transform.scaleX = (fitReplaceableAssetWidth * 100.0 / assetRight);
        opt.transform.scaleY = (fitReplaceableAssetHeight * 100.0 / assetBottom);
        opt.transform.positionX = -(assetLeft - assetWidth / 2.0) * 100.0 / assetRight;
        opt.transform.positionY = -(assetTop - assetHeight / 2.0) * 100.0 / assetBottom;
        return opt;
    }

    /**
     * The area's width and height are the absolute edge differences truncated to int before the
     * size-based overload is called.
     */
    @Deprecated
    private static EditorSdk2.CropOptions getCropOptionsByReplaceableAssetSize(int originalAssetWidth, int originalAssetHeight,  EditorSdk2MvReplaceableAreaInfo areaInfo, int cropFlags) {
        return getCropOptionsByReplaceableAssetSize(originalAssetWidth, originalAssetHeight,
                (int)Math.abs(areaInfo.getLeft() - areaInfo.getRight()),
                (int)(Math.abs(areaInfo.getBottom() - areaInfo.getTop())), cropFlags);
    }

    /**
     * Scales the asset uniformly to a replaceable area of the given size, as a percentage in the
     * transform, and stores the fit size as the crop width and height.
     */
    public static EditorSdk2.CropOptions getCropOptionsByReplaceableAssetSize(int originalAssetWidth, int originalAssetHeight, int fitReplaceableAssetWidth, int fitReplaceableAssetHeight, int cropFlags) {
        final EditorSdk2.CropOptions opt = new EditorSdk2.CropOptions();
        try {
            opt.transform = EditorSdk2Utils.createIdentityTransform();
        } catch (Exception e) {
            EditorSdkLogger.e(TAG, "createIdentityTransform excption: " + e.toString());
        }

        opt.width = fitReplaceableAssetWidth;
        opt.height = fitReplaceableAssetHeight;
        // A dimension of 1 or less leaves the identity transform, which also prevents division by
        // zero below.
        if(originalAssetWidth <= 1 || originalAssetHeight <= 1 || fitReplaceableAssetWidth <= 1 || fitReplaceableAssetHeight  <= 1)
            return opt;
        // With bit 0x20 set the smaller ratio fits the whole asset inside the area; otherwise the
        // larger ratio fills it. For a 1080 by 1920 asset in a 540 by 540 area the ratios are 0.5
        // and 0.28125, giving scale 28.125 with the bit and 50 without it.
        if((cropFlags & 0x20) != 0) {
            double scale = Math.min((double) fitReplaceableAssetWidth / originalAssetWidth, (double) fitReplaceableAssetHeight / originalAssetHeight);
            opt.transform.scaleX = scale * 100.0;
            opt.transform.scaleY = scale * 100.0;
        } else {
            double scale = Math.max((double) fitReplaceableAssetWidth / originalAssetWidth, (double) fitReplaceableAssetHeight / originalAssetHeight);
            opt.transform.scaleX = scale * 100.0;
            opt.transform.scaleY = scale * 100.0;
        }
        return opt;
    }

    /**
     * Converts crop options to a rectangle in container units: the centre is the transform
     * position and the size is the container size times the scale divided by the crop size. A
     * container width of 1080, scaleX 50 and crop width 540 give relativeW 100.
     */
    public static RectanglePos getRectanglePosForCropOptions(int containerWidth, int containerHeight, EditorSdk2.CropOptions options) {
        final int w = options.width;
        final int h = options.height;
        final EditorSdk2.AssetTransform trans = options.transform;

        RectanglePos rectanglePos = new RectanglePos();
        rectanglePos.positionX = trans.positionX;
        rectanglePos.positionY = trans.positionY;
        rectanglePos.relativeW = containerWidth * trans.scaleX / w;
        rectanglePos.relativeH = containerHeight * trans.scaleY / h;
        return rectanglePos;
    }

    /**
     * Centre and size of a crop rectangle as produced by getRectanglePosForCropOptions; the edge
     * getters derive from them.
     */
    @KeepClassWithPublicMembers
    public final static class RectanglePos {
        double positionX;
        double positionY;
        double relativeW;
        double relativeH;

        public double getPositionX() {
            return positionX;
        }

        public double getPositionY() {
            return positionY;
        }

        public double getRelativeW() {
            return relativeW;
        }

        public double getRelativeH() {
            return relativeH;
        }

        /**
         * Edges lie half the relative size away from the centre, so positionX 80 with relativeW
         * 100 gives left 30 and right 130.
         */
        public double getLeftPos() {
            return positionX - relativeW / 2.0f;
        }

        public double getRightPos() {
            return positionX + relativeW / 2.0f;
        }

        public double getTopPos() {
            return positionY - relativeH / 2.0f;
        }
        public double getBottomPos() {
            return positionY + relativeH / 2.0f;
        }
    }

    /**
     * Counts sub asset slots as visibleTime length / 2 per asset, using the same integer division
     * as the pair loop in createProjectWithTemplate, so the array it sizes is filled exactly.
     */
    private static int getAnimatedSubAssetsCount(JSONArray assetArray) throws EditorSdk2MvCreationException {
        int count = 0;

        for(int i = 0; i < assetArray.length(); ++i) {
            try {
                JSONObject asset = assetArray.getJSONObject(i);
                if(!asset.has("visibleTime")) {
                    continue;
                }
                JSONArray visArray = asset.getJSONArray("visibleTime");
                count += visArray.length() / 2;
            } catch (JSONException e) {
                throw new EditorSdk2MvCreationException("Error parsing assets.json", e);
            }
        }

        return count;
    }

    /**
     * The argument is the path of assets.json itself, as passed by the caller. Empty content
     * yields null, and non-array JSON throws EditorSdk2MvCreationException.
     */
    private static JSONArray parseAssetsArray(String directory) throws IOException, EditorSdk2MvCreationException {
        String jsonString = readJsonFromFile(directory);

        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }

        try {
            final JSONArray root = new JSONArray(jsonString);
            return root;
        } catch (JSONException e) {
            throw new EditorSdk2MvCreationException("Error parsing assets.json", e);
        }
    }

    /**
     * Returns null for empty content so that callers can choose their own error, and throws on
     * malformed JSON; a missing file surfaces as IOException from readJsonFromFile.
     */
    private static JSONObject parseSettingsJson(String settingPath) throws IOException, EditorSdk2MvCreationException {
        String jsonString = readJsonFromFile(settingPath);

        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }

        try {
            final JSONObject root = new JSONObject(jsonString);
            return root;
        } catch (JSONException e) {
            throw new EditorSdk2MvCreationException("Error parsing settings.json", e);
        }
    }

    /**
     * Reads the file in a single read sized by available() and decodes it as UTF-8. A missing file
     * throws FileNotFoundException, and the stream is closed in every case through finally.
     */
    private static String readJsonFromFile(String path) throws IOException {
        FileInputStream in = null;
        String jsonString = null;

        try {
            in = new FileInputStream(path);
            final byte[] buffer = new byte[in.available()];

            in.read(buffer);
            jsonString = new String(buffer, "UTF-8");
        } finally {
            if (in != null) {
                in.close();
            }
        }
        return jsonString;
    }

    /**
     * Returns a wrapper for the first detail whose photo time equals timeMS exactly, or null when
     * the input is null or nothing matches; render positions from the creation result are the
     * values expected here.
     */
    public static EditorSdk2MvReplaceableDetail getReplaceableAreaDetail(AllMvReplaceableAreaDetail detail, int timeMS) {
        if (detail == null || detail.details == null) {
            return null;
        }

        for (int i = 0; i < detail.details.size(); i++) {
            MvReplaceableAreaDetail areaDetail = detail.details.get(i);
            if (areaDetail.info != null && timeMS == areaDetail.info.time) {
                return new EditorSdk2MvReplaceableDetailImpl(areaDetail);
            }
        }

        return null;
    }

    /**
     * Like getReplaceableAreaDetail but collects every detail at that exact time in list order;
     * the list is empty when none match, and null is returned only for a null detail.
     */
    public static List<EditorSdk2MvReplaceableDetail> getReplaceableAreaDetails(AllMvReplaceableAreaDetail detail, int timeMS) {
        if (detail == null) {
            return null;
        }

        List<EditorSdk2MvReplaceableDetail> detailList = new ArrayList<>();
        for (int i = 0; i < detail.details.size(); i++) {
            MvReplaceableAreaDetail areaDetail = detail.details.get(i);
            if (areaDetail.info != null && timeMS == areaDetail.info.time) {
                detailList.add(new EditorSdk2MvReplaceableDetailImpl(areaDetail));
            }
        }

        return detailList;
    }

    /**
     * 查询refId对应资源在EditorSdk2.VideoEditorProject中的类型
     *
     * @param project  EditorSdk2.VideoEditorProject实例
     *
     * @param refId    refId字符串，可通过{@link EditorSdk2.TrackAsset#externalAssetId},{@link EditorSdk2.AnimatedSubAsset#externalAssetId},
     *                 {@link EditorSdk2MvAsset#getRefId()}获取
     *
     * @return 所查询refId对应的资源类型
     */
    public static KSClipProjectAssetType getAssetType(EditorSdk2.VideoEditorProject project, String refId) {
        // Track assets are searched before Ae2 assets and matched by externalAssetId.
        // animatedSubAssets are not searched, so a refId that only names MV sub assets yields the
        // unknown type.
        if(refId == null || project == null) {
            return KSClipProjectAssetType.KSClipProjectAssetTypeUnknown;
        }
        if(project.trackAssets != null && project.trackAssets.length > 0) {
            for(int i = 0; i < project.trackAssets.length; ++i) {
                if(project.trackAssets[i].externalAssetId.equals(refId)){
                    return KSClipProjectAssetType.KSClipProjectAssetTypeTrack;
                }
            }
        }

        if(project.animatedAe2Assets != null && project.animatedAe2Assets.length > 0) {
            for(int i = 0; i < project.animatedAe2Assets.length; ++i) {
                if(project.animatedAe2Assets[i].externalAssetId.equals(refId)){
                    return KSClipProjectAssetType.KSClipProjectAssetTypeAnimatedAe2;
                }
            }
        }
        return KSClipProjectAssetType.KSClipProjectAssetTypeUnknown;
    }

    /**
     * Kinds of project asset that getAssetType can report; Unknown also covers null input.
     */
    public enum KSClipProjectAssetType {
        KSClipProjectAssetTypeUnknown,
        KSClipProjectAssetTypeTrack,
        KSClipProjectAssetTypeAnimatedAe2,
    }
}
