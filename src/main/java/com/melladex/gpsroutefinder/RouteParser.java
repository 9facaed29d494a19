/*
 * Turns a JSON route response into the flat lists that RouteDrawTask reads. For every route it
 * walks the legs and steps, decodes each step's encoded polyline into LatLng points, and stores
 * the text and coordinates as string maps. decodePolyline reads variable-length 5-bit chunks and
 * rebuilds absolute coordinates from running deltas.
 */
package com.melladex.gpsroutefinder;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RouteParser
{
    // Decodes an encoded polyline string into a list of LatLng points.
    private List decodePolyline(String encoded)
    {
        ArrayList points = new ArrayList();
        int index = 0;
        int len = encoded.length();
        int lng = 0;
        int lat = 0;
        // Each pass reads two values, latitude then longitude, and emits one point. A string cut
        // off mid-value makes charAt throw, and parseRoutes catches that.
        while (index < len)
        {
            int shift = 0;
            int result = 0;
            int b;
            do {
                // After subtracting 63, each character carries 5 value bits; a b of 32 or more
                // means another chunk follows. Chunks are least significant first.
                b = encoded.charAt(index++) - 63;
                // Example: 'A' gives b = 2, below 32, so the loop stops with result = 2, which is
                // even and gives a delta of 1. A backtick gives b = 33, which adds 1 and asks for
                // another chunk.
                result |= (b & 0x1F) << shift;
                shift += 5;
            } while (b >= 32);
            int delta;
            // A set low bit means negative: ~(result >> 1) undoes the sign folding, e.g. result = 3
            // gives -2 and result = 4 gives 2.
            if ((result & 0x1) != 0) {
                delta = ~(result >> 1);
            } else {
                delta = result >> 1;
            }
            // Values are deltas from the previous point, so lat and lng accumulate absolute values
            // in units of 1e-5 degrees.
            lat += delta;
            // Both accumulators are reset before the longitude value, which follows the same chunk
            // and sign rules.
            shift = 0;
            result = 0;
            int b2;
            do {
                b2 = encoded.charAt(index++) - 63;
                result |= (b2 & 0x1F) << shift;
                shift += 5;
            } while (b2 >= 32);
            if ((result & 0x1) != 0) {
                delta = ~(result >> 1);
            } else {
                delta = result >> 1;
            }
            lng = delta + lng;
            // Dividing by 100000 restores degrees; for example, an accumulated lat of 3850000
            // becomes 38.5.
            points.add(new LatLng(lat / 100000.0D, lng / 100000.0D));
        }
        return points;
    }
    
    public List parseRoutes(JSONObject paramJSONObject)
    {
        // One entry per route. Each entry is a flat list, in leg order, of a distance map, a
        // duration map, then one lat/lng string map per decoded point of that leg's steps.
        ArrayList localArrayList1 = new ArrayList();
    try
    {
      JSONArray localJSONArray1 = paramJSONObject.getJSONArray("routes");
      int i1 = 0;
      while (i1 < localJSONArray1.length())
      {
        JSONArray localJSONArray2 = ((JSONObject)localJSONArray1.get(i1)).getJSONArray("legs");
        ArrayList localArrayList2 = new ArrayList();
        int i2 = 0;
        while (i2 < localJSONArray2.length())
        {
          JSONObject localJSONObject1 = ((JSONObject)localJSONArray2.get(i2)).getJSONObject("distance");
          HashMap localHashMap1 = new HashMap();
          localHashMap1.put("distance", localJSONObject1.getString("text"));
          JSONObject localJSONObject2 = ((JSONObject)localJSONArray2.get(i2)).getJSONObject("duration");
          HashMap localHashMap2 = new HashMap();
          localHashMap2.put("duration", localJSONObject2.getString("text"));
          localArrayList2.add(localHashMap1);
          localArrayList2.add(localHashMap2);
          JSONArray localJSONArray3 = ((JSONObject)localJSONArray2.get(i2)).getJSONArray("steps");
          int i3 = 0;
          while (i3 < localJSONArray3.length())
          {
            List localList = decodePolyline((String)((JSONObject)((JSONObject)localJSONArray3.get(i3)).get("polyline")).get("points"));
            int i4 = 0;
            while (i4 < localList.size())
            {
              HashMap localHashMap3 = new HashMap();
              localHashMap3.put("lat", Double.toString(((LatLng)localList.get(i4)).latitude));
              localHashMap3.put("lng", Double.toString(((LatLng)localList.get(i4)).longitude));
              localArrayList2.add(localHashMap3);
              i4++;
            }
            i3++;
          }
          i2++;
        }
        // A route is appended only after all its legs have parsed, so an error mid-route drops
        // that whole route.
        localArrayList1.add(localArrayList2);
        i1++;
      }
      return localArrayList1;
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    catch (Exception localException)
    {
    }
        // After a missing key or a bad polyline, the routes finished so far are returned, so
        // callers get an empty list rather than null when nothing parsed.
        return localArrayList1;
    }
}
