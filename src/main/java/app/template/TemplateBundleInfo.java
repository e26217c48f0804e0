package app.template;

import java.io.Serializable;

/**
 * One bundle of style templates, as AppFeatureApi.getTemplateBundles lists them.
 */
public class TemplateBundleInfo implements Serializable {
}
