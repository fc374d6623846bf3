/*
 * Shows each possible child blood type, from a list in the launching intent, as one page of a
 * ViewPager. A tab strip of colored bars acts as the page indicator, and a title names the current
 * page's type. start packs the list under the blood_list key that initView reads back; with a
 * missing or empty list the screen keeps only its back indicator. Page changes update the title
 * through onPageSelected, while tab selection recolors the bar views that initView put into the
 * tabs.
 */
package com.melvalia.babyheight.blood.calculator.ui.baby;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.melvalia.babyheight.blood.calculator.R;
import com.melvalia.babyheight.blood.calculator.base.BaseActivity;
import com.melvalia.babyheight.blood.calculator.base.Presenter;
import com.melvalia.babyheight.blood.calculator.ui.baby.bean.BloodType;
import com.melvalia.babyheight.blood.calculator.ui.baby.bean.BloodTypeProbability;

import java.util.ArrayList;

public class CalculateBabyBloodResultActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @Override
    protected void initView() {
        setHomeIndicator(R.drawable.icon_back);
        Intent intent = getIntent();
        if (intent != null) {
            // Reads the same key that start writes; the elements are the Parcelable
            // BloodTypeProbability objects put there.
            ArrayList<BloodTypeProbability> bloodTypes = intent.getParcelableArrayListExtra("blood_list");
            if (bloodTypes != null && bloodTypes.size() > 0) {
                // Setting the limit to the list size keeps every page alive once built, so swiping
                // back never re-inflates one.
                mViewPager.setOffscreenPageLimit(bloodTypes.size());
                mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // The position indexes straight into the list the adapter is built on, so
                        // page i always shows entry i.
                        BloodTypeProbability probability = bloodTypes.get(position);
                        showBloodTypeTitle(probability.getBloodType());
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                mViewPager.setAdapter(new PagerAdapter() {

                    @Override
                    public int getCount() {
                        return bloodTypes.size();
                    }

                    @Override
                    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                        // instantiateItem returns the page view itself as its key, so an identity
                        // comparison is enough.
                        return view == o;
                    }

                    @NonNull
                    @Override
                    public Object instantiateItem(@NonNull ViewGroup container, int position) {
                        // Inflated without a parent and added to the container below, since the
                        // adapter must attach the page itself.
                        View view = View.inflate(CalculateBabyBloodResultActivity.this, R.layout.pager_item_blood_result, null);
                        BloodTypeProbability probability = bloodTypes.get(position);
                        TextView tvType = view.findViewById(R.id.tv_type);
                        TextView tvProbability = view.findViewById(R.id.tv_probability);
                        TextView tvDistribution = view.findViewById(R.id.tv_distribution);
                        TextView tvHealth = view.findViewById(R.id.tv_health);
                        TextView tvPersonality = view.findViewById(R.id.tv_personality);

                        // Reads as the probability label followed by the percent, e.g. 50%.
                        tvProbability.setText(getString(R.string.probability) + probability.getPercent() + "%");
                        String strDistri = "";
                        String strHealth = "";
                        String strPersonality = "";
                        // A type not matched by these cases leaves all three texts empty.
                        switch (probability.getBloodType()) {
                            case O:
                                strDistri = getString(R.string.blood_0_distribution);
                                strHealth = getString(R.string.blood_0_health);
                                strPersonality = getString(R.string.blood_0_personality);
                                break;
                            case A:
                                strDistri = getString(R.string.blood_A_distribution);
                                strHealth = getString(R.string.blood_A_health);
                                strPersonality = getString(R.string.blood_A_personality);
                                break;
                            case B:
                                strDistri = getString(R.string.blood_B_distribution);
                                strHealth = getString(R.string.blood_B_health);
                                strPersonality = getString(R.string.blood_B_personality);
                                break;
                            case AB:
                                strDistri = getString(R.string.blood_AB_distribution);
                                strHealth = getString(R.string.blood_AB_health);
                                strPersonality = getString(R.string.blood_AB_personality);
                                break;
                        }
                        // The label is wrapped in a font tag so Html.fromHtml colors it, while the
                        // looked-up text follows in the default color.
                        tvDistribution.setText(Html.fromHtml("<font color= '#FE9071'>" + getString(R.string.distribution) + "</font> " + strDistri));
                        tvHealth.setText(Html.fromHtml("<font color= '#FE9071'>" + getString(R.string.health) + "</font> " + strHealth));
                        tvPersonality.setText(Html.fromHtml("<font color= '#FE9071'>" + getString(R.string.personality) + "</font> " + strPersonality));
                        container.addView(view);
                        return view;
                    }

                    @Override
                    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                        // Removes the same view that instantiateItem added and returned.
                        container.removeView((View) object);
                    }
                });
                // setupWithViewPager makes one tab per adapter page, so the loop below visits one
                // tab per blood type.
                mTabLayout.setupWithViewPager(mViewPager);

                int count = mTabLayout.getTabCount();
                for (int i = 0; i < count; i++) {
                    TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
                    if (tabAt == null) {
                        return;
                    }
                    // Each tab gets a plain View as a colored bar; the first starts in the
                    // selected color because page 0 is shown first.
                    View view = new View(this);
                    if (i == 0) {
                        view.setBackgroundColor(ContextCompat.getColor(this, R.color.viewpager_indicator_selected));
                    } else
                        view.setBackgroundColor(ContextCompat.getColor(this, R.color.viewpager_indicator_unselected));
                    // The shared id lets updateTabIndicator find the bar inside whichever tab
                    // changes.
                    view.setId(R.id.bg_indicator);
                    tabAt.setCustomView(view);
                }

                // Only selection changes recolor bars; reselecting a tab leaves it as it is.
                mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        updateTabIndicator(tab, true);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        updateTabIndicator(tab, false);
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });

                // onPageSelected does not fire for the page shown at start, so the first entry's
                // title is set here directly.
                BloodType bloodType = bloodTypes.get(0).getBloodType();
                showBloodTypeTitle(bloodType);
            }
        }
    }

    /**
     * Maps each blood type to its personality title string; an unmatched type gives an empty
     * title.
     */
    private void showBloodTypeTitle(BloodType bloodType) {
        String title = "";
        switch (bloodType) {
            case O:
                title = getString(R.string.type_o_realist);
                break;
            case A:
                title = getString(R.string.type_a_completist);
                break;
            case B:
                title = getString(R.string.type_b_liberalist);
                break;
            case AB:
                title = getString(R.string.type_ab_rationalist);
                break;
        }
        mTvTitle.setText(title);
    }

    private void updateTabIndicator(TabLayout.Tab tab, boolean isSelected) {
        // Expects the bar view that initView set as the custom view of every tab.
        View indicator = tab.getCustomView().findViewById(R.id.bg_indicator);
        if (isSelected) {
            indicator.setBackgroundColor(ContextCompat.getColor(this, R.color.viewpager_indicator_selected));
        } else {
            indicator.setBackgroundColor(ContextCompat.getColor(this, R.color.viewpager_indicator_unselected));
        }
    }

    /**
     * Takes an ArrayList because putParcelableArrayListExtra requires one; the key must stay equal
     * to the one initView reads.
     */
    public static void start(Context context, ArrayList<BloodTypeProbability> probabilities) {
        Intent intent = new Intent(context, CalculateBabyBloodResultActivity.class);
        intent.putParcelableArrayListExtra("blood_list", probabilities);
        context.startActivity(intent);
    }

    @Override
    protected Presenter createPresenter() {
        // This screen runs without a presenter.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calculate_baby_blood_result;
    }
}
