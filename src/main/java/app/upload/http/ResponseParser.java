/*
 * Turns the JSON text of a recognition answer into a WordResult, or throws ApiError when the
 * answer carries error_code or cannot be read as JSON. The result keeps the raw text, the log id
 * and one Word per words_result entry, in array order.
 */
package app.upload.http;

import app.upload.error.ApiError;
import app.upload.model.Word;
import app.upload.model.WordResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a text recognition answer: words_result[].words, or error_code / error_msg.
 */
public class ResponseParser {

   public Object parse(String json) throws ApiError {
      try {
         JSONObject object = new JSONObject(json);
         // An error answer is thrown even if it also holds words_result.
         if(object.has("error_code")) {
            throw new ApiError(object.optInt("error_code"), object.optString("error_msg"));
         }

         WordResult result = new WordResult();
         result.json = json;
         result.logId = object.optLong("log_id");
         JSONArray words = object.optJSONArray("words_result");
         if(words != null) {
            for(int i = 0; i < words.length(); i++) {
               Word word = new Word();
               word.words = words.getJSONObject(i).optString("words");
               result.words.add(word);
            }
         }
         return result;
      } catch (JSONException e) {
         // Malformed JSON and a words_result entry that is not an object both end here, as one
         // fixed code with the raw text in the message.
         throw new ApiError(283505, "Server illegal response " + json, e);
      }
   }
}
