/*
 * Holds emoji-panel UI state as LiveData that views observe, with one setter per field. Some
 * setters assign directly, which must run on the main thread. Others use postValue, which works
 * from any thread but is applied later, so a read right after a posting call may still return the
 * old value.
 */
package emoji.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.component.component.emoji.model.CustomEmotionInfo
import com.zalmevik.component.component.emoji.model.EmotionPackage

class EmotionViewModel : ViewModel() {

    // 当前选中的Tab
    val selectedTab = MutableLiveData<Int>()
    
    // 输入框文本
    val inputText = MutableLiveData<String>()
    
    // 错误信息
    val errorMessage = MutableLiveData<String?>()
    
    /**
     * triggerAction only ever posts 1, so observers react to the update itself rather than to a
     * changing value.
     */
    val actionState = MutableLiveData<Int>()
    
    // 确认点击事件
    val confirmed = MutableLiveData<Boolean>()
    
    // 当前选中的表情
    val selectedEmotion = MutableLiveData<EmotionPackage.EmotionInfo?>()
    
    // 当前选中的定制表情
    val selectedCustomEmotion = MutableLiveData<CustomEmotionInfo?>()

    fun clearSelection() {
        // Both selections are cleared asynchronously through postValue.
        selectedEmotion.postValue(null)
        selectedCustomEmotion.postValue(null)
    }

    fun confirm() {
        confirmed.value = true
    }

    fun setInputText(input: String) {
        inputText.value = input
    }
    
    fun setErrorMessage(message: String?) {
        // Null is stored as an empty string, so values set through this method are never null
        // despite the nullable type.
        errorMessage.postValue(message ?: "")
    }
    
    fun triggerAction() {
        actionState.postValue(1)
    }
    
    fun selectCustomEmotion(emotion: CustomEmotionInfo) {
        selectedCustomEmotion.postValue(emotion)
    }
    
    fun selectEmotion(emotion: EmotionPackage.EmotionInfo) {
        selectedEmotion.postValue(emotion)
    }

    fun selectTab() {
        // This always sets tab 1 and takes no argument.
        selectedTab.value = 1
    }
}
