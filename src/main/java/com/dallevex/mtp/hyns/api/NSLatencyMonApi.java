package com.dallevex.mtp.hyns.api;

import com.dallevex.mtp.hyns.LinkType;
import com.dallevex.mtp.hyns.hysignal.NSLatency;

/**
 * Measures a long link's latency every few seconds while monitoring is on.
 */
public interface NSLatencyMonApi {

    NSLatency getCurrentLatency(LinkType linkType);

    boolean startMonitorLatency(LinkType linkType);

    boolean stopMonitorLatency(LinkType linkType);
}
