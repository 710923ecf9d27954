/*
 * Immutable pair of a ModifierValue and an int position.
 */
package unnamed;

public class TaggedValue
{

	public final ModifierValue value;
	public final int pos;

	public TaggedValue(ModifierValue value, int pos)
	{
		this.value = value;
		this.pos = pos;
	}
}
