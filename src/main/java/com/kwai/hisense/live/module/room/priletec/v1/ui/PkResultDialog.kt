package com.kwai.hisense.live.module.room.priletec.v1.ui

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.kwai.hisense.live.module.room.priletec.v1.model.RoomPkInfoModel
import com.kwai.sun.hisense.R

/**
 * The result of a live PK round: this room's score against the other room's, and whether this room
 * won, lost or drew. Tapping outside or the close button dismisses it.
 */
class PkResultDialog(context: Context) : Dialog(context, R.style.Theme_Dialog_Translucent) {

    private val resultText: TextView
    private val selfText: TextView
    private val targetText: TextView

    init {
        setContentView(R.layout.ktv_dialog_live_pk_result)
        resultText = findViewById(R.id.text_pk_result)
        selfText = findViewById(R.id.text_pk_self_score)
        targetText = findViewById(R.id.text_pk_target_score)
        findViewById<TextView>(R.id.text_pk_result_close).setOnClickListener { dismiss() }
        setCanceledOnTouchOutside(true)
    }

    fun setPkInfo(model: RoomPkInfoModel): PkResultDialog {
        resultText.text = when {
            model.selfPkScore > model.targetPkScore -> "PK胜利"
            model.selfPkScore < model.targetPkScore -> "PK失败"
            else -> "平局"
        }
        selfText.text = "${model.selfUser?.nickName ?: ""} ${model.selfPkScore}"
        targetText.text = "${model.targetUser?.nickName ?: ""} ${model.targetPkScore}"
        return this
    }
}
