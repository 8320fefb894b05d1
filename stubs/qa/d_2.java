// Stand-in for Play Core's AppUpdateManagerFactory holder (obfuscated name qa.d_2): r is the component made once.
package qa;

public final class d_2 {
    public static m_2 r;
}
