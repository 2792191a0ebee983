/*
 * Wraps another callback so that a successful result is stored in the TokenStore as the current
 * AccessToken before it is passed on. Failures pass straight through.
 */
package app.upload;

import app.upload.error.ApiError;
import app.upload.model.AccessToken;

public class CacheCallback implements ResponseCallback {
   public final TokenStore tokenStore;
   public final ResponseCallback callback;

   public CacheCallback(TokenStore tokenStore, ResponseCallback responseCallback) {
      this.tokenStore = tokenStore;
      this.callback = responseCallback;
   }

   @Override
   public void onSuccess(Object result) {
      // The result must be an AccessToken. Any other type throws ClassCastException before the
      // store or the wrapped callback is touched.
      AccessToken token = (AccessToken)result;
      this.tokenStore.updateToken(token);
      this.callback.onSuccess(token);
   }

   @Override
   public void onFailure(ApiError error) {
      this.callback.onFailure(error);
   }
}
