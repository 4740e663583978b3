package cn.droidlover.xrichtext;

public final class ResourceIds {

  public static final class StringIds {

    /**
     * Must equal the id generated for app_name, or lookups fetch another resource.
     */
    public static final int app_name = 0x7f080060;
  }
}
