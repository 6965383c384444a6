/*
 * Static front for logging: each method passes tag, format and args unchanged to one shared IL
 * instance, a LogImp created when the class loads.
 */
package com.dallevex.statistics.log;

public class SLog {
    private static IL logger = new LogImp();

    public static void debug(Object tag, String format, Object... args) {
        logger.debug(tag, format, args);
    }

    public static void error(Object tag, String format, Object... args) {
        logger.error(tag, format, args);
    }

    public static void info(Object tag, String format, Object... args) {
        logger.info(tag, format, args);
    }

    public static void warn(Object tag, String format, Object... args) {
        logger.warn(tag, format, args);
    }
}
