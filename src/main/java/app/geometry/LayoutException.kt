/*
 * Thrown when a layout tree is malformed, too deep or too large.
 */
package app.geometry

class LayoutException : IllegalArgumentException {
    constructor(message: String) : super(message)
    constructor(message: String, i: Int) : super(message)
}
