/*
 * Lookup table from snake-case configuration keys to resource directory or file names, filled once
 * in the constructor. Each key here gives the same value as its camel-case counterpart in
 * CamelCaseModelDirMap. As with any HashMap, get returns null for an unlisted key. Since the class
 * extends HashMap, callers can still change entries after construction.
 */
package com.kwai.video.editorsdk2;

import java.util.HashMap;

// Maps snake case keys to model resource names
public final class SnakeCaseModelDirMap extends HashMap<String, String> {

  /**
   * Some keys equal their value, such as face_3d_resource_dir, and pass through unchanged. Others
   * differ, for example ylab_keypoint_model_dir gives magic_ycnn_model_human_keypoint.
   */
  public SnakeCaseModelDirMap() {
    put("face_3d_resource_dir", "face_3d_resource_dir");
    put("mmu_animoji_model_dir", "magic_mmu_model_animoji1");
    put("mmu_basewhite_model_dir", "magic_mmu_model_basewhite");
    put("mmu_ear_model_dir", "magic_mmu_model_ear");
    put("mmu_faceprop_model_dir", "magic_mmu_model_faceprop");
    put("mmu_memoji_model_dir", "magic_mmu_model_memoji");
    put("westeros_ab_test_json", "westeros_ab_test_json");
    put("westeros_deform_json_path", "westeros_deform_json_path");
    put("ylab_animal_landmarks_model_dir", "magic_ycnn_model_animal_landmarks");
    put("ylab_ar_model_dir", "magic_ycnn_model_ar");
    put("ylab_beautify_assets_resource_dir", "magic_ycnn_beautify_assets");
    put("ylab_cloth_seg_model_dir", "magic_ycnn_model_cloth_seg");
    put("ylab_face_attributes_model_dir", "magic_ycnn_model_face_attributes");
    put("ylab_face_seg_model_dir", "magic_ycnn_model_face_seg");
    put("ylab_general_handpose_model_dir", "magic_ycnn_model_general_handpose");
    put("ylab_gesture_model_dir", "magic_ycnn_model_gesture");
    put("ylab_hair_dir_model_dir", "magic_ycnn_model_hair_dir");
    put("ylab_hair_model_dir", "magic_ycnn_model_hair");
    put("ylab_hand_seg_model_dir", "magic_ycnn_model_hand_seg");
    put("ylab_head_seg_model_dir", "magic_ycnn_model_head_seg");
    put("ylab_keypoint_model_dir", "magic_ycnn_model_human_keypoint");
    put("ylab_landmark_model_dir", "magic_ycnn_model_landmark");
    put("ylab_matting_model_dir", "magic_ycnn_model_matting");
    // Shares its value with ylab_landmark_model_dir, so the mapping is not one-to-one.
    put("ylab_model_dir", "magic_ycnn_model_landmark");
    put("ylab_nail_seg_model_dir", "magic_ycnn_model_nail_seg");
    put("ylab_parsing_model_dir", "magic_ycnn_model_human_parsing");
    put("ylab_plane_model_dir", "magic_ycnn_model_plane");
    put("ylab_pose_model_dir", "magic_ycnn_model_humanpose");
    put("ylab_scene_model_dir", "magic_ycnn_model_scene");
    put("ylab_skin_seg_model_dir", "magic_ycnn_model_skin_seg");
    put("ylab_sky_model_dir", "magic_ycnn_model_sky");
    put("mmu_model_dir", "mmu_model_dir");
    put("photo_movie_theme_path", "photo_movie_theme_path");
    put("ylab_beautify_strategy_dir", "magic_ycnn_beautify_strategy");
    put("ylab_beautify_aibright_dir", "magic_ycnn_model_aibright");
    put("ylab_beautify_backlight_dir", "magic_ycnn_model_backlight");
    put("ylab_beautify_aideflaw_dir", "magic_ycnn_model_aideflaw");
  }
}
