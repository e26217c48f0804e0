package app.cdn

import com.google.gson.JsonObject
import com.velbeno.httpdns.DnsResolver
import com.velbeno.httpdns.ResolverType
import com.zalmevik.framework.common.model.image.CDNUrl
import dns.cache.DnsRecord
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CdnUrlSourceGroupTest {

    private class FakeResolver(private val answer: (String) -> List<DnsRecord>) : DnsResolver {
        val asked = mutableListOf<String>()
        override fun resolve(host: String): List<DnsRecord> {
            asked.add(host)
            return answer(host)
        }
        override fun setImplementation(implementation: DnsResolver.Implementation) {}
        override fun setConfig(config: JsonObject) {}
        override fun preloadHosts(hosts: List<String>) {}
        override fun evictIp(host: String) {}
        override fun onBackground() {}
        override fun onForeground() {}
    }

    private fun urlsOf(group: CdnUrlSourceGroup): List<String> {
        val out = mutableListOf<String>()
        val it = group.iterator()
        while (it.hasNext()) out.add(it.next().url)
        return out
    }

    @Test
    fun resolvedIpVariantsComeBeforeEachUrlItselfAndTheHostIsAskedInLowerCase() {
        val resolver = FakeResolver { host ->
            listOf(DnsRecord(host, "10.0.0.1", ResolverType.HTTP, 60), DnsRecord(host, "10.0.0.2", ResolverType.HTTP, 60))
        }
        val group = CdnUrlSourceGroup(listOf(CDNUrl("a", "http://Img.Example.com/p/1.jpg?x=1"), CDNUrl("b", "http://b.example.com/2.jpg")))
        group.dnsResolver = resolver

        assertEquals(
            listOf(
                "http://10.0.0.1/p/1.jpg?x=1", "http://10.0.0.2/p/1.jpg?x=1", "http://Img.Example.com/p/1.jpg?x=1",
                "http://10.0.0.1/2.jpg", "http://10.0.0.2/2.jpg", "http://b.example.com/2.jpg"
            ),
            urlsOf(group)
        )
        assertEquals(listOf("img.example.com", "b.example.com"), resolver.asked)
    }

    @Test
    fun withoutAResolverOrWhenResolvingFailsEachUrlIsStillTriedOnce() {
        val plain = CdnUrlSourceGroup(arrayOf(CDNUrl("a", "http://a.example.com/1.jpg")))
        assertEquals(listOf("http://a.example.com/1.jpg"), urlsOf(plain))

        val failing = CdnUrlSourceGroup(arrayOf(CDNUrl("a", "http://a.example.com/1.jpg")))
        failing.dnsResolver = FakeResolver { throw IllegalStateException("no dns") }
        assertEquals(listOf("http://a.example.com/1.jpg"), urlsOf(failing))
    }
}
