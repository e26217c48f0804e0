package customizer

import com.google.gson.GsonBuilder

/** Last say over a KwaiGsonBuilder's options: gets the builder and returns the one to create from (null keeps it). */
fun interface GsonCustomizer {
    fun customize(builder: GsonBuilder): GsonBuilder?
}
