// Stand-in for Play Core's app-update component (obfuscated name qa.m_2): a.a_6() gives its one AppUpdateManager.
package qa;

import g8.mi1;

public final class m_2 {
    public final Provider a;

    public m_2(mi1 module) {
        this.a = new Provider();
    }

    public static final class Provider {
        private b_2 manager;

        public synchronized Object a_6() {
            if (manager == null) {
                manager = new b_2();
            }
            return manager;
        }
    }
}
