/*
 * Runs the app's main screen: a seven-position pager holds three baby prediction pages, a
 * handwriting pad, basic and scientific calculators and a math scan page, all driven from a side
 * drawer and a shared toolbar. Navigation goes through switchFragment, which takes a logical page
 * number, moves the pager and then refreshes the title, orientation and toolbar buttons from
 * currentPage. Swipes come back through onPageSelected, which maps pager positions to logical
 * numbers. Preferences, broadcasts, activity results and a delayed ad-config fetch feed the rating
 * prompt, the degree toggle and the camera permission flow for scanning.
 */
package com.melvalia.babyheight.blood.calculator.ui.main;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ads.sdk.AdChecker;
import com.ads.sdk.AdSdk;
import com.ads.sdk.listener.AdListener;
import com.ads.sdk.presenter.AdManager;
import com.ads.sdk.result.AdInfo;
import com.melvalia.babyheight.blood.calculator.CalcApplication;
import com.melvalia.babyheight.blood.calculator.R;
import com.melvalia.babyheight.blood.calculator.analytics.Analytics;
import com.melvalia.babyheight.blood.calculator.base.BaseActivity;
import com.melvalia.babyheight.blood.calculator.base.BasePresenter;
import com.melvalia.babyheight.blood.calculator.base.Presenter;
import com.melvalia.babyheight.blood.calculator.dialog.RateDialogHelper;
import com.melvalia.babyheight.blood.calculator.entity.HistoricalRecords;
import com.melvalia.babyheight.blood.calculator.feedback.RatingDialog;
import com.melvalia.babyheight.blood.calculator.push.PushMessageHandler;
import com.melvalia.babyheight.blood.calculator.receiver.TimeTickReceiver;
import com.melvalia.babyheight.blood.calculator.startup.AppLaunchHelper;
import com.melvalia.babyheight.blood.calculator.ui.about.AboutActivity;
import com.melvalia.babyheight.blood.calculator.ui.baby.CalculateBabyBloodFragment;
import com.melvalia.babyheight.blood.calculator.ui.baby.CalculateBabyEyelidFragment;
import com.melvalia.babyheight.blood.calculator.ui.baby.CalculateBabyHeightFragment;
import com.melvalia.babyheight.blood.calculator.ui.calc.CalcDataManager;
import com.melvalia.babyheight.blood.calculator.ui.calc.basic.BasicCalcFragment;
import com.melvalia.babyheight.blood.calculator.ui.calc.scientific.ScientificCalcFragment;
import com.melvalia.babyheight.blood.calculator.ui.calc.scan.MathScanFragment;
import com.melvalia.babyheight.blood.calculator.ui.handwriting.HandWritingFragment;
import com.melvalia.babyheight.blood.calculator.ui.handwriting.HandWritingGuideDialog;
import com.melvalia.babyheight.blood.calculator.ui.handwriting.HandWritingHistoryActivity;
import com.melvalia.babyheight.blood.calculator.ui.history.CalculatorHistoryActivity;
import com.melvalia.babyheight.blood.calculator.view.ConfirmDialog;
import com.melvalia.babyheight.blood.calculator.view.SlidTopRelativeLayout;
import com.melvalia.base.analytics.AnalyticsParam;
import com.melvalia.base.prefs.PreferenceStore;
import com.melvalia.base.thread.ThreadUtils;
import com.melvalia.base.util.DialogUtils;
import com.melvalia.base.util.ClickUtil;
import com.melvalia.base.util.KeyboardUtils;
import com.melvalia.base.util.Logger;
import com.melvalia.base.util.StringUtils;
import com.melvalia.base.view.NoScrollViewPager;
import com.melvalia.camerascan.ScanStrings;
import com.melvalia.camerascan.camera.CameraManager;
import com.melvalia.camerascan.camera.PermissionUtil;
import com.melvalia.camerascan.dialog.CameraPermissionDialog;
import com.melvalia.camerascan.scan_ui.BaseScanFragment;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.List;

import app.ads2.AdLoader.ToolActionCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the checked-change listener for the sound and vibration switches in the drawer, and
 * the scan fragment's flash listener, whose releaseCamera callback resets the flashlight icon.
 */
public class MainActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, BaseScanFragment.FlashListener {

    /**
     * Set true in onResume and false in onPause; being public and static, it holds one value
     * shared by every instance of this activity.
     */
    public static boolean resumed;
    @BindView(R.id.drawer_layout) DrawerLayout mDrawerLayout;
    @BindView(R.id.iv_menu) ImageView mIvMenu;
    @BindView(R.id.iv_normal_history) ImageView mIvNormalHistory;

    @BindView(R.id.tv_degree) TextView mTvDegree;
    @BindView(R.id.iv_flashlight) ImageView mIvFlashlight;

    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.iv_delete) View mIvDelete;
    @BindView(R.id.iv_rollback) View mIvRollBack;
    @BindView(R.id.iv_forward) View mIvForward;
    @BindView(R.id.iv_handwriting_history) View mIvHandwritingHistory;
    @BindView(R.id.iv_help) View mIvHelp;

    @BindView(R.id.nav_height_status) View mHeightStatusImage;
    @BindView(R.id.nav_blood_status) View mBloodStatusImage;
    @BindView(R.id.nav_eyelid_status) View mEyelidStatusImage;
    @BindView(R.id.nav_handwriting_status) View mHandwritingStatusImage;
    @BindView(R.id.nav_scan_status) View mScanStatusImage;
    @BindView(R.id.nav_scientific_status) View mScientificStatusImage;
    @BindView(R.id.nav_basic_status) View mBasicStatusImage;

    @BindView(R.id.tv_nav_height) View mTvNavHeight;
    @BindView(R.id.tv_nav_blood) View mTvNavBlood;
    @BindView(R.id.tv_nav_eyelid) View mTvNavEyelid;

    @BindView(R.id.nav_other) View mNavOther;
    @BindView(R.id.switch_sound) CheckBox mSoundSwitch;
    @BindView(R.id.switch_vibrate) CheckBox mVibrateSwitch;

    /**
     * Its slide listener, set in setupDrawer, opens the calculator history, but only while the
     * basic or scientific page is current.
     */
    @BindView(R.id.ll_slid_top) SlidTopRelativeLayout mSlidTopRelativeLayout;
    /**
     * Has seven positions, and these do not match the logical page numbers kept in currentPage;
     * switchFragment maps logical numbers to positions and onPageSelected maps them back.
     */
    @BindView(R.id.vp_keyboard) NoScrollViewPager mKeyboardPager;
    /**
     * Counts save-expression broadcasts received by ExpressionReceiver. It is static, so the count
     * outlives a single activity instance; this class only increments it, so the equality check
     * for the fifth save matches only once.
     */
    public static int expressionSaveCount;
    @BindView(R.id.v_menu_red_dot) View mVMenuRedDot;
    @BindView(R.id.v_nav_handwriting_red_dot) View mVNavHandwritingRedDot;
    @BindView(R.id.nav_scan) View mNavScan;
    /**
     * Each fragment field is set by getItem or instantiateItem of the pager adapter and stays null
     * until the pager creates or restores that page, which is why every use below checks for null
     * first.
     */
    private CalculateBabyHeightFragment heightFragment;
    private CalculateBabyBloodFragment bloodFragment;
    private CalculateBabyEyelidFragment eyelidFragment;
    private HandWritingFragment handWritingFragment;
    private BasicCalcFragment basicCalcFragment;
    private ScientificCalcFragment scientificCalcFragment;
    private MathScanFragment scanFragment;
    /**
     * Both receivers are registered in initReceiver and unregistered and set back to null in
     * onDestroy; the null checks in initReceiver keep a second call from registering a receiver
     * twice.
     */
    private ExpressionReceiver expressionReceiver;
    private TimeTickReceiver timeTickReceiver;
    /**
     * Logical page number, not a pager position: 0 height, 1 blood, 2 eyelid, 3 basic, 4
     * scientific, 5 scan, 6 handwriting. onStop saves it as the calc type and initView reads it
     * back, and most toolbar and drawer updates switch on it.
     */
    private int currentPage = 0;
    /**
     * Status markers of the drawer entries, filled by initStatusImages; updateStatusImages shows
     * or hides only the views that are already in this list.
     */
    private List<View> statusImages = new ArrayList<>();

    /**
     * 展示研究模式中的角度的可视性
     */
    private boolean degreeVisible;

    /**
     * Returning null leaves the activity without a presenter, since createPresenter passes this
     * value straight to the base class.
     */
    protected BasePresenter noPresenter() {
        return null;
    }

    @Override public int getLayoutId() {
        return R.layout.activity_main;
    }



    @Override protected Presenter createPresenter() {
        return noPresenter();
    }

    @Override protected void onResume() {
        super.onResume();
        resumed = true;
        // Push extras from the launch intent are handled only on the first resume of this
        // instance; intents that arrive later come through onNewIntent instead. The FCM token is
        // logged at the same moment.
        if (!pushHandled) {
            Logger.d("MainActivity", "fcm token:" + FirebaseInstanceId.getInstance().getToken());
            pushHandled = true;
            PushMessageHandler.getInstance().handleMessage(this, getIntent().getExtras());
        }
        // Position 6 is the scan page in pager terms. The preview restarts only when the fragment
        // exists and permission was already seen as granted, so resuming never starts the
        // permission explanation or request from here.
        if (mKeyboardPager.getCurrentItem() == 6 && scanFragment!= null && cameraPermitted) {
            startCameraPreview();
        }
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to the running activity goes to onCloseBroadcast, so its push
        // extras get the same handling as the launch intent.
        if (intent != null) {
            onCloseBroadcast(intent);
        }
    }

    @Override protected void onCloseBroadcast(final Intent intent) {
        // Push handling is posted to the main thread with a 1000 ms delay; the intent parameter is
        // final so the runnable can read its extras when it runs.
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                PushMessageHandler.getInstance()
                        .handleMessage(MainActivity.this, intent.getExtras());
            }
        }, 1000);
    }

    @Override protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override protected void onStop() {
        super.onStop();
        // History is saved first, then the logical page, so that initView can reopen the same page
        // next time; for example a stored 4 brings the app back on the scientific calculator.
        CalcDataManager.getInstance().saveHistoryToSp();
        CalcDataManager.getInstance().putCalcType(currentPage);
        // These cases use logical page numbers: 3 is basic and 4 is scientific, and only the
        // current calculator saves its display.
        switch (currentPage) {
            case 3://basic
                if (basicCalcFragment != null) {
                    basicCalcFragment.saveDisplay();
                }
                break;
            case 4://scientific
                if (scientificCalcFragment != null) {
                    scientificCalcFragment.saveDisplay();
                }
                break;
            default:
                break;
        }
        // The rating dialog is dismissed whenever the activity stops; showRateDialog will not show
        // another one in this instance, because rateDialogShown stays true.
        if (rateDialog != null) {
            rateDialog.dismiss();
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Mirrors initReceiver; setting each field back to null lets a later initReceiver call
        // register a fresh receiver.
        if (timeTickReceiver != null) {
            this.unregisterReceiver(timeTickReceiver);
            timeTickReceiver = null;
        }
        if (expressionReceiver != null) {
            this.unregisterReceiver(expressionReceiver);
            expressionReceiver = null;
        }
        // Ads held by the shared AdManager are destroyed together with this activity.
        AdManager.getInstance().destoryAllAd();
    }

    /**
     * Set on the first onResume so that the launch intent's push extras are handled once per
     * activity instance.
     */
    private boolean pushHandled;

    @OnClick(R.id.rl_menu)
    void openDrawer(View v) {
        // Opens from the start edge; onDrawerOpened then refreshes the scan entry and the expanded
        // section of the drawer.
        mDrawerLayout.openDrawer(Gravity.START);

    }

    @Override
    public void initView() {
        // currentPage must be restored before initSwitches and initPager, because both read it and
        // initPager finishes by calling switchFragment(currentPage) to show the saved page.
        currentPage = CalcDataManager.getInstance().getCalcType(0);
        setupDrawer();
        initSwitches();
        initPager();
        initCalculator();
        // Only schedules the ad strategy fetch; it runs one second later, after the pager has
        // already been set up.
        initAdsDelayed();
        incrementLaunchCount();
        updateHandwritingRedDot();
        initStatusImages();
        // The handwriting buttons start disabled until the handwriting page turns them on through
        // setHandwritingButtonsEnabled.
        disableHandwritingButtons();
        Intent intent = getIntent();
        if (intent != null) {
            // The rating prompt with source "5" appears only when the launch intent carries
            // is_first as true and the app was installed more than one day ago: installDays 2
            // qualifies, 1 does not.
            boolean isFirst = intent.getBooleanExtra("is_first", false);
            long installDays = AppLaunchHelper.getAppInstallDays(this);
            if (isFirst && installDays > 1) {
                showRateDialog("5");
            }
        }
    }

    private void initStatusImages() {
        // The size check keeps a repeated initView from adding the same views twice; the order of
        // adding is only the order in which updateStatusImages walks them.
        if (statusImages.size() == 0) {
            statusImages.add(mHeightStatusImage);
            statusImages.add(mBloodStatusImage);
            statusImages.add(mEyelidStatusImage);
            statusImages.add(mHandwritingStatusImage);
            statusImages.add(mScanStatusImage);
            statusImages.add(mScientificStatusImage);
            statusImages.add(mBasicStatusImage);
        }
    }

    private void updateHandwritingRedDot() {
        // Defaults to true, so both red dots show until the handwriting drawer entry stores false.
        boolean showRedDot = PreferenceStore.get(this)
                .get("show_handwriting_red", true);
        if (showRedDot) {
            mVMenuRedDot.setVisibility(View.VISIBLE);
            mVNavHandwritingRedDot.setVisibility(View.VISIBLE);
        } else {
            mVMenuRedDot.setVisibility(View.GONE);
            mVNavHandwritingRedDot.setVisibility(View.GONE);
        }
    }

    private void setupDrawer() {
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // The scan entry's visibility is checked again on every opening, from the same ad
                // checker key that initPager and initAdStrategy use.
                boolean canLoadScanStrategy = AdChecker.canLoad("17501_05392");
                mNavScan.setVisibility(canLoadScanStrategy? View.VISIBLE:View.GONE);
                Analytics.get().sendAnalytics("P0_Setting");
                // On a baby page (logical 0 to 2) a collapsed "other" section is expanded; on the
                // other pages it is left as initSwitches or the nav_more toggle set it.
                if (currentPage <= 2 && mNavOther.getVisibility() == View.GONE) {
                    mNavOther.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // A slide on the top layout opens history through openHistoryFromSlide.
        mSlidTopRelativeLayout.setOnSlideListener(this::openHistoryFromSlide);
    }

    private void openHistoryFromSlide() {
        // Only basic (3) and scientific (4) open history, and request code 256 routes the picked
        // record back to onActivityResult; other pages ignore the slide.
        switch (currentPage) {//show history
        case 3://basic
            Analytics.get().sendAnalytics("Basic_OpenHistory");
            CalculatorHistoryActivity.startCalculatorHistory(this, 256);
            break;
        case 4://scientific
            Analytics.get().sendAnalytics("Science_OpenHistory");
            CalculatorHistoryActivity.startCalculatorHistory(this, 256);
            break;
        default:
            break;
        }

    }

    /**
     * 记录App启动的次数
     */
    private void incrementLaunchCount() {
        // Read-then-write counter with a default of 0, so the first launch stores 1 and a stored 4
        // becomes 5.
        int launchCount = PreferenceStore.get(this).get("app_luancher", 0);
        PreferenceStore.get(this).put("app_luancher", launchCount + 1);
    }

    private void initAdsDelayed() {
        // Runs initAdStrategy on the main thread after a 1000 ms delay.
        ThreadUtils.runOnMainThread(this::initAdStrategy, 1000);
    }

    private void initAdStrategy() {
        // The success callback reads the scan and reward settings from the response, then opens up
        // the scan page if allowed and preloads an interstitial.
        AdSdk.initAdStragegy(new ToolActionCallback() {
            @Override
            public void onActionSuccess(JSONObject response) {
                try {
                    // Without service_121 the block is skipped. Without a configs array,
                    // optJSONArray returns null and the length call throws, which the catch logs;
                    // in both cases the code after the try still runs.
                    final JSONObject baseObj = response.optJSONObject("service_121");
                    if (baseObj != null) {
                        JSONArray configsArr = baseObj.optJSONArray("configs");
                        if (configsArr.length()>0) {
                            // Only the first config entry is read; optInt gives 0 when
                            // reward_photo_times is missing, and that 0 is stored as well.
                            JSONObject config = configsArr.getJSONObject(0);
                            PreferenceStore.get(CalcApplication.get())
                                    .put("rewarded_picture_times",
                                            config.optInt("reward_photo_times"));
                            String appId = config.optString("math_appid");
                            String appKey = config.optString("math_appkey");

                            // The scan endpoint and credentials are set only when both appid and
                            // appkey are non-empty; otherwise ScanStrings keep the values they
                            // already had. Base64.DEFAULT output ends with a line break.
                            if (!StringUtils.isEmpty(appId) && !StringUtils.isEmpty(appKey)) {
                                ScanStrings.encodedUrl = "aHR0cHM6Ly9hcGkubWF0aHBpeC5jb20vdjMvbGF0ZXg=";
                                ScanStrings.encodedAppId = Base64.encodeToString(appId.getBytes(),Base64.DEFAULT);
                                ScanStrings.encodedAppKey = Base64.encodeToString(appKey.getBytes(),Base64.DEFAULT);
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger.e("MainActivity", e.getLocalizedMessage());
                }

                // When the key allows scanning, the pager's max scroll page goes to 7 and the
                // drawer entry is shown, the same state initPager sets at startup when the key
                // already allows it.
                boolean canLoadScanStrategy = AdChecker.canLoad("17501_05392");
                if (canLoadScanStrategy) {
                    mKeyboardPager.setMaxScrollPage(7);
                    mNavScan.setVisibility(View.VISIBLE);
                }
                // Preloading here gives showInterstitialAd a loaded ad to find on a later page
                // change.
                loadInterstitialAd();
            }

            // A failed fetch leaves the scan settings, the pager limit and the interstitial
            // untouched.
            @Override
            public void onActionError(String error) {

            }
        }, 119, 121);
    }

    @Override
    public void initReceiver() {
        super.initReceiver();
        // ACTION_TIME_TICK is sent once a minute and reaches only receivers registered at runtime,
        // like this one.
        if (timeTickReceiver == null) {
            timeTickReceiver = new TimeTickReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_TIME_TICK);
            this.registerReceiver(timeTickReceiver, filter);
        }
        if (expressionReceiver == null) {
            // One receiver handles both actions; its onReceive tells them apart by action string.
            expressionReceiver = new ExpressionReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("action_change_degree_visible");
            filter.addAction("action_save_expression");
            this.registerReceiver(expressionReceiver, filter);
        }
    }

    private void initSwitches() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        // The listener is attached before setChecked, so restoring a stored value that differs
        // from the box's current state runs onCheckedChanged, which writes the same value back and
        // sends the matching on or off analytics event.
        mSoundSwitch.setOnCheckedChangeListener(this);
        // Stored defaults are sound on and vibration off.
        mSoundSwitch.setChecked(PreferenceStore.get(this)
                .get("button_press_sound", true));

        mVibrateSwitch.setOnCheckedChangeListener(this);
        mVibrateSwitch.setChecked(PreferenceStore.get(this)
                .get("button_press_vibrate", false));

        // The "other" section starts expanded only on the baby pages, logical 0 to 2.
        mNavOther.setVisibility((currentPage > 2) ? View.GONE : View.VISIBLE);
    }

    private void initCalculator() {
        // Sets up the shared calculator state in CalcDataManager, whose history, calc type and
        // trig mode this activity reads and writes.
        CalcDataManager.getInstance().init();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reruns initPager, which installs a new adapter and listener and calls
        // switchFragment(currentPage) again, so the current page and its orientation are applied
        // once more.
        initPager();
    }

    /**
     * This runs again on every configuration change and replaces the adapter and the page listener
     * each time. The page limit of 7 keeps all pages alive, so the fragment fields stay in use
     * while other pages are showing.
     */
    private void initPager() {
        boolean canLoadScanStrategy = AdChecker.canLoad("17501_05392");
        // The max scroll page is 7 when the scan key can load and 6 otherwise; initAdStrategy may
        // raise it to 7 later.
        mKeyboardPager.setMaxScrollPage(canLoadScanStrategy?7:6);
        mKeyboardPager.setOffscreenPageLimit(7);
        mKeyboardPager.setAdapter(
                new FragmentPagerAdapter(getSupportFragmentManager()) {
                    // Cases are pager positions in pager order, with handwriting at 3 and scan at
                    // 6; onPageSelected maps them to logical numbers.
                    @Override public Fragment getItem(int position) {
                        switch (position) {
                            case 0:
                                heightFragment = new CalculateBabyHeightFragment();
                                return heightFragment;
                            case 1:
                                bloodFragment = new CalculateBabyBloodFragment();
                                return bloodFragment;
                            case 2:
                                eyelidFragment = new CalculateBabyEyelidFragment();
                                return eyelidFragment;
                            case 3:
                                handWritingFragment = new HandWritingFragment();
                                return handWritingFragment;
                            case 4:
                                basicCalcFragment = new BasicCalcFragment();
                                return basicCalcFragment;
                            case 5:
                                scientificCalcFragment = new ScientificCalcFragment();
                                return scientificCalcFragment;
                            case 6:
                                // The scan fragment receives cameraPermitted as it is when the
                                // fragment is created, along with this activity as the third
                                // argument.
                                scanFragment = MathScanFragment.newInstance(
                                        position, cameraPermitted, MainActivity.this);
                                return scanFragment;
                        }
                        // getCount returns 7, so the pager asks only for positions 0 to 6 and this
                        // null return is not reached.
                        return null;
                    }

                    // A restored activity gets its saved fragments back here without getItem, so
                    // the fields are set from whatever the pager receives.
                    @Override public Object instantiateItem(ViewGroup container, int position) {
                        Fragment fragment = (Fragment) super.instantiateItem(container, position);
                        switch (position) {
                            case 0: heightFragment = (CalculateBabyHeightFragment) fragment; break;
                            case 1: bloodFragment = (CalculateBabyBloodFragment) fragment; break;
                            case 2: eyelidFragment = (CalculateBabyEyelidFragment) fragment; break;
                            case 3: handWritingFragment = (HandWritingFragment) fragment; break;
                            case 4: basicCalcFragment = (BasicCalcFragment) fragment; break;
                            case 5: scientificCalcFragment = (ScientificCalcFragment) fragment; break;
                            case 6: scanFragment = (MathScanFragment) fragment; break;
                        }
                        return fragment;
                    }

                    @Override public int getCount() {
                        // Seven pages are always counted, including scan, even when the max scroll
                        // page is 6.
                        return 7;
                    }
                }
        );
        // Clearing first keeps reruns of initPager from stacking listeners, each of which would
        // call switchFragment on every page change.
        mKeyboardPager.clearOnPageChangeListeners();
        mKeyboardPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
               // Logs every scroll step with position, offset and pixel offset.
               Logger.d("MainActivity","onPageScrolled------"+position+"  positionOffset-----"+positionOffset
               +"   positionOffsetPixels----"+positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Sent on every selection, including selections caused by setCurrentItem inside
                // switchFragment.
                Analytics.get().sendAnalytics("P0_Slide");
                // Maps pager positions to logical pages: 0 to 2 keep their numbers, 3 becomes 6
                // (handwriting), 4 becomes 3 (basic), 5 becomes 4 (scientific), 6 becomes 5
                // (scan). Every page except handwriting also tries to show an interstitial.
                switch (position) {
                    case 0:
                    case 1:
                    case 2:
                        switchFragment(position);
                        showInterstitialAd();
                        break;
                    case 3:
                        switchFragment(6);
                        break;
                    case 4:
                        switchFragment(3);
                        showInterstitialAd();
                        break;
                    case 5:
                        switchFragment(4);
                        showInterstitialAd();
                        break;
                    case 6:
                        switchFragment(5);
                        showInterstitialAd();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Restores the saved logical page; for the scan page (logical 5) the camera preview is
        // also started from here.
        switchFragment(currentPage);
        if (currentPage == 5) {
            startCameraPreview();
        }
    }

    public void startCameraPreview() {
        // With permission already granted, the flag is set and the preview starts if the fragment
        // exists; otherwise the explanation dialog or the system request follows, as decided by
        // the stored counters.
        if (PermissionUtil.checkPermissionForCamera(this)) {
            cameraPermitted = true;
            if (scanFragment != null) {
                scanFragment.startPreview();
            }
        } else {
            cameraPermitted = false;
            int showPermission = PreferenceStore.get(this)
                    .get("show_camera_permission_count", 0);
            // Example: with permission missing and the stored count at 0, 1 and 2, the explanation
            // dialog is shown and the count becomes 1, 2 and 3; from the fourth call on the count
            // is 3, so the system request is made directly and counted under request_camera.
            if (showPermission < 3) {
                // The dialog is created once and reused; its dismiss listener decides whether the
                // system request follows.
                if (cameraPermissionDialog == null) {
                    cameraPermissionDialog = new CameraPermissionDialog(this);
                    cameraPermissionDialog.setOnDismissListener(this::onCameraDialogDismissed);
                }
                // The count rises only when the dialog is actually shown, so calls made while it
                // is already open are not counted.
                if (!cameraPermissionDialog.isShowing()) {
                    PreferenceStore.get(this)
                            .put("show_camera_permission_count", showPermission+1);
                    cameraPermissionDialog.show();
                    Analytics.get().sendAnalytics("MathScan_RequestExplain");
                }
            } else {
                PermissionUtil.requestPermissionForCamera(this);
                int requestCount = PreferenceStore.get(this)
                        .get("request_camera", 0);
                PreferenceStore.get(this)
                        .put("request_camera", requestCount + 1);
                Analytics.get().sendAnalytics("MathScan_Request",new AnalyticsParam(
                        "camera_request",requestCount+1));
            }
        }
    }

    private void onCameraDialogDismissed(DialogInterface dialog) {
        // After OK, the system request is made and counted the same way as the direct path; any
        // other dismissal moves to logical page 4, the scientific calculator.
        if (cameraPermissionDialog.isHasClickOk()) {
            PermissionUtil.requestPermissionForCamera(this);
            int requestCount = PreferenceStore.get(this)
                    .get("request_camera", 0);
            PreferenceStore.get(this)
                    .put("request_camera", requestCount + 1);
            Analytics.get().sendAnalytics("MathScan_Request",new AnalyticsParam(
                            "camera_request",requestCount+1));
        } else {
            //switch to scientific
            switchFragment(4);
        }
    }

    @Override
    public void releaseCamera() {
        // When the camera is released the icon returns to flash_open, the same image shown after
        // flashHandler returns false.
        mIvFlashlight.setImageResource(R.drawable.flash_open);
    }

    public void switchFragment(int pageNum) {
        // currentPage is set first because setMenuVisible and updateNavSelection both read it.
        // When setCurrentItem changes the item, ViewPager calls onPageSelected, which maps the
        // position back and calls switchFragment again with the same logical number; that nested
        // call finds the pager already there, so no further selection event follows. Example: the
        // basic drawer entry calls switchFragment(3), which moves to position 4, and
        // onPageSelected(4) calls switchFragment(3) once more.
        this.currentPage = pageNum;
        setMenuVisible();
        switch (pageNum) {
            case 0:
                mKeyboardPager.setCurrentItem(pageNum, false);
                mTvTitle.setText(R.string.baby_height_prediction);
                toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
                mIvMenu.setImageResource(R.drawable.ic_menu_white);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case 1:
                mKeyboardPager.setCurrentItem(pageNum, false);
                mTvTitle.setText(R.string.baby_blood_prediction);
                toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
                mIvMenu.setImageResource(R.drawable.ic_menu_white);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case 2:
                mKeyboardPager.setCurrentItem(pageNum, false);
                mTvTitle.setText(R.string.baby_eyelid_prediction);
                toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
                mIvMenu.setImageResource(R.drawable.ic_menu_white);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case 3:
                // math basic
                mKeyboardPager.setCurrentItem(4, false);
                Analytics.get().sendAnalytics("Setting_OpenBasic");
                mTvTitle.setText(R.string.basic);
                toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
                mIvMenu.setImageResource(R.drawable.ic_menu_white);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case 4:
                // scientific
                mKeyboardPager.setCurrentItem(5, false);
                Analytics.get().sendAnalytics("Setting_OpenScientific");
                mTvTitle.setText(R.string.scientific);
                toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
                mIvMenu.setImageResource(R.drawable.ic_menu_white);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case 6:
                //handwriting
                mKeyboardPager.setCurrentItem(3, false);
                mTvTitle.setText("");
                toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
                mIvMenu.setImageResource(R.drawable.ic_menu_red);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                // The undo, redo and delete buttons take their enabled state from the handwriting
                // fragment, and the guide is checked one second later so it shows at most once.
                setHandwritingButtonsEnabled();
                ThreadUtils.runOnMainThread(this::showHandwritingGuideOnce,1000);
                Analytics.get().sendAnalytics("Handrite_page_show");
                break;
            case 5:
                // Logical 5, scan, lives at pager position 6.
                mKeyboardPager.setCurrentItem(6, false);
                Analytics.get().sendAnalytics("Setting_OpenScan");
                // A stored count of 0 marks the first open, so MathScan_FirstOpen is sent once;
                // the count is then incremented on every open.
                int openScanCount = PreferenceStore.get(this).get(
                        "open_scanfragment",0);
                if (openScanCount == 0) {
                    Analytics.get().sendAnalytics("MathScan_FirstOpen");
                }
                Analytics.get().sendAnalytics("MathScan_PageStay");
                PreferenceStore.get(this).put("open_scanfragment",openScanCount+1);
                mTvTitle.setText(R.string.scan);
                // Setting the color and then alpha 0 leaves the toolbar fully transparent over the
                // camera view.
                toolbar.setBackgroundColor(getResources().getColor(R.color.black_overlay));
                toolbar.getBackground().setAlpha(0);
                mIvMenu.setImageResource(R.drawable.ic_menu_white);
                // Already in portrait, the preview starts at once; otherwise portrait is requested
                // and the preview waits 500 ms, for example when arriving from the landscape
                // handwriting page. Both paths skip the preview while scanFragment is null.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    if (scanFragment != null) {
                        startCameraPreview();
                    }
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (scanFragment != null) {
                                startCameraPreview();
                            }
                        }
                    }, 500);
                }
                break;
        }
        // Drawer selection, status markers and handwriting tools are refreshed last, once
        // currentPage holds its new value.
        updateNavSelection();
    }

    private void showHandwritingGuideOnce() {
        // The flag is cleared before the dialog is shown, so the guide appears only once even if
        // it is closed straight away; the help button shows it again on demand.
        boolean showHandwritingGuide = PreferenceStore.get(this).get("how_handwriting_guide", true);
        if (showHandwritingGuide) {
            PreferenceStore.get(this).put("how_handwriting_guide", false);
            showHandwritingGuide();
        }
    }

    public void loadInterstitialAd() {
        // The same ad id is used as both arguments, and showInterstitialAd checks and shows that
        // same id.
        AdManager.getInstance().loadAd("17501_06095", "17501_06095", null, 3);
    }

    public void showInterstitialAd() {
        // A valid loaded ad is shown, and once it is closed that id is marked as not loadable;
        // without a valid ad a new load starts, so a later page change may find one ready.
        if (AdManager.getInstance().isValidAd("17501_06095")) {
            AdManager.getInstance().showInterstitalAd("17501_06095",
                    new AdListener() {
                        @Override
                        public void onAdClosed() {
                            AdChecker.setCanLoad("17501_06095", false);
                        }

                        @Override
                        public void onAdImpression() {

                        }

                        @Override
                        public void onAdError(String errMsg) {

                        }

                        @Override
                        public void onAdClicked() {

                        }

                        @Override
                        public void onRewardedVideoCompleted() {

                        }

                        @Override
                        public void onAdLoaded(AdInfo adInfo) {

                        }
                    });
        } else {
            loadInterstitialAd();
        }
    }

    @OnClick({ R.id.tv_nav_height, R.id.tv_nav_blood, R.id.tv_nav_eyelid , R.id.nav_handwriting,
            R.id.nav_more, R.id.nav_basic, R.id.nav_scientific, R.id.nav_scan, R.id.nav_back_button,
            R.id.iv_help, R.id.iv_delete, R.id.iv_rollback, R.id.iv_forward,
            R.id.iv_handwriting_history, R.id.nav_about })
    void onClick(View v) {
        // Handles drawer entries and handwriting toolbar buttons; the buttons that open dialogs or
        // screens ignore fast repeat taps.
        switch (v.getId()) {
            case R.id.iv_delete:
                if (ClickUtil.getInstance().isFastDoubleClick(v)) {
                    return;
                }
                Analytics.get().sendAnalytics("Handrite_delete");
                // The confirm dialog is built once and reused; its positive button clears the
                // handwriting fragment only if that fragment exists.
                if (deleteDialog == null) {
                    deleteDialog = new ConfirmDialog(this).setTitle(getResources().getString(R.string.delete_all_data))
                            .setNegetive(getResources().getString(R.string.cancel))
                            .setPositive(getResources().getString(R.string.delete))
                            .setOnCustomDialogListener(new ConfirmDialog.DialogListener() {
                                @Override public void onNegetive() {
                                    Analytics.get().sendAnalytics("Handrite_delete_cancel");
                                }

                                @Override public void onPositive() {
                                    Analytics.get().sendAnalytics("Handrite_delete_delete");
                                    if (handWritingFragment != null) {
                                        handWritingFragment.clear();
                                    }
                                }
                            });
                }
                deleteDialog.show();
                break;
            case R.id.iv_rollback:
                // Undo and redo act only when the fragment exists, while the analytics event is
                // sent either way.
                if (handWritingFragment != null) {
                    handWritingFragment.rollBack();
                }
                Analytics.get().sendAnalytics("Handrite_last_step");
                break;
            case R.id.iv_forward:
                if (handWritingFragment != null) {
                    handWritingFragment.forward();
                }
                Analytics.get().sendAnalytics("Handrite_next_step");
                break;
            case R.id.iv_handwriting_history:
                if (ClickUtil.getInstance().isFastDoubleClick(v)) {
                    return;
                }
                Analytics.get().sendAnalytics("Handrite_History");
                Intent intent = new Intent(this, HandWritingHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_help:
                if (ClickUtil.getInstance().isFastDoubleClick(v)) {
                    return;
                }
                Analytics.get().sendAnalytics("Handrite_write_course");
                showHandwritingGuide();
                break;
            case R.id.tv_nav_height:
                // Each page entry closes the drawer, then switches by logical page number.
                mDrawerLayout.closeDrawer(Gravity.START);
                switchFragment(0);
                Analytics.get().sendAnalytics("Setting_OpenInteresting_Babyheight");
                break;
            case R.id.tv_nav_blood:
                mDrawerLayout.closeDrawer(Gravity.START);
                switchFragment(1);
                Analytics.get().sendAnalytics("Setting_OpenInteresting_Blood");
                break;
            case R.id.tv_nav_eyelid:
                mDrawerLayout.closeDrawer(Gravity.START);
                switchFragment(2);
                Analytics.get().sendAnalytics("Setting_OpenInteresting_eyelid");
                break;
            case R.id.nav_handwriting:
                mDrawerLayout.closeDrawer(Gravity.START);
                switchFragment(6);
                Analytics.get().sendAnalytics("Setting_OpenHandwrite");
                //hide the handwriting red dot
                PreferenceStore.get(this).put("show_handwriting_red", false);
                // Rereads the stored flag, now false, and hides both red dots; nothing shown here
                // sets the flag back to true.
                updateHandwritingRedDot();
                break;
            case R.id.nav_back_button:
                mDrawerLayout.closeDrawer(Gravity.START);
                break;
            case R.id.nav_more:
                // Toggles the "other" section, sending analytics only when it becomes expanded.
                mNavOther.setVisibility(mNavOther.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                if (mNavOther.getVisibility() == View.VISIBLE) {
                    Analytics.get().sendAnalytics("Setting_OpenInteresting");
                }
                break;
            case R.id.nav_basic:
                mDrawerLayout.closeDrawer(Gravity.START);
                switchFragment(3);
                break;
            case R.id.nav_scientific:
                mDrawerLayout.closeDrawer(Gravity.START);
                switchFragment(4);
                break;
            case R.id.nav_scan:
                mDrawerLayout.closeDrawer(Gravity.START);
                // This entry is visible only when the scan key allows it, as set when the drawer
                // opens.
                switchFragment(5);

                break;
            case R.id.nav_about:
                mDrawerLayout.closeDrawer(Gravity.START);
                startActivity(new Intent(this, AboutActivity.class));
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // An open drawer is closed first; only with the drawer closed does back reach the
        // superclass.
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        } else {
            Logger.d("MainActivity", "onBackPressed");
            super.onBackPressed();
        }
    }

    @OnClick({R.id.iv_normal_history, R.id.tv_degree, R.id.iv_flashlight})
    public void onToolbarClick(View v) {
        switch (v.getId()) {
            case R.id.iv_normal_history:
                if (ClickUtil.getInstance().isFastDoubleClick(v)) {
                    return;
                }
                // History is opened with request code 256 on every page where this icon is
                // visible; analytics are sent only for basic and scientific.
                CalculatorHistoryActivity.startCalculatorHistory(this, 256);
                switch (currentPage) {//open history
                case 3://basic
                    Analytics.get().sendAnalytics("Basic_OpenHistory");
                    break;
                case 4://scientific
                    Analytics.get().sendAnalytics("Science_OpenHistory");
                    break;
                default:
                    break;
                }
                break;
            case R.id.tv_degree:
                if (ClickUtil.getInstance().isFastDoubleClick(v)) {
                    return;
                }
                // The toggle decides by the current label: showing degree switches to radian with
                // trig mode 1, and any other label switches to degree with trig mode 0, the
                // mapping updateDegreeVisibility uses to pick the label.
                if (mTvDegree.getText().equals(getString(R.string.degree))) {
                    mTvDegree.setText(R.string.radian);
                    CalcDataManager.getInstance().setDegree(false);
                    CalcDataManager.getInstance().setTrigMode(1);
                } else {
                    mTvDegree.setText(R.string.degree);
                    CalcDataManager.getInstance().setDegree(true);
                    CalcDataManager.getInstance().setTrigMode(0);
                }
                // Only the calculator on the current logical page re-evaluates under the new angle
                // mode.
                switch (currentPage) {//update trigMode
                    case 3://basic
                        if (basicCalcFragment != null) {
                            basicCalcFragment.evaluateWithChangeDegreeModel();
                        }
                        break;
                    case 4://scientific
                        if (scientificCalcFragment != null) {
                            scientificCalcFragment.evaluateWithChangeDegreeModel();
                        }
                        break;
                    default:
                        break;
                }

                break;
            case R.id.iv_flashlight:
                if (ClickUtil.getInstance().isFastDoubleClick(v)) {
                    return;
                }
                // Nothing happens while the camera is released; otherwise flashHandler's result
                // picks the icon, with true giving flash_close.
                if (CameraManager.getInstance().isRelease()) {
                    return;
                }
                if (CameraManager.getInstance().flashHandler()) {
                    mIvFlashlight.setImageResource(R.drawable.flash_close);
                } else {
                    mIvFlashlight.setImageResource(R.drawable.flash_open);
                }
                break;
        }
    }


    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 256:
                if (data != null) {
                    Bundle bundle = data.getBundleExtra("bundle");
                    if (bundle != null) {
                        HistoricalRecords record = bundle.getParcelable("copy_history");
                        if (record != null) {
                            // The record's type goes straight to switchFragment, so it is read as
                            // a logical page number; formula and result are then passed to the
                            // basic or scientific calculator if that page is now current.
                            switchFragment(record.getType());
                            switch (currentPage) {
                                case 3://basic
                                    if (basicCalcFragment != null) {
                                        basicCalcFragment.evaluateWithClickHistory(record.getFormula(), record.getResult());
                                    }
                                    break;
                                case 4://scientific
                                    if (scientificCalcFragment != null) {
                                        scientificCalcFragment.evaluateWithClickHistory(record.getFormula(), record.getResult());
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
                break;
            case 512:
                // The rating prompt with source "6" appears only when the stored
                // scan_result_success equals 1.
                int scanSuccess = PreferenceStore.get(this).get("scan_result_success",0);
                if (scanSuccess == 1) {
                    showRateDialog("6");
                }
                break;
        }
    }

    /**
     * Set by startCameraPreview and by a denied permission result; read by onResume and when the
     * pager creates the scan fragment.
     */
    private boolean cameraPermitted;

    @Override public void onRequestPermissionsResult(final int requestCode,
            @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        if (requestCode == PermissionUtil.REQUEST_CAMERA) {
            // On grant, startCameraPreview checks the permission again and starts the preview; on
            // denial the flag is cleared and the pager moves to position 4, which onPageSelected
            // maps to the basic calculator.
            if (PermissionUtil.isGranted(grantResults)) {
                startCameraPreview();
            } else {
                cameraPermitted = false;
                mKeyboardPager.setCurrentItem(4);
            }
        }
    }

    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Stores the same keys that initSwitches reads at startup, then sends an analytics event
        // for the new state.
        switch (buttonView.getId()) {
            case R.id.switch_sound:
                PreferenceStore.get(this).put("button_press_sound", isChecked);
                if (isChecked) {
                    Analytics.get().sendAnalytics("Setting_SoundOn");
                } else {
                    Analytics.get().sendAnalytics("Setting_SoundOff");
                }
                break;
            case R.id.switch_vibrate:
                PreferenceStore.get(this).put("button_press_vibrate", isChecked);
                if (isChecked) {
                    Analytics.get().sendAnalytics("Setting_VibrationOn");
                } else {
                    Analytics.get().sendAnalytics("Setting_VibrationOff");
                }
                break;
        }
    }

    /**
     * Created on first need in startCameraPreview and reused, which keeps one dismiss listener
     * attached.
     */
    private CameraPermissionDialog cameraPermissionDialog;

    /**
     * Built on the first delete tap and reused afterwards.
     */
    private ConfirmDialog deleteDialog;

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with the drawer closed shows the exit dialog instead of reaching the superclass;
        // with the drawer open the key goes to the superclass, and onBackPressed closes the
        // drawer.
        if (keyCode == KeyEvent.KEYCODE_BACK && !mDrawerLayout.isDrawerOpen(Gravity.START)) {//don`t open drawer
            showExitDialog();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Set when the user picks "next time" in the rating dialog; after that showRateDialog shows
     * nothing more in this instance.
     */
    public boolean rateNextTime;

    private void showRateDialog(String from) {
        // Shows at most one rating prompt per activity instance. rateDialogShown is set only when
        // the helper returns a dialog, so a null return lets a later trigger try again. Sources
        // used here: "5" first launch, "4" fifth saved expression, "6" scan result.
        if (!rateNextTime && !rateDialogShown) {
            rateDialog = RateDialogHelper.showRateDialog(
                    this, from, new RatingDialog.RatingNextListener() {
                @Override public void clickNextTime() {
                    rateNextTime = true;
                }
            });

            if (rateDialog != null) {
                rateDialogShown = true;
            }

        }
    }

    /**
     * Kept so that onStop can dismiss it.
     */
    private RatingDialog rateDialog;
    private boolean rateDialogShown;

    /**
     * Inner class, so it updates this activity's fields and views directly; registered and
     * unregistered with the activity in initReceiver and onDestroy.
     */
    public class ExpressionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("action_change_degree_visible".equals(action)) {
                // is_degree defaults to true when missing, and the new visibility is applied at
                // once.
                degreeVisible = intent.getBooleanExtra("is_degree", true);
                updateDegreeVisibility();
            } else if ("action_save_expression".equals(action)) {
                expressionSaveCount += 1;
                // The equality check fires the prompt exactly at the fifth save; the count keeps
                // rising past 5 without prompting again.
                if (expressionSaveCount == 5) {
                    showRateDialog("4");
                }
            }
        }
    }

    private void updateDegreeVisibility() {
        // The label follows the stored trig mode: 0 gives degree, any other value gives radian.
        if (degreeVisible) {
            mTvDegree.setVisibility(View.VISIBLE);
            mTvDegree.setText(
                    CalcDataManager.getInstance().getTrigMode() == 0 ? R.string.degree : R.string.radian);
        } else {
            mTvDegree.setVisibility(View.GONE);
        }
    }

    public void setMenuVisible() {
        // Skipped while any of the three toolbar views is still null.
        if (mIvNormalHistory != null && mIvFlashlight != null && mTvDegree != null) {
            // Baby pages hide all three; basic and handwriting show only history; scientific shows
            // history and lets degreeVisible decide the degree label; scan shows only the
            // flashlight.
            switch (currentPage) {
                case 0:
                case 1:
                case 2:
                    mIvNormalHistory.setVisibility(View.GONE);
                    mIvFlashlight.setVisibility(View.GONE);
                    mTvDegree.setVisibility(View.GONE);
                    break;
                case 3:
                    mIvNormalHistory.setVisibility(View.VISIBLE);
                    mIvFlashlight.setVisibility(View.GONE);
                    mTvDegree.setVisibility(View.GONE);
                    break;
                case 4:
                    mIvNormalHistory.setVisibility(View.VISIBLE);
                    mIvFlashlight.setVisibility(View.GONE);
                    updateDegreeVisibility();
                    break;
                case 5:
                    mIvNormalHistory.setVisibility(View.GONE);
                    mIvFlashlight.setVisibility(View.VISIBLE);
                    mTvDegree.setVisibility(View.GONE);
                    break;
                case 6:
                    mIvNormalHistory.setVisibility(View.VISIBLE);
                    mIvFlashlight.setVisibility(View.GONE);
                    mTvDegree.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The builder is cached; each show() on an AlertDialog.Builder creates a new dialog from it.
     */
    private AlertDialog.Builder exitDialog;

    private void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = DialogUtils.getCustomDialog(this, null,
                    String.format(getResources().getString(R.string.exit_app),
                    getResources().getString(R.string.app_name)),
                    getResources().getString(R.string.cancel),
                    (dialog, which) -> {
                        ignoreDialogClick(dialog, which);
                    },
                    getResources().getString(R.string.yes),
                    (dialog, which) -> {
                        // Finishing this activity is the whole exit action.
                        exitApp(dialog, which);
                    }, false);
        }
        exitDialog.show();
    }

    /**
     * Handler for the cancel button; it performs no action of its own.
     */
    private static void ignoreDialogClick(DialogInterface dialog, int which) {
        // do nothing.
    }

    private void exitApp(DialogInterface dialog, int which) {
        finish();
    }

    private void updateNavSelection() {
        // Only the three baby entries carry a selected state; every other page clears all three.
        switch (currentPage) {
            case 0:
                mTvNavHeight.setSelected(true);
                mTvNavBlood.setSelected(false);
                mTvNavEyelid.setSelected(false);
                break;
            case 1:
                mTvNavHeight.setSelected(false);
                mTvNavBlood.setSelected(true);
                mTvNavEyelid.setSelected(false);
                break;
            case 2:
                mTvNavHeight.setSelected(false);
                mTvNavBlood.setSelected(false);
                mTvNavEyelid.setSelected(true);
                break;
            case 3:
            case 4:
            case 5:
            case 6:
                mTvNavHeight.setSelected(false);
                mTvNavBlood.setSelected(false);
                mTvNavEyelid.setSelected(false);
                break;
        }
        updateStatusImages();
        updateHandwritingToolbar();
    }

    private void updateStatusImages() {
        // Each marker is visible only when it is the one paired with currentPage: for currentPage
        // 3 only mBasicStatusImage shows, for 6 only mHandwritingStatusImage.
        for (int i = 0; i < statusImages.size(); i++) {
            View imageView = statusImages.get(i);
            if (((currentPage == 0 && imageView.equals(mHeightStatusImage))) ||
                   ( (currentPage == 1 && imageView.equals(mBloodStatusImage))) ||
                    ( (currentPage == 2 && imageView.equals(mEyelidStatusImage)))   ||
                    ( (currentPage == 6 && imageView.equals(mHandwritingStatusImage))) ||
                   ( (currentPage == 3 && imageView.equals(mBasicStatusImage))) ||
                   (  (currentPage == 4 && imageView.equals(mScientificStatusImage)) ) ||
                    (    (currentPage == 5 && imageView.equals(mScanStatusImage)))) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    private void updateHandwritingToolbar() {
        // The five handwriting tools show only on logical page 6 and are hidden on every other
        // page.
        switch (currentPage) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
            mIvHelp.setVisibility(View.GONE);
            mIvHandwritingHistory.setVisibility(View.GONE);
            mIvRollBack.setVisibility(View.GONE);
            mIvForward.setVisibility(View.GONE);
            mIvDelete.setVisibility(View.GONE);
            break;
        case 6:
            mIvHelp.setVisibility(View.VISIBLE);
            mIvHandwritingHistory.setVisibility(View.VISIBLE);
            mIvRollBack.setVisibility(View.VISIBLE);
            mIvForward.setVisibility(View.VISIBLE);
            mIvDelete.setVisibility(View.VISIBLE);
            break;
        }
    }

    @Override public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a touch-down is checked, and the event always goes on to the superclass, so the
        // touch still reaches the views.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (view != null) {
                // The keyboard is hidden only when a view has focus and the touch falls outside
                // that view's bounds.
                if (isTouchOutside(view, ev)) {
                    KeyboardUtils.hideKeyboard(view);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isTouchOutside(View view, MotionEvent ev) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Builds the view's bounds from its on-screen origin; for a 100 x 50 view at (0, 200) the
        // rectangle is (0, 200) to (100, 250), so a touch at (50, 300) is outside and returns
        // true.
        Rect rect = new Rect(location[0], location[1], location[0] + view.getWidth(),
                location[1] + view.getHeight());
        return !rect.contains((int) ev.getX(), (int) ev.getY());
    }

    private void disableHandwritingButtons() {
        // Undo, redo and delete start disabled; forward and back state is set later from the
        // handwriting fragment.
        mIvDelete.setEnabled(false);
        mIvRollBack.setEnabled(false);
        mIvForward.setEnabled(false);
    }

    public void setHandwritingButtonsEnabled() {
        if (handWritingFragment != null) {
            // Undo and delete are enabled when the fragment has content, and forward when
            // canForward is true; with no fragment, the buttons keep their current state.
            mIvRollBack.setEnabled(!handWritingFragment.isEmpty());
            mIvDelete.setEnabled(!handWritingFragment.isEmpty());
            mIvForward.setEnabled(handWritingFragment.canForward());
        }
    }

    private HandWritingGuideDialog handwritingGuideDialog;
    private void showHandwritingGuide() {
        // The guide dialog is created once and reused by both the help button and the first-visit
        // check.
        if (handwritingGuideDialog == null) {
            handwritingGuideDialog = new HandWritingGuideDialog(this);
        }
        handwritingGuideDialog.show();
    }
}
