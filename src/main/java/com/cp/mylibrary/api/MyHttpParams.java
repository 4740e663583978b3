/*
 * Holds request parameters in insertion order for HttpRequest, which reads them through getParams
 * and sends each value without further encoding.
 */
package com.cp.mylibrary.api;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数，按放入的顺序保存。
 * 值原样发送，不再做 URL 编码：调用方负责把值里的特殊字符写成 %XX（如 ServerDataDeal 把 "+" 写成 "%2B"）。
 */
public class MyHttpParams {

    /**
     * LinkedHashMap keeps insertion order. Putting an existing key replaces its value but keeps
     * its first position.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    public void put(String key, String value) {
        params.put(key, value);
    }

    public Map<String, String> getParams() {
        // Returns the live map, so changes made through it change what is sent.
        return params;
    }

    /**
     * 拼成 key1=value1&key2=value2 的形式（不含 "?"）。
     */
    public String getUrlParams() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Example: putting a=1, then b=null, gives "a=1&b=".
            sb.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue());
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return getUrlParams();
    }
}
