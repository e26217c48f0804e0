package component

/** A component service keyed in the IOC tables. */
interface ComponentService
