package app.design;

public final class PremiumThemeErrorListener implements r3.n_2.a_2 {
    @Override
    public final void a() {

    }
}
