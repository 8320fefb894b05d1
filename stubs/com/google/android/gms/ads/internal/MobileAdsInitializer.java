// Stand-in for the Mobile Ads SDK's initialization singleton (an internal class, no public name): initializing marks the SDK ready and tells the queued listeners.
package com.google.android.gms.ads.internal;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

/**
 * A lazily created singleton: InitializationTask calls finishInitialization, which marks the SDK
 * initialized and then calls each listener queued so far, outside the lock, after emptying the
 * queue.
 */
public class MobileAdsInitializer {
    private static MobileAdsInitializer instance;

    public final Object lock = new Object();
    public final ArrayList<OnInitializationCompleteListener> pendingListeners = new ArrayList<>();
    public boolean initializing;
    public boolean initialized;
    public final Object settingsLock = new Object();
    public Settings settings;

    public static synchronized MobileAdsInitializer getInstance() {
        if (instance == null) {
            instance = new MobileAdsInitializer();
        }
        return instance;
    }

    /** Connects to the settings manager. */
    public void connectSettings(Context context) {
        if (settings == null) {
            settings = new Settings();
        }
    }

    /** Tells every queued listener that initialization is complete. */
    public void notifyListeners() {
        ArrayList<OnInitializationCompleteListener> listeners;
        synchronized (lock) {
            listeners = new ArrayList<>(pendingListeners);
            pendingListeners.clear();
        }
        for (OnInitializationCompleteListener listener : listeners) {
            listener.onInitializationComplete();
        }
    }

    public void finishInitialization(Context context) {
        synchronized (lock) {
            initializing = false;
            initialized = true;
        }
        notifyListeners();
    }

    public static class Settings {
        public InitializationCallback initCallback;

        public void setInitializationCallback(InitializationCallback callback) throws RemoteException {
            initCallback = callback;
        }

        public void setAdapterCreator(AdapterCreator adapterCreator) throws RemoteException {
        }
    }
}
