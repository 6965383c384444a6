/*
 * A JCE struct for one metric value as built by MonitorSDKCompatImpl.createMetric: the name at tag
 * 0, the value at 1, the unit ordinal at 2 and the timestamp at 3. reportMetric reads it back into
 * a MetricDetail.
 */
package com.duowan.monitor.jce;

import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * A metric made by MonitorSDK.createMetric: one named value in a unit, taken at iTS.
 */
public class Metric extends JceStruct {
    public String sMetricName = "";
    public double fValue = 0;
    /**
     * Holds an EUnit ordinal, not the enum itself; reportMetric uses it to index EUnit.values(),
     * so while EUnit has three constants it must lie between 0 and 2.
     */
    public int eUnit = 0;
    public long iTS = 0L;

    public Metric() {
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        if (this.sMetricName != null) {
            _os.write(this.sMetricName, 0);
        }
        _os.write(this.fValue, 1);
        _os.write(this.eUnit, 2);
        _os.write(this.iTS, 3);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        this.sMetricName = _is.readString(0, false);
        this.fValue = _is.read(this.fValue, 1, false);
        this.eUnit = _is.read(this.eUnit, 2, false);
        this.iTS = _is.read(this.iTS, 3, false);
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Metric t = (Metric) obj;
        return JceUtil.equals(this.sMetricName, t.sMetricName) && this.fValue == t.fValue
                && this.eUnit == t.eUnit && this.iTS == t.iTS;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Boxes the four fields into an Object array; unlike the other structs here, it hashes
        // without JceUtil.
        return Arrays.hashCode(new Object[]{this.sMetricName, this.fValue, this.eUnit, this.iTS});
    }
}
