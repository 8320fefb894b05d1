package app.design;

public final class ThemeListErrorListener implements r3.n_2.a_2 {
    public ThemeListErrorListener() {
    }

    /**
     * Failures are ignored, so the theme list stays as it was.
     */
    @Override
    public final void a() {

    }

}
