/*
 * Holds a captured set of arguments and calls ApiUrls.renderSheet again with them whenever it is
 * invoked with a UiComposer and an Integer.
 */
package unnamed;

public final class SheetContentRenderer implements BinaryFunction {
    public final FunctionBuilder builder;
    public final RoleSet roles;
    public final int value;
    public final String text;
    public final int position;
    public final int count;
    public final int changed;
    public final boolean enabled;

    public SheetContentRenderer(String str, FunctionBuilder functionBuilder, RoleSet roles, int i, boolean booleanProp, int i2, int i3, int i4) {
        this.text = str;
        this.builder = functionBuilder;
        this.roles = roles;
        this.value = i;
        this.enabled = booleanProp;
        this.position = i2;
        this.count = i3;
        this.changed = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        ((Integer) obj2).getClass();
        // The stored changed flags are passed with bit 1 set, through ChangeFlags.update. The
        // Integer argument is only cast and null-checked by getClass above.
        ApiUrls.renderSheet(this.text, this.builder, this.roles, this.value, this.enabled, this.position, this.count, composer, ChangeFlags.update(this.changed | 1));
        return UnitValue.INSTANCE;
    }
}
