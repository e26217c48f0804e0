package service

/** What ServiceManager answers for a class that nothing registered: a service with no behaviour. */
class EmptyService : Service
