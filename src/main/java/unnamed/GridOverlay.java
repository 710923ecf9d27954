/*
 * Grid overlay control values, each with an integer code; OFF is the default and DRAW_PHI has code
 * 3.
 */
package unnamed;

import com.otaliastudios.cameraview.controls.Control;

public enum GridOverlay implements Control {
    OFF(0), DRAW_3X3(1), DRAW_4X4(2), DRAW_PHI(0x3);
    
    public static final GridOverlay DEFAULT = OFF;
    private GridOverlay(final int v){
        this.value=v;
    }
    public final int value;
}
