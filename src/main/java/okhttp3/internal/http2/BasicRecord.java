/*
 * Holds one flat record of basic device and app details in thirty private fields, each tagged with
 * a FieldOption index. The fields are exposed only through plain getters and setters that store
 * and return values unchanged. Indices 0 to 16 are the same version, time, app, device and product
 * fields that the other record classes here start with. Indices 17 to 29 add CPU, RAM, ROM,
 * network, operator, time zone, screen density, model, a Google Play flag, brand, OS type, package
 * name and an A/B test tag. An unset int reads as 0 and an unset String as null. Nothing here
 * validates or synchronizes access.
 */
package okhttp3.internal.http2;

import com.a.a.a.ads.AdMeta;
import com.a.a.a.ads.FieldOption;

/**
 * AdMeta shares the name "ods_publish" and order 10 with the other records and is told apart by
 * its label. FieldOption indices run 0 to 29 in declaration order, with no gap or repeat. Every
 * String field except createDate, logTime, appkey and androidId is marked required. The five int
 * fields are serviceVersion, dataVersion, timeZone, hasGp and osType, and none of them is marked
 * required.
 */
@AdMeta(name = "ods_publish", label = "ods_publish_back_basic", order = 10)
public class BasicRecord {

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
     * cpu架构
     */
    @FieldOption(index = 17, required = true)
    private String cpu;

    /**
     * 内存
     */
    @FieldOption(index = 18, required = true)
    private String ram;

    /**
     * 系统内置存储
     */
    @FieldOption(index = 19, required = true)
    private String rom;

    /**
     * 网络类型
     */
    @FieldOption(index = 20, required = true)
    private String networkType;

    /**
     * 运营商
     */
    @FieldOption(index = 21, required = true)
    private String operator;

    /**
     * 时区
     */
    @FieldOption(index = 22)
    private int timeZone;

    /**
     * 手机屏幕像素密度
     */
    @FieldOption(index = 23, required = true)
    private String dpi;

    /**
     * 设备型号
     */
    @FieldOption(index = 24, required = true)
    private String deviceModel;

    /**
     * 是否存在google play
     */
    @FieldOption(index = 25)
    private int hasGp;

    /**
     * 设备品牌
     */
    @FieldOption(index = 26, required = true)
    private String brand;

    /**
     * 系统标识
     */
    @FieldOption(index = 27)
    private int osType;

    /**
     * 包名
     */
    @FieldOption(index = 28, required = true)
    private String pkgName;

    /**
     * abtest标识
     */
    @FieldOption(index = 29, required = true)
    private String abtest;

    /**
     * The accessor pair is named AbTest while the field is abtest, at index 29, marked required.
     */
    public String getAbTest() {
        return abtest;
    }

    public String getAndroidId() {
        return androidId;
    }

    /**
     * Field appkey, index 4, unrequired, is reached through the AppKey accessors.
     */
    public String getAppKey() {
        return appkey;
    }

    public String getBrand() {
        return brand;
    }

    /**
     * Reads channelCode, index 5, through the shorter name Channel.
     */
    public String getChannel() {
        return channelCode;
    }

    /**
     * Reads countryCodeClient, index 8, through the name Country.
     */
    public String getCountry() {
        return countryCodeClient;
    }

    /**
     * cpu, ram and rom are Strings at indices 17 to 19, all marked required, so any units or
     * formatting are up to the caller that sets them.
     */
    public String getCpu() {
        return cpu;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getDataVersion() {
        return dataVersion;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    /**
     * dpi, index 23, is held as a String rather than a number.
     */
    public String getDpi() {
        return dpi;
    }

    public String getDynamicInfo() {
        return dynamicInfo;
    }

    public String getGoogleId() {
        return googleId;
    }

    /**
     * hasGp, index 25, is an int rather than a boolean; it defaults to 0 until set.
     */
    public int getHasGp() {
        return hasGp;
    }

    public String getLanguage() {
        return language;
    }

    public String getLogTime() {
        return logTime;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getOperator() {
        return operator;
    }

    /**
     * osType, index 27, is an unrequired int defaulting to 0.
     */
    public int getOsType() {
        return osType;
    }

    public String getOsVersionCode() {
        return osVersionCode;
    }

    public String getOsVersionName() {
        return osVersionName;
    }

    /**
     * pkgName, index 28, is a required String.
     */
    public String getPkgName() {
        return pkgName;
    }

    public String getProductVersionCode() {
        return productVersionCode;
    }

    public String getProductVersionName() {
        return productVersionName;
    }

    public String getRam() {
        return ram;
    }

    public String getRom() {
        return rom;
    }

    public String getSdkVersionCode() {
        return sdkVersionCode;
    }

    public String getSdkVersionName() {
        return sdkVersionName;
    }

    public int getServiceVersion() {
        return serviceVersion;
    }

    /**
     * timeZone, index 22, is the only int among the indices 17 to 24 that this class adds; the
     * rest are required Strings.
     */
    public int getTimeZone() {
        return timeZone;
    }

    /**
     * Each setter stores its argument unchanged; a null String is kept as null, even for required
     * fields.
     */
    public void setAbTest(String abtest) {
        this.abtest = abtest;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setAppKey(String appkey) {
        this.appkey = appkey;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * Stores into channelCode, pairing with getChannel.
     */
    public void setChannel(String channelCode) {
        this.channelCode = channelCode;
    }

    /**
     * The country argument is stored in countryCodeClient.
     */
    public void setCountry(String country) {
        this.countryCodeClient = country;
    }

    public void setCpu(String cpu) {
        this.cpu = cpu;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDataVersion(int dataVersion) {
        this.dataVersion = dataVersion;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDpi(String dpi) {
        this.dpi = dpi;
    }

    public void setDynamicInfo(String dynamicInfo) {
        this.dynamicInfo = dynamicInfo;
    }

    public void setGoogleId(String googleId) {
        this.googleId = googleId;
    }

    /**
     * Stores the flag as given; this code does not restrict it to 0 or 1.
     */
    public void setHasGp(int hasGp) {
        this.hasGp = hasGp;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLogTime(String logTime) {
        this.logTime = logTime;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    /**
     * Stores osType as given, with no range check.
     */
    public void setOsType(int osType) {
        this.osType = osType;
    }

    public void setOsVersionCode(String osVersionCode) {
        this.osVersionCode = osVersionCode;
    }

    public void setOsVersionName(String osVersionName) {
        this.osVersionName = osVersionName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setProductVersionCode(String productVersionCode) {
        this.productVersionCode = productVersionCode;
    }

    public void setProductVersionName(String productVersionName) {
        this.productVersionName = productVersionName;
    }

    public void setRam(String ram) {
        this.ram = ram;
    }

    public void setRom(String rom) {
        this.rom = rom;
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

    /**
     * Stores the time zone int as given; this code does no conversion or range check.
     */
    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }
}
