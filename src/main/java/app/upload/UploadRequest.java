/*
 * Sends request parameters as a URL-encoded form, using the current token from the TokenStore.
 * When onSuccess is called it ignores its argument, builds the URL from path, the token and fixed
 * SDK fields, then encodes string parameters and after them file contents read chunk by chunk. The
 * request runs on a new thread through a RequestTask. Its ResponseHandler parses the reply with
 * parser and reports to an inner callback, which deletes tempFile before it forwards success or
 * failure. onFailure only passes the error on.
 */
package app.upload;

import app.util.AppUtils;
import app.upload.error.ApiError;
import app.upload.http.FormBody;
import app.upload.http.HttpClient;
import app.upload.http.HttpRequest;
import app.upload.http.RequestTask;
import app.upload.http.ResponseHandler;
import app.upload.http.ResponseParser;
import app.upload.model.AccessToken;
import app.upload.model.ApiResponse;
import app.upload.model.RequestParams;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class UploadRequest implements ResponseCallback {
   public final TokenStore tokenStore;
   public final String path;
   public final RequestParams body;
   public final ResponseParser parser;
   public final File tempFile;
   public final ResponseCallback responseCallback;

   public UploadRequest(TokenStore tokenStore, String path, RequestParams body, ResponseParser parser, File tempFile, ResponseCallback responseCallback) {
      this.tokenStore = tokenStore;
      this.path = path;
      this.body = body;
      this.parser = parser;
      this.tempFile = tempFile;
      this.responseCallback = responseCallback;
   }

   @Override
   public void onSuccess(Object result) {
      HttpClient client = HttpClient.getInstance();
      TokenStore store = this.tokenStore;
      // path is followed directly by access_token=, so it must already end with its own query
      // separator.
      StringBuilder builder = new StringBuilder(path).append("access_token=");
      AccessToken token;
      // The token field is read while holding the store's monitor. A null token would throw on
      // token.accessToken below.
      synchronized (store) {
         token = store.token;
      }

      String httpUrl = builder.append(token.accessToken).append("&aipSdk=Android").append("&aipSdkVersion=").append("1_4_4")
            .append("&aipDevid=").append(AppUtils.getOrCreateUuid(store.context)).toString();
      RequestParams body = this.body;
      // On either outcome this deletes tempFile first, then forwards to responseCallback only if
      // it is non-null.
      ResponseCallback tempFileCallback = new ResponseCallback() {

         @Override
         public void onSuccess(Object result) {
            ApiResponse response = (ApiResponse)result;
            tempFile.delete();
            ResponseCallback target = responseCallback;
            if(target != null) {
               target.onSuccess(response);
            }

         }

         @Override
         public void onFailure(ApiError error) {
            tempFile.delete();
            ResponseCallback target = responseCallback;
            if(target != null) {
               target.onFailure(error);
            }

         }
      };
      FormBody form = new FormBody();
      Map<String, String> stringParams = body.stringParams;
      if(stringParams != null) {
         for(Map.Entry<String, String> entry : stringParams.entrySet()) {
            // form.count holds the number of entries written, and an & goes before every entry
            // after the first, as in a=1&b=2.
            if(form.count > 0) {
               form.content.append("&");
            }

            String key = entry.getKey();
            String value = entry.getValue();
            try {
               String encodedKey = URLEncoder.encode(key, "UTF-8");
               String encodedValue = URLEncoder.encode(value, "UTF-8");
               form.content.append(encodedKey + "=" + encodedValue);
               form.count++;
            } catch (UnsupportedEncodingException e) {
               e.printStackTrace();
            }
         }
      }

      Map<String, File> fileParams = body.fileParams;
      StringBuffer fileContent = new StringBuffer();
      if(fileParams != null) {
         for(Map.Entry<String, File> entry : fileParams.entrySet()) {
            if(form.count > 0) {
               form.content.append("&");
            }

            String key = entry.getKey();
            File value = entry.getValue();
            try {
               String encodedKey = URLEncoder.encode(key, "UTF-8");
               // FormBody.reader is static, so every form shares one reader, and its input is
               // replaced for each file.
               FormBody.reader.input = new FileInputStream(value);
               form.content.append(encodedKey + "=");
               // the file is read chunk by chunk until the reader returns null
               while(true) {
                  byte[] chunk = FormBody.reader.readChunk();
                  if(chunk == null) {
                     break;
                  }

                  fileContent.append(new String(chunk));
                  // Each chunk becomes a String in the platform default charset before it is
                  // URL-encoded, and the encoded chunks are joined into one value.
                  form.content.append(URLEncoder.encode(new String(chunk), "UTF-8"));
               }

               form.count++;
            } catch (UnsupportedEncodingException e) {
               e.printStackTrace();
            } catch (FileNotFoundException e) {
               e.printStackTrace();
            }
         }
      }

      HttpRequest httpRequest = new HttpRequest(httpUrl, form);
      httpRequest.prepare();
      RequestTask task = new RequestTask(httpRequest);
      // The handler gets tempFileCallback, not responseCallback directly, so the temp file is
      // removed on both outcomes.
      task.handler = new ResponseHandler(client, tempFileCallback, parser);
      (task.thread = new Thread(task)).start();
   }

   @Override
   public void onFailure(ApiError error) {
      // An error that comes before any upload starts goes straight to responseCallback, and
      // tempFile is not deleted on this path.
      this.responseCallback.onFailure(error);
   }
}
