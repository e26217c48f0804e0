/*
 * Maps a singing score to one of six levels, then maps that level to display resources: colors,
 * level names and drawable ids. Every method that takes a float score, except getLevel, first lets
 * PatchProxy return a value. Otherwise it computes the level with getLevel and picks its result by
 * level, usually with levels 1 to 3 sharing one style. getScoreBadge and getBrokenAnimation read
 * their int argument as a level rather than a score. getLevelFromInt repeats the level rules for
 * int scores. Callers use the single INSTANCE.
 */
package app.score.level;

import android.graphics.Color;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import org.jetbrains.annotations.NotNull;

public final class ScoreLevels {
  @NotNull
  public final static ScoreLevels INSTANCE = new ScoreLevels();

  // Level 1 for 90-100, 2 for 85-89, 3 for 80-84, 4 for 70-79, 5 for 60-69, otherwise 6
  public final int getLevel(float score) {
    // The cast truncates toward zero. For example, 89.9 becomes 89 and gives level 2, and 100.5
    // becomes 100 and stays level 1. NaN and any value from -0.99 to 59.99 truncate below 60 and
    // give level 6.
    int value = (int) score;
    int boundary = 1;

    // The upper bound of 100 + 1 makes 100 inclusive. Anything from 101 up misses every range and
    // gives level 6.
    if (!(90 <= value && value < 100 + 1)) {
      if (85 <= value && value < 90) boundary = 2;
      else if (80 <= value && value < 85) boundary = 3;
      else if (70 <= value && value < 80) boundary = 4;
      else if (60 <= value && value < 70) boundary = 5;
      else boundary = 6;
    }

    return boundary;
  }

  /**
   * Same ranges as getLevel but for an int score, with no truncation and no PatchProxy step. For
   * example, 75 gives level 4.
   */
  public final int getLevelFromInt(int score) {
    int boundary = 1;

    if (!(90 <= score && score < 100 + 1)) {
      if (85 <= score && score < 90) boundary = 2;
      else if (80 <= score && score < 85) boundary = 3;
      else if (70 <= score && score < 80) boundary = 4;
      else if (60 <= score && score < 70) boundary = 5;
      else boundary = 6;
    }

    return boundary;
  }

  /**
   * Levels 1 to 3 share #F1DB7B, while 4, 5 and 6 each get their own color. For example, 72.4
   * truncates to 72, which is level 4 and gives #FF78A6.
   */
  public final int getLevelTextColor(float score) {
    if (PatchProxy.isSupport(ScoreLevels.class)) {
      // Each method passes its own key string. Any result other than the PatchProxyResult sentinel
      // is returned as is.
      Object object = PatchProxy.applyOneRefs(score, this, ScoreLevels.class, "16");
      if (object != PatchProxyResult.class) return ((Number)object).intValue();
    }

    int level = getLevel(score);
    boolean cmp1 = false;
    // getLevel only returns 1 to 6, so this flag is true exactly for levels 1 to 3.
    if (1 <= level && level < 4) cmp1 = true;
    if (cmp1 != false) return Color.parseColor("#F1DB7B");
    else if (level == 4) return Color.parseColor("#FF78A6");
    else if (level == 5) return Color.parseColor("#6EC7FF");
    else return Color.parseColor("#CFA0FF");
  }

  /**
   * Same grouping as getLevelTextColor with a different palette. For example, 59.0 gives level 6
   * and #A381FF.
   */
  public final int getLevelColor(float score) {
    if (PatchProxy.isSupport(ScoreLevels.class)) {
      Object object = PatchProxy.applyOneRefs(score, this, ScoreLevels.class, "17");
      if (object != PatchProxyResult.class) return ((Number)object).intValue();
    }

    int level = getLevel(score);
    boolean cmp1 = false;
    if (1 <= level && level < 4) cmp1 = true;
    if (cmp1 != false) return Color.parseColor("#F2C548");
    else if (level == 4) return Color.parseColor("#FF4F94");
    else if (level == 5) return Color.parseColor("#46AAFF");
    else return Color.parseColor("#A381FF");
  }

  @NotNull
  public final String getLevelName(float score) {
    if (PatchProxy.isSupport(ScoreLevels.class)) {
      Object object = PatchProxy.applyOneRefs(score, this, ScoreLevels.class, "13");
      if (object != PatchProxyResult.class) return (String)object;
    }

    int level = getLevel(score);
    switch (level) {
      case 1:
        return "SSS";
      case 2:
        return "SS";
      case 3:
        return "S";
      case 4:
        return "A";
      case 5:
        return "B";
      default:
        return "C";
    }
  }

  /**
   * Levels 1 to 3 share the S beam drawable, so SSS, SS and S show one image. The result matches
   * getKtvBeamIcon for every level.
   */
  public final int getKtvFrameIcon(float score) {
    if (PatchProxy.isSupport(ScoreLevels.class)) {
      Object object = PatchProxy.applyOneRefs(score, this, ScoreLevels.class, "6");
      if (object != PatchProxyResult.class) return ((Number)object).intValue();
    }

    int level = getLevel(score);
    if (level == 1 || level == 2 || level == 3) return R.drawable.ktv_ic_frame_score_top_beam_s_00;
    else if (level == 4) return R.drawable.ktv_ic_frame_score_top_beam_a_00;
    else if (level == 5) return R.drawable.ktv_ic_frame_score_top_beam_b_00;
    else return R.drawable.ktv_ic_frame_score_top_beam_c_00;
  }

  /**
   * The argument is matched as a level, not a score. Levels 1 and 2 both give the ss badge, and a
   * raw score such as 85 falls to the default c badge.
   */
  public final int getScoreBadge(int score) {
    int level = score;
    switch (level) {
      case 1: return R.drawable.ss_00009;
      case 2: return R.drawable.ss_00009;
      case 3: return R.drawable.s_00009;
      case 4: return R.drawable.a_00009;
      case 5: return R.drawable.b_00009;
      default: return R.drawable.c_00009;
    }
  }

  /**
   * Takes a level. Levels 1 and 2 share the ss animation, and any value outside 1 to 5 gets the c
   * animation.
   */
  public final int getBrokenAnimation(int level) {
    switch (level) {
      case 1: return R.drawable.anim_ss_broken;
      case 2: return R.drawable.anim_ss_broken;
      case 3: return R.drawable.anim_s_broken;
      case 4: return R.drawable.anim_a_broken;
      case 5: return R.drawable.anim_b_broken;
      default: return R.drawable.anim_c_broken;
    }
  }

  public final int getKtvBeamIcon(float score) {
    if (PatchProxy.isSupport(ScoreLevels.class)) {
      Object object = PatchProxy.applyOneRefs(score, this, ScoreLevels.class, "7");
      if (object != PatchProxyResult.class) return ((Number)object).intValue();
    }

    int level = getLevel(score);
    if (level == 1 || level == 2 || level == 3) return R.drawable.ktv_ic_frame_score_top_beam_s_00;
    else if (level == 4) return R.drawable.ktv_ic_frame_score_top_beam_a_00;
    else if (level == 5) return R.drawable.ktv_ic_frame_score_top_beam_b_00;
    else return R.drawable.ktv_ic_frame_score_top_beam_c_00;
  }

  /**
   * Levels 1 to 3 share the S background, and levels 4, 5 and 6 get A, B and C.
   */
  public final int getContentBackground(float score) {
    if (PatchProxy.isSupport(ScoreLevels.class)) {
      Object object = PatchProxy.applyOneRefs(score, this, ScoreLevels.class, "5");
      if (object != PatchProxyResult.class) return ((Number)object).intValue();
    }

    int level = getLevel(score);
    if (level == 1 || level == 2 || level == 3) return R.drawable.record_bg_score_content_s;
    else if (level == 4) return R.drawable.record_bg_score_content_a;
    else if (level == 5) return R.drawable.record_bg_score_content_b;
    else return R.drawable.record_bg_score_content_c;
  }

  /**
   * Unlike the frame and beam icons, SSS and SS get separate icons here. For example, 95 is level
   * 1 and gives the sss_new icon.
   */
  public final int getSingScoreIconNew(float score) {
    if (PatchProxy.isSupport(ScoreLevels.class)) {
      Object object = PatchProxy.applyOneRefs(score, this, ScoreLevels.class, "4");
      if (object != PatchProxyResult.class) return ((Number)object).intValue();
    }

    int level = getLevel(score);
    switch (level) {
      case 1: return R.drawable.ic_sing_score_result_sss_new;
      case 2: return R.drawable.ic_sing_score_result_ss_new;
      case 3: return R.drawable.ic_sing_score_result_s_new;
      case 4: return R.drawable.ic_sing_score_result_a_new;
      case 5: return R.drawable.ic_sing_score_result_b_new;
      default: return R.drawable.ic_sing_score_result_c_new;
    }
  }

  /**
   * Same level-to-icon mapping as getSingScoreIconNew, using the drawables without the _new
   * suffix.
   */
  public final int getSingScoreIcon(float score) {
    if (PatchProxy.isSupport(ScoreLevels.class)) {
      Object object = PatchProxy.applyOneRefs(score, this, ScoreLevels.class, "3");
      if (object != PatchProxyResult.class) return ((Number)object).intValue();
    }

    int level = getLevel(score);
    switch (level) {
      case 1: return R.drawable.ic_sing_score_result_sss;
      case 2: return R.drawable.ic_sing_score_result_ss;
      case 3: return R.drawable.ic_sing_score_result_s;
      case 4: return R.drawable.ic_sing_score_result_a;
      case 5: return R.drawable.ic_sing_score_result_b;
      default: return R.drawable.ic_sing_score_result_c;
    }
  }

  /**
   * Level 6 reuses the level 5 icon, so scores under 60 or from 101 up show level5.
   */
  public final int getResultIcon(float score) {
    if (PatchProxy.isSupport(ScoreLevels.class)) {
      Object object = PatchProxy.applyOneRefs(score, this, ScoreLevels.class, "11");
      if (object != PatchProxyResult.class) return ((Number)object).intValue();
    }

    int level = getLevel(score);
    switch (level) {
      case 1: return R.drawable.ws_icon_solmelix_score_result_level1;
      case 2: return R.drawable.ws_icon_solmelix_score_result_level2;
      case 3: return R.drawable.ws_icon_solmelix_score_result_level3;
      case 4: return R.drawable.ws_icon_solmelix_score_result_level4;
      case 5: return R.drawable.ws_icon_solmelix_score_result_level5;
      default: return R.drawable.ws_icon_solmelix_score_result_level5;
    }
  }

  /**
   * Keeps the grouping of levels 1 to 3 together, then 4, 5 and 6 apart, with its own palette.
   */
  public final int getTextColor(float score) {
    if (PatchProxy.isSupport(ScoreLevels.class)) {
      Object object = PatchProxy.applyOneRefs(score, this, ScoreLevels.class, "8");
      if (object != PatchProxyResult.class) return ((Number)object).intValue();
    }

    int level = getLevel(score);
    if (level == 1 || level == 2 || level == 3) return Color.parseColor("#FFE3AC");
    else if (level == 4) return Color.parseColor("#FFA9F8");
    else if (level == 5) return Color.parseColor("#E3BDFF");
    else return Color.parseColor("#A5F0FF");
  }

  /**
   * Eight-digit strings are #AARRGGBB, so the leading 4c gives every shadow the same partial
   * alpha, 76 of 255.
   */
  public final int getShadowColor(float score) {
    if (PatchProxy.isSupport(ScoreLevels.class)) {
      Object object = PatchProxy.applyOneRefs(score, this, ScoreLevels.class, "9");
      if (object != PatchProxyResult.class) return ((Number)object).intValue();
    }

    int level = getLevel(score);
    if (level == 1 || level == 2 || level == 3) return Color.parseColor("#4cFFF9DA");
    else if (level == 4) return Color.parseColor("#4cFF72D9");
    else if (level == 5) return Color.parseColor("#4cA75AFF");
    else return Color.parseColor("#4c5AE1FF");
  }

  @NotNull
  public final int[] getGradientColors(float score) {
    if (PatchProxy.isSupport(ScoreLevels.class)) {
      Object object = PatchProxy.applyOneRefs(score, this, ScoreLevels.class, "10");
      if (object != PatchProxyResult.class) return (int[])object;
    }

    int level = getLevel(score);
    if (level == 1 || level == 2 || level == 3) {
      return new int[]{
          Color.parseColor("#FFF9DA"),
          Color.parseColor("#bFFFF9DA"),
          Color.parseColor("#7FFFF9DA"),
          Color.parseColor("#3FFFF9DA"),
          Color.parseColor("#00FF9500")
      };
    } else if (level == 4) {
      return new int[]{
          Color.parseColor("#FF72D9"),
          Color.parseColor("#bFFF72D9"),
          Color.parseColor("#7FFF72D9"),
          Color.parseColor("#3FFF72D9"),
          Color.parseColor("#00FF72D9")
      };
    } else if (level == 5) {
      return new int[]{
          Color.parseColor("#A75AFF"),
          Color.parseColor("#bFA75AFF"),
          Color.parseColor("#7FA75AFF"),
          Color.parseColor("#3FA75AFF"),
          Color.parseColor("#00A75AFF")
      };
    } else {
      return new int[]{
          Color.parseColor("#5AE1FF"),
          Color.parseColor("#bF5AE1FF"),
          Color.parseColor("#7F5AE1FF"),
          Color.parseColor("#3F5AE1FF"),
          Color.parseColor("#005AE1FF")
      };
    }
  }
}
