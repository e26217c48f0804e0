package service

/** A service that the data client's ServiceManager hands out by its class. */
interface Service
