/*
 * Declares a class with no members, so it carries no behavior.
 */
package app.login.flow;

public class PasswordLoginMarker {
}
