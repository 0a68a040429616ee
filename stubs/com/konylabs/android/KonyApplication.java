// Stand-in for the host runtime: the application, which hands out the runtime's logger.
package com.konylabs.android;

public class KonyApplication {
    private static final Logger LOGGER = new Logger();

    public static Logger getKonyLoggerInstance() {
        return LOGGER;
    }

    public static class Logger {
        public void ь044C044C044C044Cь044Cь(int level, String tag, String message) {
            System.err.println(level + " " + tag + " " + message);
        }
    }
}
