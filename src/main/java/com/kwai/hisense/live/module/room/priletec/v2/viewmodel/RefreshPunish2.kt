/*
 * Posts a punished user's id, possibly null, to the view model's punishUserIdLiveData.
 */
package com.kwai.hisense.live.module.room.priletec.v2.viewmodel

class RefreshPunish2(private val viewModel: PrileTecV2ViewModel) : (String?) -> Unit {
    override fun invoke(userId: String?) {
        viewModel.punishUserIdLiveData.postValue(userId)
    }
}
