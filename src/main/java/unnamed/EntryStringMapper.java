/*
 * Maps a string map entry to one of its halves, as a Function over entries. Selector 0 returns the
 * value and any other selector returns the key. compose and andThen just defer to the interface
 * defaults.
 */
package unnamed;


import java.util.Map;
import java.util.function.Function;

public final class EntryStringMapper implements Function<Map.Entry<String, String>, String>
{
	public final int selector;
	public EntryStringMapper(int kind)
	{
		this.selector = kind;
	}

    public <V> Function<V, String> compose(Function<? super V, ? extends Map.Entry<String, String>> fn)
	{
		int kind = this.selector;
		// backport of default Function.compose()
        return Function.super.compose(fn);
	}

	@Override
	public final String apply(Map.Entry<String, String> e)
	{
		String r;
		int kind = this.selector;
		// Example: for the entry a=b, selector 0 gives b, and selector 1 or -1 gives a.
		switch(kind)
		{
			case 0:
			{
				r = (String) e.getValue();
				break;
			}
			default:
			{
				r = (String) e.getKey();
				break;
			}
		}
		return r;
	}

	@Override
	public <V extends Object> Function<Map.Entry<String, String>, V> andThen(Function<? super String, ? extends V> after)
	{
		int kind = this.selector;
		// backport of default Function.andThen()
		return Function.super.andThen(after);
	}
}
