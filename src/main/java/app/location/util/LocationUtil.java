/*
 * Builds one location request query string and holds small device helpers. buildRequestParams
 * joins, in a fixed order, cell data with its cached history from LocationCache, a scan snapshot,
 * an encoded GPS fix, device parameters, caller extras and neighbor data. As a side effect it
 * resets the shared request counter and sets the static speedLevel. The other methods stand alone:
 * a permission check, location-setting checks, a timestamp, reading a system property through
 * getprop, an MD5 hex digest, storage directory lookup and a point-to-point distance. All state
 * lives in public static fields, so every caller shares it.
 */
package app.location.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import app.location.data.LocationCache;
import app.location.data.LocationEncoder;
import app.location.data.LocationRequest;
import app.location.data.LocationSnapshot;
import app.util2.AppUtils;

import com.baidu.location.f;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class LocationUtil {
   public static String netType = "no";
   public static boolean firstSwitch;
   public static boolean secondSwitch;
   public static boolean thirdSwitch;
   public static boolean fourthSwitch;
   public static String extraInfo = "";
   // 1, 2 or 3, set from speed and signal in buildRequestParams
   public static int speedLevel = 3;
   public static int firstCounter;
   public static int secondCounter;
   public static int thirdCounter;
   public static int maxLimit = Integer.MAX_VALUE;
   public static String cachedValue;
   public static boolean stateFlag;
   public static int initialCapacity = 16;
   public static float loadFactor = 0.75F;
   public static double minThreshold = -0.10000000149011612;
   public static int counter;
   public static int defaultIndex = -1;
   public static int scale = 1;

   /**
    * Returns 1 when the permission is granted to this process and 0 otherwise. If the check
    * throws, result keeps its initial true, so 1 is returned.
    */
   public static int checkPermission(Context context, String perm) {
      boolean result = true;
      try {
         result = context.checkPermission(perm, android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED;
      } catch (Exception e) {
         ;
      }
      return !result ? 0 : 1;
   }

   /**
    * Formats local time as year-month-day hour:minute:second, with every field after the year
    * padded to two digits, so a month of 3 prints as 03.
    */
   public static String currentTimeString() {
      String time = null;
      Calendar calendar = Calendar.getInstance();
      // MONTH is zero-based, hence the +1.
      int day = calendar.get(Calendar.DAY_OF_MONTH);
      int year = calendar.get(Calendar.YEAR);
      int month = calendar.get(Calendar.MONTH) + 1;
      int hour = calendar.get(Calendar.HOUR_OF_DAY);
      int minute = calendar.get(Calendar.MINUTE);
      int second = calendar.get(Calendar.SECOND);
      time = String.format(Locale.CHINA, "%d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, minute, second);
      return time;
   }

   /**
    * Delegates with useFilter set to false and passes every other argument through unchanged.
    */
   public static String buildRequestParamsDefault(LocationRequest request, LocationSnapshot snapshot, Location location, String addBytes, int requestType) {
      return buildRequestParams(request, snapshot, location, addBytes, requestType, false);
   }

   /**
    * Appends cell parameters, snapshot parameters, the encoded location, device parameters,
    * addBytes, encoder extras and neighbor parameters, in that order. Any of them that is null, or
    * whose building fails, is left out. speedLevel is set only after the string is taken, so it
    * never changes the returned value.
    */
   public static String buildRequestParams(LocationRequest request, LocationSnapshot snapshot, Location location, String addBytes, int requestType, boolean useFilter) {
      StringBuffer params = new StringBuffer(2048);
      String requestStr = null;
      if(request != null) {
         LocationCache cache = LocationCache.getInstance();
         StringBuffer cellParams = new StringBuffer(128);
         cellParams.append("&nw=");
         cellParams.append(request.networkType);
         cellParams.append(String.format(Locale.CHINA, "&cl=%d|%d|%d|%d&cl_s=%d", request.mcc, request.mnc, request.lac, request.cellId, request.signalStrength));
         // The pair is written only when both values are below Integer.MAX_VALUE, with longitude
         // first.
         if(request.cdmaLatitude < Integer.MAX_VALUE && request.cdmaLongitude < Integer.MAX_VALUE) {
            // CDMA coordinates are stored scaled up by 14400
            cellParams.append(String.format(Locale.CHINA, "&cdmall=%.6f|%.6f", request.cdmaLongitude / 14400.0, request.cdmaLatitude / 14400.0));
         }

         cellParams.append("&cl_t=");
         cellParams.append(request.time);
         cellParams.append("&clp=");
         cellParams.append(request.clp);
         if(request.clnrs != null) {
            cellParams.append("&clnrs=");
            cellParams.append(request.clnrs);
         }

         if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && request.cellCs != Integer.MAX_VALUE) {
            cellParams.append("&cl_cs=");
            cellParams.append(request.cellCs);
         }

         // An error while reading the shared history is swallowed, and whatever clt text was
         // appended before it stays in the string.
         try {
            List<LocationRequest> history = cache.cellHistory;
            if(history != null && history.size() > 0) {
               int size = cache.cellHistory.size();
               cellParams.append("&clt=");

               // Example: an entry with the same mcc and mnc as the current cell, but lac 4 and
               // cellId 7 that differ, seen 30 s ago, writes ||4|7|30; and the age is in whole
               // seconds.
               for(int i = 0; i < size; ++i) {
                  LocationRequest old = cache.cellHistory.get(i);
                  if(old != null) {
                     // only values that differ from the current cell are written
                     if(old.mcc != request.mcc) {
                        cellParams.append(old.mcc);
                     }

                     cellParams.append("|");
                     if(old.mnc != request.mnc) {
                        cellParams.append(old.mnc);
                     }

                     cellParams.append("|");
                     if(old.lac != request.lac) {
                        cellParams.append(old.lac);
                     }

                     cellParams.append("|");
                     if(old.cellId != request.cellId) {
                        cellParams.append(old.cellId);
                     }

                     cellParams.append("|");
                     cellParams.append((System.currentTimeMillis() - old.time) / 1000L);
                     cellParams.append(";");
                  }
               }
            }
         } catch (Exception e) {
            ;
         }

         // Keeps the shared counter at 100 or less, below 256, so it stays inside the low eight
         // bits of cs. The reset affects every later caller.
         if(LocationCache.requestCount > 100) {
            LocationCache.requestCount = 0;
         }

         // the state code is shifted above the low eight bits of the counter
         int shiftedState = LocationCache.stateCode << 8;
         // Example: stateCode 2 and requestCount 5 give cs=2*256+5=517.
         cellParams.append("&cs=" + (LocationCache.requestCount + shiftedState));
         if(request.extraParams != null) {
            cellParams.append(request.extraParams);
         }

         String pString = cellParams.toString();
         if(pString != null) {
            params.append(pString);
         }
      }

      String snapshotStr = null;
      if(snapshot != null) {
         try {
            // Type 0 calls toParams(16, true) and every other type calls toParams(15, false). If
            // it throws, the snapshot section is dropped.
            if(requestType == 0) {
               snapshotStr = snapshot.toParams(16, true);
            } else {
               snapshotStr = snapshot.toParams(15, false);
            }

            if(snapshotStr != null) {
               params.append(snapshotStr);
            }
         } catch (Exception e) {
            snapshotStr = null;
         }
      }

      if(location != null) {
         String pString2 = LocationEncoder.encodeLocation(location);
         if(pString2 != null) {
            // The g_tp=0 marker is added only to a non-null encoding, so a failed encoding adds
            // nothing.
            pString2 = AppUtils.concatStrings(pString2, "&g_tp=0");
         }

         if(pString2 != null) {
            params.append(pString2);
         }
      }

      // The same type-0 test chooses which device parameter variant is built.
      boolean bl = requestType == 0;
      String deviceParams = DeviceParams.Holder.INSTANCE.buildParams(bl);
      if(deviceParams != null) {
         params.append(deviceParams);
      }

      if(addBytes != null) {
         params.append(addBytes);
      }

      params.append(LocationEncoder.getInstance().getExtraParams());
      LocationCache cache = LocationCache.getInstance();

      try {
         String neighborParams = cache.buildNeighborParams(request);
         // below API 17 a bare "&nc=" is left out
         if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 || neighborParams == null || !neighborParams.equals("&nc=")) {
            requestStr = neighborParams;
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }

      if(requestStr != null) {
         int length = requestStr.length();
         // Neighbor data is dropped whole, never cut, if it would bring the total to 2000
         // characters or more. For example, 1990 plus 15 gives 2005, so it is left out.
         if(params.length() + length < 2000) {
            params.append(requestStr);
         }
      }

      String s = params.toString();
      // speedLevel needs both a location and a snapshot. Otherwise, or on any error, it falls back
      // to 3.
      if(location != null && snapshot != null) {
         try {
            float speed = location.getSpeed();
            int gsaSize = 0;

            // gsaSize becomes the magnitude of the first non-null scan result with a negative
            // level, so level -55 gives 55. If there is none it stays 0, which passes the gsaSize
            // < 60 test.
            for(int i = 0; i < snapshot.size(); ++i) {
               if(snapshot.scanResults.get(i) != null) {
                  int level = -snapshot.scanResults.get(i).level;
                  if(level > 0) {
                     gsaSize = level;
                     break;
                  }
               }
            }

            int resultCount = snapshot.size();
            boolean isMockGpsOpen = snapshot.isMockGpsOpen;
            // Example: speed 5 with gsaSize 65 and mock GPS off fails the first test, then passes
            // gsaSize < 70 and gets level 2. Any speed of 10 or more gives 3.
            if(speed < 6.0F && (gsaSize < 60 || isMockGpsOpen)) {
               speedLevel = 1;
            } else if(speed < 10.0F && (gsaSize < 70 || resultCount > 6)) {
               speedLevel = 2;
            } else {
               speedLevel = 3;
            }
         } catch (Exception e) {
            speedLevel = 3;
         }
      } else {
         speedLevel = 3;
      }

      return s;
   }

   /**
    * Runs getprop for key and returns the first line of its output. It returns null on an I/O
    * failure, on empty output or when there is no output line.
    */
   public static String getSystemProperty(String key) {
      String ret = null;
      BufferedReader reader = null;
      Process process = null;

      try {
         process = Runtime.getRuntime().exec("getprop " + key);
         reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
         ret = reader.readLine();
      } catch (IOException e) {
         ret = null;
      } finally {
         try {
            if(reader != null) {
               reader.close();
            }
         } catch (IOException e) {
            ret = null;
         }
         // destroy also closes the process's other streams.
         if (process != null) {
            process.destroy();
         }

      }

      return TextUtils.isEmpty(ret)?null:ret;
   }

   /**
    * Returns the 16-byte MD5 digest of data as 32 hex characters, in upper case when useCapital is
    * set.
    */
   public static String md5Hex(byte[] data, boolean useCapital) {
      try {
         MessageDigest md = MessageDigest.getInstance("MD5");
         md.reset();
         md.update(data);
         byte[] digest = md.digest();
         StringBuilder buf = new StringBuilder();

         for(byte b : digest) {
            // The mask stops negative bytes from printing as ffffff.., so 0xF0 (-16) gives f0.
            String hex = Integer.toHexString(b & 0xff);
            if(useCapital) {
               hex = hex.toUpperCase();
            }

            // A byte below 0x10 yields one digit and gets a leading zero, so 0x0a becomes 0a.
            if(hex.length() == 1) {
               buf.append("0");
            }

            buf.append(hex).append("");
         }

         return buf.toString();
      } catch (NoSuchAlgorithmException e) {
         // Every Java platform must provide MD5, so this is rethrown unchecked rather than
         // declared.
         throw new RuntimeException(e);
      }
   }

   /**
    * Up to API 28 this uses external storage when it is mounted. Above 28 it uses
    * getExternalFilesDir("Movies") on f.getServiceContext() when that is non-null. The mkdirs result is not
    * checked, so the returned subdirectory may not exist. It returns null if there is no base
    * path.
    */
   public static String getTempDirPath() {
      String sdcardPath = null;
      if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
         try {
            boolean file = Environment.getExternalStorageState().equals("mounted");
            if(file) {
               sdcardPath = Environment.getExternalStorageDirectory().getPath();
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      if(sdcardPath == null && Build.VERSION.SDK_INT > Build.VERSION_CODES.P && f.getServiceContext() != null) {
         try {
            // If getExternalFilesDir returns null, getAbsolutePath throws. The exception is
            // swallowed and sdcardPath stays null.
            sdcardPath = f.getServiceContext().getExternalFilesDir("Movies").getAbsolutePath();
         } catch (Exception e) {
            ;
         }
      }

      if(sdcardPath != null) {
         try {
            File dir = new File(AppUtils.concatStrings(sdcardPath, "/baidu/tempdata"));
            if(!dir.exists()) {
               dir.mkdirs();
            }
         } catch (Exception e) {
            e.printStackTrace();
            // An exception while checking or creating the directory makes the method return null.
            sdcardPath = null;
         }
      }

      return sdcardPath == null?null:sdcardPath + "/baidu/tempdata";
   }

   /**
    * Creates the tempdata subdirectory but returns the files directory itself. Any exception,
    * including a null f.getServiceContext(), gives null.
    */
   public static String getFilesDirPath() {
      try {
         File dir = new File(f.getServiceContext().getFilesDir() + File.separator + "/baidu/tempdata");
         if(!dir.exists()) {
            dir.mkdirs();
         }

         return f.getServiceContext().getFilesDir().getPath();
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Returns the location_mode secure setting. It gives -1 when the setting is absent or reading
    * it fails, and -2 below API 19, where the setting is not read.
    */
   public static int getLocationMode(Context context) {
      int locationMode = -1;
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
         try {
            locationMode = Settings.Secure.getInt(context.getContentResolver(), "location_mode", -1);
         } catch (Exception e) {
            ;
         }
      } else {
         locationMode = -2;
      }

      return locationMode;
   }

   /**
    * A null context counts as enabled. Otherwise it needs the coarse location permission and, from
    * API 23, a location_mode other than off. A missing setting reads as 1 and passes, and a
    * failing read leaves result true.
    */
   public static boolean isLocationEnabled(Context context) {
      boolean result = true;
      if(context != null) {
         int resultInt = 0;

         try {
            // If this throws, resultInt stays 0, which equals PERMISSION_GRANTED, so the
            // permission counts as granted.
            resultInt = context.checkCallingOrSelfPermission("android.permission.ACCESS_COARSE_LOCATION");
         } catch (Exception e) {
            e.printStackTrace();
         }

         result = resultInt == PackageManager.PERMISSION_GRANTED;
         if(result && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
               int mode = Settings.Secure.getInt(context.getContentResolver(), "location_mode", 1);
               if(mode == Settings.Secure.LOCATION_MODE_OFF) {
                  result = false;
               }
            } catch (Exception e) {
               ;
            }
         }
      }

      return result;
   }

   /**
    * Location.distanceBetween writes the distance in meters into result[0]. The float is then
    * widened to double.
    */
   public static double distanceMeters(double lat1, double lng1, double lat2, double lng2) {
      float[] result = new float[1];
      Location.distanceBetween(lat1, lng1, lat2, lng2, result);
      return (double)result[0];
   }
}
