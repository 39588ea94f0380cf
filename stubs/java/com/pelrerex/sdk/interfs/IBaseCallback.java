// Stand-in for the pelrerex device SDK (not served): a listener registered on an SDK device manager.
package com.pelrerex.sdk.interfs;

public interface IBaseCallback {
}
