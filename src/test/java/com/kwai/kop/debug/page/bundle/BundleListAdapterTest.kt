package com.kwai.kop.debug.page.bundle

import android.widget.FrameLayout
import android.widget.TextView
import com.kwai.kop.pecan.model.KskAsset
import com.kwai.sun.hisense.R
import kop.bundle.BundleFile
import kop.bundle.BundleRecord
import kop.ksk.bridge.KskAssetBridge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class BundleListAdapterTest {

    @Test
    fun aRowShowsTheEngineAssetAsABundleWithItsFilesByName() {
        val record = KskAssetBridge.toKop(
            KskAsset(installDir = "/data/kop/rt/home", assetId = "home", versionCode = 3, versionName = "1.0.3", fileSize = 42L)
        )
        record.files = listOf(
            BundleFile().apply { name = "main" },
            BundleFile().apply { name = "icons"; isDownloaded = true },
        )
        val adapter = BundleListAdapter("rt")
        adapter.updateBundles(listOf(record))

        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        adapter.onBindViewHolder(holder, 0)

        fun text(id: Int) = holder.itemView.findViewById<TextView>(id).text.toString()
        assertEquals(1, adapter.itemCount)
        assertEquals("home", text(R.id.bundleIdView))
        assertEquals("3", text(R.id.versionValueView))
        assertEquals("1.0.3", text(R.id.versionNameValueView))
        assertEquals("42", text(R.id.taskIdValueView))
        assertEquals("/data/kop/rt/home", text(R.id.filtersInfoValueView))
        assertEquals("正常", text(R.id.bundleStateValueView))
        assertEquals(
            "icons (下载模式=ON_DEMAND, 是否下载=true)\nmain (下载模式=ON_DEMAND, 是否下载=false)",
            text(R.id.subValueView)
        )
    }

    @Test
    fun aReusedRowShowsNoCreationTimeForABundleWithoutADirectory() {
        val dir = Files.createTempDirectory("bundle").toFile()
        val installed = BundleRecord().apply { bundleId = "home"; url = dir.path }
        val notInstalled = BundleRecord().apply { bundleId = "feed" }
        val adapter = BundleListAdapter("rt")
        adapter.updateBundles(listOf(installed, notInstalled))
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        fun createTime() = holder.itemView.findViewById<TextView>(R.id.createTimeValueView).text.toString()

        adapter.onBindViewHolder(holder, 0)
        assertNotEquals("", createTime())
        adapter.onBindViewHolder(holder, 1)

        assertEquals("", createTime())
        dir.delete()
    }
}
