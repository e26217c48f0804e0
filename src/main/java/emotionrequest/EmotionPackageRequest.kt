package emotionrequest

import com.kwai.emotionsdk.bean.EmotionPackage

/** Emotion packages to submit to the emoji repository, by package key, in the order added. */
class EmotionPackageRequest {
    val packages = LinkedHashMap<String, EmotionPackage>()

    fun addPackage(key: String, emotionPackage: EmotionPackage) {
        packages[key] = emotionPackage
    }
}
