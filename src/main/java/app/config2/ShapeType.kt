/*
 * Names the two shape types, each with its lowercase string form.
 */
package app.config2

/** Shape types */
enum class ShapeType(val type: String) {
    CIRCLE("circle"),
    ELLIPSE("ellipse")
}
