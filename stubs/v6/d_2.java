// Stand-in for the Mobile Ads SDK's AdListener (obfuscated name v6.d_2): b = failed to load, e = loaded.
package v6;

public abstract class d_2 {
    public void a() {
    }

    public void b(k_2 error) {
    }

    public void d() {
    }

    public void e() {
    }

    public void f() {
    }

    public void l0() {
    }
}
