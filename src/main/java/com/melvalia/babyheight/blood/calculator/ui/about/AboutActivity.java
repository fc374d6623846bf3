/*
 * Shows the about screen. initView sets up the title bar and fills the version label from the
 * installed package's version name. One click handler sends taps on the two rows out to the
 * browser or the app store. The version field and both row listeners are wired by
 * AboutActivity_ViewBinding.
 */
package com.melvalia.babyheight.blood.calculator.ui.about;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvalia.babyheight.blood.calculator.R;
import com.melvalia.babyheight.blood.calculator.base.BasePresenter;
import com.melvalia.babyheight.blood.calculator.base.BaseActivity;
import com.melvalia.babyheight.blood.calculator.base.Presenter;
import com.melvalia.base.util.ScreenUtils;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.tv_app_version)
    TextView mTvAppVersion;

    @Override
    protected Presenter createPresenter() {
        // noPresenter returns null here, so this screen never has a presenter.
        return noPresenter();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        setTitle(R.string.about);
        setTitleTextColor(getResources().getColor(R.color.white));
        setHomeIndicator(R.drawable.icon_back);
        // Shown as the word version followed by the version name, e.g. version 1.2; the fixed
        // English prefix is why SetTextI18n is suppressed.
        mTvAppVersion.setText("version " + ScreenUtils.getVersionName(this));
    }

    /**
     * Both rows share one handler and are told apart by view id; any other id does nothing.
     */
    @OnClick({R.id.ll_privacy_policy, R.id.ll_update})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_privacy_policy:
                // Opens the privacy policy document in the user's default browser.
                ScreenUtils.gotoDefaultBrowser(this, "https://docs.google.com/document/d/PRIVACY_POLICY_DOCUMENT_ID/edit?usp=sharing");
                break;
            case R.id.ll_update:
                // The store listing is built from this app's own package name, so the link follows
                // the package without edits.
                ScreenUtils.gotoGoogleMarket(this, "https://play.google.com/store/apps/details?id=" + getPackageName(), true);
                break;
            default:
                break;
        }
    }

    /**
     * Null means no presenter; createPresenter hands this result to the base class.
     */
    protected BasePresenter noPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }
}
