package app.callscreen;

import r3.n_2;

/**
 * Passed as ThemeRequest's third argument; its a() does nothing.
 */
public final class ThemeNoOpCallback implements n_2.a_2 {
    @Override
    public final void a() {
    }
}
