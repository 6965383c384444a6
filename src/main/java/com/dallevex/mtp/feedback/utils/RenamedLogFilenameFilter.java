/*
 * A FilenameFilter that accepts a name only if it passes every limit that has been set: a prefix,
 * a suffix and an exact length. An empty label or a length of zero or less is skipped, so a new
 * filter accepts every name. The setters return this, so calls can be chained.
 */
package com.dallevex.mtp.feedback.utils;

import java.io.File;
import java.io.FilenameFilter;

public class RenamedLogFilenameFilter implements FilenameFilter{
    private String startLable = null;
    private String endLable = null;
    private int length = 0;

    @Override
    public boolean accept(File dir, String filename) {
        boolean result = true;
        if(startLable != null && startLable.length() > 0){
            result &= filename.startsWith(startLable);
        }
        if(endLable != null && endLable.length() > 0){
            result  &= filename.endsWith(endLable);
        }
        if(length > 0){
            // The length is compared against the whole file name, prefix and suffix included.
            result &= (filename.length() != length) ? false : true;
        }
        return result;
    }
    public RenamedLogFilenameFilter setEndLable(String endLable) {
        this.endLable = endLable;
        return this;
    }
    public RenamedLogFilenameFilter setLength(int length) {
        this.length = length;
        return this;
    }
    public RenamedLogFilenameFilter setStartLable(String startLable) {
        this.startLable = startLable;
        return this;
    }
}
