// Stand-in for Firestore's one-time get listener (obfuscated name jc.c_2): the first snapshot completes the get's
// task (a), then the listener's registration (b, once set) is removed.
package jc;

import com.google.firebase.firestore.EventListener;

import e9.j;

import lc.w_2;

public final class c_2 implements EventListener<e_2> {
    public final j<e_2> result;
    public final j<w_2> registration;

    public c_2(j<e_2> result, j<w_2> registration) {
        this.result = result;
        this.registration = registration;
    }

    @Override
    public void onEvent(e_2 snapshot, Exception error) {
        registration.a.p(task -> task.j().remove());
        if (error != null) {
            result.c(error);
        } else {
            result.b(snapshot);
        }
    }
}
