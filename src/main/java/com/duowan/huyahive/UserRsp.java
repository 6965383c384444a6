/*
 * Returns the outcome of a user function as two optional structs, the shared BaseRsp at tag 0 and
 * the resulting SimpleUser at tag 1. A freshly built UserRsp has both null, writeTo omits
 * whichever is null, and readFrom accepts either being absent.
 */
package com.duowan.huyahive;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * Reply of the user functions: the result and the user as the server now has it.
 */
public class UserRsp extends JceStruct {
    static BaseRsp cache_baseRsp;
    /**
     * Template for tag 1, built lazily on the first readFrom and shared across instances, like
     * cache_baseRsp.
     */
    static SimpleUser cache_user;

    public BaseRsp baseRsp = null;
    public SimpleUser user = null;

    public UserRsp() {
    }

    public BaseRsp getBaseRsp() {
        return this.baseRsp;
    }

    public SimpleUser getUser() {
        return this.user;
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        if (this.baseRsp != null) {
            _os.write(this.baseRsp, 0);
        }
        if (this.user != null) {
            _os.write(this.user, 1);
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        if (cache_baseRsp == null) {
            cache_baseRsp = new BaseRsp();
        }
        // Both reads pass false, so a reply carrying only the result, without a user, still
        // decodes.
        this.baseRsp = (BaseRsp) _is.read(cache_baseRsp, 0, false);
        if (cache_user == null) {
            cache_user = new SimpleUser();
        }
        this.user = (SimpleUser) _is.read(cache_user, 1, false);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.baseRsp, "baseRsp");
        _ds.display(this.user, "user");
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        UserRsp t = (UserRsp) obj;
        // Delegates to the nested structs' own equality through JceUtil, so two replies match only
        // when both their BaseRsp and their SimpleUser compare equal.
        return JceUtil.equals(this.baseRsp, t.baseRsp)
                && JceUtil.equals(this.user, t.user);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.baseRsp), JceUtil.hashCode(this.user)});
    }
}
