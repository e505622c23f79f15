/*
 * An immutable value passed along a back gesture; all four fields are final and set once.
 */
package app.back;

/**
 * A back gesture's state: where it is touched, how far it has gone (0 to 1) and from which edge.
 */
public final class BackEventCompat {
    public final float touchX;
    public final float touchY;
    public final float progress;
    /**
     * Stored exactly as given; nothing here checks which edge constant it holds.
     */
    public final int swipeEdge;

    public BackEventCompat(float touchX, float touchY, float progress, int swipeEdge) {
        this.touchX = touchX;
        this.touchY = touchY;
        this.progress = progress;
        this.swipeEdge = swipeEdge;
    }
}
