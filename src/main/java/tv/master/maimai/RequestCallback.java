package tv.master.maimai;

import com.android.volley.VolleyError;

/**
 * Optional listener of a BaseRequest, told after the request's own handling: the response with
 * whether it came from the cache, or the error.
 */
public interface RequestCallback<Rsp> {
    void onResponse(Rsp response, boolean fromCache);

    void onError(VolleyError error);
}
