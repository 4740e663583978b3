/*
 * Holds one shared Gson with HTML escaping disabled and uses it to turn JSON text into objects and
 * objects back into JSON. parseJson substitutes a fallback object when the input is empty or is
 * not a JSON object. The class also reads asset files into a string and checks objects for null
 * fields by reflection.
 */
package com.cp.mylibrary.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Date;

/**
 * @ClassName JsonUtils
 * @Description Json 解析工具类
 *
 */
public class JsonUtils {


    private static Gson gson = new GsonBuilder()
            .disableHtmlEscaping()
            .create();

    /**
     * 用来 解析 Json字符串
     *
     * @param <T>
     * @param json
     * @param cls
     * @return
     */
    public static <T> T parseJson(String json, Class<T> cls) {

        // Empty input, or text that does not start with "{" after trimming (such as a JSON array),
        // is replaced by {"code":-1}, so the result carries code -1 where cls maps a code field.
        if (StringUtils.isEmpty(json)) {
            json = "{\"code\":-1}";
        } else {
            String params_trim = json.trim();
            if (!params_trim.startsWith("{")) {
                json = "{\"code\":-1}";
            }
        }
        return gson.fromJson(json, cls);
    }


    public static String toJson(Object value) {
        return gson.toJson(value);
    }


    /**
     * 读取asset目录下文件。
     *
     * @return content
     */
    public static String readAssetFile(Context context, String name) {
        // Lines are joined without separators, so line breaks are lost; on an IOException the
        // trace is printed and whatever was read so far, possibly nothing, is returned.
        StringBuilder s = new StringBuilder();
        BufferedReader bf = null;
        try {
            AssetManager am = context.getAssets();
            bf = new BufferedReader(new InputStreamReader(am.open(name)));

            String line;
            while ((line = bf.readLine()) != null) {
                s.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return s.toString();
    }


    // 判断一个 对象 里面是否有空的值，用于判断 解析json 对象 有需要用到，
    public static boolean hasNullField(Object cls) throws IllegalAccessException {
        // Checks only fields declared on the object's own class, not inherited ones; primitive
        // fields come back boxed and are never null. Returns true at the first null field, and
        // false when all fields are set or there are none.
        Field[] fields = cls.getClass().getDeclaredFields();//获得类中的属性字段
        boolean b = false;
        for (Field f : fields) {//循环判断字段是否有为空
            f.setAccessible(true);//设置属性是可以访问的(私有的也可以)
            LogUtil.d(LogUtil.TAG, JsonUtils.class + f.getName());
            if (f.get(cls) == null) { //得到此属性的值
                b = true;
                break;
            } else
                b = false;
        }
        return b;
    }


    /** 处理日期对象 */
    private static class DateTypeAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {
        /**
         * Dates travel as epoch milliseconds: serialize writes getTime() as a number, and
         * deserialize reads a long back into a Date.
         */
        public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.getTime());
        }
        public Date deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
            //compatible in milliseconds
            return new Date(json.getAsJsonPrimitive().getAsLong());
        }
    }


}
