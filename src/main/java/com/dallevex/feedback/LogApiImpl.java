/*
 * Implements LogApi by forwarding each call to android.util.Log at the matching level. Calls
 * without a category use the tag "default"; the others use the category's string form. Formatted
 * variants build the message with String.format, message-plus-throwable variants drop the
 * throwable, and most category-plus-throwable variants log throwable.toString(). Every fatal
 * variant, error(category, throwable), flushToDisk and uncaughtException do nothing.
 */
package com.dallevex.feedback;

import android.util.Log;

import com.dallevex.mtp.api.LogApi;

public class LogApiImpl implements LogApi {
    @Override
    public boolean isLogLevelEnabled(int level) {
        // Answers false for every level; the logging methods below still write regardless of this
        // answer.
        return false;
    }

    @Override
    public void verbose(String message) {
        Log.v("default", message);
    }

    @Override
    public void debug(String message) {
        Log.d("default", message);
    }

    @Override
    public void info(String message) {
        Log.i("default", message);
    }

    @Override
    public void warn(String message) {
        Log.w("default", message);
    }

    @Override
    public void error(String message) {
        Log.e("default", message);
    }

    @Override
    public void fatal(String message) {

    }

    @Override
    public void verbose(Object category, String message) {
        // String concatenation turns a null category into the tag "null" instead of throwing.
        Log.v("" + category, message);

    }

    @Override
    public void debug(Object category, String message) {
        Log.d("" + category, message);
    }

    @Override
    public void info(Object category, String message) {
        Log.i("" + category, message);
    }

    @Override
    public void warn(Object category, String message) {
        Log.w("" + category, message);
    }

    @Override
    public void error(Object category, String message) {
        Log.e("" + category, message);

    }

    @Override
    public void fatal(Object category, String message) {

    }

    @Override
    public void verbose(Object category, String message, Object... args) {
        // String.format throws IllegalFormatException when the specifiers in message do not match
        // args, for example "%d" given a String.
        Log.v("" + category, String.format(message, args));
    }

    @Override
    public void debug(Object category, String message, Object... args) {
        Log.d("" + category, String.format(message, args));
    }

    @Override
    public void info(Object category, String message, Object... args) {
        Log.i("" + category, String.format(message, args));
    }

    @Override
    public void warn(Object category, String message, Object... args) {
        Log.w("" + category, String.format(message, args));

    }

    @Override
    public void error(Object category, String message, Object... args) {
        Log.e("" + category, String.format(message, args));

    }

    @Override
    public void fatal(Object category, String message, Object... args) {

    }

    @Override
    public void verbose(Object category, String message, Throwable throwable) {
        // The throwable is ignored here, so no stack trace reaches the log.
        Log.v("" + category, message);
    }

    @Override
    public void debug(Object category, String message, Throwable throwable) {
        Log.d("" + category, message);
    }

    @Override
    public void info(Object category, String message, Throwable throwable) {
        Log.i("" + category, message);
    }

    @Override
    public void warn(Object category, String message, Throwable throwable) {
        Log.w("" + category, message);
    }

    @Override
    public void error(Object category, String message, Throwable throwable) {
        Log.e("" + category, message);
    }

    @Override
    public void fatal(Object category, String message, Throwable throwable) {

    }

    @Override
    public void verbose(Object category, Throwable throwable) {
        // toString gives only the class name and message, no stack trace; a null throwable throws
        // NullPointerException.
        Log.v("" + category, throwable.toString());
    }

    @Override
    public void debug(Object category, Throwable throwable) {
        Log.d("" + category, throwable.toString());
    }

    @Override
    public void info(Object category, Throwable throwable) {
        Log.i("" + category, throwable.toString());
    }

    @Override
    public void warn(Object category, Throwable throwable) {
        Log.w("" + category, throwable.toString());
    }

    /**
     * Writes nothing, unlike the other category-and-throwable methods.
     */
    @Override
    public void error(Object category, Throwable throwable) {

    }

    @Override
    public void fatal(Object category, Throwable throwable) {

    }

    /**
     * Does nothing; the class keeps no buffer of its own to flush.
     */
    @Override
    public void flushToDisk() {

    }

    @Override
    public void uncaughtException(Throwable throwable) {

    }
}
