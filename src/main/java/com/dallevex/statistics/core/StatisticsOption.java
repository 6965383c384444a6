/*
 * Holds the four identifying strings sent with each batch, fixed at construction, plus the report
 * URL and the oversea flag, whose setters return this for chaining.
 */
package com.dallevex.statistics.core;

/**
 * What LiveStaticsicsSdk.init needs: app id, channel, version, product, and where batches go.
 * The report URL is a setting (system property statistics.report.url) unless set here.
 */
public class StatisticsOption {
    public static final String DEFAULT_REPORT_URL = "https://ylog.statistics.example/m.gif";

    final String appId;
    final String channel;
    final String version;
    final String product;
    /**
     * The system property is read once, when the option is built; a later setReportUrl replaces
     * it, and a property set after construction has no effect.
     */
    String reportUrl = System.getProperty("statistics.report.url", DEFAULT_REPORT_URL);
    boolean oversea;

    public StatisticsOption(String appId, String channel, String version, String product) {
        this.appId = appId;
        this.channel = channel;
        this.version = version;
        this.product = product;
    }

    public StatisticsOption setReportUrl(String url) {
        this.reportUrl = url;
        return this;
    }

    public StatisticsOption setOversea(boolean oversea) {
        this.oversea = oversea;
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }

    public String getVersion() {
        return version;
    }

    public String getProduct() {
        return product;
    }

    public String getReportUrl() {
        return reportUrl;
    }
}
