// Stand-in for the Mobile Ads SDK's logger instance (obfuscated name b2.a_2).
package b2;

public class a_2 {
}
