package com.zalmevik.features.social.voicecall.component.rtc.model

/** The AI side's audio status in a voice call, as RtcEventCallback.onAiAudioStatus reports it. */
enum class AiVoiceCallAudioStatus
