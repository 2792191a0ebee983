/*
 * An empty public class with no fields or methods.
 */
package app.auth.resetpassword;

public class ResetPasswordPlaceholderA {
}
