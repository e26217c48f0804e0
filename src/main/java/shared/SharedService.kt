package shared

/** The process-wide shared service that the IOC tables hand out as a singleton. */
interface SharedService
