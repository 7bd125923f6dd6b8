/*
 * Generic result callback for Volley requests: a status and typed data on success, or the
 * VolleyError on failure.
 */
package com.dallevex.keke.network;

import com.android.volley.VolleyError;

public interface ResponseCallback<T> {
  void onSuccess(int status, T data);
  void onFailure(VolleyError errMsg);
}
