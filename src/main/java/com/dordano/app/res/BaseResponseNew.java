package com.dordano.app.res;

import com.cp.mylibrary.res.Response;

/**
 * 带 resultCode / resultMessage 的返回基类，ShareResponse 继承它。
 */
public class BaseResponseNew extends Response {
}
