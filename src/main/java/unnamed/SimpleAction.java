package unnamed;

import android.content.Intent;

import com.melvelio.melvelio.MelvelioApplication;
import com.melvelio.melvelio.ui.LoginActivity;

/** Actions that need nothing but the application. 0: no login yet, start the login screen as a new task. */
public final class SimpleAction implements Runnable {
    public final int kind;

    public SimpleAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            default:
                MelvelioApplication application = MelvelioApplication.instance;
                Intent intent = new Intent(application, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                application.startActivity(intent);
                return;
        }
    }
}
