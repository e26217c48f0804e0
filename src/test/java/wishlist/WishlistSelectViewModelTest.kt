package wishlist

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import wishlistmodel.WishlistGiftItem

@RunWith(RobolectricTestRunner::class)
class WishlistSelectViewModelTest {

    private fun gift(userId: String, skuId: Long) = WishlistGiftItem().apply { this.userId = userId; this.skuId = skuId }

    @Test
    fun wishlistWithoutAnAvatarSettlesOnNoSelection() {
        val store = ViewModelStore()
        val viewModel = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())[WishlistSelectViewModel::class.java]
        try {
            viewModel.selectedGift.value = gift("u0", 1)
            viewModel.updateWishlist(WishlistInfo().apply { gifts = listOf(gift("u1", 2), gift("u2", 3)) })
            val deadline = System.currentTimeMillis() + 5000
            while (viewModel.selectedGift.value != null && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertNull(viewModel.selectedGift.value)
        } finally {
            store.clear()
        }
    }
}
