package com.dordano.app.bean.responbean;

import com.cp.mylibrary.bean.MyEntity;

/**
 * gson 解析的数据 bean，用于 BuyMemberInfoAlipayRes。
 * 调用方只持有或传递它，不读字段。
 */
public class BuyMemberInfoAlipayBean extends MyEntity {
}
