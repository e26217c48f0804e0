package viewmodel

import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.kwai.modules.base.log.AppLog
import com.zalmevik.features.social.chirper.data.model.ChirperInfo
import com.zalmevik.features.social.chirper.data.service.ChirperDataClient
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.math.min

/**
 * Creating or editing a chirper (ChirperInfoEditActivity and its intro dialog): name, avatar, the
 * user's extra description, and the intro the server writes from them (polled until completed).
 */
class ChirperCreatorViewModel : BaseViewModel() {
    private var chirperInfo: ChirperInfo? = null
    private var chirperId = ""
    private var nickName = ""
    private var avatarPath: String? = null
    private val description = MutableLiveData<String>()
    private val introDraft = MutableLiveData<String>()
    private val submitResult = MutableLiveData<Boolean?>()
    private val generatedIntro = MutableLiveData<String>()
    private val generateProgress = MutableLiveData<Int>()
    private val finishEvent = MutableLiveData<Int>()
    private val createdChirper = MutableLiveData<ChirperInfo?>()

    /** "chirper_info" edits that chirper; otherwise ("chirper_id", empty for a new one) it creates. */
    fun prepareData(intent: Intent?) {
        chirperInfo = intent?.getSerializableExtra("chirper_info") as? ChirperInfo
        chirperId = chirperInfo?.userId ?: intent?.getStringExtra("chirper_id") ?: ""
        chirperInfo?.let {
            description.value = it.ownerDesc
            generatedIntro.value = it.introduction ?: ""
        }
    }

    fun getChirperInfo() = chirperInfo

    fun isEditMode() = chirperInfo != null

    fun getNickName() = nickName

    fun setNickName(name: String) {
        nickName = name
    }

    fun setAvatarPath(path: String?) {
        avatarPath = path
    }

    /** The description, as the page shows it and the intro dialog edits it. */
    fun getDescription() = description

    fun intro() = description

    fun introDraft() = introDraft

    fun submitResult() = submitResult

    fun getGeneratedIntro() = generatedIntro

    fun getGenerateProgress() = generateProgress

    fun getFinishEvent() = finishEvent

    fun getCreatedChirper() = createdChirper

    /** The dialog has already put its text in intro(); the description is kept for the next save. */
    fun submit() {
        submitResult.value = true
    }

    fun generateIntro() {
        generateProgress.value = 0
        pollIntro()
    }

    private fun pollIntro() {
        addDisposable(ChirperDataClient.dataClient.generateIntro(nickName, description.value ?: ""), { info ->
            if (!TextUtils.isEmpty(info.abortMsg)) {
                ToastUtil.showToast(info.abortMsg)
                generatedIntro.value = ""
            } else if (info.completed) {
                generatedIntro.value = info.introduction ?: ""
            } else {
                generateProgress.value = min(99, (generateProgress.value ?: 0) + 10)
                addDisposable(Observable.timer(1, TimeUnit.SECONDS), { pollIntro() }, { AppLog.logger.error(it) })
            }
        }, { e ->
            AppLog.logger.error(e)
            generatedIntro.value = ""
        })
    }

    fun saveCreate() {
        addDisposable(ChirperDataClient.dataClient.createChirper(fields(), avatarPart()), { createdChirper.value = it }, { e ->
            AppLog.logger.error(e)
            ToastUtil.showToast(e.message)
        })
    }

    fun saveEdit() {
        val fields = fields()
        fields["chirperId"] = text(chirperId)
        addDisposable(ChirperDataClient.dataClient.updateChirper(fields, avatarPart()), { finishEvent.value = 1 }, { e ->
            AppLog.logger.error(e)
            ToastUtil.showToast(e.message)
        })
    }

    private fun fields(): HashMap<String, RequestBody> = hashMapOf(
        "nickName" to text(nickName),
        "introduction" to text(generatedIntro.value ?: ""),
        "description" to text(description.value ?: ""),
    )

    private fun text(value: String) = value.toRequestBody("text/plain".toMediaTypeOrNull())

    private fun avatarPart(): MultipartBody.Part? {
        val file = File(avatarPath ?: return null)
        return MultipartBody.Part.createFormData("avatar", file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))
    }
}
