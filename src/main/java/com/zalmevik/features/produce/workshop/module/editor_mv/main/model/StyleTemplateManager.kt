/*
 * Keeps pools of video style templates for one edit and hands them out one at a time.
 * loadTemplates fills a random pool (allTemplates) from a cached category response and later from
 * an online fetch. It also fills picture, video and duet lists from JSON files named in the edit
 * data, with filterTemplates dropping templates the edit cannot use. nextTemplate first drains the
 * picture or video queue in order, then draws randomly from allTemplates, where currentIndex
 * separates entries not yet drawn from those just returned. Filtering reads benefitLevel and
 * editData when loadTemplates runs, so those setters must be called before it.
 */
package com.zalmevik.features.produce.workshop.module.editor_mv.main.model

import android.content.Context
import android.text.TextUtils
import app.util8.AppContextHolder
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData
import com.zalmevik.framework.common.model.produce.VideoStyleTemplate
import com.kwai.editor.video_edit.model.style_template.StyleTemplateCategoryResponse
import display.FileUtils2
import app.util6.JsonUtils
import listutil.ListUtils
import preload.StyleTemplateResponseProcessor
import app.process2.PreferenceHelper
import java.io.File
import java.util.Random
import java.util.concurrent.atomic.AtomicBoolean
import com.google.gson.reflect.TypeToken as TypeToken2
import video.style.TemplateUtil

class StyleTemplateManager {

    private val allTemplates = ArrayList<VideoStyleTemplate>()
    private val pictureTemplates = ArrayList<VideoStyleTemplate>()
    private val pictureTemplatesFiltered = ArrayList<VideoStyleTemplate>()
    private val videoTemplates = ArrayList<VideoStyleTemplate>()
    private val videoTemplatesFiltered = ArrayList<VideoStyleTemplate>()
    private val duetTemplates = ArrayList<VideoStyleTemplate>()
    /**
     * Last index of the still-drawable range of allTemplates; entries after it were returned
     * recently or pinned, and it is -1 while the pool is empty.
     */
    private var currentIndex = -1
    /**
     * Guards against overlapping online fetches; loadTemplates sets it and either fetch callback
     * clears it.
     */
    private val loading = AtomicBoolean(false)
    private var categoryKey: String = ""
    /**
     * Chooses which queue nextTemplate and getActiveTemplates use; loadTemplates overwrites it
     * whenever a video list file exists.
     */
    private var picturePoolEnabled: Boolean = true//默认全部是图片素材
    private var benefitLevel: Int = 0
    private var editData: BrileDexData? = null

    fun setBenefitLevel(benefitLevel: Int) {
        this.benefitLevel = benefitLevel
    }

    fun setEditData(editData: BrileDexData?) {
        this.editData = editData
    }

    fun setCategoryKey(categoryKey: String) {
        this.categoryKey = categoryKey
    }

    fun setPicturePoolEnabled(enabled: Boolean) {
        this.picturePoolEnabled = enabled
    }


    fun loadTemplates(templateId: Int) {

        /***
         * 先从本地读取，再在线更新
         */
        val templateUtil = TemplateUtil
        // The cached response is applied first so templates are available before the online fetch
        // returns.
        val readFullCache = templateUtil.readFullCache()
        if (readFullCache != null) {
            prepareTemplates(readFullCache, templateId)
        }

        /**
         * 如果有正在下载的模版请求，则不重复发起
         */
        if (loading.getAndSet(true)) {
            // getAndSet checks and claims the flag in one atomic step, so only one caller
            // proceeds; a skipped call has still applied the cache above but does not reread the
            // JSON files.
            return
        }

        // isNullOrEmpty is true for a null editData, so passing this test means editData and its
        // path were non-null when checked, which the !! below relies on.
        if (!editData?.pictureTemplateListCachePath.isNullOrEmpty() &&
            File(editData!!.pictureTemplateListCachePath).exists()) {
                val json = FileUtils2.readFileToString(File(editData!!.pictureTemplateListCachePath))
                if (json.isNullOrEmpty().not()) {
                    val pictureList = JsonUtils.fromJson<ArrayList<VideoStyleTemplate>>(json, PictureTemplateListType().type)
                    pictureTemplates.clear()
                    pictureTemplatesFiltered.clear()  //一定要清除掉
                    pictureTemplates.addAll(pictureList)
                    pictureTemplatesFiltered.addAll(pictureList)
                    templateUtil.mergeSupportDubbing(pictureTemplatesFiltered)
                    filterTemplates(pictureTemplatesFiltered)

                    if ((editData?.templateId ?: -1) > 0) { //当前使用的模版从列表里面移除掉
                        // The template in use is removed only from the queue nextTemplate draws
                        // from, so it is not offered again while the filtered list still shows it.
                        removeTemplateById(pictureTemplates, editData!!.templateId)
                    }
                }
        }

        // When this file exists, picturePoolEnabled is recomputed even if its JSON is empty: two
        // videoPaths give false, while no videos and no wallpaper data give true.
        if (!editData?.videoTemplateListCachePath.isNullOrEmpty() &&
            File(editData!!.videoTemplateListCachePath).exists()) {

                val json = FileUtils2.readFileToString(File(editData!!.videoTemplateListCachePath))
                if (json.isNullOrEmpty().not()) {
                    val videolList = JsonUtils.fromJson<ArrayList<VideoStyleTemplate>>(json, VideoTemplateListType().type)
                    videoTemplates.clear()
                    videoTemplatesFiltered.clear() //一定要清除掉
                    videoTemplates.addAll(videolList)
                    videoTemplatesFiltered.addAll(videolList)
                    filterTemplates(videoTemplatesFiltered)

                    if ((editData?.templateId ?: -1) > 0) { //当前使用的模版从列表里面移除掉
                        removeTemplateById(videoTemplates, editData!!.templateId)
                    }
                }

                //没有视频素材且没有壁纸数据时才使用图片模版
                picturePoolEnabled = (editData?.videoPaths?.size ?: 0) == 0 && editData?.hasWallpaperData != true
        }

        if (!editData?.duetTemplateListCachePath.isNullOrEmpty() &&
            File(editData!!.duetTemplateListCachePath).exists()) {
                val json = FileUtils2.readFileToString(File(editData!!.duetTemplateListCachePath))
                if (json.isNullOrEmpty().not()) {
                    val duetTemplateList = JsonUtils.fromJson<ArrayList<VideoStyleTemplate>>(json, DuetTemplateListType().type)
                    duetTemplates.clear()
                    duetTemplates.addAll(duetTemplateList)
                    filterTemplates(duetTemplates)
                }
        }

        // On success the pool is seeded only if still empty, so a pool built from the cache is not
        // reset, while the recent cache is always trimmed against the online ids; on failure only
        // the flag is cleared.
        templateUtil.fetchStyleTemplates(categoryKey, { styleTemplateResponse ->
            StyleTemplateResponseProcessor.process(styleTemplateResponse) { }
            if (allTemplates.isEmpty()) {
                prepareTemplates(styleTemplateResponse!!, templateId)
            }
            loading.set(false)
            trimRecentCache(styleTemplateResponse!!)
        }, {
            loading.set(false)
        })
    }


    /**
     * Flattens every category into allTemplates, filters them, and makes the whole list drawable
     * unless templateId is pinned at the end.
     */
    private fun prepareTemplates(styleTemplateResponse: StyleTemplateCategoryResponse, templateId: Int) {

        // Clears first, so a repeated load replaces the templates instead of appending to them.
        allTemplates.clear()
        for (category in styleTemplateResponse.categories) {
            allTemplates.addAll(category.resources)
        }

        filterTemplates(allTemplates)

        currentIndex = allTemplates.size - 1

        //指定的模版移到列表末尾，不参与随机
        if (templateId != VideoStyleTemplate.TEMPLATE_RESOURCE_ID_DEFAULT) {
            // With five templates and the pinned one at index 2, it is removed and appended and
            // currentIndex drops from 4 to 3, so random draws cover only the other four; if the id
            // is absent, indexOfFirst gives -1 and all stay drawable.
            allTemplates.indexOfFirst { it.styleId == templateId }.let {
                if (it >= 0) {
                    val indexOfFirstTemplate = allTemplates.removeAt(it)
                    currentIndex--
                    allTemplates.add(indexOfFirstTemplate)
                }
            }
        }

    }

    /**
     * 遍历模版列表 过滤掉当前剪辑数据不支持的模版
     */
    private fun filterTemplates(templateList: MutableList<VideoStyleTemplate>?) {
        if (templateList.isNullOrEmpty()) {
            return
        }
        // Removals are collected and applied after the loop because removing during the for-each
        // would throw ConcurrentModificationException; an item added more than once is still
        // removed correctly by removeAll.
        val toRemove = arrayListOf<VideoStyleTemplate>()
        for (item: VideoStyleTemplate in templateList) {

            //伴奏模版
            item.instrumentalTemplateInfo?.let {
                // With a null editData both comparisons are false, so instrumental templates are
                // kept.
                if (editData?.mode == 3 ||
                    (editData?.insTemplateSingEndMs == 0L && editData?.insTemplateSingBeginMs == 0L)) {
                    toRemove.add(item)
                }
            }

            //评分模版需要音高数据
            if (item.enableScore()) {
                if  ((ListUtils.isEmpty(editData?.mRecordPitchInfo)) ||
                    ((editData?.mode == 3
                        || (editData != null && !editData!!.enableTune())))) {
                    toRemove.add(item)
                }
            }

            // 权益等级不满足时不显示该模版
            if ( !item.enableByBenefitLevel(benefitLevel)) {
                toRemove.add(item)
            }

            //模板声明需要嗓音塑造，但剪辑中无录制数据，则不显示该模版
            if (item.enableVoiceEnergy()) {
                if (ListUtils.isNullOrEmpty(editData?.mRecordsEnergyInfo)
                    || editData?.mode == 3
                    || editData?.isIxreNixDraft == true || editData?.isDuetRoomDraft == true) {
                        toRemove.add(item)
                }
            }

            //模版声明包含歌词，但剪辑中无歌词则不显示该模版
            if (item.enableLyricsGroup()) {
                if (ListUtils.isEmpty(editData?.lyricGroupInfo)) {
                    toRemove.add(item)
                }
            }

            // Taken together, these three checks mean a single-person duet edit keeps only offline
            // duet templates, and other edits never see them.
            if (item.styleType == VideoStyleTemplate.TEMPLATE_TYPE_DUET && editData?.isDuetRoomDraft != true) {
                //对唱模版 普通草稿过滤掉
                toRemove.add(item)
            }

            if (item.styleType == VideoStyleTemplate.TEMPLATE_TYPE_OFFLINE_DUET && editData?.isDuetModel != true) {
                //单人对唱模版
                toRemove.add(item)
            }

            if (editData?.isDuetModel == true && item.styleType != VideoStyleTemplate.TEMPLATE_TYPE_OFFLINE_DUET) {
                //单人对唱草稿只保留单人对唱模版
                toRemove.add(item)
            }

            // 有配音视频的配音草稿只保留支持配音的模版
            if (editData?.type == 2) {
                if (!editData?.voiceActingVideoPath.isNullOrEmpty()) {
                    if (item.supportDubbing != true) { //过滤掉
                        toRemove.add(item)
                    }
                    // continue skips the final check, so dubbing templates survive only in a type
                    // 2 draft with a voice acting path; any other draft drops them below.
                    continue
                }
            }

            //普通草稿中，支持配音模板不需要出现在可使用的列表中
            if (item.supportDubbing == true) { //过滤掉
                toRemove.add(item)
            }

        }
        //删除掉无效的数据
        templateList.removeAll(toRemove.toList())
    }

    /**
     * Returns the backing list itself, so changes made by the caller alter the manager's state;
     * duet mode takes precedence over picturePoolEnabled.
     */
    fun getActiveTemplates(): ArrayList<VideoStyleTemplate> {
        return when {
            editData?.isDuetModel == true -> {
                duetTemplates
            }
            picturePoolEnabled -> {
                pictureTemplatesFiltered
            }
            else -> {
                videoTemplatesFiltered
            }
        }
    }

    fun nextTemplate(): VideoStyleTemplate? {
        // In mode 3 the ordered queues are skipped and only the random pool is used; the queues
        // hold the unfiltered lists read from the JSON files.
        if (editData?.mode != 3) {
            if (picturePoolEnabled) {
                if (pictureTemplates.isNotEmpty()) {
                    val mvTemplate = pictureTemplates[0]
                    pictureTemplates.removeAt(0)
                    // The same styleId is dropped from the other queue and from allTemplates, so
                    // it is not returned again by another path. currentIndex shrinks only when
                    // allTemplates lost an entry from the unpicked range 0..currentIndex.
                    removeTemplateById(videoTemplates, mvTemplate.styleId)
                    val allIndex = allTemplates.indexOfLast { it.styleId == mvTemplate.styleId }
                    if (removeTemplateById(allTemplates, mvTemplate.styleId) && allIndex <= currentIndex) {
                        currentIndex--
                    }
                    return mvTemplate
                }
            } else if (videoTemplates.isNotEmpty()) {
                val mvTemplate = videoTemplates[0]
                videoTemplates.removeAt(0)
                // Mirrors the picture branch so a styleId leaves all three lists together.
                removeTemplateById(pictureTemplates, mvTemplate.styleId)
                val allIndex = allTemplates.indexOfLast { it.styleId == mvTemplate.styleId }
                if (removeTemplateById(allTemplates, mvTemplate.styleId) && allIndex <= currentIndex) {
                    currentIndex--
                }
                return mvTemplate
            }
        }

        // An empty pool starts a load with the default id and returns null; templates it finds
        // serve only later calls.
        if (allTemplates.isEmpty()) {
            loadTemplates(VideoStyleTemplate.TEMPLATE_RESOURCE_ID_DEFAULT)
            return null
        }
        // With four templates and currentIndex 3, a position in 0..3 is drawn, moved to the end,
        // and currentIndex becomes 2, so the next draw covers only the three not yet returned.
        // Below zero it resets to size-2, starting a new round that excludes the template just
        // returned; with one template the bound stays 1 and that template is always returned.
        val position = Random().nextInt(currentIndex.coerceAtLeast(0) + 1)
        val template = allTemplates.removeAt(position)
        allTemplates.add(template)
        currentIndex--
        if (currentIndex < 0) {
            currentIndex = allTemplates.size - 2
        }
        return template
    }

    /**
     * Removes only the last entry with the styleId and reports whether one was removed;
     * nextTemplate uses the result to decide whether currentIndex shrinks.
     */
    private fun removeTemplateById(list: ArrayList<VideoStyleTemplate>, styleId: Int): Boolean {
        val mvTemplate = list.withIndex().findLast { styleId == it.value.styleId }
        if (mvTemplate == null || mvTemplate.index < 0 || mvTemplate.index >= list.size) {
            return false
        }
        list.removeAt(mvTemplate.index)
        return true
    }

    /**
     * 最近使用的模版缓存中只保留仍在线上分类里的模版
     */
    private fun trimRecentCache(styleTemplateResponse: StyleTemplateCategoryResponse) {
        // Ids come from every online category; recent entries whose styleId is not among them are
        // dropped before the list is saved. When nothing is stored, an empty list is written; any
        // exception is printed and swallowed, so the stored value stays unchanged if the failure
        // comes before the write.
        try {
            val styleIds = HashSet<Int>()
            for (category in styleTemplateResponse.categories) {
                for (template in category.resources) {
                    styleIds.add(template.styleId)
                }
            }
            val context: Context = AppContextHolder.getContext()
            var recentList: MutableList<VideoStyleTemplate>? = null
            val json = PreferenceHelper.getString(context, "KEY_STYLE_RESOURCE_RECENT_CACHE", null)
            if (!TextUtils.isEmpty(json)) {
                recentList = JsonUtils.getGson().fromJson(json, RecentTemplateListType().type)
            }
            if (recentList == null) {
                recentList = ArrayList()
            }
            val iterator = recentList.iterator()
            while (iterator.hasNext()) {
                if (!styleIds.contains(iterator.next().styleId)) {
                    iterator.remove()
                }
            }
            PreferenceHelper.putString(AppContextHolder.getApplication(), "KEY_STYLE_RESOURCE_RECENT_CACHE", JsonUtils.getGson().toJson(recentList))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * These TypeToken subclasses capture the generic list types that Gson needs at runtime, which
     * type erasure would otherwise lose.
     */
    private class PictureTemplateListType : TypeToken2<ArrayList<VideoStyleTemplate>>()

    private class VideoTemplateListType : TypeToken2<ArrayList<VideoStyleTemplate>>()

    private class DuetTemplateListType : TypeToken2<ArrayList<VideoStyleTemplate>>()

    private class RecentTemplateListType : TypeToken2<List<VideoStyleTemplate>>()

}
