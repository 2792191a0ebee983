package app.upload.error;

/**
 * An error raised by the client itself (no licence, no native library, no network).
 */
public class SdkError extends ApiError {
   public SdkError(int errorCode, String message, Throwable cause) {
      super(errorCode, message, cause);
   }
}
