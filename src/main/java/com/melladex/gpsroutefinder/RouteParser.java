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
    private List decodePolyline(String paramString)
    {
        ArrayList localArrayList = new ArrayList();
        int i = 0;
        int j = paramString.length();
        int i5 = 0;
        int k = 0;
        while (i < j)
        {
            int m = 0;
            int n = 0;
            int i2;
            do {
                // After subtracting 63, each character carries 5 value bits; a result of 32 or
                // more means another chunk follows. Chunks are least significant first.
                i2 = paramString.charAt(i++) - 63;
                n |= (i2 & 0x1F) << m;
                m += 5;
            } while (i2 >= 32);
            int i3;
            // A set low bit means negative: ~(n >> 1) undoes the sign folding, e.g. n = 3 gives -2
            // and n = 4 gives 2.
            if ((n & 0x1) != 0) {
                i3 = ~(n >> 1);
            } else {
                i3 = n >> 1;
            }
            // Values are deltas from the previous point, so k (latitude) and i5 (longitude)
            // accumulate absolute values in units of 1e-5 degrees.
            k += i3;
            m = 0;
            n = 0;
            int i4;
            do {
                i4 = paramString.charAt(i++) - 63;
                n |= (i4 & 0x1F) << m;
                m += 5;
            } while (i4 >= 32);
            if ((n & 0x1) != 0) {
                i3 = ~(n >> 1);
            } else {
                i3 = n >> 1;
            }
            i5 = i3 + i5;
            // Dividing by 100000 gives degrees, e.g. 3850000 becomes 38.5. A string that ends
            // mid-value throws StringIndexOutOfBoundsException.
            localArrayList.add(new LatLng(k / 100000.0D, i5 / 100000.0D));
        }
        return localArrayList;
    }
    
    /**
     * Returns one list per route. Each leg adds a distance map and a duration map (display text),
     * then one lat/lng map per decoded point. On any failure, the routes completed so far are
     * returned.
     */
    public List parseRoutes(JSONObject paramJSONObject)
    {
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
          // With more than one leg, each later leg's distance and duration maps come after the
          // previous leg's point maps.
          localArrayList2.add(localHashMap1);
          localArrayList2.add(localHashMap2);
          JSONArray localJSONArray3 = ((JSONObject)localJSONArray2.get(i2)).getJSONArray("steps");
          int i3 = 0;
          while (i3 < localJSONArray3.length())
          {
            // Points are stored as strings; drawRoute parses them back into doubles.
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
        return localArrayList1;
    }
}
