/*
 * Holds two ints; only resetY changes a value after construction, and the no-argument constructor
 * leaves both at zero.
 */
package it.objectmethod.hero.clicker;

public final class IntPair {
    private int x;
    private int y;

    public IntPair(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public IntPair() {
    }

    public final void resetY() {
        this.y = 0;
    }

    public final int getX() {
        return this.x;
    }

    public final int getY() {
        return this.y;
    }
}
