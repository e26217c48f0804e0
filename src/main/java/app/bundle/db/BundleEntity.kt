/*
 * Pairs one bundle row with every sub_bundle row whose main_id equals its id. The @Ignore fields
 * copy values from mainBundle when the object is built.
 */
package app.bundle.db

import androidx.room.Embedded
import androidx.room.Ignore
import androidx.room.Relation

data class BundleEntity(
    @Embedded val mainBundle: BundleEntity2,
    @Relation(parentColumn = "id", entityColumn = "main_id") val subBundles: List<BundleTaskEntity>
) {
    @Ignore
    val bundleId: String = mainBundle.bundleId

    @Ignore
    val name: String = mainBundle.name

    @Ignore
    val versionCode: Int = mainBundle.versionCode

    @Ignore
    val url: String = mainBundle.url

    @Ignore
    val extraInfo: String? = mainBundle.extraInfo

}
