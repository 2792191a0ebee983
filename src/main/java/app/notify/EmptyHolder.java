/*
 * Declares an empty class with no fields, constructors or behaviour.
 */
package app.notify;

public class EmptyHolder {
}
