/*
 * Loads account bind info and wallet verify info through ApiHolder on an IO thread, posting each
 * result or error to LiveData on the main thread. The instance stays registered with the default
 * EventBus from creation until onCleared and reloads bind info on each AccountBindInfoChangeEvent.
 * selectPlatform turns the loaded bind info into either a bind-phone prompt or a bind request.
 */
package com.zalmevik.features.common.setting.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zalmevik.feature.apis.common.model.AccountBindInfoChangeEvent
import com.zalmevik.features.common.setting.model.PassportBindInfo
import com.zalmevik.features.common.setting.model.VerifyInfo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import xl.ApiHolder

class AccountManagementViewModel : ViewModel() {
    val bindInfo = MutableLiveData<PassportBindInfo>()
    val verifyInfo = MutableLiveData<VerifyInfo>()
    val bindError = MutableLiveData<Throwable>()
    val verifyError = MutableLiveData<Throwable>()
    /**
     * Platform and bound phone, set by selectPlatform.
     */
    val bindRequest = MutableLiveData<Pair<String, String>>()
    val bindStatus = MutableLiveData<Int>() // 1: prompt bind phone
    private val disposables = CompositeDisposable()

    init {
        EventBus.getDefault().register(this)
    }

    fun loadBindInfo() {
        disposables.add(
            ApiHolder.get().api.fetchAccountBindInfo("imv.api").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    bindInfo.value = it
                }, {
                    bindError.value = it
                })
        )
    }

    fun selectPlatform(platform: String) {
        // Ignored until loadBindInfo has delivered a value.
        if (bindInfo.value != null) {
            // Without a bound phone the user is asked to bind one first.
            if (bindInfo.value?.bindPhone.isNullOrEmpty()) {
                bindStatus.value = 1
            } else {
                // orEmpty only satisfies the type; this branch runs only with a non-empty phone.
                bindRequest.value = Pair(platform, bindInfo.value?.bindPhone.orEmpty())
            }
        }
    }

    fun loadVerifyInfo() {
        disposables.add(
            ApiHolder.get().api.getVerifyInfo("IMV_WALLET").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    verifyInfo.value = it
                }, {
                    verifyError.value = it
                })
        )
    }

    /**
     * EventBus's default posting mode runs this on the poster's thread; results still land on the
     * main thread.
     */
    @Subscribe
    fun onBindChange(event: AccountBindInfoChangeEvent) {
        loadBindInfo()
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing running requests stops late callbacks from setting LiveData after clearing.
        disposables.clear()
        EventBus.getDefault().unregister(this)
    }
}
