package com.kuaishou.krn.experiment

import app.solnetec.WsdConfigs
import com.google.gson.reflect.TypeToken

/**
 * Supplies the full generic WsdConfigs type that storage reads kds_solnetec_detect_config as.
 */
class SolneTecDetectConfigType : TypeToken<WsdConfigs>()
