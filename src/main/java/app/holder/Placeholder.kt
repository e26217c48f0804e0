/*
 * Declares a class with no fields or methods, built with no arguments.
 */
package app.holder

class Placeholder {

}
