/*
 * Holds one playback step's bubbles under an id, which DataCenter uses to order and pad the group
 * list.
 */
package bubbles;

import java.util.ArrayList;
import java.util.List;

/**
 * The bubbles shown together at one step of the playback.
 */
public class BubbleGroup {

    public int id;
    public int count;
    public List<Bubble> bubbles = new ArrayList<>();

    public BubbleGroup(final int id, final int count) {
        this.id = id;
        this.count = count;
    }

    /** Empties the group, so nothing of it is drawn. */
    public void reset() {
        // count is not derived from the list, so both must be cleared.
        count = 0;
        bubbles.clear();
    }
}
