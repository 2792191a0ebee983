/*
 * Sends a url-encoded form as one POST and gives back the answer text. prepare turns the built
 * form into UTF-8 bytes, and execute writes those bytes and reads the whole answer. RequestTask
 * calls execute on its own thread.
 */
package app.upload.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * A POST of a form body to url.
 */
public class HttpRequest {
   public final String url;
   public final FormBody form;
   public byte[] body;

   public HttpRequest(String url, FormBody form) {
      this.url = url;
      this.form = form;
   }

   /**
    * execute writes body, so this must run first; later changes to the form are not sent.
    */
   public void prepare() {
      this.body = form.content.toString().getBytes(StandardCharsets.UTF_8);
   }

   /** Sends the request; the answer's text, whatever its status. */
   public String execute() throws IOException {
      HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
      try {
         connection.setRequestMethod("POST");
         // Connecting over 15 s or reading over 60 s throws SocketTimeoutException, an IOException
         // passed to the caller.
         connection.setConnectTimeout(15000);
         connection.setReadTimeout(60000);
         connection.setDoOutput(true);
         connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
         OutputStream output = connection.getOutputStream();
         try {
            output.write(body);
         } finally {
            output.close();
         }

         int status = connection.getResponseCode();
         // From status 400 up the error stream is read, so an error body reaches the parser
         // instead of an exception; that stream can be null.
         InputStream input = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
         ByteArrayOutputStream buffer = new ByteArrayOutputStream();
         if(input != null) {
            try {
               byte[] chunk = new byte[4096];
               int n;
               while((n = input.read(chunk)) != -1) {
                  buffer.write(chunk, 0, n);
               }
            } finally {
               input.close();
            }
         }
         // With no stream to read, this is an empty string.
         return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
      } finally {
         // Runs even when writing or reading throws, so the connection is always released.
         connection.disconnect();
      }
   }
}
