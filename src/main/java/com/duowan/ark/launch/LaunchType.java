package com.duowan.ark.launch;

/**
 * Start-up task kinds: Important and ImportantUnordered run first, Normal after them, UiDelay on
 * the main thread.
 */
public enum LaunchType {
    Important,
    ImportantUnordered,
    Normal,
    UiDelay
}
