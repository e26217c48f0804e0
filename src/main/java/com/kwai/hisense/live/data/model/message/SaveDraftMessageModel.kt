/*
 * Wraps an optional editor project as a framework model whose equality and hash follow that
 * project alone.
 */
package com.kwai.hisense.live.data.model.message

import app.audioeffect.EditorProject
import com.zalmevik.framework.common.model.modules.middleware.model.IModel

data class SaveDraftMessageModel(
    val songData: EditorProject?
): IModel(){

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SaveDraftMessageModel) return false

        if (songData != other.songData) return false

        return true
    }

    /**
     * A null songData hashes to 0, and two models with null songData are equal.
     */
    override fun hashCode(): Int {
        return songData?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "SaveDraftMessageModel(songData=$songData)"
    }

}
