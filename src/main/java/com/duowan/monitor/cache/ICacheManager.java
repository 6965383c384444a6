package com.duowan.monitor.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Contract for caching metric records until they are reported. Records are identified by uuid for
 * status updates and deletion.
 */
public interface ICacheManager {
    /**
     * 添加缓存
     *
     * @param metricList 缓存数据
     */
    boolean cacheMetrics(List<MetricData> metricList);

    /**
     * 设置缓存时间（毫秒）
     *
     * @param validTime 缓存时间
     */
    void setValidTime(long validTime);

    /**
     * 更新发送状态
     *
     * @param success 是否成功
     * @param uuids   对应的uuid集合
     */
    boolean updateSendStatus(Object[] uuids, boolean success);


    /**
     * 获取对应的上报数据
     *
     * @param count      数量
     * @param createTime 创建时间不能大于这个时间点
     * @return 数据
     */
    Collection<MetricData> getMetricList(int count, long createTime);

    /**
     * 设置是否允许写入数据库
     *
     * @param enabled 是否允许
     */
    void setWriteEnabled(boolean enabled);

    /**
     * 清理过时的数据
     */
    void cleanExpiredData();

    /**
     * 清理过大的数据
     */
    void cleanOverSizeData();

    /**
     * 返回数据条数
     */
    long getCount();

    /**
     * 删除上报后的数据
     *
     * @param uuids uuid数组
     */
    boolean deleteMetrics(Object[] uuids);


    /**
     * In MetricCacheManager this only drops entries from the in-memory pending list. Disk rows are
     * removed by deleteMetrics.
     */
    boolean removeMetrics(ArrayList<MetricData> metricList);
}
