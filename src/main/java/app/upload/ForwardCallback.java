/*
 * Stores a successful AccessToken in the TokenStore, then forwards it to the wrapped callback.
 * Errors are forwarded unchanged.
 */
package app.upload;

import app.upload.error.ApiError;
import app.upload.model.AccessToken;

public class ForwardCallback implements ResponseCallback {
   public final TokenStore tokenStore;
   public final ResponseCallback callback;

   public ForwardCallback(TokenStore tokenStore, ResponseCallback responseCallback) {
      this.tokenStore = tokenStore;
      this.callback = responseCallback;
   }

   @Override
   public void onSuccess(Object result) {
      // A result that is not an AccessToken throws here, and neither the store nor the callback
      // sees it.
      AccessToken token = (AccessToken)result;
      this.tokenStore.updateToken(token);
      this.callback.onSuccess(token);
   }

   @Override
   public void onFailure(ApiError error) {
      this.callback.onFailure(error);
   }
}
