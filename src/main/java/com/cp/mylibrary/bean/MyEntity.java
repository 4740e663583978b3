package com.cp.mylibrary.bean;

import java.io.Serializable;

/**
 * 实体类的基类。可序列化，所以子类可以放进 Intent / Bundle，也可以用 ObjectFileStore 存成文件。
 */
public class MyEntity implements Serializable {

    private static final long serialVersionUID = 1L;
}
