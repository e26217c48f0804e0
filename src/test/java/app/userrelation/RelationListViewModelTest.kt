package app.userrelation

import com.kwai.hisense.features.usercenter.data.UserCenterApiService
import com.kwai.hisense.features.usercenter.relation.model.UserRelationListModel
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/** A profile's companion list: switching to another user shows that user's list, not the earlier one's. */
@RunWith(RobolectricTestRunner::class)
class RelationListViewModelTest {

    @Test
    fun anotherUsersListReplacesTheLoadStillRunning() {
        val holder = UserCenterApiService.Companion::class.java.getDeclaredField("service\$delegate")
            .apply { isAccessible = true }.get(null) as Lazy<*>
        val valueField = holder.javaClass.getDeclaredField("_value").apply { isAccessible = true }
        val realService = valueField.get(holder)
        val lists = mapOf("1" to PublishSubject.create<UserRelationListModel>(),
            "2" to PublishSubject.create<UserRelationListModel>())
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        valueField.set(holder, Proxy.newProxyInstance(UserCenterApiService::class.java.classLoader,
            arrayOf(UserCenterApiService::class.java)) { _, _, args -> lists[args[0]] })
        try {
            val model = RelationListViewModel()
            model.setUserId("1", 1)
            model.setUserId("2", 1)
            val second = UserRelationListModel()
            lists["2"]!!.onNext(second)
            lists["1"]!!.onNext(UserRelationListModel())

            assertSame(second, model.listLiveData.value)
        } finally {
            valueField.set(holder, realService)
            RxJavaPlugins.reset()
            RxAndroidPlugins.reset()
        }
    }
}
