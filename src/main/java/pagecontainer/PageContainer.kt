package pagecontainer

/**
 * A screen that hosts a whole page of its own (a KRN page in BaseKrnActivity).
 */
interface PageContainer
