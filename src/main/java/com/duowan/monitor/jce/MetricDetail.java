/*
 * A JCE struct for one metric report as it is queued, filtered and sent by the monitor. The name
 * is at tag 0, the time at 1, and three lists at tags 2 to 4 hold the dimensions, the values and
 * the extra dimensions. writeTo leaves out a null name or list, and readFrom reads every tag as
 * optional. The static cache lists serve only readFrom, as templates for the element type of each
 * list.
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
 * One metric report: name, time, dimensions, values and extra dimensions.
 */
public class MetricDetail extends JceStruct {
    /**
     * One-element prototype lists, built on first read and shared by all instances; the JCE reader
     * decodes each list entry against the element.
     */
    static ArrayList<Dimension> cache_vDimension;
    static ArrayList<Field> cache_vField;
    static ArrayList<Dimension> cache_vExtraDimension;

    public String sMetricName = "";
    public long iTS = 0L;
    /**
     * The lists default to null, not to empty lists, and writeTo leaves out any list that is still
     * null.
     */
    public ArrayList<Dimension> vDimension = null;
    public ArrayList<Field> vField = null;
    public ArrayList<Dimension> vExtraDimension = null;

    public MetricDetail() {
    }

    /**
     * Keeps the caller's lists as given, without copying them, so later changes to those lists
     * show up in this report.
     */
    public MetricDetail(String sMetricName, long iTS, ArrayList<Dimension> vDimension, ArrayList<Field> vField, ArrayList<Dimension> vExtraDimension) {
        this.sMetricName = sMetricName;
        this.iTS = iTS;
        this.vDimension = vDimension;
        this.vField = vField;
        this.vExtraDimension = vExtraDimension;
    }

    public long getITS() {
        return this.iTS;
    }

    public ArrayList<Dimension> getVDimension() {
        return this.vDimension;
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        if (this.sMetricName != null) {
            _os.write(this.sMetricName, 0);
        }
        _os.write(this.iTS, 1);
        if (this.vDimension != null) {
            _os.write(this.vDimension, 2);
        }
        if (this.vField != null) {
            _os.write(this.vField, 3);
        }
        if (this.vExtraDimension != null) {
            _os.write(this.vExtraDimension, 4);
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        this.sMetricName = _is.readString(0, false);
        this.iTS = _is.read(this.iTS, 1, false);
        if (cache_vDimension == null) {
            cache_vDimension = new ArrayList<>();
            cache_vDimension.add(new Dimension());
        }
        // The cast is unchecked because the reader returns an Object; the template's element type
        // decides what the list holds.
        this.vDimension = (ArrayList<Dimension>) _is.read(cache_vDimension, 2, false);
        if (cache_vField == null) {
            cache_vField = new ArrayList<>();
            cache_vField.add(new Field());
        }
        this.vField = (ArrayList<Field>) _is.read(cache_vField, 3, false);
        if (cache_vExtraDimension == null) {
            cache_vExtraDimension = new ArrayList<>();
            cache_vExtraDimension.add(new Dimension());
        }
        this.vExtraDimension = (ArrayList<Dimension>) _is.read(cache_vExtraDimension, 4, false);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.sMetricName, "sMetricName");
        _ds.display(this.iTS, "iTS");
        _ds.display(this.vDimension, "vDimension");
        _ds.display(this.vField, "vField");
        _ds.display(this.vExtraDimension, "vExtraDimension");
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        MetricDetail t = (MetricDetail) obj;
        // All five fields take part, so two reports with the same name and time but different
        // dimensions are not equal.
        return JceUtil.equals(this.sMetricName, t.sMetricName)
                && JceUtil.equals(this.iTS, t.iTS)
                && JceUtil.equals(this.vDimension, t.vDimension)
                && JceUtil.equals(this.vField, t.vField)
                && JceUtil.equals(this.vExtraDimension, t.vExtraDimension);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Folds the five JceUtil hashes in field order, covering the same fields that equals
        // compares.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.sMetricName), JceUtil.hashCode(this.iTS), JceUtil.hashCode(this.vDimension), JceUtil.hashCode(this.vField), JceUtil.hashCode(this.vExtraDimension)});
    }
}
