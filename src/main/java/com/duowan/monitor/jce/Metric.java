package com.duowan.monitor.jce;

import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;

/**
 * A metric made by MonitorSDK.createMetric; no caller reads a field.
 */
public class Metric extends JceStruct {

    public Metric() {
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        return obj != null && getClass() == obj.getClass();
    }

    @Override // java.lang.Object
    public int hashCode() {
        return getClass().hashCode();
    }
}
