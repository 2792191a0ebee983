package app.upload.http;

import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;

/**
 * A url-encoded form body being built: content holds the pairs, count how many are in it.
 */
public class FormBody {
   public static final Base64Reader reader = new Base64Reader();

   public StringBuilder content = new StringBuilder();
   public int count;

   /**
    * Reads input in chunks of a multiple of 3 bytes, so the base64 chunks join without padding.
    */
   public static class Base64Reader {
      public InputStream input;

      public byte[] readChunk() {
         if(input == null) {
            return null;
         }

         byte[] buffer = new byte[3 * 1024 * 8];
         int filled = 0;
         try {
            while(filled < buffer.length) {
               int n = input.read(buffer, filled, buffer.length - filled);
               if(n == -1) {
                  break;
               }
               filled += n;
            }
         } catch (IOException e) {
            e.printStackTrace();
            filled = 0;
         }

         if(filled == 0) {
            try {
               input.close();
            } catch (IOException e) {
               e.printStackTrace();
            }
            input = null;
            return null;
         }

         return Base64.encode(buffer, 0, filled, Base64.NO_WRAP);
      }
   }
}
