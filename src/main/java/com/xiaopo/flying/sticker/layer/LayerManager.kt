/*
 * Groups stickers by Level in a SparseArray and caches a flattened list in which each sticker is
 * followed by the flattened stickers of its own LayerManager, forming a tree. Every mutating call
 * ends with rebuild, so the cache reflects this manager's levels plus the children's current
 * caches. Parents are reached through Sticker.parentSticker and children through
 * Sticker.layerManager.
 */
package com.xiaopo.flying.sticker.layer

import android.util.SparseArray
import com.xiaopo.flying.sticker.Sticker

class LayerManager {
    /**
     * 存放分层的贴纸
     */
    private val levelStickers = SparseArray<MutableList<Sticker?>?>()

    /**
     * Flattened cache filled only by collect; levels come in ascending key order, e.g. LOW [A] and
     * HIGH [B], with child C under A, give [A, C, B].
     */
    private val stickers = mutableListOf<Sticker?>()

    /**
     * Returns the live cache, not a copy; the next rebuild clears and refills it.
     */
    fun getStickers(): MutableList<Sticker?> {
        return stickers
    }

    fun getStickerList(): MutableList<Sticker?> {
        return stickers
    }

    /**
     * 获取贴纸的拷贝数据
     */
    fun copyStickers(): MutableList<Sticker?> {
        return ArrayList(stickers)
    }

    /**
     * The mirror stickers of the flattened list, in drawing order.
     */
    fun getMirrorStickers(): MutableList<Sticker?> {
        return stickers.filterTo(mutableListOf()) { it?.isMirror == true }
    }

    fun getLevelStickers(): SparseArray<MutableList<Sticker?>?> {
        return levelStickers
    }

    /**
     * Checks only this manager's direct level lists, not stickers nested in children.
     */
    fun containsSticker(sticker: Sticker): Boolean {
        val size = levelStickers.size()
        for (i in 0 until size) {
            val stickers = levelStickers.valueAt(i)
            if ((stickers?.indexOf(sticker) ?: -1) >= 0) {
                return true
            }
        }
        return false
    }

    /**
     *  将sticker添加到targetSticker中，若targetSticker为null则直接添加到当前的LayerManager中
     */
    fun attachSticker(sticker: Sticker, targetSticker: Sticker? = null) {
        require(sticker != targetSticker) {"sticker and targetSticker  cannot be the same "}
        // Uses the flattened list, so a sticker already nested anywhere below this manager is
        // rejected too.
        require(!stickers.contains(sticker)) { "不允许重复添加" }
        removeSticker(sticker)
        if (targetSticker != null) {
            sticker.parentSticker = targetSticker
            // The recursive call with a null target files the sticker in the target's own levels;
            // this cache shows it after rebuild only if the target is a direct child.
            targetSticker.layerManager.attachSticker(sticker)
        } else {
            getOrCreateLevel(sticker.level).add(sticker)
        }
        rebuild(false)
    }

    private fun getOrCreateLevel(level: Level): MutableList<Sticker?> {
        var stickers = levelStickers[level.value]
        if (stickers == null) {
            stickers = mutableListOf()
            levelStickers.put(level.value, stickers)
        }
        return stickers
    }

    fun getStickersByLevel(level: Level): MutableList<Sticker?>? {
        return levelStickers[level.value]
    }

    /**
     * 如果不是子贴纸，则将其升级到最上层
     * 如果是子贴纸，则升级到父贴纸中
     */
    fun bringToFront(sticker: Sticker, targetSticker: Sticker? = null) {
        when {
            targetSticker!=null -> {
                targetSticker.layerManager.bringToFront(sticker)
                return
            }
            containsSticker(sticker) -> {
                val level = sticker.level
                val stickers = getOrCreateLevel(level)
                // An already-last sticker needs no move; if sticker.level changed since it was
                // added, the sticker is absent from this list, remove fails and nothing moves.
                if (stickers.indexOf(sticker) == stickers.size - 1) {
                    return
                }
                if (stickers.remove(sticker)) {
                    stickers.add(sticker)
                }
            }
            else -> {
                // Not a direct child, so the move is delegated to the parent's manager, then this
                // cache is rebuilt.
                sticker.parentSticker?.let {
                    bringToFront(sticker, it)
                }
            }
        }
        rebuild(false)
    }

    private fun removeSticker(sticker: Sticker) {
        val size = levelStickers.size()
        for (i in 0 until size) {
            val stickers = levelStickers.valueAt(i)
            stickers?.remove(sticker)
        }
        rebuild(false)
    }

    /**
     * 将Sticker从LayerManager中移除
     */
    fun detachSticker(sticker: Sticker) {
        removeSticker(sticker)
        val parentSticker = sticker.parentSticker
        if (parentSticker != null) {
            // Cleared so that the parent's detach does not read the same parent and recurse
            // forever; it is restored afterwards, so the link survives detaching.
            sticker.parentSticker = null
            parentSticker.layerManager.detachSticker(sticker)
            sticker.parentSticker = parentSticker
        }
        rebuild(false)
    }

    fun clear() {
        levelStickers.clear()
        rebuild(false)
    }

    /**
     * With true every nested manager is rebuilt first; with false the children's existing caches
     * are reused.
     */
    fun refresh(isClearCache: Boolean) {
        rebuild(isClearCache)
    }

    /**
     * 从levelStickers中平坦化重置stickers
     * 子贴纸的stickers变化后，若想更新父贴纸的stickers，需要刷新重新平坦化获取所有贴纸
     * */
    private fun rebuild(isClearCache: Boolean) {
        stickers.clear()
        collect(isClearCache)
    }

    private fun collect(isClearCache: Boolean) {
        val size = levelStickers.size()
        for (i in 0 until size) {
            val stickers = levelStickers.valueAt(i) ?: continue
            for (sticker in stickers) {
                this.stickers.add(sticker)
                // A null entry in a level list throws here.
                val manager: LayerManager = sticker!!.layerManager
                if (isClearCache) {
                    manager.refresh(true)
                }
                for (stkr in manager.getStickerList()) {
                    // Skips the sticker if it appears in its own manager's list, avoiding a
                    // duplicate.
                    if (sticker != stkr) {
                        this.stickers.add(stkr)
                    }
                }
            }
        }
    }
}
