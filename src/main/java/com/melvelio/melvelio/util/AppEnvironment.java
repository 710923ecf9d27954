package com.melvelio.melvelio.util;

/**
 * The app's MAPI environments. The first is the default; the environment is customizable, so a
 * base URL stored under the default preferences key "mApiURL" selects another server.
 */
public class AppEnvironment extends EnvironmentBase {
    private static AppEnvironment instance;

    private static final Environment2[] ENVIRONMENTS = {
            new Environment2("Production", "https://mapi.fieldtasks.example/", "melvelio.db", null)
    };

    public static synchronized AppEnvironment getInstance() {
        if (instance == null) {
            instance = new AppEnvironment();
        }
        return instance;
    }

    @Override
    public Environment2[] getEnvironments() {
        return ENVIRONMENTS;
    }

    @Override
    public boolean isCustomizable() {
        return true;
    }
}
