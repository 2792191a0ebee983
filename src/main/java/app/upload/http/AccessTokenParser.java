/*
 * Turns the text of a token answer into an AccessToken, or into an ApiError carrying the service's
 * code and message.
 */
package app.upload.http;

import app.upload.error.ApiError;
import app.upload.model.AccessToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a token answer: access_token and expires_in (seconds), or error_code / error_msg.
 */
public class AccessTokenParser extends ResponseParser {

   @Override
   public Object parse(String json) throws ApiError {
      try {
         JSONObject object = new JSONObject(json);
         // An answer without access_token counts as an error even with no error_code, which then
         // reads as 0.
         if(object.has("error_code") || !object.has("access_token")) {
            // The message falls back to error_description, then to "".
            throw new ApiError(object.optInt("error_code"), object.optString("error_msg", object.optString("error_description")));
         }

         AccessToken token = new AccessToken();
         token.accessToken = object.getString("access_token");
         long expiresIn = object.optLong("expires_in", -1L);
         // expires_in 2592000 gives now plus 2,592,000,000 ms; a missing or negative value leaves
         // -1.
         token.expiresAt = expiresIn < 0 ? -1L : System.currentTimeMillis() + expiresIn * 1000L;
         return token;
      } catch (JSONException e) {
         throw new ApiError(283505, "Server illegal response " + json, e);
      }
   }
}
