/*
 * Holds a lateinit b_2 that must be assigned before configStatus or report is used.
 */
package zaltalor

import com.kwai.performance.stability.hack.b_2

object ZaltaLorHolder {
    lateinit var config: b_2;

    val configStatus: b_2.c_2
        get() = this.config.b()

    fun report(name: String) {
        this.config.a().invoke(name)
    }
}
