/*
 * Holds one encryptData string; its getter returns an empty string instead of null.
 */
package com.dordano.app.bean.responbean;

public class AiResponBean {
    private String encryptData ;
    public String getEncryptData() {
        return encryptData==null?"":encryptData;
    }

    public void setEncryptData(String encryptData) {
        this.encryptData = encryptData;
    }

}
