/*
 * Holds one cached metric record as written to or read from the metric_data table: uuid,
 * serialized content, timestamps, send count and success flag.
 */
package com.duowan.monitor.cache;

import com.duowan.monitor.jce.MetricDetail;

import java.util.Arrays;

public class MetricData {
    private long id;
    private String uuid;
    private byte[] content;
    private long createTime;
    private long lastSendTime;
    private int sendCount;
    private int success;

    private MetricDetail detail;

    public byte[] getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getUuid() {
        return uuid;

    }

    public void setContent(byte[] content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Two records are equal when their uuids match and their content arrays hold the same bytes;
     * id, times and send status are ignored. uuid must be non-null, since it is dereferenced here
     * and in hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MetricData data = (MetricData) o;
        return uuid.equals(data.uuid) && Arrays.equals(content, data.content);
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSendCount(int sendCount) {
        this.sendCount = sendCount;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public void setLastSendTime(long lastSendTime) {
        this.lastSendTime = lastSendTime;
    }

    /**
     * Combines the same two fields that equals uses, so equal records hash alike; for a uuid hash
     * h and content hash c the result is 31*h + c.
     */
    @Override
    public int hashCode() {
        int result = uuid.hashCode();
        result = 31 * result + Arrays.hashCode(content);
        return result;
    }

    public void setDetail(MetricDetail detail) {
        this.detail = detail;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
