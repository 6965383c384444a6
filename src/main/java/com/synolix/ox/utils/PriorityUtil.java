/*
 * Maps list positions to load priorities by quarter of the list and converts them one to one into
 * Glide priorities.
 */
package com.synolix.ox.utils;

import com.bumptech.glide.Priority;

public class PriorityUtil {

    public static Priority toGlidePriority(OXPriority priority) {
        // Each of the four values has its own case; a null argument throws NullPointerException at
        // the switch.
        switch (priority) {
            case IMMEDIATE:
                return Priority.IMMEDIATE;
            case HIGH:
                return Priority.HIGH;
            case NORMAL:
                return Priority.NORMAL;
            case LOW:
                return Priority.LOW;
            default:
                return Priority.HIGH;
        }
    }

    public static OXPriority getPriorityForPosition(int position, int size) {
        // Integer division sets the bounds. For size 10 they are 2, 5 and 7, so positions 0-1 are
        // IMMEDIATE, 2-4 HIGH, 5-6 NORMAL and 7-9 LOW. Size 0 gives LOW for any non-negative
        // position.
        if (position < size / 4) {
            return OXPriority.IMMEDIATE;
        } else if (position < size / 2) {
            return OXPriority.HIGH;
        } else if (position < size * 3 / 4) {
            return OXPriority.NORMAL;
        } else {
            return OXPriority.LOW;
        }
    }

    public enum OXPriority {
        IMMEDIATE, HIGH, NORMAL, LOW
    }
}
