// Stand-in for Play Core's app-update component (an internal class, no public name): managerProvider.get() gives its one AppUpdateManager.
package com.google.android.play.core.appupdate.internal;

import com.google.android.play.core.appupdate.AppUpdateManager;

public final class AppUpdateComponent {
    public final Provider managerProvider;

    public AppUpdateComponent(AppUpdateModule module) {
        this.managerProvider = new Provider();
    }

    public static final class Provider {
        private AppUpdateManager manager;

        public synchronized Object get() {
            if (manager == null) {
                manager = new AppUpdateManager();
            }
            return manager;
        }
    }
}
