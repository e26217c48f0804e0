/*
 * Generic base type whose nested Builder produces an instance through build().
 */
package app.monitor

abstract class Buildable<M> {

  interface Builder<C : Buildable<*>?> {

    fun build(): C

  }

}
