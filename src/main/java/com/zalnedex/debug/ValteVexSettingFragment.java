/*
 * Builds a debug settings screen at runtime by inflating rows (section titles, switches, text
 * fields, click rows and input-plus-button rows) into one container, with most rows bound to a key
 * in ValteVexPreferenceImpl. Rows are built only once the Tachikoma engine is ready: either at
 * once in onViewCreated or later through the dev-tools init callback, and mIsInit stops the second
 * path from building them again. Switches persist their state and, for certain keys, also toggle
 * logging, JS trace, the console connection or FaraDay recording. Click rows start preview, scan,
 * bundle-info or replay screens, and a scan result comes back through onActivityResult to refill
 * the text fields.
 */
package com.zalnedex.debug;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import zalnedex.log.ZalnedexLog;

import com.kuaishou.tachikoma.api.TachikomaApi;
import com.kwai.kop.debug.KopDebug;
import com.kwai.sun.hisense.R;
import com.zalnedex.core.debug.TKDevToolsInitListener;
import com.zalnedex.core.debug.jstrace.TKJSTraceManager;
import com.zalnedex.core.faraday.FaraDayDataManager;
import com.zalnedex.debug.FaraDay.FaraDayDebugActivity;
import com.zalnedex.debug.preference.ValteVexPreferenceImpl;
import com.zalnedex.debug.util.console.TKConsoleHandler;
import com.zalnedex.debug.util.test.ValteVexBundleManager;

import app.zalnedex.ZalnedexManager;

import app.zalnedex.container.DebugBundleManager;

import valtevex.AppEnvironment;

import valtevex.TKDebuggerUtils;

import app.util3.FeatureSwitch;

import devtool.DevtoolLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * TK 测试配置界面
 */
@Keep
public class ValteVexSettingFragment extends Fragment implements TKDevToolsInitListener {

    /**
     * These keys only select an action in addClickLabel and addJumpConfig and are never used as
     * preference keys. They are final fields with constant initializers, so they count as constant
     * variables and can serve as switch case labels.
     */
    public final String TK_CLICK_PREVIEW = "tk_click_preview";
    public final String TK_SCAN = "tk_scan_key";
    public final String TK_BUNDLE_INFO = "tk_bundle_info_key";
    public final String TK_BUNDLE_LOCAL_INSTALL = "tk_bundle_local_install";
    public final String TK_SCHEME_JUMP = "tk_scheme_jump";
    public final String FARADAY_REPLAY = "faraday_replay";

    /**
     * Each field is captured by addEditLabel for one specific key, so preview, refreshLabel and
     * the switch listener can read or clear it; they stay null until createSettings has run.
     */
    public EditText mBundleLabel;
    public EditText mViewKeyLabel;
    public EditText mDataLabel;
    public EditText mIPLabel;
    public EditText mBundleIdLabel;
    /**
     * Every add* method appends to this view, so it must be set in onViewCreated before
     * createSettings runs.
     */
    public ViewGroup mContainer;

    public final String TAG = "ValteVexSettingFragment";

    /**
     * The arguments bundle is empty; the fragment reads all of its configuration from preferences
     * rather than arguments.
     */
    public static ValteVexSettingFragment newInstance() {
        Bundle args = new Bundle();
        ValteVexSettingFragment fragment = new ValteVexSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.tk_test_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContainer = view.findViewById(R.id.test_config_container);
        // The listener is registered before the readiness check so that an engine that becomes
        // ready later still triggers onDevToolsInit.
        TKDebuggerUtils.addInitListener(this);
        if (TachikomaApi.getInstance().isReady()) {
            // Setting the flag here makes a later onDevToolsInit callback return early instead of
            // appending a second copy of every row.
            mIsInit = true;
            createSettings();
        }
    }

    public boolean mIsInit = false;

    /**
     * Each call appends a row, so the call order here is the on-screen order, and running this
     * twice would duplicate every row. A default value only applies while its key has no stored
     * value.
     */
    public final void createSettings() {
        //1. 调试设置
        addTitle("1 调试设置");
        addSwitchConfig("tk_bundle_debug_switch_key", "开启本地打包调试", false);
        addEditLabel("本地服务的IP地址", "请输入本地服务的IP地址(请确保与手机IP在同一个网段)", "tk_ip_key");
        addSwitchConfig("tk_hot_reload", "开启热更新(重启生效)", false);
        addSwitchConfig("tk_watermark_enable_key", "开启TK标识", true);
        addSwitchConfig("tk_enable_profile_trace", "开启实时抓取Profile数据", true);
        addSwitchConfig("tk_enable_entry_breakpoint", "开启入口断点调试", false);
        addSwitchConfig("tk_enable_chrome_devtool", "开启Chrome Devtools", false);
        addSwitchConfig("tk_enable_debug_release_bundle", "开启调试线上Bundle包", false);
        addSwitchConfig("tk_enable_js_trace_entrance", "开启入口抓取JS Trace", false);
        addSwitchConfig("tk_enable_layout_tree_diff", "开启Layout tree diff", false);
        addSwitchConfig("tk_enable_memory_analyze", "开启内存分析", false);
        addEditLabel("需要调试的bundleID", "请输入需要调试的bundleID", "tk_kds_debug_bundleid");
        addSwitchConfig("tk_cli_send_debug_bundle_js_log_only", "只发送调试Bundle的JS Log到本地服务", true);
        addSwitchConfig("tk_cli_send_native_log_enable", "发送容器日志到本地服务", false);
        addSwitchConfig("tk_devtool_send_native_log_enable", "发送日志到Devtool Console", true);
        addSwitchConfig("tk_enable_engine_log", "开启引擎日志", false);

        //2. 常用功能
        addTitle("2 常用功能");
        //扫一扫
        addClickLabel("扫一扫预览", TK_SCAN);
        addEditLabel("bundleID", "请输入bundleID", "tk_test_bundle_id_key");
        addEditLabel("viewKey", "请输入viewKey", "tk_test_view_key");
        addEditLabel("数据参数", "请输入数据参数", "tk_test_data_key");
        addClickLabel("点击预览", TK_CLICK_PREVIEW);
        addSwitchConfig("tk_use_render_mode_key", "使用render方式渲染模板", false);
        addSwitchConfig("tk_window_adjust_key", "自适应宽高渲染", false);
        addJumpConfig("scheme跳转", "scheme地址", "跳转", TK_SCHEME_JUMP);
        addJumpConfig("本地安装", "请输入BundleId", "安装", TK_BUNDLE_LOCAL_INSTALL);
        addSwitchConfig("tk_console_enable_key", "点击标识开启console弹窗", false);
        addSwitchConfig("tk_toast_version_tips_key", "开启TK toast 版本信息提示", false);
        addSwitchConfig("tk_debug_env_report_tk_event_key", "DEBUG包上报埋点", false);
        addSwitchConfig("tk_show_v8_type", "开启TK V8信息toast提示", false);

        //3. 包管理
        addTitle("3 包管理");
        addClickLabel("本地bundle详情", TK_BUNDLE_INFO);

        //4. 模拟测试
        addTitle("4 模拟测试");
        addSwitchConfig("tk_test_anr_key", "进入TK页面制造ANR", false);
        addEditLabel("延迟加载tk插件包", "请输入延迟ms", "tk_test_delay_load_tk_plugin");
        addEditLabel("延迟加载V8 so", "请输入延迟ms", "tk_test_delay_load_v8_so");
        // This default is read from FeatureSwitch once, when the rows are built, and only matters
        // while the key has never been stored.
        addSwitchConfig("tk_show_exception_dialog", "异常后显示弹窗", FeatureSwitch.isSupported());
        addSwitchConfig("tk_enable_ui_action_check", "是否开启子线程UI检测", true);

        // 5. 流量回放
        addTitle("5 流量回放");
        addSwitchConfig("is_faraday_record", "是否开启数据录制", false);
        addEditLabel("需要回放的dataSetId", "请输入dataSetId", "faraday_playback_dataset_id");
        addSwitchConfig("faraday_use_staging_env", "使用staging环境", false);
        addSwitchConfig("faraday_use_realtime_data_set", "使用实时数据集", false);
        addClickLabel("点击回放", FARADAY_REPLAY);
    }

    /**
     * Reads the dataset id from preferences rather than from its field; that field saves on every
     * text change, so a freshly typed id is already stored. For example, dataset "123" with
     * staging on and realtime off yields an extra of
     * {"playbackDataSetId":123,"useStagingEnv":1,"useRealtimeDataSet":0}.
     */
    public final void faraDayReplay() {
        String dataSet = ValteVexPreferenceImpl.get().getString("faraday_playback_dataset_id");
        boolean useStagingEnv = ValteVexPreferenceImpl.get().getBoolean("faraday_use_staging_env", false);
        boolean useRealtimeDataSet = ValteVexPreferenceImpl.get().getBoolean("faraday_use_realtime_data_set", false);
        if (TextUtils.isEmpty(dataSet)) {
            Toast.makeText(TachikomaApi.getInstance().getContext(), "请输入需要回放的dataSetId", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject extraObject = new JSONObject();
        try {
            // Long.valueOf throws NumberFormatException for input such as "12a", which the second
            // catch turns into a toast and an early return, so no screen is opened.
            extraObject.put("playbackDataSetId", Long.valueOf(dataSet));
            extraObject.put("useStagingEnv", useStagingEnv ? 1 : 0);
            extraObject.put("useRealtimeDataSet", useRealtimeDataSet ? 1 : 0);
        } catch (JSONException ignored) {
        } catch (NumberFormatException e) {
            Toast.makeText(TachikomaApi.getInstance().getContext(), "请输入正确的数字", Toast.LENGTH_SHORT).show();
            return;
        }

        // The JSON text is concatenated into the URI without encoding, and FaraDayDebugActivity
        // receives it as the intent data.
        String schemeUrl = "kwai://zalnedex?extra=" + extraObject;
        Intent intent = new Intent(getActivity(), FaraDayDebugActivity.class);
        intent.setData(Uri.parse(schemeUrl));
        startActivity(intent);
    }

    public final void schemeJump(String schemeUrl) {
        if (!TextUtils.isEmpty(schemeUrl)) {
            if (schemeUrl.startsWith("kwai://zalnedex")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(schemeUrl));
                startActivity(intent);
            } else {
                Toast.makeText(TachikomaApi.getInstance().getContext(), "不支持的scheme：" + schemeUrl, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Requires a local server IP first. ValteVexBundleManager then decides whether a debug bundle
     * applies to this id, and the toast in the else branch tells the user to enable local
     * debugging. The load uses a null first argument and an empty callback, so the user gets no
     * feedback when it completes.
     */
    public final void installBundle(String bundleId) {
        if (TextUtils.isEmpty(AppEnvironment.getInstance().getLocalSeverIP())) {
            Toast.makeText(TachikomaApi.getInstance().getContext(), "请先配置本地服务器IP", Toast.LENGTH_LONG).show();
        } else {
            DebugBundleManager debugBundleManager = new ValteVexBundleManager();
            if (debugBundleManager.shouldUseDebugBundle(bundleId)) {
                debugBundleManager.loadBundle(null, bundleId, () -> {
                });
            } else {
                Toast.makeText(TachikomaApi.getInstance().getContext(), "请先开启本地调试", Toast.LENGTH_LONG).show();
            }
        }
    }

    public final void jumpBundleInfo() {
        try {
            // Opens the KopDebug entrance in "native" mode. Any exception is printed and swallowed
            // so that a tap on this row cannot crash the screen.
            KopDebug.INSTANCE.openDebugEntrance(getActivity(), "native");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void addTitle(String title) {
        // Inflating with mContainer as the root but attachToRoot false gives the row the
        // container's layout params; the explicit addView then attaches it.
        View titleView = LayoutInflater.from(getContext()).inflate(R.layout.test_config_tk_title_item, mContainer, false);
        mContainer.addView(titleView);
        ((TextView) titleView.findViewById(R.id.config_title)).setText(title);
    }

    /**
     * The initial checked state comes from the stored boolean, or from defaultValue when none is
     * stored.
     */
    public final void addSwitchConfig(String key, String title, boolean defaultValue) {
        View switchView = LayoutInflater.from(getContext()).inflate(R.layout.test_config_tk_switch_item, mContainer, false);
        mContainer.addView(switchView);
        ((TextView) switchView.findViewById(R.id.key_text)).setText(title);
        SwitchCompat switchCompat = switchView.findViewById(R.id.switch_btn);
        switchCompat.setChecked(ValteVexPreferenceImpl.get().getBoolean(key, defaultValue));
        switchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // isPressed filters out changes not made by the user's touch, so setting the state
            // from code neither writes the preference nor runs any side effect. The preference is
            // written before the key-specific action below runs.
            if (switchCompat.isPressed()) {
                ValteVexPreferenceImpl.get().putBoolean(key, isChecked);
                switch (key) {
                    case "tk_enable_engine_log":
                        ZalnedexLog.setEngineLogEnabled(isChecked);
                        break;
                    case "tk_devtool_send_native_log_enable":
                        ZalnedexLog.setDevtoolSendLogEnabled(isChecked);
                        // Throwable is caught and logged, so the preference written above stays
                        // toggled even if starting or stopping the logger fails.
                        try {
                            if (isChecked) {
                                DevtoolLogger.getInstance().start();
                            } else {
                                DevtoolLogger.getInstance().stop();
                            }
                        } catch (Throwable throwable) {
                            ZalnedexLog.error("Container", TAG, "TKConsoleManager exception", null);
                        }
                        break;
                    case "tk_cli_send_native_log_enable":
                        ZalnedexLog.setCliSendLogEnabled(isChecked);
                        break;
                    case "tk_bundle_debug_switch_key":
                        // Only turning the switch on opens the console connection and shows the
                        // hot-reload hint; turning it off leaves the connection alone here.
                        if (isChecked) {
                            TKConsoleHandler.openConnect();
                        }
                        if (isChecked) {
                            toastHotReloadMsg();
                        }
                        break;
                    case "tk_enable_js_trace_entrance":
                        try {
                            if (isChecked) {
                                // The empty bundle id only triggers a warning toast; JS trace is
                                // still enabled.
                                if (TextUtils.isEmpty(AppEnvironment.getInstance().getKdsDebugBundleId())) {
                                    Toast.makeText(TachikomaApi.getInstance().getContext(), "开启入口抓取JS Trace的功能，必须同时输入需要调试的bundleID", Toast.LENGTH_SHORT).show();
                                }
                                TKJSTraceManager.getInstance().enable();
                            } else {
                                TKJSTraceManager.getInstance().disable();
                            }
                        } catch (Throwable throwable) {
                            ZalnedexLog.error("Container", TAG, "TKJSTraceManager exception", null);
                        }
                        break;
                    case "tk_enable_entry_breakpoint":
                        // With no break, entry breakpoint first copies its state to the Chrome
                        // devtool preference and then falls into the shared branch below. The
                        // Chrome devtool switch row is not redrawn by this write.
                        ValteVexPreferenceImpl.get().putBoolean("tk_enable_chrome_devtool", isChecked);
                    case "tk_enable_debug_release_bundle":
                    case "tk_enable_layout_tree_diff":
                        // Turning any of these three on warns when no debug bundle id is set.
                        // Turning any one off removes the stored debug bundle id and clears its
                        // field, even while another of the three is still on.
                        if (isChecked) {
                            if (TextUtils.isEmpty(AppEnvironment.getInstance().getKdsDebugBundleId())) {
                                Toast.makeText(TachikomaApi.getInstance().getContext(), "开启本功能，必须同时输入需要调试的bundleID", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            ValteVexPreferenceImpl.get().remove("tk_kds_debug_bundleid");
                            if (mBundleIdLabel != null)
                                mBundleIdLabel.setText("");
                        }
                        break;

                    case "is_faraday_record":
                        FaraDayDataManager.getInstance().setRecord(isChecked);
                        break;
                }
            }
        });
    }

    public final void toastHotReloadMsg() {
        // Reads the current hot-reload state from AppEnvironment and shows the hint only when hot
        // reload is off.
        if (!AppEnvironment.getInstance().isHotReload()) {
            Toast.makeText(TachikomaApi.getInstance().getContext(), "TK 热更新功能未开启，开启后可实时预览代码修改效果", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens or closes the console connection depending on the flag.
     */
    public final void openOrCloseDebugConnect(boolean isOpen) {
        if (isOpen) {
            TKConsoleHandler.openConnect();
        } else {
            TKConsoleHandler.closeConnect();
        }
    }

    /**
     * A row behaves one of three ways depending on its key: six known keys are saved as trimmed
     * strings, the two delay keys are saved as longs, and any other key gets a row that neither
     * loads nor saves.
     */
    public final void addEditLabel(String title, String hintStr, String key) {
        View inputView = LayoutInflater.from(getContext()).inflate(R.layout.test_tk_slide_edit_item, mContainer, false);
        mContainer.addView(inputView);
        ((TextView) inputView.findViewById(R.id.text_title)).setText(title);
        EditText editText = inputView.findViewById(R.id.text_value);
        editText.setHint(hintStr);
        if ("tk_ip_key".equals(key) || "tk_test_bundle_id_key".equals(key)
                || "tk_test_view_key".equals(key) || "tk_test_data_key".equals(key)
                || "tk_kds_debug_bundleid".equals(key) || "faraday_playback_dataset_id".equals(key)) {
            switch (key) {
                case "tk_ip_key":
                    mIPLabel = editText;
                    break;
                case "tk_test_bundle_id_key":
                    mBundleLabel = editText;
                    break;
                case "tk_test_view_key":
                    mViewKeyLabel = editText;
                    break;
                case "tk_test_data_key":
                    mDataLabel = editText;
                    break;
                case "tk_kds_debug_bundleid":
                    mBundleIdLabel = editText;
                // The debug bundle id case has no break and falls into default, which only breaks,
                // so it behaves like the other cases.
                default:
                    break;
            }
            String value = ValteVexPreferenceImpl.get().getString(key);
            // The stored value is only filled in when it is non-empty, which leaves the hint
            // visible otherwise.
            if (!TextUtils.isEmpty(value)) {
                editText.setText(value);
            }
            // Saves when focus leaves the field. The emptiness check runs on the untrimmed text,
            // so an input of "  " is not removed but is stored as an empty string after trimming.
            editText.setOnFocusChangeListener((v, hasFocus) -> {
                if (!hasFocus) {
                    if (TextUtils.isEmpty(editText.getText())) {
                        ValteVexPreferenceImpl.get().remove(key);
                    } else {
                        ValteVexPreferenceImpl.get().putString(key, editText.getText().toString().trim());
                    }
                }
            });
            // The IP and dataset id are also saved after every edit, so actions that read
            // preferences directly, such as replay, see the typed value even if the field never
            // lost focus. This path stores an empty string instead of removing the key.
            if ("tk_ip_key".equals(key) || "faraday_playback_dataset_id".equals(key)) {
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        ValteVexPreferenceImpl.get().putString(key, editText.getText().toString().trim());
                    }
                });
            }
        } else if ("tk_test_delay_load_tk_plugin".equals(key) || "tk_test_delay_load_v8_so".equals(key)) {
            long value = ValteVexPreferenceImpl.get().getLong(key);
            // A stored value of -1 is treated as unset and leaves the field empty.
            if (value != -1L) {
                editText.setText(String.valueOf(value));
            }
            editText.setOnFocusChangeListener((v, hasFocus) -> {
                if (!hasFocus) {
                    // Any parse failure, for example "abc" or a number too large for a long, shows
                    // a toast and keeps the previously stored value.
                    try {
                        if (TextUtils.isEmpty(editText.getText())) {
                            ValteVexPreferenceImpl.get().remove(key);
                        } else {
                            ValteVexPreferenceImpl.get().putLong(key, Long.parseLong(editText.getText().toString().trim()));
                        }
                    } catch (Throwable e) {
                        Toast.makeText(TachikomaApi.getInstance().getContext(), "请输入正确的数字", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    public final void addClickLabel(String title, String key) {
        View btnView = LayoutInflater.from(getContext()).inflate(R.layout.test_config_tk_click_item, mContainer, false);
        mContainer.addView(btnView);
        ((TextView) btnView.findViewById(R.id.click_title)).setText(title);
        // The whole row is the click target; a key with no matching case does nothing.
        btnView.setOnClickListener(v -> {
            switch (key) {
                case TK_CLICK_PREVIEW:
                    preview();
                    break;
                case TK_SCAN:
                    scan();
                    break;
                case TK_BUNDLE_INFO:
                    jumpBundleInfo();
                    break;
                case FARADAY_REPLAY: {
                    faraDayReplay();
                }
                break;
            }
        });
    }

    /**
     * The editText parameter is only the hint. Whatever is typed is never saved and is read only
     * when the button is pressed.
     */
    public final void addJumpConfig(String title, String editText, String btnText, String key) {
        View jumpView = LayoutInflater.from(getContext()).inflate(R.layout.test_config_tk_jump_item, mContainer, false);
        mContainer.addView(jumpView);

        ((TextView) jumpView.findViewById(R.id.jump_title)).setText(title);
        EditText jumpEt = jumpView.findViewById(R.id.jump_et);
        jumpEt.setHint(editText);
        Button jumpBtn = jumpView.findViewById(R.id.jump_button);
        jumpBtn.setText(btnText);
        jumpBtn.setOnClickListener(v -> {
            switch (key) {
                case TK_SCHEME_JUMP:
                    if (TextUtils.isEmpty(jumpEt.getText())) {
                        Toast.makeText(TachikomaApi.getInstance().getContext(), "scheme不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        schemeJump(jumpEt.getText().toString());
                    }
                    break;

                case TK_BUNDLE_LOCAL_INSTALL:
                    if (TextUtils.isEmpty(jumpEt.getText())) {
                        Toast.makeText(TachikomaApi.getInstance().getContext(), "bundleID不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        installBundle(jumpEt.getText().toString());
                    }
                    break;
                default: {
                    break;
                }
            }
        });
    }

    /**
     * 扫一扫！
     */
    public final void scan() {
        Intent intent = new Intent(getContext(), ValteVexScanActivity.class);
        // Request code 100 is the one onActivityResult checks for.
        startActivityForResult(intent, 100);
    }

    public final void preview() {
        if (mBundleLabel != null && !TextUtils.isEmpty(mBundleLabel.getText())) {
            String bundleId = mBundleLabel.getText().toString().trim();
            String viewKey = (mViewKeyLabel != null && !TextUtils.isEmpty(mViewKeyLabel.getText())) ? mViewKeyLabel.getText().toString().trim() : bundleId;
            String data = (mDataLabel != null && !TextUtils.isEmpty(mDataLabel.getText())) ? mDataLabel.getText().toString().trim() : "";
            String url = "kwai://zalnedex?"
                    + "bundleId=" + bundleId
                    + "&" + "viewKey" + "=" + viewKey
                    + "&" + "data" + "=" + Uri.encode(data);
            Intent intent = new Intent(getActivity(), ValteVexActivity.class);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } else {
            Toast.makeText(TachikomaApi.getInstance().getContext(), "bundleID不能为空", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only scan results with request code 100 and result code 200 are handled; refreshLabel
        // itself returns early when the URI is null.
        if (requestCode == 100 && resultCode == 200) {
            refreshLabel(data.getData());
        }
    }

    /**
     * Each query parameter is applied on its own, and only when it is non-empty and its field
     * exists. The IP is saved through setLocalSeverIP, and setting the IP field's text also fires
     * its TextWatcher, which stores the trimmed value under tk_ip_key.
     */
    public final void refreshLabel(Uri data) {
        if (data == null) {
            return;
        }
        String bundleId = data.getQueryParameter("bundleId");
        String viewKey = data.getQueryParameter("viewKey");
        String ip = data.getQueryParameter("bundleIp");
        if (!TextUtils.isEmpty(bundleId) && mBundleLabel != null) {
            mBundleLabel.setText(bundleId);
            ValteVexPreferenceImpl.get().putString("tk_test_bundle_id_key", bundleId);
        }
        if (!TextUtils.isEmpty(viewKey) && mViewKeyLabel != null) {
            mViewKeyLabel.setText(viewKey);
            ValteVexPreferenceImpl.get().putString("tk_test_view_key", viewKey);
        }
        if (!TextUtils.isEmpty(ip) && mIPLabel != null) {
            mIPLabel.setText(ip);
            ValteVexPreferenceImpl.get().setLocalSeverIP(ip);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated, so a destroyed fragment no longer receives
        // init callbacks.
        TKDebuggerUtils.removeInitListener(this);
    }

    @Override
    public void onDevToolsInit() {
        // This check avoids posting work when the rows are already built. The same check on the UI
        // thread covers a build made by onViewCreated, or by an earlier callback, after this one
        // was posted.
        if (mIsInit) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mIsInit) {
                    return;
                }
                mIsInit = true;
                createSettings();
            }
        });
    }

    /**
     * A static helper not tied to a fragment instance: it logs, initializes ZalnedexManager
     * services and then resets debug bundles with a null argument.
     */
    public static void initDevtools() {
        ZalnedexLog.info("Container", "ValteVexSettingFragment", "initDevtools");
        ZalnedexManager.getInstance().initServices();
        DebugBundleManager.resetDebugBundles(null);
    }
}
