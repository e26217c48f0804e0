/*
 * Holds global Boolean providers: provider defaults to TrueProvider, which always returns true,
 * and overrideProvider starts null.
 */
package flag.provider

import app.function.Supplier2 as Provider2

object FlagHolder {

    var provider: Provider2<Boolean> = TrueProvider
    var overrideProvider: Provider2<Boolean>? = null

    object TrueProvider : Provider2<Boolean> {
        override fun get(): Boolean {
            return true
        }
    }

}
