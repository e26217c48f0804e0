package com.zalmevik.features.common.activities.module.sing.ui

import android.app.Dialog
import android.content.Context
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.util6.ClickThrottle
import com.kwai.sun.hisense.R

/**
 * Shown when a quick-sing take has been analysed: the singer gives a name and a gender (1 male,
 * 2 female) and submits them with the result, or sings the song again. It closes with the page
 * that observes it.
 */
open class SingActivityResultDialog(ctx: Context) : Dialog(ctx, R.style.Theme_Dialog_Translucent),
    DefaultLifecycleObserver {

    interface Listener {
        fun remake()

        fun submit(name: CharSequence, gender: Int)
    }

    protected var listener: Listener? = null
    protected val titleText by lazy { findViewById<TextView>(R.id.text_title) }
    protected val nameEdit by lazy { findViewById<EditText>(R.id.edit_name) }
    private val genderGroup by lazy { findViewById<RadioGroup>(R.id.group_gender) }
    private val submitButton by lazy { findViewById<TextView>(R.id.btn_submit) }

    init {
        setContentView(R.layout.acti_dialog_sing_result)
        setCancelable(false)
        findViewById<TextView>(R.id.btn_remake).setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            dismiss()
            listener?.remake()
        }
        submitButton.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            dismiss()
            listener?.submit(nameEdit.text, if (genderGroup.checkedRadioButtonId == R.id.radio_female) 2 else 1)
        }
    }

    fun setListener(listener: Listener): SingActivityResultDialog {
        this.listener = listener
        return this
    }

    fun setTitleAndButton(title: CharSequence, buttonText: CharSequence): SingActivityResultDialog {
        titleText.text = title
        submitButton.text = buttonText
        return this
    }

    override fun onDestroy(owner: LifecycleOwner) {
        dismiss()
    }
}
