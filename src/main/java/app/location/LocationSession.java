package app.location;

/**
 * Type of {@code AppUtils.sessionHolder}; nothing else in the app reads or writes a session.
 */
public class LocationSession {
}
