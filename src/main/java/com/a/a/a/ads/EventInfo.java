package com.a.a.a.ads;

/**
 * <p/>
 * 功能 : what RecordBuilder.buildOpera puts in a user operation record
 */
public class EventInfo {
    public EventType eventType;
    public OptType optType;
    public String keepAlive;
    public String survivalId;
    public String remark;
    public String entryTime;
    public String departureTime;
}
