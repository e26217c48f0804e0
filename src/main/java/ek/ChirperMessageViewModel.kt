package ek

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalmevik.features.social.chirper.data.service.ChirperDataClient
import com.zalmevik.features.social.chirper.module.message.model.ChirpMessageCategory
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The chirper message center's tabs: the message categories that the server gives, or the error
 * that closes the page.
 */
class ChirperMessageViewModel : BaseViewModel() {
    private val categories = MutableLiveData<List<ChirpMessageCategory>>()
    private val error = MutableLiveData<Throwable>()

    fun getCategories(): LiveData<List<ChirpMessageCategory>> = categories

    fun getError(): LiveData<Throwable> = error

    fun loadCategories() {
        addDisposable(
            ChirperDataClient.dataClient.getMessageCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ categories.value = it }, { error.value = it })
        )
    }
}
