/*
 * A plain mutable record of one bubble's text and box, which callers set and read through its
 * public fields.
 */
package bubbles;

/**
 * One bubble: its text and its box, in the data's pixels.
 */
public class Bubble {

    public String text;
    public int x;
    public int y;
    public int width;
    public int height;

    public Bubble(final String text, final int x, final int y, final int width, final int height) {
        this.text = text;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
