/*
 * Callback that receives an integer code for the way a video was preloaded.
 */
package app.ads2;

public interface AdListener {
   void preloadVideoSuccess(int preloadWay);
}
