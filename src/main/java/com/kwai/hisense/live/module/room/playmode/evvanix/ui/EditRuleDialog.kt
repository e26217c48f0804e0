package com.kwai.hisense.live.module.room.playmode.evvanix.ui

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.util6.ClickThrottle
import com.kwai.sun.hisense.R
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import evvanix.guide.EvvaNixGuideViewModel

/**
 * Lets the host edit one of the blind-date room's guide texts (3: self-introduction prompt, 1: mic
 * guide, 2: interaction rules); the text is saved through the guide view model the guest list uses.
 */
class EditRuleDialog : BaseDialogFragment() {

    private val guideViewModel by lazy {
        ViewModelProvider(requireActivity()).get(EvvaNixGuideViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ktv_dialog_evva_nix_edit_rule, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        guideViewModel.parseArguments(arguments)
        val guideType = guideViewModel.guideType
        val editView = view.findViewById<EditText>(R.id.edit_rule_content)
        view.findViewById<TextView>(R.id.text_rule_title).text = guideViewModel.getGuideTitle(guideType)
        view.findViewById<TextView>(R.id.text_rule_hint).text = guideViewModel.getHintText()
        editView.hint = guideViewModel.getInputHint(guideType)
        editView.filters = arrayOf(InputFilter.LengthFilter(guideViewModel.getTextLimit(guideType)))
        editView.setText(guideViewModel.getGuideText(guideType))
        view.findViewById<View>(R.id.text_rule_cancel).setOnClickListener { dismissAllowingStateLoss() }
        view.findViewById<View>(R.id.text_rule_confirm).setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            val content = editView.text?.toString()?.trim().orEmpty()
            if (content.isEmpty()) {
                ToastUtil.showToast(guideViewModel.getEmptyErrorText(guideType))
                return@setOnClickListener
            }
            guideViewModel.saveGuideText(content) { success ->
                if (success == true) {
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    companion object {
        private const val KEY_TYPE = "KEY_TYPE"

        fun show(fragmentManager: FragmentManager, guideType: Int) {
            if (fragmentManager.isStateSaved) return
            EditRuleDialog().apply {
                arguments = Bundle().apply { putInt(KEY_TYPE, guideType) }
            }.show(fragmentManager, "EditRuleDialog")
        }
    }
}
