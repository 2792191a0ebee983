/*
 * An empty public class that declares no fields or methods.
 */
package app.mistakes;

public class BookPlaceholder {
}
