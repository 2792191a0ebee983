/*
 * Outcome callback: onSuccess carries a result, and onFailure carries an ApiError.
 */
package app.upload;

import app.upload.error.ApiError;

public interface ResponseCallback<T> {
   void onSuccess(T result);

   void onFailure(ApiError error);
}
