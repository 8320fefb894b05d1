package app.design;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Lambda callback used by {@code BackgroundAdapter} to launch the picker.
 */
public final class BackgroundPickListener2 implements Function0 {
    public final CreateDesignFragment fragment;

    public BackgroundPickListener2(CreateDesignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Target 1 must be set before pickImage() so that the crop uses the 9:16 background
        // settings and the result lands in backgroundList.
        fragment.pickTarget = 1;
        fragment.pickImage();
        return Unit.INSTANCE;
    }
}
