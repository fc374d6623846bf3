/*
 * Holds an ad's width and height as ints, set once in the constructor and only read afterward.
 */
package app.ads;

public class AdSize {

    private int width;

    private int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
}
