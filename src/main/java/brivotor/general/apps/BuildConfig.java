package brivotor.general.apps;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "tr.Dorrara";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "dorrara";
  public static final int VERSION_CODE = 217;
  public static final String VERSION_NAME = "10.17";
  public static final String DEEP_LINK = "dorrara";
}
