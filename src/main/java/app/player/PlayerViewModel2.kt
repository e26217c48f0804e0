/*
 * Wraps a CommonMediaPlayer in a ViewModel and turns its callbacks into two LiveData streams: a
 * state code and a progress value. Callbacks use postValue, so they can come from any thread and
 * reach observers on the main thread, with quick successive posts possibly merged into the last
 * one. Every callback except play and progress also resets progress to 0. The control methods pass
 * straight through to the player.
 */
package app.player

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.component.component.player.CommonMediaPlayer
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class PlayerViewModel2 : ViewModel() {

    companion object {
        /**
         * While playback advances, each tick posts STATE_PROGRESS, so observers mostly see that
         * code rather than STATE_PLAY.
         */
        const val STATE_PLAY = 0x01
        const val STATE_PAUSE = 0x02
        const val STATE_STOP = 0x03
        const val STATE_FINISH = 0x04
        const val STATE_ERROR = 0x05
        const val STATE_PROGRESS = 0x06
    }

    /**
     * This has to stay declared above player, because property initializers run in order and
     * player takes the listener in its constructor.
     */
    val listener: CommonMediaPlayer.Listener = object : CommonMediaPlayer.Listener {
        // Nothing is posted on prepare, so the state keeps its previous value.
        override fun onPrepared() {
        }

        override fun onError(what: Int, extra: Int) {
            if(PatchProxy.isSupport(javaClass)&&PatchProxy.applyVoidTwoRefs(what, extra, this, javaClass, "5")){
                return
            }
            // The what and extra codes are dropped; observers only learn that an error occurred.
            stateLiveData.postValue(STATE_ERROR)
            progressLiveData.postValue(0)
        }

        override fun onFinish() {
            if(PatchProxy.applyVoid(null, this, javaClass, "4")){
                return
            }
            stateLiveData.postValue(STATE_FINISH)
            progressLiveData.postValue(0)
        }

        override fun onPause() {
            if(PatchProxy.applyVoid(null, this, javaClass, "2")){
                return
            }
            stateLiveData.postValue(STATE_PAUSE)
            progressLiveData.postValue(0)
        }

        override fun onPlay() {
            if(PatchProxy.applyVoid(null, this, javaClass, "1")){
                return
            }
            // Progress is left untouched here, so resuming keeps the last progress value until the
            // next tick.
            stateLiveData.postValue(STATE_PLAY)
        }

        override fun onProgressed(progress: Int) {
            if(PatchProxy.isSupport(javaClass)&&PatchProxy.applyVoidOneRefs(progress, this, javaClass, "6")){
                return
            }
            stateLiveData.postValue(STATE_PROGRESS)
            progressLiveData.postValue(progress)
        }

        override fun onStop() {
            if(PatchProxy.applyVoid(null, this, javaClass, "3")){
                return
            }
            stateLiveData.postValue(STATE_STOP)
            progressLiveData.postValue(0)
        }

    }

    val player = CommonMediaPlayer(listener)

    val progressLiveData = MutableLiveData<Int>()
    val stateLiveData = MutableLiveData<Int>()

    fun isPlaying(): Boolean {
        val result = PatchProxy.apply(null, this, PlayerViewModel2::class.java, "5")
        if(result != PatchProxyResult::class.java){
            return result as Boolean
        }
        return player.isPlaying()
    }

    fun isPaused(): Boolean {
        val result = PatchProxy.apply(null, this, PlayerViewModel2::class.java, "6")
        if(result != PatchProxyResult::class.java){
            return result as Boolean
        }
        return player.isPreparing()
    }

    fun pause() {
        if(PatchProxy.applyVoid(null, this, PlayerViewModel2::class.java, "4")){
            return
        }
        player.pause()
    }

    fun setDataSource(path: String) {
        if(PatchProxy.applyVoidOneRefs(path, this, PlayerViewModel2::class.java, "3")){
            return
        }
        // Passing a path starts playback at once through play, not just setting the source.
        player.play(path)
    }


    fun release() {
        if(PatchProxy.applyVoid(null, this, PlayerViewModel2::class.java, "7")){
            return
        }
        // This class has no onCleared hook, so the owner has to call this to free the player.
        player.release()
    }

}
