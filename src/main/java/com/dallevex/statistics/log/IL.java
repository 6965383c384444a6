/*
 * A logger contract taking a tag and a format string with arguments, at four levels.
 */
package com.dallevex.statistics.log;

public interface IL {
    void debug(Object tag, String format, Object... args);

    void info(Object tag, String format, Object... args);

    void warn(Object tag, String format, Object... args);

    void error(Object tag, String format, Object... args);
}
