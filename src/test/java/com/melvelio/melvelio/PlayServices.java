package com.melvelio.melvelio;

import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.IGmsCallbacks;
import com.google.android.gms.common.internal.IGmsServiceBroker;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;

/**
 * Stands in for Google Play services' own process on the phone (com.google.android.gms, which
 * AppDriver installs): the services that the served client libraries bind to and talk to over
 * binder, answering as Play services does. The location service serves the fused location
 * provider (the last fix and location updates) and geofencing; it answers the library's calls
 * without the newer feature flags, so the library uses the calls that every Play services
 * version serves. The messaging registration service answers a token request with the FCM token
 * that a test gives. Holds no logic of the app.
 */
public final class PlayServices
{
    private static final String GMS = "com.google.android.gms";
    private static final String LOCATION = "com.google.android.gms.location.internal.IGoogleLocationManagerService";

    /** The FCM token that Play services hands out; null: the request fails as it does offline. */
    public static String pushToken;
    /** The device's current fix (setLocation). */
    public static Location fix;
    /** The registered geofences by request id, and the PendingIntent each was added with. */
    public static final Map<String, Geofence> geofences = java.util.Collections.synchronizedMap(new LinkedHashMap<>());
    private static final Map<String, PendingIntent> geofenceIntents = new LinkedHashMap<>();
    /** The apps' location callbacks (ILocationCallback binders) that get updates. */
    private static final List<IBinder> callbacks = new java.util.concurrent.CopyOnWriteArrayList<>();

    private PlayServices()
    {
    }

    /** Lets the client libraries bind to Play services' location and messaging services. */
    public static void install(Context app)
    {
        // Play services holds the permission with which it delivers push messages; FCM checks for it.
        android.content.pm.PackageInfo gms = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(GMS);
        gms.requestedPermissions = new String[] {"com.google.android.c2dm.permission.SEND"};
        gms.requestedPermissionsFlags = new int[] {android.content.pm.PackageInfo.REQUESTED_PERMISSION_GRANTED};
        IBinder location = new Binder()
        {
            {
                attachInterface(null, LOCATION);
            }

            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
            {
                data.enforceInterface(LOCATION);
                return location(code, data, reply);
            }
        };
        IBinder broker = new IGmsServiceBroker.Stub()
        {
            @Override
            public void getService(IGmsCallbacks callbacks, GetServiceRequest request) throws RemoteException
            {
                callbacks.onPostInitComplete(0, location, new Bundle());
            }
        };
        bind("com.google.android.location.internal.GoogleLocationManagerService.START", broker);
        Messenger registration = new Messenger(new Handler(Looper.getMainLooper(), PlayServices::register));
        bind("com.google.android.c2dm.intent.REGISTER", registration.getBinder());
    }

    private static void bind(String action, IBinder binder)
    {
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(action).setPackage(GMS), new ComponentName(GMS, action), binder);
    }

    /** The device gets a new fix: Play services keeps it as the last location and sends it to every location callback. */
    public static void setLocation(double lat, double lng)
    {
        fix = new Location("fused");
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(10f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        for (IBinder callback : callbacks)
        {
            deliver(callback);
        }
    }

    /**
     * Play services sees the device cross the fence: sends the fence's PendingIntent with the
     * geofencing event's extras (transition, the fence, the triggering location).
     */
    public static void fireGeofence(String requestId, int transition) throws PendingIntent.CanceledException
    {
        Parcel parcel = Parcel.obtain();
        ((Parcelable) geofences.get(requestId)).writeToParcel(parcel, 0);
        ArrayList<byte[]> list = new ArrayList<>();
        list.add(parcel.marshall());
        parcel.recycle();
        Intent event = new Intent()
                .putExtra("com.google.android.location.intent.extra.transition", transition)
                .putExtra("com.google.android.location.intent.extra.geofence_list", list)
                .putExtra("com.google.android.location.intent.extra.triggering_location", fix);
        geofenceIntents.get(requestId).send(RuntimeEnvironment.getApplication(), 0, event);
    }

    /** IGoogleLocationManagerService: the calls of the fused location and geofencing clients. */
    private static boolean location(int code, Parcel data, Parcel reply) throws RemoteException
    {
        switch (code)
        {
            case 7: // getLastLocation
                reply.writeNoException();
                writeParcelable(reply, fix);
                return true;
            case 59: // requestLocationUpdates / removeLocationUpdates (LocationRequestUpdateData)
                updates(data);
                break;
            case 57: // addGeofences(GeofencingRequest, PendingIntent, IGeofencerCallbacks)
            {
                GeofencingRequest request = data.readInt() == 0 ? null : GeofencingRequest.CREATOR.createFromParcel(data);
                PendingIntent intent = data.readInt() == 0 ? null : PendingIntent.CREATOR.createFromParcel(data);
                IBinder result = data.readStrongBinder();
                List<String> ids = new ArrayList<>();
                for (Geofence geofence : request.getGeofences())
                {
                    geofences.put(geofence.getRequestId(), geofence);
                    geofenceIntents.put(geofence.getRequestId(), intent);
                    ids.add(geofence.getRequestId());
                }
                geofencerResult(result, 1, ids, null);
                break;
            }
            case 74: // removeGeofences(RemoveGeofencingRequest, IGeofencerCallbacks)
            {
                List<String> ids = new ArrayList<>();
                PendingIntent intent = null;
                data.readInt();
                int end = SafeParcelReader.validateObjectHeader(data);
                while (data.dataPosition() < end)
                {
                    int header = SafeParcelReader.readHeader(data);
                    int field = SafeParcelReader.getFieldId(header);
                    if (field == 1)
                    {
                        ids = SafeParcelReader.createStringList(data, header);
                    }
                    else if (field == 2)
                    {
                        intent = SafeParcelReader.createParcelable(data, header, PendingIntent.CREATOR);
                    }
                    else
                    {
                        SafeParcelReader.skipUnknownField(data, header);
                    }
                }
                for (String id : new ArrayList<>(geofences.keySet()))
                {
                    if (ids.contains(id) || (intent != null && intent.equals(geofenceIntents.get(id))))
                    {
                        geofences.remove(id);
                        geofenceIntents.remove(id);
                    }
                }
                geofencerResult(data.readStrongBinder(), intent == null ? 2 : 3, ids, intent);
                break;
            }
            default:
                return false;
        }
        reply.writeNoException();
        return true;
    }

    /** Adds (operation 1) or removes (2) a location callback and reports success to the caller's result callback. */
    private static void updates(Parcel data) throws RemoteException
    {
        data.readInt();
        int end = SafeParcelReader.validateObjectHeader(data);
        int operation = 0;
        IBinder callback = null;
        IBinder result = null;
        while (data.dataPosition() < end)
        {
            int header = SafeParcelReader.readHeader(data);
            int field = SafeParcelReader.getFieldId(header);
            if (field == 1)
            {
                operation = SafeParcelReader.readInt(data, header);
            }
            else if (field == 5)
            {
                callback = SafeParcelReader.readIBinder(data, header);
            }
            else if (field == 6)
            {
                result = SafeParcelReader.readIBinder(data, header);
            }
            else
            {
                SafeParcelReader.skipUnknownField(data, header);
            }
        }
        if (operation == 1 && callback != null)
        {
            callbacks.add(callback);
        }
        else
        {
            callbacks.remove(callback);
        }
        // IFusedLocationProviderCallback.onResult(FusedLocationProviderResult(status))
        Parcel status = Parcel.obtain();
        status.writeInterfaceToken("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
        status.writeInt(1);
        int object = SafeParcelWriter.beginObjectHeader(status);
        SafeParcelWriter.writeParcelable(status, 1, Status.RESULT_SUCCESS, 0, false);
        SafeParcelWriter.finishObjectHeader(status, object);
        result.transact(1, status, null, IBinder.FLAG_ONEWAY);
        status.recycle();
        if (operation == 1 && callback != null && fix != null)
        {
            deliver(callback);
        }
    }

    /** ILocationCallback.onLocationResult with the current fix. */
    private static void deliver(IBinder callback)
    {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.location.ILocationCallback");
        writeParcelable(data, LocationResult.create(java.util.Collections.singletonList(fix)));
        try
        {
            callback.transact(1, data, null, IBinder.FLAG_ONEWAY);
        }
        catch (RemoteException e)
        {
            callbacks.remove(callback);
        }
        data.recycle();
    }

    /** IGeofencerCallbacks: code 1 added, 2 removed by ids, 3 removed by PendingIntent; status 0 is success. */
    private static void geofencerResult(IBinder result, int code, List<String> ids, PendingIntent intent) throws RemoteException
    {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.location.internal.IGeofencerCallbacks");
        data.writeInt(0);
        if (code == 3)
        {
            writeParcelable(data, intent);
        }
        else
        {
            data.writeStringArray(ids.toArray(new String[0]));
        }
        result.transact(code, data, null, IBinder.FLAG_ONEWAY);
        data.recycle();
    }

    private static void writeParcelable(Parcel parcel, Parcelable value)
    {
        parcel.writeInt(value == null ? 0 : 1);
        if (value != null)
        {
            value.writeToParcel(parcel, 0);
        }
    }

    /**
     * The messaging registration service (what = 1: a token request of the messaging library):
     * answers with the token, or with the error Play services gives when it can't reach its server.
     */
    private static boolean register(Message request)
    {
        Bundle answer = new Bundle();
        if (pushToken != null)
        {
            answer.putString("registration_id", pushToken);
        }
        else
        {
            answer.putString("error", "SERVICE_NOT_AVAILABLE");
        }
        Message reply = Message.obtain();
        reply.arg1 = request.arg1;
        Bundle data = new Bundle();
        data.putBundle("data", answer);
        reply.setData(data);
        try
        {
            request.replyTo.send(reply);
        }
        catch (RemoteException e)
        {
            throw new AssertionError(e);
        }
        return true;
    }
}
