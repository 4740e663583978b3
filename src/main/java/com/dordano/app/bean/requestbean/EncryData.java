package com.dordano.app.bean.requestbean;

import com.cp.mylibrary.bean.MyEntity;

/**
 * 请求 加密 基类
 * 请求时就继承此基类
 */
public class EncryData extends MyEntity {
}
