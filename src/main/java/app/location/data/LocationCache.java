package app.location.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Cells seen before and the request counters, shared by all location requests.
 */
public class LocationCache {
    private static final LocationCache INSTANCE = new LocationCache();

    /** Requests sent so far; LocationUtil starts it again from 0 after 100. */
    public static int requestCount;
    /** State code, sent above the low eight bits of requestCount. */
    public static int stateCode;

    public final List<LocationRequest> cellHistory = new ArrayList<>();

    public static LocationCache getInstance() {
        return INSTANCE;
    }

    /** This cache records no neighbouring cells, so the list after "&nc=" is empty. */
    public String buildNeighborParams(LocationRequest current) {
        return "&nc=";
    }
}
