/*
 * Runs recognition in the background. It sends a bitmap to the recognition service through
 * ScanClient, parses the JSON into DetectionResult and turns it into a CalculateResult. recognize
 * runs in doInBackground, and onPostExecute passes its result to dispatchResult, which calls
 * onSuccess for the SUCCESS state and onError for the ERROR state. Low confidence, an empty latex
 * list, unsupported expressions and unexpected exceptions still end as SUCCESS carrying a message.
 * A null response and network exceptions end as ERROR. The Context is held weakly; if it has been
 * collected, recognize returns null and dispatchResult reports nothing.
 */
package com.melvalia.camerascan.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.melvalia.babyheight.blood.calculator.R;
import com.melvalia.base.util.JsonUtils;
import com.melvalia.base.util.Logger;

import evaluator.ResultConverter;
import evaluator.converter.Converter;
import evaluator.converter.PostfixConverter;
import evaluator.error.NotSupportedException;
import evaluator.model.CalculateResult;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.TimeoutException;

public class RecognitionTask extends AsyncTask<RecognitionTask.ScanRequest, Void, CalculateResult> {
    /**
     * Results with a lower recognition confidence are treated as failed.
     */
    private float confidenceThreshold = 0.2f;

    private static final String TAG = "RecognitionTask";

    private final ResultCallback callback;
    /**
     * Held weakly so a running task does not keep its context alive; each use reads it again.
     */
    private WeakReference<Context> contextRef;

    public RecognitionTask(float confidenceThreshold, ResultCallback callback, Context context) {
        this.confidenceThreshold = confidenceThreshold;
        this.callback = callback;

        contextRef = new WeakReference<>(context);
    }

    /**
     * Keeps the default threshold of 0.2.
     */
    public RecognitionTask(ResultCallback callback, Context context) {
        this.callback = callback;
        contextRef = new WeakReference<>(context);
    }

    @Override
    protected CalculateResult doInBackground(ScanRequest... requests) {
        return recognize(requests);
    }

    protected CalculateResult recognize(ScanRequest... requests) {
        Context context = contextRef.get();
        if (context == null) {
            return null;
        }

        // Only the first request is read.
        ScanRequest request = requests[0];

        // ScanClient returns an empty string when the bitmap or configuration is missing or the
        // call fails.
        String responseString = ScanClient.getInstance().fetchScanResultSync(request.bitmap);
        Logger.e(TAG, "responseString\uff1a" + responseString);
        DetectionResult detectionResult = JsonUtils.jsonToModel(responseString, DetectionResult.class);

        Logger.e(TAG, "detectionResult\uff1a" + detectionResult);
        CalculateResult calculateResult = null;
        try {
            ResultConverter resultConverter = new ResultConverter();
            if (detectionResult != null && detectionResult.latex_list != null && detectionResult.latex_list.size() > 0) {
                Logger.e(TAG, "detectionResult latex_confidence\uff1a" + detectionResult.latex_confidence);
                // With the default threshold of 0.2, a confidence of 0.15 produces
                // recognition_failed, marked SUCCESS, so the caller shows a message rather than an
                // error.
                if (detectionResult.latex_confidence < confidenceThreshold) {
                    calculateResult = new CalculateResult(context.getResources().
                            getString(R.string.recognition_failed), CalculateResult.SUCCESS);
                } else {
                    Converter converter = resultConverter.getConverter(context,
                            detectionResult.latex_list);
                    // A null converter becomes a NotSupportedException, which the catch below
                    // turns into a SUCCESS result that keeps the latex and carries the not_support
                    // message.
                    if (converter == null) {
                        throw new NotSupportedException(context.getString(
                                R.string.not_support));
                    }
                    String result;
                    ArrayList<String> steps = converter.getConvertResult();
                    // Only a PostfixConverter yields an evaluated value; other converters give an
                    // empty result but keep their steps.
                    if (converter instanceof PostfixConverter) {
                        PostfixConverter postfix = (PostfixConverter) converter;
                        result = postfix.evaluate();
                    } else {
                        result = "";
                    }
                    calculateResult = new CalculateResult(result,
                            detectionResult.latex_list,
                            detectionResult.latex_normal,
                            steps,
                            contextRef.get().getResources().
                                    getString(R.string.real_solution),
                            CalculateResult.SUCCESS);
                }
            } else if (detectionResult != null && detectionResult.latex_list != null) {
                // Recognized, but the latex list is empty.
                calculateResult = new CalculateResult(context.getResources().
                        getString(R.string.recognition_failed), CalculateResult.SUCCESS);
            } else if (detectionResult == null) {
                // No usable response from the server.
                calculateResult = new CalculateResult(context.getResources().
                        getString(R.string.network_failed), CalculateResult.ERROR);
            }
        } catch (TimeoutException e) {
            // TimeoutException and IOException are checked exceptions, so here they can only come
            // from the converter calls inside the try.
            calculateResult = new CalculateResult(context.getResources().
                    getString(R.string.network_failed), CalculateResult.ERROR);
            Logger.e(TAG, e);
        } catch (IOException e) {
            calculateResult = new CalculateResult(context.getResources().
                    getString(R.string.network_failed), CalculateResult.ERROR);
            Logger.e(TAG, e);
        } catch (NotSupportedException e) {
            Logger.e(TAG, e);
            if (detectionResult != null) {
                calculateResult = new CalculateResult("", detectionResult.latex_list,
                        detectionResult.latex_normal, new ArrayList<String>(), e.getMessage(), CalculateResult.SUCCESS);
            } else {
                calculateResult = new CalculateResult(context.getResources().
                        getString(R.string.network_failed), CalculateResult.ERROR);
            }
        } catch (Exception e) {
            // Any other exception is reported as not_support with the SUCCESS state, so the caller
            // shows a message rather than an error.
            Logger.e(TAG, e);
            calculateResult = new CalculateResult(context.getResources().
                    getString(R.string.not_support), CalculateResult.SUCCESS);
        }
        return calculateResult;
    }

    @Override
    protected void onPostExecute(CalculateResult calculateResult) {
        dispatchResult(calculateResult);
    }

    /**
     * A null result with the context collected is dropped, as the task has given up.
     */
    protected void dispatchResult(CalculateResult calculateResult) {
        if (calculateResult == null) {
            if (contextRef.get() != null) {
                callback.onError(contextRef.get().getResources().
                        getString(R.string.network_failed));
            }
            return;
        }

        // A state other than SUCCESS or ERROR invokes no callback.
        if (calculateResult.getState() == CalculateResult.SUCCESS) {
            callback.onSuccess(calculateResult);
        } else if (calculateResult.getState() == CalculateResult.ERROR) {
            callback.onError(calculateResult.getTipMessage());
        }
    }

    public interface ResultCallback {
        void onSuccess(CalculateResult result);

        void onError(String errorMessage);
    }

    public static class ScanRequest {
        /**
         * Private, yet read directly by the enclosing task's recognize.
         */
        private Bitmap bitmap;

        public ScanRequest(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }
}
