/*
 * Holds a named path as an array of PathSegment, taken through LaunchHelper.deepCopy when
 * constructed from another component. setPathData keeps the current array when
 * LaunchHelper.hasSameShape accepts the new one, overwriting each segment's type and parameters in
 * place. Otherwise it replaces the array with a deepCopy result.
 */
package unnamed;

public abstract class PathComponent extends BaseComponent {
    public PathSegment[] pathData = null;
    public String pathName;
    public int pathFlags = 0;

    public PathComponent(PathComponent other) {
        this.pathName = other.pathName;
        this.pathData = LaunchHelper.deepCopy(other.pathData);
    }

    public PathSegment[] getPathData() {
        return this.pathData;
    }

    public String getPathName() {
        return this.pathName;
    }

    public void setPathData(PathSegment[] nodes) {
        if (!LaunchHelper.hasSameShape(this.pathData, nodes)) {
            this.pathData = LaunchHelper.deepCopy(nodes);
            return;
        }
        PathSegment[] nodeArr = this.pathData;
        // Relies on the shape check: nodeArr must have at least nodes.length segments, each with
        // room for every incoming parameter.
        for (int i = 0; i < nodes.length; i++) {
            nodeArr[i].type = nodes[i].type;
            int i2 = 0;
            while (true) {
                float[] fArr = nodes[i].params;
                if (i2 < fArr.length) {
                    nodeArr[i].params[i2] = fArr[i2];
                    i2++;
                } else {
                    break;
                }
            }
        }
    }

    public PathComponent() {}
}
