/*
 * One int flag, iEnableUse, is carried at JCE tag 0, written unconditionally and read back as
 * optional; display, equals and hashCode all use that one field.
 */
package com.duowan.HUYA;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * How a barrage bullet's border and ground are drawn: whether it may be used.
 */
public class BulletBorderGroundFormat extends JceStruct {
    public int iEnableUse = 0;

    public BulletBorderGroundFormat() {
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iEnableUse, 0);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        // Passing the field's own value as default means a stream lacking tag 0 leaves it
        // unchanged, 0 for a new object.
        this.iEnableUse = _is.read(this.iEnableUse, 0, false);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.iEnableUse, "iEnableUse");
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        BulletBorderGroundFormat t = (BulletBorderGroundFormat) obj;
        // Two formats are equal only when their iEnableUse values match, and hashCode derives from
        // the same value, keeping the two consistent.
        return JceUtil.equals(this.iEnableUse, t.iEnableUse);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.iEnableUse)});
    }
}
