/*
 * Captures the generic map type so Gson can parse the city JSON.
 */
package com.kwai.sun.hisense.config.city

import com.google.gson.reflect.TypeToken as TypeHolder

class CityMapTypeToken : TypeHolder<Map<String, List<String>>>()
