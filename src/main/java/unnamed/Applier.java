/*
 * Edits a node tree: move down or up, insert top-down or bottom-up, move, remove, set, clear.
 */
package unnamed;

public interface Applier {
    void clear();

    void down(Object node);

    void insertBottomUp(int index, Object node);

    void insertTopDown(int index, Object node);

    void move(int from, int to, int count);

    void remove(int index, int count);

    void setNode(Transformer transformer, Object value);

    void up();
}
