/*
 * Class with no fields, methods or behaviour.
 */
package app.download.progress;

public class ProgressStub {}
