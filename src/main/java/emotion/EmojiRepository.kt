package emotion

import com.kwai.emotionsdk.bean.EmotionPackage
import emoji.EmojiItem
import emotionrequest.EmotionPackageRequest

/** Holds the emotion packages submitted by key, and the emoji rows they give. */
class EmojiRepository private constructor() {

    private val packages = LinkedHashMap<String, EmotionPackage>()

    fun getPackages(): List<EmotionPackage> = synchronized(packages) { packages.values.toList() }

    fun submit(request: EmotionPackageRequest) {
        synchronized(packages) { packages.putAll(request.packages) }
    }

    /** Every emotion of every package as an emoji row, keyed by its first code. */
    val emojis: List<EmojiItem>
        get() = getPackages().flatMap { it.mEmotions.orEmpty() }.map { info ->
            val codes = info.mEmotionCode.orEmpty().flatMap { it.mCode.orEmpty() }
            EmojiItem(codes.firstOrNull() ?: "", info.mId ?: "", codes).apply { mResId = info.localRes }
        }

    companion object {
        private val instance = EmojiRepository()

        @JvmStatic
        fun getInstance(): EmojiRepository = instance
    }
}
