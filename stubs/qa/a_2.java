// Stand-in for Play Core's AppUpdateInfo (obfuscated name qa.a_2): a is updateAvailability (1 none, 2 available, 3 in progress).
package qa;

public final class a_2 {
    public final int a;

    public a_2(int updateAvailability) {
        this.a = updateAvailability;
    }
}
