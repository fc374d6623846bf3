/*
 * Shows a three-page swipeable tutorial with a dot indicator and reports analytics events for the
 * show, each page view, the close button and the time on screen. onCreate inflates the three pages
 * once into a list that a PagerAdapter serves directly, and a page-change listener keeps the dots
 * in step and reports each page view. show stores a start timestamp, and dismiss returns the pager
 * to the first page and reports the elapsed seconds. Page events are reported only while the
 * dialog is showing, so the reset made in dismiss does not count as a view.
 */
package com.melvalia.babyheight.blood.calculator.ui.handwriting;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvalia.babyheight.blood.calculator.R;
import com.melvalia.babyheight.blood.calculator.analytics.Analytics;
import com.melvalia.base.analytics.TimedEvent;
import com.melvalia.base.util.ClickUtil;

import java.util.ArrayList;
import java.util.List;

public class HandWritingGuideDialog extends Dialog {

  private ViewPager viewPager;
  private View navDot0;
  private View navDot1;
  private View navDot2;
  /**
   * Filled once in onCreate with exactly three views; the adapter hands out these same instances
   * instead of inflating one per position.
   */
  private List<View> pages = new ArrayList<>();
  private Context context;

  /**
   * Milliseconds from System.currentTimeMillis, written in show and read in dismiss.
   */
  private long showTime;

  public HandWritingGuideDialog(@NonNull Context context) {
    super(context, R.style.CustomDialog);
    this.context = context;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_handwriting_guide);
    viewPager = findViewById(R.id.viewpager);
    navDot0 = findViewById(R.id.v_nav_0);
    navDot1 = findViewById(R.id.v_nav_1);
    navDot2 = findViewById(R.id.v_nav_2);
    // Matches the pager's starting page, since the dots are otherwise only updated when a page is
    // selected.
    navDot0.setSelected(true);
    navDot1.setSelected(false);
    navDot2.setSelected(false);
    LayoutInflater inflater = LayoutInflater.from(context);
    pages.add(inflater.inflate(R.layout.item_handwriting_guide_0, null));
    pages.add(inflater.inflate(R.layout.item_handwriting_guide_1, null));
    View lastView = inflater.inflate(R.layout.item_handwriting_guide_2, null);
    // Only the third page has the button that closes the tutorial.
    lastView.findViewById(R.id.tv_got_it).setOnClickListener(this::onGotItClick);
    pages.add(lastView);
    viewPager.setAdapter(new PagerAdapter() {
      @Override
      public int getCount() {
        return pages == null ? 0 : pages.size();
      }

      @Override
      public boolean isViewFromObject(@NonNull View view,
          @NonNull Object object) {
        // The page views themselves serve as the adapter's item keys, so identity comparison is
        // enough.
        return view == object;
      }

      @NonNull
      @Override
      public Object instantiateItem(@NonNull ViewGroup container,
          int position) {
        View view = pages.get(position);
        // The stored view is attached on demand; destroyItem detaches it again, so it has no
        // parent when the pager asks for it a second time.
        container.addView(view);
        return view;
      }

      @Override
      public void destroyItem(@NonNull ViewGroup container,
          int position, @NonNull Object object) {
        container.removeView((View) object);
      }
    });
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset,
          int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // onPageChanged is the one place that updates both the dots and the page analytics.
        onPageChanged(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  private void onGotItClick(View view) {
    // Drops a fast second tap so the close events are not sent twice.
    if (ClickUtil.getInstance().isFastDoubleClick(view)) {
      return;
    }
    Analytics.get().sendAnalytics("Handrite_write_window_close");
    Analytics.get().sendAnalytics("Course_back");
    dismiss();
  }

  @Override
  public void show() {
    super.show();
    // Taken after super.show so the timer starts once the dialog is displayed.
    showTime = System.currentTimeMillis();
    Analytics.get().sendAnalytics("Course_page_show");
  }

  @Override
  public void dismiss() {
    super.dismiss();
    // Resets to the first page so the next show starts from the beginning, after the dialog is
    // hidden so that no page view is reported; viewPager is null before the first show.
    if (viewPager != null && viewPager.getCurrentItem() != 0) {
      viewPager.setCurrentItem(0);
    }
    long endTime = System.currentTimeMillis();
    // Elapsed milliseconds; the division below truncates, so 4500 ms is reported as 4 seconds.
    long time = endTime - showTime;
    // Reports how many seconds the guide stayed on screen.
    Analytics.get()
        .sendAnalytics("Handrite_write_window_display",
            new TimedEvent("Handrite_write_window_display", time / 1000l));
  }

  private void onPageChanged(int position) {
    // Exactly one dot is selected for positions 0 to 2.
    navDot0.setSelected(position == 0);
    navDot1.setSelected(position == 1);
    navDot2.setSelected(position == 2);
    // The reset to the first page in dismiss is no page view.
    if (!isShowing()) {
      return;
    }
    switch (position) {
      case 0:
        Analytics.get().sendAnalytics("Course_firstpage_show");
        break;
      case 1:
        Analytics.get().sendAnalytics("Course_secondpage_show");
        break;
      case 2:
        Analytics.get().sendAnalytics("Course_thirdpage_show");
        break;
      default:
    }
  }
}
