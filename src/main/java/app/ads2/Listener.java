package app.ads2;

/**
 * Push messaging callbacks registered through SdkManager.setFCMServiceListener. Message payloads
 * arrive as an untyped Object.
 */
public interface Listener {
  void onDeletedMessages();

  /**
   * Called when a push message is received
   * @param data data
   */
  void onMessageReceived(Object data);

  /**
   * Called when a message is sent
   * @param messageId messageId
   */
  void onMessageSent(String messageId);

  /**
   * Called when there's an upstream message error
   * @param messageId messageId
   * @param errorData errorData
   */
  void onSendError(String messageId, Exception errorData);

  /**
   * Called when a new device token is generated from the Firebase server
   * @param token token
   */
  void onNewToken(String token);
}
