/*
 * Downloads and installs debug bundles described by a scanned URI and lists each outcome in a
 * RecyclerView. The URI either names pack ids, which are looked up through BundlePackApi, or
 * carries the bundle fields directly in its query. Each resulting BundleUpdateMock is downloaded
 * in turn: the local bundle with that id is deleted first, then fetched through Kop. initView must
 * run before updateBundle, because the result and failure handlers use the views that initView
 * sets.
 */
package com.kwai.kop.debug.update

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kop.bundle.BundleConfig
import kop.bundle.BundleRecord
import com.kwai.kop.Kop
import com.kwai.kop.debug.update.api.BundlePackApi
import com.kwai.sun.hisense.R
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kop.debug.mock.BundleUpdateMock
import kop.debug.mock.ResultAdapter
import kop.debug.mock.UpdateResult
import uriutil.UriParams

/**
 * 扫码下载并安装 KDS Bundle 的测试入口.
 */
class KopMockUpdateActivity : RxAppCompatActivity() {
    private lateinit var mLoadingView: View

    private lateinit var mRecyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = intent
        // Without URI data the activity returns before setContentView, so it shows no layout and
        // starts no download.
        val uri = intent.data ?: return

        supportActionBar?.title = "KDS 扫码下载结果"

        setContentView(R.layout.activity_kop_mock_update)

        initView()

        updateBundle(uri)
    }

    @SuppressLint("CheckResult")
    fun updateBundle(uri: Uri) {
        // concatMap downloads the packs one at a time in list order. downloadBundle turns its own
        // errors into results, so the error consumer only sees query or parse failures. doFinally
        // hides the loading view on success, on error or when the subscription is disposed at
        // DESTROY.
        queryBundlePacks(uri).toObservable()
                .flatMap { Observable.fromIterable(it) }
                .concatMap { bundlePack -> downloadBundle(bundlePack).toObservable() }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doFinally { mLoadingView.visibility = View.GONE }
                .subscribe(Consumer { handleBundleUpdateSuccess(it) }) {
                    handleBundleUpdateFailed(uri, it)
                }
    }

    /**
     * Pack ids take priority: if any are present the packs are looked up remotely, and otherwise a
     * single pack is built from the URI query fields.
     */
    fun queryBundlePacks(uri: Uri): Single<List<BundleUpdateMock>> {
        val packIds = parsePackIds(uri)
        return if (packIds.isNotEmpty()) {
            queryBundleByHostAndId(
                parsePackHost(uri),
                packIds,
                UriParams.getString(uri, "originalScheme")
            )
        } else {
            queryBundleFromUri(uri).map { listOf(it) }
        }
    }

    /**
     * 根据 PackHost + PackId 从远程拉取 BundlePack
     */
    fun queryBundleByHostAndId(
        packHost: String?, packIds: List<String>, originScheme: String?
    ) = BundlePackApi.queryBundlePackages(packHost, packIds).map { response ->
        if (response.data.isEmpty()) throw IllegalStateException("接口返回数据为空")
        // Non-Android entries are dropped. If every entry is non-Android, the empty result fails
        // with its own message, which differs from the message for an empty response.
        response.data.filter { it.isAndroidBundle }.map {
            BundleUpdateMock.createBundleUpdateMock(it, originScheme)
        }.ifEmpty { throw IllegalStateException("接口返回数据中没有Android 的Bundle") }
    }

    /**
     * 通过 Uri 中的信息组装 BundlePack
     */
    fun queryBundleFromUri(uri: Uri): Single<BundleUpdateMock> {
        return Single.fromCallable {
            val platform = uri.getQueryParameter("platform")
            // A missing or empty platform is accepted. Any other value than "android", for example
            // "ios", fails with PLATFORM_NOT_MATCH_TIP.
            if (!platform.isNullOrEmpty() && platform != "android") {
                throw IllegalArgumentException(PLATFORM_NOT_MATCH_TIP)
            }
            val bundleId =
                uri.getQueryParameter("bundleId") ?: throw IllegalArgumentException("bundleId should not be null")
            val url = uri.getQueryParameter("url") ?: throw IllegalArgumentException("url should not be null")
            // A non-numeric value such as "abc" gives null from toIntOrNull, so it fails with the
            // same message as a missing versionCode.
            val versionCode = uri.getQueryParameter("versionCode")?.toIntOrNull()
                ?: throw IllegalArgumentException("versionCode should not be null")
            // Version is the only optional bundle field and defaults to an empty string.
            val version = uri.getQueryParameter("version") ?: ""
            val zipMd5 = uri.getQueryParameter("zipMd5") ?: throw IllegalArgumentException("zipMd5 should not be null")
            return@fromCallable BundleUpdateMock(
                bizType = parseBizTypeFromUri(uri),
                bundleInfoMock = BundleConfig(bundleId, versionCode, version, url, zipMd5),
                url = uri.getQueryParameter("scheme")
            )
        }
    }

    /**
     * 先删除本地同 id 的 Bundle, 再重新下载 BundlePack 对应的 Bundle
     */
    fun downloadBundle(bundlePack: BundleUpdateMock): Single<UpdateResult> {
        val bundleInfo = bundlePack.bundleInfoMock
        // An empty download URL becomes an error Single, so it still reaches onErrorReturn and
        // appears as a failed result row.
        return (if (bundleInfo.url.isEmpty()) {
            Single.error(IllegalStateException("下载地址为空，请检查该打包任务是否成功"))
        } else {
            // The local copy is deleted first so that getBundleList fetches the given config
            // rather than reusing an existing bundle with the same id.
            Kop.deleteBundles(bundlePack.bizType, listOf(bundleInfo.bundleId))
                .flatMap {
                    Kop.getBundleList(bundlePack.bizType, bundleInfo)
                }.map {
                    UpdateResult(it.first(), null, bundlePack)
                }
        }).onErrorReturn {
            // On any failure, a placeholder record carrying only the id and versionCode is paired
            // with the error, so the list still shows which bundle failed.
            val bundleRecord = BundleRecord()
            bundleRecord.bundleId = bundleInfo.bundleId
            bundleRecord.versionCode = bundleInfo.versionCode
            UpdateResult(bundleRecord, it, bundlePack)
        }
    }

    fun handleBundleUpdateSuccess(result: UpdateResult) {
        // The cast relies on initView having installed a ResultAdapter.
        val adapter = mRecyclerView.adapter as ResultAdapter
        adapter.addResult(result)
        mRecyclerView.smoothScrollToPosition(0)
    }

    @SuppressLint("LongLogTag")
    fun handleBundleUpdateFailed(uri: Uri, throwable: Throwable) {
        Toast.makeText(this, "更新 KDS Bundle 失败, 原因: ${throwable.message}", Toast.LENGTH_LONG).show()
    }

    fun initView() {
        mLoadingView = findViewById(R.id.mock_loading_view)
        mRecyclerView = findViewById(R.id.recycler_view)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.addItemDecoration(DividerItemDecoration(this, LinearLayoutManager.VERTICAL))
        mRecyclerView.adapter = ResultAdapter()
    }

    fun parseBizTypeFromUri(uri: Uri): String {
        // The URI's last path segment selects the bizType: ".../nativejs" gives "native",
        // ".../react" gives "rt", and anything else fails the pack build.
        return when (uri.lastPathSegment) {
            "nativejs" -> "native"
            "react" -> "rt"
            else -> throw IllegalArgumentException("platform parse failed")
        }
    }

    /**
     * A non-empty packIds list wins over packId. If neither is present the result is empty, which
     * sends queryBundlePacks to the URI-field path.
     */
    fun parsePackIds(uri: Uri): List<String> {
        val packIds = UriParams.getStringList(uri, "packIds")
        return if (!packIds.isNullOrEmpty()) {
            packIds
        } else {
            val packId = UriParams.getString(uri, "packId")
            if (!packId.isNullOrEmpty()) {
                listOf(packId)
            } else {
                emptyList()
            }
        }
    }

    fun parsePackHost(uri: Uri) = UriParams.getString(uri, "packHost")

    companion object {
        // Error text shown when the URI's platform parameter names a platform other than Android.
        const val PLATFORM_NOT_MATCH_TIP = "这个不是Android Bundle，请扫描 Android 二维码"
    }
}
