package app.upload.http;

import android.os.Handler;
import android.os.Looper;

import app.upload.ResponseCallback;

/**
 * Posts OCR requests on their own threads; results are delivered on the main thread.
 */
public class HttpClient {
   private static HttpClient instance;

   private final Handler handler = new Handler(Looper.getMainLooper());

   public static synchronized HttpClient getInstance() {
      if(instance == null) {
         instance = new HttpClient();
      }

      return instance;
   }

   public void post(Runnable runnable) {
      handler.post(runnable);
   }

   /** Posts body as it is to a token url; callback gets an AccessToken. */
   public void requestToken(ResponseCallback callback, String url, String body) {
      FormBody form = new FormBody();
      form.content.append(body);
      form.count = 1;
      HttpRequest request = new HttpRequest(url, form);
      request.prepare();
      RequestTask task = new RequestTask(request);
      task.handler = new ResponseHandler(this, callback, new AccessTokenParser());
      (task.thread = new Thread(task)).start();
   }
}
