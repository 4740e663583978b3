package com.dordano.app.res;

/** 修改客户买家号 */
public class UpdateUserBuyerNumberRes {

}
