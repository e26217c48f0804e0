package core;

/** Decode options of the image library; ImageManager hands out a new one when the config has none. */
public class DecodeOptions {
}
