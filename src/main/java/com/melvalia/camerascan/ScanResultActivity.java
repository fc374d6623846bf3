/*
 * Shows a scan result: the captured image, the recognised formula, a tip and the result lines
 * drawn as math. goActivity puts the image bytes in a static field and passes the CalculateResult
 * and image size as extras, then starts this activity for a result. onCreate inflates the layout,
 * initViews fills the views from the CalculateResult, and showMyBitmap decodes the static bytes
 * and sizes the image view. The scan button only finishes the activity.
 */
package com.melvalia.camerascan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvalia.babyheight.blood.calculator.R;
import com.melvalia.base.util.Logger;

import evaluator.model.CalculateResult;

import io.github.kexanie.library.MathView;

public class ScanResultActivity extends Activity {
    /**
     * showMyBitmap reads the image bytes only from this static field, which goActivity sets. When
     * the field is null or empty, the image view is left unset.
     */
    public static volatile byte[] bitmapData;

    /**
     * Read from the intent extras in showMyBitmap and used as the image view's layout size in
     * pixels.
     */
    private int bitmapWidth;
    private int bitmapHeight;

    protected FrameLayout adContainer;
    private ImageView scanResultImage;
    private MathView formulaView;
    private TextView tipView;
    private LinearLayout resultContainer;

    /**
     * Height comes before width in the parameters. Each is stored under its own key, so
     * showMyBitmap reads them back by name.
     */
    public static void goActivity(Activity context, byte[] imgData,
                                  CalculateResult result, int bitmapHeight, int bitmapWidth, int requestCode) {
        // Must be set before the activity starts, because showMyBitmap reads it during onCreate. A
        // later call replaces the bytes for every instance.
        bitmapData = imgData;
        Intent intent = new Intent(context, ScanResultActivity.class);
        intent.putExtra("calculate_result", result);
        intent.putExtra("bitmap_width" , bitmapWidth);
        intent.putExtra("bitmap_height" , bitmapHeight);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_result);
        // initViews must run first because showMyBitmap uses the image view it looks up.
        initViews();
        showMyBitmap();
    }

    protected void initViews() {
        adContainer = findViewById(R.id.frame_ad);
        scanResultImage = findViewById(R.id.scan_result_image);
        formulaView = findViewById(R.id.scan_result);
        tipView = findViewById(R.id.tv_result_tip);
        resultContainer = findViewById(R.id.ll_calculate_result);

        // No null check follows, so this activity must be started with the calculate_result extra,
        // as goActivity does.
        CalculateResult calculateResult = getIntent().getParcelableExtra("calculate_result");
        tipView.setText(calculateResult.getTipMessage());
        formulaView.setText(calculateResult.getScanFormula());
        Logger.d("ScanResultActivityScanFormula: ", calculateResult.getScanFormula());
        // Each result string gets its own MathView, added to the container in list order. The
        // views are built with the application context.
        for (String content : calculateResult.getCalculateResult()) {
            MathView mathView = new MathView(getApplicationContext(), null);
            mathView.setText(content);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.START | Gravity.LEFT;
            mathView.setLayoutParams(params);
            resultContainer.addView(mathView);
        }


        findViewById(R.id.scan_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void showMyBitmap() {
        Intent intent = getIntent();
        if (intent == null) return;
        // Absent extras give 0, and a 0 value makes the image view 0 pixels in that dimension.
        bitmapWidth = intent.getIntExtra("bitmap_width" , 0);
        bitmapHeight = intent.getIntExtra("bitmap_height" , 0);
        if (bitmapData == null || bitmapData.length <= 0) return;
        Bitmap bmp = BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.length);
        scanResultImage.setImageBitmap(bmp);
        // The cast needs the image view's parent in scan_result to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scanResultImage.getLayoutParams();
        params.height = bitmapHeight;
        params.width = bitmapWidth;
        Log.d("ScanResultActivity", "showMyBitmap: " + bitmapHeight + "----------------------" + bitmapWidth);
        scanResultImage.setLayoutParams(params);
    }
}
