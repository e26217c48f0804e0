/*
 * Keeps the red bag skin screen state as one RedBagSkinConfigModel in a StateFlow that the UI
 * reads through stateFlow. fetchRedPackSkinConfigData sends the room id through
 * CallbackHolder.callback, decodes the reply off the main thread and copies its banner and skin
 * options into the state. selectSkin drops taps under 200 ms apart, marks the chosen skin selected
 * at once, then calls useSkin, restoring the earlier options if it fails. With a null
 * CallbackHolder.callback, neither request is sent.
 */
package com.kwai.kmp.kcmp.feature.room.redbag.viewmodel

import app.bridge9.Callback2
import app.bridge9.CallbackHolder
import app.redbag.model.RedBagSkinConfigModel
import app.redbag.model.RedBagSkinOptions
import app.redbag.model.Response2
import telemetry.Reporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import json.JsonCodec
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import util.clock.Clock
import log.Logger
import toast.Toaster

class RoomSelectRedBagSkinViewModel : BaseViewModel() {

    private val state = MutableStateFlow(RedBagSkinConfigModel())
    val stateFlow = state.asStateFlow()

    fun fetchRedPackSkinConfigData(
        roomId: String,
    ) {

        CallbackHolder.callback?.onCancel(
            "/room-server/api/v2/room/redBag/skins",
            JsonCodec.instance.codec.encodeToString(
                mapOf<String,String>(
                    "roomId" to roomId,
                )
            ),
            object : Callback2 {
                override fun onSuccess(data: String) {
                    viewModelScope.launch {
                        data.let {
                            // Decoding runs on Dispatchers.IO; the state write below runs back in
                            // viewModelScope.
                            val result = withContext(Dispatchers.IO) {
                                JsonCodec.instance.codec.decodeFromString<Response2>(it)
                            }
                            state.update {
                                Logger.instance.log(
                                    "RoomSelectRedPackSkinViewModel",
                                    "fetchRedPackSkinConfigData onSuccess data: $data"
                                )
                                // A null data object sets both fields to null.
                                it.copy(
                                    bannerInfo = result.data?.bannerInfo,
                                    skinOptions = result.data?.skinOptions
                                )
                            }
                        }
                    }
                }

                override fun onError(code: Int, msg: String, body: String) {
                    state.update {
                        it.copy()
                    }
                }

            }
        )
    }

    /**
     * Forwards the outcome only: success gets no payload, and fail gets the code and message but
     * not the body.
     */
    fun useSkin(skinId: Int, success: () -> Unit, fail: (Int, String) -> Unit){

        CallbackHolder.callback?.onRequest(
            "/room-server/api/v2/room/redBag/useSkin",
            JsonCodec.instance.codec.encodeToString(
                mapOf<String, Int>(
                    "skinId" to skinId
                )
            ),
            object : Callback2 {
                override fun onSuccess(data: String) {
                    success()
                }

                override fun onError(
                    code: Int, msg: String, body: String
                ) {
                    fail(code, msg)
                }

            })
    }

    /**
     * Set only when a tap is accepted, so ignored taps do not extend the window.
     */
    private var lastSelectTime = 0L
    private val minIntervalMillis = 200L // 200ms防抖间隔

    fun selectSkin(skin: RedBagSkinOptions) {
        val currentTime = Clock.instance.currentMillis()
        // Example: accepted tap at 1000, then 1150 gives 150 and is ignored, and 1250 gives 250
        // and passes. Starting from 0, the first call passes once the clock reads at least 200.
        val timeDiff = currentTime - lastSelectTime
        
        // 检查是否在防抖时间内，如果在则直接返回
        if (timeDiff < minIntervalMillis) {
            return
        }
        
        lastSelectTime = currentTime
        
        // 防抖时间外才执行选择操作
        val oldSkinOptions = state.value.skinOptions
        state.update {
            // Each option is selected only if its skinId matches and all others are cleared; a
            // null list stays null.
            it.copy(
                skinOptions = it.skinOptions?.map { skinOption ->
                    skinOption.copy(selected = skinOption.skinId == skin.skinId)
                }
            )
        }
        // The selection shows before the server answers; success keeps it and reports the skin id,
        // cover and name.
        useSkin(skin.skinId, success = {
            Toaster.instance.show("使用成功")
            Reporter.instance.report("hisense_rn_update_use_red_pack_msg",
                JsonCodec.instance.codec.encodeToString(
                mapOf(
                    "skinId" to skin.skinId.toString(),
                    "selectedCover" to skin.selectedCover,
                    "name" to skin.name
                )
            ))

        }, fail ={ code, msg ->
            state.update {
                // Replaces the whole list with the snapshot, not only the selected flags.
                it.copy(
                    skinOptions = oldSkinOptions
                )
            }
            Toaster.instance.show(msg)
        })

    }
}
