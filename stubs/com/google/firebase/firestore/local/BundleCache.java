// Stand-in for Firestore's BundleCache, which compat.BaseCodeWriter's abstract Persistence members name (R8 merged library abstract classes into it); nothing calls it.
package com.google.firebase.firestore.local;

public interface BundleCache {
}
