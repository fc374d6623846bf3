/*
 * Base NativeAdViewBinder with neutral defaults: zero ids and click type, no click listener, an
 * empty touch-view list, and a setView that returns its input view unchanged. Subclasses override
 * only the parts they need.
 */
package app.ads2;

import android.view.View;

import app.ads.NativeAdViewBinder;

import java.util.ArrayList;
import java.util.List;

public abstract class AdViewAdapter implements NativeAdViewBinder {


    @Override
    public int getAdChoice() {
        return 0;
    }

    @Override
    public int getAdMobUnifiedContainerId() {
        return 0;
    }

    @Override
    public int getAdMobUnifiedViewId() {
        return 0;
    }

    @Override
    public int getClickType() {
        return 0;
    }

    @Override
    public View.OnClickListener getOnClickListener() {
        return null;
    }

    @Override
    public List<Integer> getTouchView(int currentType) {
        return new ArrayList<>();
    }

    @Override
    public View setView(View view, int id) {
       return view;
    }
}
