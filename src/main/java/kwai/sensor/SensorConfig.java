/*
 * Carries switches for sensor handling, which Gson fills from JSON using the names in the
 * SerializedName annotations.
 */
package kwai.sensor;

import com.google.gson.annotations.SerializedName;

public class SensorConfig {
    @SerializedName("enableSensorOpt")
    public boolean enableSensorOpt;

    @SerializedName("enableLimitFrequency")
    public boolean enableLimitFrequency;

    /**
     * Defaults to 0.8f. Gson keeps this and the other initial values for keys absent from the
     * JSON, because the implicit no-argument constructor runs the initializers.
     */
    @SerializedName("intervalFactor")
    public float intervalFactor = 0.8f;

    @SerializedName("enableAsyncRegister")
    public boolean enableAsyncRegister;

    @SerializedName("enableSingleSensorThread")
    public boolean enableSingleSensorThread;

    @SerializedName("enableApplicationContext")
    public boolean enableApplicationContext;

    @SerializedName("enableSingleListener")
    public boolean enableSingleListener;

    @SerializedName("enableBackgroundOpt")
    public boolean enableBackgroundOpt;

    @SerializedName("enableUnregisterOnBackground")
    public boolean enableUnregisterOnBackground;

    /**
     * The only switch that starts as true; every other boolean defaults to false.
     */
    @SerializedName("enableRegisterMonitor")
    public boolean enableRegisterMonitor = true;

    /**
     * Lists all ten fields in declaration order, labelled with their field names.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("KwaiSensorConfig{");
        sb.append("enableSensorOpt=").append(enableSensorOpt);
        sb.append(", enableLimitFrequency=").append(enableLimitFrequency);
        sb.append(", intervalFactor=").append(intervalFactor);
        sb.append(", enableAsyncRegister=").append(enableAsyncRegister);
        sb.append(", enableSingleSensorThread=").append(enableSingleSensorThread);
        sb.append(", enableApplicationContext=").append(enableApplicationContext);
        sb.append(", enableSingleListener=").append(enableSingleListener);
        sb.append(", enableBackgroundOpt=").append(enableBackgroundOpt);
        sb.append(", enableUnregisterOnBackground=").append(enableUnregisterOnBackground);
        sb.append(", enableRegisterMonitor=").append(enableRegisterMonitor);
        sb.append('}');
        return sb.toString();
    }
}
