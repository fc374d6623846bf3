package app.ads2;

import java.io.Serializable;

/**
 * Extends Serializable, so implementations must hold only serializable state or serialization
 * fails at runtime.
 */
public interface RewardedVideoListener  extends Serializable {

  /**
   *
   * @param adSource 广告源
   * @param type 广告类型
   */
  void onSuccess(String adSource,int type);

  /**
   *
   * @param adSource 广告源
   * @param type 广告类型
   */
  void onClose(String adSource,int type);

  /**
   * 广告播放完成
   * @param adSource 广告源
   * @param type 广告类型
   */
  void onRewardedVideoCompleted(String adSource,int type);

  /**
   * @param adSource 广告源
   * @param type 广告类型
   */
  void onFailure(String adSource,int type);
}
