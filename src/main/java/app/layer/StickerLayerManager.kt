/*
 * Keeps top-level stickers grouped by their level value and maintains a flattened list of every
 * sticker together with the stickers held in each one's own layerManager. Each mutating call (add,
 * remove, bring to front, clear) first edits the per-level lists and then calls rebuild, which
 * clears and refills the flat list. Stickers that have a parent go into the parent's layerManager
 * instead of a level list, and they reach this flat list through that manager's getStickerList.
 */
package app.layer

import android.util.SparseArray
import com.xiaopo.flying.sticker.Sticker
import com.xiaopo.flying.sticker.layer.Level

// 管理子贴纸
class StickerLayerManager {

    /**
     * Keyed by level.value. SparseArray iterates its keys in ascending order, so stickers with
     * lower level values come first in the flattened list.
     */
    private val levelStickers = SparseArray<MutableList<Sticker>>()
    /**
     * Derived from levelStickers and regenerated by rebuild. It is ordered by level, then by
     * insertion order within a level, and each sticker is followed by its nested stickers.
     */
    private val allStickers = mutableListOf<Sticker>()

    fun getLevelStickers(level: Level): MutableList<Sticker>? = levelStickers.get(level.value)

    /**
     * Registers an empty list the first time a level is used, so callers can append to it without
     * a null check.
     */
    private fun getOrCreateLevelStickers(level: Level): MutableList<Sticker> {
        return levelStickers.get(level.value) ?: run {
            val newStickers = mutableListOf<Sticker>()
            levelStickers.put(level.value, newStickers)
            newStickers
        }
    }

    /**
     * 重建列表数据
     * 收集所有的层级数据生成绑定关系都的列表
     */
    private fun rebuild(updateClips: Boolean = false) {
        // 重建所有Sticker列表
        allStickers.clear()
        collectAllStickers(updateClips)
    }

    private fun collectAllStickers(updateClips: Boolean) {
        for (index in 0 until levelStickers.size()) {
            levelStickers.valueAt(index)?.forEach { sticker ->
                allStickers.add(sticker)

                val belongLayers = sticker.layerManager
                // When updateClips is true, the nested manager is refreshed before its list is
                // copied, so the copy reflects its current state.
                if (updateClips) {
                    belongLayers.refresh(true)
                }
                belongLayers.getStickerList().forEach {
                    // Skips the sticker itself if it appears in its own nested list, so it is not
                    // added twice.
                    if (it != sticker) {
                        allStickers.add(it)
                    }
                }
            }
        }
    }

    fun addSticker(sticker: Sticker, parent: Sticker? = null) {
        // 校验，sticker与parent不能相同
        if (sticker === parent) {
            throw IllegalArgumentException("sticker and targetSticker  cannot be the same ")
        }
        // allStickers also holds nested stickers, so a sticker that is already anywhere in the
        // tree is rejected here.
        if (allStickers.contains(sticker)) {
            throw IllegalArgumentException("不允许重复添加")
        }

        // 先清除已有的层级，层级改变时，先从原有层移除
        detachFromLevels(sticker)

        // A child is not put into any level list of this manager. It shows up here only through
        // the parent's nested list, and only if the parent is itself in this tree.
        if (parent != null) {
            // 处理父级依赖关系
            sticker.U(parent)
            // 添加sticker到父级的子层级列表，
            parent.layerManager.addSticker(sticker)
            rebuild()
        } else {
            // 添加一级层级列表
            sticker.level.also { level ->
                getOrCreateLevelStickers(level).add(sticker)
            }
            rebuild()
        }
    }

    fun removeSticker(sticker: Sticker) {
        // 先从层级列表中移除，同时移除挂载的子层级信息
        detachFromLevels(sticker)

        // 获取被移除的sticker的父级
        sticker.z()?.also { parent ->
            // 临时重置sticker的parent，避免父级移除时再次递归处理
            sticker.U(null)
            // 从父级的子层级列表移除sticker
            parent.layerManager.removeSticker(sticker)
            // 恢复sticker的parent，
            sticker.U(parent)
        }
        // rebuild runs even when the sticker was not found, so the flat list is always
        // regenerated.
        rebuild()
    }

    /**
     * Removes the sticker from every level rather than only its current one. Lists that become
     * empty stay registered.
     */
    private fun detachFromLevels(sticker: Sticker) {
        // 先从原有层级列表移除，（Level层级改变时）
        for (index in 0 until levelStickers.size()) {
            levelStickers.valueAt(index)?.remove(sticker)
        }
        rebuild()
    }

    /**
     * In the parent branch, the reordering happens in the parent's manager, and this manager does
     * not call rebuild.
     */
    fun bringStickerToFront(sticker: Sticker, parent: Sticker? = null) {
        if (parent != null) {
            parent.layerManager.bringStickerToFront(sticker)
        } else {
            if (containsSticker(sticker)) {
                // 被刷新层级贴纸的列表，也是实际绑定贴纸的列表
                val level = sticker.level
                getOrCreateLevelStickers(level).also { levelStickers ->
                    if (levelStickers.indexOf(sticker) == levelStickers.size - 1) {
                        return // 已在最顶层，无需刷新
                    }
                    if (levelStickers.remove(sticker)) {
                        levelStickers.add(sticker)
                    }
                }
            } else {
                // If the sticker is not directly in a level list and z() returns null, nothing is
                // reordered.
                sticker.z()?.also { parent ->
                    bringStickerToFront(sticker, parent)
                }
            }
            rebuild()
        }
    }

    // 只检查直接包含（不包括子层级）
    fun containsSticker(sticker: Sticker): Boolean {
        for (index in 0 until levelStickers.size()) {
            // indexOf returns -1 when the sticker is absent, and a null list is treated the same
            // way.
            val contains = (levelStickers.valueAt(index)?.indexOf(sticker) ?: -1) >= 0
            if (contains) return true
        }
        return false
    }

    /**
     * Returns the live SparseArray, so edits made through it appear in allStickers only after the
     * next rebuild.
     */
    fun getStickersByLevel(): SparseArray<MutableList<Sticker>> = levelStickers

    fun getAllStickers(): MutableList<Sticker> = allStickers

    /**
     * A snapshot that stays unchanged when later rebuilds clear and refill allStickers.
     */
    fun getAllStickersCopy(): MutableList<Sticker> = allStickers.toMutableList()

    fun clear() {
        // Only the top-level grouping is dropped here. The rebuild that follows leaves the flat
        // list empty.
        levelStickers.clear()
        rebuild()
    }

    fun refresh(updateClips: Boolean) {
        rebuild(updateClips)
    }

    /**
     * Returns the same live list as getAllStickers.
     */
    fun getStickerList(): MutableList<Sticker> = allStickers

}
