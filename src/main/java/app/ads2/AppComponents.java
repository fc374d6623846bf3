/*
 * Process-wide singleton that maps roles to concrete app pieces: Activity and Service classes,
 * layout, view and drawable ids from Res, and app strings. Callers get it through getInstance and
 * query it rather than naming those classes or resources directly. Its only mutable state is the
 * ServiceLocator stored by setDaemonIComponent and returned by getIDaemonComponent, which is null
 * until set.
 */
package app.ads2;

import android.app.Activity;
import android.app.Service;
import android.app.job.JobService;
import android.content.Context;

import app.ads.core.ServiceLocator;
import com.sdk.AdMobLoadingActivity;
import com.sdk.AdsenseActivity;
import com.sdk.BaseService;
import com.sdk.CaNoService;
import com.sdk.DefaultActivity;
import com.sdk.GdService;
import com.sdk.JobAncillaryService;
import com.sdk.MaskActivity;
import com.sdk.NoDisplayActivity;
import com.sdk.NoRecoveryActivity;
import com.sdk.PMService;
import com.sdk.ReceptionActivity;
import com.sdk.ScoreGuideActivity;
import com.sdk.SiPiActivity;
import com.sdk.SpService;
import com.resources.Res;

public class AppComponents {
    private AppComponents() {
    }

    /**
     * Double-checked locking: the first null test skips the lock once the instance exists, and the
     * second stops two threads that both passed the first from each creating an instance.
     */
    public static AppComponents getInstance() {
        if (instance == null) {
            synchronized (AppComponents.class) {
                if (instance == null) {
                    instance = new AppComponents();
                }
            }
        }
        return instance;
    }

    public int getAdAppCustomNativeViewId() {
        return Res.Id.native_ad_unified;
    }

    public int getAdAppCustomNativeViewLayoutId() {
        return Res.Layout.veiw_lasting_kb_bg;
    }

    public Class<? extends Activity> getAdMobLoadingActivity() {
        return AdMobLoadingActivity.class;
    }

    /**
     * The array carries no names, so its fixed order is the contract with its reader: two layouts
     * at 0 and 1, then the unified container, media, title, body, call-to-action, icon and close
     * ids.
     */
    public int[] getAdMobPauseNativeAdViewLayoutIds() {
        int[] items = new int[9];
        items[0] = Res.Layout.veiw_lasting_kb_bg;
        items[1] = Res.Layout.veiw_lasting_kb_js;
        items[2] = Res.Id.native_ad_unified;
        items[3] = Res.Id.native_ad_media_container;
        items[4] = Res.Id.native_ad_title;
        items[5] = Res.Id.native_ad_body;
        items[6] = Res.Id.native_ad_call_to_action;
        items[7] = Res.Id.native_ad_icon;
        items[8] = Res.Id.btn_close;
        return items;
    }

    public Class<? extends Activity> getAdsenseActivity() {
        return AdsenseActivity.class;
    }

    /**
     * 获取广告边框的Drawable id
     */
    public int getBannerBorderId() {
        return Res.Drawable.bg_classic_dj;
    }
    public Class<? extends Service> getBaseService() {
        return BaseService.class;
    }

    public Class<? extends Service> getCaNoService() {
        return CaNoService.class;
    }

    public Class<? extends Activity> getDefaultActivity() {
        return DefaultActivity.class;
    }

    /**
     * Eight positional slots: one layout at 0, then media, title, body, call-to-action, icon,
     * ad-choice container and close; compared with the AdMob array it has no second layout or
     * unified container but adds the ad-choice container.
     */
    public int[] getFacebookPauseNativeAdViewLayoutId() {
        int[] items = new int[8];
        items[0] = Res.Layout.veiw_lasting_kd;
        items[1] = Res.Id.native_ad_media_container;
        items[2] = Res.Id.native_ad_title;
        items[3] = Res.Id.native_ad_body;
        items[4] = Res.Id.native_ad_call_to_action;
        items[5] = Res.Id.native_ad_icon;
        items[6] = Res.Id.native_ad_choice_container;
        items[7] = Res.Id.btn_close;
        return items;
    }

    public Class<? extends Service> getGdService() {
        return GdService.class;
    }

    /**
     *
     * @return 返回daemon 组件对象
     */
    public ServiceLocator getIDaemonComponent() {
        return daemonComponent;
    }

    /**
     * 获取辅助的JobService
     */
    public Class<? extends JobService> getJobAncillaryService() {
        return JobAncillaryService.class;
    }

    public Class<? extends Activity> getMaskActivity() {
        return MaskActivity.class;
    }

    /**
     * 获取无前台显示类型的Activity
     */
    public Class<? extends Activity> getNoDisplayActivity() {
        return NoDisplayActivity.class;
    }

    public Class<? extends Activity> getNoRecoveryActivity() {
        return NoRecoveryActivity.class;
    }

    public Class<? extends Service> getPMService() {
        return PMService.class;
    }

    /**
     * Reads the string resource on each call, so the context must be non-null.
     */
    public String getPlayerName(Context context) {
       return context.getString(Res.String.vi_name);
    }

    public Class<? extends Activity> getReceptionActivity() {
        return ReceptionActivity.class;
    }

    public Class<? extends Activity> getScoreGuideActivity() {
        return ScoreGuideActivity.class;
    }

    public Class<? extends Activity> getSiPiActivity() {
        return SiPiActivity.class;
    }

    public Class<? extends Service> getSpService() {
        return SpService.class;
    }

    /**
     * Returns true when affinity matches neither of the two app name strings; a null affinity also
     * gives true, because equals(null) is false.
     */
    public boolean isAppInTaskAffinity(Context context, String affinity) {
       return !context.getString(Res.String.fa_name_si).equals(affinity)
            && !context.getString(Res.String.fa_name).equals(affinity);
    }

    /**
     * Replaces any earlier locator, and passing null clears it.
     */
    public void setDaemonIComponent(ServiceLocator daemonComponent) {
        this.daemonComponent = daemonComponent;
    }

    private ServiceLocator daemonComponent;
    /**
     * volatile lets getInstance read this field outside the lock and still see a fully constructed
     * object.
     */
    private volatile static AppComponents instance;

    public String getAccountName(Context context) {
        return context.getString(Res.String.address_name);
    }

}
