package com.a.a.a.ads;

/**
 * <p/>
 * 功能 : what RecordBuilder.buildOpration puts in an ad operation record
 */
public class ResultInfo {
    public EventType eventType;
    public String result;
    public String adsSource;
    public String businessId;
    public String groupId;
    public String planId;
    public String confId;
    public String errorMsg;
    public String remark;
    public String placementId;
    public String interPlacementId;
}
