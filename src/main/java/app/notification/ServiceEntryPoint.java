package app.notification;

import io.mirilin.dalretia.fcm.FCMService;

/**
 * Injector of FCMService on the service component; HiltFirebaseMessagingService casts its component
 * to this type and hands itself in.
 */
public interface ServiceEntryPoint {
  void injectFCMService(FCMService instance);
}
