package cn.droidlover.xrichtext;

public final class R {

  public static final class string {

    /**
     * Must equal the id generated for app_name, or lookups fetch another resource.
     */
    public static final int app_name = 0x7f080060;
  }
}
