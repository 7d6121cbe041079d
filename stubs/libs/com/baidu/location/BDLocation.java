// Stand-in for the Baidu location SDK (com.baidu.lbsyun:BaiduMapSDK_Location, not served here): written from this app's callers.
package com.baidu.location;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** A location fix: its kind (locType), bd09ll coordinates, city and nearby places. */
public class BDLocation implements Parcelable {
    /** A fix found from the network. */
    public static final int TypeNetWorkLocation = 161;
    /** No fix: the location service failed. */
    public static final int TypeServerError = 167;

    /**
     * Only these five values are kept. A fix from the Baidu SDK also carries values such as its
     * radius, time and address, which this stub has no getters for.
     */
    private int locType;
    private double latitude;
    private double longitude;
    private String city;
    private List<Poi> poiList;

    public BDLocation() {
    }

    public BDLocation(BDLocation other) {
        if (other == null) {
            return;
        }
        locType = other.locType;
        latitude = other.latitude;
        longitude = other.longitude;
        city = other.city;
        poiList = other.poiList == null ? null : new ArrayList<>(other.poiList);
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public List<Poi> getPoiList() {
        return poiList;
    }

    public void setPoiList(List<Poi> poiList) {
        this.poiList = poiList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(locType);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(city);
        if (poiList == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(poiList.size());
            for (Poi poi : poiList) {
                dest.writeString(poi.id);
                dest.writeString(poi.name);
                dest.writeDouble(poi.rank);
            }
        }
    }

    public static final Parcelable.Creator<BDLocation> CREATOR = new Parcelable.Creator<BDLocation>() {
        @Override
        public BDLocation createFromParcel(Parcel source) {
            BDLocation location = new BDLocation();
            location.locType = source.readInt();
            location.latitude = source.readDouble();
            location.longitude = source.readDouble();
            location.city = source.readString();
            int count = source.readInt();
            if (count >= 0) {
                location.poiList = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    String id = source.readString();
                    String name = source.readString();
                    location.poiList.add(new Poi(id, name, source.readDouble()));
                }
            }
            return location;
        }

        @Override
        public BDLocation[] newArray(int size) {
            return new BDLocation[size];
        }
    };

    @Override
    public String toString() {
        return "BDLocation(locType " + locType + ", " + latitude + ", " + longitude + ", " + city + ", pois " + poiList + ")";
    }
}
