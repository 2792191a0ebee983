package app.upload.error;

/**
 * An error answer of the OCR service (error_code / error_msg), or a failure on the way to it.
 */
public class ApiError extends Exception {
   public int errorCode;

   public ApiError(int errorCode, String message) {
      super(message);
      this.errorCode = errorCode;
   }

   public ApiError(int errorCode, String message, Throwable cause) {
      super(message, cause);
      this.errorCode = errorCode;
   }

   public int getErrorCode() {
      return errorCode;
   }
}
