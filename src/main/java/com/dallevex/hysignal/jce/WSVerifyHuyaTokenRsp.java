/*
 * Holds the validation result as an int at JCE tag 0, read through getIValidate; encoding,
 * display, equality and hashing all use that one field.
 */
package com.dallevex.hysignal.jce;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * Reply to the login binding: 0 is valid.
 */
public class WSVerifyHuyaTokenRsp extends JceStruct {
    public int iValidate = 0;

    public WSVerifyHuyaTokenRsp() {
    }

    public int getIValidate() {
        return this.iValidate;
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iValidate, 0);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        // The current value is the default for a missing tag 0, so an empty reply decoded into a
        // fresh instance gives 0, the value the class comment calls valid.
        this.iValidate = _is.read(this.iValidate, 0, false);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.iValidate, "iValidate");
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        WSVerifyHuyaTokenRsp t = (WSVerifyHuyaTokenRsp) obj;
        return JceUtil.equals(this.iValidate, t.iValidate);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Arrays.hashCode over one element gives 31 + h, h being JceUtil's hash of iValidate.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.iValidate)});
    }
}
