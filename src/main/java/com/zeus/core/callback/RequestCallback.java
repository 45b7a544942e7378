/*
 * A Callback subtype with no methods of its own, taken by the public request and redeem calls.
 */
package com.zeus.core.callback;

public interface RequestCallback extends Callback {
}
