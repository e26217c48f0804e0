/*
 * Records which root domains have had cookies injected through YodaCookie, so each root domain is
 * injected at most once per page. Setting a URL clears that record and passes the URL to the
 * cookie holder. A cookie update event also clears it and injects the main root domain again.
 * Subscriptions live in a composite disposable.
 */
package com.kwai.yoda.kernel.cookie

import app.params.CookieBundle
import app.params.CookieHolder
import logging.Logger
import com.kwai.middleware.azeroth.scheduler.AzerothSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.CopyOnWriteArrayList

open class YodaWebCookie {
    /**
     * 记录过注入的 cookie 信息，避免重复注入
     */
    val injectedDomains = CopyOnWriteArrayList<String>(ArrayList())

    /**
     * Replaced by addDisposable once disposed, because a disposed CompositeDisposable disposes
     * anything added to it instead of keeping it.
     */
    private var disposables = CompositeDisposable()

    /**
     * Null until setCurrentUrl is called.
     */
    private var currentUrl: String ?= null

    /**
     * Built on first access through the overridable createCookieManager, so the first
     * setCurrentUrl call creates it.
     */
    val cookieGuard: CookieHolder by lazy { createCookieManager() }

    constructor() {
        addDisposable(
            YodaCookie.cookieUpdateObservable()
                .observeOn(AzerothSchedulers.b.d())
                .subscribe(Consumer<UpdateCookieEvent> {
                    // Clearing first lets resource domains be injected again after the cookie
                    // update.
                    injectedDomains.clear()
                    injectMainDomainCookies()
                }, ErrorLogger)
        )
    }

    fun addDisposable(disposable: Disposable?) {
        if (disposable == null) {
            return
        }

        if (disposables.isDisposed) {
            disposables = CompositeDisposable()
        }

        disposables.add(disposable)
    }

    open fun createCookieManager(): CookieHolder {
        return CookieHolder()
    }

    open fun injectMainDomainCookies(): CookieBundle {
        val rootDomain = YodaCookie.getRootDomain(currentUrl)
        if (rootDomain.isNullOrEmpty()) {
            Logger.warn("The main root domain for cookie is null or empty")
            return CookieBundle(emptyMap(), emptyMap())
        }

        // The main domain skips the injectedDomains check and is injected again on every call.
        // Recording it afterwards makes later resources with the same root domain skip injection.
        val result = YodaCookie.injectCookie(rootDomain, false)
        injectedDomains.add(rootDomain)

        return result
    }

    open fun injectResourceDomainCookie(resourceDomain: String?) {
        val rootDomain = YodaCookie.getRootDomain(resourceDomain)

        if (rootDomain.isNullOrEmpty()) {
            Logger.warn("The resource root domain for cookie is null or empty")
        } else {
            // Example: two resources whose hosts give the same root domain cause one injectCookie
            // call, until the URL changes or cookies are updated.
            if (rootDomain in injectedDomains) {
                Logger.info("The resource root domain has injected cookie, skip this time.")
            } else {
                YodaCookie.injectCookie(rootDomain, false)
                injectedDomains.add(rootDomain)
            }
        }
    }

    fun setCurrentUrl(url: String) {
        currentUrl = url
        // A new page starts with an empty record, so every root domain it uses is injected again.
        injectedDomains.clear()
        cookieGuard.updateUrl(url)
    }

    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            Logger.exception(throwable)
        }
    }
}
