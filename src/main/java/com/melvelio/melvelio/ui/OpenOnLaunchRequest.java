/*
 * Turns a launch URI into a Command plus its path segments, and carries both across Parcel
 * boundaries. The Uri constructor checks the scheme against UriSchemeHelper and maps the
 * lower-cased host to a Command. It then copies the path segments, dropping "/" entries, and
 * throws IllegalArgumentException when the scheme or host is not accepted. The Parcel constructor
 * and writeToParcel must read and write in the same order: command first, then the string list.
 */
package com.melvelio.melvelio.ui;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.melvelio.melvelio.util.UriSchemeHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class OpenOnLaunchRequest implements Parcelable {

    //region     serializing

    public static final Parcelable.Creator<OpenOnLaunchRequest> CREATOR = new Parcelable.Creator<OpenOnLaunchRequest>() {
        public OpenOnLaunchRequest createFromParcel(Parcel in) {
            return new OpenOnLaunchRequest(in);
        }

        public OpenOnLaunchRequest[] newArray(int size) {
            return new OpenOnLaunchRequest[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes, so changing one of them requires changing
     * the other.
     */
    protected OpenOnLaunchRequest(Parcel in) {
        command = (OpenOnLaunchRequest.Command) in.readSerializable();
        pathSegments = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(command);
        dest.writeStringList(pathSegments);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    //endregion     serializing


    //region     properties

    private Command command;
    private List<String> pathSegments;

    //endregion     properties


    //region     getters, setters

    public Command getCommand() {
        return command;
    }

    //endregion     getters, setters


    //region     initialization

    OpenOnLaunchRequest(Uri uri) {
        super();

        String expectedScheme = UriSchemeHelper.getScheme();
        // The scheme is lower-cased with Locale.US and compared by prefix, so an upper-case
        // scheme, or any scheme that starts with the expected one, is accepted. A null uri is
        // rejected here.
        if (uri == null || !uri.getScheme().toLowerCase(Locale.US).startsWith(expectedScheme)) {
            throw new IllegalArgumentException("uri invalid");
        }

        // A missing host becomes the empty string, which matches no command and so ends in the
        // invalid-uri exception.
        String host = uri.getHost() == null ? "" : uri.getHost().toLowerCase(Locale.US);
        if (host.equals("payment")) {
            command = Command.PAYMENT;
        } else if (host.equals("showspotonmap")) {
            command = Command.SPOT_ON_MAP;
        } else if (host.equals("showspotinlist")) {
            command = Command.SPOT_IN_LIST;
        } else if (host.equals("showspothistory")) {
            command = Command.SPOT_HISTORY;
        } else if (host.equals("shownews")) {
            command = Command.NEWS;
        } else if (host.equals("notificationpermission")) {
            command = Command.NOTIFICATION_PERMISSION;
        } else {
            throw new IllegalArgumentException("uri invalid");
        }

        // Copies into a fresh ArrayList so entries can be removed with the iterator without
        // touching the Uri's own list.
        pathSegments = uri.getPathSegments() == null ? null : new ArrayList<String>(uri.getPathSegments());
        if (pathSegments != null) {
            Iterator<String> iter = pathSegments.iterator();
            while (iter.hasNext()) {
                String each = iter.next();
                // Drops entries that are exactly "/"; for example ["/", "42"] becomes ["42"].
                if (each.equals("/")) {
                    iter.remove();
                }
            }
        }
    }

    //endregion     initialization


    //region     types

    public enum Command {
        /**
         * Written with writeSerializable, so enum constants travel by name; a renamed constant
         * cannot be read back from a parcel written under the old name.
         */
        PAYMENT,
        SPOT_ON_MAP,
        SPOT_IN_LIST,
        SPOT_HISTORY,
        NEWS,
        NOTIFICATION_PERMISSION,
    }

    //endregion     types
}
