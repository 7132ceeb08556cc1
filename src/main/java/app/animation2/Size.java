/*
 * A mutable width and height pair, 1 by 1 by default, printed as widthxheight, for example
 * 2.0x3.0.
 */
package app.animation2;

public final class Size {
    public float width;
    public float height;

    public Size() {
        this(1.0f, 1.0f);
    }

    public Size(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final String toString() {
        return this.width + "x" + this.height;
    }
}
