/*
 * Edits one track asset inside the project held by a VideoEditService, then asks the service to
 * save. Each method follows the same path: a PatchProxy check that can end the call early, a null
 * check on the service and on its project, then a walk over the asset list that counts positions
 * until it equals pos. The matching asset is changed and the loop stops. saveProject then runs
 * even when no position matched. A null service or project makes the call do nothing.
 */
package app.edittrack;

import com.kwai.editor.video_edit.service.VideoEditService;
import com.kwai.robust.PatchProxy;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Changes speed, flip and rotation of track assets and saves the project.
 */
public final class VideoTrackEditor {

    /**
     * Shared instance with no fields. All state lives in the project owned by the service passed
     * to each call.
     */
    @NotNull
    public static final VideoTrackEditor INSTANCE = new VideoTrackEditor();

    /**
     * pos picks the track asset to retime. When changeAudioTrackDuration is true, the same pos is
     * also counted into the audio asset list on its own. For example, pos 2 sets the speed of the
     * third track asset and the third audio asset. Only the first asset at that position in each
     * list changes.
     */
    public final void setTrackSpeed(@Nullable VideoEditService videoEditService, float speed, boolean changeAudioTrackDuration, int pos) {
        // When a patch handles the call, applyVoidFourRefs returns true and the method returns
        // before touching the project. The string id differs for each method.
        if (PatchProxy.isSupport(VideoTrackEditor.class) && PatchProxy.applyVoidFourRefs(videoEditService, speed, changeAudioTrackDuration, Integer.valueOf(pos), this, VideoTrackEditor.class, "1")) {
            return;
        }
        if (videoEditService != null) {
            EditorSdk2.VideoEditorProject project = videoEditService.getProject();
            if (project != null) {
                // Counter for the audio loop only. It is declared here but first used below.
                int index = 0;
                Iterable<EditorSdk2.TrackAsset> trackAssets = project.trackAssets();
                if (trackAssets != null) {
                    int trackIndex = 0;
                    for (Object item : trackAssets) {
                        int nextIndex = trackIndex + 1;
                        // The counter turns negative only after wrapping past Integer.MAX_VALUE
                        // elements. This throws at that point, so a wrapped value can never match
                        // pos.
                        if (trackIndex < 0) {
                            CollectionsKt.throwIndexOverflow();
                        }
                        EditorSdk2.TrackAsset asset = (EditorSdk2.TrackAsset) item;
                        // Breaking after the match leaves every later asset unvisited.
                        if (trackIndex == pos) {
                            asset.setAssetSpeed(speed);
                            break;
                        }
                        trackIndex = nextIndex;
                    }
                }
                if (changeAudioTrackDuration) {
                    // A null audio list skips the audio change but still reaches the save below.
                    Iterable<EditorSdk2.AudioAsset> audioAssets = project.audioAssets();
                    if (audioAssets != null) {
                        for (Object item : audioAssets) {
                            int nextIndex = index + 1;
                            if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                            }
                            EditorSdk2.AudioAsset audioAsset = (EditorSdk2.AudioAsset) item;
                            if (index == pos) {
                                audioAsset.setAssetSpeed(speed);
                                break;
                            }
                            index = nextIndex;
                        }
                    }
                }
                // A failing save is only printed, and the asset changes made above stay in memory.
                try {
                    videoEditService.saveProject();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void flipTrackHorizontally(@Nullable VideoEditService videoEditService, boolean isFlip, int pos) {
        if (PatchProxy.isSupport(VideoTrackEditor.class) && PatchProxy.applyVoidThreeRefs(videoEditService, Boolean.valueOf(isFlip), Integer.valueOf(pos), this, VideoTrackEditor.class, "2")) {
            return;
        }
        if (videoEditService != null) {
            EditorSdk2.VideoEditorProject project = videoEditService.getProject();
            if (project != null) {
                Iterable<EditorSdk2.TrackAsset> trackAssets = project.trackAssets();
                if (trackAssets != null) {
                    int trackIndex = 0;
                    for (Object item : trackAssets) {
                        int nextIndex = trackIndex + 1;
                        if (trackIndex < 0) {
                            CollectionsKt.throwIndexOverflow();
                        }
                        EditorSdk2.TrackAsset asset = (EditorSdk2.TrackAsset) item;
                        if (trackIndex == pos) {
                            // Creates a transform when the asset has none, so the getter calls
                            // below never work on null.
                            if (asset.assetTransform() == null) {
                                asset.setAssetTransform(new EditorSdk2.AssetTransform());
                            }
                            // Toggles the horizontal flip from its current value, and resets the
                            // vertical flip and the transform rotation each time. For example,
                            // flipX false, flipY true and rotate 90 become flipX true, flipY false
                            // and rotate 0.
                            asset.assetTransform().setFlipX(!asset.assetTransform().flipX());
                            asset.assetTransform().setFlipY(false);
                            asset.assetTransform().setRotate(0.0d);
                            break;
                        }
                        trackIndex = nextIndex;
                    }
                }
                // The save runs even when pos matched no asset, and a failure is only printed.
                try {
                    videoEditService.saveProject();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void rotateTrack(@Nullable VideoEditService videoEditService, int trackType, int pos, boolean clockwise) {
        if (PatchProxy.isSupport(VideoTrackEditor.class) && PatchProxy.applyVoidFourRefs(videoEditService, Integer.valueOf(trackType), Integer.valueOf(pos), Boolean.valueOf(clockwise), this, VideoTrackEditor.class, "3")) {
            return;
        }
        if (videoEditService != null) {
            EditorSdk2.VideoEditorProject project = videoEditService.getProject();
            if (project != null) {
                Iterable<EditorSdk2.TrackAsset> trackAssets = project.trackAssets();
                if (trackAssets != null) {
                    int trackIndex = 0;
                    for (Object item : trackAssets) {
                        int nextIndex = trackIndex + 1;
                        if (trackIndex < 0) {
                            CollectionsKt.throwIndexOverflow();
                        }
                        EditorSdk2.TrackAsset asset = (EditorSdk2.TrackAsset) item;
                        // Turns the asset's rotationDeg by a quarter turn and leaves
                        // assetTransform alone.
                        if (trackIndex == pos) {
                            if (clockwise) {
                                // For example, 270 + 90 = 360 and 360 % 360 = 0, so clockwise
                                // turns cycle 0, 90, 180, 270, 0.
                                asset.setRotationDeg((asset.rotationDeg() + 90) % 360);
                                break;
                            } else {
                                // Java's % keeps the sign of the left operand, so counterclockwise
                                // from 0 gives -90, -180, -270, then -360 % 360 = 0. Stored values
                                // therefore range from -270 to 270.
                                asset.setRotationDeg((asset.rotationDeg() - 90) % 360);
                                break;
                            }
                        }
                        trackIndex = nextIndex;
                    }
                }
                // As in the other methods, the save runs whether or not an asset was rotated.
                try {
                    videoEditService.saveProject();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
