/*
 * Picks the style template to offer next from three pools: a picture list and a video list read
 * from JSON files named in editData, and a general list built from a category response.
 * refreshStyles first applies the cached response, then loads both file lists and starts a fetch;
 * onResponse fills the general list only if it is still empty. pickNextStyle drains the picture or
 * video list first, as pictureFirst chooses. Otherwise it picks at random from the general list
 * and rotates the pick out of range. Call setEditData, setBenefitLevel and setRequestUrl before
 * refreshStyles, because the filtering, file loading and fetch read them.
 */
package com.kwai.sun.hisense.ui.editor_mv.model

import android.text.TextUtils

import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData
import com.zalmevik.framework.common.model.produce.VideoStyleTemplate
import com.kwai.editor.video_edit.model.style_template.StyleTemplateCategoryResponse
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.ui.editor_mv.mv_template.VideoStyleTemplateUtil

import app.util8.AppContextHolder

import collection.CollectionChecks

import com.kwai.common.io.FileHelper

import java.io.File
import java.util.Random
import java.util.concurrent.atomic.AtomicBoolean

import json.JsonHelper

import app.util7.SharedPrefs

import validation.ResponseValidator

class VideoStyleModel {
  /**
   * Entries at 0..lastStyleIndex are still candidates for the random pick; picked entries are
   * moved to the end.
   */
  var styleList = arrayListOf<VideoStyleTemplate>()
  var stylePictureList = arrayListOf<VideoStyleTemplate>()
  var styleVideoList = arrayListOf<VideoStyleTemplate>()

  /**
   * This is the upper bound of the random pick range; it stays -1 until addStyles runs.
   */
  var lastStyleIndex = -1
  private var benefitLevel = 0

  /**
   * This flag allows only one fetch at a time; refreshStyles sets it, and onResponse or onError
   * clears it.
   */
  private var loading = AtomicBoolean(false)
  private var requestUrl = ""
  private var editData: BrileDexData? = null

  //true:下一个风格为推荐滤镜、false:下一个风格为动态封面
  private var pictureFirst = true

  fun setBenefitLevel(benefitLevel: Int) {
    this.benefitLevel = benefitLevel
  }

  fun setEditData(editData: BrileDexData?) {
    this.editData = editData
  }

  fun setRequestUrl(requestUrl: String) {
    if (PatchProxy.applyVoidOneRefs(requestUrl, this, VideoStyleModel::class.java, "1")) {
      return
    }
    this.requestUrl = requestUrl
  }

  fun setPictureFirst(pictureFirst: Boolean) {
    this.pictureFirst = pictureFirst
  }

  fun refreshStyles(styleId: Int) {
    if (PatchProxy.isSupport(VideoStyleModel::class.java)
        && PatchProxy.applyVoidOneRefs(styleId, this, VideoStyleModel::class.java, "2")) {
      return
    }
    val cacheResponse = VideoStyleTemplateUtil.getCachedCategoryResponse()
    if (cacheResponse != null) addStyles(cacheResponse, styleId)
    // The cached response is applied even while a fetch is pending, but the file loading and the
    // fetch below run only for the caller that changes the flag from false to true.
    if (loading.getAndSet(true)) {
      return
    }
    if (!editData?.pictureTemplateListCachePath.isNullOrEmpty() && File(editData!!.pictureTemplateListCachePath).exists()) {
      val str = FileHelper.readString(File(editData!!.pictureTemplateListCachePath))
      if (!str.isNullOrEmpty()) {
        val picList = JsonHelper.fromJson(str, PictureStyleListType().type) as ArrayList<VideoStyleTemplate>
        stylePictureList.clear()
        stylePictureList.addAll(picList)
        // The template already in use, when templateId is positive, is dropped so it is not
        // offered again.
        if ((editData?.templateId ?: -1) > 0) {
          removeStyleById(stylePictureList, editData!!.templateId)
        }
      }
    }
    if (!editData?.videoTemplateListCachePath.isNullOrEmpty() && File(editData!!.videoTemplateListCachePath).exists()) {
      val str = FileHelper.readString(File(editData!!.videoTemplateListCachePath))
      if (!str.isNullOrEmpty()) {
        val videoList = JsonHelper.fromJson(str, VideoStyleListType().type) as ArrayList<VideoStyleTemplate>
        styleVideoList.clear()
        styleVideoList.addAll(videoList)
        if ((editData?.templateId ?: -1) > 0) {
          removeStyleById(styleVideoList, editData!!.templateId)
        }
      }
      // pictureFirst is only recomputed when the video cache file exists; if there are video paths
      // or wallpaper data, the video list is served first.
      val isVideoEditor = (editData!!.getVideoPaths()?.size ?: 0) > 0
      val hasVideo = isVideoEditor or editData?.hasWallpaperData!!
      pictureFirst = !hasVideo
    }
    VideoStyleTemplateUtil.fetchCategoryTemplates(requestUrl, { onResponse(it, styleId) }, { onError(it) })
  }

  /**
   * The styles of all categories are flattened in order and filtered, and the pick range covers
   * all of them. For example, with 5 styles and styleId matching index 2, that style is removed,
   * lastStyleIndex drops to 3, and the style is appended at index 4, so the first random pick
   * cannot choose it.
   */
  fun addStyles(response: StyleTemplateCategoryResponse, styleId: Int) {
    if (PatchProxy.isSupport(VideoStyleModel::class.java) && PatchProxy.applyVoidTwoRefs(response, styleId, this, VideoStyleModel::class.java, "4")) {
      return
    }
    styleList.clear()
    response.categories.forEach {
      styleList.addAll(it.resources)
    }
    filterTemplates(styleList)
    lastStyleIndex = styleList.size - 1

    if (styleId != VideoStyleTemplate.TEMPLATE_RESOURCE_ID_DEFAULT) {
      // Move the requested style to the end, outside the random pick range
      var targetStyle: VideoStyleTemplate? = null
      val it = styleList.iterator()
      while (it.hasNext()) {
        val videoFilterStyle = it.next()
        if (videoFilterStyle.styleId == styleId) {
          it.remove()
          lastStyleIndex--
          targetStyle = videoFilterStyle
          break
        }
      }
      if (targetStyle != null) {
        styleList.add(targetStyle)
      }

    }
  }

  /**
   * A template is removed when editData lacks what it needs: an instrumental template, score,
   * voice energy or lyric groups. Mode 3 excludes the first three kinds, and benefitLevel excludes
   * any template it does not allow. One template may be added to removeList more than once;
   * removeAll still removes it.
   */
  fun filterTemplates(resource: MutableList<VideoStyleTemplate>?) {
    if (PatchProxy.applyVoidOneRefs(resource, this, VideoStyleModel::class.java, "5")) {
      return
    }
    if (resource == null || resource.isEmpty()) {
      return
    }
    val removeList = arrayListOf<VideoStyleTemplate>()
    for (temp in resource) {
      if (temp.instrumentalTemplateInfo != null && (editData?.mode == 3
              || editData?.insTemplateSingEndMs == 0L
              && editData?.insTemplateSingBeginMs == 0L)) {
        removeList.add(temp)
      }
      if (temp.enableScore()
          && (CollectionChecks.isEmpty(editData?.mRecordPitchInfo) || editData?.mode == 3
              || editData?.enableTune() == false)) {
        removeList.add(temp)
      }
      if (!temp.enableByBenefitLevel(benefitLevel)) {
        removeList.add(temp)
      }
      if (temp.enableVoiceEnergy()
          && (CollectionChecks.isEnergyInfoEmpty(editData?.mRecordsEnergyInfo) || editData?.mode == 3 || editData?.isIxreNixDraft == true || editData?.isDuetRoomDraft() == true)) {
        removeList.add(temp)
      }
      if (temp.enableLyricsGroup() && CollectionChecks.isEmpty(editData?.lyricGroupInfo)) {
        removeList.add(temp)
      }
    }
    resource.removeAll(removeList)
  }

  /**
   * When mode is not 3, the head of the preferred pool is returned and removed from all three
   * lists. If that pool is empty, the pick falls back to the general list, and an empty general
   * list starts a refresh and returns null.
   */
  fun pickNextStyle(): VideoStyleTemplate? {
    val proxyResult = PatchProxy.apply(null, this, VideoStyleModel::class.java, "6")
    if (proxyResult != PatchProxyResult::class.java) {
      return proxyResult as VideoStyleTemplate?
    }
    if (editData?.mode != 3) {
      if (pictureFirst && stylePictureList.isNotEmpty()) {
        val pickTemplate = stylePictureList[0]
        stylePictureList.removeAt(0)
        // The same style is removed from the other lists so it is not offered twice;
        // lastStyleIndex shrinks only if its pick range 0..lastStyleIndex held it.
        removeStyleById(styleVideoList, pickTemplate.styleId)
        // indexOfLast finds the same element that removeStyleById removes, which is the last one
        // with a matching id.
        val listIndex = styleList.indexOfLast { it.styleId == pickTemplate.styleId }
        if (removeStyleById(styleList, pickTemplate.styleId) && listIndex <= lastStyleIndex) {
          --lastStyleIndex
        }
        return pickTemplate
      } else if (!pictureFirst && styleVideoList.isNotEmpty()) {
        val pickTemplate = styleVideoList[0]
        styleVideoList.removeAt(0)
        removeStyleById(stylePictureList, pickTemplate.styleId)
        val listIndex = styleList.indexOfLast { it.styleId == pickTemplate.styleId }
        if (removeStyleById(styleList, pickTemplate.styleId) && listIndex <= lastStyleIndex) {
          --lastStyleIndex
        }
        return pickTemplate
      }
    }
    if (styleList.isEmpty()) {
      refreshStyles(VideoStyleTemplate.TEMPLATE_RESOURCE_ID_DEFAULT)
      return null
    }
    // coerceAtLeast keeps the bound passed to nextInt at 1 or more, even when lastStyleIndex is
    // -1.
    val targetIndex = Random().nextInt(lastStyleIndex.coerceAtLeast(0) + 1)
    val pickTemplate = styleList.removeAt(targetIndex)
    styleList.add(pickTemplate)
    // With 4 styles, each pick moves its style to the end and shrinks the range. After the fourth
    // pick the index reaches -1 and resets to 2, so the newest pick at index 3 is left out of the
    // next round.
    if (--lastStyleIndex < 0) lastStyleIndex = styleList.size - 2
    return pickTemplate
  }

  /**
   * Only the last element with a matching id is removed; the result says whether any element was
   * removed.
   */
  fun removeStyleById(list: ArrayList<VideoStyleTemplate>, styleId: Int): Boolean {
    if (PatchProxy.isSupport(VideoStyleModel::class.java)) {
      val proxyResult = PatchProxy.applyTwoRefs(list, styleId, this, VideoStyleModel::class.java, "7")
      if (proxyResult != PatchProxyResult::class.java) {
        return proxyResult as Boolean
      }
    }
    var index = -1
    list.forEachIndexed { i, e ->
      if (styleId == e.styleId) index = i
    }
    return if (index >= 0 && index < list.size) {
      list.removeAt(index)
      true
    } else {
      false
    }
  }

  /**
   * The general list is filled only when it is empty, so a list already being rotated is not reset
   * by a late response.
   */
  private fun onResponse(it: StyleTemplateCategoryResponse, styleId: Int) {
    if (PatchProxy.isSupport2(VideoStyleModel::class.java, "8")
        && PatchProxy.applyVoidThreeRefsWithListener(this, styleId, it, null, VideoStyleModel::class.java, "8")) {
      return
    }
    ResponseValidator.validate(it) {}
    if (styleList.isEmpty()) {
      addStyles(it, styleId)
    }
    loading.set(false)
    saveRecentStyles(it)
    PatchProxy.onMethodExit(VideoStyleModel::class.java, "8")
  }

  /**
   * Clearing the flag lets the next refreshStyles try the fetch again.
   */
  private fun onError(it: Throwable) {
    if (PatchProxy.applyVoidTwoRefsWithListener(this, it, null, VideoStyleModel::class.java, "9")) {
      return
    }
    loading.set(false)
    PatchProxy.onMethodExit(VideoStyleModel::class.java, "9")
  }

  /**
   * The saved recent styles are pruned against every style id in the response and then written
   * back. If nothing is stored, an empty list is written. Any exception is printed and the stored
   * value is left as it was.
   */
  fun saveRecentStyles(it: StyleTemplateCategoryResponse) {
    if (PatchProxy.applyVoidOneRefs(it, this, VideoStyleModel::class.java, "3")) {
      return
    }
    try {
      val allIds = HashSet<Int>()
      it.categories.forEach { category ->
        category.resources.forEach { filterStyle ->
          allIds.add(filterStyle.styleId)
        }
      }
      //缓存中id不在现数据中删除
      var recentStyles: MutableList<VideoStyleTemplate>? = null
      val data = SharedPrefs.getString(AppContextHolder.getContext(), "KEY_STYLE_RESOURCE_RECENT_CACHE", null)
      if (!TextUtils.isEmpty(data)) {
        recentStyles = JsonHelper.getSerializer().k(data, RecentStyleListType().type) as MutableList<VideoStyleTemplate>?
      }
      if (recentStyles == null) {
        recentStyles = ArrayList()
      }
      val iterator = recentStyles.iterator()
      while (iterator.hasNext()) {
        val e = iterator.next()
        val eListItem = e
        if (!allIds.contains(eListItem.styleId)) {
          iterator.remove()
        }
      }
      SharedPrefs.putString(AppContextHolder.getAppContext(), "KEY_STYLE_RESOURCE_RECENT_CACHE", JsonHelper.getSerializer().u(recentStyles))
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }
}
