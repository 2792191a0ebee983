/*
 * Bridges a finished request to its callback. A parsed result or a parse error, or a network
 * error, is wrapped in a Runnable and posted through the client's main-thread handler, so the
 * callback runs on the main thread.
 */
package app.upload.http;

import app.upload.ResponseCallback;
import app.upload.error.ApiError;
import app.upload.error.SdkError;

import java.io.IOException;

/**
 * Parses an answer and reports it to callback on the main thread.
 */
public class ResponseHandler {
   public final HttpClient client;
   public final ResponseCallback callback;
   public final ResponseParser parser;

   public ResponseHandler(HttpClient client, ResponseCallback callback, ResponseParser parser) {
      this.client = client;
      this.callback = callback;
      this.parser = parser;
   }

   public void onResponse(String response) {
      try {
         // Parsing happens on the request's own thread; only the callback is moved to the main
         // thread.
         final Object result = parser.parse(response);
         client.post(new Runnable() {
            @Override
            public void run() {
               callback.onSuccess(result);
            }
         });
      } catch (final ApiError error) {
         // An error answer from the service reaches onFailure with the parser's code and message.
         client.post(new Runnable() {
            @Override
            public void run() {
               callback.onFailure(error);
            }
         });
      }
   }

   public void onFailure(IOException e) {
      // Any IOException becomes code 283504, with the cause kept.
      final SdkError error = new SdkError(283504, "Network error", e);
      client.post(new Runnable() {
         @Override
         public void run() {
            callback.onFailure(error);
         }
      });
   }
}
