/*
 * Holds picker state shared through LiveData: config, item spacing, the multi-selection, a single
 * selection, the current album and a select-state flag. Private mutable holders are exposed as
 * read-only LiveData through getters.
 */
package com.kwai.module.component.media.gallery

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.kwai.module.component.media.gallery.config.ItemSpace
import com.kwai.module.component.media.gallery.config.PhotoPickConfig
import com.kwai.module.component.media.loader.MediaStoreManager
import com.kwai.module.component.media.model.QAlbum
import com.kwai.module.component.media.model.QMedia

class PhotoPickViewModel(application: Application): AndroidViewModel(application) {
    val config = MutableLiveData<PhotoPickConfig>()
    var itemSpace : ItemSpace ?= null
    private val mSelectPhotos = MutableLiveData<List<QMedia>>()
    private val mSingleSelectPhoto = MutableLiveData<QMedia>()
    private val mCurrentAlbum = MutableLiveData<QAlbum>()
    val selectStateChanged = MutableLiveData<Boolean>()

    /**
     * Seeds the album with the image store's default album, so observers get a value before any
     * update.
     */
    init{
        mCurrentAlbum.value = MediaStoreManager.getImageStoreManager().getDefaultAlbum()
    }


    /**
     * postValue may be called off the main thread; observers get the value later, and rapid posts
     * keep only the last.
     */
    fun setSingleSelectPhoto(photo: QMedia){
        mSingleSelectPhoto.postValue(photo)
    }

    fun getMultiSelectPhoto(): LiveData<List<QMedia>>{
        return mSelectPhotos
    }

    fun commitMultiSelectPhotos(photos:List<QMedia>){
        mSelectPhotos.postValue(photos)
    }

    fun getSingleSelectPhoto(): LiveData<QMedia>{
        return mSingleSelectPhoto
    }


    /**
     * setValue must run on the main thread and notifies observers at once.
     */
    fun updateCurrentAlbum(album: QAlbum) {
        mCurrentAlbum.value = album
    }

    fun getCurrentAlbum(): LiveData<QAlbum>{
        return mCurrentAlbum
    }

}
