/*
 * Declares an empty class with no fields or methods in this package.
 */
package app.question.list;

public class QuestionHolderStub {
}
