/*
 * Declares the Activity lifecycle hooks a delegate receives. The four onCreate overloads differ in
 * whether a saved-state Bundle and layout ids are passed, and onBackPressed returns a boolean
 * result.
 */
package app.ads.core.lifecycle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

public interface ActivityDelegate {

    void onCreate(Activity activity);

    void onCreate(@Nullable Bundle savedInstanceState, Activity activity);

    void onCreate(Activity activity, int... layoutIds);

    void onCreate(@Nullable Bundle savedInstanceState, Activity activity, int... layoutIds);

    void onDestroy();

    void onResume();

    void onPause();

    void onStart();

    void onStop();

    boolean onBackPressed();

    void onNewIntent(Intent intent);
}
