package pack

import com.google.gson.annotations.SerializedName
import com.kwai.kop.debug.update.api.BundlePack

/** The pack query's answer: the bundle packs of the asked pack ids. */
class PackQueryResult(@SerializedName("data") val data: List<BundlePack> = emptyList())
