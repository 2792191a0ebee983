/*
 * Declares an empty class with no fields or methods.
 */
package app.ui.mine;

public class Placeholder {
}
