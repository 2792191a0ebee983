/*
 * Callback receiving bytes read so far, total length and completion.
 */
package app.download.progress;

public interface ProgressListener {
    void onProgress(long progress, long total, boolean done);
}
