package bridge

/** A native view that a page can create by the name it was exported under. */
interface RenderViewExport
