package uz.chinoz.taxi;

/**
 * Automatic app configuration class.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "uz.chinoz.taxi";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 12;
  public static final String VERSION_NAME = "1.013";
  // A JVM system property points the app at another server (the stub in stubs/taxiserver).
  public static final String BASE_URL = System.getProperty("taxi.baseUrl", "https://apps.taxi-service.example/api/");
  public static final String SOCKET_BASE_URL = System.getProperty("taxi.socketBaseUrl", "wss://ws.taxi-service.example");
}
