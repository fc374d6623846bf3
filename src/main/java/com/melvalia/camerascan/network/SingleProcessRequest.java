package com.melvalia.camerascan.network;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

/**
 * Request body of one recognition call, serialised by its public fields: the image as a PNG data
 * URL and the result formats asked for (the ones DetectionResult reads).
 */
public class SingleProcessRequest {
    public String src;
    public List<String> formats = Arrays.asList("latex_normal", "latex_list");

    public SingleProcessRequest(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        src = "data:image/png;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
