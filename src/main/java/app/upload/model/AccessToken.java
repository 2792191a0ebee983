package app.upload.model;

/**
 * The OCR access token. expiresAt is in milliseconds; -1 means it never expires.
 */
public class AccessToken {
   public String accessToken;
   public long expiresAt = -1L;
}
