/*
 * Remembers the latest template category response and decides whether it holds templates not seen
 * before. checkUpdate stores the response, compares its styleIds with the list saved in
 * AppPreferences, sets updateNeeded and calls end exactly once. saveOldTemplateIds writes the ids
 * of whatever response checkUpdate stored last as a JSON array for the next comparison.
 */
package app.template

import com.kwai.editor.video_edit.model.style_template.StyleTemplateCategoryResponse
import com.kwai.robust.PatchProxy
import app.util6.JsonUtils
import app.prefs2.AppPreferences

object TemplateListCache {

    private const val OLD_TEMPLATE_LIST_STR = "OLD_TEMPLATE_LIST_STR"

    private var templateResponse: StyleTemplateCategoryResponse? = null

    private var updateNeeded = false

    fun getTemplateResponse() = templateResponse

    // 是否需要更新模板列表
    fun isUpdateNeeded() = updateNeeded

    //检查是否需要更新
    fun checkUpdate(result: StyleTemplateCategoryResponse?, end: () -> Unit) {
        if (PatchProxy.applyVoidTwoRefs(result, end, this, TemplateListCache::class.java, "1")) {
            return;
        }
        templateResponse = result
        updateNeeded = false
        val oldTemplateIdsStr = AppPreferences.getInstance().getString(OLD_TEMPLATE_LIST_STR, "")
        //本地未存储模板数据，默认需要更新
        if (oldTemplateIdsStr.isNullOrEmpty()) {
            updateNeeded = true
            end()
            return
        }
        val oldList = JsonUtils.fromJsonList<String>(JsonUtils.getGson(), oldTemplateIdsStr, String::class.java)
        // A null response never requests an update, although templateResponse has already been set
        // to null.
        if (result == null) {
            updateNeeded = false
            end()
            return
        }
        result.categories?.forEach {
            it.resources?.forEach {
                // With stored ["1","2"] and a response holding ids 1, 2 and 3, id 3 is missing, so
                // updateNeeded becomes true and end runs before checkUpdate returns. A null
                // oldList never matches false.
                if (oldList?.contains(it.styleId.toString()) == false) {
                    updateNeeded = true
                    end()
                    return
                }
            }
        }
        end()
    }

    fun resetUpdateNeeded() {
        updateNeeded = false
    }

    fun saveOldTemplateIds() {
        if (PatchProxy.applyVoid(null, this, TemplateListCache::class.java, "2")) {
            return;
        }
        val tempList = mutableListOf<String>()
        //获取本次的模板id
        templateResponse?.categories?.forEach {
            it.resources?.forEach {
                tempList.add(it.styleId.toString())
            }
        }
        //新对比的id存入本地，下次对比使用
        AppPreferences.getInstance().putString(OLD_TEMPLATE_LIST_STR, JsonUtils.getGson().toJson(tempList));
    }
}
