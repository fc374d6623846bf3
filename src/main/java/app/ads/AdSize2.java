package app.ads;

/**
 * Width and height are stored as given, with no range or sign check.
 */
public class AdSize2 {

    private int width;

    private int height;

    public AdSize2(int width, int height) {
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
