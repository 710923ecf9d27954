package com.melvelio.melvelio;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the phone's geocoding provider (which the system's location service asks on a
 * Geocoder's behalf; Robolectric's has none): answers from the table of places that a test gives.
 * A reverse lookup gives the nearest places first; a lookup by name gives the places whose address
 * line holds every word of the name. Registered for all tests in robolectric.properties.
 */
@Implements(Geocoder.class)
public class PhoneGeocoder
{
    private static final List<Address> places = new ArrayList<>();

    /** Adds a place to the table: the address at lat/lng with its street, postal code and city. */
    public static Address place(double lat, double lng, String street, String postalCode, String city)
    {
        Address address = new Address(Locale.getDefault());
        address.setLatitude(lat);
        address.setLongitude(lng);
        address.setThoroughfare(street);
        address.setPostalCode(postalCode);
        address.setLocality(city);
        address.setCountryCode(Locale.getDefault().getCountry());
        address.setAddressLine(0, street + ", " + postalCode + " " + city);
        places.add(address);
        return address;
    }

    @Implementation
    protected static boolean isPresent()
    {
        return true;
    }

    @Implementation
    protected void getFromLocation(double lat, double lng, int maxResults, Geocoder.GeocodeListener listener)
    {
        List<Address> found = new ArrayList<>(places);
        found.sort((a, b) -> Float.compare(distance(a, lat, lng), distance(b, lat, lng)));
        listener.onGeocode(found.subList(0, Math.min(maxResults, found.size())));
    }

    @Implementation
    protected void getFromLocationName(String name, int maxResults, double lowerLeftLat, double lowerLeftLng,
            double upperRightLat, double upperRightLng, Geocoder.GeocodeListener listener)
    {
        List<Address> found = new ArrayList<>();
        for (Address address : places)
        {
            String line = address.getAddressLine(0).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : name.toLowerCase(Locale.ROOT).split("[\\s,]+"))
            {
                all &= line.contains(word);
            }
            if (all && found.size() < maxResults)
            {
                found.add(address);
            }
        }
        listener.onGeocode(found);
    }

    private static float distance(Address address, double lat, double lng)
    {
        float[] meters = new float[1];
        Location.distanceBetween(lat, lng, address.getLatitude(), address.getLongitude(), meters);
        return meters[0];
    }
}
