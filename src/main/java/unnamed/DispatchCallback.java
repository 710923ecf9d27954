package unnamed;

import com.otaliastudios.cameraview.FileCallback;

/**
 * App callback holder; kind selects the action. Kind 15: the captured photo was written to payload
 * (a File) -> DispatchTask kind 16 tags its EXIF data and opens the review screen of owner
 * (a CameraActivityCameraView). Use: pictureResult.toFile(file, new DispatchCallback(activity, 15, file)).
 */
public final class DispatchCallback implements FileCallback, CleanupListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public DispatchCallback(Object owner, int kind, Object payload) {
        this.owner = owner;
        this.kind = kind;
        this.payload = payload;
    }

    /** Kind 20: SplashActivity's tracking question was answered (or asked before) -> go on to the Play Services check and navigation. */
    public DispatchCallback(int kind, Object owner) {
        this(owner, kind, null);
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 20:
                ((com.melvelio.melvelio.ui.SplashActivity) this.owner).checkServicesAndNavigate();
                break;
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public void onFileReady(java.io.File file) {
        new DispatchTask(this, 16, file).run();
    }
}
