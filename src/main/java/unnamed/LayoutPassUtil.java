/*
 * Walks a graph of dependency nodes to find the extreme offset a run's endpoints reach:
 * computeEarliest keeps minimums and computeLatest keeps maximums. Each recurses into dependents
 * of other runs at the offset plus the child's margin. From a run's end (or start) each jumps to
 * the opposite endpoint by the run's length. A barrier step returns the given offset unchanged.
 */
package unnamed;

import java.util.ArrayList;

public final class LayoutPassUtil {
    public ArrayList children;
    public LayoutRun rootNode;

    public static long computeEarliest(DependencyNode node, long offset) {
        LayoutRun run = node.run;
        ArrayList dependents = node.dependents;
        if (run instanceof BarrierStep) {
            return offset;
        }
        int size = dependents.size();
        long bound = offset;
        for (int i = 0; i < size; i++) {
            Dependency dependency = (Dependency) dependents.get(i);
            if (dependency instanceof DependencyNode) {
                DependencyNode child = (DependencyNode) dependency;
                // Dependents in the same run are skipped; that run's other endpoint is reached
                // only by the length jump below.
                if (child.run != run) {
                    bound = Math.min(bound, computeEarliest(child, child.margin + offset));
                }
            }
        }
        DependencyNode start = run.startNode;
        DependencyNode end = run.endNode;
        if (node == end) {
            // Example: offset 100, length 30 and start margin 5 give startOffset 70, so the result
            // is at most 65.
            long startOffset = offset - run.getLength();
            return Math.min(Math.min(bound, computeEarliest(start, startOffset)), startOffset - start.margin);
        }
        return bound;
    }

    public static long computeLatest(DependencyNode node, long offset) {
        LayoutRun run = node.run;
        ArrayList dependents = node.dependents;
        if (run instanceof BarrierStep) {
            return offset;
        }
        int size = dependents.size();
        long bound = offset;
        for (int i = 0; i < size; i++) {
            Dependency dependency = (Dependency) dependents.get(i);
            if (dependency instanceof DependencyNode) {
                DependencyNode child = (DependencyNode) dependency;
                if (child.run != run) {
                    bound = Math.max(bound, computeLatest(child, child.margin + offset));
                }
            }
        }
        DependencyNode start = run.startNode;
        DependencyNode end = run.endNode;
        if (node == start) {
            // Mirror of the end case: offset 10, length 20 and end margin 4 give endOffset 30, so
            // the result is at least 26.
            long endOffset = run.getLength() + offset;
            return Math.max(Math.max(bound, computeLatest(end, endOffset)), endOffset - end.margin);
        }
        return bound;
    }
}
