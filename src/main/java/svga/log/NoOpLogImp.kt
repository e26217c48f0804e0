/*
 * Discards every log call. LogConfig2 uses it by default until setImpl installs another
 * implementation.
 */
package svga.log

class NoOpLogImp : LogImp {
    override fun error(tag: String, msg: String?, tr: Throwable?) {
    }

    override fun warn(tag: String, msg: String) {
    }

    override fun info(tag: String, msg: String) {
    }

    override fun debug(tag: String, msg: String) {
    }

    override fun verbose(tag: String, msg: String) {
    }

}
