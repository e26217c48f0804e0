package bridge

/** A component that a page calls by name through its render export. */
interface RenderComponentCallback
