/*
 * Dependency-graph node for a barrier widget in the layout solver. apply links the barrier's start
 * anchor to one edge of each referenced widget, chosen by barrierType, and makes the barrier's own
 * two edges on that axis depend on start. resolve then takes the minimum or the maximum of those
 * edge values, adds the margin, and resolves start with the result. update copies that value into
 * the widget's mX or mY. clear drops the run group and resets start.
 */
package unnamed;

import java.util.ArrayList;

public final class BarrierRun extends DependencyNode
{

    public BarrierRun(ConstraintWidget barrierWidget)
    {
        super(barrierWidget);
    }

    @Override
    public void clear()
    {
        this.runGroup = null;
        this.start.reset();
    }

    @Override
    public void apply()
    {
        // Only Barrier widgets are wired; for any other widget, apply leaves the graph unchanged.
        if (!(widget instanceof Barrier))
        {
            return;
        }
        this.start.delegateToWidgetResolution = true;
        Barrier barrier = (Barrier) widget;
        int barrierType = barrier.barrierType;
        boolean allowsGoneWidget = barrier.allowsGoneWidget;
        // Types 0 and 1 use horizontal start and end edges, and types 2 and 3 use vertical start
        // and end edges. Each case also gives start a distinct type code from 4 to 7.
        switch (barrierType)
        {
            case 0: {
                this.start.type = 4;
                for (int j = 0; j < barrier.mWidgetsCount; j++)
                {
                    ConstraintWidget widget = barrier.mWidgets[j];
                    // A referenced widget whose visibility is 8 is skipped unless allowsGoneWidget
                    // is true.
                    if (allowsGoneWidget || widget.visibility != 8)
                    {
                        // The link is made in both directions: the child edge lists start as a
                        // dependent, and start lists the edge as a dependency. resolve reads those
                        // dependencies later.
                        ResolutionAnchor target = widget.horizontal.start;
                        target.dependents.add(this.start);
                        this.start.dependencies.add(target);
                    }
                }
                // The barrier's own edges on this axis become dependents of start, so they follow
                // once start resolves.
                addTarget(this.widget.horizontal.start);
                addTarget(this.widget.horizontal.end);
                break;
            }
            case 2: {
                this.start.type = 6;
                for (int j = 0; j < barrier.mWidgetsCount; j++)
                {
                    ConstraintWidget widget = barrier.mWidgets[j];
                    if (allowsGoneWidget || widget.visibility != 8)
                    {
                        ResolutionAnchor target = widget.vertical.start;
                        target.dependents.add(this.start);
                        this.start.dependencies.add(target);
                    }
                }
                addTarget(this.widget.vertical.start);
                addTarget(this.widget.vertical.end);
                break;
            }
            case 1: {
                this.start.type = 5;
                for (int j = 0; j < barrier.mWidgetsCount; j++)
                {
                    ConstraintWidget widget = barrier.mWidgets[j];
                    if (allowsGoneWidget || widget.visibility != 8)
                    {
                        ResolutionAnchor target = widget.horizontal.end;
                        target.dependents.add(this.start);
                        this.start.dependencies.add(target);
                    }
                }
                addTarget(this.widget.horizontal.start);
                addTarget(this.widget.horizontal.end);
                break;
            }

            case 3: {
                this.start.type = 7;
                for (int j = 0; j < barrier.mWidgetsCount; j++)
                {
                    ConstraintWidget widget = barrier.mWidgets[j];
                    if (allowsGoneWidget || widget.visibility != 8)
                    {
                        ResolutionAnchor target = widget.vertical.end;
                        target.dependents.add(this.start);
                        this.start.dependencies.add(target);
                    }
                }
                addTarget(this.widget.vertical.start);
                addTarget(this.widget.vertical.end);
                break;
            }
        }
    }

    @Override
    public void update() {
        if (!(widget instanceof Barrier))
        {
            return;
        }
        Barrier barrier = (Barrier) widget;
        int barrierType = barrier.barrierType;
        // Types 0 and 1 are horizontal, so the value goes to mX; every other type writes mY.
        if (barrierType == 0 || barrierType == 1) {
            widget.mX = this.start.value;
        } else
        {
            widget.mY = this.start.value;
        }
    }

    /**
     * Wires the opposite direction from the loops in apply: target depends on start.
     */
    public void addTarget(ResolutionAnchor target)
    {
        this.start.dependents.add(target);
        target.dependencies.add(this.start);
    }

    @Override
    public boolean isOptimizable()
    {
        return false;
    }

    @Override
    public void resolve(Solver solver)
    {
        Barrier barrier = (Barrier) widget;
        int barrierType = barrier.barrierType;
        ArrayList<ResolutionAnchor> dependencies = this.start.dependencies;
        // minValue uses -1 as an unset marker, so the first dependency always sets it. maxValue
        // starts at 0, so negative values never raise it. With edges at 40, 10 and 25 and a margin
        // of 8, types 0 and 2 resolve to 18, while types 1 and 3 resolve to 48. With no
        // dependencies, the results are -1 plus margin and 0 plus margin.
        int minValue = -1;
        int maxValue = 0;
        for (ResolutionAnchor dependenceNode: dependencies) {
            int value = dependenceNode.value;
            if (minValue == -1 || value < minValue) {
                minValue = value;
            }
            if (maxValue < value) {
                maxValue = value;
            }
        }
        if (barrierType == 0 || barrierType == 2)
        {
            this.start.resolve(minValue + barrier.margin);
        } else
        {
            this.start.resolve(maxValue + barrier.margin);
        }
    }
}
