package com.dallevex.mtp.hyns.hysignal;

import com.dallevex.mtp.hyns.LinkType;

/**
 * The last latency measured on a link: round trip, and the one-way costs when the clocks are in
 * sync (isExact); error is empty when the measurement worked.
 */
public class NSLatency {
    public LinkType linkType = LinkType.UNKNOWN_LINK;
    public long rtt;
    public long upLinkCost;
    public long downLinkCost;
    public boolean isExact;
    public String error = "not measured";
}
