/*
 * Empty class that declares no fields or methods in this package.
 */
package app.share;

public class ShareRecord {

}
