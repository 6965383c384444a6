/*
 * Carries the config server's answer as a JCE struct. readFrom fills the params and experiment
 * maps from tags 1 and 2, and writeTo writes back only the maps that are set. The two name methods
 * give the struct's short and full JCE names.
 */
package com.dallevex.mtp.dynamicconfig.protocol;

import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 拉取实验参数的回包: the config params (key to value) and the experiments (name to group) the
 * server holds for the app of a {@link GetConfigReq}.
 */
public class GetConfigRsp extends JceStruct {

    public Map<String, String> mpParams = null;
    public Map<String, String> mpExperiment = null;

    /**
     * This is the example map that JCE reads a map against: its single String-to-String entry
     * gives the key and value types. It is built on the first read and shared by every instance.
     */
    static Map<String, String> mpCache;

    public void readFrom(JceInputStream _ios) {
        if (null == mpCache) {
            mpCache = new HashMap<String, String>();
            mpCache.put("", "");
        }
        // false marks each tag as not required, so an answer that lacks tag 1 or 2 is read without
        // failing.
        this.mpParams = (Map<String, String>) _ios.read(mpCache, 1, false);
        this.mpExperiment = (Map<String, String>) _ios.read(mpCache, 2, false);
    }

    public void writeTo(JceOutputStream _os) {
        // A null map is skipped, so its tag is absent from the output rather than written empty.
        if (null != this.mpParams) {
            _os.write(this.mpParams, 1);
        }
        if (null != this.mpExperiment) {
            _os.write(this.mpExperiment, 2);
        }
    }

    public String className() {
        return "HYCOMM.GetConfigRsp";
    }

    public String fullClassName() {
        return "com.duowan.HYCOMM.GetConfigRsp";
    }
}
