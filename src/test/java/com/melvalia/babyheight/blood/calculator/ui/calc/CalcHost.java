/*
 * Hosts a calculator page fragment in a bare AppCompatActivity and drives its keypads by key name.
 * Each name maps to its position in the key list that feeds that keypad. Tests build one CalcHost
 * per page and read results back through text.
 */
package com.melvalia.babyheight.blood.calculator.ui.calc;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.melvalia.babyheight.blood.calculator.R;
import com.melvalia.babyheight.blood.calculator.entity.CalcButtonEntity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * Hosts a calculator page in a plain activity, as MainActivity's pager would, and presses its keys.
 */
public class CalcHost {

    public final AppCompatActivity activity;

    /**
     * The theme is set before setup so the window picks it up; commitNow and idle leave the page
     * fully created before any key press.
     */
    public CalcHost(Fragment page) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        activity = controller.setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(getMainLooper()).idle();
    }

    /** Clicks the keys with these names on the keypad that shows the given key list. */
    public void press(int keypadId, List<CalcButtonEntity> keys, String... names) {
        RecyclerView keypad = activity.findViewById(keypadId);
        for (String name : names) {
            // The position comes from the list, so the list must be the one the keypad's adapter
            // shows. findViewHolderForAdapterPosition returns null for a row that is not laid out,
            // and the click then throws NullPointerException.
            keypad.findViewHolderForAdapterPosition(indexOf(keys, name)).itemView.performClick();
        }
    }

    public void longPress(int keypadId, List<CalcButtonEntity> keys, String name) {
        RecyclerView keypad = activity.findViewById(keypadId);
        keypad.findViewHolderForAdapterPosition(indexOf(keys, name)).itemView.performLongClick();
    }

    public String text(int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    private static int indexOf(List<CalcButtonEntity> keys, String name) {
        for (int i = 0; i < keys.size(); i++) {
            if (keys.get(i).getKey().equals(name)) {
                return i;
            }
        }
        // An unknown name fails at once rather than clicking a wrong key.
        throw new IllegalArgumentException("No key " + name);
    }
}
