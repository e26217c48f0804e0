package bridge

/** Handles the events of an exported view or component. */
interface RenderEventHandler
