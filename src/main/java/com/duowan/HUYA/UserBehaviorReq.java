/*
 * No fields exist, so encoding writes nothing, decoding reads nothing, and any two instances
 * compare equal.
 */
package com.duowan.HUYA;

import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;

/**
 * Request of userBehavior; no caller sets a field.
 */
public class UserBehaviorReq extends JceStruct {

    public UserBehaviorReq() {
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
        // The class hash serves every instance, matching equals, which checks only that both
        // objects share this class.
        return getClass().hashCode();
    }
}
