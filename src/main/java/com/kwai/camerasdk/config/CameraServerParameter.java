/*
 * Wraps a list of camera configurations together with an abEnable switch inside a nested Config
 * object, for Gson under the keys config, abEnable and cameraConfig.
 */
package com.kwai.camerasdk.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CameraServerParameter implements Serializable, Cloneable {
  public static final long serialVersionUID = -5351954423604912612L;
  @SerializedName("config")
  public Config mConfig = new Config();

  public static class Config implements Serializable, Cloneable {
    @SerializedName("abEnable")
    public boolean abEnable = false;

    /**
     * Starts with three entries: one default-filled configuration and two whose values stay at
     * their unset initialisers. The ArrayList copy makes the list resizable, unlike the fixed-size
     * Arrays.asList view.
     */
    @SerializedName("cameraConfig")
    public List<CameraConfig> serverParam = new ArrayList<>(Arrays.asList(CameraConfig.getDefaultConfig(), new CameraConfig(), new CameraConfig()));
  }
}
