/*
 * A two-outcome callback: a success value, or a failure code with a message.
 */
package com.zeus.core.callback;

public interface Callback {

    void onSuccess(Object data);

    void onFailed(int code, String errMsg);
}
