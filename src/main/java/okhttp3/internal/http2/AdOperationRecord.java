/*
 * Holds one flat record of an ad operation event in twenty-eight private fields, each tagged with
 * a FieldOption index. The fields are read and written only through plain getters and setters,
 * with no checks or conversions. Indices 0 to 16 carry version, time, app, device and product
 * details. Indices 17 to 27 carry the event type, result, error text, remark, ad source, two
 * placement ids and four numeric ids. No constructor fills anything, so an unset int reads as 0
 * and an unset String reads as null. The class has no synchronization, so sharing one instance
 * across threads needs outside coordination.
 */
package okhttp3.internal.http2;

import com.a.a.a.ads.AdMeta;
import com.a.a.a.ads.FieldOption;

/**
 * AdMeta gives the name "ods_publish" and order 10, which the two other record classes beside this
 * one also use; only the label differs. FieldOption indices here run 0 to 27 in declaration order,
 * with no gap or repeat. Indices 0 to 16 hold the same fields in the same order as in BasicRecord
 * and UserOperationRecord. Every String field except createDate, logTime, appkey and androidId is
 * marked required, and no int field is.
 */
@AdMeta(name = "ods_publish", label = "ods_publish_adv_opration_basic", order = 10)
public class AdOperationRecord {

    /**
     * 服务版本
     */
    @FieldOption(index = 0)
    private int serviceVersion;

    /**
     * 数据版本
     */
    @FieldOption(index = 1)
    private int dataVersion;

    /**
     * 日志创建时间
     */
    @FieldOption(index = 2)
    private String createDate;

    /**
     * 日志产生时间
     */
    @FieldOption(index = 3)
    private String logTime;

    /**
     * appKey
     */
    @FieldOption(index = 4)
    private String appkey;

    /**
     * 渠道标识
     */
    @FieldOption(index = 5, required = true)
    private String channelCode;

    /**
     * Android id
     */
    @FieldOption(index = 6)
    private String androidId;

    /**
     * 用户标识
     */
    @FieldOption(index = 7, required = true)
    private String googleId;

    /**
     * 用户当前国家
     */
    @FieldOption(index = 8, required = true)
    private String countryCodeClient;

    /**
     * 语言
     */
    @FieldOption(index = 9, required = true)
    private String language;

    /**
     * 系统版本号
     */
    @FieldOption(index = 10, required = true)
    private String osVersionCode;

    /**
     * 系统版本名称
     */
    @FieldOption(index = 11, required = true)
    private String osVersionName;

    /**
     * 产品版本号
     */
    @FieldOption(index = 12, required = true)
    private String productVersionCode;

    /**
     * 产品版本名称
     */
    @FieldOption(index = 13, required = true)
    private String productVersionName;

    /**
     * SDK版本号
     */
    @FieldOption(index = 14, required = true)
    private String sdkVersionCode;

    /**
     * SDK版本名称
     */
    @FieldOption(index = 15, required = true)
    private String sdkVersionName;

    /**
     * 动态码
     */
    @FieldOption(index = 16, required = true)
    private String dynamicInfo;

    /**
     * 事件类型
     */
    @FieldOption(index = 17)
    private int eventType;

    /**
     * 拉取结果
     */
    @FieldOption(index = 18)
    private int result;

    /**
     * 错误信息
     */
    @FieldOption(index = 19, required = true)
    private String errorMsg;

    /**
     * 备注
     */
    @FieldOption(index = 20, required = true)
    private String remark;

    /**
     * 广告来源
     */
    @FieldOption(index = 21)
    private int adsSource;

    /**
     * 广告位置id
     */
    @FieldOption(index = 22, required = true)
    private String placementId;

    /**
     * 插屏广告位置id
     */
    @FieldOption(index = 23, required = true)
    private String interPlacementId;

    /**
     * 业务线id
     */
    @FieldOption(index = 24)
    private int businessId;

    /**
     * 组id
     */
    @FieldOption(index = 25)
    private int groupId;

    /**
     * 计划id
     */
    @FieldOption(index = 26)
    private int planId;

    /**
     * 配置id
     */
    @FieldOption(index = 27)
    private int confId;


    /**
     * Returns adsSource, index 21, an int that is not marked required, so it is 0 on a record
     * where setAdsSource never ran.
     */
    public int getAdsSource() {
        return adsSource;
    }

    public String getAndroidId() {
        return androidId;
    }

    /**
     * The accessor pair is named AppKey while the field is appkey, at index 4; it is not marked
     * required and stays null until set.
     */
    public String getAppKey() {
        return appkey;
    }

    /**
     * businessId, groupId, planId and confId fill indices 24 to 27 in that order; all are
     * unrequired ints defaulting to 0.
     */
    public int getBusinessId() {
        return businessId;
    }

    /**
     * Reads channelCode, index 5, which is marked required; the getter and setter drop the Code
     * suffix of the field name.
     */
    public String getChannel() {
        return channelCode;
    }

    public int getConfId() {
        return confId;
    }

    /**
     * Reads countryCodeClient, index 8, marked required; setCountry is its only writer.
     */
    public String getCountry() {
        return countryCodeClient;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getDataVersion() {
        return dataVersion;
    }

    public String getDynamicInfo() {
        return dynamicInfo;
    }

    /**
     * errorMsg, index 19, is a required String, while the result beside it at index 18 is an
     * unrequired int.
     */
    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * eventType sits at index 17, the first field after the part shared with the other record
     * classes.
     */
    public int getEventType() {
        return eventType;
    }

    public String getGoogleId() {
        return googleId;
    }

    public int getGroupId() {
        return groupId;
    }

    /**
     * interPlacementId, index 23, is kept apart from placementId at index 22; both are required
     * Strings.
     */
    public String getInterPlacementId() {
        return interPlacementId;
    }

    public String getLanguage() {
        return language;
    }

    public String getLogTime() {
        return logTime;
    }

    public String getOsVersionCode() {
        return osVersionCode;
    }

    public String getOsVersionName() {
        return osVersionName;
    }

    public String getPlacementId() {
        return placementId;
    }

    public int getPlanId() {
        return planId;
    }

    public String getProductVersionCode() {
        return productVersionCode;
    }

    public String getProductVersionName() {
        return productVersionName;
    }

    public String getRemark() {
        return remark;
    }

    public int getResult() {
        return result;
    }

    public String getSdkVersionCode() {
        return sdkVersionCode;
    }

    public String getSdkVersionName() {
        return sdkVersionName;
    }

    /**
     * serviceVersion holds index 0, the first position, and dataVersion holds index 1.
     */
    public int getServiceVersion() {
        return serviceVersion;
    }

    /**
     * Each setter stores its argument as given; a null String is kept as null, even for fields
     * marked required.
     */
    public void setAdsSource(int adsSource) {
        this.adsSource = adsSource;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setAppKey(String appkey) {
        this.appkey = appkey;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    /**
     * Writes channelCode under the shorter name Channel, pairing with getChannel.
     */
    public void setChannel(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setConfId(int confId) {
        this.confId = confId;
    }

    /**
     * The parameter is named country but lands in countryCodeClient.
     */
    public void setCountry(String country) {
        this.countryCodeClient = country;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDataVersion(int dataVersion) {
        this.dataVersion = dataVersion;
    }

    public void setDynamicInfo(String dynamicInfo) {
        this.dynamicInfo = dynamicInfo;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setGoogleId(String googleId) {
        this.googleId = googleId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setInterPlacementId(String interPlacementId) {
        this.interPlacementId = interPlacementId;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLogTime(String logTime) {
        this.logTime = logTime;
    }

    public void setOsVersionCode(String osVersionCode) {
        this.osVersionCode = osVersionCode;
    }

    public void setOsVersionName(String osVersionName) {
        this.osVersionName = osVersionName;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public void setProductVersionCode(String productVersionCode) {
        this.productVersionCode = productVersionCode;
    }

    public void setProductVersionName(String productVersionName) {
        this.productVersionName = productVersionName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Stores the fetch result at index 18 as given; this code places no limit on the value.
     */
    public void setResult(int result) {
        this.result = result;
    }

    public void setSdkVersionCode(String sdkVersionCode) {
        this.sdkVersionCode = sdkVersionCode;
    }

    public void setSdkVersionName(String sdkVersionName) {
        this.sdkVersionName = sdkVersionName;
    }

    public void setServiceVersion(int serviceVersion) {
        this.serviceVersion = serviceVersion;
    }
}
