package com.dallevex.mtp.hyns;

/**
 * The links on which the logged-in user is verified.
 */
public final class Constants {

    public static final LinkType[] ALL_VERIFY_LINKS = {LinkType.DEF_REQUEST_LONG_LINK, LinkType.DEF_PUSH_LONG_LINK};

    /** Verified again each time they reconnect. */
    public static final LinkType[] CONNECT_CHANGE_VERIFY_LINKS = ALL_VERIFY_LINKS;

    private Constants() {
    }
}
