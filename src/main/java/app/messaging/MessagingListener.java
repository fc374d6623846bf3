package app.messaging;

/**
 * Push messaging callbacks. The methods are identical to app.ads2.Listener, but SdkManager accepts
 * only that interface.
 */
public interface MessagingListener {
  void onDeletedMessages();

  /**
   * Called when a push message is received
   */
  void onMessageReceived(Object data);
  /**
   * Called when a message is sent
   */
  void onMessageSent(String messageId);

  /**
   * Called when there's an upstream message error
   */
  void onSendError(String messageId, Exception errorData);

  /**
   * Called when a new device token is generated from the Firebase server
   */
  void onNewToken(String token);


}
