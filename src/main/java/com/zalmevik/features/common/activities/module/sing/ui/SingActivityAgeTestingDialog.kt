package com.zalmevik.features.common.activities.module.sing.ui

import android.content.Context
import android.view.View
import android.widget.ImageView

/**
 * The voice-test (test type 1) form after a take: the singer picks a gender and submits the
 * recording for age testing, sings again, or closes it.
 */
class SingActivityAgeTestingDialog(ctx: Context) : SingActivityResultDialog(ctx) {

    interface Listener : SingActivityResultDialog.Listener {
        fun onClose()
    }

    init {
        findViewById<ImageView>(com.kwai.sun.hisense.R.id.image_close).apply {
            visibility = View.VISIBLE
            setOnClickListener {
                dismiss()
                (listener as? Listener)?.onClose()
            }
        }
    }

    /** Starts the form empty, with the age-test title. */
    fun updateContent() {
        titleText.text = "选择性别，测测你的声音年龄"
        nameEdit.setText("")
    }

    fun setListener(listener: Listener): SingActivityAgeTestingDialog {
        this.listener = listener
        return this
    }
}
