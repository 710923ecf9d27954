/*
 * Layout-solver widget for a guideline: a line with a single active anchor, mTop at orientation 0
 * and mLeft at orientation 1. Its position is a fixed offset from the parent's start edge
 * (guideBegin), from the parent's end edge (guideEnd), or a fraction (guidePercent). addToSolver
 * turns whichever of these is set into solver equations, checking them in that order.
 * updateConstraints reads the solved position back and stretches the line across the parent.
 * setGuideValue pins a final position, which the next addToSolver uses instead.
 */
package unnamed;

public final class Guideline extends ConstraintWidget
{
    /**
     * This one anchor fills every anchor slot; the constructor and setOrientation put it into both
     * anchors and mListAnchors.
     */
    public ConstraintAnchor anchor = this.mTop;
    /**
     * For guideBegin, guideEnd and guidePercent, -1 means unset.
     */
    public int guideBegin = -1;
    public int guideEnd = -1;
    public float guidePercent = -1.0f;
    /**
     * Set by setGuideValue and cleared by addToSolver once it has used the final value. It is
     * reported as both horizontal and vertical dirtiness.
     */
    public boolean dirty = false;
    public int orientation = 0;

    public Guideline()
    {
        this.anchors.clear();
        this.anchors.add(this.anchor);
        int count = this.mListAnchors.length;
        for (int i = 0; i < count; i++)
        {
            this.mListAnchors[i] = this.anchor;
        }
    }

    @Override
    public boolean isHorizontalDirty()
    {
        return this.dirty;
    }

    @Override
    public boolean isVerticalDirty()
    {
        return this.dirty;
    }


    @Override
    public boolean isSolvable()
    {
        return true;
    }

    public void setGuideValue(int pos)
    {
        this.anchor.setValue(pos);
        dirty = true;
    }

    public void setOrientation(int orientation)
    {
        // An unchanged orientation returns early, so the anchor lists are not rebuilt.
        if (this.orientation == orientation)
        {
            return;
        }
        this.orientation = orientation;
        this.anchors.clear();
        // Orientation 1 uses mLeft, a line placed by x; any other value uses mTop, a line placed
        // by y.
        if (this.orientation == 1)
        {
            this.anchor = this.mLeft;
        }
        else
        {
            this.anchor = this.mTop;
        }
        this.anchors.add(this.anchor);
        int count = this.mListAnchors.length;
        for (int i = 0; i < count; i++)
        {
            mListAnchors[i] = this.anchor;
        }
    }

    @Override
    public ConstraintAnchor getAnchor(int type)
    {
        // Returns the anchor only for ordinals that match the current orientation: 1 and 3 when it
        // is 1, and 2 and 4 when it is 0. Every other ordinal, or a mismatch, gives null.
        switch (EnumOrdinals.ofAnchorType(type))
        {
            case 1: {
                if (this.orientation == 1)
                {
                    return this.anchor;
                }
                break;
            }
            case 2:
            case 4: {
                if (this.orientation == 0)
                {
                    return this.anchor;
                }
                break;
            }
            case 3: {
                if (this.orientation == 1)
                {
                    return this.anchor;
                }
                break;
            }
        }
        return null;
    }

    @Override
    public void addToSolver(Planner planner, boolean optimize)
    {
        ConstraintWidget parent = (ConstraintWidgetContainer) this.parent;
        // Without a parent there are no edges to measure from, so nothing is added.
        if (parent == null)
        {
            return;
        }
        // Anchor types 2 and 4 by default; 3 and 5 when the orientation is 0
        ConstraintAnchor base = parent.getAnchor(2);
        ConstraintAnchor end = parent.getAnchor(4);
        ConstraintWidget p = this.parent;
        // The extra bounding inequalities below are added only when the parent's dimension
        // behaviour on this axis is 2.
        boolean hardDimension = p != null && p.mListDimensionBehaviors[0] == 2;
        if (this.orientation == 0)
        {
            base = parent.getAnchor(3);
            end = parent.getAnchor(5);
            p = this.parent;
            hardDimension = p != null && p.mListDimensionBehaviors[1] == 2;
        }
        if (this.dirty && this.anchor.hasFinalValue)
        {
            // The anchor is already resolved: fix the guide at its final value
            SolverVariable guide = planner.createVariable(anchor);
            planner.fixVariable(guide, this.anchor.getFinalValue());
            if (guideBegin != -1)
            {
                if (hardDimension)
                {
                    SolverVariable endVariable = planner.createVariable(end);
                    planner.addGreaterThan(endVariable, guide, 0, 5);
                }
            } else if (guideEnd != -1)
            {
                if (hardDimension)
                {
                    SolverVariable endVariable = planner.createVariable(end);
                    planner.addGreaterThan(guide, planner.createVariable(base), 0, 5);
                    planner.addGreaterThan(endVariable, guide, 0, 5);
                }
            }
            // After this, the next pass uses guideBegin, guideEnd or guidePercent again, unless
            // setGuideValue is called first.
            dirty = false;
            return;

        }
        if (guideBegin != -1)
        {
            SolverVariable guide = planner.createVariable(this.anchor);
            SolverVariable baseVariable = planner.createVariable(base);
            planner.addEquality(guide, baseVariable, guideBegin, 8);
            if (hardDimension)
            {
                SolverVariable endVariable = planner.createVariable(end);
                planner.addGreaterThan(endVariable, guide, 0, 5);
            }
        }
        else if (guideEnd != -1)
        {
            SolverVariable guide = planner.createVariable(this.anchor);
            SolverVariable endVariable = planner.createVariable(end);
            // Sets guide equal to end minus guideEnd: guideEnd 16 with the parent's end at 400
            // gives 384.
            planner.addEquality(guide, endVariable, -guideEnd, 8);
            if (hardDimension)
            {
                SolverVariable baseVariable = planner.createVariable(base);
                planner.addGreaterThan(guide, baseVariable, 0, 5);
                planner.addGreaterThan(endVariable, guide, 0, 5);
            }
        }
        else if (guidePercent != -1)
        {
            SolverVariable guide = planner.createVariable(this.anchor);
            SolverVariable endVariable = planner.createVariable(end);
            // Builds a row that weights guide by -1 and end by guidePercent, tying the line to
            // that fraction of the end position; base is not used here.
            ArrayRow row = planner.createRow();
            row.variables.put(guide, -1.0f);
            row.variables.put(endVariable, guidePercent);
            planner.addConstraint(row);
        }
    }

    @Override
    public void updateConstraints(Planner planner, boolean optimizeBatch)
    {
        if (parent == null)
        {
            return;
        }
        // Orientation 1 stores the solved value as x, with the parent's full height and zero
        // width. Otherwise it becomes y, with the parent's full width and zero height.
        int pos = planner.getVariableValue(this.anchor);
        if (orientation == 1)
        {
            this.mX = pos;
            this.mY = 0;
            this.setHeightValue(parent.getHeight());
            this.setWidthValue(0);
        } else
        {
            this.mX = 0;
            this.mY = pos;
            this.setWidthValue(parent.getWidth());
            this.setHeightValue(0);
        }
    }
}
