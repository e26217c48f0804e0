/*
 * Holds the state of one chat session on a topic. initFromIntent reads the topic id and an
 * optional serialized session, opening a session or loading the topic from the API when either is
 * missing. Each session response from open, reset, refresh and send passes through
 * handleSessionInfo. That method attaches robot and user info to the messages, publishes the
 * session and pulses an animation trigger for newly seen messages. EventBus refresh events that
 * match the topic and session call refreshSession. A successful send sets refreshing and posts a
 * 30-second cooldown, which a refresh response, reset or onCleared cancels.
 */
package torrenor.session2

import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.logging2.Logger2
import app.network3.ErrorManager
import com.zalmevik.features.social.torrenor.common.event.TorreNorRefreshEvent
import com.zalmevik.features.social.torrenor.common.event.TorreNorResultEvent
import com.zalmevik.features.social.torrenor.data.TorreNorApiService
import com.zalmevik.features.social.torrenor.module.main.model.TorreNorResult
import com.zalmevik.features.social.torrenor.module.main.model.TorreNorSessionInfo
import com.zalmevik.features.social.torrenor.module.main.model.TorreNorTopicList
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import viewmodel.DisposableViewModel

class TorreNorSessionViewModel : DisposableViewModel() {
  /**
   * This is set only by initFromIntent, and becomes an empty string when the extra is absent.
   * Requests still send orEmpty, since it is null until then.
   */
  var topicId: String? = null
    private set
  val topicLiveData = MutableLiveData<TorreNorTopicList.TorreNorTopic>()
  val sessionInfoLiveData = MutableLiveData<TorreNorSessionInfo>()
  val sendBlockedLiveData = MutableLiveData<Boolean>()
  val sendErrorLiveData = MutableLiveData<Throwable>()
  val refreshingLiveData = MutableLiveData<Boolean>()
  val resettingLiveData = MutableLiveData<Boolean>()
  val animTriggerLiveData = MutableLiveData<Boolean>()

  /**
   * Clears the refreshing flag if no refresh response arrives within the delay posted by
   * sendMessage.
   */
  private val cooldownTask = Runnable {
    refreshingLiveData.value = false
  }
  private val mainHandler = Handler(Looper.getMainLooper())
  /**
   * Messages in the first non-empty list handled never animate, so the history shown on entry
   * plays no effects.
   */
  private var firstLoad = true
  init {
    EventBus.getDefault().register(this)
  }

  fun initFromIntent(intent: Intent) {
    topicId = intent.getStringExtra("topic_id").orEmpty()
    // On API 33 and above the typed lookup is tried, and any exception falls back to the untyped
    // call. The as? cast yields null when the extra holds another type.
    val session = if (Build.VERSION.SDK_INT >= 33) {
      try {
        intent.getSerializableExtra("session_info", TorreNorSessionInfo::class.java)
      } catch (e: Exception) {
        (intent.getSerializableExtra("session_info") as? TorreNorSessionInfo)
      }
    } else {
      @Suppress("DEPRECATION")
      (intent.getSerializableExtra("session_info") as? TorreNorSessionInfo)
    }
    // Without a session, one is opened from the server. With a session, its messages are shown at
    // once, and the topic is fetched only if the session carries none.
    if (session == null) {
      Logger2.ImLogger.log(
        "TorreNorSession", "init no session")
      openSession()
    } else {
      val topic = session.topic
      if (topic == null) {
        Logger2.ImLogger.log(
          "TorreNorSession", "init no topic")
        loadTopic()
      } else {
        topicLiveData.value = topic
      }
      handleSessionInfo(session)
    }
  }

  /**
   * Holds the msgIds already handled. resetSession clears it while firstLoad stays false, so every
   * canShowAnim message in the new session's first list animates.
   */
  private val shownMessageIds = HashSet<Long>()

  private fun handleSessionInfo(sessionInfo: TorreNorSessionInfo) {
    var shouldBroadcast = false
    sessionInfo.msgList.forEach {
      it.robotInfo = sessionInfo.robotInfo
      it.userInfo = sessionInfo.userInfo
      // Only messages with canShowAnim and an unseen msgId animate. firstLoad is cleared after the
      // first non-empty msgList handled, and an empty msgList leaves it set.
      if (!firstLoad && it.canShowAnim && !shownMessageIds.contains(it.msgId)) {
        shouldBroadcast = true
      }
      shownMessageIds.add(it.msgId)
    }
    if (sessionInfo.msgList.isNotEmpty()) {
      firstLoad = false
    }
    sessionInfoLiveData.value = sessionInfo
    // Pulse the trigger so observers see a single event
    if (shouldBroadcast) {
      animTriggerLiveData.value = true
      animTriggerLiveData.value = false
    }
  }

  /**
   * Sends the current topic id. A successful response is handled like any other session update.
   */
  fun openSession() {
    TorreNorApiService.apiService
      .openSession(
        hashMapOf(
          "topicId" to topicId.orEmpty()
        )
      )
      .subscribeSafely(
        onNext = {
          handleSessionInfo(it)
        },
        onError = {
          ErrorManager.handleError(it)
        }
      )
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun fetchMessage(event: TorreNorRefreshEvent) {
    // Refresh events for another topic or another session id are ignored.
    if (event.topicId != topicId) {
      return
    }
    if (event.sessionId != sessionInfoLiveData.value?.sessionId) {
      return
    }
    Logger2.ImLogger.log(
      "TorreNorSession", "receive $topicId ${event.sessionId}")
    refreshSession()
  }

  fun resetSession() {
    Logger2.ImLogger.log(
      "TorreNorSession", "reset session $topicId ${sessionInfoLiveData.value?.sessionId}")
    // Order before the request: forget the seen ids, clear refreshing, drop the pending cooldown,
    // and mark resetting. removeCallbacksAndMessages(null) removes everything posted on this
    // handler, and the only task posted here is cooldownTask.
    shownMessageIds.clear()
    refreshingLiveData.value = false
    mainHandler.removeCallbacksAndMessages(null)
    resettingLiveData.value = true
    // On success an empty TorreNorResult is broadcast for this topic before the new session is
    // shown.
    TorreNorApiService.apiService
      .resetSession(
        hashMapOf(
          "topicId" to topicId.orEmpty(),
          "sessionId" to (sessionInfoLiveData.value?.sessionId ?: ""),
        )
      )
      .subscribeSafely(
        onNext = {
          EventBus.getDefault().post(TorreNorResultEvent(
            topicId.orEmpty(), TorreNorResult()
          ))
          resettingLiveData.value = false
          handleSessionInfo(it)
        },
        onError = {
          ErrorManager.handleError(it)
          resettingLiveData.value = false
        }
      )
  }

  /**
   * On success, refreshing is cleared and the cooldown cancelled because fresh data arrived. On
   * error, refreshing stays set until the cooldown fires.
   */
  fun refreshSession() {
    TorreNorApiService.apiService
      .refreshSession(
        hashMapOf(
          "topicId" to topicId.orEmpty(),
          "sessionId" to (sessionInfoLiveData.value?.sessionId ?: "")
        )
      )
      .subscribeSafely(
        onNext = {
          refreshingLiveData.value = false
          mainHandler.removeCallbacksAndMessages(null)
          handleSessionInfo(it)
        },
        onError = {
          ErrorManager.handleError(it)
        }
      )
  }

  /**
   * Unregistering stops EventBus from delivering to a cleared view model, and removing callbacks
   * keeps the cooldown from firing afterwards.
   */
  override fun onCleared() {
    super.onCleared()
    EventBus.getDefault().unregister(this)
    mainHandler.removeCallbacksAndMessages(null)
  }

  /**
   * The response is first applied as a session update. A null or empty errorToast means the send
   * was accepted: sendBlocked is pulsed true then false, refreshing is set, and the cooldown is
   * posted for 30_000 ms, which is 30 seconds. Otherwise, the toast text is wrapped in an ApiError
   * with code -1.
   */
  fun sendMessage(text: String) {
    TorreNorApiService.apiService
      .sendMsg(
        hashMapOf(
          "topicId" to topicId.orEmpty(),
          "sessionId" to (sessionInfoLiveData.value?.sessionId ?: ""),
          "content" to text
        )
      )
      .subscribeSafely(
        onNext = {
          handleSessionInfo(it)
          if (it.errorToast.isNullOrEmpty()) {
            sendBlockedLiveData.value = true
            sendBlockedLiveData.value = false
            refreshingLiveData.value = true
            mainHandler.postDelayed(cooldownTask, 30_000)
          } else {
            sendErrorLiveData.value = ApiError(-1, it.errorToast)
          }
        },
        onError = {
          Logger2.ImLogger.log(
            "TorreNorSession", "send msg fail: ${it.message}")
          sendErrorLiveData.value = it
        }
      )
  }

  /**
   * Errors are ignored here, so topicLiveData keeps whatever value it had.
   */
  fun loadTopic() {
    TorreNorApiService.apiService
      .getTopicInfo(topicId.orEmpty())
      .subscribeSafely(
        onNext = {
          topicLiveData.value = it
        },
        onError = {
        }
      )
  }
}
