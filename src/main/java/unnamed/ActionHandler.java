package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.common.base.Optional;
import com.google.common.base.Supplier;
import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.AsyncCallable;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.melvelio.melvelio.R;
import com.melvelio.melvelio.MelvelioApplication;
import com.melvelio.melvelio.ui.SettingsActivity;
import com.melvelio.melvelio.ui.SpotsPreviewActivity;
import com.melvelio.melvelio.ui.UserProfileActivity;
import com.melvelio.melvelio.ui.fragments.StreetnewsChannelFragment;
import com.melvelio.melvelio.ui.views.ProfileImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One class serves many callback interfaces. The kind field picks the behaviour and target holds
 * the object that behaviour casts to. Every method casts target without checking kind, so a
 * handler must only be used through the interface its kind was built for; otherwise a
 * ClassCastException follows.
 */
public final class ActionHandler implements RequestCallback, ResponseCallback {
    public final Object target;
    public final int kind;

    /**
     * Kind 4 wraps a LongList holding a copy of ls, so later changes to the array do not reach it.
     * A null array gives an empty list with capacity 16.
     */
/* STAYS OUT (dispatchA): library internals merged here (Compose LongList/velocity, GMS binder call, measurement consent, Guava/mobstore loader, Fresco resize-transcode consumer), not served; no app caller
    public ActionHandler(long[] ls) {
        this.kind = 4;
        LongList vh;
        if (ls != null) {
            long[] copy = Arrays.copyOf(ls, ls.length);
            vh = new LongList(copy.length);
            // The insertion point is the list's current size, so the values are appended.
            int offset = vh.size;
            if (offset < 0) {
                Checks.throwIndexOutOfBounds("");
                throw null;
            }
            if (copy.length != 0) {
                int required = copy.length + offset;
                long[] values = vh.values;
                if (values.length < required) {
                    // Grows to the larger of what is needed and half again the old length: 10
                    // slots needing 12 become 15.
                    vh.values = Arrays.copyOf(values, Math.max(required, values.length * 3 / 2));
                }
                long[] target = vh.values;
                int size = vh.size;
                // When inserting before the end, existing elements must move up first, or the copy
                // below would overwrite them.
                if (offset != size) {
                    ArrayUtils.copyInto(target, target, copy.length + offset, offset, size);
                }
                ArrayUtils.copyInto(copy, target, offset, 0, copy.length);
                // The size grows only after both copies, so it never counts slots not yet filled.
                vh.size += copy.length;
            }
        } else {
            vh = new LongList(16);
        }
        this.target = vh;
    }
*/

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable input) throws T {
        throw (T) input;
    }

/* STAYS OUT (dispatchA): library internals merged here (Compose LongList/velocity, GMS binder call, measurement consent, Guava/mobstore loader, Fresco resize-transcode consumer), not served; no app caller
    @Override
    public void accept(Object arg1, Object arg2) {
        Payload payload = (Payload) arg2;
        RemoteClient client = (ServiceClient) arg1;
        int version = ClientCalls.version;
        ResultCallbackStub callback = new ResultCallbackStub(payload);
        BinderProxy proxy = (ServiceProxy) client.getService();
        byte[] bytes = ((RequestData) this.target).toByteArray();
        Parcel parcel = proxy.obtainParcel();
        ParcelWriter.writeBinder(parcel, callback);
        parcel.writeByteArray(bytes);
        proxy.transact(parcel, 31);
    }
*/

/* STAYS OUT (dispatchA): library internals merged here (Compose LongList/velocity, GMS binder call, measurement consent, Guava/mobstore loader, Fresco resize-transcode consumer), not served; no app caller
    public long maxVelocity(long velocity) {
        PlanarVelocityTracker obj = (PlanarVelocityTracker) this.target;
        obj.getClass();
        // The negated comparisons also reject NaN on either axis, since NaN > 0 is false.
        if(!(Velocity.getX(velocity) > 0.0f)  ||  !(Velocity.getY(velocity) > 0.0f)) {
            Assertions.illegalArgument("maximumVelocity should be a positive value. You specified=" + Velocity.format(velocity));
        }

        return VelocityFactory.create(((VelocityTracker2) obj.xTracker).computeVelocity(Velocity.getX(velocity)),
            ((VelocityTracker2) obj.yTracker).computeVelocity(Velocity.getY(velocity)));
    }
*/

    /**
     * Only a string of exactly one character is parsed. Null, empty or longer input keeps the
     * UNINITIALIZED default. The handler is always built with kind 15.
     */
/* STAYS OUT (dispatchA): library internals merged here (Compose LongList/velocity, GMS binder call, measurement consent, Guava/mobstore loader, Fresco resize-transcode consumer), not served; no app caller
    public static ActionHandler forSingleChar(String arg7) {
        ConsentStatus result = f55Default();
        if(!TextUtils.isEmpty(((CharSequence)arg7)) && arg7.length() <= 1) {
            result = ConsentCodes.parseStatus(arg7.charAt(0));
        }

        return new ActionHandler(15, result);
    }
*/

/* STAYS OUT (dispatchA): library internals merged here (Compose LongList/velocity, GMS binder call, measurement consent, Guava/mobstore loader, Fresco resize-transcode consumer), not served; no app caller
    private static ConsentStatus f55Default() {
        return ConsentStatus.UNINITIALIZED;
    }
*/

    public ActionHandler(int v, Object payload) {
        this.kind = v;
        this.target = payload;
    }

    /** ResponseCallback (ApiClient.fetchDetails/observe/getProfile): same as handleResult. */
    @Override
    public void onSuccess(Object result) {
        handleResult(result);
    }

    @Override
    public void onFailure(RequestError error) {
        handleFailure(error);
    }

    /**
     * Kinds 3, 5, 6 and 7 are handled in the switch. Every other kind falls through to the user
     * profile binding below. Each branch first clears the owner's pending request field.
     */
    @Override
    public void handleResult(Object result) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 3: {
                Void ignored = (Void)result;
                SettingsActivity activity = (SettingsActivity) obj;
                int flag = SettingsActivity.DEFAULT_FLAG;
                activity.setTaskLock(null);
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(((Context) activity));
                builder.setTitle(R.string.DeleteAccountInitiatedAlertTitle);
                String message = activity.getString(R.string.DeleteAccountInitiatedAlertMessage, TypeConverter.getAppName());
                builder.setMessage(message);
                builder.setPositiveButton(R.string.DeleteAccountInitiatedAlertOK, null);
                builder.create().show();
                return;
            }
            case 5: {
                Spot preview = (Spot) result;
                SpotsPreviewActivity activity = ((SpotsPreviewActivity)obj);
                activity.pendingRequest = null;
                activity.spot = preview;
                activity.runOnUiThread(activity::showSpot);
                return;
            }
            case 6: {
                ArrayList previews = (ArrayList) result;
                StreetnewsChannelFragment fragment = (StreetnewsChannelFragment) obj;
                fragment.request = null;
                ArrayList items = fragment.items;
                // If the fragment has lost its activity, the result is dropped. The request field
                // is still cleared.
                if(fragment.getActivity() != null) {
                    // Change notifications stay off while rebuilding, so the list redraws once, at
                    // notifyDataSetChanged.
                    fragment.adapter.setNotifyOnChange(false);
                    fragment.adapter.clear();
                    items.clear();
                    // An empty result leaves the list fully empty, without headers or the two
                    // own-entry links.
                    if(previews.size() <= 0) {
                        fragment.adapter.notifyDataSetChanged();
                        fragment.updateRefreshMenu();
                        fragment.loader.setVisibility(8);
                        return;
                    }
                    ArrayAdapter adapter1 = fragment.adapter;
                    String channelHeaderTitle = fragment.getString(R.string.streetnews_channels, GeoFenceConfig.getRegionName());
                    adapter1.add(new HeaderItem(channelHeaderTitle));
                    Iterator iter = previews.iterator();
                    while(iter.hasNext()) {
                        ChannelPreview preview1 = (ChannelPreview) iter.next();
                        ArrayAdapter adapter2 = fragment.adapter;
                        ChannelEntry channelPreviewEntry = new ChannelEntry();
                        channelPreviewEntry.preview = preview1;
                        channelPreviewEntry.clickListener = new StreetnewsClickListener(fragment, preview1, fragment, 4);
                        adapter2.add(channelPreviewEntry);
                        items.add(preview1);
                    }
                    ArrayAdapter adapter3 = fragment.adapter;
                    String myChannelHeaderTitle = fragment.getString(R.string.my_streetnews_entries, GeoFenceConfig.getRegionName());
                    adapter3.add(new HeaderItem(myChannelHeaderTitle));
                    String ownChannelTitle = fragment.getString(R.string.streetnews_own_entries);
                    LinkItem ownChannelPreviewEntry = new LinkItem(ownChannelTitle);
                    ownChannelPreviewEntry.clickListener = new StreetnewsClickListener(fragment, CommentScope.OWN_ENTRIES, fragment, 2);
                    fragment.adapter.add(ownChannelPreviewEntry);
                    String ownCommentsTitle = fragment.getString(R.string.streetnews_own_comments);
                    LinkItem ownCommentsPreviewEntry = new LinkItem(ownCommentsTitle);
                    ownCommentsPreviewEntry.clickListener = new StreetnewsClickListener(fragment, CommentScope.OWN_COMMENTS, fragment, 2);
                    fragment.adapter.add(ownCommentsPreviewEntry);
                    fragment.adapter.notifyDataSetChanged();
                    fragment.updateRefreshMenu();
                    fragment.loader.setVisibility(8);
                }

                return;
            }
            case 7: {
                CrowdStatus crowdStatus = (CrowdStatus) result;
                MelvelioApplication melvelioApplication = (MelvelioApplication) obj;
                melvelioApplication.sessionState = null;

                UserProfile user = crowdStatus.user;
                MapHost crowd = crowdStatus.crowd;
                FeedbackStatus status = crowdStatus.status;
                // State is applied only when at least one part is present. The badge dialog is
                // shown either way.
                if (user != null || crowd != null || status != null) {
                    melvelioApplication.applyState(user, crowd, status, true, false);
                }

                melvelioApplication.showBadgeDialog();
                return;
            }
            default:
                break;
        }

        ProfileDetails loader = (ProfileDetails)result;
        UserProfileActivity activity = (UserProfileActivity) obj;
        activity.profileRequest = null;
        activity.profileLoader = loader;
        ProfileImageView customImageView = activity.findViewById(R.id.user_profile_image);
        customImageView.bindProfile(loader, true);
        customImageView.setOnClickListener(new UserProfileClickListener(activity, loader, 0));
        int textPrimary = ThemeColors.getPrimaryTextColor();
        int textSecondary = Checks2.withAlpha(ThemeColors.getPrimaryTextColor(), 0.7f);
        int accentColor = ThemeColors.getAccentColor();
        int accentIconColor = ThemeColors.getIconColor();
        TextView name =  activity.findViewById(R.id.user_profile_name);
        name.setText(activity.profileLoader.firstName);
        name.setTextColor(textPrimary);
        ViewGroup header = activity.findViewById(R.id.profile_container_name);
        header.setBackgroundColor(ThemeColors.getHeaderBackgroundColor());
        TextView cityName = activity.findViewById(R.id.user_profile_location);
        ViewUtils2.applyTextColor(cityName, textSecondary);

        String location = activity.profileLoader.city;
        if (!TextUtils.isEmpty(location)) {
            cityName.setText(location);
        } else {
            cityName.setText(activity.getString(R.string.UnknownLocation));
        }

        ImageView pointsImage = activity.findViewById(R.id.profile_points_icon);
        pointsImage.setColorFilter(accentIconColor);
        TextView pointsValue = activity.findViewById(R.id.profile_points_text);
        pointsValue.setText(String.valueOf(loader.points));
        pointsValue.setTextColor(accentColor);
        ImageView spotsImage = activity.findViewById(R.id.profile_spots_icon);
        spotsImage.setColorFilter(accentIconColor);
        TextView spotsValue = activity.findViewById(R.id.profile_spots_text);
        spotsValue.setText(String.valueOf(loader.spots));
        spotsValue.setTextColor(accentColor);
        ImageView rankingImage = activity.findViewById(R.id.profile_ranking_icon);
        rankingImage.setColorFilter(accentIconColor);
        TextView rankingValue = activity.findViewById(R.id.profile_ranking_text);
        rankingValue.setText(String.valueOf(loader.ranking));
        rankingValue.setTextColor(accentColor);
        ImageView scoreImage = activity.findViewById(R.id.profile_score_icon);
        scoreImage.setColorFilter(accentIconColor);
        TextView scoreValue = activity.findViewById(R.id.profile_score_text);
        Double score = loader.score;
        // A missing score shows 0. Otherwise the score is rounded to the nearest whole number: 4.5
        // shows 5.
        scoreValue.setText(String.valueOf(score != null ? ((int) Math.round(score.doubleValue())) : 0));
        scoreValue.setTextColor(accentColor);

        // The last visible container gets the bottom separator background.
        View container = (ViewGroup) activity.findViewById(R.id.profile_spots_container);
        // The checks that follow decide which container gets the separator: score if shown, else
        // ranking if shown, else spots. Points never gets it.
        boolean showPoints = GeoFenceConfig.isPointsEnabled();
        if (!showPoints) {
            activity.findViewById(R.id.profile_points_container).setVisibility(8);
        }

        View rankingContainer = (ViewGroup) activity.findViewById(R.id.profile_ranking_container);
        boolean showRanking = GeoFenceConfig.isRankingEnabled();
        if (!showRanking) {
            rankingContainer.setVisibility(8);
        } else {
            container = rankingContainer;
        }

        View scoreContainer = (ViewGroup) activity.findViewById(R.id.profile_score_container);
        // Score, like badges below, stays shown when any link of the options chain is null.
        boolean showScore = true;
        MapHost mapHost = TypeConverter.getApplication().theme;
        if (mapHost != null) {
            TileLayer tileLayer = mapHost.appConfig;
            if (tileLayer != null) {
                TileSource tileSource = tileLayer.features;
                if (tileSource != null) {
                    TileOptions options = tileSource.score;
                    if (options != null) {
                        showScore = options.enabled;
                    }
                }
            }
        }

        if (!showScore) {
            scoreContainer.setVisibility(8);
        } else {
            container = scoreContainer;
        }

        Drawable backgroundDrawable = activity.getDrawable(R.drawable.cell_with_separator_bottom);
/* STAYS OUT (androidx ViewCompat internal, dispatchA): unused read of ViewCompat's tag map left by setBackground
        WeakHashMap weakHashMap = ViewTags.tagMap;
*/
        container.setBackground(backgroundDrawable);
        ListView list =  activity.findViewById(R.id.profile_list);
        ArrayList listItems = new ArrayList();
        ProfileDetails profile = activity.profileLoader;
        MapHost host = TypeConverter.getApplication().theme;
        boolean showBadges = true;
        if(host != null) {
            TileLayer layer = host.appConfig;
            if(layer != null) {
                TileSource source = layer.features;
                if(source != null) {
                    TileOptions options = source.badges;
                    if(options != null) {
                        showBadges = options.enabled;
                    }
                }
            }
        }

        if(showBadges) {
            Integer[] iconResources = new Integer[] {Integer.valueOf(R.drawable.communitybadgesbackground), Integer.valueOf(R.drawable.communitybadgesforeground)};
            int bgColor = ThemeColors.getIconColor();
            // The badge background layer uses the icon colour. The foreground uses the primary
            // text colour in the dark theme and the secondary colour otherwise.
            Integer[] bgColors = new Integer[] {Integer.valueOf(bgColor), Integer.valueOf((Checks2.isDarkMode() ? ThemeColors.getPrimaryTextColor() : ThemeColors.getSecondaryColor()))};
            LayerDrawable badgesDrawable = TagMatcher.createLayerDrawable(iconResources, bgColors);
            String badgesTitle = activity.getString(R.string.badges);
            String badgesDescription = activity.getString(R.string.badges_description);
            MainListItemView newItemView = new MainListItemView(false, badgesDrawable, badgesTitle, badgesDescription, 0);
            newItemView.clickListener = new UserProfileClickListener(activity, profile, 1);
            listItems.add(newItemView);
        }

        ProfileListAdapter adapter = new ProfileListAdapter(activity, listItems);
        list.setAdapter(adapter);
        ViewUtils2.setWindowInsetsListener(list, 0, 7);
        // The loader is hidden last, once the list has its adapter.
        activity.findViewById(R.id.loader).setVisibility(8);
    }

/* STAYS OUT (dispatchA): library internals merged here (Compose LongList/velocity, GMS binder call, measurement consent, Guava/mobstore loader, Fresco resize-transcode consumer), not served; no app caller
    @Override
    public void onRetry(Object arg1) {
        Void ignored = (Void) arg1;
        ((Payload) ((MapUiSettings) this.target).payload).view.refresh();
    }
*/

    /**
     * An exception takes precedence over the canceled flag. A cancelled task cancels the completer
     * and passes no result.
     */
/* STAYS OUT (dispatchA): library internals merged here (Compose LongList/velocity, GMS binder call, measurement consent, Guava/mobstore loader, Fresco resize-transcode consumer), not served; no app caller
    @Override
    public void handleTask(CameraResult result) {
        Exception exception = result.getException();
        if(exception == null) {
            boolean canceled = result.canceled;
            ResultCompleter callback = (ResultCompleter) this.target;
            if(canceled) {
                callback.cancel(null);
                return;
            }
            callback.complete(result.getResult());
            return;
        }

        ((ResultCompleter) this.target).complete(new FailureResult(exception));
    }
*/

    /**
     * Runs once uriFuture has a value. If loading throws an IOException, only one whose cause is a
     * RecoverableError goes on to the fallback source. An UnrecoverableIOException, direct or as
     * the cause, fails at once.
     */
/* STAYS OUT (dispatchA): library internals merged here (Compose LongList/velocity, GMS binder call, measurement consent, Guava/mobstore loader, Fresco resize-transcode consumer), not served; no app caller
    @Override
    public ListenableFuture call() {
        UriFileLoader fileLoader = (UriFileLoader) this.target;
        SerialExecutor executor = (SerialExecutor) fileLoader.executor;
        Uri uri = (Uri) Futures.y((ListenableFuture) fileLoader.uriFuture);
        try {
            return Futures.A(fileLoader.load(uri));
        } catch (IOException e1) {
            PresentOptional fallback = (PresentOptional) fileLoader.fallback;
            // The fallback is dereferenced before the branch, so it must be non-null whenever load
            // throws, even on the unrecoverable path.
            fallback.getClass();
            AbstractFuture future;
            if (!(e1 instanceof UnrecoverableIOException) && !(e1.getCause() instanceof UnrecoverableIOException)) {
                FallbackSource source = (FallbackSource) fallback.value;
                source.getClass();
                future = Futures.D(!(e1.getCause() instanceof RecoverableError) ? Futures.z(e1)
                        : Futures.x(Futures.D(Futures.A(source.value), AsyncWrappers.wrap(new LoaderStep(fileLoader, 2)), executor),
                        IOException.class, new ErrorHandler(5, e1), SameThreadExecutor.INSTANCE),
                        AsyncWrappers.wrap(new LoaderStep(fileLoader, 1)), executor);
            } else {
                future = Futures.z(e1);
            }
            return future;
        }
    }
*/

    /**
     * The holder is set before the queued actions run, so they see it. The queue is cleared only
     * after the loop, so an action must not add to pendingActions: the LinkedList iterator would
     * then throw ConcurrentModificationException.
     */
/* STAYS OUT (dispatchA): library internals merged here (Compose LongList/velocity, GMS binder call, measurement consent, Guava/mobstore loader, Fresco resize-transcode consumer), not served; no app caller
    public void setRoleHolder(MultiRoleHolder newRoleHolder) {
        PendingRoleHolder obj = (PendingRoleHolder) this.target;
        obj.holder = newRoleHolder;
        Iterator iter = ((LinkedList) obj.pendingActions).iterator();
        while(iter.hasNext()) {
            ((PendingAction)iter.next()).run();
        }

        ((LinkedList) obj.pendingActions).clear();
        obj.pendingState = null;
    }
*/

    /**
     * The first argument is only checked for null; it is never stored.
     */
/* STAYS OUT (dispatchA): library internals merged here (Compose LongList/velocity, GMS binder call, measurement consent, Guava/mobstore loader, Fresco resize-transcode consumer), not served; no app caller
    public ActionHandler(MultiCallback arg1, MapUiSettings arg2) {
        this.kind = 13;
        this.target = arg2;
        j$.util.Objects.requireNonNull(arg1);
    }
*/

    /**
     * Decision codes map as follows: -30 to TCF, -20 and 0 to API, -10 to MANIFEST, 30 to
     * INITIALIZATION, and any other value to UNSET.
     */
/* STAYS OUT (dispatchA): library internals merged here (Compose LongList/velocity, GMS binder call, measurement consent, Guava/mobstore loader, Fresco resize-transcode consumer), not served; no app caller
    public void setPermissionState(ConsentType purpose, int decision) {
        ConsentSource state = ConsentSource.UNSET;
        if(decision != -30) {
            if(decision != -20) {
                if(decision == -10) {
                    state = ConsentSource.MANIFEST;
                }
                else if(decision != 0) {
                    if(decision == 30) {
                        state = ConsentSource.INITIALIZATION;
                    }
                }
                else {
                    state = ConsentSource.API;
                }
            }
            else {
                state = ConsentSource.API;
            }
        }
        else {
            state = ConsentSource.TCF;
        }

        ((EnumMap)this.target).put(purpose, state);
    }
*/

/* STAYS OUT (dispatchA): library internals merged here (Compose LongList/velocity, GMS binder call, measurement consent, Guava/mobstore loader, Fresco resize-transcode consumer), not served; no app caller
    @Override
    public Object get() {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            // The result is an absent Optional when the named package is not installed. It is
            // built afresh on every call.
            case 19: {
                Context context = (Context) ((AppState) obj).context;
                Object lock = GmsChecks.lock;
                Optional optional;
                try {
                    ApplicationInfo applicationInfo = context.getPackageManager()
                            .getApplicationInfo("com.google.android.gms", 0);
                    optional = new PresentOptional(Objects.requireNonNull(applicationInfo));
                } catch (PackageManager.NameNotFoundException e) {
                    optional = AbsentOptional.INSTANCE;
                }
                return optional;
            }
            default: {
                Object lock = GmsChecks.lock;
                // For other kinds, target must be a Supplier that returns an Optional.
                return (GmsPackageInfo) ((Optional) ((Supplier) obj).get()).d();
            }
        }
    }
*/

    /**
     * The kinds match handleResult. Each branch clears its pending request. The spots preview and
     * the profile screen close their activity, and the fragment hides its loader only while it is
     * attached.
     */
    @Override
    public void handleFailure(VolleyError error) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 3: {
                SettingsActivity activity = ((SettingsActivity)obj);
                int flag = SettingsActivity.DEFAULT_FLAG;
                activity.setTaskLock(null);
                return;
            }
            case 5: {
                SpotsPreviewActivity activity = ((SpotsPreviewActivity)obj);
                activity.pendingRequest = null;
                activity.finish();
                return;
            }
            case 6: {
                StreetnewsChannelFragment fragment = ((StreetnewsChannelFragment)obj);
                fragment.request = null;
                if(fragment.getActivity() != null) {
                    fragment.loader.setVisibility(8);
                    fragment.updateRefreshMenu();
                    return;
                }
                return;
            }
            case 7: {
                ((MelvelioApplication)obj).sessionState = null;
                return;
            }
            default:
                break;
        }

        UserProfileActivity activity = ((UserProfileActivity)obj);
        activity.profileRequest = null;
        activity.finish();
    }

    @Override
    public String toString() {

        StringBuilder sb;
        // Only kind 14 has an encoded form; every other kind uses the default Object text.
        if(this.kind != 14) {
            return super.toString();
        }

        return super.toString();
/* STAYS OUT (dispatchA): measurement consent string (ConsentType/ConsentSource internals, not served)
        sb = new StringBuilder("1");
        // The output is "1" followed by one code per ConsentType in declaration order, with a
        // missing entry written as UNSET. Its length is always 1 plus the number of ConsentType
        // values.
        for(final ConsentType tcfv2Purpose: ConsentType.values()) {
            ConsentSource tcfPermissionType = (ConsentSource) ((EnumMap)this.target).get(tcfv2Purpose);
            if(tcfPermissionType == null) {
                tcfPermissionType = ConsentSource.UNSET;
            }

            sb.append(tcfPermissionType.code);
        }

        return sb.toString();
*/
    }

/* STAYS OUT (dispatchA): library internals merged here (Compose LongList/velocity, GMS binder call, measurement consent, Guava/mobstore loader, Fresco resize-transcode consumer), not served; no app caller
    @Override
    public void onImageResult(ImageData image, int status) {
        try {
            TranscodingConsumer consumer = (TranscodingConsumer) this.target;
            BaseConsumer output = consumer.consumer;
            ExtraMap extras = null;
            // A null image is passed on with its status unchanged and no transcoding.
            if (image != null) {
                TranscoderFactory factory = consumer.transcoderFactory;
                image.ensureMetadata();
                ImageTranscoder transcoder = factory.createImageTranscoder(image.imageFormat, consumer.resizingEnabled);
                transcoder.getClass();
                ProducerContext context = consumer.context;
                ProducerListener listener = context.listener;
                listener.onStart(context, "ResizeAndRotateProducer");
                ImageRequest request = context.request;
                StreamFactory streamFactory = consumer.pools.streamFactory;
                streamFactory.getClass();
                ByteArrayPool pool = (ByteArrayPool) streamFactory.pool;
                PooledOutputStream stream = new PooledOutputStream(pool, pool.bucketSizes[0]);
                try {
                    ResizeOptions resizeOptions = request.resizeOptions;
                    image.ensureMetadata();
                    TranscodeResult result = transcoder.transcode(image, stream, resizeOptions, image.colorSpace);
                    int resultStatus = result.status;
                    // Status 2 is treated as a transcoding error and goes to the failure path
                    // below.
                    if (resultStatus == 2) {
                        throw new RuntimeException("Error while transcoding the image");
                    }
                    extras = consumer.buildExtras(image, result, transcoder.getIdentifier());
                    CloseableRef ref = CloseableRef.of(stream.toByteBuffer(), CloseableRef.defaultReleaser);
                    try {
                        ImageData transcoded = new ImageData(ref);
                        transcoded.imageFormat = ImageFormats.DEFAULT;
                        try {
                            transcoded.parseMetadata();
                            listener.onSuccess(context, "ResizeAndRotateProducer", extras);
                            // Any successful status other than 1 adds 0x10 to the status delivered
                            // downstream.
                            if (resultStatus != 1) {
                                status |= 0x10;
                            }
                            output.deliverResult(status, transcoded);
                        } finally {
                            transcoded.close();
                        }
                    } catch (Throwable t) {
                        // On failure the buffer reference is closed before rethrowing. On success
                        // it is closed after delivery.
                        CloseableRef.closeSafely(ref);
                        throw t;
                    }
                    ref.close();
                } catch (Exception e) {
                    listener.onFailure(context, "ResizeAndRotateProducer", e, extras);
                    // Failures always reach the listener, but reach the output only when the
                    // status marks the last result.
                    if (BaseConsumer.isLast(status)) {
                        output.deliverFailure(e);
                    }
                } finally {
                    // The pooled stream is returned on every path, including failure.
                    stream.close();
                }
                return;
            }
            output.deliverResult(status, null);
        } catch (Throwable t) {
            // Passes checked throwables on undeclared. The throw statement is never reached.
            throw sneakyThrow(t);
        }
    }
*/

/* STAYS OUT (dispatchA): library internals merged here (Compose LongList/velocity, GMS binder call, measurement consent, Guava/mobstore loader, Fresco resize-transcode consumer), not served; no app caller
    public void putPermissionSource(ConsentType purpose, ConsentSource source) {
        ((EnumMap) this.target).put(purpose, source);
    }
*/

    /**
     * Kind 14. The entries are copied into a new EnumMap, so later changes to the argument map do
     * not affect this handler.
     */
/* STAYS OUT (dispatchA): library internals merged here (Compose LongList/velocity, GMS binder call, measurement consent, Guava/mobstore loader, Fresco resize-transcode consumer), not served; no app caller
    public ActionHandler(EnumMap map) {
        this.kind = 14;
        this.target = new EnumMap<>(ConsentType.class);
        ((EnumMap) this.target).putAll(map);
    }
*/

    /**
     * Kinds 11, 14, 17 and 22 get their own target type. Any other kind gets a new Region.
     */
    public ActionHandler(int v) {
        this.kind = v;
        switch (v) {
/* STAYS OUT (dispatchA): Compose velocity tracker / measurement consent map targets (internals, not served)
            case 11:
                this.target = new PlanarVelocityTracker();
                return;
            case 14:
                this.target = new EnumMap<>(ConsentType.class);
                return;
*/
            case 17:
                this.target = new HashMap<>();
                return;
            case 22:
                this.target = new AtomicInteger();
                return;
            default:
                this.target = new Region();
                return;
        }
    }
}
