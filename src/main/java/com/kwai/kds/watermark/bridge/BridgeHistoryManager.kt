/*
 * Keeps an in-memory history of native module calls made over a React Native bridge so they can be
 * shown or exported later. At construction a listener is attached to the catalyst instance, either
 * at once or after the react context is initialized. Each call is keyed into a name set, and calls
 * from modules outside com.facebook classes become a Record. Each Record formats its arguments,
 * hooks any callback or promise arguments so later results are appended to it, and exposes a
 * title, a detail text, a result string and a JSON rule. Both lists in each class are guarded by
 * locks because bridge calls and callbacks can arrive on other threads.
 */
package com.kwai.kds.watermark.bridge

import app.krn.context.KrnContext
import bridge.hook.RuleData
import json.d_2
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.BaseJavaModule
import com.facebook.react.bridge.BridgeInvokeListener
import com.facebook.react.bridge.CallbackImpl
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableNativeArray
import com.facebook.react.bridge.ReadableNativeMap
import com.kuaishou.krn.KrnManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.collections.ArraysKt___ArraysKt
import kotlin.collections.CollectionsKt___CollectionsKt

class BridgeHistoryManager constructor(
  krnContext: KrnContext
) {
  companion object Companion {
    const val TAG = "BridgeHistoryManager"
    /**
     * SimpleDateFormat is not thread-safe, so every format call in this file synchronizes on this
     * shared instance.
     */
    val DATE_FORMAT = SimpleDateFormat("HH:mm:ss")
  }

  private val mHistoryList: ArrayList<Record> by lazy { ArrayList<Record>() }
  /**
   * Holds one "module.method" string per distinct pair, filled for every bridge call, including
   * the ones filtered out of the history.
   */
  private val mDeduplicationRecords: HashSet<String> by lazy { HashSet<String>() }

  init {
    val onBridgeInvokeListener = object : BridgeInvokeListener {
      override fun onBridgeInvoked(
        javaModule: BaseJavaModule,
        moduleName: String,
        methodName: String,
        args: Array<Any?>?
      ) {
        // In this method and every other one here, when PatchProxy reports the call as handled,
        // the method returns without running its own body.
        if (PatchProxy.applyVoidFourRefs(javaModule, moduleName, methodName, args, this, javaClass, "1")) {
          return
        }
        // The name is keyed before the class filter, so the key set also covers framework modules
        // that get no Record.
        recordInvocation(moduleName, methodName)
        val className = javaModule.javaClass.name
        if (className.startsWith("com.facebook")) {
          return
        }
        val record = Record(moduleName, methodName, args)
        addRecord(record)
      }
    }
    // If the catalyst instance already exists the listener is added at once; otherwise it is added
    // in the context-initialized callback, and only when that context equals what U() returns.
    if (krnContext.reactInstance.catalystInstance != null) {
      krnContext.reactInstance.catalystInstance!!.addBridgeInvokeListener(onBridgeInvokeListener)
    } else {
      krnContext.reactInstance.reactInstanceManager.C(object : ReactInstanceManager.ReactInstanceEventListener {
        override fun onReactContextInitialized(context: ReactContext?) {
          if (PatchProxy.applyVoidOneRefs(context, this, javaClass, "1")) {
            return
          }
          if (context == krnContext.reactInstance.reactInstanceManager.U()) {
            context!!.getCatalystInstance().addBridgeInvokeListener(onBridgeInvokeListener)
          }
        }
      })
    }
  }

  @Synchronized
  fun addRecord(record: Record) {
    if (PatchProxy.applyVoidOneRefs(record, this, BridgeHistoryManager::class.java, "3")) {
      return
    }
    // Records are appended in call order and never removed here, so the list grows for the life of
    // this manager.
    mHistoryList.add(record)
  }

  @Synchronized
  fun getHistory(): List<Record> {
    val patchProxyResult = PatchProxy.apply(null, this, BridgeHistoryManager::class.java, "4")
    if (patchProxyResult != PatchProxyResult::class.java) {
      return patchProxyResult as kotlin.collections.List<com.kwai.kds.watermark.bridge.BridgeHistoryManager.Record>
    } else {
      // Returns a copy taken under the lock, so callers can iterate it while new calls keep being
      // added.
      return ArrayList(mHistoryList)
    }
  }

  @Synchronized
  fun recordInvocation(moduleName: String, methodName: String) {
    if (PatchProxy.applyVoidTwoRefs(moduleName, methodName, this, BridgeHistoryManager::class.java, "5")) {
      return
    }
    mDeduplicationRecords.add("$moduleName.$methodName")
  }

  /**
   * Describes one bridge call: the summary and argument text are fixed at construction, and
   * callback results are appended as they arrive.
   */
  class Record constructor(moduleName: String, methodName: String, params: Array<Any?>?) {
    val moduleName: String
    val methodName: String
    private val kdsCall: Boolean
    private var summary: String?
    private var paramsDesc: String?
    private val argDescriptions: ArrayList<String>
    /**
     * Each pair is a type flag (1 for a converted native map or array, 0 for text or null) and the
     * value itself.
     */
    private val results: ArrayList<Pair<Int, Any?>>
    public var url: String?
    private val kdsModule: String
    private val kdsMethod: String

    init {
      this.moduleName = moduleName
      this.methodName = methodName
      argDescriptions = ArrayList()
      results = ArrayList()
      url = ""
      // A Kds call carries its real target in the first two arguments and its request in the
      // third, so only that third argument is described.
      if ("Kds".equals(moduleName) && ("invoke".equals(methodName) || "invokeWithMultiCallback".equals(methodName))) {
        kdsCall = true
        // For example, a Kds invoke at 10:15:02 with arguments "user" and "getInfo" gives the
        // summary "10:15:02: user.getInfo".
        summary = "${synchronized(DATE_FORMAT) { DATE_FORMAT.format(Date()) }}: ${params?.get(0)}.${params?.get(1)}"
        paramsDesc = describeArgs("入参:", arrayOf(params?.get(2)))
        kdsModule = params?.get(0) as String
        kdsMethod = params?.get(1) as String
      } else {
        kdsCall = false
        summary = "${synchronized(DATE_FORMAT) { DATE_FORMAT.format(Date()) }}: $moduleName.$methodName"
        paramsDesc = describeArgs("入参:", params)
        kdsModule = ""
        kdsMethod = ""
      }
      // For this network module the request URL is read from the "url" key of the first argument
      // when it is a ReadableMap; otherwise url stays empty.
      if ("KSURCTNetworkInterface".equals(moduleName) && params?.get(0) is ReadableMap) {
        url = (params?.get(0) as ReadableMap).getString("url")
      }
      // Runs last, once every field is set, because the hooked callbacks write into
      // argDescriptions and results.
      registerCallbacks(params)
    }

    private fun describeArgs(tips: String, params: Array<out Any?>?): String {
      val patchProxyResult = PatchProxy.applyTwoRefs(tips, params, this, Record::class.java, "3")
      if (patchProxyResult != PatchProxyResult::class.java) {
        return patchProxyResult as String
      } else {
        // For tips "X" and params [5, null] the text is "X", a line break, then "   0: 5" and "
        // 1: null", each followed by two line breaks.
        val sb = StringBuilder(tips + "\r\n")
        if (params != null) {
          var i = 0
          for (param in params) {
            sb.append("   " + i++ + ": " + param + "").append("\r\n\r\n")
          }
        }
        return sb.toString()
      }
    }

    private fun registerCallbacks(params: Array<Any?>?) {
      if (PatchProxy.applyVoidOneRefs(params, this, Record::class.java, "1")) {
        return
      }
      if (params != null) {
        var i = 0
        for (param in params) {
          // The time and index are captured here, so each description shows when the callback was
          // registered and which argument slot it came from.
          val time = synchronized(DATE_FORMAT) { DATE_FORMAT.format(Date()) }
          val index = i++
          if (param is CallbackImpl) {
            param.addInvokeListener(object : CallbackImpl.InvokeListener {
              override fun onCallbackInvoke(vararg args: Any?) {
                if (PatchProxy.applyVoidOneRefsWithListener(args, this, javaClass, "1")) {
                  return
                }
                // The lock on argDescriptions also guards results, so the two lists change
                // together.
                synchronized(argDescriptions) {
                  argDescriptions.add(describeArgs("$time 结果 Callback For $index: ", args))
                  results.add(extractResult(args))
                }
                PatchProxy.onMethodExit(javaClass, "1")
              }

              override fun onCallbackInvokeNew(flag: Boolean?, vararg args: String) {
                if (PatchProxy.applyVoidTwoRefsWithListener(flag, args, this, javaClass, "2")) {
                  return
                }
                synchronized(argDescriptions) {
                  argDescriptions.add(describeArgs("$time 结果 New Callback For $index: ", args))
                  results.add(extractResult(args))
                }
                PatchProxy.onMethodExit(javaClass, "2")
              }
            })
          } else if (param is PromiseImpl) {
            val promise = param as PromiseImpl
            val reject = promise.getReject()
            // Reject listeners add only a description and no result, so resultString and toJson
            // reflect resolve and plain callback values only.
            if (reject is CallbackImpl) {
              (reject as CallbackImpl).addInvokeListener(object : CallbackImpl.InvokeListener {
                override fun onCallbackInvoke(vararg args: Any?) {
                  if (PatchProxy.applyVoidOneRefsWithListener(args, this, javaClass, "1")) {
                    return
                  }
                  synchronized(argDescriptions) {
                    argDescriptions.add(describeArgs("$time 失败 reject For $index: ", args))
                  }
                  PatchProxy.onMethodExit(javaClass, "1")
                }

                override fun onCallbackInvokeNew(flag: Boolean?, vararg args: String) {
                  if (PatchProxy.applyVoidTwoRefsWithListener(flag, args, this, javaClass, "2")) {
                    return
                  }
                  synchronized(argDescriptions) {
                    argDescriptions.add(describeArgs("$time 失败 new reject For $index: ", args))
                  }
                  PatchProxy.onMethodExit(javaClass, "2")
                }
              })
            }
            val resolve = promise.getResolve()
            if (resolve is CallbackImpl) {
              (resolve as CallbackImpl).addInvokeListener(object : CallbackImpl.InvokeListener {
                override fun onCallbackInvoke(vararg args: Any?) {
                  if (PatchProxy.applyVoidOneRefsWithListener(args, this, javaClass, "1")) {
                    return
                  }
                  synchronized(argDescriptions) {
                    argDescriptions.add(describeArgs("$time 成功 resolve For $index: ", args))
                    results.add(extractResult(args))
                  }
                  PatchProxy.onMethodExit(javaClass, "1")
                }

                override fun onCallbackInvokeNew(flag: Boolean?, vararg args: String) {
                  if (PatchProxy.applyVoidTwoRefsWithListener(flag, args, this, javaClass, "2")) {
                    return
                  }
                  synchronized(argDescriptions) {
                    argDescriptions.add(describeArgs("$time 成功 new resolve For $index: ", args))
                    results.add(extractResult(args))
                  }
                  PatchProxy.onMethodExit(javaClass, "2")
                }
              })
            }
          }
        }
      }
    }

    private fun extractResult(args: Array<out Any?>?): Pair<Int, Any?> {
      val patchProxyResult = PatchProxy.applyOneRefs(args, this, Record::class.java, "2")
      if (patchProxyResult != PatchProxyResult::class.java) {
        return patchProxyResult as kotlin.Pair<kotlin.Int, kotlin.Any?>
      } else {
        // Only one argument is picked, by nc; native maps and arrays become a HashMap or an
        // ArrayList flagged 1, anything else becomes its string form flagged 0.
        var result = if (args != null) ArraysKt___ArraysKt.nc(args) else null
        if (result is ReadableNativeMap) {
          return Pair(1, result.toHashMap())
        }
        if (result is ReadableNativeArray) {
          return Pair(1, result.toArrayList())
        }
        return Pair(0, if (result != null) result!!.toString() else null)
      }
    }

    /**
     * Uses the value of the pair G2 picks from results: a String is returned as is, anything else,
     * including null, goes through the common JSON serializer.
     */
    internal val resultString: String?
      get() {
        val patchProxyResult = PatchProxy.apply(null, this, Record::class.java, "5")
        if (patchProxyResult != PatchProxyResult::class.java) {
          return patchProxyResult as String?
        } else {
          // Results are read under the argDescriptions lock, the same one the callbacks use when
          // they write.
          val pair = synchronized(argDescriptions) { CollectionsKt___CollectionsKt.G2(results) }
          val result = if (pair != null) pair.second else null
          if (result is String) {
            return result
          }
          return KrnManager.get().commonParams.jsonSerializer.z(result)
        }
      }

    internal val isKdsCall: Boolean
      get() {
        return this.kdsCall
      }

    /**
     * Never null: an unset summary gives an empty title.
     */
    val title: String
      get() {
        return summary ?: ""
      }

    /**
     * Builds a rule from the call's bridge names, the Kds namespace and method (empty for other
     * calls), the URL and the picked result, then serializes it.
     */
    internal fun toJson(): String? {
      val patchProxyResult = PatchProxy.apply(null, this, Record::class.java, "6")
      if (patchProxyResult != PatchProxyResult::class.java) {
        return patchProxyResult as String?
      } else {
        val rule = RuleData()
        rule.ruleName = ""
        rule.bridgeName = moduleName
        rule.bridgeMethod = methodName
        rule.namespace = kdsModule
        rule.method = kdsMethod
        rule.request = url ?: ""
        val last = synchronized(argDescriptions) { CollectionsKt___CollectionsKt.G2(results) }
        // With no results yet, the response type falls back to 0 and the response is null.
        rule.responseType = last?.first ?: 0
        rule.response = last?.second
        return d_2().d().c().z(rule)
      }
    }

    /**
     * Combines the argument description built at construction with every callback description
     * recorded so far, in arrival order.
     */
    internal val detail: String
      get() {
        val patchProxyResult = PatchProxy.apply(null, this, Record::class.java, "4")
        if (patchProxyResult != PatchProxyResult::class.java) {
          return patchProxyResult as String
        } else {
          val sb = StringBuilder(paramsDesc)
          sb.append("\r\n\r\n")
          synchronized(argDescriptions) {
            for (argDescription in argDescriptions) {
              sb.append(argDescription).append("\r\n")
            }
          }
          return sb.toString()
        }
      }
  }

}
