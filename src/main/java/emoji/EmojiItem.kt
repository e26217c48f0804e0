package emoji

/**
 * One row of the emoji grid: a title row (mType 1, named by key) or an emoji (mType 0) whose key
 * is its bracketed code, such as "[乖巧]", and whose mEmojiId is its id in EmotionRegistry.emojiMap.
 */
class EmojiItem(val key: String, var mEmojiId: String, val codes: List<String>?) {
    var mType: Int = 0
    var mResId: Int = 0

    val mName: String
        get() = key

    val mEmojiCode: String
        get() = key
}
