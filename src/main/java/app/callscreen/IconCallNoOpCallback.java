package app.callscreen;

import r3.n_2;

/**
 * Passed as IconCallRequest's third argument; its a() does nothing.
 */
public final class IconCallNoOpCallback implements n_2.a_2 {
    @Override
    public final void a() {
    }
}
