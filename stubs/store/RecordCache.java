// Stand-in for a Firestore persistence type that compat.BaseCodeWriter's abstract getters name (R8 merged library abstract classes into it); nothing calls it.
package store;

public interface RecordCache {
}
