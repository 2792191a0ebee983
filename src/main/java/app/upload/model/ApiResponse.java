package app.upload.model;

/**
 * A parsed OCR answer.
 */
public class ApiResponse {
   public long logId;
   public String json;
}
