package com.melvelio.melvelio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import apistub.ApiStandIn;

/**
 * Runs the app as a phone would: Play services installed, the API stand-in as its server. Test
 * classes using it load the application lazily (@LazyApplication), so that onPhone() sets up the
 * phone before the app starts, and hold one app start each: surefire gives every test class a
 * fresh JVM, as a phone gives every start of the app a fresh process.
 */
public final class AppDriver
{
    private static ApiStandIn server;

    public Activity current;

    /** The stand-in, one per test JVM, so the app's environment keeps one server URL. */
    public static synchronized ApiStandIn server() throws IOException
    {
        if (server == null)
        {
            server = ApiStandIn.start(0, new File("stubs/apistub/seed.json"));
        }
        return server;
    }

    /** What the stand-in holds at an API path (v2/...), read as the seeded worker. */
    public static String fromServer(String path) throws IOException
    {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server().baseUrl() + "v2/" + path).openConnection();
        c.setRequestProperty("Authorization", "Token dev-token-worker");
        try (java.io.InputStream in = c.getInputStream())
        {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** Points the app at the stand-in through its environment setting and installs Play services. */
    public static AppDriver onPhone() throws IOException
    {
        // A phone has an ANDROID_ID from its first boot on; the app reads it while it starts.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f1c8a2b3d4e6f70");
        if (System.getenv("APP_LOG") != null)
        {
            org.robolectric.shadows.ShadowLog.stream = System.out;
        }
        allowPatch();
        Context app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("mApiURL", server().baseUrl()).commit();
        installGoogleApp(app, "com.google.android.gms", 244933000L);
        installGoogleApp(app, "com.android.vending", 84451210L);
        PlayServices.install(app);
        startProviders(app);
        return new AppDriver();
    }

    /**
     * Stands in for the phone's HttpURLConnection, which sends PATCH: the JVM's one refuses every
     * method missing from its static list ("Invalid HTTP method"), so PATCH joins that list.
     */
    private static void allowPatch()
    {
        try
        {
            java.lang.reflect.Field methods = java.net.HttpURLConnection.class.getDeclaredField("methods");
            java.lang.reflect.Field field = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            sun.misc.Unsafe unsafe = (sun.misc.Unsafe) field.get(null);
            Object base = unsafe.staticFieldBase(methods);
            long offset = unsafe.staticFieldOffset(methods);
            List<String> known = new ArrayList<>(java.util.Arrays.asList((String[]) unsafe.getObject(base, offset)));
            if (!known.contains("PATCH"))
            {
                known.add("PATCH");
                unsafe.putObject(base, offset, known.toArray(new String[0]));
            }
        }
        catch (ReflectiveOperationException e)
        {
            throw new AssertionError(e);
        }
    }

    /** Creates the content providers of the manifest, highest initOrder first, as Android does at start. */
    private static void startProviders(Context app)
    {
        try
        {
            android.content.pm.ProviderInfo[] providers = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS).providers;
            java.util.Arrays.sort(providers, (a, b) -> Integer.compare(b.initOrder, a.initOrder));
            for (android.content.pm.ProviderInfo provider : providers)
            {
                Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider.class), provider.authority);
            }
        }
        catch (ReflectiveOperationException | android.content.pm.PackageManager.NameNotFoundException e)
        {
            throw new AssertionError(e);
        }
    }

    /**
     * Installs a Google app as a phone has it: a system app signed with Google's release key,
     * whose certificate the Play services library carries to check exactly that.
     */
    private static void installGoogleApp(Context app, String packageName, long versionCode)
    {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = String.valueOf(versionCode);
        info.setLongVersionCode(versionCode);
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        info.applicationInfo.enabled = true;
        info.signatures = new Signature[] {new Signature(googleCertificate())};
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static byte[] googleCertificate()
    {
        try
        {
            java.lang.reflect.Field known = Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza");
            known.setAccessible(true);
            Object first = ((Object[]) known.get(null))[0];
            java.lang.reflect.Method bytes = Class.forName("com.google.android.gms.common.zzj").getDeclaredMethod("zzf");
            bytes.setAccessible(true);
            return (byte[]) bytes.invoke(first);
        }
        catch (ReflectiveOperationException e)
        {
            throw new AssertionError(e);
        }
    }

    /** Starts the launcher activity as the home screen does. */
    public Activity launch()
    {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), "com.melvelio.melvelio.ui.SplashActivity");
        current = open(com.melvelio.melvelio.ui.SplashActivity.class, intent);
        return current;
    }

    /** The system starts the screen that an intent names (a notification's tap) in front, and what it starts is followed. */
    public Activity start(Intent intent) throws ClassNotFoundException
    {
        current = open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        return follow();
    }

    /** The screens of the task, the one in front last, each with the controller that runs its lifecycle. */
    private final java.util.Deque<org.robolectric.android.controller.ActivityController<? extends Activity>> screens = new java.util.ArrayDeque<>();

    /** Starts a screen in front: the one below goes to the background, or away when it has finished, as on a phone. */
    private Activity open(Class<? extends Activity> type, Intent intent)
    {
        org.robolectric.android.controller.ActivityController<? extends Activity> below = screens.peekLast();
        if (below != null)
        {
            below.pause().stop();
            if (below.get().isFinishing())
            {
                screens.removeLast().destroy();
            }
        }
        screens.addLast(Robolectric.buildActivity(type, intent).setup());
        return screens.getLast().get();
    }

    /**
     * The screen in front has finished (Back, or its own finish()): it goes away, the screen below
     * comes to the front again with the result it asked for, and what that starts is followed.
     */
    public Activity back()
    {
        org.robolectric.android.controller.ActivityController<? extends Activity> done = screens.removeLast();
        Activity below = screens.getLast().get();
        done.pause().stop().destroy();
        screens.getLast().restart();
        shadowOf(below).receiveResult(done.get().getIntent(), shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
        screens.getLast().resume();
        current = below;
        return follow();
    }

    /** Runs the main looper (and the app's background requests) for ms milliseconds. */
    public void idle(long ms)
    {
        long end = System.currentTimeMillis() + ms;
        do
        {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try
            {
                Thread.sleep(20);
            }
            catch (InterruptedException e)
            {
                Thread.currentThread().interrupt();
            }
        }
        while (System.currentTimeMillis() < end);
    }

    /**
     * Starts the jobs the app has scheduled, as JobScheduler does once their constraints hold (the
     * phone is online): each job leaves the pending list and its JobService gets onStartJob.
     */
    public void runJobs() throws ReflectiveOperationException
    {
        android.app.job.JobScheduler scheduler = RuntimeEnvironment.getApplication().getSystemService(android.app.job.JobScheduler.class);
        for (android.app.job.JobInfo job : new ArrayList<>(scheduler.getAllPendingJobs()))
        {
            scheduler.cancel(job.getId());
            Class<? extends android.app.Service> type = Class.forName(job.getService().getClassName()).asSubclass(android.app.Service.class);
            android.app.job.JobService service = (android.app.job.JobService) Robolectric.buildService(type).create().get();
            // The system's JobParameters for this job: its id and extras, nothing else set.
            java.lang.reflect.Constructor<?> made = java.util.Arrays.stream(android.app.job.JobParameters.class.getDeclaredConstructors())
                    .filter(c -> c.getParameterCount() > 1).findFirst().get();
            Object[] args = new Object[made.getParameterCount()];
            for (int i = 0; i < args.length; i++)
            {
                Class<?> p = made.getParameterTypes()[i];
                args[i] = p == int.class ? (Object) job.getId() : p == boolean.class ? (Object) false
                        : p == android.os.PersistableBundle.class ? job.getExtras() : p == android.os.Bundle.class ? new android.os.Bundle() : null;
            }
            made.setAccessible(true);
            service.onStartJob((android.app.job.JobParameters) made.newInstance(args));
        }
    }

    /** Follows the activities the app starts until it settles; returns the one in front. */
    public Activity follow()
    {
        for (int i = 0; i < 10; i++)
        {
            idle(300);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null && current != null)
            {
                next = shadowOf(current).getNextStartedActivity();
            }
            if (next == null)
            {
                return current;
            }
            if (next.getComponent() == null || !next.getComponent().getPackageName().equals(current.getPackageName()))
            {
                // Another app's screen (a system dialog, the browser...): it opens over the app.
                continue;
            }
            try
            {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                current = open(type, next);
            }
            catch (ClassNotFoundException e)
            {
                throw new AssertionError(e);
            }
        }
        return current;
    }

    /** First start: answers the consent dialog, swipes through the tour and leaves the login screen in front. */
    public Activity toLogin()
    {
        launch();
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        Activity tour = follow();
        androidx.viewpager.widget.ViewPager pager = tour.findViewById(R.id.pager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        idle(200);
        tour.findViewById(R.id.tour_done).performClick();
        return follow();
    }

    /** First start up to the login screen, then the seeded worker logs in; returns the screen that follows (the main screen). */
    public Activity loggedIn()
    {
        toLogin();
        return submit("worker@example.com", "secret123", R.id.login_button);
    }

    /** Types e-mail and password into the login or sign-up form in front and presses button. */
    public Activity submit(String email, String password, int button)
    {
        ((EditText) current.findViewById(R.id.email)).setText(email);
        ((EditText) current.findViewById(R.id.password)).setText(password);
        current.findViewById(button).performClick();
        idle(1500);
        return follow();
    }

    /** Clicks the button of the dialog in front (DialogInterface.BUTTON_POSITIVE or _NEGATIVE). */
    public void answerDialog(int which)
    {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof androidx.appcompat.app.AlertDialog)
        {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(which).performClick();
        }
        else
        {
            ((android.app.AlertDialog) dialog).getButton(which).performClick();
        }
        idle(200);
    }

    /** The first shown view with exactly this text. */
    public static TextView find(View root, String text)
    {
        if (root.getVisibility() != View.VISIBLE)
        {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()))
        {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++)
        {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null)
            {
                return found;
            }
        }
        return null;
    }

    /** The view a tap on the text reaches: the text or the nearest parent that takes clicks. */
    public static View tappable(View root, String text)
    {
        for (View v = find(root, text); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null)
        {
            if (v.hasOnClickListeners() || v.isClickable())
            {
                return v;
            }
        }
        return null;
    }

    /** Clicks the view with id in the list row that shows text (such as a row's swipe-menu button). */
    public void clickInRow(String text, int id)
    {
        for (View v = find(current.getWindow().getDecorView(), text); v != null; v = (View) v.getParent())
        {
            View button = v.findViewById(id);
            if (button != null && button.isEnabled())
            {
                button.performClick();
                idle(300);
                return;
            }
        }
        throw new AssertionError("No row with \"" + text + "\" in " + texts(current));
    }

    /** Taps the text on the screen in front (enabled, as a user can only tap then) and follows what it starts. */
    public Activity tap(String text)
    {
        View view = tappable(current.getWindow().getDecorView(), text);
        if (view == null || !view.isEnabled())
        {
            throw new AssertionError("No enabled \"" + text + "\" to tap in " + texts(current));
        }
        view.performClick();
        return follow();
    }

    /** The texts the screen shows, the title first. */
    public static List<String> texts(Activity activity)
    {
        List<String> texts = new ArrayList<>();
        if (activity.getTitle() != null)
        {
            texts.add(activity.getTitle().toString());
        }
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** The texts a dialog shows. */
    public static List<String> texts(Dialog dialog)
    {
        List<String> texts = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts)
    {
        if (view.getVisibility() != View.VISIBLE)
        {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
        {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup)
        {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
            {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
