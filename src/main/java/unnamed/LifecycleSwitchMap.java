/*
 * Builds a lookup table from each LifecycleEvent ordinal to a fixed case number from 1 to 7, so a
 * switch over lifecycle events keeps its case numbers even if the enum's constants are reordered.
 * A constant missing at run time raises NoSuchFieldError, which is skipped and leaves that slot at
 * 0.
 */
package unnamed;

public abstract class LifecycleSwitchMap {
	public static final int[] $SwitchMap$unnamed$LifecycleEvent;

	static {
		int[] table = new int[LifecycleEvent.values().length];
		try {
			table[LifecycleEvent.ON_CREATE.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {}
		try {
			table[LifecycleEvent.ON_START.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {}
		try {
			table[LifecycleEvent.ON_RESUME.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {}
		try {
			table[LifecycleEvent.ON_PAUSE.ordinal()] = 4;
		} catch (NoSuchFieldError ignored) {}
		try {
			table[LifecycleEvent.ON_STOP.ordinal()] = 5;
		} catch (NoSuchFieldError ignored) {}
		try {
			table[LifecycleEvent.ON_DESTROY.ordinal()] = 6;
		} catch (NoSuchFieldError ignored) {}
		try {
			table[LifecycleEvent.ON_ANY.ordinal()] = 7;
		} catch (NoSuchFieldError ignored) {}
		$SwitchMap$unnamed$LifecycleEvent = table;
	}
}
