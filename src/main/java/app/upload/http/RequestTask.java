package app.upload.http;

import java.io.IOException;

/**
 * Runs one request on its own thread and hands the answer to handler.
 */
public class RequestTask implements Runnable {
   public final HttpRequest request;
   public ResponseHandler handler;
   public Thread thread;

   public RequestTask(HttpRequest request) {
      this.request = request;
   }

   @Override
   public void run() {
      String response;
      try {
         response = request.execute();
      } catch (IOException e) {
         handler.onFailure(e);
         return;
      }
      handler.onResponse(response);
   }
}
