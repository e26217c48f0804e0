/*
 * Lookup table from camel-case configuration keys to resource directory or file names, filled once
 * in the constructor. As with any HashMap, get returns null for a key not listed. The mapping is
 * not one-to-one: ylabModelDir and ylabLandmarkModelDir both give magic_ycnn_model_landmark. Some
 * values are just the snake-case form of their key, such as face_3d_resource_dir.
 */
package com.kwai.video.editorsdk2;

import java.util.HashMap;

/**
 * Maps camel case keys to model resource names
 */
public final class CamelCaseModelDirMap extends HashMap<String, String> {

  /**
   * Since the class extends HashMap, entries can still be added, replaced or removed after
   * construction.
   */
  public CamelCaseModelDirMap() {
    put("face3DResourceDir", "face_3d_resource_dir");
    // Values are written out as they stand and are not derived from keys; this one ends in 1 while
    // its key does not.
    put("mmuAnimojiModelDir", "magic_mmu_model_animoji1");
    put("mmuBasewhiteModelDir", "magic_mmu_model_basewhite");
    put("mmuEarModelDir", "magic_mmu_model_ear");
    put("mmuFacepropModelDir", "magic_mmu_model_faceprop");
    put("mmuMemojiModelDir", "magic_mmu_model_memoji");
    put("westerosAbTestJson", "westeros_ab_test_json");
    put("westerosDeformJsonPath", "westeros_deform_json_path");
    put("ylabAnimalLandmarksModelDir", "magic_ycnn_model_animal_landmarks");
    put("ylabArModelDir", "magic_ycnn_model_ar");
    put("ylabBeautifyAssetsResourceDir", "magic_ycnn_beautify_assets");
    put("ylabClothSegModelDir", "magic_ycnn_model_cloth_seg");
    put("ylabFaceAttributesModelDir", "magic_ycnn_model_face_attributes");
    put("ylabFaceSegModelDir", "magic_ycnn_model_face_seg");
    put("ylabGeneralHandposeModelDir", "magic_ycnn_model_general_handpose");
    put("ylabGestureModelDir", "magic_ycnn_model_gesture");
    put("ylabHairDirModelDir", "magic_ycnn_model_hair_dir");
    put("ylabHairModelDir", "magic_ycnn_model_hair");
    put("ylabHandSegModelDir", "magic_ycnn_model_hand_seg");
    put("ylabHeadSegModelDir", "magic_ycnn_model_head_seg");
    put("ylabKeypointModelDir", "magic_ycnn_model_human_keypoint");
    put("ylabLandmarkModelDir", "magic_ycnn_model_landmark");
    put("ylabMattingModelDir", "magic_ycnn_model_matting");
    // Same value as ylabLandmarkModelDir, so both keys resolve to one resource.
    put("ylabModelDir", "magic_ycnn_model_landmark");
    put("ylabNailSegModelDir", "magic_ycnn_model_nail_seg");
    put("ylabParsingModelDir", "magic_ycnn_model_human_parsing");
    put("ylabPlaneModelDir", "magic_ycnn_model_plane");
    put("ylabPoseModelDir", "magic_ycnn_model_humanpose");
    put("ylabSceneModelDir", "magic_ycnn_model_scene");
    put("ylabSkinSegModelDir", "magic_ycnn_model_skin_seg");
    put("ylabSkyModelDir", "magic_ycnn_model_sky");
    put("mmuModelDir", "mmu_model_dir");
    put("photoMovieThemePath", "photo_movie_theme_path");
    put("aieditMattingModelDir", "aiedit_matting_model_dir");
    put("ylabBeautifyStrategyDir", "magic_ycnn_beautify_strategy");
    put("ylabBeautifyAibrightDir", "magic_ycnn_model_aibright");
    put("ylabBeautifyBacklightDir", "magic_ycnn_model_backlight");
    put("ylabBeautifyAideflawDir", "magic_ycnn_model_aideflaw");
  }
}
