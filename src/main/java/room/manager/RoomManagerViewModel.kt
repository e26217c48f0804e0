/*
 * Loads the current room's manager list and adds or removes managers through the room service,
 * running requests on an IO thread and handling results on the main thread. List results go to
 * managerList, and list errors are only shown. Set and remove report through the caller's
 * callback: true after a success toast, false after the error is shown.
 */
package room.manager

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.managerlist.model.RoomManagerListResponse
import app.bridge6.AppFeatureApi
import app.room.api2.ServiceRegistry
import service.ServiceLocator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * Every request reads the room id from IxreNixManager at call time, so it targets whichever room
 * is current then.
 */
class RoomManagerViewModel : ViewModel() {
	
	val managerList = MutableLiveData<RoomManagerListResponse>()
	
	/**
	 * Holds the list request's subscription so onCleared can dispose it.
	 */
	private val disposables = CompositeDisposable()
	
	fun requestManagerList() {
		ServiceRegistry.getRoomService()
			.fetchManagerList(IxreNixManager.instance.roomId)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe({ managerList.postValue(it) }, { onLoadListError(it) }).let { disposables.add(it) }
	}
	
	/**
	 * When userId is null or empty nothing is sent and the callback is never invoked; otherwise
	 * roomId and userId go out as a two-entry map.
	 */
	fun setManager(userId: String?, callback: ((isSuccess: Boolean) -> Unit)) {
		userId?.let {
			if (!it.isNullOrEmpty()) {
				val map = HashMap<String, Any>(2).apply {
					put("roomId", IxreNixManager.instance.roomId)
					put("userId", userId)
				}
				ServiceRegistry.getRoomService()
					.setManager(map)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe({ onSetManagerSuccess(callback, it) }, { onSetManagerError(callback, it) })
			}
		}
	}
	
	/**
	 * Same guards as setManager: a null or empty userId is ignored without calling back.
	 */
	fun removeManager(userId: String?, callback: ((isSuccess: Boolean) -> Unit)) {
		userId?.let {
			if (!it.isNullOrEmpty()) {
				val map = HashMap<String, Any>(2).apply {
					put("roomId", IxreNixManager.instance.roomId)
					put("userId", userId)
				}
				ServiceRegistry.getRoomService()
					.removeManager(map)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe({ onRemoveManagerSuccess(callback, it) }, { onRemoveManagerError(callback, it) })
			}
		}
	}
	
	/**
	 * The NONE result carries nothing and is ignored; reaching this method is the success signal.
	 */
	private fun onSetManagerSuccess(callback: ((isSuccess: Boolean) -> Unit), result: NONE) {
		ToastUtil.showToast("设置管理员成功")
		callback(true)
	}
	
	private fun onSetManagerError(callback: ((isSuccess: Boolean) -> Unit), throwable: Throwable) {
		// If the AppFeatureApi service is absent the error is not shown, but the callback still
		// receives false.
		ServiceLocator.getService(AppFeatureApi::class.java).get()?.showError(throwable)
		callback(false)
	}
	
	
	/**
	 * Disposing here stops a pending list response from reaching managerList after the ViewModel
	 * is cleared.
	 */
	override fun onCleared() {
		disposables.clear()
		super.onCleared()
	}
	
	private fun onLoadListError(throwable: Throwable) {
		ServiceLocator.getService(AppFeatureApi::class.java).get()?.showError(throwable)
	}
	
	private fun onRemoveManagerSuccess(callback: ((isSuccess: Boolean) -> Unit), result: NONE) {
		ToastUtil.showToast("解除管理员成功")
		callback(true)
	}
	
	private fun onRemoveManagerError(callback: ((isSuccess: Boolean) -> Unit), throwable: Throwable) {
		ServiceLocator.getService(AppFeatureApi::class.java).get()?.showError(throwable)
		callback(false)
	}
	
}
