/*
 * Holds the bridge's settings as read-only values that are filled in only through the nested
 * Builder. Builder keeps each value in a private mutable field, and every setter returns the same
 * instance so calls can be chained. build() then copies the values into a new BridgeConfig through
 * the private constructor. A JsonHelper and a BridgeContext must be set before build(). The logger
 * falls back to a new BridgeLogger, and every other value stays null or false unless set. Setter
 * order does not matter: a later call to the same setter overwrites the earlier value.
 */
package bridge.config

import androidx.annotation.CheckResult
import app.bridge.error.ErrorHandler
import app.log.BridgeLogger
import app.log.Logger2
import bridge.context.BridgeContext
import com.kwai.bridge.callback.CallbackListener
import com.kwai.bridge.profiler.ProfilerListener
import scanner.SerializableFieldScanner

/**
 * The constructor does no checking between related values, so openProfiler and profilerListener,
 * or checkDuplicationRegister and its white list, are stored independently.
 */
class BridgeConfig private constructor(
  /**
   * 是否开启 debug 模式
   */
  val debug: Boolean,

  /**
   * json 序列化帮助类，用于数据的序列化与反序列化
   */
  val jsonHelper: JsonHelper,

  val globalContext: BridgeContext,
  /**
   * 异常处理
   */
  val exceptionHandler: ErrorHandler?,
  val logger: Logger2,

  val profilerListener: ProfilerListener?,
  val openProfiler: Boolean,

  /**
   * 是否延迟注册 bridge 方法
   */
  val lazyRegister: Boolean,


  /**
   * 检查不同 jsBridge 实现是否有多次重复注册的情况
   */
  val checkDuplicationRegister: Boolean,
  val duplicationCheckWhiteList: List<String>? = null,


  /**
   * 回调函数监听
   */
  val callbackListener: CallbackListener? = null,

  val serializableFieldScanner: SerializableFieldScanner? = null,

  /**
   * 全局 namespace 别名，需要与 globalNamespaceAliasFilter 一起使用
   */
  val globalNamespaceAlias: String? = null,

  val globalNamespaceAliasFilter: NamespaceAliasFilter? = null,

  /**
   * 判断强制在主线程执行的 bridge
   */
  val forceMainThreadWhiteListChecker: MainThreadWhiteListChecker? = null,

  /**
   * 是否使用 globalContext 兜底
   */
  val globalContextFallback: Boolean = false,
) {
  /**
   * All constructor parameters have defaults, so Builder() starts empty. duplicationCheckWhiteList
   * and globalContextFallback have no setter and can only be given here as named constructor
   * arguments. As a data class it also gets a generated copy() of its current values.
   */
  data class Builder(
    private var debug: Boolean = false,

    private var jsonHelper: JsonHelper? = null,
    private var globalContext: BridgeContext? = null,
    private var exceptionHandler: ErrorHandler? = null,
    private var logger: Logger2? = null,

    private var profilerListener: ProfilerListener? = null,
    private var openProfiler: Boolean = false,

    private var lazyRegister: Boolean = false,
    private var checkDuplicationRegister: Boolean = false,

    private var duplicationCheckWhiteList: List<String>? = null,

    private var callbackListener: CallbackListener? = null,

    private var serializableFieldScanner: SerializableFieldScanner? = null,

    private var globalNamespaceAlias: String? = null,

    private var globalNamespaceAliasFilter: NamespaceAliasFilter? = null,

    private var forceMainThreadWhiteListChecker: MainThreadWhiteListChecker? = null,

    private var globalContextFallback: Boolean = false,
  ) {
    @CheckResult
    fun setDebug(debug: Boolean): Builder {
      this.debug = debug
      return this
    }

    @CheckResult
    fun setJsonHelper(jsonHelper: JsonHelper): Builder {
      this.jsonHelper = jsonHelper
      return this
    }

    @CheckResult
    fun setGlobalContext(bridgeContext: BridgeContext): Builder {
      this.globalContext = bridgeContext
      return this
    }

    @CheckResult
    fun setExceptionHandler(exceptionHandler: ErrorHandler): Builder {
      this.exceptionHandler = exceptionHandler
      return this
    }

    @CheckResult
    fun setLogger(logger: Logger2): Builder {
      this.logger = logger
      return this
    }

    @CheckResult
    fun setProfilerListener(profilerListener: ProfilerListener): Builder {
      this.profilerListener = profilerListener
      return this
    }

    @CheckResult
    fun setOpenProfiler(openProfiler: Boolean): Builder {
      this.openProfiler = openProfiler
      return this
    }

    @CheckResult
    fun setLazyRegister(lazyRegister: Boolean): Builder {
      this.lazyRegister = lazyRegister
      return this
    }

    @CheckResult
    fun setCheckDuplicationRegister(checkDuplicationRegister: Boolean): Builder {
      this.checkDuplicationRegister = checkDuplicationRegister
      return this
    }

    @CheckResult
    fun setCallbackListener(callbackListener: CallbackListener): Builder {
      this.callbackListener = callbackListener
      return this
    }

    @CheckResult
    fun setSerializableFieldScanner(scanner: SerializableFieldScanner): Builder {
      this.serializableFieldScanner = scanner
      return this
    }

    @CheckResult
    fun setForceMainThreadWhiteListChecker(forceMainThreadWhiteListChecker: MainThreadWhiteListChecker): Builder {
      this.forceMainThreadWhiteListChecker = forceMainThreadWhiteListChecker
      return this
    }

    /**
     * The alias and its filter are set in one call so they stay paired. Passing null for both
     * clears any earlier pair.
     */
    @CheckResult
    fun setGlobalNamespaceAlias(
      globalNamespaceAlias: String?,
      globalNamespaceAliasFilter: NamespaceAliasFilter?,
    ): Builder {
      this.globalNamespaceAlias = globalNamespaceAlias
      this.globalNamespaceAliasFilter = globalNamespaceAliasFilter
      return this
    }

    /**
     * Can be called more than once. Each call creates a new BridgeConfig from the builder's values
     * at that moment.
     */
    fun build(): BridgeConfig {
      // Arguments are evaluated top to bottom, so when both are unset the jsonHelper check throws
      // IllegalStateException before globalContext is looked at.
      return BridgeConfig(
        debug = debug,
        jsonHelper = jsonHelper ?: throw IllegalStateException("must set JsonHelper"),
        globalContext = globalContext ?: throw IllegalStateException("must set JsonHelper"),
        exceptionHandler = exceptionHandler,
        logger = logger ?: BridgeLogger(),

        profilerListener = profilerListener,
        openProfiler = openProfiler,

        lazyRegister = lazyRegister,
        checkDuplicationRegister = checkDuplicationRegister,
        duplicationCheckWhiteList = duplicationCheckWhiteList,

        callbackListener = callbackListener,
        serializableFieldScanner = serializableFieldScanner,

        globalNamespaceAlias = globalNamespaceAlias,
        globalNamespaceAliasFilter = globalNamespaceAliasFilter,

        forceMainThreadWhiteListChecker = forceMainThreadWhiteListChecker,

        globalContextFallback = globalContextFallback,
      )
    }
  }
}
