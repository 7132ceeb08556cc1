/*
 * Names the two scroll modes, each with its lowercase string form.
 */
package app.config2

/** Scroll modes */
enum class ScrollMode(val type: String) {
    CONTINUOUS("continuous"),
    PAGING("paging")
}
