/*
 * A JCE struct that carries one name and value string pair of a metric, written and read by tag:
 * sName at 0 and sValue at 1. writeTo skips a null string, and equals and hashCode compare both
 * strings through JceUtil.
 */
package com.duowan.monitor.jce;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * A dimension of a metric: name and value.
 */
public class Dimension extends JceStruct {
    public String sName = "";
    public String sValue = "";

    public Dimension() {
    }

    public Dimension(String sName, String sValue) {
        this.sName = sName;
        this.sValue = sValue;
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        // A null string is left out of the stream rather than written, so the reader finds that
        // tag absent; readFrom reads both tags as optional.
        if (this.sName != null) {
            _os.write(this.sName, 0);
        }
        if (this.sValue != null) {
            _os.write(this.sValue, 1);
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        this.sName = _is.readString(0, false);
        this.sValue = _is.readString(1, false);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.sName, "sName");
        _ds.display(this.sValue, "sValue");
    }

    /**
     * Because the classes are compared with getClass, an instance of a subclass never equals a
     * plain Dimension.
     */
    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Dimension t = (Dimension) obj;
        return JceUtil.equals(this.sName, t.sName)
                && JceUtil.equals(this.sValue, t.sValue);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Folds the two JceUtil hashes in field order, covering the same fields that equals
        // compares.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.sName), JceUtil.hashCode(this.sValue)});
    }
}
