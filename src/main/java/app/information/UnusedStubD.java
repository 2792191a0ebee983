/*
 * Declares an empty public class with no fields or methods.
 */
package app.information;

public class UnusedStubD {}
