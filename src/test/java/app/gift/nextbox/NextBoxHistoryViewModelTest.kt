package app.gift.nextbox

import app.room.api2.ApiService
import app.room.api2.ServiceRegistry
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.gift.nextbox.model.NextBoxHistory
import com.kwai.hisense.live.module.room.gift.nextbox.model.NextBoxHistoryResponse
import com.kwai.hisense.live.module.room.gift.nextbox.viewmodel.RoomNextBoxHistoryViewModel
import io.reactivex.Observable
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/**
 * The box's open records as the history panel loads them: a first page that is also the last
 * comes out with the delay tip on top and the 90-day note at the end.
 */
@RunWith(RobolectricTestRunner::class)
class NextBoxHistoryViewModelTest {
    private val page = NextBoxHistoryResponse().apply {
        (records as MutableList<NextBoxHistory>).add(NextBoxHistory().apply { rollId = "r1" })
        nextCursor = "-1"
    }
    private val holders = listOf(
        ServiceRegistry::class.java.getDeclaredField("liveServiceHolder"),
        IxreNixDataClient::class.java.getDeclaredField("rxServiceDelegate")
    ).map { it.apply { isAccessible = true }.get(null) as Lazy<*> }
    private val valueField = holders[0].javaClass.getDeclaredField("_value").apply { isAccessible = true }
    private val realServices = holders.map { valueField.get(it) }

    @Before
    fun serveOnePage() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val server = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { proxy, method, args ->
            when (method.name) {
                "getLuckRollHistory" -> Observable.just(page)
                "equals" -> proxy === args?.get(0)
                "hashCode" -> 0
                "toString" -> "the test's history server"
                else -> Observable.empty<Any>()
            }
        }
        holders.forEach { valueField.set(it, server) }
    }

    @After
    fun putTheServerBack() {
        holders.forEachIndexed { i, holder -> valueField.set(holder, realServices[i]) }
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun theLastPageIsShownWithItsEndNote() {
        val viewModel = NextBoxHistoryViewModel()
        val shown = mutableListOf<List<String>>()
        viewModel.historyLiveData.observeForever { list -> shown += list.map { it.rollId ?: it.desc } }

        viewModel.loadInitial()

        assertEquals(listOf(listOf("温馨提示：最新的记录可能存在一定延迟，请耐心等待～", "r1", "只保存最近90天开盒记录")), shown)
    }

    @Test
    fun theRoomsLastPageIsShownWithItsEndNote() {
        val viewModel = RoomNextBoxHistoryViewModel()
        val shown = mutableListOf<List<String>>()
        viewModel.historyList.observeForever { list -> shown += list.map { it.rollId ?: it.desc } }

        viewModel.loadInitial()

        assertEquals(listOf(listOf("温馨提示：最新的记录可能存在一定延迟，请耐心等待～", "r1", "只保存最近90天开盒记录")), shown)
    }
}
