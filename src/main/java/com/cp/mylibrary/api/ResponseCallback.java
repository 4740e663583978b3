package com.cp.mylibrary.api;

/**
 * ApiCallback 的另一个名字，用法完全相同。
 */
public abstract class ResponseCallback extends ApiCallback {
}
