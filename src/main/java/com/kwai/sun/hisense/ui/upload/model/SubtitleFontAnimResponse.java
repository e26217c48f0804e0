/*
 * Describes subtitle font animation presets: configs is the parsed list, and createItem builds
 * entries in code, with or without explicit fade times. Each entry carries an effect id, a name
 * and icons, fade and loop settings, and optional font fields. buildLyric turns those font fields
 * into a LyricStyle kept on the entry, isNeedFont tells whether the entry names a downloadable
 * font, and isFontReady asks LyricsStyleUtils whether that font is already downloaded.
 */
package com.kwai.sun.hisense.ui.upload.model;

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.ui.editor.lyrics.LyricsStyleUtils;
import com.kwai.sun.hisense.ui.editor.lyrics.data.LyricStyle;
import com.velbeno.utility.TextUtils;

import java.util.List;

import org.wysaid.nativePort.CGESubTitleEffect;

public class SubtitleFontAnimResponse extends BaseItem {

  public List<SubtitleFontItemAnimItemData> configs;

  /**
   * Leaves fadeIn at its 1500 default and fadeOut at 0.
   */
  public static SubtitleFontItemAnimItemData createItem(String effectType, String name, String icon, CGESubTitleEffect.EffectType type) {
    Object patchResult = PatchProxy.applyFourRefs(effectType, name, icon, type, null, SubtitleFontAnimResponse.class, "1");
    if (patchResult != PatchProxyResult.class) {
      return (SubtitleFontItemAnimItemData) patchResult;
    }
    SubtitleFontItemAnimItemData itemData = new SubtitleFontItemAnimItemData();
    itemData.effectType = effectType;
    itemData.name = name;
    itemData.icon = icon;
    itemData.type = type;
    return itemData;
  }

  public static SubtitleFontItemAnimItemData createItem(String effectType,
                                                        String name,
                                                        String icon,
                                                        CGESubTitleEffect.EffectType type,
                                                        long fadeinTime,
                                                        long fadeoutTime) {
    // The six-element argument array for PatchProxy is only built when PatchProxy.isSupport
    // reports true.
    if (PatchProxy.isSupport(SubtitleFontAnimResponse.class)) {
      Object patchResult = PatchProxy.apply(new Object[]{effectType, name, icon, type, fadeinTime, fadeoutTime}, null, SubtitleFontAnimResponse.class, "2");
      if (patchResult != PatchProxyResult.class) {
        return (SubtitleFontItemAnimItemData) patchResult;
      }
    }
    SubtitleFontItemAnimItemData itemData = new SubtitleFontItemAnimItemData();
    itemData.effectType = effectType;
    itemData.name = name;
    itemData.icon = icon;
    itemData.type = type;
    itemData.fadeIn = fadeinTime;
    itemData.fadeOut = fadeoutTime;
    return itemData;
  }


  public static class SubtitleFontItemAnimItemData extends BaseItem {
    public String effectType;        // 预设 样式编号
    public String name;
    public String icon;
    public String iconSelected;

    public long fadeIn = 1500L;
    public long fadeOut = 0L;
    public boolean isLoop = false;

    public long fontId;
    public String fontPath;
    public String fontShowImgUrl;
    public String fontDownloadUrl;


    /**
     * Being transient keeps type and lyricStyle out of JSON, so type falls back to NONE and
     * lyricStyle stays null until buildLyric runs.
     */
    public transient CGESubTitleEffect.EffectType type = CGESubTitleEffect.EffectType.NONE;
    public transient LyricStyle lyricStyle;

    public void buildLyric() {
      boolean patchResult = PatchProxy.applyVoid(null, this, SubtitleFontItemAnimItemData.class, "1");
      if (patchResult) {
        return;
      }

      // Each call replaces any earlier lyricStyle with a fresh one, and animType carries the
      // entry's effect type along with the font data.
      lyricStyle = new LyricStyle();
      lyricStyle.setShowImgUrl(fontShowImgUrl);
      lyricStyle.setDownloadUrl(fontDownloadUrl);
      lyricStyle.setFontPath(fontPath);
      lyricStyle.setId(fontId);
      lyricStyle.animType = type;
    }

    public boolean isFontReady() {
      Object patchResult = PatchProxy.apply(null, this, SubtitleFontItemAnimItemData.class, "3");
      if (patchResult != PatchProxyResult.class) {
        return ((Boolean) patchResult).booleanValue();
      }
      // A throwaway LyricStyle holding only the id and the two URLs, without fontPath, is what
      // gets checked, and the entry's own lyricStyle is left untouched.
      LyricStyle lyricStyle = new LyricStyle();
      lyricStyle.setId(fontId);
      lyricStyle.setDownloadUrl(fontDownloadUrl);
      lyricStyle.setShowImgUrl(fontShowImgUrl);
      return LyricsStyleUtils.isDownloaded(lyricStyle);
    }

    public boolean isNeedFont() {
      Object patchResult = PatchProxy.apply(null, this, SubtitleFontItemAnimItemData.class, "2");
      if (patchResult != PatchProxyResult.class) {
        return ((Boolean) patchResult).booleanValue();
      }
      // Both a positive id and a download URL that TextUtils.isEmpty rejects as non-empty are
      // needed, so fontId 0 with a URL still returns false.
      return fontId > 0 && !TextUtils.isEmpty(fontDownloadUrl);
    }

  }
}
