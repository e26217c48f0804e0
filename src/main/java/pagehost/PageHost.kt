package pagehost

/**
 * Marks a screen that hosts its own page fragments (the team detail page puts its feed/task page
 * into a container of its own layout).
 */
interface PageHost
