package feature

/** A feature plug-in; the IOC tables hand out a default proxy. */
interface FeaturePlugin
