/*
 * Turns a loaded list of bubble groups into one indexed by id. preprocessGroups sorts the list,
 * then processGroups, which needs that order, pads gaps and drops repeats, both in place through
 * one shared instance.
 */
package bubbles;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Puts loaded bubble groups in order, so that a group's index in the list is its id.
 */
public final class DataCenter {

    private static final DataCenter INSTANCE = new DataCenter();

    private DataCenter() {
    }

    public static DataCenter getInstance() {
        return INSTANCE;
    }

    /** Sorts the groups by id; the data may list them out of order. */
    public void preprocessGroups(final List<BubbleGroup> groups) {
        Collections.sort(groups, Comparator.comparingInt(group -> group.id));
    }

    /**
     * On sorted groups: puts an empty group in each id the data skips and drops a repeated id, so
     * that groups.get(n) is group n.
     */
    public void processGroups(final List<BubbleGroup> groups) {
        // For ids 0,2,2,3, an empty group 1 is inserted at index 1 and the second 2 is removed at
        // index 3, leaving 0,1,2,3. A negative id is always removed.
        int n = 0;
        while (n < groups.size()) {
            final int id = groups.get(n).id;
            if (id < n) {
                groups.remove(n);
            } else {
                if (id > n) {
                    groups.add(n, new BubbleGroup(n, 0));
                }
                n++;
            }
        }
    }
}
