/*
 * An empty public class with no fields or methods.
 */
package security.bindmobile;

public class BindMobilePlaceholderA {
}
