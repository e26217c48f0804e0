/*
 * Hosts a debug screen that replays recorded behaviour. An execute container runs a script that,
 * through FaraDayExecuteBridge, builds a second mock container, renders its view into
 * faradayRootView and answers each step with a result object. The activity also builds the message
 * factory registered with FaraDayDataManager, so bridge and native calls made inside the mock
 * container are answered by calling functions in the execute container's JS. onCreate reads the
 * 'extra' URI parameter as the script input, registers the provider and starts the execute
 * container; once its view exists, executeJS passes that input to the JS 'execute' function. mode
 * and doNextFlag let the Next Step button hold back each notifyResult until it is pressed.
 */
package com.zalnedex.debug.FaraDay;

import bridge.BridgeEvent;
import jsbridge.JsBridge;
import jsbridge.JsValue;
import jsbridge.ViewCreateCallback;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import analytics.AnalyticsTracker;
import perf.PerfReporter;
import util.BaseCommentViewHolder;
import app.util8.ThreadUtils2;
import util.RoomManager;
import app.bridge8.BridgeMessageFactory;
import app.bridge8.BaseBridgeMessage;
import app.bridge8.BridgeCenterMessage;
import app.bridge8.InvokeNativeFunctionMessage;
import app.bridge8.NetworkMessage;
import com.google.gson.JsonObject;
import app.misc.GsonProvider;

import com.kuaishou.tachikoma.api.container.TKContainer;
import com.kwai.sun.hisense.R;
import com.zalnedex.core.faraday.FaraDayDataManager;
import com.zalnedex.debug.util.ValteVexContainerImpl;
import com.zalnedex.debug.util.test.ValteVexBundleManager;

import uriutil.UriParams;

import zalnedex.log.ZalnedexLog;

import java.io.File;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import viewcontainer.Container;

public class FaraDayDebugActivity extends AppCompatActivity {
	public static final String TAG = "FaraDay";
	/**
	 * Value of the 'extra' query parameter of the launch URI, passed unchanged to the JS 'execute'
	 * function on every run.
	 */
	public String schemeUriDataString = "";
	/**
	 * Answers the mock container's calls by querying the execute view's JS; it is also
	 * FaraDayDataManager's provider until onDestroy clears it.
	 */
	public BridgeMessageFactory faraDayDataProvider;
	/**
	 * Identity of the mock bundle and view, set by the createMockContainer command and reset to
	 * empty by destroyMockContainer; the bundle id also names saved screenshots.
	 */
	public String mockBundleId = "";
	public String mockViewKey = "";
	public TKContainer mockContainer;
	public TKContainer executeContainer;
	/**
	 * Set when the execute view is first created and never cleared, so after that executeJS is
	 * gated only by executeViewContainer being non-null.
	 */
	public boolean executeFlag;
	/**
	 * Set by the startPerformanceRecord command together with the callback below; the
	 * destroyMockContainer command reports the costs to that callback and clears both.
	 */
	public boolean startPerformanceRecord;
	public JsValue startPerformanceRecordCallback;
	/**
	 * FrameLayout holding the mock view once addToViewTree has run; non-null means the view is
	 * already attached, and destroyMockContainer clears it along with the root's children.
	 */
	public ViewGroup parent;
	public ViewGroup faradayRootView;
	public TextView statusText;
	/**
	 * The 'config' object from createMockContainer, read for a 'setData' layout config, keys
	 * starting with 'onLayoutChange', and an 'extra' object with autoFit, matchParent and
	 * forceLayout flags.
	 */
	public JSONObject mockContainerConfig;

	public Container executeViewContainer;
	public Container mockViewContainer;

	/**
	 * 0 before any button press, 1 after Execute, where results are sent at once, and 2 after Next
	 * Step, where each result waits for a press.
	 */
	public int mode = 0;
	/**
	 * In mode 2, lets one pending notifyResult through; sending that result clears it again.
	 */
	public boolean doNextFlag;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		final Uri data = intent.getData();
		// The layout is set and widgets bound before the containers are built, because bridge
		// commands later write into faradayRootView and statusText; the provider is registered
		// before any mock container can exist.
		setContentView(R.layout.faraday_debug_activity);
		initWidget();
		ZalnedexLog.info("Container", TAG, "onCreate: " + data);
		schemeUriDataString = UriParams.getParam(data, "extra");
		initProvider();
		createExecuteContainer();
	}

	public final void initWidget() {
		faradayRootView = findViewById(R.id.faraday_root_view);
		statusText = findViewById(R.id.faraday_status_text);
		findViewById(R.id.faraday_execute).setOnClickListener(v -> {
			// createExecuteContainer has just nulled executeViewContainer, so this executeJS does
			// nothing, or only shows the not-ready toast, unless the view was created
			// synchronously; the run normally starts from the onSuccess callback.
			mode = 1;
			createExecuteContainer();
			executeJS();
		});
		findViewById(R.id.faraday_next_step).setOnClickListener(v -> {
			// The first Next Step press outside mode 2 rebuilds and starts the script like
			// Execute; every press, including that one, sets doNextFlag and so releases one held
			// result.
			if(mode != 2){
				createExecuteContainer();
				executeJS();
			}
			mode = 2;
			doNextFlag = true;
		});
	}

	public final void createExecuteContainer() {
		// A previous run is torn down first, in order mock container, execute view, execute
		// container, so only one execute container exists at a time.
		if (executeContainer != null) {
			destroyMockContainer();
			if (executeViewContainer != null) {
				executeViewContainer.close();
				executeViewContainer = null;
			}
			executeContainer.onDestroy();
			executeContainer = null;
		}
		// The execute container loads bundle 'TKEcho' with caching off and gets
		// FaraDayExecuteBridge, through which its script drives the mock container.
		executeContainer = new ValteVexContainerImpl.ContainerBuilder(this, null, "TKEcho", "FaraDay", null).setCacheEnabled(false).setDelegate(new ValteVexBundleManager()).setConfig(new PerfReporter(AnalyticsTracker.getInstance())).getContainer();
		executeContainer.registerBridge(makeExecuteBridge());
		// 1000L is passed as is; on success the view is stored and the script input sent right
		// away, while failure is only logged, leaving executeViewContainer null so every provider
		// method returns null.
		executeContainer.asyncCreateView(1000L, null, new ViewCreateCallback() {
			@Override
			public void onSuccess(Container view, BridgeEvent event) {
				ZalnedexLog.debug("Container", TAG, "asyncCreateView onSuccess");
				executeFlag = true;
				executeViewContainer = view;
				executeJS();
			}

			@Override
			public void onFailed(int code, Throwable e, BridgeEvent event) {
				ZalnedexLog.debug("Container", TAG, "asyncCreateView onFailed");
			}
		}, "TKEcho");
	}

	public final void destroyMockContainer() {
		// Does nothing without a mock container; otherwise detaches the rendered view, closes and
		// destroys the container and resets id, view key and config so the next
		// createMockContainer starts fresh.
		if (mockContainer != null) {
			if (parent != null) {
				faradayRootView.removeAllViews();
				parent = null;
			}
			if (mockViewContainer != null) {
				mockViewContainer.close();
				mockViewContainer = null;
			}
			mockContainer.onDestroy();
			mockContainer = null;
			mockBundleId = "";
			mockViewKey = "";
			mockContainerConfig = null;
		}
	}

	public final void executeJS() {
		// Without a created execute view the user gets a short toast and nothing runs.
		if (!executeFlag) {
			Toast.makeText(this, "容器尚未准备就绪", Toast.LENGTH_SHORT).show();
			return;
		}

		if (executeViewContainer != null) {
			// clear view
			destroyMockContainer();
			// The whole URI 'extra' string is the only argument; the script then drives everything
			// else through FaraDayExecuteBridge.
			executeViewContainer.callJSFunction("execute", schemeUriDataString, null);
		}
	}

	public final void initProvider() {
		// Each factory method packs its arguments into a JSON object, calls a named JS function in
		// the execute view synchronously, and parses the returned JSON string with Gson into the
		// message type; all four return null when the execute view is missing.
		faraDayDataProvider = new BridgeMessageFactory() {
			@Override
			public BaseBridgeMessage createBaseBridgeMessage(String bundleId, String moduleName, String functionName, String param) {
				if (executeViewContainer == null) {
					ZalnedexLog.debug("Container", TAG, "execute view container is null");
					return null;
				}
				JsonObject jsonObject = new JsonObject();
				jsonObject.addProperty("bundleId", bundleId);
				jsonObject.addProperty("jsonStr", param);
				jsonObject.addProperty("functionName", functionName);
				jsonObject.addProperty("moduleName", moduleName);
				// Gson returns null for a null string, so a JS function that returns nothing
				// surfaces as a null message, which the mock bridge and invoker log and turn into
				// a null return.
				String json = (String) executeViewContainer.callJSFunction("getBaseNordaRiaData", GsonProvider.getGson().toJson(jsonObject), null);
				return GsonProvider.getGson().fromJson(json, BaseBridgeMessage.class);
			}

			@Override
			public InvokeNativeFunctionMessage createInvokeNativeMessage(String bundleId, String viewKey, String functionName, String jsonStr) {
				if (executeViewContainer == null) {
					ZalnedexLog.debug("Container", TAG, "execute view container is null");
					return null;
				}
				JsonObject jsonObject = new JsonObject();
				jsonObject.addProperty("bundleId", bundleId);
				jsonObject.addProperty("viewKey", viewKey);
				jsonObject.addProperty("jsonStr", jsonStr);
				jsonObject.addProperty("functionName", functionName);
				String json = (String) executeViewContainer.callJSFunction("getInvokeNativeData", GsonProvider.getGson().toJson(jsonObject), null);
				return GsonProvider.getGson().fromJson(json, InvokeNativeFunctionMessage.class);
			}

			@Override
			public NetworkMessage createNetworkMessage(String bundleId, String url, String method, String params, Map<String, String> headers) {
				if (executeViewContainer == null) {
					ZalnedexLog.debug("Container", TAG, "execute view container is null");
					return null;
				}
				JsonObject jsonObject = new JsonObject();
				jsonObject.addProperty("bundleId", bundleId);
				jsonObject.addProperty("url", url);
				jsonObject.addProperty("method", method);
				jsonObject.addProperty("params", params);
				// Headers are flattened into 'key=value,' pairs with a trailing comma in key-set
				// order, e.g. {A=1, B=2} becomes 'A=1,B=2,'; null or empty headers give an empty
				// string.
				StringBuilder headerBuilder = new StringBuilder();
				if (headers != null && !headers.isEmpty()) {
					Set<String> keys = headers.keySet();
					for (String key : keys) {
						headerBuilder.append(key).append("=").append(headers.get(key)).append(",");
					}
				}
				jsonObject.addProperty("headers", headerBuilder.toString());
				String json = (String) executeViewContainer.callJSFunction("getInvokeNetworkData", GsonProvider.getGson().toJson(jsonObject), null);
				return GsonProvider.getGson().fromJson(json, NetworkMessage.class);
			}

			@Override
			public BridgeCenterMessage createBridgeCenterMessage(String bundleId, String functionName, String param) {
				if (executeViewContainer == null) {
					ZalnedexLog.debug("Container", TAG, "execute view container is null");
					return null;
				}
				JsonObject jsonObject = new JsonObject();
				jsonObject.addProperty("bundleId", bundleId);
				jsonObject.addProperty("paramString", param);
				jsonObject.addProperty("functionName", functionName);
				String json = (String) executeViewContainer.callJSFunction("getInvokeBridgeCenterData", GsonProvider.getGson().toJson(jsonObject), null);
				return GsonProvider.getGson().fromJson(json, BridgeCenterMessage.class);
			}
		};
		// Registered globally so FaraDayDataManager routes requests here; onDestroy unregisters
		// it.
		FaraDayDataManager.getInstance().setProvider(faraDayDataProvider);
	}

	public final JsBridge makeMockBridge() {
		// Every bridge call from the mock container's JS is answered from recorded data: it is
		// sent as a base message with an empty module name, the recorded callback arguments are
		// replayed if the record says the callback fired, and the recorded return value is
		// returned.
		return new JsBridge() {
			@Override
			public Object invoke(String method, @Nullable String messageArgs, @Nullable JsValue callback) {
				if (faraDayDataProvider != null) {
					ZalnedexLog.debug("Container", TAG, ">>>>>>>> MockBridge invoke: " + method + ", " + messageArgs + ", " + (callback != null));
					BaseBridgeMessage message = faraDayDataProvider.createBaseBridgeMessage(mockBundleId, "", method, messageArgs);
					if (message == null) {
						ZalnedexLog.error("Container", TAG, "MockBridge baseNordaRiaData null", null);
						return null;
					}
					if (message.isCallBackCalled && callback != null) {
						callback.call(message.callbackArgs);
					}
					ZalnedexLog.debug("Container", TAG, "<<<<<<<< MockBridge invoke: " + method + ", " + message.returnValue);

					return message.returnValue;
				}
				return null;
			}
		};
	}

	public final Container.JsInvoker makeMockInvoker() {
		// Same replay as the mock bridge, but for native invocations of the mock view, keyed by
		// both mockBundleId and mockViewKey.
		return new Container.JsInvoker() {
			@Override
			public Object invoke(String name, @Nullable String params, @Nullable JsValue callBack) {
				if (faraDayDataProvider != null) {
					ZalnedexLog.debug("Container", TAG, ">>>>>>>> MockInvoker JSInvokeNative: " + name + ", " + params);
					InvokeNativeFunctionMessage message = faraDayDataProvider.createInvokeNativeMessage(mockBundleId, mockViewKey, name, params);
					if (message == null) {
						ZalnedexLog.error("Container", TAG, "MockInvoker invokeNativeData null", null);
						return null;
					}
					if (message.isCallBackCalled && callBack != null) {
						callBack.call(message.callbackArgs);
					}
					ZalnedexLog.debug("Container", TAG, "<<<<<<<< MockInvoker JSInvokeNative: " + name + ", " + message.returnValue);

					return message.returnValue;
				}
				return null;
			}
		};
	}

	public final JsBridge makeExecuteBridge() {
		return new FaraDayExecuteBridge(this);
	}

	public final boolean isOnScreenAndLayout(JSONObject config) {
		// True only when onScreen is set and both the parent and the view have a positive width or
		// height, e.g. {onScreen:true, parent_width:360, width:100} passes, while parent_width and
		// parent_height both 0 fail.
		return config != null && config.optBoolean("onScreen") && (config.optInt("parent_width") > 0 || config.optInt("parent_height") > 0) && (config.optInt("width") > 0 || config.optInt("height") > 0);
	}

	public final void addToViewTree(JSONObject config) {
		// Attaches the mock view at most once; later calls return while parent is set.
		if (parent != null) {
			ZalnedexLog.debug("Container", TAG, "addToViewTree: already added " + config);
			return;
		}

		// With no config given, the first key starting with 'onLayoutChange' is used and removed,
		// so each such entry serves one call; if none matches, config stays null and the next
		// check logs and returns.
		if (config == null && mockContainerConfig != null) {
			// check onLayoutChange
			JSONArray keys = mockContainerConfig.names();
			if (keys != null && keys.length() > 0) {
				for (int i = 0; i < keys.length(); i++) {
					String k = keys.optString(i);
					if (k.startsWith("onLayoutChange")) {
						config = mockContainerConfig.optJSONObject(k);
						mockContainerConfig.remove(k);
						break;
					}
				}
			} else {
				ZalnedexLog.error("Container", TAG, "addToViewTree: onLayoutChange no config", null);
				return;
			}
		}
		if (config == null) {
			ZalnedexLog.error("Container", TAG, "addToViewTree: config null", null);
			return;
		}
		ZalnedexLog.debug("Container", TAG, "addToViewTree: " + config);
		parent = new FrameLayout(this);
		// Missing layout_width and layout_height default to -1, the MATCH_PARENT value.
		parent.addView(mockViewContainer.getView(), config.optInt("layout_width", -1), config.optInt("layout_height", -1));
		boolean autoFit = false;
		boolean matchParent = false;
		// Both flags stay false when 'extra' is missing or mockContainerConfig is null, since any
		// exception here is swallowed.
		try {
			autoFit = mockContainerConfig.getJSONObject("extra").optBoolean("autoFit", false);
			matchParent = mockContainerConfig.getJSONObject("extra").optBoolean("matchParent", false);
		} catch (Throwable e) {

		}
		// autoFit wins over matchParent: the default adds the frame with parent_layout sizes
		// (defaults -1 and -2, MATCH_PARENT wide and WRAP_CONTENT tall), matchParent also
		// stretches the root to full height, and autoFit nests the frame in two wrap-content
		// frames.
		if (!autoFit) {
			if (!matchParent) {
				faradayRootView.addView(parent, config.optInt("parent_layout_width", -1), config.optInt("parent_layout_height", -2));
			} else {
				faradayRootView.addView(parent);
				faradayRootView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
			}
		} else {
			ViewGroup wrapper = new FrameLayout(this);
			wrapper.addView(parent, config.optInt("parent_layout_width", -1), config.optInt("parent_layout_height", -2));
			ViewGroup relativeWrapper = new FrameLayout(this);
			relativeWrapper.addView(wrapper, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			faradayRootView.addView(relativeWrapper);
		}
	}

	public void rootViewToImage(Container container, ImagePathCallback callback) {
		// Draws the view at its measured size on the calling thread, writes the PNG on a
		// background thread as '<mockBundleId>_<nanoTime>.png' under files/kds_native/image, then
		// posts the absolute path, or null if saving failed, to the callback; a missing view gives
		// null at once.
		View view = container.getView();
		if (view == null) {
			callback.onImagePath(null);
			return;
		}
		final Bitmap bitmap = BaseCommentViewHolder.createBitmap(view, view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		final long time = System.nanoTime();
		RoomManager.runInBackground(new Runnable() {
			@Override
			public void run() {
				File imageDir = new File(getFilesDir(), "kds_native/image");
				if (!imageDir.exists()) {
					imageDir.mkdirs();
				}
				File imageFile = new File(imageDir, mockBundleId + "_" + time + ".png");
				final File savedFile = BaseCommentViewHolder.saveBitmap(bitmap, imageFile.getAbsolutePath(), 100);

				ThreadUtils2.post(new Runnable() {
					@Override
					public void run() {
						try {
							if (savedFile != null) {
								String path = savedFile.getAbsolutePath();
								callback.onImagePath(path);
							} else {
								callback.onImagePath(null);
							}
						} catch (Throwable e) {
							ZalnedexLog.error("Container", TAG, "rootViewToImage exception", e);
						}
					}
				});

			}
		});
	}

	public final void notifyResult(final int result, final String msg, final JsValue callback) {
		// In step mode without a pending press the call reposts itself through ThreadUtils2.post
		// and keeps retrying until Next Step sets doNextFlag, so each press releases one result; 1
		// means success and 0 failure in every caller here.
		if(mode == 2 && !doNextFlag){
			ThreadUtils2.post(() -> notifyResult(result, msg, callback));
			return;
		}
		JsonObject jsonObject = new JsonObject();
		ZalnedexLog.debug("Container", TAG, msg);
		// A null callback sends nothing but still uses up the step in mode 2.
		if (callback != null) {
			jsonObject.addProperty("result", result);
			jsonObject.addProperty("msg", msg);
			callback.call(jsonObject.toString());
		}
		if(mode == 2){
			doNextFlag = false;
		}
	}

	@Override
	public void onDestroy() {
		// Both containers are destroyed and the provider unregistered so FaraDayDataManager stops
		// calling into this activity.
		super.onDestroy();
		if (executeContainer != null) {
			executeContainer.onDestroy();
		}
		if (mockContainer != null) {
			mockContainer.onDestroy();
		}
		FaraDayDataManager.getInstance().setProvider(null);

		ZalnedexLog.info("Container", TAG, "onDestroy");
	}

	/**
	 * Receives the saved screenshot path, or null when the view was missing or saving failed.
	 */
	public interface ImagePathCallback {
		void onImagePath(String path);
	}
}
