package listeners;

/**
 * "Cancel" of the hub's permission dialog: closes the dialog.
 */
public final class CancelDialogClickListener extends DismissDialogClickListener {
}
