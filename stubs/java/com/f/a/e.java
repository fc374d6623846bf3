// Stand-in for the status-bar helper library behind com.f.a.e (not served here): sets the light
// (dark-font) status-bar flag on the activity's window.
package com.f.a;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class e {

    private Activity activity;
    private boolean darkFont;

    private e(Activity activity) {
        this.activity = activity;
    }

    public static e with(Activity activity) {
        return new e(activity);
    }

    public e statusBarDarkFont(boolean darkFont) {
        this.darkFont = darkFont;
        return this;
    }

    public void init() {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (darkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public void destroy() {
        activity = null;
    }
}
