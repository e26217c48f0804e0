/*
 * Extension on ScriptObject that chooses between creating an instance and making a named call,
 * based on the name given.
 */
package bridge5

import script.ScriptObject

/**
 * 方法名为 "newInstance" 且还没有实例时创建新实例，否则按方法名调用
 */
fun ScriptObject.invoke(name: String, vararg args: Any?): ScriptObject =
  if (name == "newInstance" && instance() == null) {
    newInstance(*args)
  } else {
    call(name, *args)
  }
