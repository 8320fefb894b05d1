// Stand-in for Firestore's one-time get listener (obfuscated name jc.c_2): the first snapshot completes the get's
// task (a), then the listener's registration (b, once set) is removed.
package jc;

import com.google.firebase.firestore.EventListener;

import com.google.android.gms.tasks.TaskCompletionSource;

import lc.w_2;

public final class c_2 implements EventListener<e_2> {
    public final TaskCompletionSource<e_2> result;
    public final TaskCompletionSource<w_2> registration;

    public c_2(TaskCompletionSource<e_2> result, TaskCompletionSource<w_2> registration) {
        this.result = result;
        this.registration = registration;
    }

    @Override
    public void onEvent(e_2 snapshot, Exception error) {
        registration.getTask().addOnCompleteListener(task -> task.getResult().remove());
        if (error != null) {
            result.setException(error);
        } else {
            result.setResult(snapshot);
        }
    }
}
