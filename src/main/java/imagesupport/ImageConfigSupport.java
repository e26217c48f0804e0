package imagesupport;

/** The app's support object for the image config; one default instance. */
public class ImageConfigSupport {

  private static final ImageConfigSupport DEFAULT = new ImageConfigSupport();

  public static ImageConfigSupport getDefault() {
    return DEFAULT;
  }
}
