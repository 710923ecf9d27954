/*
 * Node that stores a key, a value and a fixed hash, with left, right and parent links for a tree
 * plus previous and next links exposed through NodeLink.
 */
package unnamed;

import j$.util.Objects;

public final class LinkNode extends KeyValueEntry implements NodeLink {
    public final int hash;
    public LinkNode left;
    public LinkNode parent;
    public NodeLink previous;
    public NodeLink next;
    public LinkNode right;

    public LinkNode(Object key, Object value, int hash, LinkNode parent) {
        super(key, value);
        this.hash = hash;
        this.parent = parent;
    }

    @Override // unnamed.NodeLink
    public final NodeLink getNext() {
        NodeLink nodeLink = this.next;
        // Throws NullPointerException instead of returning null when no next link has been set.
        Objects.requireNonNull(nodeLink);
        return nodeLink;
    }

    @Override // unnamed.NodeLink
    public final void setPrevious(NodeLink nodeLink) {
        this.previous = nodeLink;
    }

    @Override // unnamed.NodeLink
    public final void setNext(NodeLink nodeLink) {
        this.next = nodeLink;
    }
}
