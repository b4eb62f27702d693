// Stand-in for an internal type of the Google Mobile Ads SDK: information on the current session.
package unnamed;

public final class SessionInfo {
}
