package unnamed;

import android.content.Intent;

import com.melvelio.melvelio.MelvelioApplication;
import com.melvelio.melvelio.ui.SplashActivity;

/** Work ApiClient posts to the main thread; 6: the login is gone, log out and start over at the splash. */
public final class ClientTask implements Runnable {
    public final int kind;
    public final ApiClient client;

    public ClientTask(int kind, ApiClient client) {
        this.kind = kind;
        this.client = client;
    }

    @Override
    public void run() {
        switch (this.kind) {
            default:
                this.client.setToken(null);
                MelvelioApplication application = MelvelioApplication.instance;
                Intent intent = new Intent(application, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                application.startActivity(intent);
                return;
        }
    }
}
