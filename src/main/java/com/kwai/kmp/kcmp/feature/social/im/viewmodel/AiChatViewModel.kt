/*
 * Requests chat input suggestions for a target user and publishes the result as observable state.
 * requestNetWork packs its arguments into a string map and encodes it with NetworkManager.api. It
 * then hands the endpoint path, the encoded text and a Callback2 to the registered callback
 * holder. On error, the current state is hidden. On success, the body is decoded into Response2
 * and its suggestion and emotion lists are copied into the state that collectors read through
 * uiStateFlow.
 */
package com.kwai.kmp.kcmp.feature.social.im.viewmodel

import app.bridge9.Callback2
import app.bridge9.CallbackHolder
import com.kwai.robust.PatchProxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import network.NetworkManager
import com.kwai.hisense.features.social.im.module.robot.input.model.InputSuggestResponse
import app.emotion.model.Response2
import viewmodel.BaseViewModel

class AiChatViewModel : BaseViewModel() {

    /**
     * Starts as a default InputSuggestResponse and is written only inside this class.
     */
    private val uiState = MutableStateFlow(InputSuggestResponse())
    val uiStateFlow: StateFlow<InputSuggestResponse> = uiState.asStateFlow()

    fun requestNetWork(
        targetUid: String,
        type: String,
        lastMsgTimeParam: String?,
        bottleVersion: String?,
        refresh: String?,
        sceneType: String?
    ) {
        // Returns without sending anything when the patch proxy handles the call.
        if (PatchProxy.isSupport(AiChatViewModel::class.java)
            && PatchProxy.applyVoid(
                arrayOf(targetUid, type, lastMsgTimeParam, bottleVersion, refresh, sceneType), this,
                AiChatViewModel::class.java, "1"
            )
        ) {
            return
        }
        val params = mutableMapOf<String, String>().apply {
            put("targetUid", targetUid)
            put("type", type)
            // A null argument becomes the text "null", so all six keys are always present in the
            // map.
            put("lastMsgTime", lastMsgTimeParam.toString())
            put("bottleVersion", bottleVersion.toString())
            put("refresh", refresh.toString())
            put("sceneType", sceneType.toString())
        }
        val response = NetworkManager.api.encodeToString(
            MapSerializer(String.serializer(), String.serializer()),
            params
        )
        // With no registered callback, the safe call sends nothing and the state stays unchanged.
        val c = CallbackHolder.callback
        // Sends the encoded parameters to the suggest endpoint
        c?.onCancel("/hey-server/api/v1/im/chat/aiSuggest", response, object : Callback2 {
            override fun onError(code: Int, msg: String, body: String) {
                // Keeps any earlier lists in the state but marks them as not showable.
                uiState.update {
                    it.copy(canShow = false)
                }
            }

            override fun onSuccess(data: String) {
                println(data)
                // Decoding runs on Dispatchers.IO, and the state update resumes in the scope's own
                // context.
                scope.launch {
                    val realObj = withContext(Dispatchers.IO) {
                        NetworkManager.api.decodeFromString(
                            Response2.serializer(),
                            data
                        )
                    }
                    // Both lists are null when the decoded response carries no data.
                    val sug = realObj.data?.suggestInfos
                    val emo = realObj.data?.emotionInfos
                    uiState.update {
                        // Shown only when at least one of the lists has entries
                        val canShow =
                            sug.isNullOrEmpty().not() || emo.isNullOrEmpty().not()
                        // For example, an empty suggestion list with one emotion entry gives
                        // canShow true, while two null lists give false.
                        it.copy(suggestInfos = sug, emotionInfos = emo, canShow = canShow)
                    }
                }
            }
        })
    }
}
