package pelsario.exquests.utils

/**
 * A screen rectangle: top-left corner x, y and size w, h. Data-class equality lets rects key the
 * hit-test maps that parts rebuild every frame.
 */
data class Rect(val x: Double, val y: Double, val w: Double, val h: Double) {

    constructor(x: Number, y: Number, w: Number, h: Number) : this(x.toDouble(), y.toDouble(), w.toDouble(), h.toDouble())

    /**
     * A square of side size, e.g. Rect(10, 20, 16) spans 10..26 by 20..36.
     */
    constructor(x: Number, y: Number, size: Number) : this(x, y, size, size)

    /**
     * The right and bottom edges are outside, so rects laid edge to edge never both hold a point.
     */
    fun contains(px: Number, py: Number): Boolean {
        val dx = px.toDouble()
        val dy = py.toDouble()
        return dx >= x && dx < x + w && dy >= y && dy < y + h
    }

    /**
     * Offsets are taken from this rect's corner: Rect(100, 0, 50, 80).subRect(45, 0, 5, 80) gives
     * Rect(145, 0, 5, 80).
     */
    fun subRect(dx: Number, dy: Number, w: Number, h: Number) = Rect(x + dx.toDouble(), y + dy.toDouble(), w, h)
}
