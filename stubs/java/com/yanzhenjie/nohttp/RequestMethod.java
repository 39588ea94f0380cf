// Stand-in for NoHttp 1.1.x (not served): the HTTP methods a request can use.
package com.yanzhenjie.nohttp;

public enum RequestMethod {
    /**
     * Only GET and POST exist here; NoHttp's RequestMethod also has PUT, DELETE, HEAD and other
     * methods.
     */
    GET, POST
}
