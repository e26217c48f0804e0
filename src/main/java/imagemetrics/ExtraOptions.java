package imagemetrics;

/** Extra options an image request may carry; none by default. */
public class ExtraOptions {
}
