/*
 * Declares a one-step initialization hook that receives a namespace string.
 */
package app.common2

interface Initializable {
  fun init(nameSpace: String)
}
