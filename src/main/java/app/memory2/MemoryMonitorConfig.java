package app.memory2;

import android.content.SharedPreferences;

import app.monitor.Buildable;

import com.kwai.performance.overhead.memory.monitor.MemoryMonitor;

import java.util.List;
import java.util.Map;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MemoryMonitorConfig extends Buildable<MemoryMonitor> {
    @JvmField
    public boolean enabled;
    @JvmField
    public long timeoutMillis;
    @JvmField
    public long intervalMillis;
    @JvmField
    public int maxSamples;
    @JvmField
    @Nullable
    public List<String> excludedProcesses;
    @JvmField
    @Nullable
    public Function1<String, String> renameRule;
    @JvmField
    @Nullable
    public Function1<String, List<String>> groupRule;
    @JvmField
    @Nullable
    public Function0<? extends SharedPreferences> prefsProvider;
    @JvmField
    @Nullable
    public Function0<String> sessionIdProvider;
    @JvmField
    @NotNull
    public Function0<Map<String, Object>> extraParamsProvider;

}
