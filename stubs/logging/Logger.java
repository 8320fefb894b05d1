// Stand-in for the Mobile Ads SDK's logger type (only the type is named).
package logging;

public class Logger {
}
