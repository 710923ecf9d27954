/*
 * Static setup builds a default ConfigHolder without keeping it and sets initialized to false.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class InitGate {
    public static final AtomicBoolean initialized;

    static {
        InitGate.class.toString();
        new ConfigHolder(ConfigDefaults.DEFAULT);
        initialized = new AtomicBoolean(false);
    }
}
