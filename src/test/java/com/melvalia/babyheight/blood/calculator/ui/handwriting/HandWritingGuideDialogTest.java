/*
 * Shows the handwriting guide dialog on a plain activity and walks its three-page pager, checking
 * that the selected dot follows the current page and that the button on the last page dismisses
 * the dialog and puts the pager back on page 0.
 */
package com.melvalia.babyheight.blood.calculator.ui.handwriting;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.melvalia.babyheight.blood.calculator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HandWritingGuideDialogTest {

    @Test
    public void threePagesWithDotsAndGotItOnTheLastCloses() {
        HandWritingGuideDialog dialog = new HandWritingGuideDialog(Robolectric.setupActivity(Activity.class));
        dialog.show();
        // The pager builds its pages in posted work, so the looper runs before the adapter and
        // dots are read.
        shadowOf(getMainLooper()).idle();
        ViewPager pager = dialog.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(dialog.findViewById(R.id.v_nav_0).isSelected());

        // Item 2 is the last of the three pages.
        pager.setCurrentItem(2);
        shadowOf(getMainLooper()).idle();
        assertTrue(dialog.findViewById(R.id.v_nav_2).isSelected());
        assertFalse(dialog.findViewById(R.id.v_nav_0).isSelected());

        // Searched inside the pager, the button is found on the last page, which is the one now
        // shown.
        pager.findViewById(R.id.tv_got_it).performClick();
        assertFalse(dialog.isShowing());
        // The next show starts on the first page again.
        assertEquals(0, pager.getCurrentItem());
    }
}
