/*
 * A JCE struct that carries one named numeric value of a metric, with sName at tag 0 and fValue at
 * tag 1. The monitor builds these, for example the value field in reportMetric and the total and
 * success fields in WupWriter.reportResult.
 */
package com.duowan.monitor.jce;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * A measured value of a metric: name and value.
 */
public class Field extends JceStruct {
    public String sName = "";
    public double fValue = 0;

    public Field() {
    }

    public Field(String sName, double fValue) {
        this.sName = sName;
        this.fValue = fValue;
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        if (this.sName != null) {
            _os.write(this.sName, 0);
        }
        // fValue is a primitive, so it is always written, even when it is 0.
        _os.write(this.fValue, 1);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        this.sName = _is.readString(0, false);
        // Both tags are read as optional, to match writeTo, which may leave out sName.
        this.fValue = _is.read(this.fValue, 1, false);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.sName, "sName");
        _ds.display(this.fValue, "fValue");
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Field t = (Field) obj;
        return JceUtil.equals(this.sName, t.sName)
                && JceUtil.equals(this.fValue, t.fValue);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Each field's JceUtil hash is folded in by Arrays.hashCode, so Fields that are equal give
        // equal hashes.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.sName), JceUtil.hashCode(this.fValue)});
    }
}
