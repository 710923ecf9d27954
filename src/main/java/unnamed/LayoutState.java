/*
 * Mutable holder for the space, position, direction and line values used during a layout pass,
 * with a toString for inspecting them.
 */
package unnamed;

public final class LayoutState {
    public boolean preLayout;
    public int available;
    public int currentPosition;
    public int itemDirection;
    public int layoutDirection;
    public int startLine;
    public int endLine;
    public boolean stackFromEnd;
    public boolean infinite;

    public LayoutState() {
    }

    @Override
    public final String toString() {
        // The output lists available, current position, both directions and the start and end
        // lines in mName=value form. The preLayout, stackFromEnd and infinite fields are left out.
        StringBuilder builder = new StringBuilder();

        builder.append("LayoutState{");
        builder.append("mAvailable=");
        builder.append(this.available);
        builder.append(", mCurrentPosition=");
        builder.append(this.currentPosition);
        builder.append(", mItemDirection=");
        builder.append(this.itemDirection);
        builder.append(", mLayoutDirection=");
        builder.append(this.layoutDirection);
        builder.append(", mStartLine=");
        builder.append(this.startLine);
        builder.append(", mEndLine=");
        builder.append(this.endLine);
        builder.append('}');

        return builder.toString();
    }
}
