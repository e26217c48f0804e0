/*
 * Supplies the call screen's AiVoiceCallViewModel scoped to the given activity, using the custom
 * factory when one is given and otherwise the default provider.
 */
package com.zalmevik.features.social.voicecall.module.main.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.features.social.voicecall.module.main.viewmodel.AiVoiceCallViewModel

/**
 * description ： VoiceCallMainActivity的ViewModel初始化
 */
class ViewModelInitializer(
    private val factory: ViewModelProvider.Factory?,
    private val activity: FragmentActivity,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // Without a factory the default provider must be able to construct AiVoiceCallViewModel by
        // itself.
        factory ?: return ViewModelProvider(activity).get(AiVoiceCallViewModel::class.java)
        return ViewModelProvider(activity, factory).get(AiVoiceCallViewModel::class.java)
    }
}
