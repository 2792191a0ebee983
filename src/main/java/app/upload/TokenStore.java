package app.upload;

import android.content.Context;
import android.util.Base64;

import app.upload.error.SdkError;
import app.upload.http.HttpClient;
import app.upload.model.AccessToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The OCR client singleton. It holds the access token and how it is obtained: authMode 1 is the
 * licence file in the assets, 2 is the access key / secret key pair (ak, sk).
 */
public class TokenStore {
   private static TokenStore instance;

   public AccessToken token;
   public int authMode;
   public String ak;
   public String sk;
   public Context context;

   private TokenStore(Context context) {
      this.context = context;
   }

   public static synchronized TokenStore getInstance(Context context) {
      if(instance == null) {
         instance = new TokenStore(context);
      }

      return instance;
   }

   public void init(Context context) {
      this.context = context;
   }

   public synchronized void updateToken(AccessToken token) {
      this.token = token;
   }

   /**
    * Licence mode: the token request carries the licence file "aip.license" from the assets. Without
    * it the listener hears an error and no request is made.
    */
   public void initAccessToken(ResponseCallback listener, Context context) {
      this.authMode = 1;
      init(context);
      byte[] licence;
      try {
         InputStream input = context.getAssets().open("aip.license");
         try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while((n = input.read(chunk)) != -1) {
               buffer.write(chunk, 0, n);
            }
            licence = buffer.toByteArray();
         } finally {
            input.close();
         }
      } catch (IOException e) {
         listener.onFailure(new SdkError(283505, "Read license error", e));
         return;
      }

      HttpClient.getInstance().requestToken(new ForwardCallback(this, listener),
            "https://verify.baidubce.com/verify/1.0/token/bin?sdkVersion=1_4_4", Base64.encodeToString(licence, Base64.NO_WRAP));
   }
}
