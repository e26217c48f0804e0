package app.bundle.db

import androidx.room.TypeConverter
import com.kwai.kop.model.KopBundleSource

/**
 * Stores a bundle's source in the `source` INTEGER column; the two conversions are inverses.
 */
object BundleSourceConverter {
    @TypeConverter
    @JvmStatic
    fun sourceToInt(source: KopBundleSource): Int = source.ordinal

    @TypeConverter
    @JvmStatic
    fun intToSource(value: Int): KopBundleSource = KopBundleSource.values()[value]
}
