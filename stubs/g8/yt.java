// Stand-in for the Mobile Ads SDK's adapter creator (obfuscated name g8.yt).
package g8;

public class yt {
}
