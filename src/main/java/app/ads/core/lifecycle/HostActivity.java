/*
 * Base ActivityDelegate whose onCreate overloads store the Activity, plus layout ids where passed,
 * for subclasses to read back through the getters. Every other lifecycle hook does nothing.
 */
package app.ads.core.lifecycle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

public abstract class HostActivity implements ActivityDelegate {

    private Activity activity;

    /**
     * Null until an overload with layout ids runs; the overloads without ids leave any previous
     * value in place.
     */
    private int[] layoutIds;

    public Activity getActivity() {
        return activity;
    }

    public int[] getLayoutIds() {
        return layoutIds;
    }

    @Override
    public void onCreate(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreate(Activity activity, int... layoutIds) {
        this.activity = activity;
        // When no ids are given, varargs supplies an empty array, so getLayoutIds then returns an
        // array of length zero, not null.
        this.layoutIds = layoutIds;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, Activity activity, int... layoutIds) {
        this.activity = activity;
        this.layoutIds = layoutIds;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    /**
     * Returns true unless a subclass overrides it.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }
}
