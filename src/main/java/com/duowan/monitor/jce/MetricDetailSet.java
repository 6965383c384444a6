/*
 * A JCE struct for one send: the reporting user at tag 0, the app id at 1 and the list of metric
 * reports at 2. WupWriter.send fills it from the batch it takes out of the cache and encodes it as
 * the request body.
 */
package com.duowan.monitor.jce;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The metric reports sent in one request, with the reporting user and app.
 */
public class MetricDetailSet extends JceStruct {
    /**
     * Templates used only by readFrom, an empty UserId and a one-element MetricDetail list, built
     * on first read and shared by all instances.
     */
    static UserId cache_tId;
    static ArrayList<MetricDetail> cache_vMetricDetail;

    /**
     * tId stays null until it is set, and while it is null writeTo leaves out tag 0 entirely.
     */
    public UserId tId = null;
    public String sAppId = "";
    public ArrayList<MetricDetail> vMetricDetail = null;

    public MetricDetailSet() {
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        if (this.tId != null) {
            _os.write(this.tId, 0);
        }
        if (this.sAppId != null) {
            _os.write(this.sAppId, 1);
        }
        if (this.vMetricDetail != null) {
            _os.write(this.vMetricDetail, 2);
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        // Tag 0 holds a nested struct, and the template tells the reader to decode it as a UserId.
        this.tId = (UserId) _is.read(cache_tId, 0, false);
        this.sAppId = _is.readString(1, false);
        if (cache_vMetricDetail == null) {
            cache_vMetricDetail = new ArrayList<>();
            cache_vMetricDetail.add(new MetricDetail());
        }
        this.vMetricDetail = (ArrayList<MetricDetail>) _is.read(cache_vMetricDetail, 2, false);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.tId, "tId");
        _ds.display(this.sAppId, "sAppId");
        _ds.display(this.vMetricDetail, "vMetricDetail");
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        MetricDetailSet t = (MetricDetailSet) obj;
        // Equality covers all three fields, the nested user and the reports included.
        return JceUtil.equals(this.tId, t.tId)
                && JceUtil.equals(this.sAppId, t.sAppId)
                && JceUtil.equals(this.vMetricDetail, t.vMetricDetail);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.tId), JceUtil.hashCode(this.sAppId), JceUtil.hashCode(this.vMetricDetail)});
    }
}
