/*
 * Adds no fields or methods to the library Response type and only gives it its own class name.
 */
package com.dordano.app.res;

import com.cp.mylibrary.res.Response;

public class SetUserPasswrodRes extends Response {
}
