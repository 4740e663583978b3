package com.dordano.app.res;

/**
 * MyAPI.addUserCoursesAuthentication 的返回，经 ServerDataDeal 解密后由 gson 解析。
 * 调用方只判断是否为 null，不读字段。
 */
public class ApplyCertificateRes {
}
