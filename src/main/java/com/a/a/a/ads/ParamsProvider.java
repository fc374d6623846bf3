package com.a.a.a.ads;

import java.util.Map;

/**
 * The form parameters an HttpTask posts.
 */
public interface ParamsProvider {
    Map<String, Object> getParams();
}
