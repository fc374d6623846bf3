/*
 * Declares a source of integer native-ad options and a container view.
 */
package app.ads;

import android.view.ViewGroup;

public interface NativeAdOptionsProvider {

    int getNativeAdOptions();

    //根据传入的布局信息获取对应的父容器view
    ViewGroup getContextView(NativeAdViewBinder nativeAdViewBinder);
}
