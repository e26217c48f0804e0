/*
 * Holds the data for a user card in a duet room. bindArguments reads "user_id" from a Bundle and
 * either publishes null at once or asks DuetApiService for that user's detail in the current room.
 * Both outcomes land in userDetail, where null means no detail is available. Every request goes
 * into one shared CompositeDisposable, which is also handed to the report and follow service
 * calls.
 */
package com.zalmevik.features.ktv.duet.module.room.user.viewmodel

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.features.ktv.duet.component.manager.DuetRoomManager
import com.zalmevik.features.ktv.duet.data.api.DuetApiService
import com.zalmevik.features.ktv.duet.module.room.user.model.DuetRoomUserDetail
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator
import app.account.AccountHolder
import uk.ErrorReporter

class DuetUserCardViewModel : ViewModel() {

    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Only bindArguments sets this; the empty default means no user is bound yet.
     */
    var userId: String = ""
        private set

    val userDetail: MutableLiveData<DuetRoomUserDetail> = MutableLiveData()

    /**
     * Sends whatever userId holds, so call it after bindArguments. The room id falls back to ""
     * when DuetRoomManager has none. The request runs on the IO scheduler and delivers on the main
     * thread, and a failure posts null, the same value an empty userId gives.
     */
    fun loadUserData() {
        disposables.add(
            DuetApiService.instance().getUserDetail(
                DuetRoomManager.instance.roomId ?: "",
                userId
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    userDetail.postValue(it)
                }, Consumer {
                    userDetail.postValue(null)
                })
        )
    }

    /**
     * A missing or empty "user_id" skips the network request and posts null straight away.
     */
    fun bindArguments(bundle: Bundle) {
        userId = bundle.getString("user_id", "")
        if (TextUtils.isEmpty(userId)) {
            userDetail.postValue(null)
        } else {
            loadUserData()
        }
    }

    fun isCurrentUser(): Boolean {
        // TextUtils.equals compares by content and treats two nulls as equal.
        return TextUtils.equals(AccountHolder.getUserId(), userId)
    }

    /**
     * Passes userId to the ErrorReporter service's report call under the tag
     * "call_response_user_info_panel"; the callback takes no action on either outcome.
     */
    fun reportUserInfoPanel() {
        ServiceLocator.instance.getService(ErrorReporter::class.java).report(
            disposables,
            userId,
            object : ErrorReporter.ReportCallback {
                override fun success() {
                }

                override fun fail() {
                }
            },
            "",
            "",
            "",
            "",
            "call_response_user_info_panel",
        )
    }

    /**
     * The result lambda ignores both arguments, so nothing here updates userDetail after a follow.
     */
    fun followUser() {
        ServiceLocator.instance.getService(ErrorReporter::class.java).follow(
            disposables,
            userId,
            "",
            { _, _ -> },
            "",
            "",
            ""
        )
    }
}
