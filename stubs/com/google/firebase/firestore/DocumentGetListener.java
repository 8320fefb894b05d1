// Stand-in for the listener of a document get (a lambda in Firestore's DocumentReference): the first snapshot
// completes the get's task (result), then the listener's registration (once set) is removed.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.core.ListenerRegistrationImpl;

public final class DocumentGetListener implements EventListener<DocumentSnapshot> {
    public final TaskCompletionSource<DocumentSnapshot> result;
    public final TaskCompletionSource<ListenerRegistrationImpl> registration;

    public DocumentGetListener(TaskCompletionSource<DocumentSnapshot> result, TaskCompletionSource<ListenerRegistrationImpl> registration) {
        this.result = result;
        this.registration = registration;
    }

    @Override
    public void onEvent(DocumentSnapshot snapshot, Exception error) {
        registration.getTask().addOnCompleteListener(task -> task.getResult().remove());
        if (error != null) {
            result.setException(error);
        } else {
            result.setResult(snapshot);
        }
    }
}
