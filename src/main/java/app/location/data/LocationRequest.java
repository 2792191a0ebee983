package app.location.data;

/**
 * One cell reading, as LocationUtil writes it into a location request. Integer.MAX_VALUE marks an
 * unset CDMA coordinate or cellCs.
 */
public class LocationRequest {
    public String networkType;
    public int mcc;
    public int mnc;
    public int lac;
    public int cellId;
    public int signalStrength;
    /** CDMA base station coordinates in degrees times 14400. */
    public int cdmaLatitude = Integer.MAX_VALUE;
    public int cdmaLongitude = Integer.MAX_VALUE;
    /** When the reading was taken, in ms since the epoch. */
    public long time;
    public int clp;
    public String clnrs;
    public int cellCs = Integer.MAX_VALUE;
    /** Appended to the cell part as it is, when not null. */
    public String extraParams;
}
