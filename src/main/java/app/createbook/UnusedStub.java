/*
 * Declares an empty public class with no fields or methods.
 */
package app.createbook;

public class UnusedStub {}
