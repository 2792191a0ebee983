package app.upload.model;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Form parameters of an OCR request: plain strings, and files sent base64-encoded.
 */
public class RequestParams {
   public Map<String, String> stringParams = new HashMap<>();
   public Map<String, File> fileParams = new HashMap<>();
}
