/*
 * Gives the messaging service its Hilt wiring: a ServiceComponentManager builds the component
 * lazily under double-checked locking, and the service is injected on its first onCreate.
 */
package app.notification;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import io.mirilin.dalretia.fcm.FCMService;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltFirebaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManager {
    /**
     * Volatile so the unlocked null check sees a manager that another thread has finished
     * building.
     */
    public volatile ServiceComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Rechecked under componentLock so only one manager is created when threads race.
                if (this.componentManager == null) {
                    this.componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // com.google.firebase.messaging.FirebaseMessagingService, android.app.Service
    public final void onCreate() {
        if (!this.injected) {
            this.injected = true;
            // The casts require the component to be a ServiceEntryPoint and this service to be an
            // FCMService. Otherwise a ClassCastException is thrown.
            ServiceEntryPoint registrator = (ServiceEntryPoint) generatedComponent();
            registrator.injectFCMService((FCMService) this);
        }
        // Injection runs first, so injected members are set before the superclass onCreate runs.
        super.onCreate();
    }
}
